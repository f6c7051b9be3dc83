/*
 * Registers the gateway's classes under names in the shared COBClassModel instance and initializes
 * the class models of the HL7, SOAP, security, cache, audit and XDS modules, all from the static
 * block. Calling init() first initializes this class, which runs that block once, and only then
 * delegates to the inherited setup, so those names and modules are in place before it starts.
 */
package com.lanbelor.sgw;

import com.lanbelor.atna.client.susi.COBClassModelAuditClient;
import com.lanbelor.cache.COBClassModelDBCache;
import com.lanbelor.cache.COBClassModelInfinispanCache;
import com.lanbelor.cache.COBClassModelMemCache;
import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.hl7.v2.adapter.COBClassModelHL7V2Adapters;
import com.lanbelor.hl7.v3.COBClassModelHL7V3;
import com.lanbelor.hl7.v3.xpid.COBClassModelHL7V3XPID;
import com.lanbelor.susi.core.SusiCfgImpl;
import com.lanbelor.susi.hl7.client.COBClassModelHl7Client;
import com.lanbelor.susi.security.COBClassModelSecurity;
import com.lanbelor.susi.soap.base.COBClassModelSoap;
import com.lanbelor.trs.v2.COBClassModelHL7V2TRS;
import com.lanbelor.xds.COBClassModelXDS;

public class SGWCfgImpl extends SusiCfgImpl {

	private static final long serialVersionUID = 1L;

	/**
	 * static init methods.
	 */
	static {
		//register the SGW class definitions
		COBClassModel.instance().addClassDef("SpiritGateway", SpiritGateway.class, "the main/APP service for the SGW");
		// A second name for the same class, so either name resolves to SpiritGateway.
		COBClassModel.instance().addClassDef("SGW", SpiritGateway.class, "equivalent to SpiritGateway");
		COBClassModel.instance().addClassDef("SGWCfgImpl", SGWCfgImpl.class, "the SGW code system impl");

		//init all SGW base modules
		COBClassModelHl7Client.init();
		COBClassModelHL7V3.init();
		COBClassModelHL7V2TRS.init();
		COBClassModelSoap.init();
		COBClassModelSecurity.init();
		COBClassModelDBCache.init();
		COBClassModelMemCache.init();
		COBClassModelInfinispanCache.init();
		COBClassModelAuditClient.init();
		COBClassModelXDS.init();
		COBClassModelHL7V3XPID.init();
		COBClassModelHL7V2Adapters.init();

	}

	/**
	 * Declared here, not only inherited, so that calling it initializes this class and so runs the
	 * static block above.
	 */
	public static void init() {
		SusiCfgImpl.init();
	}

}
