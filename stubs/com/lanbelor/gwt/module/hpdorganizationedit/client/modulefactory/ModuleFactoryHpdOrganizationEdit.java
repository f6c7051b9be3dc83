// Stand-in for the platform's HPD organization edit module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdorganizationedit.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdOrganizationEdit extends PlainModuleFactory {

    public ModuleFactoryHpdOrganizationEdit() {
        super("HPD organization edit");
    }
}
