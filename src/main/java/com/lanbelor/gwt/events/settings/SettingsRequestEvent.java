/*
 * Carries a request for one settings file over the event bus: the firer supplies path, file and a
 * consumer, dispatch hands the event to the handler registered for TYPE, and that handler answers
 * by calling onSettingsLoad with what it loaded.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.GwtEvent;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.util.function.Consumer;

/**
 * Asks for one settings file (null path and file: the default settings); the loaded settings go
 * to the requester's consumer.
 */
public class SettingsRequestEvent extends GwtEvent<SettingsRequestEventHandler> {

    public static final Type<SettingsRequestEventHandler> TYPE = new Type<>();

    private final String path;
    private final String file;
    private final Consumer<SettingProperties> onLoad;

    public SettingsRequestEvent(String path, String file, Consumer<SettingProperties> onLoad) {
        this.path = path;
        this.file = file;
        this.onLoad = onLoad;
    }

    public String getPath() {
        return path;
    }

    public String getFile() {
        return file;
    }

    /**
     * The handler's way back to the requester: the settings go directly to the consumer from the
     * constructor.
     */
    public void onSettingsLoad(SettingProperties settingProperties) {
        onLoad.accept(settingProperties);
    }

    @Override
    public Type<SettingsRequestEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(SettingsRequestEventHandler handler) {
        handler.onSettingRequest(this);
    }
}
