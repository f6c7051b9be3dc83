/*
 * Holds one active participant of a stored audit trail as a row of audit_part. The row is linked
 * to its trail by the audit_trail_id column that AuditTrail declares on its activeParticipants
 * list. Values are set through plain setters and read by JPA through field access.
 */
package com.lanbelor.arr.db;

import com.lanbelor.arr.db.interfaces.ActiveParticipantManager;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * One active participant of a stored audit trail.
 */
@Entity
@Table(name = "audit_part")
public class AuditPart implements ActiveParticipantManager {

	/**
	 * Filled from the database's identity column on insert; null before the owning trail is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String userID;
	private String alternateUserID;
	private String userName;
	/**
	 * A primitive, so it is false when setUserIsRequestor is never called, never null.
	 */
	private boolean userIsRequestor;
	private String networkAccessPointID;
	/**
	 * Kept as a string, whatever form the code had in the message.
	 */
	private String networkAccessPointTypeCode;
	/**
	 * The role code and its system, system name and description go in four flat columns, so this
	 * row holds one role code at most.
	 */
	private String roleIDCode;
	private String roleIDCodeSystem;
	private String roleIDCodeSystemName;
	private String roleIDDescription;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setAlternateUserID(String alternateUserID) {
		this.alternateUserID = alternateUserID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserIsRequestor(boolean userIsRequestor) {
		this.userIsRequestor = userIsRequestor;
	}

	public void setNetworkAccessPointID(String networkAccessPointID) {
		this.networkAccessPointID = networkAccessPointID;
	}

	public void setNetworkAccessPointTypeCode(String networkAccessPointTypeCode) {
		this.networkAccessPointTypeCode = networkAccessPointTypeCode;
	}

	public void setRoleIDCode(String roleIDCode) {
		this.roleIDCode = roleIDCode;
	}

	public void setRoleIDCodeSystem(String roleIDCodeSystem) {
		this.roleIDCodeSystem = roleIDCodeSystem;
	}

	public void setRoleIDCodeSystemName(String roleIDCodeSystemName) {
		this.roleIDCodeSystemName = roleIDCodeSystemName;
	}

	public void setRoleIDDescription(String roleIDDescription) {
		this.roleIDDescription = roleIDDescription;
	}

}
