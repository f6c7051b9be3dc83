package com.lanbelor.applicationcockpit.application.client.module.modulefactory;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * Project: SpiritApplicationCockpit<br>
 * <br>
 * Factory for modules of type {@link Module}.
 */
public class ApplicationCockpitModuleFactory implements ApplicationModuleFactory
{
	/**
	 * Returns the list of registered modules.
	 * 
	 * @return the registered modules, currently none
	 */
	@Override
	public ArrayList< Module< ? extends Presenter< ?, ? > > > getModules()
	{
		// A fresh list is built on every call, so callers may change it without affecting later
		// calls. Empty means no modules are registered.
		ArrayList< Module< ? extends Presenter< ?, ? > > > registeredModules = new ArrayList<Module<? extends Presenter<?, ?>>>();
	    
	    return registeredModules;
	}
}
