// Stand-in for the platform's database cache module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.cache;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelDBCache {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelDBCache", COBClassModelDBCache.class, "the database cache module class model");
	}
}
