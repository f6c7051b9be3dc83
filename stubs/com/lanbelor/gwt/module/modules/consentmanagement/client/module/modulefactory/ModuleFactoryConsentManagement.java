// Stand-in for the platform's consent management module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.modules.consentmanagement.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryConsentManagement extends PlainModuleFactory {

    public ModuleFactoryConsentManagement() {
        super("Consent management");
    }
}
