package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * A ParticipantObjectDetail element: a type and its value, as written.
 */
public class ParticipantObjectDetailType {

	private final String type;
	private final String value;

	public ParticipantObjectDetailType(Element element) {
		type = Dom.attribute(element, "type");
		value = Dom.attribute(element, "value");
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

}
