package com.melvitro.dto.base.creator;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;

/**
 * Makes the DTOs and the handle of one DTO class and caches one of each.
 */
public abstract class BaseDtoCreator {

	protected DtoBase dto;
	protected DTOBaseHandle handle;

	public abstract DtoBase getNewDto();

	public abstract DTOBaseHandle getDtoHandle();

	/**
	 * The cached handle, null until one was made.
	 */
	public DTOBaseHandle getBaseHandle() {
		return handle;
	}
}
