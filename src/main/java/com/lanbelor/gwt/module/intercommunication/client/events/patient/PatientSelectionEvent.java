/*
 * Broadcasts a selected patient and an episode id to every handler registered under TYPE. Dispatch
 * calls each handler's onPatientSelection, which reads both values through the getters.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.patient;

import com.google.gwt.event.shared.GwtEvent;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;

/**
 * Tells the modules that a patient has been selected (for an episode, when one is given).
 */
public class PatientSelectionEvent extends GwtEvent<PatientSelectionEventHandler> {

    public static final Type<PatientSelectionEventHandler> TYPE = new Type<>();

    private final EhrPatientClientDto patient;

    private final String episodeId;

    /**
     * Neither value is checked, so a null episode id is accepted as is; handlers get the same
     * patient object passed here.
     */
    public PatientSelectionEvent(EhrPatientClientDto patient, String episodeId) {
        this.patient = patient;
        this.episodeId = episodeId;
    }

    public EhrPatientClientDto getPatient() {
        return patient;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    @Override
    public Type<PatientSelectionEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PatientSelectionEventHandler handler) {
        handler.onPatientSelection(this);
    }
}
