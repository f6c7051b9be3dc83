// Stand-in for the platform's license creation module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.licensecreation.modules.creation.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryLicenseCreation extends PlainModuleFactory {

    public ModuleFactoryLicenseCreation() {
        super("License creation");
    }
}
