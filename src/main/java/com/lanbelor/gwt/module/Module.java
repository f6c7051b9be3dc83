package com.lanbelor.gwt.module;

import com.lanbelor.gwt.codesplit.client.asynccreation.CallbackCreateAsync;
import com.lanbelor.gwt.mvp.presenter.Presenter;

/**
 * A feature of a portal application: it has a name and creates its presenter on demand.
 */
public interface Module<P extends Presenter<?, ?>> {

    String getName();

    void createAsync(CallbackCreateAsync<? super P> callback);

    /**
     * The manager of the application the module belongs to.
     */
    ModuleManager getModuleManager();
}
