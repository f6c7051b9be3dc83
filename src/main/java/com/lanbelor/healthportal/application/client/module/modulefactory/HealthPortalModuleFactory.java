/*
 * Registers the portal's feature modules and routes incoming deeplinks. getModules concatenates
 * the module lists of each feature ModuleFactory obtained through GWT.create. deeplinkAction reads
 * the query parameters: a dlinkDocument parameter or target DocumentViewer opens the document
 * viewer directly; targets DocumentList and DocumentUpload first resolve the patient through an
 * anonymous DLinkPatientSearch whose onNext starts the document step; anything else, including
 * null or empty parameters, closes the deeplink through the listener.
 */
package com.lanbelor.healthportal.application.client.module.modulefactory;

import com.google.gwt.core.client.GWT;
import com.lanbelor.PatientSearchGwtModule.modules.patientsearch.client.module.modulefactory.ModuleFactoryPatientSearch;
import com.lanbelor.gwt.clientfactory.ClientFactory;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.documentdetail.client.modulefactory.ModuleFactoryDocumentDetail;
import com.lanbelor.gwt.module.documentsearch.deeplink.DLinkDocumentList;
import com.lanbelor.gwt.module.documentsearch.deeplink.DLinkDocumentViewer;
import com.lanbelor.gwt.module.documentsearch.modules.documentsearchfavorites.client.module.modulefactory.ModuleFactoryDocumentSearchFavorites;
import com.lanbelor.gwt.module.documentsearch.modules.documentsearchmenuparent.client.module.modulefactory.ModuleFactoryDocumentSearchMenuParent;
import com.lanbelor.gwt.module.documentsubmit.deeplink.DLinkDocumentUpload;
import com.lanbelor.gwt.module.documentsubmit.modules.documentsubmitmenuparent.client.module.modulefactory.ModuleFactoryDocumentSubmitMenuParent;
import com.lanbelor.gwt.module.gpdata.modules.gpdata.client.module.modulefactory.ModuleFactoryGPData;
import com.lanbelor.gwt.module.intercommunication.client.events.patient.PatientSelectionEvent;
import com.lanbelor.gwt.module.modulefactory.ApplicationModuleFactory;
import com.lanbelor.gwt.module.modulefactory.DeeplinkListener;
import com.lanbelor.gwt.module.modulefactory.ModuleFactory;
import com.lanbelor.gwt.module.modules.consentmanagement.client.module.modulefactory.ModuleFactoryConsentManagement;
import com.lanbelor.gwt.module.modules.patientmerge.client.module.modulefactory.ModuleFactoryPatientMerge;
import com.lanbelor.gwt.module.modules.trs.client.module.modulefactory.ModuleFactoryTreatmentRelationshipService;
import com.lanbelor.gwt.module.patientdetail.client.modulefactory.ModuleFactoryPatientDetail;
import com.lanbelor.gwt.module.patientregistration.modules.patientregistration.client.module.modulefactory.ModuleFactoryPatientRegistration;
import com.lanbelor.gwt.module.vaccinationsubmit.client.modulefactory.ModuleFactoryVaccinationImport;
import com.lanbelor.gwt.module.vaccinationsubmit.client.modulefactory.ModuleFactoryVaccinationSubmit;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthPortalModuleFactory implements ApplicationModuleFactory {

	protected SpiritGwtLogger logger = GWT.<ClientFactory> create(ClientFactory.class).getLogger();

	/**
	 * Builds a new list on each call; modules appear grouped by area in the order of the addAll
	 * calls, patient modules first and general purpose data last.
	 */
	public ArrayList<Module<? extends Presenter<?, ?>>> getModules() {
		
		ArrayList<Module<? extends Presenter<?, ?>>> registeredMainModules = new ArrayList<Module<? extends Presenter<?, ?>>>();
		
		// patient
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryPatientDetail.class).getModules());							// patientdetail
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryPatientSearch.class).getModules());							// patientsearch
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryPatientRegistration.class).getModules());					// patient_registration
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryPatientMerge.class).getModules());							// patient_merge
		
		// trs
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryTreatmentRelationshipService.class).getModules());			// trs
		
		// document
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryDocumentDetail.class).getModules());						// documentdetail
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryDocumentSearchMenuParent.class).getModules());				// documentmenuparent
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryDocumentSubmitMenuParent.class).getModules());				// documentmenuparentsubmit
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryDocumentSearchFavorites.class).getModules());				// documentfavorites
		
		// vaccination
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryVaccinationSubmit.class).getModules());						// vaccination submit
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryVaccinationImport.class).getModules());						// vaccination import
		
		// consent
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryConsentManagement.class).getModules());						// consent management
		
		// general purpose data
		registeredMainModules.addAll(GWT.<ModuleFactory>create(ModuleFactoryGPData.class).getModules());								// general purpose data
		
		return registeredMainModules;
	}

	@Override
	public void deeplinkAction(final Map<String, ArrayList<String>> queryParameters, final DeeplinkListener deeplinkListener, final Presenter<?, ?> createdPresenter) {
		
		// Null and empty parameter maps are handled alike: nothing is routed and the listener is
		// told to close the deeplink.
		if(queryParameters==null) {
			
			deeplinkListener.onDeeplinkClose();
			
		} else if(queryParameters.isEmpty()) {
			
			deeplinkListener.onDeeplinkClose();
			
		} else {
			
			// print parameters
			for (final Map.Entry<String, ArrayList<String>> x : queryParameters.entrySet()) {
				final String key = x.getKey();
				final List<String> values = x.getValue();

				// Logs each key with its whole value list before any routing decision.
				logger.debug("deeplinkAction parameter "+key+"="+values);
			}			

			// target defaults to the empty string so the equals checks below never run on null;
			// only its first value counts, e.g. target=DocumentList&target=DocumentUpload routes
			// to DocumentList.
			String target = "";
			if(queryParameters.get("target")!=null) {
				target = queryParameters.get("target").get(0);
			}
			
			// dlinkDocument wins over any target value, so dlinkDocument=1&target=DocumentList
			// still opens the viewer; only whether the key maps to a non-null list is checked, not
			// its value.
			if(queryParameters.get("dlinkDocument")!=null) {
			
				new DLinkDocumentViewer().deeplinkAction(queryParameters, deeplinkListener, createdPresenter);
				
			} else if(target.equals("DocumentViewer")) {
			
				new DLinkDocumentViewer().deeplinkAction(queryParameters, deeplinkListener, createdPresenter);
				
			} else if(target.equals("DocumentList")) {
				
				// if a single patient is found -> autoselect patient and show document list
				
				DLinkPatientSearch dlinkPatientSearch = new DLinkPatientSearch() {
					@Override
					public void onNext(boolean doNext, PatientSelectionEvent patientSelectionEvent) {
						// The document list starts only after exactly one patient was found and
						// receives the fired PatientSelectionEvent; when doNext is false this
						// class does nothing more, leaving the reset event and dialog from
						// DLinkPatientSearch as the only reaction.
						if(doNext) {
							new DLinkDocumentList().deeplinkAction(queryParameters, deeplinkListener, createdPresenter, patientSelectionEvent);
						}
					}
				};
				// The parameter map, listener and presenter are passed on unchanged;
				// DLinkPatientSearch reads localPatientId and episodeId from the same map, e.g.
				// target=DocumentList&localPatientId=123&episodeId=9 selects patient 123 with
				// episode 9 before the list opens.
				dlinkPatientSearch.deeplinkAction(queryParameters, deeplinkListener, createdPresenter);
				
			} else if(target.equals("DocumentUpload")) {
				
				// if a single patient is found -> show document upload window 
				
				DLinkPatientSearch dlinkPatientSearch = new DLinkPatientSearch() {
					@Override
					public void onNext(boolean doNext, PatientSelectionEvent patientSelectionEvent) {
						// Same pattern as the document list branch, but the follow-up is
						// DLinkDocumentUpload, started only when doNext is true.
						if(doNext) {
							new DLinkDocumentUpload().deeplinkAction(queryParameters, deeplinkListener, createdPresenter, patientSelectionEvent);
						}
					}
				};
				dlinkPatientSearch.deeplinkAction(queryParameters, deeplinkListener, createdPresenter);
				
			} else {
				
				// An unknown target, or no target at all without dlinkDocument, ends the deeplink
				// without any action.
				deeplinkListener.onDeeplinkClose();
				
			}
		}
		
	}
	
}
