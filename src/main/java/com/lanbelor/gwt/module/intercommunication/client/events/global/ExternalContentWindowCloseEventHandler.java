/*
 * Callback that the close event's dispatch calls, passing that event, once for each registered
 * handler.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.global;

import com.google.gwt.event.shared.EventHandler;

public interface ExternalContentWindowCloseEventHandler extends EventHandler {

    void close(ExternalContentWindowCloseEvent event);
}
