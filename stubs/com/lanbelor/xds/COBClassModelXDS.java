// Stand-in for the platform's XDS module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.xds;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelXDS {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelXDS", COBClassModelXDS.class, "the XDS module class model");
	}
}
