package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The RoleIDCode elements directly below an element of a DICOM audit message.
 */
public class RoleIdCodeList extends TypeList<RoleIdCodeType> {

	public RoleIdCodeList(Element parent) {
		super(parent, "RoleIDCode", RoleIdCodeType::new);
	}

}
