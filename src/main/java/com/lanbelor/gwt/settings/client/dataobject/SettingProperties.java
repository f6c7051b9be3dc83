/*
 * A serializable map from keys to values for one settings file, sent over GWT RPC.
 */
package com.lanbelor.gwt.settings.client.dataobject;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;

/**
 * One settings file: its values by key.
 */
public class SettingProperties implements IsSerializable {

    private HashMap<String, String> values = new HashMap<>();

    public void setProperty(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so edits made through it change this object.
     */
    public HashMap<String, String> getValues() {
        return values;
    }
}
