package com.lanbelor.audit.transition;

import org.w3c.dom.Element;

/**
 * The ParticipantObjectIdentification elements directly below an element of a DICOM audit message.
 */
public class ParticipantObjectIdentificationList extends TypeList<ParticipantObjectIdentificationType> {

	public ParticipantObjectIdentificationList(Element parent) {
		super(parent, "ParticipantObjectIdentification", ParticipantObjectIdentificationType::new);
	}

}
