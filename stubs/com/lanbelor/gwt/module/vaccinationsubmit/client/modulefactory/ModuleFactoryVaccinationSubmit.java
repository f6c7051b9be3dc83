// Stand-in for the platform's vaccination submit module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.vaccinationsubmit.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryVaccinationSubmit extends PlainModuleFactory {

    public ModuleFactoryVaccinationSubmit() {
        super("Vaccination submit");
    }
}
