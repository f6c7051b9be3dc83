// Stand-in for the platform's document detail module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.documentdetail.client.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDocumentDetail extends PlainModuleFactory {

    public ModuleFactoryDocumentDetail() {
        super("Document detail");
    }
}
