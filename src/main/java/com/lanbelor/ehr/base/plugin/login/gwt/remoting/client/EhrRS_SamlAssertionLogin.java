/*
 * Declares the synchronous GWT RPC contract of the EHR login service, served at ../ehr/login
 * relative to the module base URL. Clients call it through the EhrRS_SamlAssertionLoginAsync proxy
 * that Util builds, and a thrown EhrException reaches them through the callback's onFailure.
 */
package com.lanbelor.ehr.base.plugin.login.gwt.remoting.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationRequest;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationResponse;
import com.lanbelor.ehr.base.plugin.user.data.SpiritUserResponse;
import com.lanbelor.ehr.shared.exception.EhrException;

/**
 * Login and session service of the EHR server.
 */
@RemoteServiceRelativePath("../ehr/login")
public interface EhrRS_SamlAssertionLogin extends RemoteService {

    /**
     * The session's user; EhrException "No User is logged in session" when there is none.
     */
    SpiritUserResponse getLoggedInUser() throws EhrException;

    void logout() throws EhrException;

    Boolean isSessionExpired() throws EhrException;

    AuthenticationRequestCreationResponse createAuthenticationRequest(AuthenticationRequestCreationRequest request) throws EhrException;

    class Util {
        private static EhrRS_SamlAssertionLoginAsync instance;

        public static EhrRS_SamlAssertionLoginAsync getInstance() {
            if (instance == null) {
                // GWT.create generates the asynchronous proxy from this interface on first use;
                // later calls return the cached instance.
                instance = GWT.create(EhrRS_SamlAssertionLogin.class);
            }
            return instance;
        }
    }
}
