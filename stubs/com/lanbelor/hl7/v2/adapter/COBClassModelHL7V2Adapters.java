// Stand-in for the platform's HL7 V2 adapters module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.hl7.v2.adapter;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelHL7V2Adapters {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelHL7V2Adapters", COBClassModelHL7V2Adapters.class, "the HL7 V2 adapters module class model");
	}
}
