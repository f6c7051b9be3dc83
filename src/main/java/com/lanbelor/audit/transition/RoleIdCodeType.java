package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The RoleIDCode element of a DICOM audit message.
 */
public class RoleIdCodeType extends CodedElementType {

	public RoleIdCodeType(Element element) {
		super(element);
	}

}
