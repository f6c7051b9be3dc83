// Stand-in for the platform's HPD practitioner search module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdpractitionersearch.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdPractitionerSearch extends PlainModuleFactory {

    public ModuleFactoryHpdPractitionerSearch() {
        super("HPD practitioner search");
    }
}
