// Stand-in for the platform's distributed cache module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.cache;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelInfinispanCache {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelInfinispanCache", COBClassModelInfinispanCache.class, "the distributed cache module class model");
	}
}
