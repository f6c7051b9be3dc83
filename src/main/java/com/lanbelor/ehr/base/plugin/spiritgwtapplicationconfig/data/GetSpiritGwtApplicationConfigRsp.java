/*
 * Answer of both calls of the application configuration service, serializable for GWT RPC; both
 * fields are filled only by the two-argument constructor.
 */
package com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationConfig;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationInitConfig;

/**
 * Carries the init config or the client config, whichever was asked for.
 */
public class GetSpiritGwtApplicationConfigRsp implements IsSerializable {

    private SpiritGwtApplicationInitConfig configInit;

    private SpiritGwtApplicationConfig config;

    /**
     * No-argument constructor for GWT RPC serialization, which leaves both configs null.
     */
    public GetSpiritGwtApplicationConfigRsp() {
    }

    public GetSpiritGwtApplicationConfigRsp(SpiritGwtApplicationInitConfig configInit, SpiritGwtApplicationConfig config) {
        this.configInit = configInit;
        this.config = config;
    }

    public SpiritGwtApplicationInitConfig getConfigInit() {
        return configInit;
    }

    public SpiritGwtApplicationConfig getConfig() {
        return config;
    }
}
