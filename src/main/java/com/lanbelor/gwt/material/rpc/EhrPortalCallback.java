package com.lanbelor.gwt.material.rpc;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.lanbelor.gwt.language.client.dataobject.LanguageProperties;
import com.lanbelor.gwt.language.client.event.LanguageEvent;

import gwt.material.design.client.ui.MaterialButton;
import gwt.material.design.client.ui.MaterialDialog;
import gwt.material.design.client.ui.MaterialDialogContent;
import gwt.material.design.client.ui.MaterialDialogFooter;
import gwt.material.design.client.ui.MaterialTitle;

/**
 * Portal RPC callback: hands results and failures on to the wrapped callback. Also shows the
 * session timeout window.
 */
public class EhrPortalCallback<T> implements AsyncCallback<T> {

    private final AsyncCallback<T> callback;

    public EhrPortalCallback(AsyncCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T result) {
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable caught) {
        callback.onFailure(caught);
    }

    /**
     * A window telling, in the loaded language, that the session has ended. Its button goes to the
     * logout URL, or reloads the page when there is none.
     */
    public static void showWindowSessionTimeout(LanguageEvent languageEvent, final String logoutUrl) {
        LanguageProperties texts = languageEvent.getLanguageProperties();
        MaterialDialog dialog = new MaterialDialog();
        dialog.setId("sessionTimeoutWindow");
        dialog.setDismissible(false);
        MaterialDialogContent content = new MaterialDialogContent();
        content.add(new MaterialTitle(texts == null ? "general.session.timeout" : texts.getString("general.session.timeout")));
        dialog.add(content);
        MaterialDialogFooter footer = new MaterialDialogFooter();
        MaterialButton button = new MaterialButton(texts == null ? "general.login" : texts.getString("general.login"));
        button.addClickHandler(event -> {
            if (logoutUrl == null || logoutUrl.trim().isEmpty()) {
                Window.Location.reload();
            } else {
                Window.Location.assign(logoutUrl);
            }
        });
        footer.add(button);
        dialog.add(footer);
        RootPanel.get().add(dialog);
        dialog.open();
    }
}
