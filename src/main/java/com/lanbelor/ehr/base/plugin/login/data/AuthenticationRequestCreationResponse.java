/*
 * Returns to the client the SAML authentication request that createAuthenticationRequest built, as
 * one Base64 string.
 */
package com.lanbelor.ehr.base.plugin.login.data;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AuthenticationRequestCreationResponse implements IsSerializable {

    private String base64EncodedAuthenticationRequest;

    /**
     * No-argument constructor that GWT RPC serialization requires.
     */
    public AuthenticationRequestCreationResponse() {
    }

    public AuthenticationRequestCreationResponse(String base64EncodedAuthenticationRequest) {
        this.base64EncodedAuthenticationRequest = base64EncodedAuthenticationRequest;
    }

    public String getBase64EncodedAuthenticationRequest() {
        return base64EncodedAuthenticationRequest;
    }
}
