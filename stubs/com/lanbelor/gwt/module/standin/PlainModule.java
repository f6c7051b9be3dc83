// Stand-in for the shared GWT feature modules of the portal platform (not part of this product):
// a module with a name that is its own presenter; its view names the module.
package com.lanbelor.gwt.module.standin;

import com.lanbelor.gwt.codesplit.client.asynccreation.CallbackCreateAsync;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.ModuleManager;
import com.lanbelor.gwt.mvp.presenter.Presenter;

public class PlainModule implements Module<PlainModule>, Presenter<PlainView, PlainModule> {

    private final String name;

    public PlainModule(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void createAsync(CallbackCreateAsync<? super PlainModule> callback) {
        callback.onCreated(this);
    }

    /**
     * A plain module is not managed (it does not need the user).
     */
    @Override
    public ModuleManager getModuleManager() {
        return null;
    }

    @Override
    public PlainView getView() {
        return new PlainView("Module " + name);
    }

    @Override
    public PlainModule getModule() {
        return this;
    }
}
