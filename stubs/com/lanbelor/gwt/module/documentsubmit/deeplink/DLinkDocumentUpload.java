// Stand-in for the platform's document upload deeplink (not part of this product): opens a plain view
// naming the selected patient.
package com.lanbelor.gwt.module.documentsubmit.deeplink;

import com.lanbelor.gwt.module.intercommunication.client.events.patient.PatientSelectionEvent;
import com.lanbelor.gwt.module.modulefactory.DeeplinkListener;
import com.lanbelor.gwt.module.standin.PlainView;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.Map;

public class DLinkDocumentUpload {

    public void deeplinkAction(Map<String, ArrayList<String>> queryParameters, DeeplinkListener deeplinkListener, Presenter<?, ?> createdPresenter, PatientSelectionEvent patientSelectionEvent) {
        deeplinkListener.onDeeplinkOpen(new PlainView("Document upload of patient " + patientSelectionEvent.getPatient().getFamilyName()));
    }
}
