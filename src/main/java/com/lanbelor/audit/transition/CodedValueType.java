/*
 * Reads the three attributes of a DICOM coded value from one element. Each attribute is null when
 * it is absent.
 */
package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * A DICOM coded value: csd-code, codeSystemName and originalText.
 */
public class CodedValueType {

	private final String csd_code;
	private final String codeSystemName;
	private final String originalText;

	public CodedValueType(Element element) {
		// The XML attribute name has a hyphen, so its field and getter use csd_code in its place.
		csd_code = Dom.attribute(element, "csd-code");
		codeSystemName = Dom.attribute(element, "codeSystemName");
		originalText = Dom.attribute(element, "originalText");
	}

	public String getCsd_code() {
		return csd_code;
	}

	public String getCodeSystemName() {
		return codeSystemName;
	}

	public String getOriginalText() {
		return originalText;
	}

}
