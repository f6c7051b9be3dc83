package com.lanbelor.gwt.module.modulefactory;

import com.google.gwt.user.client.ui.Widget;

/**
 * Told what a deeplink leads to: back to the main view, a deeplink view, or nothing.
 */
public interface DeeplinkListener {

    void onDeeplinkClose();

    void onDeeplinkOpen(Widget deepLinkView);

    void onDeeplinkFailure();
}
