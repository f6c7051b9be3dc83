/*
 * Async twin of AuthorizationService; the Authorization or the failure reaches the callback.
 */
package com.lanbelor.gwt.authorization.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface AuthorizationServiceAsync {

    void getAuthorization(AsyncCallback<Authorization> callback);
}
