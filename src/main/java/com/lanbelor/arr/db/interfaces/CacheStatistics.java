package com.lanbelor.arr.db.interfaces;

import java.io.Serializable;

/**
 * Cache statistics.
 */
public class CacheStatistics implements Serializable {

    /**
     * This fixed value keeps serialized instances readable across builds while the fields stay
     * compatible. Changing it makes Java reject previously serialized streams with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8105230312014089688L;
	/**
	 * Each of the three groups (trail, part, obj) holds the same five counters. All start at 0 and
	 * change only through the setters, which store any value as given, including negative ones.
	 */
	private long auditTrailElementInMemory;
    private long auditTrailhitcount;
    private long auditTrailmisscount;
    private long auditTrailputcount;
    private long auditTrailsize;
    
    private long auditPartElementInMemory;
    private long auditParthitcount;
    private long auditPartmisscount;
    private long auditPartputcount;
    private long auditPartsize;    

    private long auditObjElementInMemory;
    private long auditObjhitcount;
    private long auditObjmisscount;
    private long auditObjputcount;
    private long auditObjsize;
    
    /**
     * This total is set separately through setCount and is not derived from the cache counters.
     * Updating those counters leaves it unchanged.
     */
    private long count;

    /**
     * @return number of count
     */
	public long count() {
		// Because the accessor is named count() rather than getCount(), JavaBeans-style tools will
		// not find a readable property for it.
		return count;
	}	

        /**
     * @return Returns the serialversionuid.
     */
    public static final long getSerialversionuid() {
        // This is static and returns the class-wide serialization constant, not per-instance
        // state.
        return serialVersionUID;
    }

    /**
     * @return Returns the auditTrailElementInMemory.
     */
    public final long getAuditTrailElementInMemory() {
        return auditTrailElementInMemory;
    }

    /**
     * @return Returns the auditTrailhitcount.
     */
    public final long getAuditTrailhitcount() {
        return auditTrailhitcount;
    }

    /**
     * @return Returns the auditTrailmisscount.
     */
    public final long getAuditTrailmisscount() {
        return auditTrailmisscount;
    }

    /**
     * @return Returns the auditTrailputcount.
     */
    public final long getAuditTrailputcount() {
        return auditTrailputcount;
    }

    /**
     * @return Returns the auditTrailsize.
     */
    public final long getAuditTrailsize() {
        return auditTrailsize;
    }

    /**
     * @return Returns the auditPartElementInMemory.
     */
    public final long getAuditPartElementInMemory() {
        return auditPartElementInMemory;
    }

    /**
     * @return Returns the auditParthitcount.
     */
    public final long getAuditParthitcount() {
        return auditParthitcount;
    }

    /**
     * @return Returns the auditPartmisscount.
     */
    public final long getAuditPartmisscount() {
        return auditPartmisscount;
    }

    /**
     * @return Returns the auditPartputcount.
     */
    public final long getAuditPartputcount() {
        return auditPartputcount;
    }

    /**
     * @return Returns the auditPartsize.
     */
    public final long getAuditPartsize() {
        return auditPartsize;
    }

    /**
     * @return Returns the auditObjElementInMemory.
     */
    public final long getAuditObjElementInMemory() {
        return auditObjElementInMemory;
    }

    /**
     * @return Returns the auditObjhitcount.
     */
    public final long getAuditObjhitcount() {
        return auditObjhitcount;
    }

    /**
     * @return Returns the auditObjmisscount.
     */
    public final long getAuditObjmisscount() {
        return auditObjmisscount;
    }

    /**
     * @return Returns the auditObjputcount.
     */
    public final long getAuditObjputcount() {
        return auditObjputcount;
    }

    /**
     * @return Returns the auditObjsize.
     */
    public final long getAuditObjsize() {
        return auditObjsize;
    }

    /**
	 * @param auditTrailElementInMemory The auditTrailElementInMemory to set.
	 */
	public void setAuditTrailElementInMemory(long auditTrailElementInMemory) {
		this.auditTrailElementInMemory = auditTrailElementInMemory;
	}

	/**
	 * @param auditTrailhitcount The auditTrailhitcount to set.
	 */
	public void setAuditTrailHitcount(long auditTrailhitcount) {
		this.auditTrailhitcount = auditTrailhitcount;
	}

	/**
	 * @param auditTrailmisscount The auditTrailmisscount to set.
	 */
	public void setAuditTrailmisscount(long auditTrailmisscount) {
		this.auditTrailmisscount = auditTrailmisscount;
	}

	/**
	 * @param auditTrailputcount The auditTrailputcount to set.
	 */
	public void setAuditTrailputcount(long auditTrailputcount) {
		this.auditTrailputcount = auditTrailputcount;
	}

	/**
	 * @param auditTrailsize The auditTrailsize to set.
	 */
	public void setAuditTrailSize(long auditTrailsize) {
		this.auditTrailsize = auditTrailsize;
	}

	/**
	 * @param auditPartElementInMemory The auditPartElementInMemory to set.
	 */
	public void setauditPartElementInMemory(long auditPartElementInMemory) {
		this.auditPartElementInMemory = auditPartElementInMemory;
	}

	/**
	 * @param auditParthitcount The auditParthitcount to set.
	 */
	public void auditParthitcount(long auditParthitcount) {
		// This writes auditParthitcount even though the name lacks the set prefix used by the
		// other setters.
		this.auditParthitcount = auditParthitcount;
	}

	/**
	 * @param auditPartmisscount The auditPartmisscount to set.
	 */
	public void setauditPartmisscount(long auditPartmisscount) {
		this.auditPartmisscount = auditPartmisscount;
	}

	/**
	 * @param auditPartputcount The auditPartputcount to set.
	 */
	public void setauditPartputcount(long auditPartputcount) {
		this.auditPartputcount = auditPartputcount;
	}

	/**
	 * @param auditPartsize The auditPartsize to set.
	 */
	public void setauditPartsize(long auditPartsize) {
		this.auditPartsize = auditPartsize;
	}

	/**
	 * @param auditObjElementInMemory The auditObjElementInMemory to set.
	 */
	public void setauditObjElementInMemory(long auditObjElementInMemory) {
		this.auditObjElementInMemory = auditObjElementInMemory;
	}

	/**
	 * @param auditObjhitcount The auditObjhitcount to set.
	 */
	public void setauditObjhitcount(long auditObjhitcount) {
		this.auditObjhitcount = auditObjhitcount;
	}

	/**
	 * @param auditObjmisscount The auditObjmisscount to set.
	 */
	public void setauditObjmisscount(long auditObjmisscount) {
		this.auditObjmisscount = auditObjmisscount;
	}

	/**
	 * @param auditObjputcount The auditObjputcount to set.
	 */
	public void setauditObjputcount(long auditObjputcount) {
		this.auditObjputcount = auditObjputcount;
	}

	/**
	 * @param auditObjsize The auditObjsize to set.
	 */
	public void setauditObjsize(long auditObjsize) {
		this.auditObjsize = auditObjsize;
	}

	
	/**
	 * @param audits_in_table The count to set.
	 */
	public void setCount(long audits_in_table) {
		// The value is stored as given, and zero or negative values are accepted.
		count = audits_in_table;
	}

}
