package com.lanbelor.ehr.base.plugin.pdqconsumer.gwt.remoting.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRq;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRsp;

/**
 * Patient demographics query (PDQ consumer) service of the EHR server.
 */
@RemoteServiceRelativePath("../ehr/pdq")
public interface EhrRS_Pdq extends RemoteService {

    /**
     * The patients that match the request's example patient (its demographics and identifiers).
     */
    EhrPatientRsp queryForPatients(EhrPatientRq request) throws EhrException;

    class Util {
        private static EhrRS_PdqAsync instance;

        public static EhrRS_PdqAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(EhrRS_Pdq.class);
            }
            return instance;
        }
    }
}
