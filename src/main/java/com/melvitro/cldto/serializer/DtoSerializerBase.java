package com.melvitro.cldto.serializer;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.serializer.readerwriter.DtoReader;
import com.melvitro.cldto.serializer.readerwriter.DtoWriter;

/**
 * Reads and writes one whole client DTO, nested DTOs included; a reader must meet the same
 * serializer's writes.
 */
public abstract class DtoSerializerBase
{
	/**
	 * Trace level of the serializers: 0 prints nothing, above zero prints each DTO read and
	 * written.
	 */
	public static int logL = 0;

	public abstract ClientDtoBase readOneDto(DtoReader reader) throws Exception;

	public abstract void writeOneDto(DtoWriter writer, ClientDtoBase dto) throws Exception;
}
