// Stand-in for the platform's security module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.susi.security;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelSecurity {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelSecurity", COBClassModelSecurity.class, "the security module class model");
	}
}
