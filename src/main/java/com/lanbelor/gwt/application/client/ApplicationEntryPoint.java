/*
 * Starts a GWT client application and takes it through a fixed chain of asynchronous steps: parse
 * the query string, load the initial language, load the init configuration, find the session user,
 * load authorization, load the full configuration, then split-load and show the application
 * module. Each step starts the next from its success callback, so the order cannot be changed by
 * reordering calls in onModuleLoad. If no user is in session, the chain stops and an IDP login
 * widget is shown instead. Separately, it loads settings and registers event-bus handlers for
 * settings requests and writes, and it can run a repeating timer that polls for session expiry.
 */
package com.lanbelor.gwt.application.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.lanbelor.ehr.base.plugin.login.gwt.remoting.client.EhrRS_SamlAssertionLogin;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRq;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.data.GetSpiritGwtApplicationConfigRsp;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client.EhrRS_SpiritGwtApplicationConfig;
import com.lanbelor.ehr.base.plugin.spiritgwtapplicationconfig.gwt.remoting.client.rpc.AsyncCallbackSpiritGwtApplicationConfig;
import com.lanbelor.ehr.base.plugin.user.data.SpiritUserResponse;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.gwt.application.ApplicationModule;
import com.lanbelor.gwt.application.ApplicationModuleBase;
import com.lanbelor.gwt.application.SpiritGwtApplication;
import com.lanbelor.gwt.application.SpiritGwtApplicationAccess;
import com.lanbelor.gwt.authorization.UserAuthorization;
import com.lanbelor.gwt.authorization.UserAuthorizationImpl;
import com.lanbelor.gwt.authorization.client.Authorization;
import com.lanbelor.gwt.authorization.client.AuthorizationLoader;
import com.lanbelor.gwt.clientfactory.ClientFactory;
import com.lanbelor.gwt.codesplit.client.asynccreation.CallbackCreateAsync;
import com.lanbelor.gwt.events.settings.SettingsListRequestEvent;
import com.lanbelor.gwt.events.settings.SettingsListRequestEventHandler;
import com.lanbelor.gwt.events.settings.SettingsRequestEvent;
import com.lanbelor.gwt.events.settings.SettingsRequestEventHandler;
import com.lanbelor.gwt.events.settings.SettingsWriteEvent;
import com.lanbelor.gwt.events.settings.SettingsWriteEventHandler;
import com.lanbelor.gwt.gui.client.widget.ParameterReceivingEntryPoint;
import com.lanbelor.gwt.language.LanguageManager;
import com.lanbelor.gwt.language.client.dataobject.LanguageProperties;
import com.lanbelor.gwt.language.client.dataobject.LoadLanguageRsp;
import com.lanbelor.gwt.logger.client.Level;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;
import com.lanbelor.gwt.login.IDPLogin;
import com.lanbelor.gwt.login.IDPPanel;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationConfig;
import com.lanbelor.gwt.module.clientconfiguration.base.SpiritGwtApplicationInitConfig;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.module.modulefactory.DeeplinkListener;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.lanbelor.gwt.mvp.view.View;
import com.lanbelor.gwt.settings.SettingsManager;
import com.lanbelor.gwt.settings.client.dataobject.SettingProperties;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldtoehr.creator.DtoCreatorFacClEHR;
import com.melvitro.cldtoehr.shared.DtoInfoFacEHR;
import com.melvitro.cldtouser.SpiritUserClientDto;
import com.melvitro.cldtouser.creator.DtoCreatorFacClUSER;
import com.melvitro.cldtouser.shared.DtoInfoFacUSER;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the application name and build the concrete application module; the protected
 * hooks let them change module creation, the root panel, the loading indicator and the
 * session-timeout display.
 */
