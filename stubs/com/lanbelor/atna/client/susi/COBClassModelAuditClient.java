// Stand-in for the platform's audit client module class model (not part of this product): its init
// registers the module in the shared class model.
package com.lanbelor.atna.client.susi;

import com.lanbelor.codesystem.define.COBClassModel;

public class COBClassModelAuditClient {

	public static void init() {
		COBClassModel.instance().addClassDef("COBClassModelAuditClient", COBClassModelAuditClient.class, "the audit client module class model");
	}
}
