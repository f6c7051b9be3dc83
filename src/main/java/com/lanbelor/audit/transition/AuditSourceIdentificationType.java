/*
 * Reads the AuditSourceIdentification element of a DICOM audit message. It takes two attributes
 * and the list of source type codes below it.
 */
package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The AuditSourceIdentification element of a DICOM audit message.
 */
public class AuditSourceIdentificationType {

	private final String auditSourceId;
	private final String auditEnterpriseSiteId;
	private final AuditSourceTypeCodeList auditSourceTypeCodeList;

	public AuditSourceIdentificationType(Element element) {
		// Null when the attribute is absent, since Dom.attribute returns null rather than an empty
		// string.
		auditSourceId = Dom.attribute(element, "AuditSourceID");
		auditEnterpriseSiteId = Dom.attribute(element, "AuditEnterpriseSiteID");
		// Built from this element's own AuditSourceTypeCode children, so a source may carry none
		// or several.
		auditSourceTypeCodeList = new AuditSourceTypeCodeList(element);
	}

	public String getAuditSourceId() {
		return auditSourceId;
	}

	public String getAuditEnterpriseSiteId() {
		return auditEnterpriseSiteId;
	}

	public AuditSourceTypeCodeList getAuditSourceTypeCodeList() {
		return auditSourceTypeCodeList;
	}

}
