// Stand-in for the admin centre's tools module (not part of this product): a plain module.
package com.lanbelor.admin.centre.modules.tools.client.module;

import com.lanbelor.gwt.module.standin.PlainModule;

public class ToolsModule extends PlainModule {

    public ToolsModule() {
        super("Tools");
    }
}
