package com.lanbelor.gwt.language.client.event;

import com.lanbelor.gwt.language.client.dataobject.LanguageProperties;

/**
 * The language currently loaded, as handed to windows that show translated texts.
 */
public class LanguageEvent {

    private final LanguageProperties languageProperties;

    public LanguageEvent(LanguageProperties languageProperties) {
        this.languageProperties = languageProperties;
    }

    public LanguageProperties getLanguageProperties() {
        return languageProperties;
    }
}
