package com.lanbelor.portalapps;

import com.lanbelor.gwt.HeadlessChromium;
import com.lanbelor.gwt.PortalTestServer;
import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The compiled Clearing Manager, HPD Administrator and Admin Centre licensing applications in
 * headless Chromium against the stand-in EHR server (with their shipped configs): signed in, each
 * application view offers its modules in its module factory's order.
 */
class PortalApplicationsBrowserTest {

    static final long WAIT = 30000;

    @TempDir
    static Path configDir;

    private static Server server;

    @BeforeAll
    static void serve() throws Exception {
        server = PortalTestServer.start(configDir);
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /**
     * Signs in at the server's stand-in IdP with the page (and its query) as return address.
     */
    static void signInTo(HeadlessChromium chromium, Server server, String page) throws Exception {
        chromium.navigate("http://localhost:" + server.getURI().getPort() + "/idp?returnUrl=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
        assertNotNull(chromium.waitFor("document.getElementById('signInButton') != null", WAIT));
        chromium.eval("document.getElementById('signInButton').click()");
    }

    /**
     * Compiles the application, signs in and lists the names of the modules its view offers.
     */
    static String modulesOffered(Server server, String module, String application) throws Exception {
        PortalTestServer.compile(module, application);
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            signInTo(chromium, server, "/" + application + "/" + application + ".html");
            assertNotNull(chromium.waitFor("document.getElementById('applicationView') != null", WAIT), "application view of " + application);
            return chromium.eval("Array.from(document.querySelectorAll('#moduleList .moduleEntry')).map(e => e.textContent.trim()).join(', ')");
        }
    }

    @Test
    void clearingManagerOffersItsModules() throws Exception {
        assertEquals("Duplicate search, NZ search, Patient merge, Patient trace",
                modulesOffered(server, "com.lanbelor.clearingmanager.SpiritClearingManager", "SpiritClearingManager"));
    }

    @Test
    void hpdAdministratorOffersItsModules() throws Exception {
        assertEquals("HPD organization search, HPD organization edit, HPD healthcare service edit, HPD practitioner search, HPD practitioner edit, HPD importer",
                modulesOffered(server, "com.lanbelor.hpdadministrator.application.SpiritHPDAdmin", "SpiritHPDAdmin"));
    }

    @Test
    void adminCentreLicensingOffersItsModules() throws Exception {
        assertEquals("Dashboard, Overview, Licensing, License creation, Configuration, Log, Tools",
                modulesOffered(server, "com.lanbelor.admin.centre.SpiritAdminCentreGwtModuleLicensing", "SpiritAdminCentreGwtModuleLicensing"));
    }
}
