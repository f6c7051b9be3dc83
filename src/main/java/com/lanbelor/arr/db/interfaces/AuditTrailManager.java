package com.lanbelor.arr.db.interfaces;

import com.lanbelor.arr.db.AuditTrail;

/**
 * Stores audit trails.
 */
public interface AuditTrailManager {

	/**
	 * Stores the trail together with its active participants and participant objects.
	 * @param trail The audit trail to store.
	 */
	void insertAudit(AuditTrail trail);

}
