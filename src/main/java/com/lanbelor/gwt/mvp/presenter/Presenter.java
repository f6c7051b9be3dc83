package com.lanbelor.gwt.mvp.presenter;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.view.View;

/**
 * Presenter of a module: owns the module's view.
 */
public interface Presenter<V extends View<?>, M extends Module<?>> {

    V getView();

    M getModule();
}
