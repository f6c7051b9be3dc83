// Stand-in for the admin centre's log module (not part of this product): a plain module.
package com.lanbelor.admin.centre.modules.log.module;

import com.lanbelor.gwt.module.standin.PlainModule;

public class LogModule extends PlainModule {

    public LogModule() {
        super("Log");
    }
}
