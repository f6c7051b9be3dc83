// Stand-in for the platform's HPD organization search module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.hpdorganizationsearch.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryHpdOrganizationSearch extends PlainModuleFactory {

    public ModuleFactoryHpdOrganizationSearch() {
        super("HPD organization search");
    }
}
