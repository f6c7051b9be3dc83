// Stand-in for the platform's dashboard module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.dashboard.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDashboard extends PlainModuleFactory {

    public ModuleFactoryDashboard() {
        super("Dashboard");
    }
}
