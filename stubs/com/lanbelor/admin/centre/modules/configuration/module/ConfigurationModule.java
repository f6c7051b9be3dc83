// Stand-in for the admin centre's configuration module (not part of this product): a plain module.
package com.lanbelor.admin.centre.modules.configuration.module;

import com.lanbelor.gwt.module.standin.PlainModule;

public class ConfigurationModule extends PlainModule {

    public ConfigurationModule() {
        super("Configuration");
    }
}
