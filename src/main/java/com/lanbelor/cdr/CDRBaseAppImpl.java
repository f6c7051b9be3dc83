package com.lanbelor.cdr;

import com.lanbelor.codesystem.define.COBClassModel;

/**
 * Class definitions of the CDR base application.
 */
public class CDRBaseAppImpl {

    public static void init() {
        COBClassModel.instance().addClassDef("CDRRESTService", CDRRESTService.class, "the REST service base of the CDR application services");
    }
}
