/*
 * Registers a "SpiritPAP" class definition, bound to SusiWAR, with the shared COBClassModel when
 * this class loads.
 */
package com.lanbelor.papwar;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.susi.core.SusiCfgImpl;
import com.lanbelor.susi.hl7.client.COBClassModelHl7Client;
import com.lanbelor.susi.http.SusiWAR;
import com.lanbelor.xds.COBClassModelXDS;

public class PAPCfgImpl extends SusiCfgImpl
{
	private static final long serialVersionUID = 1L;
	
	static {
		// Runs once when the class is first initialised, so the registration and the XDS and HL7
		// client model setup finish before any instance is used.
		COBClassModel.instance().addClassDef("SpiritPAP", SusiWAR.class, "the main/APP service for the Policy Administration Point");
		COBClassModelXDS.init();
		COBClassModelHl7Client.init();
	}

}
