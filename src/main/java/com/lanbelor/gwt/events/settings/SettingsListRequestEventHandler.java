/*
 * Listener type for SettingsListRequestEvent, invoked by its dispatch.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.EventHandler;

public interface SettingsListRequestEventHandler extends EventHandler {

    void onSettingListRequest(SettingsListRequestEvent event);
}
