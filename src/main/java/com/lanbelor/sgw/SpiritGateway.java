/*
 * The gateway's HTTP service: starting it deploys the main code-system instances through
 * COBMainInstanceDeployer and stopping it undeploys them. Alive requests are logged at debug level
 * and then answered by the inherited handler.
 */
package com.lanbelor.sgw;

import com.lanbelor.codesystem.COBMainInstanceDeployer;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.susi.http.SusiHttpService;
import com.lanbelor.translog.log.msg.STL;

/**
 * main APP class.
 */
public class SpiritGateway extends SusiHttpService {

	private static final long serialVersionUID = -4712380471100090095L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void serviceStart(final STL log) throws Throwable {
		COBMainInstanceDeployer.deploy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void serviceStop(final STL log) throws Throwable {
		COBMainInstanceDeployer.undeploy();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public SusiBaseServiceImpl.StatusAliveRsp alive(final STL log, final SusiService service) throws SException {
		// The logged key is this service's own key, not that of the service passed in.
		log.debug("received alive trigger for :" + getKey());
		return super.alive(log, service);
	}
	
}
