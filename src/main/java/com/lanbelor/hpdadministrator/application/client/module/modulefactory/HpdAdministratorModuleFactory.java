/*
 * Builds the application's module list by creating each feature's module factory through GWT
 * deferred binding and joining the modules each factory returns. Factories are asked in a fixed
 * order, so the organization search, organization edit, healthcare service edit, practitioner
 * search, practitioner edit and importer modules appear in that order.
 */
package com.lanbelor.hpdadministrator.application.client.module.modulefactory;

import com.google.gwt.core.client.GWT;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.hpdimporter.client.modulefactory.ModuleFactoryHpdImporter;
import com.lanbelor.gwt.module.hpdorganizationedit.client.modulefactory.ModuleFactoryHpdHealthcareServiceEdit;
import com.lanbelor.gwt.module.hpdorganizationedit.client.modulefactory.ModuleFactoryHpdOrganizationEdit;
import com.lanbelor.gwt.module.hpdorganizationsearch.client.modulefactory.ModuleFactoryHpdOrganizationSearch;
import com.lanbelor.gwt.module.hpdpractitioneredit.client.modulefactory.ModuleFactoryHpdPractitionerEdit;
import com.lanbelor.gwt.module.hpdpractitionersearch.client.modulefactory.ModuleFactoryHpdPractitionerSearch;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.module.modulefactory.ModuleFactory;

import java.util.ArrayList;

public class HpdAdministratorModuleFactory implements ApplicationModuleFactory
{
	@Override
	public ArrayList<Module<?>> getModules()
	{
		// A new list is made on each call, so callers get their own list and nothing is cached
		// between calls.
		final ArrayList<Module<?>> registeredModules = new ArrayList<>();

		// GWT.create resolves the class by deferred binding, so the compiled factory may be a
		// bound replacement; the cast assumes it implements ModuleFactory.
		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdOrganizationSearch.class )).getModules() );
		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdOrganizationEdit.class )).getModules() );
		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdHealthcareServiceEdit.class )).getModules() );

		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdPractitionerSearch.class )).getModules() );
		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdPractitionerEdit.class )).getModules() );

		// A factory that returns an empty list adds nothing, and duplicate modules from different
		// factories are kept as they are.
		registeredModules.addAll( ((ModuleFactory) GWT.create( ModuleFactoryHpdImporter.class )).getModules() );


		return registeredModules;
	}
}
