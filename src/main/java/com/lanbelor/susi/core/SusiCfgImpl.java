package com.lanbelor.susi.core;

import java.io.Serializable;

import com.lanbelor.codesystem.define.COBClassModel;

/**
 * Base of the services' configurations (code system impls): a configuration's static block
 * registers its class definitions in the class model when the class is initialized.
 */
public class SusiCfgImpl implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Registers the runtime's own code system impl. */
	public static void init() {
		COBClassModel.instance().addClassDef("SusiCfgImpl", SusiCfgImpl.class, "the Susi code system impl");
	}
}
