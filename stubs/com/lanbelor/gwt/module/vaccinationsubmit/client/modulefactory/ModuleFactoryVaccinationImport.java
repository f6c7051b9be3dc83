// Stand-in for the platform's vaccination import module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.vaccinationsubmit.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryVaccinationImport extends PlainModuleFactory {

    public ModuleFactoryVaccinationImport() {
        super("Vaccination import");
    }
}
