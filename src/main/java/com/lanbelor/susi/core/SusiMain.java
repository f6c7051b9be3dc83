package com.lanbelor.susi.core;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.translog.log.msg.STL;

/**
 * Runs one service: the class the class model holds under the service key is created, started
 * under that key, and stopped when the process ends.
 */
public class SusiMain<T extends SusiService> {

	private final Class<T> classToStart;
	private final String cs;
	private final STL log;

	public SusiMain(final String[] args, final Class<T> classToStart, final String cs) {
		this.classToStart = classToStart;
		this.cs = cs;
		this.log = new STL(cs);
	}

	public void start() throws SException {
		final COBClassModel.ClassDef def = COBClassModel.instance().getClassDef(cs);
		if (def == null) {
			throw new SException("no service class registered under the key " + cs);
		}
		final T service;
		try {
			service = classToStart.cast(def.type().getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new SException("cannot create the service " + cs, e);
		}
		service.setKey(cs);
		service.start(log);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				service.stop(log);
			} catch (SException e) {
				log.warn(e + ": " + e.getCause());
			}
		}));
	}

	/**
	 * Starts the service registered under a key: {@code SusiMain <cfg class> <service key>}.
	 */
	public static void main(final String[] args) throws Exception {
		// initializing the cfg class runs its static block, which registers the service key
		Class.forName(args[0]);
		new SusiMain<>(args, SusiService.class, args[1]).start();
	}
}
