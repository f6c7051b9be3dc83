package com.lanbelor.ehr.standin;

import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationRequest;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationResponse;
import com.lanbelor.ehr.base.plugin.login.gwt.remoting.client.EhrRS_SamlAssertionLogin;
import com.lanbelor.ehr.base.plugin.user.data.SpiritUserResponse;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.melvitro.cldtouser.SpiritOrganisationClientDto;
import com.melvitro.cldtouser.SpiritUserClientDto;

import javax.servlet.http.HttpSession;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the EHR server's login and session service (not part of this product). A login
 * session expires when no service but the expiry check has been used for the application
 * config's sessionTimeout seconds (default 1800); the expiry check then ends it.
 */
public class LoginServlet extends EhrStandInServlet implements EhrRS_SamlAssertionLogin {

    @Override
    @SuppressWarnings("unchecked")
    public SpiritUserResponse getLoggedInUser() throws EhrException {
        loggedInUser();
        HttpSession session = session();
        SpiritOrganisationClientDto organisation = new SpiritOrganisationClientDto();
        organisation.setSourcePatientIDDomain((String) session.getAttribute(ORGANISATION));
        SpiritUserClientDto user = new SpiritUserClientDto();
        user.setLoginOrganisation(organisation);
        HashMap<String, ArrayList<String>> query = (HashMap<String, ArrayList<String>>) session.getAttribute(QUERY);
        return new SpiritUserResponse(user, query == null ? new HashMap<>() : query);
    }

    @Override
    public void logout() {
        HttpSession session = getThreadLocalRequest().getSession(false);
        if (session != null) {
            session.invalidate();
        }
    }

    @Override
    public Boolean isSessionExpired() throws EhrException {
        HttpSession session = session();
        Long lastAccess = (Long) session.getAttribute(LAST_ACCESS);
        if (session.getAttribute(USER) == null || lastAccess == null) {
            return false;
        }
        long timeoutMillis = Long.parseLong(applicationConfig().getProperty("sessionTimeout", "1800")) * 1000;
        if (System.currentTimeMillis() - lastAccess > timeoutMillis) {
            session.removeAttribute(USER);
            return true;
        }
        return false;
    }

    /**
     * A SAML 2.0 AuthnRequest (unsigned) naming the consumer service URL, base64 encoded.
     */
    @Override
    public AuthenticationRequestCreationResponse createAuthenticationRequest(AuthenticationRequestCreationRequest request) {
        StringBuilder xml = new StringBuilder();
        xml.append("<samlp:AuthnRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\"")
                .append(" ID=\"_").append(UUID.randomUUID()).append("\" Version=\"2.0\" IssueInstant=\"").append(Instant.now()).append('"')
                .append(" Destination=\"").append(escape(request.getIdpUrl())).append('"')
                .append(" AssertionConsumerServiceURL=\"").append(escape(request.getConsumerServiceUrl())).append('"')
                .append(" ProviderName=\"").append(escape(request.getProviderName())).append("\">");
        if (request.getAuthenticationIssuer() != null) {
            xml.append("<saml:Issuer>").append(escape(request.getAuthenticationIssuer())).append("</saml:Issuer>");
        }
        if (request.getAudienceRestrictions() != null) {
            xml.append("<saml:Conditions><saml:AudienceRestriction>");
            for (String audience : request.getAudienceRestrictions()) {
                xml.append("<saml:Audience>").append(escape(audience)).append("</saml:Audience>");
            }
            xml.append("</saml:AudienceRestriction></saml:Conditions>");
        }
        xml.append("</samlp:AuthnRequest>");
        return new AuthenticationRequestCreationResponse(Base64.getEncoder().encodeToString(xml.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
