/*
 * Wraps the LanguageProperties the language service returns; the no-argument constructor is what
 * GWT RPC needs to deserialize it.
 */
package com.lanbelor.gwt.language.client.dataobject;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LoadLanguageRsp implements IsSerializable {

    private LanguageProperties languageProperties;

    public LoadLanguageRsp() {
    }

    public LoadLanguageRsp(LanguageProperties languageProperties) {
        this.languageProperties = languageProperties;
    }

    public LanguageProperties getLanguageProperties() {
        return languageProperties;
    }
}
