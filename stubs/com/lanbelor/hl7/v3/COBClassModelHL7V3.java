// Stand-in for the platform's HL7 V3 module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.hl7.v3;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelHL7V3 {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelHL7V3", COBClassModelHL7V3.class, "the HL7 V3 module class model");
	}
}
