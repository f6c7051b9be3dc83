package com.lanbelor.ehr.standin;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.lanbelor.ehr.shared.exception.EhrException;

import javax.servlet.http.HttpSession;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Stand-in for the EHR server's RPC services (not part of this product): what its services share.
 * The calling application is the module the call comes from (its module base path, e.g.
 * "/SpiritApplicationCockpit/"); the logged-in user lives in the HTTP session, put there by the
 * stand-in identity provider.
 */
public abstract class EhrStandInServlet extends RemoteServiceServlet {

    static final String USER = "user";
    static final String ORGANISATION = "organisation";
    static final String ROLE = "role";
    static final String QUERY = "query";
    static final String LAST_ACCESS = "lastAccess";

    protected String applicationName() {
        String base = getRequestModuleBasePath();
        if (base == null) {
            return null;
        }
        String path = base.replaceAll("/+$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    protected HttpSession session() {
        return getThreadLocalRequest().getSession(true);
    }

    /**
     * The session's user name after marking the session as used; EhrException when none.
     */
    protected String loggedInUser() throws EhrException {
        HttpSession session = session();
        String user = (String) session.getAttribute(USER);
        if (user == null) {
            throw new EhrException("No User is logged in session");
        }
        session.setAttribute(LAST_ACCESS, System.currentTimeMillis());
        return user;
    }

    /**
     * The application's config file "&lt;application&gt;.properties": from the directory of the
     * setting ehr.config.dir when it holds one, else the one shipped beside this class.
     */
    protected Properties applicationConfig() throws EhrException {
        String name = applicationName() + ".properties";
        Properties properties = new Properties();
        try {
            String dir = System.getProperty("ehr.config.dir");
            if (dir != null && Files.isRegularFile(Path.of(dir, name))) {
                try (InputStream in = Files.newInputStream(Path.of(dir, name))) {
                    properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } else {
                try (InputStream in = EhrStandInServlet.class.getResourceAsStream(name)) {
                    if (in == null) {
                        throw new EhrException("No configuration for application '" + applicationName() + "'");
                    }
                    properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new EhrException("Reading configuration of '" + applicationName() + "' failed: " + e.getMessage());
        }
        return properties;
    }

    /**
     * Text escaped for an XML or HTML attribute value.
     */
    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
