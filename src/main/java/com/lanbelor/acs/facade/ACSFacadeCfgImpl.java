/*
 * Configuration class for the facade service. Its static initializer registers the ACSFacade class
 * definition in the shared COBClassModel, then initializes the class models for SOAP, security,
 * XDS, caches, the audit client, the HL7 client and HL7 V3. Because this work sits in a static
 * block, the JVM runs it once, when the class is first initialized, before any instance is built.
 */
package com.lanbelor.acs.facade;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.susi.core.SusiCfgImpl;

public class ACSFacadeCfgImpl extends SusiCfgImpl
{
   private static final long serialVersionUID = 1L;

   public ACSFacadeCfgImpl() {
      super();
   }

   static {
      // Binds the name "ACSFacade" to the service class and stores a description text with it.
      COBClassModel.instance().addClassDef("ACSFacade", com.lanbelor.acs.facade.ACSFacade.class,
            "Top level Service instance for the Spirit Access Control System Facade. This class provides the root level service instance for SACS Facade."+
            "All other services used in the ACS facade are child services of this service.");

      // add class model for SOAP services
      com.lanbelor.susi.soap.base.COBClassModelSoap.init();
      // security services
      com.lanbelor.susi.security.COBClassModelSecurity.init();
      // XDS services
      com.lanbelor.xds.COBClassModelXDS.init();
      // model for cache
      com.lanbelor.cache.COBClassModelDBCache.init();
      // The database cache model is set up first, then the memory and Infinispan cache models.
      com.lanbelor.cache.COBClassModelMemCache.init();
      com.lanbelor.cache.COBClassModelInfinispanCache.init();
      // audit client model
      com.lanbelor.atna.client.susi.COBClassModelAuditClient.init();
      // Client HL7
      com.lanbelor.susi.hl7.client.COBClassModelHl7Client.init();
      // for HL7 V3 PIX Client
      com.lanbelor.hl7.v3.COBClassModelHL7V3.init();
      // The XPID model is initialized right after the general HL7 V3 model it belongs to.
      com.lanbelor.hl7.v3.xpid.COBClassModelHL7V3XPID.init();
   }
}
