// Stand-in for the platform's patient search module factory (not part of this product): one plain module.
package com.lanbelor.PatientSearchGwtModule.modules.patientsearch.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryPatientSearch extends PlainModuleFactory {

    public ModuleFactoryPatientSearch() {
        super("Patient search");
    }
}
