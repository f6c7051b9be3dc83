package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The AuditSourceTypeCode elements directly below an element of a DICOM audit message.
 */
public class AuditSourceTypeCodeList extends TypeList<AuditSourceTypeCodeType> {

	public AuditSourceTypeCodeList(Element parent) {
		super(parent, "AuditSourceTypeCode", AuditSourceTypeCodeType::new);
	}

}
