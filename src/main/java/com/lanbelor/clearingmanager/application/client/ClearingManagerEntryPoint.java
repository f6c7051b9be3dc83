/*
 * Names the Clearing Manager application and builds its top module: a SpiritGwtApplicationModule
 * over the main modules handed in, for the given user.
 */
package com.lanbelor.clearingmanager.application.client;

import com.lanbelor.gwt.application.ApplicationModuleBase;
import com.lanbelor.gwt.application.SpiritGwtApplicationModule;
import com.lanbelor.gwt.application.client.MaterialApplicationEntryPoint;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtouser.SpiritUserClientDto;

import java.util.List;

/**
 * Project: SpiritClearingManager<br>
 * <br>
 * Entry point of the Clearing Manager.
 */
public class ClearingManagerEntryPoint extends MaterialApplicationEntryPoint
{
	@Override
	public String getApplicationName()
	{
		// The same string becomes the module's name, which the application view shows as its
		// title.
		return "SpiritClearingManager";
	}

	@Override
	public ApplicationModuleBase<? extends Presenter<?, ?>> getApplicationModule(List<Module<? extends Presenter<?, ?>>> mainModules, SpiritUserClientDto spiritUserDto, boolean isRemote)
	{
		return new SpiritGwtApplicationModule(getApplicationName(), mainModules, spiritUserDto);
	}
}
