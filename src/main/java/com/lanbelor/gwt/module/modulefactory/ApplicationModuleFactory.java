package com.lanbelor.gwt.module.modulefactory;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An application's modules and its deeplink handling; bound per application by deferred binding.
 */
public interface ApplicationModuleFactory {

    /**
     * Declared with a wildcard element type so that factories may return a list of
     * {@code Module<?>} as well as one of {@code Module<? extends Presenter<?, ?>>}.
     */
    List<? extends Module<?>> getModules();

    /**
     * Default: no deeplinks, the main view is shown.
     */
    default void deeplinkAction(Map<String, ArrayList<String>> queryParameters, DeeplinkListener deeplinkListener, Presenter<?, ?> createdPresenter) {
        deeplinkListener.onDeeplinkClose();
    }
}
