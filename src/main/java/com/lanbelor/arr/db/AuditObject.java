/*
 * Holds one participant object of a stored audit trail as a row of audit_object. The row is linked
 * to its trail by the audit_trail_id column that AuditTrail declares on its participantObjectIDs
 * list. It is filled only through setters; the @Id on a field puts JPA on field access, so no
 * getters are needed for storing. Every value, type codes included, is kept as a string.
 */
package com.lanbelor.arr.db;

import com.lanbelor.arr.db.interfaces.ParticipantObjectManager;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * One participant object of a stored audit trail, with up to two of its details.
 */
@Entity
@Table(name = "audit_object")
public class AuditObject implements ParticipantObjectManager {

	/**
	 * Taken from the database's identity column when the row is inserted, so it stays null until
	 * the trail is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Set only through its setter; none of the setters here check, trim or reject a value, so null
	 * is stored as given.
	 */
	private String participantObjectID;
	private String participantObjectTypeCode;
	private String participantObjectTypeCodeRole;
	private String participantObjectDataLifeCycle;
	private String participantObjectSensitivity;
	private String participantObjectIDTypeCode;
	private String participantObjectIDTypeCodeSystem;
	private String participantObjectIDTypeCodeSystemName;
	private String participantObjectIDTypeDescription;
	private String participantObjectName;
	/**
	 * The query and both detail values are declared as text columns so that long content fits; the
	 * other strings keep the mapping's default length.
	 */
	@Column(columnDefinition = "text")
	private String participantObjectQuery;
	/**
	 * Only two detail type and value pairs have columns: this pair without a suffix and the pair
	 * ending in 1. Any further detail has no place in this row.
	 */
	private String participantObjectDetailType;
	@Column(columnDefinition = "text")
	private String participantObjectDetailValue;
	/**
	 * Second detail slot; it stays null when the object has fewer than two details set.
	 */
	private String participantObjectDetailType1;
	@Column(columnDefinition = "text")
	private String participantObjectDetailValue1;

	public void setParticipantObjectID(String participantObjectID) {
		this.participantObjectID = participantObjectID;
	}

	public void setParticipantObjectTypeCode(String participantObjectTypeCode) {
		this.participantObjectTypeCode = participantObjectTypeCode;
	}

	public void setParticipantObjectTypeCodeRole(String participantObjectTypeCodeRole) {
		this.participantObjectTypeCodeRole = participantObjectTypeCodeRole;
	}

	public void setParticipantObjectDataLifeCycle(String participantObjectDataLifeCycle) {
		this.participantObjectDataLifeCycle = participantObjectDataLifeCycle;
	}

	public void setParticipantObjectSensitivity(String participantObjectSensitivity) {
		this.participantObjectSensitivity = participantObjectSensitivity;
	}

	public void setParticipantObjectIDTypeCode(String participantObjectIDTypeCode) {
		this.participantObjectIDTypeCode = participantObjectIDTypeCode;
	}

	public void setParticipantObjectIDTypeCodeSystem(String participantObjectIDTypeCodeSystem) {
		this.participantObjectIDTypeCodeSystem = participantObjectIDTypeCodeSystem;
	}

	public void setParticipantObjectIDTypeCodeSystemName(String participantObjectIDTypeCodeSystemName) {
		this.participantObjectIDTypeCodeSystemName = participantObjectIDTypeCodeSystemName;
	}

	public void setParticipantObjectIDTypeDescription(String participantObjectIDTypeDescription) {
		this.participantObjectIDTypeDescription = participantObjectIDTypeDescription;
	}

	public void setParticipantObjectName(String participantObjectName) {
		this.participantObjectName = participantObjectName;
	}

	public void setParticipantObjectQuery(String participantObjectQuery) {
		this.participantObjectQuery = participantObjectQuery;
	}

	public void setParticipantObjectDetailType(String participantObjectDetailType) {
		this.participantObjectDetailType = participantObjectDetailType;
	}

	public void setParticipantObjectDetailValue(String participantObjectDetailValue) {
		this.participantObjectDetailValue = participantObjectDetailValue;
	}

	public void setParticipantObjectDetailType1(String participantObjectDetailType1) {
		this.participantObjectDetailType1 = participantObjectDetailType1;
	}

	public void setParticipantObjectDetailValue1(String participantObjectDetailValue1) {
		this.participantObjectDetailValue1 = participantObjectDetailValue1;
	}

}
