// Stand-in for the platform's HPD practitioner edit module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdpractitioneredit.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdPractitionerEdit extends PlainModuleFactory {

    public ModuleFactoryHpdPractitionerEdit() {
        super("HPD practitioner edit");
    }
}
