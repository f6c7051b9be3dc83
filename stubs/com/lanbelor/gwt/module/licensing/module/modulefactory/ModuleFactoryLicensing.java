// Stand-in for the platform's licensing module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.licensing.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryLicensing extends PlainModuleFactory {

    public ModuleFactoryLicensing() {
        super("Licensing");
    }
}
