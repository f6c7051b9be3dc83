/*
 * Holds one stored audit trail as a row of audit_trail: the event, the audit source, the syslog
 * header fields and the whole message XML. Its active participants and participant objects live in
 * audit_part and audit_object. Both lists cascade every operation, so persisting the trail also
 * inserts their rows, and Hibernate fills each child's audit_trail_id join column. The class has
 * setters only, and JPA reads its fields directly.
 */
package com.lanbelor.arr.db;

import java.sql.Timestamp;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

/**
 * One stored audit trail: the event, its source, the syslog header it came with and its XML. Its
 * active participants and participant objects are stored as rows of their own, joined by
 * audit_trail_id.
 */
@Entity
@Table(name = "audit_trail")
public class AuditTrail {

	/**
	 * Taken from the identity column when the trail is inserted; until then it is null, and so is
	 * the audit_trail_id that the child rows receive.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String eventActionCode;
	/**
	 * Stored as a java.sql.Timestamp, which keeps no time zone of its own.
	 */
	private Timestamp eventDateTime;
	private String eventOutcomeIndicator;
	/**
	 * A primitive, so it reads false unless setFailure is called; it is stored beside
	 * eventOutcomeIndicator, not derived from it here.
	 */
	private boolean failure;

	private String eventIDCode;
	private String eventIDCodeSystem;
	private String eventIDCodeSystemName;
	private String eventIDDescription;

	private String eventTypeCode;
	private String eventTypeCodeSystem;
	private String eventTypeCodeSystemName;
	private String eventTypeDescription;

	private String auditSourceID;
	private String auditEnterpriseSiteID;
	private String auditSourceTypeCode;
	private String auditSourceTypeCodeSystem;
	private String auditSourceTypeCodeSystemName;
	private String auditSourceTypeCodeDescription;

	/**
	 * A text column, so the full message XML fits however long it is.
	 */
	@Column(columnDefinition = "text")
	private String xml;

	private String syslogAppname;
	private String syslogHostname;
	private String syslogMessageId;
	private Timestamp syslogTimeStamp;
	/**
	 * Declared as Integer, so the column stays null when setSyslogPriority is never called, even
	 * though the setter takes an int.
	 */
	private Integer syslogPriority;
	private String syslogProcId;
	/**
	 * Also an Integer, so it is null until setSyslogVersion is called.
	 */
	private Integer syslogVersion;

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "audit_trail_id")
	private List<AuditPart> activeParticipants;

	/**
	 * Works the same way as activeParticipants, but for AuditObject rows; the same join column
	 * name, audit_trail_id, is used in audit_object.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "audit_trail_id")
	private List<AuditObject> participantObjectIDs;

	public void setEventActionCode(String eventActionCode) {
		this.eventActionCode = eventActionCode;
	}

	public void setEventDateTime(Timestamp eventDateTime) {
		this.eventDateTime = eventDateTime;
	}

	public void setEventOutcomeIndicator(String eventOutcomeIndicator) {
		this.eventOutcomeIndicator = eventOutcomeIndicator;
	}

	public void setFailure(boolean failure) {
		this.failure = failure;
	}

	public void setEventIDCode(String eventIDCode) {
		this.eventIDCode = eventIDCode;
	}

	public void setEventIDCodeSystem(String eventIDCodeSystem) {
		this.eventIDCodeSystem = eventIDCodeSystem;
	}

	public void setEventIDCodeSystemName(String eventIDCodeSystemName) {
		this.eventIDCodeSystemName = eventIDCodeSystemName;
	}

	public void setEventIDDescription(String eventIDDescription) {
		this.eventIDDescription = eventIDDescription;
	}

	public void setEventTypeCode(String eventTypeCode) {
		this.eventTypeCode = eventTypeCode;
	}

	public void setEventTypeCodeSystem(String eventTypeCodeSystem) {
		this.eventTypeCodeSystem = eventTypeCodeSystem;
	}

	public void setEventTypeCodeSystemName(String eventTypeCodeSystemName) {
		this.eventTypeCodeSystemName = eventTypeCodeSystemName;
	}

	public void setEventTypeDescription(String eventTypeDescription) {
		this.eventTypeDescription = eventTypeDescription;
	}

	public void setAuditSourceID(String auditSourceID) {
		this.auditSourceID = auditSourceID;
	}

	public void setAuditEnterpriseSiteID(String auditEnterpriseSiteID) {
		this.auditEnterpriseSiteID = auditEnterpriseSiteID;
	}

	public void setAuditSourceTypeCode(String auditSourceTypeCode) {
		this.auditSourceTypeCode = auditSourceTypeCode;
	}

	public void setAuditSourceTypeCodeSystem(String auditSourceTypeCodeSystem) {
		this.auditSourceTypeCodeSystem = auditSourceTypeCodeSystem;
	}

	public void setAuditSourceTypeCodeSystemName(String auditSourceTypeCodeSystemName) {
		this.auditSourceTypeCodeSystemName = auditSourceTypeCodeSystemName;
	}

	public void setAuditSourceTypeCodeDescription(String auditSourceTypeCodeDescription) {
		this.auditSourceTypeCodeDescription = auditSourceTypeCodeDescription;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public void setSyslogAppname(String syslogAppname) {
		this.syslogAppname = syslogAppname;
	}

	public void setSyslogHostname(String syslogHostname) {
		this.syslogHostname = syslogHostname;
	}

	public void setSyslogMessageId(String syslogMessageId) {
		this.syslogMessageId = syslogMessageId;
	}

	public void setSyslogTimeStamp(Timestamp syslogTimeStamp) {
		this.syslogTimeStamp = syslogTimeStamp;
	}

	/**
	 * Boxes the int into syslogPriority; for example, 110 is stored as 110.
	 */
	public void setSyslogPriority(int syslogPriority) {
		this.syslogPriority = syslogPriority;
	}

	public void setSyslogProcId(String syslogProcId) {
		this.syslogProcId = syslogProcId;
	}

	public void setSyslogVersion(int syslogVersion) {
		this.syslogVersion = syslogVersion;
	}

	/**
	 * Keeps the given list itself rather than a copy, so adding to that list before persisting
	 * still cascades the new parts.
	 */
	public void setActiveParticipants(List<AuditPart> activeParticipants) {
		this.activeParticipants = activeParticipants;
	}

	public void setParticipantObjectIDs(List<AuditObject> participantObjectIDs) {
		this.participantObjectIDs = participantObjectIDs;
	}

}
