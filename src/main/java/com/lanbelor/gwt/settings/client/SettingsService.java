package com.lanbelor.gwt.settings.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.util.ArrayList;

/**
 * Settings files of the EHR server, addressed by path and file name. Null path and file mean the
 * logged-in user's default settings of the application.
 */
@RemoteServiceRelativePath("../ehr/settings")
public interface SettingsService extends RemoteService {

    SettingProperties loadSettings(String path, String file) throws EhrException;

    ArrayList<SettingProperties> loadSettingsList(String path) throws EhrException;

    void writeSettings(SettingProperties settingProperties, String path, String file) throws EhrException;
}
