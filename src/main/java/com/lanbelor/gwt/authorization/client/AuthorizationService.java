/*
 * Declares the server call that returns the user's Authorization; AuthorizationLoader reaches it
 * through the async interface made by GWT.create.
 */
package com.lanbelor.gwt.authorization.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.lanbelor.ehr.shared.exception.EhrException;

/**
 * The logged-in user's authorization for the calling application.
 */
@RemoteServiceRelativePath("../ehr/authorization")
public interface AuthorizationService extends RemoteService {

    Authorization getAuthorization() throws EhrException;
}
