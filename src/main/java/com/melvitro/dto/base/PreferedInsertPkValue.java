package com.melvitro.dto.base;

/**
 * Put in place of a primary key, it makes insertOrUpdate insert the row with this key value.
 */
public class PreferedInsertPkValue {

	private Object pk;

	public PreferedInsertPkValue(Object pk) {
		this.pk = pk;
	}

	public Object getPkFor() {
		return pk;
	}
}
