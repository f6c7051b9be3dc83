package com.lanbelor.gwt.authorization;

import com.lanbelor.gwt.authorization.client.Authorization;

/**
 * A listed path gives its own value; an unlisted one the "default" entry, or false without it.
 */
public class UserAuthorizationImpl implements UserAuthorization {

    private final Authorization authorization;

    public UserAuthorizationImpl(Authorization authorization) {
        this.authorization = authorization;
    }

    @Override
    public boolean isAuthorized(String actionPath) {
        Boolean allowed = authorization.getAuthorizationMap().get(actionPath);
        if (allowed == null) {
            allowed = authorization.getAuthorizationMap().get("default");
        }
        return allowed != null && allowed;
    }
}
