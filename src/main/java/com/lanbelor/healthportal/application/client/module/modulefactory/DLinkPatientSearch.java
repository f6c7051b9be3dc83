/*
 * Looks up a single patient for a deeplink from its required localPatientId parameter, using an
 * asynchronous PDQ query in the login organisation's patient ID domain, and hands the outcome to a
 * subclass through onNext. Every completed query, successful or failed, fires a selection or reset
 * event on the shared event bus and then makes exactly one onNext call; a missing parameter stops
 * before any query. getValue holds the common rule for reading one query parameter.
 */
package com.lanbelor.healthportal.application.client.module.modulefactory;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.lanbelor.ehr.base.plugin.pdqconsumer.gwt.remoting.client.EhrRS_Pdq;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRq;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRsp;
import com.lanbelor.gwt.clientfactory.ClientFactory;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;
import com.lanbelor.gwt.material.rpc.EhrPortalCallback;
import com.lanbelor.gwt.material.window.SpiritContextWindow;
import com.lanbelor.gwt.module.intercommunication.client.events.patient.PatientSelectionEvent;
import com.lanbelor.gwt.module.intercommunication.client.events.patient.PatientSelectionResetEvent;
import com.lanbelor.gwt.module.modulefactory.DeeplinkListener;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.melvitro.cldtoehr.pat.EhrDomainClientDto;
import com.melvitro.cldtoehr.pat.EhrPIDClientDto;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;

