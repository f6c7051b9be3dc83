package com.lanbelor.gwt.mvp.view;

import com.google.gwt.user.client.ui.IsWidget;
import com.lanbelor.gwt.mvp.presenter.Presenter;

/**
 * The widget side of a presenter.
 */
public interface View<P extends Presenter<?, ?>> extends IsWidget {
}
