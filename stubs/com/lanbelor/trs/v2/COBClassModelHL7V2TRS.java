// Stand-in for the platform's HL7 V2 TRS module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.trs.v2;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelHL7V2TRS {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelHL7V2TRS", COBClassModelHL7V2TRS.class, "the HL7 V2 TRS module class model");
	}
}
