package com.melvitro.cldtouser.shared;

/**
 * Dictionary of the client DTO group USER: the group's number and name, and the dictionary index of
 * each of its DTOs. A DTO carries these numbers on the wire, so both sides must use the same ones.
 */
public class DtoInfoFacUSER
{
	public static final short DTO_GROUP = 2;

	public static final short DictSpiritUserClientDto = 0;
	public static final short DictSpiritOrganisationClientDto = 1;

	private static DtoInfoFacUSER instance = null;

	private String dtoGroupName = "USER";

	private DtoInfoFacUSER()
	{
	}

	public static DtoInfoFacUSER getInstance()
	{
		if (instance == null)
			instance = new DtoInfoFacUSER();
		return instance;
	}

	public int getDtoGroup()
	{
		return DTO_GROUP;
	}

	public String getDtoGroupName()
	{
		return dtoGroupName;
	}
}
