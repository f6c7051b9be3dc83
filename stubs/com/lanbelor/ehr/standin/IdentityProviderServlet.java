package com.lanbelor.ehr.standin;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the identity provider, a sign-in service (not part of this product). Without a
 * posted user it shows a sign-in page whose return address is the SAML request's consumer service
 * URL, else the parameter returnUrl, else the referring page. With a posted user (and organisation
 * and role) it puts them into the HTTP session, with the return address's query parameters, and
 * sends the browser back.
 */
public class IdentityProviderServlet extends HttpServlet {

    private static final Pattern CONSUMER = Pattern.compile("AssertionConsumerServiceURL=\"([^\"]*)\"");

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        String user = request.getParameter("user");
        if (user != null && !user.isEmpty()) {
            String returnUrl = request.getParameter("returnUrl");
            HttpSession session = request.getSession(true);
            session.setAttribute(EhrStandInServlet.USER, user);
            session.setAttribute(EhrStandInServlet.ORGANISATION, request.getParameter("organisation"));
            session.setAttribute(EhrStandInServlet.ROLE, request.getParameter("role"));
            session.setAttribute(EhrStandInServlet.QUERY, queryParameters(returnUrl));
            session.setAttribute(EhrStandInServlet.LAST_ACCESS, System.currentTimeMillis());
            response.sendRedirect(returnUrl);
            return;
        }
        String returnUrl = null;
        String samlRequest = request.getParameter("SAMLRequest");
        if (samlRequest != null && !samlRequest.isEmpty()) {
            Matcher consumer = CONSUMER.matcher(new String(Base64.getDecoder().decode(samlRequest), StandardCharsets.UTF_8));
            if (consumer.find()) {
                returnUrl = consumer.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            }
        }
        if (returnUrl == null) {
            returnUrl = request.getParameter("returnUrl") != null ? request.getParameter("returnUrl") : request.getHeader("Referer");
        }
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write("<!DOCTYPE html><html><head><title>Sign in</title></head><body><h3>Sign in</h3>"
                + "<form id=\"signIn\" method=\"post\" action=\"" + request.getRequestURI() + "\">"
                + "<input type=\"hidden\" name=\"returnUrl\" value=\"" + EhrStandInServlet.escape(returnUrl) + "\">"
                + "User <input id=\"user\" name=\"user\" value=\"demo\"> "
                + "Organisation <input id=\"organisation\" name=\"organisation\" value=\"2.16.840.1.113883.2.16.1\"> "
                + "Role <input id=\"role\" name=\"role\" value=\"admin\"> "
                + "<button id=\"signInButton\" type=\"submit\">Sign in</button></form></body></html>");
    }

    private static HashMap<String, ArrayList<String>> queryParameters(String url) {
        HashMap<String, ArrayList<String>> parameters = new HashMap<>();
        String query = url == null ? null : URI.create(url).getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                parameters.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }
}
