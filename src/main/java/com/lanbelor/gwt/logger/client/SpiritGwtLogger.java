/*
 * Each public method passes its level to log, which drops the message when the logger is OFF or
 * the level ranks below the set one, and otherwise formats and writes it.
 */
package com.lanbelor.gwt.logger.client;

import com.google.gwt.core.client.GWT;

/**
 * Writes messages at or above its level to the browser console (and to GWT.log in dev mode).
 */
public class SpiritGwtLogger {

    private Level logLevel = Level.DEBUG;

    public void setLogLevel(Level logLevel) {
        this.logLevel = logLevel;
    }

    public void trace(String message) {
        log(Level.TRACE, message, null);
    }

    public void debug(String message) {
        log(Level.DEBUG, message, null);
    }

    public void info(String message) {
        log(Level.INFO, message, null);
    }

    public void warn(String message, Throwable caught) {
        log(Level.WARN, message, caught);
    }

    public void error(String message) {
        log(Level.ERROR, message, null);
    }

    public void error(String message, Throwable caught) {
        log(Level.ERROR, message, caught);
    }

    private void log(Level level, String message, Throwable caught) {
        // Compares by enum order: with the level set to INFO, debug (ordinal 1) is dropped and
        // warn (ordinal 3) is written.
        if (logLevel == Level.OFF || level.ordinal() < logLevel.ordinal()) {
            return;
        }
        // For example warn("x", e) gives "WARN x: " followed by e's toString.
        String text = level.name() + " " + message + (caught == null ? "" : ": " + caught);
        GWT.log(text, caught);
        if (GWT.isScript()) {
            console(text);
        }
    }

    private static native void console(String text) /*-{
        if ($wnd.console) {
            $wnd.console.log(text);
        }
    }-*/;
}
