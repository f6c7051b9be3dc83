/*
 * Configures the shared Material entry point for the HPD Administrator. It names the application,
 * and wraps the main modules and the logged-in user in an application module.
 */
package com.lanbelor.hpdadministrator.application.client;

import com.lanbelor.gwt.application.ApplicationModuleBase;
import com.lanbelor.gwt.application.SpiritGwtApplicationModule;
import com.lanbelor.gwt.application.client.MaterialApplicationEntryPoint;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.List;

/**
 * Project: SpiritHPDAdmin<br>
 * <br>
 * Entry point of the HPD Administrator.
 */
public class HpdAdministratorEntryPoint extends MaterialApplicationEntryPoint
{
	@Override
	public String getApplicationName()
	{
		// This name is also passed to the module built below.
		return "SpiritHPDAdmin";
	}

	@Override
	public ApplicationModuleBase<? extends Presenter<?, ?>> getApplicationModule(List<Module<? extends Presenter<?, ?>>> mainModules, SpiritUserClientDto spiritUserDto, boolean isRemote)
	{
		// The name comes from getApplicationName, so changing that one value renames the module
		// too.
		return new SpiritGwtApplicationModule(getApplicationName(), mainModules, spiritUserDto);
	}
}
