package com.melvitro.cldto.serializer.readerwriter;

/**
 * Source of the values a DtoSerializerBase reads, in the order they were written.
 */
public interface DtoReader
{
	public byte readByte() throws Exception;

	public short readShort() throws Exception;

	public int readInt() throws Exception;

	public String readString() throws Exception;

	public Object readObject() throws Exception;
}
