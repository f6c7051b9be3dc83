package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The ParticipantObjectDetail elements directly below an element of a DICOM audit message.
 */
public class ParticipantObjectDetailList extends TypeList<ParticipantObjectDetailType> {

	public ParticipantObjectDetailList(Element parent) {
		super(parent, "ParticipantObjectDetail", ParticipantObjectDetailType::new);
	}

}
