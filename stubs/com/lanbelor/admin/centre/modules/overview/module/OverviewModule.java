// Stand-in for the admin centre's overview module (not part of this product): a plain module.
package com.lanbelor.admin.centre.modules.overview.module;

import com.lanbelor.gwt.module.standin.PlainModule;

public class OverviewModule extends PlainModule {

    public OverviewModule() {
        super("Overview");
    }
}
