/*
 * Forwards GWT RPC instantiation and serialization to ClientDtoBase_CustomFieldSerializer, so this
 * type is carried in the same format as the other DTOs sharing that serializer.
 */
package com.melvitro.cldtoehr.pat;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer;

public class EhrPIDClientDto_CustomFieldSerializer
{
	/**
	* Empty logic - you may add special GWT data handling.
	*/
	public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException
	{
	}
	
	/**
	 * The delegate reads every field here, so the empty deserialize that GWT calls afterwards has
	 * nothing left to do.
	 */
	public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException
	{
		return ClientDtoBase_CustomFieldSerializer.instantiate (streamReader);
	}	

	/**
	 * Output must stay readable by instantiate.
	 */
	public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException
	{
		ClientDtoBase_CustomFieldSerializer.serialize (streamWriter,instance);
	}
}
