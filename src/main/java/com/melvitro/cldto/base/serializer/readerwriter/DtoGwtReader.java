package com.melvitro.cldto.base.serializer.readerwriter;

import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.serializer.readerwriter.DtoReader;

/**
* Implementation of a Dto Reader. 
*
*/
public class DtoGwtReader implements DtoReader

{
	/**
	 * Each read method forwards directly to this stream with no conversion, so reads must follow
	 * the exact order and types of the writes.
	 */
	private SerializationStreamReader reader = null;
	/**
	 * Stays null when the reader-only constructor is used; getDto then returns null.
	 */
	private ClientDtoBase dto = null;
	
	public DtoGwtReader (SerializationStreamReader reader, ClientDtoBase dto)
	{
		this.reader = reader;
		this.dto = dto;
	}

	public ClientDtoBase getDto ()
	{
		return dto;
	}
	
	/**
	 * Form used by ClientDtoBase_CustomFieldSerializer when reading; no DTO is attached.
	 */
	public DtoGwtReader (SerializationStreamReader reader)
	{
		this.reader = reader;
	}
	
	/**
	* Reads a boolean value from the stream.
	*/	
	public boolean readBoolean() throws Exception
	{
		return reader.readBoolean ();
	}

	/**
	* Reads a byte value from the stream.
	*/
	public byte readByte() throws Exception
	{
		return reader.readByte ();
	}

	/**
	* Reads a character value from the stream.
	*/
	public char readChar() throws Exception
	{
		return reader.readChar ();
	}

	/**
	* Reads a double-precision floating point value from the stream.
	*/
	public double readDouble() throws Exception
	{
		return reader.readDouble ();
	}

	/**
	* Reads a floating point value from the stream.
	*/
	public float readFloat() throws Exception
	{
		return reader.readFloat ();
	}

	/**
	* Reads a integer value from the stream.
	*/
	public int readInt() throws Exception
	{
		return reader.readInt ();
	}

	/**
	* Reads a long integer value from the stream.
	*/
	public long readLong() throws Exception
	{
		return reader.readLong ();
	}

	
	/**
	* Reads an arbitrary object from the stream.
	*/
	public Object readObject() throws Exception
	{
		return reader.readObject ();
	}

	/**
	* Reads a short integer value from the stream.
	*/
	public short readShort() throws Exception
	{
		return reader.readShort ();
	}

	/**
	* Reads a string value from the stream.
	*/
	public String readString() throws Exception
	{
		return reader.readString ();
	}
}
