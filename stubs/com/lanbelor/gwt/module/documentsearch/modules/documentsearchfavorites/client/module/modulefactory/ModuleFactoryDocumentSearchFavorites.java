// Stand-in for the platform's document search favorites module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.documentsearch.modules.documentsearchfavorites.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDocumentSearchFavorites extends PlainModuleFactory {

    public ModuleFactoryDocumentSearchFavorites() {
        super("Document favorites");
    }
}
