package com.lanbelor.gwt.authorization.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Fetches the user's authorization from the server and hands it to onAuthorizationLoad.
 */
public abstract class AuthorizationLoader {

    public abstract void onAuthorizationLoad(Authorization authorization);

    /**
     * A failed fetch alerts and does not call onAuthorizationLoad.
     */
    public void retrieveAuthorization() {
        AuthorizationServiceAsync service = GWT.create(AuthorizationService.class);
        service.getAuthorization(new AsyncCallback<Authorization>() {
            @Override
            public void onSuccess(Authorization result) {
                onAuthorizationLoad(result);
            }

            @Override
            public void onFailure(Throwable caught) {
                GWT.log("AuthorizationLoader: retrieveAuthorization failed", caught);
                Window.alert(caught.toString());
            }
        });
    }
}
