package com.lanbelor.codesystem;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.susi.http.SusiHttpService;
import com.lanbelor.translog.log.msg.STL;

/**
 * Deploys the coded instances: one main instance of every service class the class model defines,
 * under its name, except the HTTP services (those are the applications the runtime starts by their
 * key). An application deploys them when it starts, so that its static child services run before
 * requests arrive, and undeploys them when it stops, last deployed first.
 */
public class COBMainInstanceDeployer {

	private static final List<SusiService> deployed = new ArrayList<>();

	public static synchronized void deploy() throws SException {
		final STL log = new STL(COBMainInstanceDeployer.class.getName());
		for (Map.Entry<String, COBClassModel.ClassDef> def : COBClassModel.instance().getClassDefs().entrySet()) {
			final Class<?> type = def.getValue().type();
			if (SusiService.class.isAssignableFrom(type) && !SusiHttpService.class.isAssignableFrom(type)
					&& !Modifier.isAbstract(type.getModifiers())) {
				final SusiService service;
				try {
					service = (SusiService) type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new SException("cannot create the coded instance " + def.getKey(), e);
				}
				service.setKey(def.getKey());
				service.start(log);
				deployed.add(service);
			}
		}
		log.info("deployed " + deployed.size() + " coded instances");
	}

	public static synchronized void undeploy() throws SException {
		final STL log = new STL(COBMainInstanceDeployer.class.getName());
		final int count = deployed.size();
		while (!deployed.isEmpty()) {
			deployed.remove(deployed.size() - 1).stop(log);
		}
		log.info("undeployed " + count + " coded instances");
	}
}
