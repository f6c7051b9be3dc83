/*
 * Keeps one lazily created LanguageManager that calls the language RPC service and stores the
 * LanguageProperties from its answer. Callers set the module ids with setModulesToLoadById before
 * calling loadInitialLanguage; getLanguageAsEvent wraps whatever is stored, so before a successful
 * load it carries null properties.
 */
package com.lanbelor.gwt.language;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.gwt.language.client.LanguageService;
import com.lanbelor.gwt.language.client.LanguageServiceAsync;
import com.lanbelor.gwt.language.client.dataobject.LanguageProperties;
import com.lanbelor.gwt.language.client.dataobject.LoadLanguageRsp;
import com.lanbelor.gwt.language.client.event.LanguageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the application's language texts from the server and keeps the loaded language.
 */
public class LanguageManager {

    private static LanguageManager instance = null;

    private final LanguageServiceAsync service = GWT.create(LanguageService.class);

    /**
     * Sent with each load; empty until setModulesToLoadById is called.
     */
    private ArrayList<String> moduleIds = new ArrayList<>();

    private LanguageProperties languageProperties = null;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public void setModulesToLoadById(List<String> moduleIds) {
        // Copied, so later changes to the caller's list do not alter what is sent.
        this.moduleIds = new ArrayList<>(moduleIds);
    }

    /**
     * Loads the language named by the page's "language" parameter, or the server's default
     * language when there is none.
     */
    public void loadInitialLanguage(final AsyncCallback<LoadLanguageRsp> callback) {
        service.loadLanguage(Window.Location.getParameter("language"), moduleIds, new AsyncCallback<LoadLanguageRsp>() {
            @Override
            public void onSuccess(LoadLanguageRsp result) {
                // Stored before the caller is told, so getLanguageAsEvent called inside the
                // callback already sees the new language.
                languageProperties = result.getLanguageProperties();
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable caught) {
                // On failure the stored language stays as it was.
                callback.onFailure(caught);
            }
        });
    }

    public LanguageEvent getLanguageAsEvent() {
        return new LanguageEvent(languageProperties);
    }
}
