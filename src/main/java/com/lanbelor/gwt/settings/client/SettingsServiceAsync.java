/*
 * Async counterpart of SettingsService for the GWT RPC proxy: each method mirrors a service method
 * with a callback added, and the result or the thrown exception arrives through that callback.
 */
package com.lanbelor.gwt.settings.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.util.ArrayList;

public interface SettingsServiceAsync {

    void loadSettings(String path, String file, AsyncCallback<SettingProperties> callback);

    void loadSettingsList(String path, AsyncCallback<ArrayList<SettingProperties>> callback);

    void writeSettings(SettingProperties settingProperties, String path, String file, AsyncCallback<Void> callback);
}
