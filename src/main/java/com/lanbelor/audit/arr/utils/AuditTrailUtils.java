/*
 * Turns an audit trail received over syslog into a stored AuditTrail record. storeinDB drives the
 * whole path. It parses the XML text into a namespace-aware DOM, can check an enveloped signature
 * already in it, and can sign it. It then picks one of three readers to fill the entity, copies
 * the syslog header fields, records the serialized DOM and hands the record to an
 * AuditTrailManager. The manager is either injected through setManager or looked up through JNDI
 * on each call. OpenSAML is initialized once when the class loads, before the DICOM reader
 * unmarshals anything into an XMLObject.
 */
package com.lanbelor.audit.arr.utils;

import com.lanbelor.arr.db.AuditObject;
import com.lanbelor.arr.db.AuditPart;
import com.lanbelor.arr.db.AuditTrail;
import com.lanbelor.arr.db.interfaces.AuditTrailManager;
import com.lanbelor.audit.AuditLib;
import com.lanbelor.audit.abnf.parser.DecodedSyslogMessage;
import com.lanbelor.audit.transition.ActiveParticipantList;
import com.lanbelor.audit.transition.ActiveParticipantType;
import com.lanbelor.audit.transition.AuditMessageType;
import com.lanbelor.audit.transition.AuditSourceIdentificationType;
import com.lanbelor.audit.transition.AuditSourceTypeCodeList;
import com.lanbelor.audit.transition.AuditSourceTypeCodeType;
import com.lanbelor.audit.transition.CodedValueType;
import com.lanbelor.audit.transition.EventIDType;
import com.lanbelor.audit.transition.EventIdentificationType;
import com.lanbelor.audit.transition.EventTypeCodeList;
import com.lanbelor.audit.transition.EventTypeCodeType;
import com.lanbelor.audit.transition.ParticipantObjectDetailList;
import com.lanbelor.audit.transition.ParticipantObjectDetailType;
import com.lanbelor.audit.transition.ParticipantObjectIDTypeCodeType;
import com.lanbelor.audit.transition.ParticipantObjectIdentificationList;
import com.lanbelor.audit.transition.ParticipantObjectIdentificationType;
import com.lanbelor.audit.transition.RoleIdCodeList;
import com.lanbelor.audit.transition.RoleIdCodeType;
import com.lanbelor.security.signature.xml.XMLDigitalSignature;
import com.lanbelor.xml.writer.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.shibboleth.utilities.java.support.xml.BasicParserPool;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.joda.time.DateTime;
import org.opensaml.core.config.InitializationException;
import org.opensaml.core.config.InitializationService;
import org.opensaml.core.xml.XMLObject;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AuditTrailUtils {

	/**
	 * One serializer per instance, used only by formatXML. That method is reached only from the
	 * synchronized storeinDB, so calls on one instance do not overlap here.
	 */
	private XmlSerializer xml_serializer = new XmlSerializer(); 
	private Logger log = LogManager.getLogger(AuditTrailUtils.class);


	/**
	 * Manager used to store audits; when set, it is used instead of the one looked up via JNDI
	 */
	private AuditTrailManager manager;
	
	static {
		// Runs once, when the class is initialized. If OpenSAML initialization fails, the
		// RuntimeException escapes the static initializer, so loading the class fails and no
		// instance can be created.
		try {
			InitializationService.initialize();
		} catch (InitializationException e) {
			throw new RuntimeException(e);
		}
		
	}
	

	private Document signAudits(
			X509Certificate x509Certificate, 
			PrivateKey privateKey,
			Document auditDOM, String alg) throws Exception {
		// A new signer is built for each call, and the single certificate is wrapped as a
		// one-element chain. The result is whatever envelopedSignature returns for auditDOM.
		XMLDigitalSignature dsg = new XMLDigitalSignature();
		return dsg.envelopedSignature(new X509Certificate[]{x509Certificate}, 
				privateKey, auditDOM, alg);
	}



	/**
	 * Parses the received audit trail, optionally validates its signature and signs it,
	 * and stores it in the database.
	 */
	public synchronized void storeinDB(DecodedSyslogMessage d,
			boolean isrfc, boolean validateSignature,
			PrivateKey privateKey, X509Certificate x509Certificate, String alg) throws Exception {

		log.debug("Entering the storeinDB");
		// Any failure from here on, including Errors, reaches the catch below, is logged with the
		// sender's hostname and is rethrown unchanged. No partial record is inserted unless
		// insertAudit itself was reached.
		try {

			
				
				// A fresh parser pool is built on every call. Namespace awareness is set before
				// initialize() because the pool's settings are applied when it initializes.
				BasicParserPool pool = new BasicParserPool();
				if (!pool.isInitialized()) {
					log.debug("Pool is not initialized");
					pool.setNamespaceAware(true);
					pool.initialize();
				}
				// Logs the complete raw XML at debug level, so debug logs hold full audit
				// contents.
				log.debug("Trying to parse: " + d.getAuditTrail());
				// Malformed XML throws here, before any validation, signing or storage, and ends
				// up in the outer catch.
				Document auditDOM = pool.parse(new StringReader(d.getAuditTrail()));
				if (validateSignature) {
					
					log.debug("Validating the signature of the audit trail before storing");
					// A SignatureException is logged as a warning before rethrowing. Any other
					// failure from finding or validating the signature goes straight to the outer
					// catch without that warning.
					XMLDigitalSignature xml = new XMLDigitalSignature();
					try {
						Node signatureNode = xml.findSignatureAsDocument(auditDOM);
						xml.validate(signatureNode);
						log.debug("Signature is valid");
					} catch (SignatureException e) {
						log.warn("The signature validation has been requested, but the signature of the document is malformed (syntactically)",e);
						throw e;
					}
				}
				// Signing happens only when both the key and the certificate are given; alg is
				// passed through unchanged. It runs after validation, so when both are requested
				// the check sees the sender's signature, not this one.
				if (privateKey!=null && x509Certificate!=null ) {
					log.debug("Signing audit");
					signAudits(x509Certificate, privateKey, auditDOM, alg);
				}

				
				// Choosing the reader: an element named IHEYr4 anywhere in the document, root
				// included, selects the provisional reader, and isrfc is then ignored. Otherwise
				// isrfc true selects the ATNA reader and false the DICOM reader. For example, a
				// document containing IHEYr4 with isrfc true still goes to
				// fillAuditDtoProvisional.
				boolean rfc3881 = true;
				if (auditDOM.getElementsByTagName("IHEYr4").getLength()>0) rfc3881 = false;

				// Each branch assigns hib, and each reader either returns a new trail or throws,
				// so hib is non-null from here on.
				AuditTrail hib = null;
				if (rfc3881) {
					if (isrfc) {
						log.debug("Storing a pre-TFv12 audit trail using old DTO");
						hib = fillAuditDtoATNA(auditDOM);
					}
					else
					{
						log.debug("Storing new DICOM audit using hibernate");
						hib = fillAuditDtoDICOM(auditDOM);
					}

				} else {
					log.debug("Storing a very old audit provisional format");
					hib = fillAuditDtoProvisional(auditDOM);
				}
				
				// The lookup runs only when no manager has been set. A missing binding then aborts
				// the store before any syslog field is copied.
				Context ic = new InitialContext();
				// When a manager is set, obj stays null. It is only narrowed below under the same
				// manager==null test, so the null is never used.
				Object obj = manager==null ? ic.lookup("java:global/audit/audittrail") : null;
				
				
				// The syslog header fields are copied onto the entity after the reader has filled
				// the audit fields, so whichever reader ran, these values come from the syslog
				// envelope.
				hib.setSyslogAppname(d.getApplicationName());
				hib.setSyslogHostname(d.getHostname());
				hib.setSyslogMessageId(d.getMsgID());
				// d.getDate() must be non-null here. It is turned into epoch milliseconds through
				// toDate() and wrapped as a SQL Timestamp.
				hib.setSyslogTimeStamp(new Timestamp(d.getDate().toDate().getTime()));
				// Priority is optional. Without it the syslog priority stays unset, and when
				// present only its severity part is stored.
				if (d.getPriority()!=null)
					hib.setSyslogPriority(d.getPriority().getSeverity());
				hib.setSyslogProcId(d.getProcID());
				hib.setSyslogVersion(d.getVersion());
				// This runs after the reader, so for the provisional format it replaces the XML
				// that fillAuditDtoProvisional set through formatXML. The stored text is auditDOM
				// as it stands after the validation and signing steps.
				hib.setXml(dump(auditDOM));

				// An injected manager always takes precedence. Otherwise the JNDI object is
				// narrowed, which works like a cast but also suits remote stubs; an object of the
				// wrong type fails here.
				AuditTrailManager trailManager = null;
				if (manager==null)
					 trailManager = (AuditTrailManager) PortableRemoteObject.narrow(obj, AuditTrailManager.class);
				else
					trailManager = manager; 
				
				// Storing is the final step. The info log below is written only when insertAudit
				// returns normally.
				trailManager.insertAudit(hib);
				
				
				log.info("Stored Audit Trail in the database. Received from: "+d.getHostname()
						+ " application: "+d.getApplicationName()+ 
						" MSGID: "+d.getMsgID());

			

		} catch (Throwable e) {
			// The original Throwable is rethrown after logging, so the caller decides how to
			// react. The log gives both the message and the stack trace.
			log.error( "Warning! Audit Trail (received from: "+d.getHostname()+ " ) Not Stored in Database because of: "+
					e.getMessage(),e);
			throw e;
		}
		
	}

	
	private String dump(Document auditDOM) throws TransformerException {

		// newTransformer() without a stylesheet gives an identity transform that copies the DOM to
		// the byte stream unchanged.
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		DOMSource source = new DOMSource(auditDOM);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StreamResult result = new StreamResult(baos);
		transformer.transform(source, result);
		byte[] file = baos.toByteArray();
		// The bytes are decoded as UTF-8, which is the default output encoding of the identity
		// transformer's XML method, so non-ASCII text round-trips.
		return new String(file, StandardCharsets.UTF_8);
	}


	/**
	 * TFv12+
	 */
	public AuditTrail fillAuditDtoDICOM(Document doc){
		// Use the DICOM toolbox
		
		try {
		
		AuditTrail trail = new AuditTrail();
		
		LinkedList<AuditPart> apList = new LinkedList<AuditPart>();
		LinkedList<AuditObject> aoList = new LinkedList<AuditObject>();
		
		// Unmarshals the whole document into the audit object model. An UnmarshallingException is
		// turned into IllegalArgumentException in the catch at the end, and so is a result that is
		// not an AuditMessageType, so callers see one exception type for unreadable input.
		XMLObject object = AuditLib.fromElement(doc);
		
		// it is an audit trail
		if (object instanceof AuditMessageType) {
			
			AuditMessageType audit = (AuditMessageType)object;
		
				
				EventIdentificationType eventIdentification = audit.getEventIdentification();
				// Event identification is optional. When it is absent, every event field on the
				// trail stays unset, but participants and objects are still read.
				if (eventIdentification!=null) {
						
					
					String eventActionCode = eventIdentification.getEventActionCodes();
					trail.setEventActionCode(eventActionCode);
	
					DateTime eventDateTime = eventIdentification.getEventDateTime();
					// The event date-time must be present whenever event identification is. It is
					// stored as a millisecond Timestamp.
					trail.setEventDateTime(new Timestamp(eventDateTime.toDate().getTime()));
					int eventOutcomeIndicator = eventIdentification.getEventOutcomeIndicator();
					trail.setEventOutcomeIndicator(String.valueOf(eventOutcomeIndicator));
					
					// The outcome is stored as decimal text, and any nonzero value marks a
					// failure. For example, 4 is stored as "4" with failure true, while 0 is
					// stored as "0" with failure false.
					if (eventOutcomeIndicator==0)
						trail.setFailure(false);
					else
						trail.setFailure(true);
					
					
					EventIDType eventID = eventIdentification.getEventId();
					if (eventID!=null) {
					// The coded value maps csd_code to the code, codeSystemName to the system name
					// and originalText to the description. Unlike the ATNA reader, no separate
					// code system value is stored.
					CodedValueType eventIDcodeValues = eventID.getValues();
					String eventIDCode = eventIDcodeValues.getCsd_code();
					trail.setEventIDCode(eventIDCode);
					String eventIDCodeSysteName = eventIDcodeValues.getCodeSystemName();
					trail.setEventIDCodeSystemName(eventIDCodeSysteName);
					String eventIDDisplayName = eventIDcodeValues.getOriginalText();
					trail.setEventIDDescription(eventIDDisplayName);
					}
					EventTypeCodeList eventTypeCodeList = eventIdentification.getEventTypeCodeList();
					if (eventTypeCodeList!=null) {
					// A null list and an empty list both skip this block. Only the first event
					// type code is kept, and any further ones are ignored.
					if (eventTypeCodeList.getSize()>0) {
						EventTypeCodeType eventTypeCode = eventTypeCodeList.get(0);
						String eventTypeCodecode = eventTypeCode.getValues().getCsd_code();
						trail.setEventTypeCode(eventTypeCodecode);
						String eventTypeCodecodeSystemName = eventTypeCode.getValues().getCodeSystemName();
						trail.setEventTypeCodeSystemName(eventTypeCodecodeSystemName);
						String eventTypeCodeDisplayName = eventTypeCode.getValues().getOriginalText();
						trail.setEventTypeDescription(eventTypeCodeDisplayName);
					}
					}
						
				}

				AuditSourceIdentificationType auditSourceIdentification =	audit.getAuditSourceIdentification();
				if (auditSourceIdentification!=null) {
					
					
					String auditSourceID = auditSourceIdentification.getAuditSourceId();
					trail.setAuditSourceID(auditSourceID);
					String auditEnterpriseID = auditSourceIdentification.getAuditEnterpriseSiteId();
					trail.setAuditEnterpriseSiteID(auditEnterpriseID);
					AuditSourceTypeCodeList auditSourceTypeCodeList = auditSourceIdentification.getAuditSourceTypeCodeList();
					// The type code list is used without a null check. Only its first entry is
					// read, and its three fields are copied only when that entry has coded values.
					if (auditSourceTypeCodeList.getSize()>=1) {
						AuditSourceTypeCodeType auditSourceTypeCode = auditSourceTypeCodeList.get(0);
						CodedValueType values = auditSourceTypeCode.getValues();
						if (values!=null) {
						trail.setAuditSourceTypeCode(values.getCsd_code());
						trail.setAuditSourceTypeCodeSystemName(values.getCodeSystemName());
						trail.setAuditSourceTypeCodeDescription(values.getOriginalText());
						}
					}
			}
				
				ActiveParticipantList activeParticipantList = audit.getActiveParticipantList();
				// Builds one AuditPart per active participant, in list order. Each participant's
				// fields are copied one to one.
				for (int i = 0; i < activeParticipantList.getSize(); i++) {
					
					AuditPart ap = new AuditPart();
				
					ActiveParticipantType activeParticipant = activeParticipantList.get(i);
					
					String userID = activeParticipant.getUserID();
					ap.setUserID(userID);
	
					String alternativeUserID = activeParticipant.getAlternativeUserId();
					ap.setAlternateUserID(alternativeUserID);
	
					String userName = activeParticipant.getUserName();
					ap.setUserName(userName);
					
					boolean userIsRequestor = activeParticipant.userIsRequestor();
					ap.setUserIsRequestor(userIsRequestor);
					
					String networkAccessPointID = activeParticipant.getNetworkAccessPointId();
					ap.setNetworkAccessPointID(networkAccessPointID);
					
					int networkAccessPointTypeCode = activeParticipant.getNetworkAccessTypeCode();
					// The numeric network access point type code is stored as decimal text, for
					// example 2 becomes "2".
					ap.setNetworkAccessPointTypeCode(String.valueOf(networkAccessPointTypeCode));
					
					
					RoleIdCodeList roleIdCodeList = activeParticipant.getRoleIdCodeList();
					if (roleIdCodeList!=null) {
					// As with event types, only the first role ID code of a participant is stored.
					if (roleIdCodeList.getSize()>0) {
						RoleIdCodeType roleIDCode = roleIdCodeList.get(0);
						String roleIdCode = roleIDCode.getValues().getCsd_code();
						ap.setRoleIDCode(roleIdCode);
						
						String roleIdCodeSystemName = roleIDCode.getValues().getCodeSystemName();
						ap.setRoleIDCodeSystemName(roleIdCodeSystemName);
						
						String roleIdDisplayName = roleIDCode.getValues().getOriginalText();
						ap.setRoleIDDescription(roleIdDisplayName);
						
					}
					}
					
					apList.add(ap);
				}
				
				
				// The participant list is attached once, after all participants are built. An
				// empty list is attached when there are none.
				trail.setActiveParticipants(apList);
						
				
			ParticipantObjectIdentificationList participantObjectIdentificationList =	audit.getParticipantObjectIdentificationList();
				// Builds one AuditObject per participant object, in order. The integer codes below
				// are stored as decimal strings.
				for (int i = 0; i < participantObjectIdentificationList.getSize(); i++) {
					
					
					AuditObject po = new AuditObject();
					ParticipantObjectIdentificationType participantObjectIdentification = participantObjectIdentificationList.get(i);
			
					String participantObjectID = participantObjectIdentification.getParticipantObjectID();
					po.setParticipantObjectID(participantObjectID);
	
					int participantObjectTypeCode = participantObjectIdentification.getParticipantObjectTypeCode();
					po.setParticipantObjectTypeCode(String.valueOf(participantObjectTypeCode));
	
					int participantObjectTypeCodeRole = participantObjectIdentification.getParticipantObjectTypeCodeRole();
					po.setParticipantObjectTypeCodeRole(String.valueOf(participantObjectTypeCodeRole));
				
					int participantObjectDataLifeCycle = participantObjectIdentification.getParticipantObjectDataLifeCycle();
					po.setParticipantObjectDataLifeCycle(String.valueOf(participantObjectDataLifeCycle));
					
					String participantObjectSensitivity = participantObjectIdentification.getParticipantObjectSensistity();
					po.setParticipantObjectSensitivity(participantObjectSensitivity);
					
					ParticipantObjectIDTypeCodeType participantObjectIdTypeCode = participantObjectIdentification.getParticipantObjectIDTypeCode();
					// The ID type code fields are copied only when both the type code and its
					// coded values exist. Otherwise they stay unset.
					if (participantObjectIdTypeCode!=null && participantObjectIdTypeCode.getValues()!=null) {
					String participantObjectIDTypeCodecode = participantObjectIdTypeCode.getValues().getCsd_code();
					po.setParticipantObjectIDTypeCode(participantObjectIDTypeCodecode);
					String participantObjectIDTypeCodecodeSystemName = participantObjectIdTypeCode.getValues().getCodeSystemName();
					po.setParticipantObjectIDTypeCodeSystemName(participantObjectIDTypeCodecodeSystemName);
					String participantObjectIDTypeCodedisplayName = participantObjectIdTypeCode.getValues().getOriginalText();
					po.setParticipantObjectIDTypeDescription(participantObjectIDTypeCodedisplayName);
					}
					
					// Name and query are optional child elements. Only their text value is stored,
					// and only when the element is present.
					if (participantObjectIdentification.getParticipantObjectName()!=null) {
						String participantObjectName = participantObjectIdentification.getParticipantObjectName().getValue();
						po.setParticipantObjectName(participantObjectName);
					}
						
					
					if (participantObjectIdentification.getParticipantObjectQuery()!=null) {
						String participantObjectQuery = participantObjectIdentification.getParticipantObjectQuery().getValue();
						po.setParticipantObjectQuery(participantObjectQuery);
						
					}
						
					ParticipantObjectDetailList participantObjectDetail = participantObjectIdentification.getParticipantObjectDetailList();
					// The first detail fills DetailType and DetailValue. A second one fills the
					// "1" fields, each only when non-null. A third or later detail is dropped, so
					// three details store just the first two.
					if (participantObjectDetail.getSize()>=1) {
						ParticipantObjectDetailType participantObjectDetailType = participantObjectDetail.get(0);
						String type = participantObjectDetailType.getType();
						po.setParticipantObjectDetailType(type);
						String value = participantObjectDetailType.getValue();
						po.setParticipantObjectDetailValue(value);
					}
					
					if (participantObjectDetail.getSize()>=2) {
						ParticipantObjectDetailType participantObjectDetailType = participantObjectDetail.get(1);
						String type = participantObjectDetailType.getType();
						if (type!=null)
						po.setParticipantObjectDetailType1(type);
						String value = participantObjectDetailType.getValue();
						if (value!=null)
						po.setParticipantObjectDetailValue1(value);
					}
					
					aoList.add(po);

				}

				trail.setParticipantObjectIDs(aoList);
	
		
		
		// The trail carries event, source, participant and object data but not the XML, which
		// storeinDB sets afterwards.
		return trail;
		} else
			throw new IllegalArgumentException("The marshalled object is not part of Audit Trails"); 
	
		} catch (UnmarshallingException e) {
			
			// The unmarshalling error is logged with its stack trace and rethrown as
			// IllegalArgumentException, the same type used for non-audit objects above.
			log.error("Unmarshallin error: "+e.getMessage(),e);
			
			throw new IllegalArgumentException(e); 
		} 
		
		
	}
	
	

	
	/**
	 * Only in TFv11
	 */
	private AuditTrail fillAuditDtoATNA(Document doc){
		// Reads the RFC 3881 layout straight from DOM elements and attributes, with no object
		// model.
		AuditTrail trail = new AuditTrail();
		
		LinkedList<AuditPart> apList = new LinkedList<AuditPart>();
		LinkedList<AuditObject> aoList = new LinkedList<AuditObject>();
		
		// getElementsByTagName searches the whole document by name, in document order, ignoring
		// namespaces. Only the first match is used, so a nested or repeated EventIdentification is
		// ignored.
		NodeList eventIdentificationList = doc.getElementsByTagName("EventIdentification");
		if(eventIdentificationList.getLength()>0) {
			
			Element eventIdentification = (Element)eventIdentificationList.item(0);
			
			// A missing attribute comes back from getAttribute as an empty string, not null, so
			// setters here receive "" for absent values.
			String eventActionCode = eventIdentification.getAttribute("EventActionCode");
			trail.setEventActionCode(eventActionCode);

			String eventDateTime = eventIdentification.getAttribute("EventDateTime");
			Date date = null;
			try {
				log.debug("\nReading date:" + eventDateTime);
				// Parses the xsd:dateTime lexical form. Any failure, including the empty string
				// from a missing attribute, falls back to the current time, so the stored event
				// time becomes the processing time.
				XMLGregorianCalendar xgc = DatatypeFactory.newInstance().newXMLGregorianCalendar(eventDateTime);
				date = xgc.toGregorianCalendar().getTime();
				
				} catch (Exception e) {
					date = new Date();
					log.debug("\nReading date error:" + e.getMessage());
				}
			
			log.debug("\nSetting date:" + date);
			
			trail.setEventDateTime(new Timestamp(date.getTime()));

			String eventOutcomeIndicator = eventIdentification.getAttribute("EventOutcomeIndicator");
			trail.setEventOutcomeIndicator(eventOutcomeIndicator);
			// getAttribute never returns null, so the null test never decides anything. Only the
			// exact text "0" means success, so a missing attribute ("") or "00" counts as failure.
			if (eventOutcomeIndicator!=null && eventOutcomeIndicator.equals("0"))
			    trail.setFailure(false);
			else
				trail.setFailure(true);
			
			// EventID and EventTypeCode are searched only inside the chosen EventIdentification
			// element. In each case the first match wins.
			NodeList eventIDList = eventIdentification.getElementsByTagName("EventID");
			if(eventIDList.getLength()>0) {
				Element eventID = (Element)eventIDList.item(0);
				String eventIDcode = eventID.getAttribute("code");
				trail.setEventIDCode(eventIDcode);
				String eventIDcodeSystem = eventID.getAttribute("codeSystem");
				// This reader also stores the codeSystem attribute, which the DICOM reader leaves
				// unset.
				trail.setEventIDCodeSystem(eventIDcodeSystem);
				String eventIDcodeSystemName = eventID.getAttribute("codeSystemName");
				trail.setEventIDCodeSystemName(eventIDcodeSystemName);
				String eventIDdisplayName = eventID.getAttribute("displayName");
				trail.setEventIDDescription(eventIDdisplayName);
			}
			
			NodeList eventTypeCodeList = eventIdentification.getElementsByTagName("EventTypeCode");
			if(eventTypeCodeList.getLength()>0) {
				Element eventTypeCode = (Element)eventTypeCodeList.item(0);
				String eventTypeCodecode = eventTypeCode.getAttribute("code");
				trail.setEventTypeCode(eventTypeCodecode);
				String eventTypeCodecodeSystem = eventTypeCode.getAttribute("codeSystem");
				trail.setEventTypeCodeSystem(eventTypeCodecodeSystem);
				String eventTypeCodecodeSystemName = eventTypeCode.getAttribute("codeSystemName");
				trail.setEventTypeCodeSystemName(eventTypeCodecodeSystemName);
				String eventTypeCodedisplayName = eventTypeCode.getAttribute("displayName");
				trail.setEventTypeDescription(eventTypeCodedisplayName);
			}
				
		}

		NodeList auditSourceIdentificationList = doc.getElementsByTagName("AuditSourceIdentification");
		if(auditSourceIdentificationList.getLength()>0) {
			Element auditSourceIdentification = (Element)auditSourceIdentificationList.item(0);
			
			String auditSourceID = auditSourceIdentification.getAttribute("AuditSourceID");
			trail.setAuditSourceID(auditSourceID);
			String auditEnterpriseSiteID = auditSourceIdentification.getAttribute("AuditEnterpriseSiteID");
			trail.setAuditEnterpriseSiteID(auditEnterpriseSiteID);
			
			NodeList auditSourceTypeCodeList = auditSourceIdentification.getElementsByTagName("AuditSourceTypeCode");
			if(auditSourceTypeCodeList.getLength()>0) {
				Element auditSourceTypeCode= (Element)auditSourceTypeCodeList.item(0);
				
				String auditSourceTypeCodecode = auditSourceTypeCode.getAttribute("code");
				trail.setAuditSourceTypeCode(auditSourceTypeCodecode);
				String auditSourceTypeCodecodeSystem = auditSourceTypeCode.getAttribute("codeSystem");
				trail.setAuditSourceTypeCodeSystem(auditSourceTypeCodecodeSystem);
				String auditSourceTypeCodecodeSystemName = auditSourceTypeCode.getAttribute("codeSystemName");
				trail.setAuditSourceTypeCodeSystemName(auditSourceTypeCodecodeSystemName);
				String auditSourceTypeCodedisplayName = auditSourceTypeCode.getAttribute("displayName");
				trail.setAuditSourceTypeCodeDescription(auditSourceTypeCodedisplayName);
			}
		}

		// Every ActiveParticipant element anywhere in the document becomes one AuditPart, in
		// document order.
		NodeList activeParticipantList = doc.getElementsByTagName("ActiveParticipant");
		for(int i=0; i<activeParticipantList.getLength();i++) {
			
			AuditPart participant = new AuditPart();
			
			Element activeParticipant = (Element)activeParticipantList.item(i);
			
			String userID = activeParticipant.getAttribute("UserID");
			participant.setUserID(userID);

			String alternativeUserID = activeParticipant.getAttribute("AlternativeUserID");
			participant.setAlternateUserID(alternativeUserID);

			String userName = activeParticipant.getAttribute("UserName");
			participant.setUserName(userName);
			
			String userIsRequestor = activeParticipant.getAttribute("UserIsRequestor");
			// The requestor flag is compared case-insensitively against "TRUE". For example,
			// "True" gives true, while "1" or a missing attribute ("") gives false.
			participant.setUserIsRequestor(new Boolean(userIsRequestor.toUpperCase().equals("TRUE")));
			
			String networkAccessPointID = activeParticipant.getAttribute("NetworkAccessPointID");
			participant.setNetworkAccessPointID(networkAccessPointID);
			
			String networkAccessPointTypeCode = activeParticipant.getAttribute("NetworkAccessPointTypeCode");
			// Stored exactly as the attribute text, with no numeric parsing, unlike the DICOM
			// reader.
			participant.setNetworkAccessPointTypeCode(networkAccessPointTypeCode);
			
			// The search runs only inside this participant's subtree, so role codes of other
			// participants are not picked up.
			NodeList roleIDCodeList = activeParticipant.getElementsByTagName("RoleIDCode");
			if(roleIDCodeList.getLength()>0) {
				Element roleIDCode = (Element)roleIDCodeList.item(0);
				
				String roleIDCodecode = roleIDCode.getAttribute("code");
				participant.setRoleIDCode(roleIDCodecode);
				String roleIDCodecodeSystem = roleIDCode.getAttribute("codeSystem");
				participant.setRoleIDCodeSystem(roleIDCodecodeSystem);
				String roleIDCodecodeSystemName = roleIDCode.getAttribute("codeSystemName");
				participant.setRoleIDCodeSystemName(roleIDCodecodeSystemName);
				String roleIDCodedisplayName = roleIDCode.getAttribute("displayName");
				participant.setRoleIDDescription(roleIDCodedisplayName);
			}
			apList.add(participant);
		}
		
		trail.setActiveParticipants(apList);
				

		// Every ParticipantObjectIdentification element anywhere in the document becomes one
		// AuditObject. Its plain attributes are copied as raw text.
		NodeList participantObjectIdentificationList = doc.getElementsByTagName("ParticipantObjectIdentification");
		for(int i=0; i<participantObjectIdentificationList.getLength();i++) {
			
			AuditObject object = new AuditObject();
			
			Element  participantObjectIdentification = (Element)participantObjectIdentificationList.item(i);
			
			String participantObjectID = participantObjectIdentification.getAttribute("ParticipantObjectID");
			object.setParticipantObjectID(participantObjectID);

			String participantObjectTypeCode = participantObjectIdentification.getAttribute("ParticipantObjectTypeCode");
			object.setParticipantObjectTypeCode(participantObjectTypeCode);

			String participantObjectTypeCodeRole = participantObjectIdentification.getAttribute("ParticipantObjectTypeCodeRole");
			object.setParticipantObjectTypeCodeRole(participantObjectTypeCodeRole);
		
			String participantObjectDataLifeCycle = participantObjectIdentification.getAttribute("ParticipantObjectDataLifeCycle");
			object.setParticipantObjectDataLifeCycle(participantObjectDataLifeCycle);
			
			String participantObjectSensitivity = participantObjectIdentification.getAttribute("ParticipantObjectSensitivity");
			object.setParticipantObjectSensitivity(participantObjectSensitivity);

			NodeList participantObjectIDTypeCodeList = participantObjectIdentification.getElementsByTagName("ParticipantObjectIDTypeCode");
			if(participantObjectIDTypeCodeList.getLength()>0) {
				Element participantObjectIDTypeCode = (Element)participantObjectIDTypeCodeList.item(0);
				
				String participantObjectIDTypeCodecode = participantObjectIDTypeCode.getAttribute("code");
				object.setParticipantObjectIDTypeCode(participantObjectIDTypeCodecode);
				String participantObjectIDTypeCodecodeSystem = participantObjectIDTypeCode.getAttribute("codeSystem");
				object.setParticipantObjectIDTypeCodeSystem(participantObjectIDTypeCodecodeSystem);
				String participantObjectIDTypeCodecodeSystemName = participantObjectIDTypeCode.getAttribute("codeSystemName");
				object.setParticipantObjectIDTypeCodeSystemName(participantObjectIDTypeCodecodeSystemName);
				String participantObjectIDTypeCodedisplayName = participantObjectIDTypeCode.getAttribute("displayName");
				object.setParticipantObjectIDTypeDescription(participantObjectIDTypeCodedisplayName);
			}

			NodeList participantObjectNameList = participantObjectIdentification.getElementsByTagName("ParticipantObjectName");
			if(participantObjectNameList.getLength()>0) {
				// Only the first child node's value is stored. When that child is text, this is
				// the name text; when it is an element, getNodeValue returns null. An empty
				// element has no child and is skipped.
				if (participantObjectNameList.item(0).getFirstChild()!=null) {

					Node participantObjectName = participantObjectNameList.item(0).getFirstChild();
					object.setParticipantObjectName(participantObjectName.getNodeValue());
				}
			}
			
			NodeList participantObjectQueryList = participantObjectIdentification.getElementsByTagName("ParticipantObjectQuery");
			if(participantObjectQueryList.getLength()>0) {
				if (participantObjectQueryList.item(0).getFirstChild()!=null) {

					Node participantObjectQuery = participantObjectQueryList.item(0).getFirstChild();
					object.setParticipantObjectQuery(participantObjectQuery.getNodeValue());
				}
			}
			
			// Only the first detail is read. The "1" detail fields that the DICOM reader can fill
			// stay unset here.
			NodeList participantObjectDetailList = participantObjectIdentification.getElementsByTagName("ParticipantObjectDetail");
			if(participantObjectDetailList.getLength()>0) {
				Element participantObjectDetail = (Element)participantObjectDetailList.item(0);
				
				String type = participantObjectDetail.getAttribute("type");
				object.setParticipantObjectDetailType(type);
				
				String value = participantObjectDetail.getAttribute("value");
				object.setParticipantObjectDetailValue(value);

			}
			
			aoList.add(object);
		}

		// The object list is attached even when empty, as with participants.
		trail.setParticipantObjectIDs(aoList);
		return trail;
	}

	/**
	 * Stores a generic XML document, without reading any audit fields from it.
	 * @throws IOException 
	 */
	private AuditTrail fillAuditDtoProvisional(Document doc) throws IOException {
		// No audit fields are read from the document. The trail gets only its XML text and a time.
		AuditTrail trail = new AuditTrail();
		
		trail.setXml(formatXML(doc));
		
		// There is no event time to read in this format, so the current time at processing is
		// used.
		trail.setEventDateTime(new Timestamp(new java.util.Date().getTime()));
		
		return trail;
		
	}

	/**
	 * Serializes the document without indenting through the shared instance serializer, into an
	 * in-memory buffer whose text is returned.
	 */
	private String formatXML(Document doc) throws IOException {
		StringWriter writer = new StringWriter();
		OutputFormat of = new OutputFormat();
		of.setIndenting(false);
        
        xml_serializer.serialize(doc, writer, of);
        
		return writer.getBuffer().toString();
	}


	public void setManager(AuditTrailManager manager) {
		// A non-null manager makes storeinDB skip the JNDI lookup and store through it. Setting
		// null brings back the lookup on the next call.
		this.manager = manager;
	}

	

}
