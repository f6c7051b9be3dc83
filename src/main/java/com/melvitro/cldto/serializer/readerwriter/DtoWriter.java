package com.melvitro.cldto.serializer.readerwriter;

/**
 * Sink of the values a DtoSerializerBase writes; a DtoReader reads them back in the same order.
 */
public interface DtoWriter
{
	public void writeByte(byte value) throws Exception;

	public void writeShort(short value) throws Exception;

	public void writeInt(int value) throws Exception;

	public void writeString(String value) throws Exception;

	public void writeObject(Object value) throws Exception;
}
