// Stand-in for the platform's document viewer deeplink (not part of this product): opens a plain
// view naming the deeplink's parameters.
package com.lanbelor.gwt.module.documentsearch.deeplink;

import com.lanbelor.gwt.module.modulefactory.DeeplinkListener;
import com.lanbelor.gwt.module.standin.PlainView;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DLinkDocumentViewer {

    public void deeplinkAction(Map<String, ArrayList<String>> queryParameters, DeeplinkListener deeplinkListener, Presenter<?, ?> createdPresenter) {
        deeplinkListener.onDeeplinkOpen(new PlainView("Document viewer " + new TreeMap<>(queryParameters)));
    }
}
