/*
 * Concrete application module: createPresenter builds a SpiritGwtApplicationPresenter over this
 * module, so the view gets its name and main modules; ApplicationModuleBase.createAsync calls it
 * and reports the result.
 */
package com.lanbelor.gwt.application;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.List;

/**
 * The application module the portal applications use: its presenter shows the main modules.
 */
public class SpiritGwtApplicationModule extends ApplicationModuleBase<SpiritGwtApplicationPresenter> {

    public SpiritGwtApplicationModule(String name, List<Module<? extends Presenter<?, ?>>> mainModules, SpiritUserClientDto user) {
        super(name, mainModules, user);
    }

    @Override
    protected SpiritGwtApplicationPresenter createPresenter() {
        return new SpiritGwtApplicationPresenter(this);
    }
}
