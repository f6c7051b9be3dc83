package com.lanbelor.portalapps;

import com.lanbelor.gwt.HeadlessChromium;
import com.lanbelor.gwt.PortalTestServer;
import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static com.lanbelor.portalapps.PortalApplicationsBrowserTest.WAIT;
import static com.lanbelor.portalapps.PortalApplicationsBrowserTest.signInTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The compiled Health Portal in headless Chromium against the stand-in EHR server and its PDQ
 * supplier (PdqPatients.txt; the stand-in IdP signs in with organisation 2.16.840.1.113883.2.16.1,
 * the patient ID domain of the search): its module list and its deeplinks.
 */
class HealthPortalBrowserTest {

    private static final String PAGE = "/SpiritHealthPortal/SpiritHealthPortal.html";

    /**
     * Shared by all tests of the class; PortalTestServer.start points the config and settings
     * folders at it.
     */
    @TempDir
    static Path configDir;

    private static Server server;

    @BeforeAll
    static void serve() throws Exception {
        PortalTestServer.compile("com.lanbelor.healthportal.application.SpiritHealthPortal", "SpiritHealthPortal");
        server = PortalTestServer.start(configDir);
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /**
     * Signs in with the query and waits until the page shows the application view, a deeplink view or
     * a context window; gives what it shows.
     */
    private static String shown(HeadlessChromium chromium, String query) throws Exception {
        signInTo(chromium, server, PAGE + query);
        // Gives application view if applicationView exists, else the plain view's text, else
        // window plus the context window's heading, else null, which keeps waitFor polling.
        String whatIsShown = "document.getElementById('applicationView') ? 'application view'"
                + " : document.querySelector('.plainView') ? document.querySelector('.plainView').textContent.trim()"
                + " : document.querySelector('.spiritContextWindow h4') ? 'window ' + document.querySelector('.spiritContextWindow h4').textContent.trim() : null";
        String result = chromium.waitFor(whatIsShown, WAIT);
        // Fails the test if none of the three appears within WAIT milliseconds.
        assertNotNull(result, "nothing shown for " + query);
        return result;
    }

    @Test
    void applicationViewOffersTheModulesOfThe13Factories() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            assertEquals("application view", shown(chromium, ""));
            // The names must appear in exactly this order, as the module list offers them.
            assertEquals("Patient detail, Patient search, Patient registration, Patient merge, Treatment relationships, Document detail, "
                    + "Document search, Document submit, Document favorites, Vaccination submit, Vaccination import, Consent management, General purpose data",
                    chromium.eval("Array.from(document.querySelectorAll('#moduleList .moduleEntry')).map(e => e.textContent.trim()).join(', ')"));
        }
    }

    @Test
    void documentListDeeplinkOpensForTheFoundPatientOnly() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            assertEquals("Document list of patient Muster", shown(chromium, "?target=DocumentList&localPatientId=4711"));
        }
        // A new browser with a new profile, so this sign-in starts without the first one's
        // session.
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            // The window heading shows that patient id L-4713 finds no patient.
            assertEquals("window Kein Patient", shown(chromium, "?target=DocumentList&localPatientId=L-4713"));
            // Neither a plain view nor the application view may be opened behind the window.
            assertEquals("0", chromium.eval("String(document.querySelectorAll('.plainView, #applicationView').length)"));
        }
    }

    @Test
    void missingParametersBringTheirWindow() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            assertEquals("window Fehlende Parameter", shown(chromium, "?target=DocumentList"));
        }
    }

    @Test
    void dlinkDocumentOpensTheDocumentViewer() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            // The plain view's text shows the deeplink parameters as a map of name to value list.
            assertEquals("Document viewer {dlinkDocument=[doc-1]}", shown(chromium, "?dlinkDocument=doc-1"));
        }
    }
}
