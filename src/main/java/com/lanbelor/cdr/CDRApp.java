/*
 * Ties the deployment of the main instance to the service lifecycle: starting the service deploys
 * it, stopping the service undeploys it, and alive checks are logged before the inherited handler
 * answers them.
 */
package com.lanbelor.cdr;

import com.lanbelor.codesystem.COBMainInstanceDeployer;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.translog.log.msg.STL;

public class CDRApp extends CDRRESTService {

    private static final long serialVersionUID = 1L;

    protected void serviceStart(STL log) throws Throwable {
        COBMainInstanceDeployer.deploy();
    }

    protected void serviceStop(STL log) throws Throwable {
        COBMainInstanceDeployer.undeploy();
    }

    @Override
    public SusiBaseServiceImpl.StatusAliveRsp alive(STL log, SusiService requester) throws SException {
        log.debug("received alive trigger for :" + getKey());
        // The response comes entirely from the inherited implementation; this override only adds
        // the debug log line.
        return super.alive(log, requester);
    }
}
