package com.lanbelor.audit.transition;

import org.joda.time.DateTime;
import org.w3c.dom.Element;

/**
 * The EventIdentification element of a DICOM audit message.
 */
public class EventIdentificationType {

	private final String eventActionCode;
	private final DateTime eventDateTime;
	private final int eventOutcomeIndicator;
	private final EventIDType eventId;
	private final EventTypeCodeList eventTypeCodeList;

	/**
	 * @throws IllegalArgumentException When EventDateTime is not an ISO 8601 date and time or
	 *             EventOutcomeIndicator is not a number.
	 */
	public EventIdentificationType(Element element) {
		eventActionCode = Dom.attribute(element, "EventActionCode");
		String dateTime = Dom.attribute(element, "EventDateTime");
		eventDateTime = dateTime == null ? null : new DateTime(dateTime.trim());
		eventOutcomeIndicator = Dom.intAttribute(element, "EventOutcomeIndicator");
		Element id = Dom.child(element, "EventID");
		eventId = id == null ? null : new EventIDType(id);
		eventTypeCodeList = new EventTypeCodeList(element);
	}

	public String getEventActionCodes() {
		return eventActionCode;
	}

	/**
	 * @return The event time, or null when the element has none.
	 */
	public DateTime getEventDateTime() {
		return eventDateTime;
	}

	public int getEventOutcomeIndicator() {
		return eventOutcomeIndicator;
	}

	/**
	 * @return The EventID, or null when the element has none.
	 */
	public EventIDType getEventId() {
		return eventId;
	}

	public EventTypeCodeList getEventTypeCodeList() {
		return eventTypeCodeList;
	}

}
