/*
 * View contract that IDPLogin fills with initialized login forms or an empty-state message.
 */
package com.lanbelor.gwt.login;

import com.google.gwt.user.client.ui.IsWidget;

import java.util.List;

public interface IDPWidget extends IsWidget {

	public void addIdps(List<SAMLFormPanel> idps);

	public void addIdp(SAMLFormPanel idp);

	public void showNoIdpsAvailable();

}
