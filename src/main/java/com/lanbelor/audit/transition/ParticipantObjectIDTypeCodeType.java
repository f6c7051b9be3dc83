package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The ParticipantObjectIDTypeCode element of a DICOM audit message.
 */
public class ParticipantObjectIDTypeCodeType extends CodedElementType {

	public ParticipantObjectIDTypeCodeType(Element element) {
		super(element);
	}

}
