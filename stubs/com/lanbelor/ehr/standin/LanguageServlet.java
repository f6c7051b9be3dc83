package com.lanbelor.ehr.standin;

import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.language.client.LanguageService;
import com.lanbelor.gwt.language.client.dataobject.LanguageProperties;
import com.lanbelor.gwt.language.client.dataobject.LoadLanguageRsp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * Stand-in for the EHR server's language service (not part of this product): the texts of the
 * file language_&lt;code&gt;.properties beside this class (default language "de") whose keys start
 * with a requested module id in lower case, e.g. "general." for module "General".
 */
public class LanguageServlet extends EhrStandInServlet implements LanguageService {

    @Override
    public LoadLanguageRsp loadLanguage(String languageCode, ArrayList<String> moduleIds) throws EhrException {
        String code = languageCode == null || languageCode.isEmpty() ? "de" : languageCode;
        Properties texts = new Properties();
        try (InputStream in = LanguageServlet.class.getResourceAsStream("language_" + code + ".properties")) {
            if (in == null) {
                throw new EhrException("Language '" + code + "' is not available");
            }
            texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new EhrException("Reading language '" + code + "' failed: " + e.getMessage());
        }
        HashMap<String, String> selected = new HashMap<>();
        for (String key : texts.stringPropertyNames()) {
            for (String moduleId : moduleIds) {
                if (key.startsWith(moduleId.toLowerCase(Locale.ROOT) + ".")) {
                    selected.put(key, texts.getProperty(key));
                }
            }
        }
        return new LoadLanguageRsp(new LanguageProperties(selected));
    }
}
