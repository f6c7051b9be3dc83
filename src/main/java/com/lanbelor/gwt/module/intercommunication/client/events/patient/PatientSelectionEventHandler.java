/*
 * Called by PatientSelectionEvent.dispatch with the event that carries the patient and the episode
 * id.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.patient;

import com.google.gwt.event.shared.EventHandler;

public interface PatientSelectionEventHandler extends EventHandler {

    void onPatientSelection(PatientSelectionEvent event);
}
