// Stand-in for the platform's clearing duplicate search module factory (not part of this product): one plain module.
package com.lanbelor.clearingmanager.modules.duplicatesearch.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDuplicateSearch extends PlainModuleFactory {

    public ModuleFactoryDuplicateSearch() {
        super("Duplicate search");
    }
}
