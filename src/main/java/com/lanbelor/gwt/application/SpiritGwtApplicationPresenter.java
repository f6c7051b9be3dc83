/*
 * Drives the application screen: the constructor builds the view from the module's name and main
 * modules, and the view calls logout and openModule on clicks. openModule asks the chosen module
 * to create its presenter and, on success, puts that presenter's view into the module area. The
 * logout handler is the only state that changes after construction.
 */
package com.lanbelor.gwt.application;

import com.lanbelor.gwt.codesplit.client.asynccreation.CallbackCreateAsync;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;

/**
 * The application's presenter: its view lists the main modules; choosing one creates the module's
 * presenter and shows its view; logout goes to the handler the entry point set.
 */
public class SpiritGwtApplicationPresenter implements Presenter<SpiritGwtApplicationView, SpiritGwtApplicationModule>, SpiritGwtApplication {

    private final SpiritGwtApplicationModule module;
    private final SpiritGwtApplicationView view;
    /**
     * Stays null until setLogoutHandler is called; a logout click before then does nothing.
     */
    private LogoutHandler logoutHandler = null;

    public SpiritGwtApplicationPresenter(SpiritGwtApplicationModule module) {
        this.module = module;
        // The view gets this presenter, so its click handlers can reach logout and openModule.
        this.view = new SpiritGwtApplicationView(this, module.getName(), module.getMainModules());
    }

    @Override
    public SpiritGwtApplicationView getView() {
        return view;
    }

    @Override
    public SpiritGwtApplicationModule getModule() {
        return module;
    }

    @Override
    public void setLogoutHandler(LogoutHandler logoutHandler) {
        this.logoutHandler = logoutHandler;
    }

    void logout() {
        if (logoutHandler != null) {
            logoutHandler.onLogout();
        }
    }

    /**
     * Each click asks the module again; the load callbacks are empty, so no loading indicator
     * appears here, and a failure is only logged, leaving the previous module view in place.
     */
    void openModule(Module<? extends Presenter<?, ?>> mainModule) {
        mainModule.createAsync(new CallbackCreateAsync<Presenter<?, ?>>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onCreated(Presenter<?, ?> created) {
                view.showModule(created.getView());
            }

            @Override
            public void onCreateFailed(Throwable reason) {
                SpiritGwtApplicationAccess.get().log().error("Module " + mainModule.getName() + " failed", reason);
            }
        });
    }
}
