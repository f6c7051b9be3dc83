/*
 * Gives GWT RPC encoding of these DTOs entirely to the ClientDtoBase custom serializer, whose
 * format both directions rely on.
 */
package com.melvitro.cldtouser;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;

public class SpiritUserClientDto_CustomFieldSerializer {

    /**
     * Does no reading; GWT calls it after instantiate, so the instance keeps exactly what the base
     * reader built.
     */
    public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException {
    }

    
    public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException {
        return com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.instantiate(streamReader);
    }

    
    /**
     * Any change here must match the base reader in instantiate, or decoding breaks.
     */
    public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException {
        com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.serialize(streamWriter, instance);
    }
}
