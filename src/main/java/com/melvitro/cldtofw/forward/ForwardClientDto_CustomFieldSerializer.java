/*
 * Passes GWT RPC encoding of these DTOs entirely to the ClientDtoBase custom serializer, so the
 * stream layout is the base one.
 */
package com.melvitro.cldtofw.forward;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;

public class ForwardClientDto_CustomFieldSerializer {

    /**
     * Consumes nothing from the stream; GWT calls it after instantiate, which has already done all
     * the reading.
     */
    public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException {
    }

    
    public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException {
        return com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.instantiate(streamReader);
    }

    
    /**
     * Must stay paired with instantiate: both use the base format, or the reads would misalign.
     */
    public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException {
        com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.serialize(streamWriter, instance);
    }
}
