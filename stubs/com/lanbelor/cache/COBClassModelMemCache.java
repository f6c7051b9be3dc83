// Stand-in for the platform's memory cache module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.cache;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelMemCache {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelMemCache", COBClassModelMemCache.class, "the memory cache module class model");
	}
}
