package com.lanbelor.gwt.module.clientconfiguration.base;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Configuration of an application for the logged-in user.
 */
public class SpiritGwtApplicationConfig implements IsSerializable {

    private String pageTitle;
    private String logLevelName;
    private String customColor;
    private String infoWindowTarget;

    public SpiritGwtApplicationConfig() {
    }

    public SpiritGwtApplicationConfig(String pageTitle, String logLevelName, String customColor, String infoWindowTarget) {
        this.pageTitle = pageTitle;
        this.logLevelName = logLevelName;
        this.customColor = customColor;
        this.infoWindowTarget = infoWindowTarget;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getLogLevelName() {
        return logLevelName;
    }

    /**
     * CSS colour of the module icons, e.g. "#1a2b3c".
     */
    public String getCustomColor() {
        return customColor;
    }

    /**
     * Name of the browser window external content opens in; empty or null: the iframe window.
     */
    public String getInfoWindowTarget() {
        return infoWindowTarget;
    }
}
