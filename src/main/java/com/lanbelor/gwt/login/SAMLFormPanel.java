/*
 * Posts a SAML authentication request to one identity provider's login URL, opened in the
 * provider's configured target window. The form is empty until initForm adds its hidden fields.
 * The successful flag, read by IDPLogin and IDPPanel, decides whether the form is offered or
 * submitted.
 */
package com.lanbelor.gwt.login;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.lanbelor.gwt.module.clientconfiguration.base.IdentityProviderEntry;

public class SAMLFormPanel extends FormPanel {

	protected IdentityProviderEntry identityProvider = null;
	protected String portalTheme = null;
	protected String languageCode = null;

	protected FlowPanel rootPanel = null;

	protected boolean successful = false;
	
	/**
	 * The entry must be non-null: its login page target becomes the form target and its login URL
	 * the action, which IDPLogin may later replace with setAction.
	 */
	public SAMLFormPanel(IdentityProviderEntry identityProvider, String languageCode, String portalTheme) {
		super(identityProvider.getLoginPageTarget());

		setAction(identityProvider.getLoginUrl());
		setMethod("post");

		this.identityProvider = identityProvider;
		this.portalTheme = portalTheme;
		this.languageCode = languageCode;

		rootPanel = new FlowPanel();

		add(rootPanel);
	}

	/**
	 * Adds four hidden inputs named SAMLRequest, language, theme and url, which still post their
	 * values. A null language or theme posts an empty field. Each call appends another set of
	 * fields.
	 */
	public void initForm(String saml) {

		TextBox SAMLRequest = new TextBox();
		SAMLRequest.setText(saml);
		SAMLRequest.setName("SAMLRequest");
		SAMLRequest.setVisible(false);

		TextBox language = new TextBox();
		language.setName("language");
		language.setVisible(false);
		if (languageCode != null) {
			language.setText(languageCode);
		}

		TextBox theme = new TextBox();
		theme.setName("theme");
		theme.setVisible(false);
		if (portalTheme != null) {
			theme.setText(portalTheme);
		}

		TextBox url = new TextBox();
		url.setName("url");
		url.setVisible(false);
		url.setText(identityProvider.getLoginUrl());

		rootPanel.add(SAMLRequest);
		rootPanel.add(language);
		rootPanel.add(theme);
		rootPanel.add(url);

	}

	public IdentityProviderEntry getIdentityProvider() {
		return identityProvider;
	}

	public String getTheme() {
		return portalTheme;
	}

	/**
	 * Gives the alias used as the link text, or an empty string when there is no entry.
	 */
	public String getText() {
		String text = "";
		if (identityProvider != null) {
			text = identityProvider.getAlias();
		}
		return text;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

}