public abstract class ApplicationEntryPoint extends ParameterReceivingEntryPoint {
    static {
        // The getInstance calls run only for their side effect of setting up the USER and EHR info
        // factories. The two creator factories are registered once, at class initialization and
        // before any instance field, so client DTOs of these groups can be built when RPC
        // responses arrive.
        DtoInfoFacUSER.getInstance();
        DtoGroupCreatorFacCl.registerDtoGroupCreatorFac(new DtoCreatorFacClUSER());
        DtoInfoFacEHR.getInstance();
        DtoGroupCreatorFacCl.registerDtoGroupCreatorFac(new DtoCreatorFacClEHR());
    }
    /**
     * GWT.create resolves the ClientFactory implementation through deferred binding at compile
     * time. This field must stay declared above logger, because the logger initializer reads it.
     */
    protected ClientFactory clientFactory = GWT.create(ClientFactory.class);

    /**
     * Shared by all callbacks below; loadClientConfig later changes its level from the loaded
     * configuration.
     */
    protected SpiritGwtLogger logger = clientFactory.getLogger();
    /**
     * Stays null until getLoggedInUser receives a response that holds a user.
     */
    private SpiritUserClientDto loggedInUser = null;
    protected UserAuthorization userAuthorization = null;
    /**
     * Set in loadClientInitConfig. The logout handler, the session timer and handleIdpLogin all
     * read its logout URL and flags, so they need that call to have succeeded first.
     */
    protected SpiritGwtApplicationInitConfig spiritGwtApplicationInitConfig = null;
    /**
     * Set in loadClientConfig, after authorization has loaded; it supplies the page title, the log
     * level and the custom icon color.
     */
    protected SpiritGwtApplicationConfig spiritGwtApplicationConfig = null;
    /**
     * Set when the initial language loads. Both configuration loads call getString on it, so
     * neither may run before loadInitialLanguage succeeds.
     */
    protected LanguageProperties languageProperties = null;
    /**
     * Holds the last settings loaded at startup or passed in by a settings write event.
     */
    private SettingProperties settingProperties = null;
    public abstract String getApplicationName();
    /**
     * Receives the modules gathered from ApplicationModuleFactory, the logged-in user, and the
     * isRemote flag taken from the query string.
     */
    public abstract ApplicationModuleBase<? extends Presenter<?,?>> getApplicationModule(List<Module<? extends Presenter<?,?>>> mainModules, SpiritUserClientDto spiritUserDto, boolean isRemote);
    
    /**
     * This is the entry point method.
     */
    @Override
    public void onModuleLoad() {
        GWT.log("OnModuleLoad: " + getApplicationName());
        logger.trace("OnModuleLoad: " + getApplicationName());
        //store the query parameters
        parseQueryParameter(Window.Location.getQueryString());
        // Starts the main startup chain; the remaining steps are triggered one after another from
        // its callbacks.
        this.loadInitialLanguage();

        // Settings loading and handler registration do not wait for the language chain, so
        // settings can arrive before or after the user is known.
        if (isSettingsServiceEnabled()) {
            this.loadSettings();
            this.setUpSettings();
            }
    }

    /**
     * Fetches the default settings once at startup and stores them in settingProperties. A failure
     * is only logged and does not stop startup.
     */
    private void loadSettings() {
        SettingsManager.getInstance().loadSettings(new AsyncCallback<SettingProperties>() {

            @Override
            public void onSuccess(SettingProperties result) {
                settingProperties = result;
                clientFactory.getLogger().info("SettingsManager: loadSettings successful");
            }

            @Override
            public void onFailure(Throwable caught) {
                clientFactory.getLogger().error("SettingsManager: loadSettings failed", caught);
            }

        });
    }
    
