// Stand-in for the platform's patient registration module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.patientregistration.modules.patientregistration.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryPatientRegistration extends PlainModuleFactory {

    public ModuleFactoryPatientRegistration() {
        super("Patient registration");
    }
}
