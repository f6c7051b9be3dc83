/*
 * Carries a close request with no data over a GWT event bus; the bus finds handlers by TYPE and
 * calls dispatch once for each.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.global;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Asks the application to close its external content window.
 */
public class ExternalContentWindowCloseEvent extends GwtEvent<ExternalContentWindowCloseEventHandler> {

    /**
     * One shared key for the class, so every handler registered under it gets every instance.
     */
    public static final Type<ExternalContentWindowCloseEventHandler> TYPE = new Type<>();

    @Override
    public Type<ExternalContentWindowCloseEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ExternalContentWindowCloseEventHandler handler) {
        handler.close(this);
    }
}
