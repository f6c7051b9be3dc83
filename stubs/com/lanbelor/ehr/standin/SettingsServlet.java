package com.lanbelor.ehr.standin;

import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.settings.client.SettingsService;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Stand-in for the EHR server's settings service (not part of this product): settings file
 * "&lt;file&gt;.properties" in folder "&lt;path&gt;" under the setting ehr.settings.dir (default
 * "ehr-settings" in the temporary directory). Null path and file: the user's file of the
 * application, "&lt;application&gt;/&lt;user&gt;". A missing file gives empty settings.
 */
public class SettingsServlet extends EhrStandInServlet implements SettingsService {

    @Override
    public SettingProperties loadSettings(String path, String file) throws EhrException {
        return read(settingsFile(path, file));
    }

    @Override
    public ArrayList<SettingProperties> loadSettingsList(String path) throws EhrException {
        loggedInUser();
        ArrayList<SettingProperties> list = new ArrayList<>();
        Path dir = root().resolve(path);
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.properties")) {
                for (Path file : files) {
                    list.add(read(file));
                }
            } catch (IOException e) {
                throw new EhrException("Listing settings of '" + path + "' failed: " + e.getMessage());
            }
        }
        return list;
    }

    @Override
    public void writeSettings(SettingProperties settingProperties, String path, String file) throws EhrException {
        Path target = settingsFile(path, file);
        Properties properties = new Properties();
        properties.putAll(settingProperties.getValues());
        try {
            Files.createDirectories(target.getParent());
            try (Writer out = Files.newBufferedWriter(target, StandardCharsets.UTF_8)) {
                properties.store(out, null);
            }
        } catch (IOException e) {
            throw new EhrException("Writing settings '" + target + "' failed: " + e.getMessage());
        }
    }

    private Path settingsFile(String path, String file) throws EhrException {
        String user = loggedInUser();
        if (path == null && file == null) {
            return root().resolve(applicationName()).resolve(user + ".properties");
        }
        return root().resolve(path == null ? "" : path).resolve(file + ".properties");
    }

    private static Path root() {
        return Path.of(System.getProperty("ehr.settings.dir", Path.of(System.getProperty("java.io.tmpdir"), "ehr-settings").toString()));
    }

    private static SettingProperties read(Path file) throws EhrException {
        SettingProperties settings = new SettingProperties();
        if (Files.isRegularFile(file)) {
            Properties properties = new Properties();
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(in);
            } catch (IOException e) {
                throw new EhrException("Reading settings '" + file + "' failed: " + e.getMessage());
            }
            for (String key : properties.stringPropertyNames()) {
                settings.setProperty(key, properties.getProperty(key));
            }
        }
        return settings;
    }
}
