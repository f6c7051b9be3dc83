/*
 * Root HTTP service of the facade: when serviceStart runs it deploys the coded instances through
 * COBMainInstanceDeployer, and serviceStop undeploys them again. Alive checks are traced at debug
 * level before the inherited handling answers them.
 */
package com.lanbelor.acs.facade;

import com.lanbelor.codesystem.COBMainInstanceDeployer;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.SusiBaseServiceImpl;
import com.lanbelor.susi.core.service.SusiService;
import com.lanbelor.susi.http.SusiHttpService;
import com.lanbelor.translog.log.msg.STL;

public class ACSFacade extends SusiHttpService
{
   private static final long serialVersionUID = -4712380471100090095L;

   public ACSFacade() {}

   protected void serviceStart(STL log) throws Throwable
   {
      // deploy ALL coded instances (especially for static services!)
      COBMainInstanceDeployer.deploy();
   }

   /**
    * Mirrors serviceStart, so instances deployed at start are released when the service stops.
    */
   protected void serviceStop(STL log) throws Throwable
   {
      // undeploy ALL coded instances (especially for static services!)
      COBMainInstanceDeployer.undeploy();
   }

   /**
    * Adds only a debug line with this service's key; the status response comes unchanged from the
    * superclass.
    */
   @Override public SusiBaseServiceImpl.StatusAliveRsp alive(STL log, SusiService s) throws SException {
      log.debug("received alive trigger for :"+getKey());
      return super.alive(log, s);
   }
}
