/*
 * Runs the compiled Application Cockpit web client against a local Jetty server and drives it in a
 * headless browser through script expressions. A properties file in a temporary directory
 * configures the client. It is written before the server starts and rewritten by one test, which
 * restores it in a finally block so that the other tests, in any order, see the default login URL.
 * waitFor polls an expression up to WAIT and eval reads page state; login is shared by the tests
 * that need a signed-in session.
 */
package com.lanbelor.applicationcockpit;

import com.lanbelor.gwt.HeadlessChromium;
import com.lanbelor.gwt.PortalTestServer;
import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The compiled Application Cockpit in headless Chromium against the stand-in EHR server: IdP
 * login into the application view, logout, session timeout.
 */
class ApplicationCockpitBrowserTest {

    /**
     * Upper bound given to every waitFor call. Its result is asserted non-null, so a condition
     * that never holds within this time fails the test.
     */
    private static final long WAIT = 30000;

    @TempDir
    static Path configDir;

    private static Server server;
    private static String page;

    @BeforeAll
    static void serve() throws Exception {
        PortalTestServer.compile("com.lanbelor.applicationcockpit.application.SpiritApplicationCockpit", "SpiritApplicationCockpit");
        writeConfig("/idp");
        server = PortalTestServer.start(configDir);
        // The path matches idp.1.consumerServiceUrl, where login returns, which lets the first
        // test compare location.href with this exact string.
        page = "http://localhost:" + server.getURI().getPort() + "/SpiritApplicationCockpit/SpiritApplicationCockpit.html";
    }

    /**
     * The Cockpit's config, with the one identity provider's login URL.
     */
    private static void writeConfig(String idpLoginUrl) throws Exception {
        // sessionTimeout and the validation interval are small so the expiry test sees the timeout
        // window within WAIT. client.pageTitle and client.customColor are the values the first
        // test finds in the document title and a style rule, and idp.1.alias is the label login
        // clicks.
        Files.writeString(configDir.resolve("SpiritApplicationCockpit.properties"), String.join("\n",
                "pageTitle=Cockpit Test", "sessionValidationInterval=1000", "showSessionTimeoutWindow=true", "sessionTimeout=4",
                "logoutUrl=/idp", "idp.1.alias=Test IdP", "idp.1.loginUrl=" + idpLoginUrl, "idp.1.loginPageTarget=_top",
                "idp.1.consumerServiceUrl=/SpiritApplicationCockpit/SpiritApplicationCockpit.html", "idp.1.authenticationIssuer=Cockpit",
                "client.pageTitle=Cockpit of Test", "client.logLevel=INFO", "client.customColor=#123456"));
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /**
     * Opens the Cockpit, picks the identity provider from the IdP login and signs in there.
     */
    private static void login(HeadlessChromium chromium) throws Exception {
        // Waits for the label's text rather than the bare element, so the equality check below
        // sees the alias already filled in. After the click the sign-in form with user and role
        // fields must appear, and submitting it must bring up the application view.
        chromium.navigate(page);
        assertNotNull(chromium.waitFor("document.querySelector('#idpContainer .gwt-Label') && document.querySelector('#idpContainer .gwt-Label').textContent", WAIT));
        assertEquals("Test IdP", chromium.eval("document.querySelector('#idpContainer .gwt-Label').textContent"));
        chromium.eval("document.querySelector('#idpContainer .gwt-Label').click()");
        assertNotNull(chromium.waitFor("document.getElementById('signInButton') != null", WAIT));
        chromium.eval("document.getElementById('user').value = 'tester'; document.getElementById('role').value = 'user'; document.getElementById('signInButton').click()");
        assertNotNull(chromium.waitFor("document.getElementById('applicationView') != null", WAIT), "application view after login");
    }

    @Test
    void loginLeadsIntoTheApplicationView() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            login(chromium);
            // Login ends back on this very page. The title comes from client.pageTitle rather than
            // pageTitle, no modules are listed, the custom colour lands in a style rule, the
            // loading indicator is gone and no script dialog was opened.
            assertEquals(page, chromium.eval("location.href"));
            assertEquals("Cockpit of Test", chromium.eval("document.title"));
            assertEquals("SpiritApplicationCockpit", chromium.eval("document.querySelector('#applicationView h4, #applicationView .title').textContent.trim()"));
            assertEquals("0", chromium.eval("String(document.querySelectorAll('#moduleList .moduleEntry').length)"));
            assertEquals("true", chromium.eval("String(Array.from(document.querySelectorAll('style')).some(s => s.textContent.indexOf('.moduleIconSvg .moduleIconFill {fill: #123456;}') >= 0))"));
            assertEquals("true", chromium.eval("String(document.getElementById('loadingIndicator') == null)"));
            assertTrue(chromium.dialogs().isEmpty(), chromium.dialogs().toString());
        }
    }

    @Test
    void idpLoginListsAPortalLoginEndpointThatNeedsNoSamlRequest() throws Exception {
        // The running server is expected to serve the rewritten config without a restart, and
        // clicking the provider must then leave the Cockpit for this path.
        writeConfig("/SpiritEhrPortal/IdentityProvider");
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            chromium.navigate(page);
            assertNotNull(chromium.waitFor("document.querySelector('#idpContainer .gwt-Label') != null", WAIT), "IdP offered");
            assertEquals("Test IdP", chromium.eval("document.querySelector('#idpContainer .gwt-Label').textContent"));
            chromium.eval("document.querySelector('#idpContainer .gwt-Label').click()");
            assertNotNull(chromium.waitFor("location.pathname == '/SpiritEhrPortal/IdentityProvider'", WAIT), "posted to the portal login endpoint");
        } finally {
            // Restoring here keeps the later tests on /idp even when this one fails.
            writeConfig("/idp");
        }
    }

    @Test
    void logoutEndsTheSessionAndGoesToTheLogoutUrl() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            login(chromium);
            chromium.eval("document.getElementById('logoutButton').click()");
            // Waiting on both path and query means location.search is read only after the redirect
            // to logoutUrl is complete; the query names the module that logged out.
            assertNotNull(chromium.waitFor("location.pathname == '/idp' && location.search", WAIT));
            assertEquals("?logout=SpiritApplicationCockpit", chromium.eval("location.search"));
            // Reopening the page must offer the provider choice again, which shows the session
            // ended.
            chromium.navigate(page);
            assertNotNull(chromium.waitFor("document.querySelector('#idpContainer .gwt-Label') != null", WAIT), "IdP login again after logout");
        }
    }

    @Test
    void expiredSessionBringsTheTimeoutWindow() throws Exception {
        try (HeadlessChromium chromium = new HeadlessChromium()) {
            // Nothing happens after login. The short sessionTimeout together with
            // showSessionTimeoutWindow=true makes the window appear on its own, with the fixed
            // heading text checked next.
            login(chromium);
            assertNotNull(chromium.waitFor("document.getElementById('sessionTimeoutWindow') != null", WAIT), "session timeout window");
            assertEquals("Ihre Sitzung ist abgelaufen", chromium.eval("document.querySelector('#sessionTimeoutWindow h4, #sessionTimeoutWindow .title').textContent.trim()"));
        }
    }
}
