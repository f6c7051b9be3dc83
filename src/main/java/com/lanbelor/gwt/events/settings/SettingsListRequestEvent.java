/*
 * Carries a settings-list request over the event bus: the firer gives a path and a consumer,
 * dispatch hands the event to the handler registered for TYPE, and that handler, once it has the
 * list, calls onSettingsLoad to pass it back.
 */
package com.lanbelor.gwt.events.settings;

import com.google.gwt.event.shared.GwtEvent;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.util.List;
import java.util.function.Consumer;

/**
 * Asks for every settings file under a path; the loaded list goes to the requester's consumer.
 */
public class SettingsListRequestEvent extends GwtEvent<SettingsListRequestEventHandler> {

    /**
     * One shared key, so handlers registered under it receive these events.
     */
    public static final Type<SettingsListRequestEventHandler> TYPE = new Type<>();

    private final String path;
    private final Consumer<List<SettingProperties>> onLoad;

    public SettingsListRequestEvent(String path, Consumer<List<SettingProperties>> onLoad) {
        this.path = path;
        this.onLoad = onLoad;
    }

    public String getPath() {
        return path;
    }

    /**
     * Called by the handler after loading; the list goes straight to the consumer given at
     * construction.
     */
    public void onSettingsLoad(List<SettingProperties> settingProperties) {
        onLoad.accept(settingProperties);
    }

    @Override
    public Type<SettingsListRequestEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(SettingsListRequestEventHandler handler) {
        handler.onSettingListRequest(this);
    }
}
