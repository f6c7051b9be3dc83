package com.lanbelor.sgw;

import com.lanbelor.susi.core.SusiMain;

/**
 * main class of SGW.
 */
public class SGWMain extends SusiMain<SpiritGateway> {

	public SGWMain(final String[] args, final Class<?> classToStart, final String cs) {
		// The raw cast passes the Class<?> argument on without a generic type check.
		super(args, (Class) classToStart, cs);
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(final String[] args) throws Exception {
		SGWCfgImpl.init();
		// "SGW" is the alias key registered in SGWCfgImpl.
		final SGWMain main = new SGWMain(args, SpiritGateway.class, "SGW");
		main.start();
	}

}
