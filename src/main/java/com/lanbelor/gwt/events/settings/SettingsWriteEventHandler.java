/*
 * Listener type for SettingsWriteEvent, invoked by its dispatch.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.EventHandler;

public interface SettingsWriteEventHandler extends EventHandler {

    void onUserSettingWrite(SettingsWriteEvent event);
}
