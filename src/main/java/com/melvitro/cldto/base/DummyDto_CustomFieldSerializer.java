/*
 * Routes GWT RPC serialization for this type through ClientDtoBase_CustomFieldSerializer, so it
 * shares that class's single serializer and stream format.
 */
package com.melvitro.cldto.base;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

public class DummyDto_CustomFieldSerializer
{
	/**
	* Empty logic - you may add special GWT data handling.
	*/
	public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException
	{
	}
	

	/**
	 * The complete object is read here, which is why deserialize needs no body.
	 */
	public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException
	{
		return ClientDtoBase_CustomFieldSerializer.instantiate (streamReader);
	}
	

	public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException
	{
		ClientDtoBase_CustomFieldSerializer.serialize (streamWriter,instance);
	}

}
