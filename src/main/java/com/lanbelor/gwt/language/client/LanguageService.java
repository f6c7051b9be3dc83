package com.lanbelor.gwt.language.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.language.client.dataobject.LoadLanguageRsp;

import java.util.ArrayList;

/**
 * Language texts of the EHR server.
 */
@RemoteServiceRelativePath("../ehr/language")
public interface LanguageService extends RemoteService {

    /**
     * The texts of the given language modules; a null language code means the server's default
     * language.
     */
    LoadLanguageRsp loadLanguage(String languageCode, ArrayList<String> moduleIds) throws EhrException;
}
