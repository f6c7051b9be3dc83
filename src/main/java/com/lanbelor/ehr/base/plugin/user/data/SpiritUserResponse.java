/*
 * Answer of getLoggedInUser on the login service: the session's user and the query parameters,
 * each name mapped to its list of values.
 */
package com.lanbelor.ehr.base.plugin.user.data;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user with the query parameters the login carried back.
 */
public class SpiritUserResponse implements IsSerializable {

    private SpiritUserClientDto user;

    /**
     * Starts empty, so a response made with the no-argument constructor returns an empty map; the
     * two-argument constructor replaces it with the map given.
     */
    private HashMap<String, ArrayList<String>> queryParameter = new HashMap<>();

    public SpiritUserResponse() {
    }

    public SpiritUserResponse(SpiritUserClientDto user, HashMap<String, ArrayList<String>> queryParameter) {
        this.user = user;
        this.queryParameter = queryParameter;
    }

    public SpiritUserClientDto getUser() {
        return user;
    }

    public Map<String, ArrayList<String>> getQueryParameter() {
        return queryParameter;
    }
}
