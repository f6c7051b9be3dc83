// Stand-in for the platform's patient trace module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.modules.ptrace.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryPatientTrace extends PlainModuleFactory {

    public ModuleFactoryPatientTrace() {
        super("Patient trace");
    }
}
