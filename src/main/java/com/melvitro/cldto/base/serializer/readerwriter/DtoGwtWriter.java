package com.melvitro.cldto.base.serializer.readerwriter;

import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.serializer.readerwriter.DtoWriter;

/**
* Implementation of a Dto Writer over a GWT stream; the counterpart of DtoGwtReader.
*
*/
public class DtoGwtWriter implements DtoWriter
{
	/**
	 * Each write method forwards directly to this stream with no conversion.
	 */
	private SerializationStreamWriter writer = null;

	public DtoGwtWriter (SerializationStreamWriter writer)
	{
		this.writer = writer;
	}

	/**
	* Writes a byte value to the stream.
	*/
	public void writeByte(byte value) throws Exception
	{
		writer.writeByte (value);
	}

	/**
	* Writes a short integer value to the stream.
	*/
	public void writeShort(short value) throws Exception
	{
		writer.writeShort (value);
	}

	/**
	* Writes an integer value to the stream.
	*/
	public void writeInt(int value) throws Exception
	{
		writer.writeInt (value);
	}

	/**
	* Writes a string value to the stream.
	*/
	public void writeString(String value) throws Exception
	{
		writer.writeString (value);
	}

	/**
	* Writes an arbitrary object to the stream.
	*/
	public void writeObject(Object value) throws Exception
	{
		writer.writeObject (value);
	}
}
