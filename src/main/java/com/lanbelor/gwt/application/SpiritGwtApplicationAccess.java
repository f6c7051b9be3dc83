/*
 * Lazily created single holder of the client log, taken from the ClientFactory that GWT.create
 * makes, and of the loading notifications; get creates it on the first call and returns the same
 * object afterwards.
 */
package com.lanbelor.gwt.application;

import com.google.gwt.core.client.GWT;
import com.lanbelor.gwt.clientfactory.ClientFactory;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;

import gwt.material.design.client.ui.MaterialLoader;

/**
 * Application-wide access to the log and to the user notifications.
 */
public class SpiritGwtApplicationAccess {

    private static SpiritGwtApplicationAccess instance = null;

    /**
     * Fetched once when the holder is created, so every caller of log shares this logger.
     */
    private final SpiritGwtLogger logger = GWT.<ClientFactory>create(ClientFactory.class).getLogger();

    private final Notification notification = new Notification();

    public static SpiritGwtApplicationAccess get() {
        if (instance == null) {
            instance = new SpiritGwtApplicationAccess();
        }
        return instance;
    }

    public SpiritGwtLogger log() {
        return logger;
    }

    public Notification notification() {
        return notification;
    }

    /**
     * Shows a loading indicator from start to finish of a longer action.
     */
    public class Notification {

        public void loadingStarted(String title, String message) {
            logger.debug(title + ": " + message);
            // Only a boolean is passed, so this code keeps no count of open loadings: one
            // loadingFinished hides the indicator whatever number of loadingStarted calls came
            // before.
            MaterialLoader.loading(true);
        }

        public void loadingFinished(String title, String message) {
            logger.debug(title + ": " + message);
            MaterialLoader.loading(false);
        }
    }
}
