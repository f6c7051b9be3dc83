/*
 * Receives the reset event from dispatch; the event carries nothing beyond its type.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.patient;

import com.google.gwt.event.shared.EventHandler;

public interface PatientSelectionResetEventHandler extends EventHandler {

    void onPatientSelectionReset(PatientSelectionResetEvent event);
}
