/*
 * Collects the application's modules by asking four module factories, each obtained through GWT
 * deferred binding, for their module lists and joining those lists into one. The order of the
 * addAll calls sets the order of modules in the result, and each call to getModules repeats all
 * four lookups.
 */
package com.lanbelor.clearingmanager.application.client.module.modulefactory;

import com.google.gwt.core.client.GWT;
import com.lanbelor.clearingmanager.modules.duplicatesearch.client.module.modulefactory.ModuleFactoryDuplicateSearch;
import com.lanbelor.clearingmanager.modules.nzsearch.client.module.modulefactory.ModuleFactoryNZSearch;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.module.modulefactory.ModuleFactory;
import com.lanbelor.gwt.module.modules.patientmerge.client.module.modulefactory.ModuleFactoryPatientMerge;
import com.lanbelor.gwt.module.modules.ptrace.client.module.modulefactory.ModuleFactoryPatientTrace;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;

public class ClearingManagerModuleFactory implements ApplicationModuleFactory
{
  @Override
  public ArrayList<Module<? extends Presenter<?,?>>> getModules()
  {
    // A new list is built on every call, so no list is shared between calls of this method.
    ArrayList<Module<? extends Presenter<?,?>>> registeredMainModules = new ArrayList<Module<? extends Presenter<?,?>>>();

    // GWT.create yields the implementation bound for the given class at compile time, and the cast
    // to ModuleFactory lets its getModules be called; duplicate-search modules come first in the
    // result.
    registeredMainModules.addAll(((ModuleFactory) GWT.create(ModuleFactoryDuplicateSearch.class)).getModules());
    registeredMainModules.addAll(((ModuleFactory) GWT.create(ModuleFactoryNZSearch.class)).getModules());
    registeredMainModules.addAll(((ModuleFactory) GWT.create(ModuleFactoryPatientMerge.class)).getModules());
    registeredMainModules.addAll(((ModuleFactory) GWT.create(ModuleFactoryPatientTrace.class)).getModules());
    
    return registeredMainModules;
  }
}
