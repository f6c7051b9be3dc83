// Stand-in for the platform's document submit menu module factory (not part of this product): one plain module.
package com.lanbelor.gwt.module.documentsubmit.modules.documentsubmitmenuparent.client.module.modulefactory;

import com.lanbelor.gwt.module.standin.PlainModuleFactory;

public class ModuleFactoryDocumentSubmitMenuParent extends PlainModuleFactory {

    public ModuleFactoryDocumentSubmitMenuParent() {
        super("Document submit");
    }
}
