/*
 * Async twin of LanguageService used by LanguageManager; the LoadLanguageRsp or the failure
 * arrives at the callback.
 */
package com.lanbelor.gwt.language.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.gwt.language.client.dataobject.LoadLanguageRsp;

import java.util.ArrayList;

public interface LanguageServiceAsync {

    void loadLanguage(String languageCode, ArrayList<String> moduleIds, AsyncCallback<LoadLanguageRsp> callback);
}
