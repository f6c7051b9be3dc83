// Stand-in for the platform's HL7 client module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.susi.hl7.client;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelHl7Client {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelHl7Client", COBClassModelHl7Client.class, "the HL7 client module class model");
	}
}
