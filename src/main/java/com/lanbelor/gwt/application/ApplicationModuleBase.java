package com.lanbelor.gwt.application;

import com.lanbelor.gwt.codesplit.client.asynccreation.CallbackCreateAsync;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.ModuleManager;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.List;

/**
 * Application module over the application's main modules, for the logged-in user. Subclasses
 * create the application's presenter.
 */
public abstract class ApplicationModuleBase<P extends Presenter<?, ?>> implements ApplicationModule<P>, ModuleManager {

    private final String name;
    private final List<Module<? extends Presenter<?, ?>>> mainModules;
    private final SpiritUserClientDto user;

    protected ApplicationModuleBase(String name, List<Module<? extends Presenter<?, ?>>> mainModules, SpiritUserClientDto user) {
        this.name = name;
        this.mainModules = mainModules;
        this.user = user;
    }

    protected abstract P createPresenter();

    @Override
    public String getName() {
        return name;
    }

    public List<Module<? extends Presenter<?, ?>>> getMainModules() {
        return mainModules;
    }

    public SpiritUserClientDto getUser() {
        return user;
    }

    /**
     * The application module manages itself and its main modules.
     */
    @Override
    public ModuleManager getModuleManager() {
        return this;
    }

    /**
     * Creates the presenter at once; an exception while creating it is reported as failure.
     */
    @Override
    public void createAsync(CallbackCreateAsync<? super P> callback) {
        callback.onLoadStart();
        P presenter;
        try {
            presenter = createPresenter();
        } catch (RuntimeException e) {
            callback.onLoadFinished();
            callback.onCreateFailed(e);
            return;
        }
        callback.onLoadFinished();
        callback.onCreated(presenter);
    }
}
