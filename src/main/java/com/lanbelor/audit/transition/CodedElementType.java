package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * An element whose content is a coded value.
 */
public abstract class CodedElementType {

	private final CodedValueType values;

	CodedElementType(Element element) {
		values = new CodedValueType(element);
	}

	public CodedValueType getValues() {
		return values;
	}

}
