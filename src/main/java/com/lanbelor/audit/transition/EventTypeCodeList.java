package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The EventTypeCode elements directly below an element of a DICOM audit message.
 */
public class EventTypeCodeList extends TypeList<EventTypeCodeType> {

	public EventTypeCodeList(Element parent) {
		super(parent, "EventTypeCode", EventTypeCodeType::new);
	}

}
