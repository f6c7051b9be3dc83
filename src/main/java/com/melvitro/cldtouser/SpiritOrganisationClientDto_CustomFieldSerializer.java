/*
 * Leaves GWT RPC encoding of these DTOs wholly to the ClientDtoBase custom serializer, so the
 * writing and reading sides share its format.
 */
package com.melvitro.cldtouser;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;

public class SpiritOrganisationClientDto_CustomFieldSerializer {

    /**
     * Reads nothing more; GWT invokes this after instantiate, whose base reader has already
     * consumed the data.
     */
    public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException {
    }

    
    public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException {
        return com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.instantiate(streamReader);
    }

    
    /**
     * Uses the same base writer that instantiate's base reader expects, keeping the stream
     * symmetric.
     */
    public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException {
        com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.serialize(streamWriter, instance);
    }
}
