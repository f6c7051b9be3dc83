/*
 * Builds one SAML login form per configured identity provider and fills each with an
 * authentication request. It then either submits a lone form at once or hands all forms to the
 * IDPWidget so the user can choose. The constructor turns the init config's provider entries into
 * SAMLFormPanel objects and starts initFormPanels. With no entries it shows the empty message and
 * sends the browser to the config's IDP URL instead. Most providers need an asynchronous RPC to
 * create the encoded request. rpcCounter counts those still open, and finishInitForms, called
 * after the loop and from every callback, acts only once that count is back at zero.
 */
package com.lanbelor.gwt.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationRequest;
import com.lanbelor.ehr.base.plugin.login.data.AuthenticationRequestCreationResponse;
import com.lanbelor.ehr.base.plugin.login.gwt.remoting.client.EhrRS_SamlAssertionLogin;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;
import com.lanbelor.gwt.module.clientconfiguration.base.IdentityProviderEntry;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationInitConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IDPLogin {

	protected SpiritGwtLogger logger = null;

	protected IDPWidget idpWidget = null;

	protected String providerName = null;

	protected String theme = null;

	protected String languageCode = null;

	/**
	 * Filled by addSamlFormPanel in provider order; finishInitForms passes this same list to the
	 * widget or submits its only element.
	 */
	protected List<SAMLFormPanel> samlFormPanels = null;

	/**
	 * Number of createAuthenticationRequest calls whose callback has not yet run; raised before
	 * each call and lowered in both callback branches, so it reaches zero after the last reply.
	 */
	protected int rpcCounter = 0;

	SpiritGwtApplicationInitConfig spiritGwtApplicationInitConfig = null;

	/**
	 * Fields are assigned before the config is read because redirectToIdentityProvider uses logger
	 * and spiritGwtApplicationInitConfig. queryParameter may be null; its pairs are appended to
	 * each consumer service URL or, with no providers, to the redirect URL.
	 */
	public IDPLogin(IDPWidget idpWidget, String providerName, String languageCode, String theme, SpiritGwtApplicationInitConfig spiritGwtApplicationInitConfig, Map<String, ArrayList<String>> queryParameter, SpiritGwtLogger logger) {
		this.idpWidget = idpWidget;
		this.providerName = providerName;
		this.languageCode = languageCode;
		this.theme = theme;
		this.spiritGwtApplicationInitConfig = spiritGwtApplicationInitConfig;
		this.logger = logger;

		samlFormPanels = new ArrayList<>();

		List<IdentityProviderEntry> identityProviders = spiritGwtApplicationInitConfig.getIdentityProviders();

		if (identityProviders == null || identityProviders.isEmpty()) {
			idpWidget.showNoIdpsAvailable();

			// Redirect to IDP-Login, configured and provided by the backend in the SpiritGwtApplicationInitConfig.
			redirectToIdentityProvider(queryParameter);
		} else {
			addSamlFormPanels(identityProviders);
			initFormPanels(queryParameter);
		}
	}

	/**
	 * The RPC-backed forms stay incomplete when the loop ends; their GWT callbacks run later, and
	 * the last one finishes the work.
	 */
	public void initFormPanels(Map<String, ArrayList<String>> queryParameter) {
		for (SAMLFormPanel samlFormPanel : samlFormPanels) {
			initFormPanel(samlFormPanel, queryParameter);
		}
		// Covers the case where no panel issued an RPC; otherwise the last callback finishes.
		finishInitForms();
	}

	/**
	 * Gives the panel its hidden fields and success flag. A panel without a provider entry is left
	 * untouched and stays unsuccessful.
	 */
	public void initFormPanel(final SAMLFormPanel samlFormPanel, Map<String, ArrayList<String>> queryParameter) {
		GWT.log("Init SamlFormPanel: " + samlFormPanel.getText());

		IdentityProviderEntry identityProvider = samlFormPanel.getIdentityProvider();

		if (identityProvider != null) {
			String consumerServiceUrl = identityProvider.getConsumerServiceUrl();
			// Appends every value, repeated keys included, in the map's iteration order; '?' is
			// used only for the first pair and only if the URL has none. For example, '.../acs'
			// with lang=[de] and x=[1,2] gives '.../acs?lang=de&x=1&x=2', while '.../acs?a=b' gets
			// '&lang=de&x=1&x=2'.
			if (queryParameter != null) {
				Iterator<String> queryKeys = queryParameter.keySet().iterator();
				boolean isFirstParameter = true;
				while (queryKeys.hasNext()) {
					String queryKey = queryKeys.next();
					List<String> queryValues = queryParameter.get(queryKey);
					if (queryValues != null) {
						for (String queryValue : queryValues) {
							if (isFirstParameter && !consumerServiceUrl.contains("?")) {
								consumerServiceUrl += "?" + queryKey + "=" + queryValue;
								isFirstParameter = false;
							} else {
								consumerServiceUrl += "&" + queryKey + "=" + queryValue;
								isFirstParameter = false;
							}
						}
					}
				}
			}

			String authenticationIssuer = identityProvider.getAuthenticationIssuer();
			String[] audienceRestrictions = identityProvider.getAudienceRestrictions();
			String idpUrl = identityProvider.getLoginUrl();
			String purposeOfUse = identityProvider.getPurposeOfUse();
			// A non-empty name on the provider entry overrides the constructor's name, for this
			// request only.
			String providerName = this.providerName;
			if (identityProvider != null && identityProvider.getProviderName() != null && !identityProvider.getProviderName().isEmpty()) {
				providerName = identityProvider.getProviderName();
			}

			// These two login endpoints get an empty SAMLRequest and no RPC, and their panels count
			// as successful at once. For the proxy, only the path segment is swapped, e.g.
			// ".../SpiritProxy/OpenIAMProxy" becomes ".../SpiritEhrPortal/IdentityProvider".
			if (identityProvider.getLoginUrl().endsWith("SpiritEhrPortal/IdentityProvider")) {
				samlFormPanel.initForm("");
				samlFormPanel.setSuccessful(true);
			} else if (identityProvider.getLoginUrl().endsWith("SpiritProxy/OpenIAMProxy")) {
				String portalIdentityProviderUrl = identityProvider.getLoginUrl().replace("SpiritProxy/OpenIAMProxy", "SpiritEhrPortal/IdentityProvider");
				samlFormPanel.setAction(portalIdentityProviderUrl);
				samlFormPanel.initForm("");
				samlFormPanel.setSuccessful(true);
			} else {
				// Counted before the request is sent; the matching decrement is in whichever
				// callback runs.
				rpcCounter++;
				AuthenticationRequestCreationRequest request = new AuthenticationRequestCreationRequest(providerName, consumerServiceUrl, authenticationIssuer, audienceRestrictions, idpUrl, purposeOfUse);
				EhrRS_SamlAssertionLogin.Util.getInstance().createAuthenticationRequest(request, new AsyncCallback<AuthenticationRequestCreationResponse>() {

					@Override
					public void onSuccess(AuthenticationRequestCreationResponse result) {
						// A null result leaves the panel unsuccessful, so IDPPanel shows it as an
						// error, but the count is still lowered.
						if (result != null) {
							samlFormPanel.initForm(result.getBase64EncodedAuthenticationRequest());
							samlFormPanel.setSuccessful(true);
						}
						rpcCounter--;
						finishInitForms();
					}

					@Override
					public void onFailure(Throwable caught) {
						samlFormPanel.setSuccessful(false);
						GWT.log("IDPLogin: Create Authenticaion Request failed", caught);
						logger.debug("IDPLogin: Create Authenticaion Request failed");
						rpcCounter--;
						finishInitForms();
					}
				});
			}
		}
	}

	/**
	 * Redirects user to IDP-Login, configured and provided by the backend in the SpiritGwtApplicationInitConfig.
	 */
	protected void redirectToIdentityProvider(Map<String, ArrayList<String>> queryParameter) {
		logger.debug("No logged-in user found!");

		// First check if InitConfig provides an IDP-Url. If yes --> redirect
		String idpUrl = spiritGwtApplicationInitConfig.getIdpUrl();
		logger.debug("Redirecting to IDP: " + idpUrl);

		logger.debug("Starting IDP redirection...");

		// With no configured URL the user only gets an alert and the page stays where it is.
		if (idpUrl == null || idpUrl.isEmpty()) {
			String errorMsg = "Tried to redirect to IDP, but was not able to acquire configured IDP-URL!";
			logger.error(errorMsg);
			Window.alert(errorMsg);
		} else {
			// Build url + query parameters
			logger.debug("Before adding query parameter IDP-Login: " + idpUrl);
			// Same appending as in initFormPanel, except that the '?' test is repeated for every
			// pair; the resulting URL is the same.
			if (queryParameter != null) {
				Iterator<String> queryKeys = queryParameter.keySet().iterator();
				while (queryKeys.hasNext()) {
					String queryKey = queryKeys.next();
					List<String> queryValues = queryParameter.get(queryKey);
					if (queryValues != null) {
						for (String queryValue : queryValues) {
							if (!idpUrl.contains("?")) {
								idpUrl += "?" + queryKey + "=" + queryValue;
							} else {
								idpUrl += "&" + queryKey + "=" + queryValue;
							}
						}
					}
				}
			}

			logger.debug("Redirecting to IDP-Login: " + idpUrl);
			// Navigates the current page to the built URL.
			Window.Location.assign(idpUrl);
		}
	}

	protected void createAndAddIdpPanel(List<IdentityProviderEntry> identityProviders) {
	}

	/**
	 * Replaces the panels only when the new list has entries; a null or empty list keeps the old
	 * ones. It does not start form initialization.
	 */
	public void setSamlFormPanels(List<IdentityProviderEntry> identityProviders) {
		if (identityProviders != null && !identityProviders.isEmpty()) {
			samlFormPanels.clear();
			addSamlFormPanels(identityProviders);
		}
	}

	/**
	 * Null entries are skipped because the SAMLFormPanel constructor reads the entry's target and
	 * login URL.
	 */
	public void addSamlFormPanel(IdentityProviderEntry identityProvider) {
		if (identityProvider != null) {
			SAMLFormPanel samlFormPanel = new SAMLFormPanel(identityProvider, languageCode, theme);
			samlFormPanels.add(samlFormPanel);
		}
	}

	public void addSamlFormPanels(List<IdentityProviderEntry> identityProviders) {
		if (identityProviders != null && !identityProviders.isEmpty()) {
			for (IdentityProviderEntry identityProvider : identityProviders) {
				addSamlFormPanel(identityProvider);
			}
		}
	}

	protected void finishInitForms() {
		// Waits for the last callback. initFormPanels and each callback call this method, so only
		// the call that finds no request pending gets past here.
		if (rpcCounter == 0) {

			// Single IDP?
			if (samlFormPanels != null && samlFormPanels.size() == 1) {
				final SAMLFormPanel samlFormPanel = samlFormPanels.get(0);

				// A lone successful form with target '_self' is attached to the page and
				// submitted, replacing this page with the provider's login, and the widget is
				// never filled.
				if (samlFormPanel.successful && samlFormPanel.getIdentityProvider() != null && samlFormPanel.getIdentityProvider().getLoginPageTarget() != null
						&& samlFormPanel.getIdentityProvider().getLoginPageTarget().equals("_self")) {

					RootPanel.get().add(samlFormPanel);
					samlFormPanel.submit();
					return;
				}
			}

			// Otherwise every panel goes to the widget, including a lone failed or non-'_self'
			// one, and the widget shows failures as error labels.
			idpWidget.addIdps(samlFormPanels);
		}
	}

	public IDPWidget getIdpWidget() {
		return idpWidget;
	}

}
