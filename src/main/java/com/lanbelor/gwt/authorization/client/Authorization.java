package com.lanbelor.gwt.authorization.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;

/**
 * The user's permissions in the application: allowed or not per action path, plus the "default"
 * entry for paths not listed.
 */
public class Authorization implements IsSerializable {

    private HashMap<String, Boolean> authorizationMap = new HashMap<>();

    public Authorization() {
    }

    public Authorization(HashMap<String, Boolean> authorizationMap) {
        this.authorizationMap = authorizationMap;
    }

    public HashMap<String, Boolean> getAuthorizationMap() {
        return authorizationMap;
    }
}
