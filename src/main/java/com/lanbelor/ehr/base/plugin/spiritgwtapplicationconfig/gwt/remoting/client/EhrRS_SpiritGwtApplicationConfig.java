/*
 * GWT RPC contract of the application configuration service at ../ehr/applicationconfig. Both
 * calls take the same empty request and return the same response type, so they differ only in
 * which config the server puts into it. Util caches one GWT.create proxy for all callers.
 */
package com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRq;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRsp;
import com.lanbelor.ehr.shared.exception.EhrException;

/**
 * Application configuration service of the EHR server.
 */
@RemoteServiceRelativePath("../ehr/applicationconfig")
public interface EhrRS_SpiritGwtApplicationConfig extends RemoteService {

    GetSpiritGwtApplicationConfigRsp getSpiritGwtApplicationInitConfig(GetSpiritGwtApplicationConfigRq request) throws EhrException;

    /**
     * AsyncCallbackSpiritGwtApplicationConfig takes this response type and hands on only its
     * getConfig value.
     */
    GetSpiritGwtApplicationConfigRsp getSpiritGwtApplicationConfig(GetSpiritGwtApplicationConfigRq request) throws EhrException;

    class Util {
        private static EhrRS_SpiritGwtApplicationConfigAsync instance;

        public static EhrRS_SpiritGwtApplicationConfigAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(EhrRS_SpiritGwtApplicationConfig.class);
            }
            return instance;
        }
    }
}
