// Stand-in for the platform's SOAP base module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.susi.soap.base;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelSoap {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelSoap", COBClassModelSoap.class, "the SOAP base module class model");
	}
}
