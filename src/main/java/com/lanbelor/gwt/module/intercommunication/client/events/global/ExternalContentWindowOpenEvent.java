/*
 * Carries a window title and a content URL to handlers of the open request. The bus looks handlers
 * up by TYPE, and dispatch passes the event to each handler's open method, which reads both values
 * through the getters.
 */
package com.lanbelor.gwt.module.intercommunication.client.events.global;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Asks the application to show external content (a URL) in its content window.
 */
public class ExternalContentWindowOpenEvent extends GwtEvent<ExternalContentWindowOpenEventHandler> {

    public static final Type<ExternalContentWindowOpenEventHandler> TYPE = new Type<>();

    private final String windowTitle;
    private final String contentURL;

    /**
     * Neither value is checked, so null or empty strings reach handlers unchanged.
     */
    public ExternalContentWindowOpenEvent(String windowTitle, String contentURL) {
        this.windowTitle = windowTitle;
        this.contentURL = contentURL;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public String getContentURL() {
        return contentURL;
    }

    @Override
    public Type<ExternalContentWindowOpenEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ExternalContentWindowOpenEventHandler handler) {
        handler.open(this);
    }
}
