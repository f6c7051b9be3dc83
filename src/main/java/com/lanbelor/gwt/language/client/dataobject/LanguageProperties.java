package com.lanbelor.gwt.language.client.dataobject;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;

/**
 * Translated texts of one language by key.
 */
public class LanguageProperties implements IsSerializable {

    private HashMap<String, String> texts = new HashMap<>();

    public LanguageProperties() {
    }

    public LanguageProperties(HashMap<String, String> texts) {
        this.texts = texts;
    }

    /**
     * The text for the key, or the key itself when the language has none.
     */
    public String getString(String key) {
        String text = texts.get(key);
        return text == null ? key : text;
    }
}
