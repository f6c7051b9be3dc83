// Stand-in for the platform's HPD importer module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdimporter.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdImporter extends PlainModuleFactory {

    public ModuleFactoryHpdImporter() {
        super("HPD importer");
    }
}
