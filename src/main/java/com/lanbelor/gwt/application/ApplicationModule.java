package com.lanbelor.gwt.application;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;

/**
 * The top module of a portal application, whose presenter is the application itself.
 */
public interface ApplicationModule<P extends Presenter<?, ?>> extends Module<P> {
}