    /**
     * Registers three event-bus handlers so other parts of the application can read and write
     * settings through events and never call SettingsManager themselves. The results are passed
     * back through the event's own onSettingsLoad callback.
     */
    protected void setUpSettings() {
        EventBus eventBus = clientFactory.getEventBus();

        eventBus.addHandler(SettingsRequestEvent.TYPE, new SettingsRequestEventHandler() {

            @Override
            public void onSettingRequest(SettingsRequestEvent event) {                
                // With neither path nor file given, the default settings are loaded. If either one
                // is set, both are passed on as they are, even when one of them is null.
                if (event.getPath() == null && event.getFile() == null) {
                    SettingsManager.getInstance().loadSettings(new AsyncCallback<SettingProperties>() {

                        @Override
                        public void onSuccess(SettingProperties result) {
                            clientFactory.getLogger().info("SettingsManager: loadSettings successful");
                            event.onSettingsLoad(result);
                        }

                        @Override
                        public void onFailure(Throwable caught) {
                            clientFactory.getLogger().error("SettingsManager: loadSettings failed", caught);
                        }

                    });
                } else {
                    // On failure, event.onSettingsLoad is never called, so the requester gets no
                    // answer and only the log shows the error.
                    SettingsManager.getInstance().loadSettings(event.getPath(), event.getFile(), new AsyncCallback<SettingProperties>() {

                        @Override
                        public void onSuccess(SettingProperties result) {
                            clientFactory.getLogger().info("SettingsManager: loadSettings Ssuccessful");
                            event.onSettingsLoad(result);
                        }

                        @Override
                        public void onFailure(Throwable caught) {
                            clientFactory.getLogger().error("SettingsManager: loadSettings failed", caught);
                        }

                    });
                }
            }        

        });
        
        eventBus.addHandler(SettingsListRequestEvent.TYPE, new SettingsListRequestEventHandler() {

            @Override
            public void onSettingListRequest(SettingsListRequestEvent event) {                
                // Loads every settings entry under the given path and returns them as a list to
                // the requesting event.
                SettingsManager.getInstance().loadSettings(event.getPath(), new AsyncCallback<List<SettingProperties>>() {

                    @Override
                    public void onSuccess(List<SettingProperties> result) {
                        clientFactory.getLogger().info("SettingsManager: loadSettingList Ssuccessful");
                        event.onSettingsLoad(result);
                    }

                    @Override
                    public void onFailure(Throwable caught) {
                        clientFactory.getLogger().error("SettingsManager: loadSettingList failed", caught);
                    }

                });
             }
        });
        
        
        eventBus.addHandler(SettingsWriteEvent.TYPE, new SettingsWriteEventHandler() {

            @Override
            public void onUserSettingWrite(SettingsWriteEvent event) {
                // The written properties also replace the cached settingProperties, so the field
                // follows the most recent write.
                settingProperties = event.getSettingProperties();
                SettingsManager.getInstance().writeSettings(settingProperties, event.getPath(), event.getFile());
            }        

        });
    }
    
    /**
     * Subclasses return false to skip both the startup settings load and the settings event
     * handlers.
     */
    protected boolean isSettingsServiceEnabled() {
        return true;
    }

    /**
     * Hook called once the full configuration is loaded. An override that does not call
     * createApplicationModule stops the chain before any module is shown.
     */
    protected void beforeApplicationModule(SpiritUserClientDto spiritUserDto) {
        //default implementation: creates the ApplicationModule
        createApplicationModule(spiritUserDto);
    }
    
    /**
     * Default implementation only logs.
     *
     * @param createdPresenter
     * @param createdView
     */
    protected void afterApplicationModuleCreation(Presenter<?,?> createdPresenter, View<?> createdView){
        // Runs before the logout handler is installed and before the root panel is cleared, so the
        // view is not yet attached here.
        this.logger.debug("afterApplicationModuleCreation");
    }    
    
    /**
     * Every module view, deeplink view and clear goes through this method, so an override changes
     * where the whole application renders.
     */
    protected ComplexPanel getRootPanel() {
        return RootPanel.get();
    }
    
    /**
     * Calls the page's removeLoadingIndicator JavaScript function by default.
     */
    protected void removeLoadingIndicator(){
        this.removeLoadingIndicatorJs();
    }
    
    /**
     * The default ignores the logout URL and only shows an alert, so overrides that want a
     * redirect must do it themselves.
     */
    protected void showWindowSessionTimeout(String verifiedLogoutUrl) {
        Window.alert("SessionTimeout!");
    }
    
