/*
 * Asynchronous client view of EhrRS_Pdq: the matching patients, or the EhrException, arrive at the
 * callback.
 */
package com.lanbelor.ehr.base.plugin.pdqconsumer.gwt.remoting.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRq;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRsp;

public interface EhrRS_PdqAsync {

    void queryForPatients(EhrPatientRq request, AsyncCallback<EhrPatientRsp> callback);
}
