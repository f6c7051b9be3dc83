// Stand-in for the platform's HPD healthcare service edit module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdorganizationedit.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdHealthcareServiceEdit extends PlainModuleFactory {

    public ModuleFactoryHpdHealthcareServiceEdit() {
        super("HPD healthcare service edit");
    }
}
