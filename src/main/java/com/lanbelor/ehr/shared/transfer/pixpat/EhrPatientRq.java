package com.lanbelor.ehr.shared.transfer.pixpat;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;

/**
 * A patient query: the example patient whose set demographics and identifiers a match must have.
 */
public class EhrPatientRq implements IsSerializable {

    private EhrPatientClientDto requestData;

    public EhrPatientClientDto getRequestData() {
        return requestData;
    }

    public void setRequestData(EhrPatientClientDto requestData) {
        this.requestData = requestData;
    }
}
