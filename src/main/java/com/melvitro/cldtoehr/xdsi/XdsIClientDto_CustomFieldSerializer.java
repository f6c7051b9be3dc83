/*
 * Hands GWT RPC encoding of these DTOs wholly to the ClientDtoBase custom serializer, which
 * defines the wire format.
 */
package com.melvitro.cldtoehr.xdsi;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;

public class XdsIClientDto_CustomFieldSerializer {

    /**
     * Reads nothing; GWT calls this after instantiate, so any state comes only from the base
     * reader.
     */
    public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException {
    }

    
    public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException {
        return com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.instantiate(streamReader);
    }

    
    /**
     * Writes in the base format so that the base reader used by instantiate can decode it.
     */
    public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException {
        com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.serialize(streamWriter, instance);
    }
}
