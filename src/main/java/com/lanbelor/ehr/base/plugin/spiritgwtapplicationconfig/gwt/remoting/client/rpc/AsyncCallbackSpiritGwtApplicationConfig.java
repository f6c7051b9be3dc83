/*
 * Adapts the RPC callback so subclasses receive the response's client config cast to their own
 * config type, while failures pass straight through to onFailureConfigLoad.
 */
package com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRsp;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationConfig;

/**
 * Callback of the client config call that hands on the config itself, as the application's
 * config type.
 */
public abstract class AsyncCallbackSpiritGwtApplicationConfig<T extends SpiritGwtApplicationConfig> implements AsyncCallback<GetSpiritGwtApplicationConfigRsp> {

    public abstract void onSuccessConfigLoad(T loadedConfig);

    public abstract void onFailureConfigLoad(Throwable t);

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(GetSpiritGwtApplicationConfigRsp result) {
        // T is erased at runtime, so this cast checks nothing here; a config of another subtype
        // fails only where the subclass uses it as T, and a null config arrives as null.
        onSuccessConfigLoad((T) result.getConfig());
    }

    @Override
    public void onFailure(Throwable caught) {
        onFailureConfigLoad(caught);
    }
}
