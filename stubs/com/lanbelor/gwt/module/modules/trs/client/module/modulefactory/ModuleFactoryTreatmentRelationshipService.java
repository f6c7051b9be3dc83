// Stand-in for the platform's treatment relationship service module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.modules.trs.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryTreatmentRelationshipService extends PlainModuleFactory {

    public ModuleFactoryTreatmentRelationshipService() {
        super("Treatment relationships");
    }
}
