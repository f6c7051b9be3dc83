/*
 * Listener type for SettingsRequestEvent, invoked by its dispatch.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.EventHandler;

public interface SettingsRequestEventHandler extends EventHandler {

    void onSettingRequest(SettingsRequestEvent event);
}
