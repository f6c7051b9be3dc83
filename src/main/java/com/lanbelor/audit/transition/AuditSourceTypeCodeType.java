package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The AuditSourceTypeCode element of a DICOM audit message.
 */
public class AuditSourceTypeCodeType extends CodedElementType {

	public AuditSourceTypeCodeType(Element element) {
		super(element);
	}

}
