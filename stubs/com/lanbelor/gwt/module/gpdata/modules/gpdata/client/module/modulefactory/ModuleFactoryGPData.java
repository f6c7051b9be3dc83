// Stand-in for the platform's general purpose data module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.gpdata.modules.gpdata.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryGPData extends PlainModuleFactory {

    public ModuleFactoryGPData() {
        super("General purpose data");
    }
}
