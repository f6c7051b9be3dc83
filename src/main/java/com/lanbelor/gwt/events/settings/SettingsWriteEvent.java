/*
 * Carries settings to be written over the event bus; unlike the request events it holds no
 * consumer, so the firer gets no answer through this event.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.GwtEvent;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

/**
 * Asks to write settings to a file under a path.
 */
public class SettingsWriteEvent extends GwtEvent<SettingsWriteEventHandler> {

    /**
     * Shared key that write handlers register under on the event bus.
     */
    public static final Type<SettingsWriteEventHandler> TYPE = new Type<>();

    private final SettingProperties settingProperties;
    private final String path;
    private final String file;

    public SettingsWriteEvent(SettingProperties settingProperties, String path, String file) {
        this.settingProperties = settingProperties;
        this.path = path;
        this.file = file;
    }

    public SettingProperties getSettingProperties() {
        return settingProperties;
    }

    public String getPath() {
        return path;
    }

    public String getFile() {
        return file;
    }

    @Override
    public Type<SettingsWriteEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(SettingsWriteEventHandler handler) {
        // Calls onUserSettingWrite, the one method of SettingsWriteEventHandler, on each handler
        // the bus dispatches to.
        handler.onUserSettingWrite(this);
    }
}
