package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The EventTypeCode element of a DICOM audit message.
 */
public class EventTypeCodeType extends CodedElementType {

	public EventTypeCodeType(Element element) {
		super(element);
	}

}
