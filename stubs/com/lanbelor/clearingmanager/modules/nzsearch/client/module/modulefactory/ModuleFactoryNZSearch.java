// Stand-in for the platform's clearing NZ search module factory (not part of this product): one plain module.
package com.lanbelor.clearingmanager.modules.nzsearch.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryNZSearch extends PlainModuleFactory {

    public ModuleFactoryNZSearch() {
        super("NZ search");
    }
}
