/*
 * Serializable value object carrying start-up settings from the server to the client; the full
 * constructor sets every field and getters read them, while the no-argument constructor, used by
 * GWT RPC, leaves the strings null, the flags false, the interval 0 and the provider list empty.
 */
package com.lanbelor.gwt.module.clientconfiguration.base;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration an application needs before login: page texts, session handling and the identity
 * providers.
 */
public class SpiritGwtApplicationInitConfig implements IsSerializable {

    private String pageTitle;
    private String loadingHeaderText;
    private boolean logoutOnTabClose;
    /**
     * For example 60000 means one minute between checks.
     */
    private int sessionValidationInterval;
    private boolean showSessionTimeoutWindow;
    private String logoutUrl;
    private String idpUrl;
    /**
     * Starts empty rather than null, but the full constructor replaces it with the given list,
     * which may be null.
     */
    private ArrayList<IdentityProviderEntry> identityProviders = new ArrayList<>();

    public SpiritGwtApplicationInitConfig() {
    }

    /**
     * @param sessionValidationInterval milliseconds between session checks; 0 or less: none
     */
    public SpiritGwtApplicationInitConfig(String pageTitle, String loadingHeaderText, boolean logoutOnTabClose, int sessionValidationInterval, boolean showSessionTimeoutWindow, String logoutUrl, String idpUrl, ArrayList<IdentityProviderEntry> identityProviders) {
        this.pageTitle = pageTitle;
        this.loadingHeaderText = loadingHeaderText;
        this.logoutOnTabClose = logoutOnTabClose;
        this.sessionValidationInterval = sessionValidationInterval;
        this.showSessionTimeoutWindow = showSessionTimeoutWindow;
        this.logoutUrl = logoutUrl;
        this.idpUrl = idpUrl;
        // The list is stored as given, so the caller keeps a live reference to it.
        this.identityProviders = identityProviders;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getLoadingHeaderText() {
        return loadingHeaderText;
    }

    public boolean isLogoutOnTabClose() {
        return logoutOnTabClose;
    }

    public int getSessionValidationInterval() {
        return sessionValidationInterval;
    }

    public boolean isShowSessionTimeoutWindow() {
        return showSessionTimeoutWindow;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public String getIdpUrl() {
        return idpUrl;
    }

    /**
     * Returns the stored list itself; adding to it changes this config.
     */
    public List<IdentityProviderEntry> getIdentityProviders() {
        return identityProviders;
    }
}
