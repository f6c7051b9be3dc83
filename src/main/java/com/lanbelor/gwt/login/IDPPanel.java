/*
 * Shows one line per identity provider in a centered vertical flex column. A successfully
 * initialized form gets a clickable, underlined alias with a tooltip, and a failed one gets an
 * error text. Clicking attaches the SAMLFormPanel to the page root and submits it.
 */
package com.lanbelor.gwt.login;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.lanbelor.gwt.module.clientconfiguration.base.IdentityProviderEntry;

import java.util.ArrayList;
import java.util.List;

public class IDPPanel extends FlowPanel implements IDPWidget {

	protected List<SAMLFormPanel> samlFormPanels = null;

	public IDPPanel() {
		samlFormPanels = new ArrayList<SAMLFormPanel>();

		getElement().getStyle().setDisplay(Style.Display.FLEX);
		getElement().getStyle().setProperty("flexDirection", "column");
		getElement().getStyle().setProperty("alignItems", "center");
		getElement().getStyle().setMarginTop(10, Style.Unit.PX);
	}

	/**
	 * Builds one line per present detail, each starting '-) ' and joined by '\n'. The login URL
	 * line always comes first, and every audience restriction gets its own line. An entry with a
	 * login URL and two restrictions yields three lines; a null entry yields an empty string.
	 */
	protected String createTooltip(IdentityProviderEntry identityProvider) {
		String tooltip = "";

		if (identityProvider != null) {
			StringBuilder sbTooltip = new StringBuilder();

			sbTooltip.append("-) IdentityProviderUrl: ");
			sbTooltip.append(identityProvider.getLoginUrl());

			if (identityProvider.getAuthenticationIssuer() != null && identityProvider.getAuthenticationIssuer().length() != 0) {
				sbTooltip.append("\n" + "-) AuthenticationIssuer: ");
				sbTooltip.append(identityProvider.getAuthenticationIssuer());
			}

			if (identityProvider.getAudienceRestrictions() != null && identityProvider.getAudienceRestrictions().length != 0) {
				for (int i = 0; i < identityProvider.getAudienceRestrictions().length; i++) {
					sbTooltip.append("\n" + "-) AudienceRestriction: ");
					sbTooltip.append(identityProvider.getAudienceRestrictions()[i]);
				}
			}

			if (identityProvider.getPurposeOfUse() != null && identityProvider.getPurposeOfUse().length() != 0) {
				sbTooltip.append("\n" + "-) PurposeOfUse: ");
				sbTooltip.append(identityProvider.getPurposeOfUse());
			}

			if (identityProvider.getConsumerServiceUrl() != null && identityProvider.getConsumerServiceUrl().length() != 0) {
				sbTooltip.append("\n" + "-) ConsumerServiceUrl: ");
				sbTooltip.append(identityProvider.getConsumerServiceUrl());
			}

			tooltip = sbTooltip.toString();
		}

		return tooltip;
	}

	@Override
	public void addIdps(List<SAMLFormPanel> idps) {
		for (SAMLFormPanel currentIdp : idps) {
			addIdp(currentIdp);
		}
	}

	@Override
	public void addIdp(final SAMLFormPanel idp) {
		// A panel already in the list is ignored, so calling addIdps again with the same panels
		// adds no duplicate labels.
		if (idp != null && !samlFormPanels.contains(idp)) {
			samlFormPanels.add(idp);

			Label idpLabel = new Label();

			idpLabel.getElement().getStyle().setFontSize(14, Style.Unit.PX);
			if (idp.isSuccessful()) {
				idpLabel.getElement().getStyle().setTextDecoration(Style.TextDecoration.UNDERLINE);
				idpLabel.getElement().getStyle().setCursor(Style.Cursor.POINTER);
				idpLabel.setText(idp.getText());
				idpLabel.setTitle(createTooltip(idp.getIdentityProvider()));

				idpLabel.addClickHandler(new ClickHandler() {

					@Override
					public void onClick(ClickEvent event) {
						// The form is not in the page until it is clicked; it is attached to
						// RootPanel here and then posted.
						RootPanel.get().add(idp);
						idp.submit();
					}

				});
			} else {
				// The failure text uses the alias, and the label gets no click handler, so this
				// form cannot be submitted from here.
				idpLabel.setText("Error initializing AuthenticationRequest for IDP '" + idp.getIdentityProvider().getAlias() + "'");
			}

			add(idpLabel);
		}
	}

	@Override
	public void showNoIdpsAvailable() {
		// Adds another label each time it is called.
		Label labelNoIdps = new Label("No IDPs available");
		add(labelNoIdps);
	}

}