    /**
     * The code behind the runAsync split point is downloaded as a separate fragment, so the module
     * classes are not part of the initial download.
     */
    protected void createApplicationModule(final SpiritUserClientDto spiritUserDto) {
        this.logger.debug("Start to load ApplicationModule...");
        GWT.runAsync(new RunAsyncCallback() {
            @Override
            public void onSuccess() {
                logger.debug("Load ApplicationModule finished!");
                logger.debug("Creating MainModules-List...");
                // The modules registered in the deferred-bound ApplicationModuleFactory are copied
                // into a new list, which is handed to the subclass in getApplicationModule.
                List<Module<? extends Presenter<?,?>>> registeredMainModules = new ArrayList<>();
                ApplicationModuleFactory applicationModuleFactory = GWT.create(ApplicationModuleFactory.class);
                //GET ALL THE MAINMODULES -> ADD CREATED MAIN_MODULES
                registeredMainModules.addAll(applicationModuleFactory.getModules());

                logger.debug("MainModules-List finished!");

                logger.debug("Creating ApplicationModule...");
                // Boolean.valueOf gives true only for the text "true" in any case; a missing
                // isRemote parameter yields null and therefore false.
                final ApplicationModule<? extends Presenter<?,?>> applicationModule = getApplicationModule(registeredMainModules, spiritUserDto, Boolean.valueOf(getQueryValue("isRemote")));
                logger.debug("Created MainModule!");
                logger.debug("Loading MainModule finished...");
                applicationModule.createAsync(new CallbackCreateAsync<Presenter<?,?>>() {
                    @Override
                    public void onLoadStart() {                        
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onCreated(Presenter<?,?> createdPresenter) {
                        logger.debug("ApplicationModule-createAsync");
                        // The created presenter is cast to SpiritGwtApplication below, so any
                        // presenter returned by the module must implement that interface.
                        afterApplicationModuleCreation(createdPresenter, createdPresenter.getView());

                        ((SpiritGwtApplication)createdPresenter).setLogoutHandler(new SpiritGwtApplication.LogoutHandler() {

                            @Override
                            public void onLogout() {

                                // Logout first shows a loading notification, then calls the server
                                // logout; the browser leaves or reloads the page only in the
                                // callback.
                                SpiritGwtApplicationAccess.get().log().info("Starting to logout...");

                                final AsyncCallback<Void> logout = new AsyncCallback<Void>() {
                                    @Override
                                    public void onFailure(Throwable caught) {
                                        SpiritGwtApplicationAccess.get().log().warn("Logout failed!", caught);
                                        // On a failed logout the page is still reloaded, so the
                                        // user is never left on a screen that looks logged in.
                                        Window.Location.reload();
                                    }

                                    @Override
                                    public void onSuccess(Void result) {
                                        SpiritGwtApplicationAccess.get().log().info("Logout successful!");
                                        SpiritGwtApplicationAccess.get().notification().loadingFinished("Finished logout!", "Logout finished!");
                                        // For example, with logout URL "/portal/exit?x=1" and
                                        // application name "Demo" the browser goes to
                                        // "/portal/exit?x=1&logout=Demo"; without a "?" it becomes
                                        // "/portal/exit?logout=Demo". An empty or blank URL just
                                        // reloads.
                                        String verifiedLogoutUrl = spiritGwtApplicationInitConfig.getLogoutUrl();
                                        if (verifiedLogoutUrl == null || verifiedLogoutUrl.trim().length() == 0) {
                                            Window.Location.reload();
                                        } else {
                                            if (verifiedLogoutUrl.contains("?")) {
                                                verifiedLogoutUrl += "&logout=" + getApplicationName();
                                            } else {
                                                verifiedLogoutUrl += "?logout=" + getApplicationName();
                                            }
                                            Window.Location.assign(verifiedLogoutUrl);
                                        }

                                    }
                                };

                                String logText = "Waiting for logout...";
                                SpiritGwtApplicationAccess.get().log().info(logText);
                                SpiritGwtApplicationAccess.get().notification().loadingStarted(logText, logText);

                                EhrRS_SamlAssertionLogin.Util.getInstance().logout(logout);
                            }

                        });
                        // The loading indicator is removed only once the module exists; any
                        // failure before this point leaves it on screen.
                        removeLoadingIndicator();
                        // The root panel is cleared before deeplink handling, and the presenter's
                        // view is added only through onDeeplinkClose below.
                        getRootPanel().clear();
                        final View<?> rootView = createdPresenter.getView();
                        // Deeplink handling decides what fills the root panel: a deeplink view on
                        // open, the application's root view on close, and nothing on failure.
                        applicationModuleFactory.deeplinkAction(getQueryParameters(), new DeeplinkListener() {

                            @Override
                            public void onDeeplinkClose() {
                                getRootPanel().clear();
                                getRootPanel().add(rootView);
                            }

                            @Override
                            public void onDeeplinkOpen(Widget deepLinkView) {
                                getRootPanel().clear();
                                getRootPanel().add(deepLinkView);
                            }

                            @Override
                            public void onDeeplinkFailure() {
                                getRootPanel().clear();
                            }

                        }, createdPresenter);
                    }

                    @Override
                    public void onCreateFailed(Throwable reason) {
                        // A creation failure is logged and alerted; the loading indicator stays
                        // because removeLoadingIndicator is not reached.
                        logger.error("ApplicationModule-createAsync: failed!", reason);
                        Window.alert(reason.toString());
                    }
                });

            }

            @Override
            public void onFailure(Throwable reason) {
                // Raised when the code fragment for the split point cannot be downloaded.
                Window.alert(reason.toString());
            }
        });
    }
    
    /**
     * First link of the startup chain. The language module ids must be set before
     * loadInitialLanguage, because that call loads the modules chosen here.
     */
    protected void loadInitialLanguage() {
        logger.debug("Starting load initial language...");

        setLoadingIndicatorMessage("Loading language...");

        logger.debug("Waiting for initial language...");
        LanguageManager.getInstance().setModulesToLoadById(languageModuleIdsToLoad());
        LanguageManager.getInstance().loadInitialLanguage(new AsyncCallback<LoadLanguageRsp>() {
            @Override
            public void onFailure(Throwable caught) {
                // A language failure ends the chain here, so no configuration or login is
                // attempted.
                logger.error(caught.toString());
                Window.alert(caught.toString());
            }

            @Override
            public void onSuccess(LoadLanguageRsp result) {
                logger.debug("Loading initial language finished!");
                languageProperties = result.getLanguageProperties();
                // The configuration load is started only after the language properties are stored,
                // since it needs them for its loading message.
                loadClientInitConfig();
            }
        });
    }

    /**
     * Loads the init configuration used before login, which holds the logout URL, session polling
     * settings, page title, loading header and tab-close behaviour, and then continues with the
     * user lookup.
     */
    protected void loadClientInitConfig() {
        logger.debug("Starting load appcfg...");
        setLoadingIndicatorMessage(languageProperties.getString("general.loading.configuration") + "...");

        logger.debug("Waiting for loading appcfg...");
        EhrRS_SpiritGwtApplicationConfig.Util.getInstance().getSpiritGwtApplicationInitConfig(new GetSpiritGwtApplicationConfigRq(), new AsyncCallback<GetSpiritGwtApplicationConfigRsp>() {
            @Override
            public void onSuccess(GetSpiritGwtApplicationConfigRsp result) {
                logger.debug("Loading application config finished!");
                spiritGwtApplicationInitConfig = result.getConfigInit();
                // Session polling is set up from the init configuration before the user lookup, so
                // checks start even while login is still pending.
                initSessionValidation(spiritGwtApplicationInitConfig);
                
                // Title and header text are changed only when the configuration provides them;
                // otherwise the page keeps its existing values.
                if (spiritGwtApplicationInitConfig != null && spiritGwtApplicationInitConfig.getPageTitle() != null) {
                    setPageTitle(spiritGwtApplicationInitConfig.getPageTitle());
                }
                
                if (spiritGwtApplicationInitConfig != null && spiritGwtApplicationInitConfig.getLoadingHeaderText() != null) {
                    setLoadingHeaderText(spiritGwtApplicationInitConfig.getLoadingHeaderText());
                }
                

                // When enabled, closing the tab or window sends a logout request. Its result is
                // ignored, since the page is already closing.
                if (spiritGwtApplicationInitConfig != null && spiritGwtApplicationInitConfig.isLogoutOnTabClose()) {
                    Window.addCloseHandler(new CloseHandler<Window>() {
                        @Override
                        public void onClose(CloseEvent<Window> event) {
                            EhrRS_SamlAssertionLogin.Util.getInstance().logout(new AsyncCallback<Void>() {

                                @Override
                                public void onFailure(Throwable caught) {

                                }

                                @Override
                                public void onSuccess(Void result) {
                                }
                            });

                        }
                    });
                }
                
                // Continues the chain; from here it goes on to authorization, or to IDP login when
                // no user is found.
                getLoggedInUser();
            }

            @Override
            public void onFailure(Throwable t) {
                // Checks whether max session limit exceeded notification
                if ((t.getMessage() != null && t.getMessage().contains("MAXSESSIONCNT_EXCEEDED"))
                        || (t.getCause() != null && t.getCause().getMessage() != null && t.getCause().getMessage().contains("MAXSESSIONCNT_EXCEEDED"))) {
                    logger.error("MAXSESSIONCNT_EXCEEDED", t);
                    Window.alert("Zu viele aktive angemeldete Benutzer! Bitte probieren Sie es später noch einmal.");
                } else {
                    logger.error(t.toString());
                    Window.alert(t.toString());
                }
            }
        });
    }

    /**
     * Starts a repeating timer that asks the server whether the session has expired. For example,
     * an interval of 60000 checks once a minute, while 0 or a negative value starts no timer at
     * all.
     */
    private void initSessionValidation(SpiritGwtApplicationInitConfig spiritGwtApplicationInitConfig) {
        final int sessionValidationInterval = spiritGwtApplicationInitConfig.getSessionValidationInterval();
        if (sessionValidationInterval > 0) {
            GWT.log("Check session every " + sessionValidationInterval + " millis.");
            Timer sessionTimer = new Timer() {

                @Override
                public void run() {
                    // The timer is captured here because inside the anonymous callback this refers
                    // to the callback, not to the timer.
                    final Timer timerReferenceToItself = this;
                    EhrRS_SamlAssertionLogin.Util.getInstance().isSessionExpired(new AsyncCallback<Boolean>() {

                        // A failed check is ignored and the timer keeps running, so a single
                        // network error does not log the user out.
                        @Override
                        public void onFailure(Throwable caught) {
                            // Nothing to do
                        }

                        @Override
                        public void onSuccess(Boolean isSessionExpired) {
                            GWT.log("IsSessionExpired: " + isSessionExpired);
                            // A null result counts as not expired.
                            if ((isSessionExpired != null) && (isSessionExpired == true)) {
                                timerReferenceToItself.cancel(); // Stops further checks so the redirect is not repeated

                                // The logout URL gets the same logout parameter as in the logout
                                // handler, but here a blank URL is left unchanged instead of
                                // triggering a reload at once.
                                String verifiedLogoutUrl = spiritGwtApplicationInitConfig.getLogoutUrl();
                                if (verifiedLogoutUrl != null && verifiedLogoutUrl.trim().length() != 0) {
                                    if (verifiedLogoutUrl.contains("?")) {
                                        verifiedLogoutUrl += "&logout=" + getApplicationName();
                                    } else {
                                        verifiedLogoutUrl += "?logout=" + getApplicationName();
                                    }
                                }

                                // With the flag set, the decision is left to
                                // showWindowSessionTimeout and the page stays put; otherwise it
                                // reloads or redirects at once.
                                boolean showSessionTimeoutWindow = spiritGwtApplicationInitConfig.isShowSessionTimeoutWindow();
                                if (showSessionTimeoutWindow) {
                                    showWindowSessionTimeout(verifiedLogoutUrl);
                                } else {
                                    if (verifiedLogoutUrl == null || verifiedLogoutUrl.trim().length() == 0) {
                                        Window.Location.reload();
                                    } else {
                                        Window.Location.assign(verifiedLogoutUrl);
                                    }
                                }
                            }
                        }
                    });
                }
            };
            // scheduleRepeating takes the interval in milliseconds; the timer runs until the
            // session is found expired.
            sessionTimer.scheduleRepeating(sessionValidationInterval);
        }
    }

    /**
     * Asks the server for the user tied to the current session. A user continues to authorization;
     * no user, or a known no-session error, leads to IDP login.
     */
    protected void getLoggedInUser() {
        logger.debug("Checking for already logged-in user via session.");
        setLoadingIndicatorMessage("Login...");

        final AsyncCallback<SpiritUserResponse> getLoggedInUser = new AsyncCallback<SpiritUserResponse>() {
            @Override
            public void onFailure(Throwable caught) {
                String errorMsg = "Login failed!";
                // Only an EhrException whose message says no user is in session, or that the
                // session id does not exist, counts as "not logged in"; any other failure ends
                // startup with an alert.
                if (caught instanceof EhrException && caught.getMessage() != null
                        && (caught.getMessage().contains("No User is logged in session")
                        || (caught.getMessage().startsWith("Session for id '")
                        && caught.getMessage().endsWith("' does not exist")))) {
                    handleIdpLogin();
                } else {
                    // Checks whether max session limit exceeded notification
                    if ((caught.getMessage() != null && caught.getMessage().contains("MAXSESSIONCNT_EXCEEDED"))
                            || (caught.getCause() != null && caught.getCause().getMessage() != null && caught.getCause().getMessage().contains("MAXSESSIONCNT_EXCEEDED"))) {
                        logger.error("MAXSESSIONCNT_EXCEEDED", caught);
                        Window.alert("Zu viele aktive angemeldete Benutzer! Bitte probieren Sie es später noch einmal.");
                    } else {
                        logger.error(errorMsg, caught);
                        Window.alert(errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(SpiritUserResponse result) {
                // A null response, or one without a user, is treated like a missing session and
                // shows the IDP login.
                if (result != null && result.getUser() != null) {
                    loggedInUser = result.getUser();
                    loadUserAuthorization(loggedInUser);
                    // Query parameters returned by the server are merged into the stored ones,
                    // with the flag set to true, after the authorization load has been started.
                    mergeQueryParameters(result.getQueryParameter(), true);
                } else {
                    handleIdpLogin();
                }
            }
        };

        EhrRS_SamlAssertionLogin.Util.getInstance().getLoggedInUser(getLoggedInUser);
        logger.debug("Waiting for getting logged-in user...");
    }

    /**
     * Once the authorization arrives it is wrapped in a UserAuthorizationImpl, and only then is
     * the full configuration loaded for the same user.
     */
    protected void loadUserAuthorization(final SpiritUserClientDto user) {
        logger.info("Starting init authorization...");
        AuthorizationLoader authorizationloader = new AuthorizationLoader() {
            @Override
            public void onAuthorizationLoad(Authorization authorization) {
                userAuthorization = new UserAuthorizationImpl(authorization);
                logger.debug("Init authorization finished!");
                loadClientConfig(user);
            }
        };
        logger.debug("Waiting for retrieving authorization...");
        // Loading starts here; onAuthorizationLoad above continues the chain, and this method sets
        // up no failure path of its own.
        authorizationloader.retrieveAuthorization();
    }

    /**
     * Loads the full application configuration after login and applies the title, log level and
     * icon color before module creation is handed to beforeApplicationModule.
     */
    protected void loadClientConfig(final SpiritUserClientDto user) {
        logger.debug("Starting load appcfg...");
        setLoadingIndicatorMessage(languageProperties.getString("general.loading.configuration") + "...");

        logger.debug("Waiting for loading appcfg...");
        EhrRS_SpiritGwtApplicationConfig.Util.getInstance().getSpiritGwtApplicationConfig(new GetSpiritGwtApplicationConfigRq(), new AsyncCallbackSpiritGwtApplicationConfig<SpiritGwtApplicationConfig>() {
            @Override
            public void onSuccessConfigLoad(SpiritGwtApplicationConfig loadedConfig) {
                logger.debug("Loading application config finished!");
                spiritGwtApplicationConfig = loadedConfig;
                
                if (spiritGwtApplicationConfig != null && spiritGwtApplicationConfig.getPageTitle() != null) {
                    setPageTitle(spiritGwtApplicationConfig.getPageTitle());
                }
                
                // Unlike the title, the log level and color are read without a null check, so a
                // null loaded configuration fails here.
                logger.setLogLevel(Level.getLevelForName(spiritGwtApplicationConfig.getLogLevelName()));
                String customColor = spiritGwtApplicationConfig.getCustomColor();
                // Nothing is injected when the color is null or empty, so the icons keep their
                // stylesheet color.
                injectCssModuleIconColor(customColor);
                
                // Module creation starts only after the configuration is applied, so the module
                // sees the final log level and icon color.
                beforeApplicationModule(user);
            }

            @Override
            public void onFailureConfigLoad(Throwable t) {
                logger.error(t.toString());
                Window.alert(t.toString());
            }
        });
    }



    /**
     * Builds an IDP login widget from the init configuration and query parameters and adds it to
     * the page element with id "idpContainer". A successful login is handled by IDPLogin, not
     * here.
     */
    protected void handleIdpLogin() {
        setLoadingIndicatorMessage("Waiting for login...");
        IDPLogin idpLogin = new IDPLogin(new IDPPanel(), this.getApplicationName(), "en", "spirit", spiritGwtApplicationInitConfig, this.getQueryParameters(), logger);
        // RootPanel.get with an id needs an element with that id in the host page.
        RootPanel.get("idpContainer").add(idpLogin.getIdpWidget());
    }
    
    /**
     * Subclasses can override this to load other language modules; the default loads "General" and
     * "Modules".
     */
    protected List<String> languageModuleIdsToLoad(){
        List<String> moduleIdsToLoad = new ArrayList<>(2);
        moduleIdsToLoad.add("General");
        moduleIdsToLoad.add("Modules");
        return moduleIdsToLoad;
    }

    /**
     * JSNI call into a function on the host page window; the page must define it, or the call
     * fails at runtime.
     */
    protected native static void setLoadingIndicatorMessage(String message) /*-{
        $wnd.setLoadingIndicatorMessage(message);
    }-*/;

    /**
     * Calls the host page's removeLoadingIndicator function through JSNI.
     */
    protected native static void removeLoadingIndicatorJs() /*-{
        $wnd.removeLoadingIndicator();
    }-*/;
    
    /**
     * Calls the host page's setPageTitle function through JSNI; both configuration loads use it.
     */
    protected native static void setPageTitle(String title) /*-{
        $wnd.setPageTitle(title);
    }-*/;
    
    /**
     * Calls the host page's setLoadingHeaderText function through JSNI; only the init
     * configuration uses it.
     */
    protected native static void setLoadingHeaderText(String headerText) /*-{
        $wnd.setLoadingHeaderText(headerText);
    }-*/;
    
    /**
     * Builds two CSS rules that set the fill of module icon parts to the given color and appends
     * them to the document's styles.
     */
    protected void injectCssModuleIconColor(String color) {
        logger.debug("CustomColor: " + color);
        if (color != null && !color.isEmpty()) {
            SafeHtmlBuilder safeHtmlBuilder = new SafeHtmlBuilder();
            safeHtmlBuilder.appendEscaped(".moduleIconSvg .moduleIconFill");
            safeHtmlBuilder.appendEscaped(" {fill: ");
            // appendEscaped HTML-escapes the color, so characters such as quotes or ampersands
            // reach the CSS as entities; plain values such as "#336699" pass through unchanged.
            safeHtmlBuilder.appendEscaped(color);
            safeHtmlBuilder.appendEscaped(";}");
            
            safeHtmlBuilder.appendEscaped(".moduleIconSvg .moduleIconDelimiter");
            safeHtmlBuilder.appendEscaped(" {fill: ");
            safeHtmlBuilder.appendEscaped(color);
            safeHtmlBuilder.appendEscaped(";}");
            // For "#336699" the result is ".moduleIconSvg .moduleIconFill {fill:
            // #336699;}.moduleIconSvg .moduleIconDelimiter {fill: #336699;}".
            String cssToInject = safeHtmlBuilder.toSafeHtml().asString();
            logger.debug("CustomColor-Css: " + cssToInject);
            // Injecting at the end places these rules after earlier styles, so they win over
            // earlier rules of equal specificity.
            StyleInjector.injectAtEnd(cssToInject);
        }
    }
}
