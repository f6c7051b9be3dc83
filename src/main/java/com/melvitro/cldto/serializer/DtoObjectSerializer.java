package com.melvitro.cldto.serializer;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldto.serializer.readerwriter.DtoReader;
import com.melvitro.cldto.serializer.readerwriter.DtoWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a DTO as its group, its dictionary index, the number of its values and then each value
 * behind a one-byte kind. Nested DTOs and lists of them are written in place the same way; other
 * objects go through the stream's own writeObject. Reading creates the DTO through the creator
 * factory registered for its group.
 */
public class DtoObjectSerializer extends DtoSerializerBase
{
	private static final byte VALUE_NULL = 0;
	private static final byte VALUE_STRING = 1;
	private static final byte VALUE_DTO = 2;
	private static final byte VALUE_LIST = 3;
	private static final byte VALUE_OBJECT = 4;

	/**
	 * An unknown group or dictionary index throws from the creator factory.
	 */
	public ClientDtoBase readOneDto(DtoReader reader) throws Exception
	{
		short dtoGroupIndex = reader.readShort();
		short dtoDictIndex = reader.readShort();
		ClientDtoBase dto = DtoGroupCreatorFacCl.getDtoGroupCreatorFac(dtoGroupIndex).createDto(dtoDictIndex);
		Object[] values = dto.getValues();
		int count = reader.readInt();
		for (int i = 0; i < count; i++)
			values[i] = readValue(reader);
		if (logL > 0) System.out.println("DtoObjectSerializer read " + dto.toStringHeader());
		return dto;
	}

	public void writeOneDto(DtoWriter writer, ClientDtoBase dto) throws Exception
	{
		if (logL > 0) System.out.println("DtoObjectSerializer write " + dto.toStringHeader());
		writer.writeShort(dto.getDtoGroupIndex());
		writer.writeShort(dto.getDtoDictIndex());
		Object[] values = dto.getValues();
		writer.writeInt(values.length);
		for (int i = 0; i < values.length; i++)
			writeValue(writer, values[i]);
	}

	private Object readValue(DtoReader reader) throws Exception
	{
		byte kind = reader.readByte();
		switch (kind)
		{
			case VALUE_NULL:
				return null;
			case VALUE_STRING:
				return reader.readString();
			case VALUE_DTO:
				return readOneDto(reader);
			case VALUE_LIST:
				int size = reader.readInt();
				ArrayList<Object> list = new ArrayList<Object>(size);
				for (int i = 0; i < size; i++)
					list.add(readValue(reader));
				return list;
			case VALUE_OBJECT:
				return reader.readObject();
			default:
				throw new Exception("Unknown value kind " + kind);
		}
	}

	private void writeValue(DtoWriter writer, Object value) throws Exception
	{
		if (value == null)
			writer.writeByte(VALUE_NULL);
		else if (value instanceof String)
		{
			writer.writeByte(VALUE_STRING);
			writer.writeString((String) value);
		}
		else if (value instanceof ClientDtoBase)
		{
			writer.writeByte(VALUE_DTO);
			writeOneDto(writer, (ClientDtoBase) value);
		}
		else if (value instanceof List)
		{
			List<?> list = (List<?>) value;
			writer.writeByte(VALUE_LIST);
			writer.writeInt(list.size());
			for (Object element : list)
				writeValue(writer, element);
		}
		else
		{
			writer.writeByte(VALUE_OBJECT);
			writer.writeObject(value);
		}
	}
}
