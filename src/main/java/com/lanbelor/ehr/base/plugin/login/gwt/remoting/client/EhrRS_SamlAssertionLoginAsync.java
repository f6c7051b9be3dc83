/*
 * Asynchronous client view of EhrRS_SamlAssertionLogin: each method mirrors one service method,
 * returns nothing, and hands the result or the EhrException to its callback.
 */
package com.lanbelor.ehr.base.plugin.login.gwt.remoting.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationRequest;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationResponse;
import com.lanbelor.ehr.base.plugin.user.data.SpiritUserResponse;

public interface EhrRS_SamlAssertionLoginAsync {

    void getLoggedInUser(AsyncCallback<SpiritUserResponse> callback);

    /**
     * logout has no result, so success reaches the callback as a null Void.
     */
    void logout(AsyncCallback<Void> callback);

    void isSessionExpired(AsyncCallback<Boolean> callback);

    void createAuthenticationRequest(AuthenticationRequestCreationRequest request, AsyncCallback<AuthenticationRequestCreationResponse> callback);
}
