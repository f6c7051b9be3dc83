// Stand-in for the platform's CDR CDS transformation module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.cdr.transformation;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelCDRCDSTransform {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelCDRCDSTransform", COBClassModelCDRCDSTransform.class, "the CDR CDS transformation module class model");
	}
}
