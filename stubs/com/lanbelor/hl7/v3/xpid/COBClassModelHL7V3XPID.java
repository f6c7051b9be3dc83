// Stand-in for the platform's HL7 V3 XPID module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.hl7.v3.xpid;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelHL7V3XPID {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelHL7V3XPID", COBClassModelHL7V3XPID.class, "the HL7 V3 XPID module class model");
	}
}
