/*
 * Signals, with no payload, that the patient selection is cleared; handlers registered under TYPE
 * are each reached through dispatch, which calls onPatientSelectionReset.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.patient;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Tells the modules that no patient is selected any more.
 */
public class PatientSelectionResetEvent extends GwtEvent<PatientSelectionResetEventHandler> {

    /**
     * A separate key from the selection event's TYPE, so the two groups of handlers stay apart.
     */
    public static final Type<PatientSelectionResetEventHandler> TYPE = new Type<>();

    @Override
    public Type<PatientSelectionResetEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PatientSelectionResetEventHandler handler) {
        handler.onPatientSelectionReset(this);
    }
}