import gwt.material.design.client.constants.IconType;
import gwt.material.design.client.ui.MaterialLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DLinkPatientSearch {

	protected SpiritGwtLogger logger = GWT.<ClientFactory> create(ClientFactory.class).getLogger();

	public void deeplinkAction(final Map<String, ArrayList<String>> queryParameters, final DeeplinkListener deeplinkListener, final Presenter<?, ?> createdPresenter) {

		final EventBus eventBus = GWT.<ClientFactory> create(ClientFactory.class).getEventBus();
		
		String localPatientId = null;
		try {
			// Required, so an absent key, an empty list, or a null or empty first value all throw
			// and land in the catch block, e.g. a bare localPatientId= with no value.
			localPatientId = getValue(queryParameters, "localPatientId", true);
		} catch(Exception e) {
			logger.error("", e);
			
			// missing parameter / error case
			eventBus.fireEvent(new PatientSelectionResetEvent());
			
			SpiritContextWindow scw = new SpiritContextWindow(IconType.REPORT_PROBLEM, "Fehlende Parameter", IconType.REPORT_PROBLEM, null);
			scw.addHeader("Keine gültigen Parameter zur Patientensuche vorhanden!");
			scw.addButtonClose(null, true, true);
			
			scw.open();
			
			// Returns without calling onNext, so on a missing parameter the subclass never
			// continues; only the reset event and the dialog report the problem.
			return;
		}

		// The domain comes from the logged-in user's organisation, not from the query parameters.
		String sourcePatientIDDomain = createdPresenter.getModule().getModuleManager().getUser().getLoginOrganisation().getSourcePatientIDDomain();

		final EhrDomainClientDto domain = new EhrDomainClientDto();
		// Without an organisation domain a fixed authority universal ID is used, so the request
		// always carries a domain.
		if(sourcePatientIDDomain==null) {
			logger.debug("deeplinkAction no patientIDDomain parameter, use 2.16.840.1.113883.6.2.7 (LPID)");
			domain.setAuthUniversalID("2.16.840.1.113883.6.2.7");
		} else {
			logger.debug("deeplinkAction patientIDDomain parameter " + sourcePatientIDDomain);
			domain.setAuthUniversalID(sourcePatientIDDomain);
		}
		
		// Only the PID list is set on the patient DTO, holding exactly one PID: the local ID in
		// the chosen domain.
		EhrPIDClientDto pid = new EhrPIDClientDto();
		pid.setPatientID(localPatientId);
		pid.setDomain(domain);

		ArrayList<EhrPIDClientDto> pids = new ArrayList<EhrPIDClientDto>();
		pids.add(pid);

		final EhrPatientClientDto patient = new EhrPatientClientDto();
		patient.setPid(pids);

		EhrPatientRq request = new EhrPatientRq();
		request.setRequestData(patient);

		// The loader is switched on before the asynchronous call, and both onSuccess and onFailure
		// switch it off as their first statement.
		MaterialLoader.progress(true);
		
		EhrRS_Pdq.Util.getInstance().queryForPatients(request, new EhrPortalCallback<EhrPatientRsp>(new AsyncCallback<EhrPatientRsp>() {

			@Override
			public void onSuccess(EhrPatientRsp result) {
				
				MaterialLoader.progress(false);
				
				List<EhrPatientClientDto> patients = result.getResponseData();
				if(patients.size()==0) {
					
					logger.debug("deeplinkAction no patient found!");

					// no patient found / error case
					eventBus.fireEvent(new PatientSelectionResetEvent());
					
					// The reset event goes out before onNext(false), so the previous selection is
					// cleared before the subclass is told not to continue.
					onNext(false, null);
					
					SpiritContextWindow scw = new SpiritContextWindow(IconType.REPORT_PROBLEM, "Kein Patient", IconType.REPORT_PROBLEM, null);
					scw.addHeader("Es konnte kein Patient gefunden werden!");
					scw.addButtonClose(null, true, true);
					
					scw.open();

				} else if(patients.size()==1) {
					
					// found patient
					logger.debug("deeplinkAction patient found: "+patients.get(0).getFamilyName());
					
					logger.debug("deeplinkAction fire PatientProvideEvent: " + patients.get(0));

					String episodeID = null;
					// episodeId is optional and read directly instead of through getValue, so an
					// empty first value stays an empty string rather than becoming null, e.g.
					// episodeId= gives episodeID "".
					if(queryParameters.get("episodeId")!=null) {
						episodeID = queryParameters.get("episodeId").get(0); 
					}
					
					PatientSelectionEvent patientSelectionEvent = new PatientSelectionEvent(patients.get(0), episodeID);
					// The event is fired on the bus before onNext receives the same instance, so
					// the follow-up step works with the patient that was just announced.
					eventBus.fireEvent(patientSelectionEvent);
					
					onNext(true, patientSelectionEvent);
					
				} else {

					// more than 1 patient found, should not happen / error case
					logger.debug("deeplinkAction more than 1 patient found what should i do?");
					
					eventBus.fireEvent(new PatientSelectionResetEvent());

					onNext(false, null);

					SpiritContextWindow scw = new SpiritContextWindow(IconType.REPORT_PROBLEM, "Mehrere Patienten", IconType.REPORT_PROBLEM, null);
					scw.addHeader("Es wurde mehr als 1 Patient gefunden!");
					scw.addSubHeader("Bitte wenden Sie sich an einen Administrator.");
					scw.addButtonClose(null, true, true);
					
					scw.open();

				}

			}

			@Override
			public void onFailure(Throwable caught) {
				
				MaterialLoader.progress(false);

				logger.error("PDQ failed", caught);
				
				eventBus.fireEvent(new PatientSelectionResetEvent());
				
				onNext(false, null);
				
				SpiritContextWindow scw = new SpiritContextWindow(IconType.REPORT_PROBLEM, "Kommunikationsproblem", IconType.REPORT_PROBLEM, null);
				scw.addHeader("Es ein Fehler bei der Patientensuche aufgetreten!");
				scw.addSubHeader("Bitte wenden Sie sich an einen Administrator.");
				scw.addButtonClose(null, true, true);
				
				scw.open();
			}
		}));
	
	}
	
	public abstract void onNext(boolean doNext, PatientSelectionEvent patientSelectionEvent);
	
	/**
	 * Wraps the static getValue: a null result throws when isRequired is true and is returned as
	 * null otherwise.
	 */
	private String getValue(Map<String, ArrayList<String>> queryParameters, String parameter, boolean isRequired) throws Exception {
		String value = getValue(queryParameters, parameter);
		if(value==null) {
			if(isRequired) {
				throw new Exception("No parameter "+parameter+" available!");
			} else {
				return null;
			}
		} else {
			return value;
		}
	}
	
	/**
	 * Returns the first value of a parameter, or null when the key is absent, its list is empty,
	 * or the first entry is null or empty; later entries are ignored, e.g. ["", "42"] yields null
	 * and ["42", "7"] yields "42".
	 */
	public static String getValue(Map<String, ArrayList<String>> queryParameters, String parameter) {
		List<String> value = queryParameters.get(parameter);
		if(value==null) {
			return null;
		}
		if(value.isEmpty()) {
			return null;
		}
		if(value.get(0)==null) {
			return null;
		} else if(value.get(0).isEmpty()) {
			return null;
		} else {
			return value.get(0);
		}
	}

}
