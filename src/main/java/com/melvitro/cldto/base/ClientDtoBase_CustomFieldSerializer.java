/*
 * Connects GWT RPC's custom field serializer hooks to the DTO serializer. On reading, instantiate
 * wraps the GWT stream in a DtoGwtReader and has the shared serializer read one complete DTO. On
 * writing, serialize wraps the writer in a DtoGwtWriter and writes one. GWT calls instantiate
 * before deserialize, so all reading happens up front and deserialize has nothing left to consume.
 * The per-type serializers in this document all delegate here.
 */
package com.melvitro.cldto.base;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.serializer.readerwriter.DtoGwtReader;
import com.melvitro.cldto.base.serializer.readerwriter.DtoGwtWriter;
import com.melvitro.cldto.serializer.DtoObjectSerializer;
import com.melvitro.cldto.serializer.DtoSerializerBase;

public class ClientDtoBase_CustomFieldSerializer
{
	/**
	 * One instance serves every call from every delegating serializer; getDtoSerializer exposes
	 * the same object to other code.
	 */
	static private DtoSerializerBase dtoSerializer = new DtoObjectSerializer(); 

	
	/**
	* Empty logic - you may add special GWT data handling.
	*/
	public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException
	{
	}
	

	public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException
	{
		ClientDtoBase dto = null;
		try
		{
			// Trace lines are printed only while DtoSerializerBase.logL is above zero.
			if (DtoSerializerBase.logL>0)System.out.println ("+++++++++++++++++++++++++++++ WebDtoBase_CustomFieldSerializer instantiate start +++++++++++++++++++++++++++++");
			dto = dtoSerializer.readOneDto (new DtoGwtReader (streamReader));
			if (DtoSerializerBase.logL>0) System.out.println ("+++++++++++++++++++++++++++++ WebDtoBase_CustomFieldSerializer instantiate end :"+dto.toStringHeader());
		}
		catch (Exception e)
		{
			// Any failure, including a runtime exception, is printed and then rethrown wrapped as
			// SerializationException, the only checked type this hook declares.
			e.printStackTrace();
			throw new SerializationException (e);
		}
		return dto;
	}
	

	public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException
	{
		try
		{
			if (DtoSerializerBase.logL>0) System.out.println ("----------------------------- WebDtoBase_CustomFieldSerializer serialize start :"+instance.toStringHeader());
			dtoSerializer.writeOneDto (new DtoGwtWriter (streamWriter),instance);		
			if (DtoSerializerBase.logL>0) System.out.println ("----------------------------- WebDtoBase_CustomFieldSerializer serialize end -----------------------------");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new SerializationException (e);
		}
	}
	
	static public DtoSerializerBase getDtoSerializer ()
	{
		return dtoSerializer;
	}
}
