package com.lanbelor.gwt;

import com.lanbelor.ehr.standin.EhrStandInServer;
import org.eclipse.jetty.server.Server;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The portal applications GWT-compiled (once per build, into target/gwt-test-war) and served by the
 * stand-in EHR server on a free localhost port, with the test's application config files.
 */
public final class PortalTestServer {

    private static final Path WAR = Path.of("target", "gwt-test-war");

    private PortalTestServer() {
    }

    /**
     * Compiles the module unless its output exists; its short name is the module's rename-to.
     */
    public static synchronized void compile(String module, String shortName) throws Exception {
        if (Files.isRegularFile(WAR.resolve(shortName).resolve(shortName + ".nocache.js"))) {
            return;
        }
        String classPath = String.join(File.pathSeparator, "src/main/java", "stubs", "src/main/resources", System.getProperty("java.class.path"));
        EhrStandInServer.compile(classPath, WAR, module);
    }

    /**
     * Serves the compiled applications; config files are read from configDir first.
     */
    public static Server start(Path configDir) throws Exception {
        System.setProperty("ehr.config.dir", configDir.toString());
        System.setProperty("ehr.settings.dir", configDir.resolve("settings").toString());
        return EhrStandInServer.start(0, WAR);
    }
}
