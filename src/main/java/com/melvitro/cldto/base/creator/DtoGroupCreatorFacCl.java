package com.melvitro.cldto.base.creator;

import com.melvitro.cldto.base.ClientDtoBase;

import java.util.HashMap;

/**
 * Creator factory of one client DTO group: makes an empty DTO of the group for a dictionary
 * index. The factories are registered by group number, once per side (the browser registers them
 * in its entry point), before a DTO of their group is read.
 */
public abstract class DtoGroupCreatorFacCl
{
	private static HashMap<Integer, DtoGroupCreatorFacCl> dtoGroupCreatorFacs = new HashMap<Integer, DtoGroupCreatorFacCl>();

	/**
	 * A factory registered later for the same group number replaces the earlier one.
	 */
	public static void registerDtoGroupCreatorFac(DtoGroupCreatorFacCl dtoGroupCreatorFac)
	{
		dtoGroupCreatorFacs.put(Integer.valueOf(dtoGroupCreatorFac.getDtoGroup()), dtoGroupCreatorFac);
	}

	public static DtoGroupCreatorFacCl getDtoGroupCreatorFac(int dtoGroup) throws Exception
	{
		DtoGroupCreatorFacCl dtoGroupCreatorFac = dtoGroupCreatorFacs.get(Integer.valueOf(dtoGroup));
		if (dtoGroupCreatorFac == null)
			throw new Exception("Unknown dto group " + dtoGroup);
		return dtoGroupCreatorFac;
	}

	public abstract int getDtoGroup();

	/**
	 * A new, empty DTO for the index; an index outside the group throws.
	 */
	public abstract ClientDtoBase createDto(int dtoDictIndex) throws Exception;
}
