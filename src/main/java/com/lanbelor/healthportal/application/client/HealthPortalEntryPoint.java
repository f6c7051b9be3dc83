/*
 * Configures the shared Material entry point for the Health Portal. It supplies the application
 * name, and builds the application module from the main modules and the logged-in user.
 */
package com.lanbelor.healthportal.application.client;

import com.lanbelor.gwt.application.ApplicationModuleBase;
import com.lanbelor.gwt.application.SpiritGwtApplicationModule;
import com.lanbelor.gwt.application.client.MaterialApplicationEntryPoint;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.List;

/**
 * Project: SpiritHealthPortal<br>
 * <br>
 * Entry point of the Health Portal.
 */
public class HealthPortalEntryPoint extends MaterialApplicationEntryPoint
{
	@Override
	public String getApplicationName()
	{
		// Used both as the application's name and as the name passed to the module.
		return "SpiritHealthPortal";
	}

	@Override
	public ApplicationModuleBase<? extends Presenter<?, ?>> getApplicationModule(List<Module<? extends Presenter<?, ?>>> mainModules, SpiritUserClientDto spiritUserDto, boolean isRemote)
	{
		// The module gets the same name that getApplicationName returns, so the two cannot drift
		// apart.
		return new SpiritGwtApplicationModule(getApplicationName(), mainModules, spiritUserDto);
	}
}
