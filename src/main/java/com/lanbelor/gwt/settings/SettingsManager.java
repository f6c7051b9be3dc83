/*
 * A lazily created singleton that forwards settings reads and writes to the server through the GWT
 * RPC async proxy. Each load hands the caller's callback on, either directly or through an adapter
 * for lists, so results arrive later and asynchronously. Writes use an internal callback that only
 * logs a failure.
 */
package com.lanbelor.gwt.settings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.gwt.settings.client.SettingsService;
import com.lanbelor.gwt.settings.client.SettingsServiceAsync;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes settings through the server's settings service.
 */
public class SettingsManager {

    /**
     * Created on the first getInstance call; GWT client code runs on a single thread, so the null
     * check needs no locking.
     */
    private static SettingsManager instance = null;

    /**
     * GWT.create builds the RPC proxy for the SettingsService interface through deferred binding.
     */
    private final SettingsServiceAsync service = GWT.create(SettingsService.class);

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * The logged-in user's default settings.
     */
    public void loadSettings(AsyncCallback<SettingProperties> callback) {
        service.loadSettings(null, null, callback);
    }

    public void loadSettings(String path, String file, AsyncCallback<SettingProperties> callback) {
        service.loadSettings(path, file, callback);
    }

    /**
     * Every settings file under the path.
     */
    public void loadSettings(String path, final AsyncCallback<List<SettingProperties>> callback) {
        // The adapter is needed because the service delivers an ArrayList and the caller's
        // callback is typed with List; the result is passed on unchanged.
        service.loadSettingsList(path, new AsyncCallback<ArrayList<SettingProperties>>() {
            @Override
            public void onSuccess(ArrayList<SettingProperties> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught);
            }
        });
    }

    /**
     * Writes without reporting the result; a failure is only logged.
     */
    public void writeSettings(SettingProperties settingProperties, String path, String file) {
        // Callers get no success or failure signal, so a read issued right after this call can
        // still return the old values.
        service.writeSettings(settingProperties, path, file, new AsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(Throwable caught) {
                GWT.log("SettingsManager: writeSettings failed", caught);
            }
        });
    }
}
