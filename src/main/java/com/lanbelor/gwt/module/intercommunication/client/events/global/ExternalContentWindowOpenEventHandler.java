/*
 * Receives each open event from dispatch; the title and URL come from its getters.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.global;

import com.google.gwt.event.shared.EventHandler;

public interface ExternalContentWindowOpenEventHandler extends EventHandler {

    void open(ExternalContentWindowOpenEvent event);
}
