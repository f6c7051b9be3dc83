/*
 * Reads a ParticipantObjectIdentification element of a DICOM audit message. Its code attributes
 * become ints, its other attributes stay strings, and its optional children are read only when
 * present. The details are kept as a list.
 */
package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * A ParticipantObjectIdentification element of a DICOM audit message.
 */
public class ParticipantObjectIdentificationType {

	private final String participantObjectID;
	private final int participantObjectTypeCode;
	private final int participantObjectTypeCodeRole;
	private final int participantObjectDataLifeCycle;
	private final String participantObjectSensitivity;
	private final ParticipantObjectIDTypeCodeType participantObjectIDTypeCode;
	private final ElementTextType participantObjectName;
	private final ElementTextType participantObjectQuery;
	private final ParticipantObjectDetailList participantObjectDetailList;

	public ParticipantObjectIdentificationType(Element element) {
		participantObjectID = Dom.attribute(element, "ParticipantObjectID");
		// Each of these three codes reads 0 when its attribute is missing. A non-numeric value
		// throws NumberFormatException while the element is read.
		participantObjectTypeCode = Dom.intAttribute(element, "ParticipantObjectTypeCode");
		participantObjectTypeCodeRole = Dom.intAttribute(element, "ParticipantObjectTypeCodeRole");
		participantObjectDataLifeCycle = Dom.intAttribute(element, "ParticipantObjectDataLifeCycle");
		participantObjectSensitivity = Dom.attribute(element, "ParticipantObjectSensitivity");
		Element idTypeCode = Dom.child(element, "ParticipantObjectIDTypeCode");
		// Dom.child returns only the first matching child, so a repeated
		// ParticipantObjectIDTypeCode keeps the first and ignores the rest.
		participantObjectIDTypeCode = idTypeCode == null ? null : new ParticipantObjectIDTypeCodeType(idTypeCode);
		Element name = Dom.child(element, "ParticipantObjectName");
		// getTextContent joins the text of all descendants, so any markup inside the name is lost
		// while its text is kept.
		participantObjectName = name == null ? null : new ElementTextType(name);
		Element query = Dom.child(element, "ParticipantObjectQuery");
		// Kept as written, without decoding; null when the element has no ParticipantObjectQuery
		// child.
		participantObjectQuery = query == null ? null : new ElementTextType(query);
		// Every ParticipantObjectDetail child is kept, in document order; the list is empty when
		// there are none.
		participantObjectDetailList = new ParticipantObjectDetailList(element);
	}

	public String getParticipantObjectID() {
		return participantObjectID;
	}

	public int getParticipantObjectTypeCode() {
		return participantObjectTypeCode;
	}

	public int getParticipantObjectTypeCodeRole() {
		return participantObjectTypeCodeRole;
	}

	public int getParticipantObjectDataLifeCycle() {
		return participantObjectDataLifeCycle;
	}

	public String getParticipantObjectSensistity() {
		return participantObjectSensitivity;
	}

	/**
	 * @return The ParticipantObjectIDTypeCode, or null when the element has none.
	 */
	public ParticipantObjectIDTypeCodeType getParticipantObjectIDTypeCode() {
		return participantObjectIDTypeCode;
	}

	/**
	 * @return The ParticipantObjectName, or null when the element has none.
	 */
	public ElementTextType getParticipantObjectName() {
		return participantObjectName;
	}

	/**
	 * @return The ParticipantObjectQuery (base64 text, as written), or null when the element has none.
	 */
	public ElementTextType getParticipantObjectQuery() {
		return participantObjectQuery;
	}

	public ParticipantObjectDetailList getParticipantObjectDetailList() {
		return participantObjectDetailList;
	}

}
