package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The ActiveParticipant elements directly below an element of a DICOM audit message.
 */
public class ActiveParticipantList extends TypeList<ActiveParticipantType> {

	public ActiveParticipantList(Element parent) {
		super(parent, "ActiveParticipant", ActiveParticipantType::new);
	}

}
