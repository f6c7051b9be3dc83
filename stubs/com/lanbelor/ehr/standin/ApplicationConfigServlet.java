package com.lanbelor.ehr.standin;

import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRq;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRsp;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client.EhrRS_SpiritGwtApplicationConfig;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.module.clientconfiguration.base.IdentityProviderEntry;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationConfig;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationInitConfig;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Stand-in for the EHR server's application config service (not part of this product). Init
 * config keys: pageTitle, loadingHeaderText, logoutOnTabClose, sessionValidationInterval (ms),
 * showSessionTimeoutWindow, logoutUrl, idpUrl and per identity provider n = 1, 2, ...:
 * idp.n.alias, .loginUrl, .loginPageTarget, .consumerServiceUrl, .authenticationIssuer,
 * .audienceRestrictions (comma separated), .purposeOfUse, .providerName. Client config keys:
 * client.pageTitle, client.logLevel, client.customColor, client.infoWindowTarget.
 */
public class ApplicationConfigServlet extends EhrStandInServlet implements EhrRS_SpiritGwtApplicationConfig {

    @Override
    public GetSpiritGwtApplicationConfigRsp getSpiritGwtApplicationInitConfig(GetSpiritGwtApplicationConfigRq request) throws EhrException {
        Properties config = applicationConfig();
        ArrayList<IdentityProviderEntry> identityProviders = new ArrayList<>();
        for (int n = 1; config.getProperty("idp." + n + ".loginUrl") != null; n++) {
            String p = "idp." + n + ".";
            String audiences = config.getProperty(p + "audienceRestrictions");
            identityProviders.add(new IdentityProviderEntry(config.getProperty(p + "alias"), config.getProperty(p + "loginUrl"),
                    config.getProperty(p + "loginPageTarget"), config.getProperty(p + "consumerServiceUrl"),
                    config.getProperty(p + "authenticationIssuer"), audiences == null ? null : audiences.split(","),
                    config.getProperty(p + "purposeOfUse"), config.getProperty(p + "providerName")));
        }
        SpiritGwtApplicationInitConfig initConfig = new SpiritGwtApplicationInitConfig(config.getProperty("pageTitle"),
                config.getProperty("loadingHeaderText"), Boolean.parseBoolean(config.getProperty("logoutOnTabClose")),
                Integer.parseInt(config.getProperty("sessionValidationInterval", "0")),
                Boolean.parseBoolean(config.getProperty("showSessionTimeoutWindow")), config.getProperty("logoutUrl"),
                config.getProperty("idpUrl"), identityProviders);
        return new GetSpiritGwtApplicationConfigRsp(initConfig, null);
    }

    @Override
    public GetSpiritGwtApplicationConfigRsp getSpiritGwtApplicationConfig(GetSpiritGwtApplicationConfigRq request) throws EhrException {
        loggedInUser();
        Properties config = applicationConfig();
        return new GetSpiritGwtApplicationConfigRsp(null, new SpiritGwtApplicationConfig(config.getProperty("client.pageTitle"),
                config.getProperty("client.logLevel"), config.getProperty("client.customColor"), config.getProperty("client.infoWindowTarget")));
    }
}
