/*
 * Result of queryForPatients on the PDQ service: the found patients, an empty list rather than
 * null when built without arguments.
 */
package com.lanbelor.ehr.shared.transfer.pixpat;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;

import java.util.ArrayList;

/**
 * The patients a patient query found.
 */
public class EhrPatientRsp implements IsSerializable {

    private ArrayList<EhrPatientClientDto> responseData = new ArrayList<>();

    public EhrPatientRsp() {
    }

    public EhrPatientRsp(ArrayList<EhrPatientClientDto> responseData) {
        this.responseData = responseData;
    }

    public ArrayList<EhrPatientClientDto> getResponseData() {
        return responseData;
    }
}
