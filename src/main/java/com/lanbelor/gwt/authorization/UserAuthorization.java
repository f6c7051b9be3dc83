package com.lanbelor.gwt.authorization;

/**
 * Answers whether the logged-in user may perform an action of the application.
 */
public interface UserAuthorization {

    boolean isAuthorized(String actionPath);
}
