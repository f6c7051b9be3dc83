package com.melvitro.dto.base.creator;

/**
 * Factory of the creators of one DTO group.
 */
public abstract class DtoCreatorFac {

	protected String dtoGroupName;
	protected int dtoGroup;
}
