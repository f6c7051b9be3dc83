/*
 * Assembles the ordered list of modules for the admin centre by merging modules from three
 * factories obtained through GWT deferred binding with overview, configuration, log and tools
 * modules built directly. The list's order is the insertion order, so where each add or addAll
 * sits decides where that module appears.
 */
package com.lanbelor.admin.centre.application.client.module.modulefactory;

import com.google.gwt.core.client.GWT;
import com.lanbelor.admin.centre.modules.configuration.module.ConfigurationModule;
import com.lanbelor.admin.centre.modules.log.module.LogModule;
import com.lanbelor.admin.centre.modules.overview.module.OverviewModule;
import com.lanbelor.admin.centre.modules.tools.client.module.ToolsModule;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.dashboard.module.modulefactory.ModuleFactoryDashboard;
import com.lanbelor.gwt.module.licensecreation.modules.creation.client.module.modulefactory.ModuleFactoryLicenseCreation;
import com.lanbelor.gwt.module.licensing.module.modulefactory.ModuleFactoryLicensing;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.module.modulefactory.ModuleFactory;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;

public class SpiritAdminCentreLicensingModuleFactory implements ApplicationModuleFactory {

    @Override
    public ArrayList<Module<? extends Presenter<?, ?>>> getModules() {
        
        /* Register main Spirit Admin Centre Modules */
        ArrayList<Module<? extends Presenter<?, ?>>> registeredMainModules = new ArrayList<>();
        // GWT.create needs a class literal to resolve the factory at compile time, and the cast
        // assumes each bound class implements ModuleFactory.
        registeredMainModules.addAll( ( (ModuleFactory)GWT.create( ModuleFactoryDashboard.class ) ).getModules() );
        
        // Sits after every dashboard module and before every licensing one.
        registeredMainModules.add( new OverviewModule() );
        
        registeredMainModules.addAll( ( (ModuleFactory)GWT.create( ModuleFactoryLicensing.class ) ).getModules() );
        registeredMainModules.addAll( ( (ModuleFactory)GWT.create( ModuleFactoryLicenseCreation.class ) ).getModules() );
        registeredMainModules.add( new ConfigurationModule() );
        registeredMainModules.add( new LogModule() );
        
        registeredMainModules.add( new ToolsModule() );
        
        // A new list is built on each call, so changes by one caller never reach later calls.
        return registeredMainModules;
    }

}
