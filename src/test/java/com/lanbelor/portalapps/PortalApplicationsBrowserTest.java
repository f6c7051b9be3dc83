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

    private static final long WAIT = 30000;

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
     * Compiles the application, signs in at the stand-in IdP with its page as return address and
     * lists the names of the modules its view offers.
     */
    private static String modulesOffered(String module, String application) throws Exception {
        PortalTestServer.compile(module, application);
        String base = "http://localhost:" + server.getURI().getPort();
        String page = "/" + application + "/" + application + ".html";
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            chromium.navigate(base + "/idp?returnUrl=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
            assertNotNull(chromium.waitFor("document.getElementById('signInButton') != null", WAIT));
            chromium.eval("document.getElementById('signInButton').click()");
            assertNotNull(chromium.waitFor("document.getElementById('applicationView') != null", WAIT), "application view of " + application);
            return chromium.eval("Array.from(document.querySelectorAll('#moduleList .moduleEntry')).map(e => e.textContent.trim()).join(', ')");
        }
    }

    @Test
    void clearingManagerOffersItsModules() throws Exception {
        assertEquals("Duplicate search, NZ search, Patient merge, Patient trace",
                modulesOffered("com.lanbelor.clearingmanager.SpiritClearingManager", "SpiritClearingManager"));
    }

    @Test
    void hpdAdministratorOffersItsModules() throws Exception {
        assertEquals("HPD organization search, HPD organization edit, HPD healthcare service edit, HPD practitioner search, HPD practitioner edit, HPD importer",
                modulesOffered("com.lanbelor.hpdadministrator.application.SpiritHPDAdmin", "SpiritHPDAdmin"));
    }

    @Test
    void adminCentreLicensingOffersItsModules() throws Exception {
        assertEquals("Dashboard, Overview, Licensing, License creation, Configuration, Log, Tools",
                modulesOffered("com.lanbelor.admin.centre.SpiritAdminCentreGwtModuleLicensing", "SpiritAdminCentreGwtModuleLicensing"));
    }
}
