package com.lanbelor.ehr.standin;

import com.lanbelor.authorization.UserAuthorizationRolesCodeSystem;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.authorization.client.Authorization;
import com.lanbelor.gwt.authorization.client.AuthorizationService;
import com.lanbelor.translog.log.msg.STL;

import javax.servlet.http.HttpSession;
import java.util.List;

/**
 * Stand-in for the EHR server's authorization service (not part of this product): the user's
 * permissions from the application's roles code system ("&lt;application&gt;Roles"), for the
 * session's organisation and login role, client and shared rule sections.
 */
public class AuthorizationServlet extends EhrStandInServlet implements AuthorizationService {

    @Override
    public Authorization getAuthorization() throws EhrException {
        loggedInUser();
        HttpSession session = session();
        try {
            return new Authorization(UserAuthorizationRolesCodeSystem.createAuthorizationMap(List.of("client", "shared"), applicationName(),
                    (String) session.getAttribute(ORGANISATION), (String) session.getAttribute(ROLE), new STL("Authorization")));
        } catch (Exception e) {
            throw new EhrException("Authorization of '" + applicationName() + "' failed: " + e.getMessage());
        }
    }
}
