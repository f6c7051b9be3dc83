// Stand-in for the platform's patient merge module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.modules.patientmerge.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryPatientMerge extends PlainModuleFactory {

    public ModuleFactoryPatientMerge() {
        super("Patient merge");
    }
}
