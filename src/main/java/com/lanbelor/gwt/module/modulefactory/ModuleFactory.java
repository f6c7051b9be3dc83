package com.lanbelor.gwt.module.modulefactory;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.List;

/**
 * Lists the modules of one feature.
 */
public interface ModuleFactory {

    List<Module<? extends Presenter<?, ?>>> getModules();
}
