/*
 * Extends the base entry point so that external-content open and close events on the client
 * factory's event bus show a URL, and session timeouts are reported through EhrPortalCallback in
 * the current language. A configured target sends the URL to a browser window; otherwise it opens
 * in one iframe window that is created on first use and kept in a field.
 */
package com.lanbelor.gwt.application.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.Window;
import com.lanbelor.gwt.clientfactory.ClientFactory;
import com.lanbelor.gwt.clientfactory.ClientFactoryImpl;
import com.lanbelor.gwt.language.LanguageManager;
import com.lanbelor.gwt.material.rpc.EhrPortalCallback;
import com.lanbelor.gwt.material.window.SpiritMaterialWindowIFrame;
import com.lanbelor.gwt.module.intercommunication.client.events.global.ExternalContentWindowCloseEvent;
import com.lanbelor.gwt.module.intercommunication.client.events.global.ExternalContentWindowCloseEventHandler;
import com.lanbelor.gwt.module.intercommunication.client.events.global.ExternalContentWindowOpenEvent;
import com.lanbelor.gwt.module.intercommunication.client.events.global.ExternalContentWindowOpenEventHandler;

public abstract class MaterialApplicationEntryPoint extends ApplicationEntryPoint {
	
	private SpiritMaterialWindowIFrame windowIFrame = null;
	
	public void onModuleLoad() {
		super.onModuleLoad();
		
		registerExternalContentWindowEventHandler();
	}
	
	private void registerExternalContentWindowEventHandler() {
		// The handlers are added to whatever bus this factory returns and are never removed.
		EventBus eventBus = ((ClientFactory)GWT.create(ClientFactoryImpl.class)).getEventBus();
		
		eventBus.addHandler(ExternalContentWindowOpenEvent.TYPE, new ExternalContentWindowOpenEventHandler() {			
	        @Override
	        public void open(ExternalContentWindowOpenEvent event) {
	        	openWindowIFrame(event.getWindowTitle(), event.getContentURL());
	        }
	    });
		
		eventBus.addHandler(ExternalContentWindowCloseEvent.TYPE, new ExternalContentWindowCloseEventHandler() {			
	        @Override
	        public void close(ExternalContentWindowCloseEvent event) {
	        	closeWindowIFrame();
	        }
	    });
	}
	
	private void openWindowIFrame(String title, String url) {
		// With a non-empty target the title is unused and the iframe window is not touched, so a
		// later close event does not close that browser window.
		if (spiritGwtApplicationConfig.getInfoWindowTarget() != null && spiritGwtApplicationConfig.getInfoWindowTarget().length() != 0) {
			Window.open(url, spiritGwtApplicationConfig.getInfoWindowTarget(), "");
		}
		else {
			// Later opens reuse this instance and replace its title and URL.
			if (windowIFrame == null)
				windowIFrame = new SpiritMaterialWindowIFrame();
			
			windowIFrame.setTitle(title);
			windowIFrame.setUrl(url);
			
			windowIFrame.open();
		}
	}
	
	private void closeWindowIFrame() {
		// A close arriving before any iframe open does nothing.
		if (windowIFrame != null)
			windowIFrame.close();
	}
	
	@Override
	protected void showWindowSessionTimeout(String logoutUrl) {
		EhrPortalCallback.showWindowSessionTimeout(LanguageManager.getInstance().getLanguageAsEvent(), logoutUrl);
	}

}
