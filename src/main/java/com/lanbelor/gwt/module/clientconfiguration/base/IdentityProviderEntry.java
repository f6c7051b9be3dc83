/*
 * Holds the settings for one identity provider as a serializable value passed between server and
 * GWT client; the full constructor sets every field, getters read them, and the no-argument
 * constructor serves GWT RPC deserialization.
 */
package com.lanbelor.gwt.module.clientconfiguration.base;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One identity provider the user may log in with: where its login page is, how the SAML
 * authentication request for it is built, and where the answer goes.
 */
public class IdentityProviderEntry implements IsSerializable {

    private String alias;
    private String loginUrl;
    private String loginPageTarget;
    private String consumerServiceUrl;
    private String authenticationIssuer;
    /**
     * The array is stored and returned as given, not copied, so changes made by the caller show
     * through the getter.
     */
    private String[] audienceRestrictions;
    private String purposeOfUse;
    private String providerName;

    /**
     * Leaves every field null; needed for GWT RPC.
     */
    public IdentityProviderEntry() {
    }

    /**
     * Eight values, most of them Strings, so swapped arguments still compile; keep the order
     * exactly.
     */
    public IdentityProviderEntry(String alias, String loginUrl, String loginPageTarget, String consumerServiceUrl, String authenticationIssuer, String[] audienceRestrictions, String purposeOfUse, String providerName) {
        this.alias = alias;
        this.loginUrl = loginUrl;
        this.loginPageTarget = loginPageTarget;
        this.consumerServiceUrl = consumerServiceUrl;
        this.authenticationIssuer = authenticationIssuer;
        this.audienceRestrictions = audienceRestrictions;
        this.purposeOfUse = purposeOfUse;
        this.providerName = providerName;
    }

    public String getAlias() {
        return alias;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getLoginPageTarget() {
        return loginPageTarget;
    }

    public String getConsumerServiceUrl() {
        return consumerServiceUrl;
    }

    public String getAuthenticationIssuer() {
        return authenticationIssuer;
    }

    public String[] getAudienceRestrictions() {
        return audienceRestrictions;
    }

    public String getPurposeOfUse() {
        return purposeOfUse;
    }

    public String getProviderName() {
        return providerName;
    }
}
