/*
 * Routes GWT RPC encoding of these DTOs entirely through the ClientDtoBase custom serializer, so
 * both directions share its format.
 */
package com.melvitro.cldtotrs.shared;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;
import com.melvitro.cldto.base.ClientDtoBase;

public class TRSClientDto_CustomFieldSerializer {
 
	
    /**
     * Empty, so the object returned by instantiate is used as it is, with no further fields read.
     */
    public static void deserialize(SerializationStreamReader streamReader, ClientDtoBase instance) throws SerializationException {
    }

    
    /**
     * The result is whatever ClientDtoBase the base serializer builds from the stream.
     */
    public static ClientDtoBase instantiate(SerializationStreamReader streamReader) throws SerializationException {
        return com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.instantiate(streamReader);
    }

    
    public static void serialize(SerializationStreamWriter streamWriter, ClientDtoBase instance) throws SerializationException {
        com.melvitro.cldto.base.ClientDtoBase_CustomFieldSerializer.serialize(streamWriter, instance);
    }
}
