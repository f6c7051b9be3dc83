package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The EventID element of a DICOM audit message.
 */
public class EventIDType extends CodedElementType {

	public EventIDType(Element element) {
		super(element);
	}

}
