package com.melvitro.dto.base;

import java.io.Serializable;

/**
 * One foreign key of a DTO: the parent DTO's name and dictionary index, the index of the parent's
 * key value and the index of this DTO's foreign key value.
 */
public class ForeignHolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dtoName;
	private int parentIndex;
	private int myIndex;
	private int dtoDictIndex;

	public ForeignHolder(String dtoName, int parentIndex, int myIndex, int dtoDictIndex) {
		this.dtoName = dtoName;
		this.parentIndex = parentIndex;
		this.myIndex = myIndex;
		this.dtoDictIndex = dtoDictIndex;
	}

	public String getDtoName() {
		return dtoName;
	}

	public int getParentIndex() {
		return parentIndex;
	}

	public int getMyIndex() {
		return myIndex;
	}

	public int getDtoDictIndex() {
		return dtoDictIndex;
	}
}
