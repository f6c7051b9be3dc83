/*
 * Asynchronous client view of EhrRS_SpiritGwtApplicationConfig; for the client config call, an
 * AsyncCallbackSpiritGwtApplicationConfig can serve as the callback and turn the response into the
 * typed config.
 */
package com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRq;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRsp;

public interface EhrRS_SpiritGwtApplicationConfigAsync {

    void getSpiritGwtApplicationInitConfig(GetSpiritGwtApplicationConfigRq request, AsyncCallback<GetSpiritGwtApplicationConfigRsp> callback);

    void getSpiritGwtApplicationConfig(GetSpiritGwtApplicationConfigRq request, AsyncCallback<GetSpiritGwtApplicationConfigRsp> callback);
}
