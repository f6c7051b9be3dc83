package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * An element of a DICOM audit message that holds only text.
 */
public class ElementTextType {

	private final String value;

	public ElementTextType(Element element) {
		value = element.getTextContent();
	}

	public String getValue() {
		return value;
	}

}
