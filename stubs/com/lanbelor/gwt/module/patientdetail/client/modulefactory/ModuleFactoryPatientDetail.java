// Stand-in for the platform's patient detail module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.patientdetail.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryPatientDetail extends PlainModuleFactory {

    public ModuleFactoryPatientDetail() {
        super("Patient detail");
    }
}
