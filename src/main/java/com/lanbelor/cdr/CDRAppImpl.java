/*
 * Registers the application's class definitions once, when the class is loaded: the service class
 * is declared under the SpiritCDR key first, then the base, XDS and CDS transformation class
 * models are initialised in turn.
 */
package com.lanbelor.cdr;

import com.lanbelor.cdr.transformation.COBClassModelCDRCDSTransform;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.susi.core.SusiCfgImpl;
import com.lanbelor.xds.COBClassModelXDS;

public class CDRAppImpl extends SusiCfgImpl {

    private static final long serialVersionUID = 1L;

    static {
        // declare all service code systems defined at application level
        COBClassModel.instance().addClassDef("SpiritCDR", CDRApp.class, "The Clinical Data Repository Application service");
        CDRBaseAppImpl.init();
        COBClassModelXDS.init();
        COBClassModelCDRCDSTransform.init();
    }

}
