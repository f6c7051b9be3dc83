/*
 * Holds what the login service's createAuthenticationRequest needs to build a SAML authentication
 * request for one identity provider, sent from the browser client over GWT RPC. Values are set
 * only through the six-argument constructor, and the answer comes back as
 * AuthenticationRequestCreationResponse.
 */
package com.lanbelor.ehr.base.plugin.login.data;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * What the server needs to build a SAML authentication request for one identity provider.
 */
public class AuthenticationRequestCreationRequest implements IsSerializable {

    private String providerName;
    private String consumerServiceUrl;
    private String authenticationIssuer;
    private String[] audienceRestrictions;
    private String idpUrl;
    private String purposeOfUse;

    /**
     * GWT RPC serialization needs this no-argument constructor; a request built this way has every
     * field null.
     */
    public AuthenticationRequestCreationRequest() {
    }

    public AuthenticationRequestCreationRequest(String providerName, String consumerServiceUrl, String authenticationIssuer, String[] audienceRestrictions, String idpUrl, String purposeOfUse) {
        this.providerName = providerName;
        this.consumerServiceUrl = consumerServiceUrl;
        this.authenticationIssuer = authenticationIssuer;
        this.audienceRestrictions = audienceRestrictions;
        this.idpUrl = idpUrl;
        this.purposeOfUse = purposeOfUse;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getConsumerServiceUrl() {
        return consumerServiceUrl;
    }

    public String getAuthenticationIssuer() {
        return authenticationIssuer;
    }

    /**
     * Returns the array held, not a copy, so changes the caller makes to it show in this request.
     */
    public String[] getAudienceRestrictions() {
        return audienceRestrictions;
    }

    public String getIdpUrl() {
        return idpUrl;
    }

    public String getPurposeOfUse() {
        return purposeOfUse;
    }
}
