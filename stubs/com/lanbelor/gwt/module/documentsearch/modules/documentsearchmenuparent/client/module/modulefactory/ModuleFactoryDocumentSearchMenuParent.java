// Stand-in for the platform's document search menu module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.documentsearch.modules.documentsearchmenuparent.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDocumentSearchMenuParent extends PlainModuleFactory {

    public ModuleFactoryDocumentSearchMenuParent() {
        super("Document search");
    }
}
