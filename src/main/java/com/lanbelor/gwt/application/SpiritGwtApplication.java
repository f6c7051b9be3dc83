package com.lanbelor.gwt.application;

/**
 * A running portal application; the entry point tells it what to do on logout.
 */
public interface SpiritGwtApplication {

    void setLogoutHandler(LogoutHandler logoutHandler);

    interface LogoutHandler {
        void onLogout();
    }
}
