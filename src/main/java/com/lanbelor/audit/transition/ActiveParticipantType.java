/*
 * Reads one ActiveParticipant element of a DICOM audit message into final fields as soon as it is
 * constructed. Attributes come through Dom, which gives null for a missing attribute. The role
 * codes come from the element's own children.
 */
package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * An ActiveParticipant element of a DICOM audit message.
 */
public class ActiveParticipantType {

	private final String userID;
	/**
	 * Null when the AlternativeUserID attribute is absent, as with every string field here.
	 */
	private final String alternativeUserId;
	private final String userName;
	private final boolean userIsRequestor;
	private final String networkAccessPointId;
	private final int networkAccessTypeCode;
	private final RoleIdCodeList roleIdCodeList;

	public ActiveParticipantType(Element element) {
		userID = Dom.attribute(element, "UserID");
		alternativeUserId = Dom.attribute(element, "AlternativeUserID");
		userName = Dom.attribute(element, "UserName");
		// xs:boolean, "true" when the attribute is left out (the schema's default)
		String requestor = Dom.attribute(element, "UserIsRequestor");
		// Trims the value and then compares it exactly. For example, " 1 " gives true, while
		// "True", "yes" and "0" give false.
		userIsRequestor = requestor == null || requestor.trim().equals("true") || requestor.trim().equals("1");
		networkAccessPointId = Dom.attribute(element, "NetworkAccessPointID");
		// Gives 0 when the attribute is absent. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException, so construction fails.
		networkAccessTypeCode = Dom.intAttribute(element, "NetworkAccessPointTypeCode");
		// Built from this element's direct role code children; when it has none, the list is empty
		// rather than null.
		roleIdCodeList = new RoleIdCodeList(element);
	}

	public String getUserID() {
		return userID;
	}

	public String getAlternativeUserId() {
		return alternativeUserId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean userIsRequestor() {
		return userIsRequestor;
	}

	public String getNetworkAccessPointId() {
		return networkAccessPointId;
	}

	public int getNetworkAccessTypeCode() {
		return networkAccessTypeCode;
	}

	public RoleIdCodeList getRoleIdCodeList() {
		return roleIdCodeList;
	}

}
