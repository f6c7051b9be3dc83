package com.lanbelor.audit.transition;

import java.util.List;

import org.opensaml.core.xml.AbstractXMLObject;
import org.opensaml.core.xml.XMLObject;
import org.w3c.dom.Element;

/**
 * A DICOM audit message (AuditMessage element), unmarshalled from its DOM.
 */
public class AuditMessageType extends AbstractXMLObject {

	private final EventIdentificationType eventIdentification;
	private final ActiveParticipantList activeParticipantList;
	private final AuditSourceIdentificationType auditSourceIdentification;
	private final ParticipantObjectIdentificationList participantObjectIdentificationList;

	/**
	 * @throws IllegalArgumentException When a date, time or number in the message cannot be read.
	 */
	public AuditMessageType(Element element) {
		super(element.getNamespaceURI(), element.getLocalName(), element.getPrefix());
		setDOM(element);
		Element event = Dom.child(element, "EventIdentification");
		eventIdentification = event == null ? null : new EventIdentificationType(event);
		activeParticipantList = new ActiveParticipantList(element);
		Element source = Dom.child(element, "AuditSourceIdentification");
		auditSourceIdentification = source == null ? null : new AuditSourceIdentificationType(source);
		participantObjectIdentificationList = new ParticipantObjectIdentificationList(element);
	}

	/**
	 * @return The EventIdentification, or null when the message has none.
	 */
	public EventIdentificationType getEventIdentification() {
		return eventIdentification;
	}

	public ActiveParticipantList getActiveParticipantList() {
		return activeParticipantList;
	}

	/**
	 * @return The AuditSourceIdentification, or null when the message has none.
	 */
	public AuditSourceIdentificationType getAuditSourceIdentification() {
		return auditSourceIdentification;
	}

	public ParticipantObjectIdentificationList getParticipantObjectIdentificationList() {
		return participantObjectIdentificationList;
	}

	/**
	 * The parts of the message are read into plain types, not into child XMLObjects.
	 */
	@Override
	public List<XMLObject> getOrderedChildren() {
		return null;
	}

}
