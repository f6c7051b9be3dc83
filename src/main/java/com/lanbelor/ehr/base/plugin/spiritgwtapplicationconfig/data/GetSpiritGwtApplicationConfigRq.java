package com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Asks for the calling application's configuration; the server knows the application by the
 * module the call comes from.
 */
public class GetSpiritGwtApplicationConfigRq implements IsSerializable {
}
