package com.melvitro.cldtoehr.shared;

/**
 * Dictionary of the client DTO group EHR: the group's number and name, and the dictionary index of
 * each of its DTOs. A DTO carries these numbers on the wire, so both sides must use the same ones.
 */
public class DtoInfoFacEHR
{
	public static final short DTO_GROUP = 3;

	public static final short DictEhrPatientClientDto = 0;
	public static final short DictEhrPIDClientDto = 1;
	public static final short DictEhrDomainClientDto = 2;

	private static DtoInfoFacEHR instance = null;

	private String dtoGroupName = "EHR";

	private DtoInfoFacEHR()
	{
	}

	public static DtoInfoFacEHR getInstance()
	{
		if (instance == null)
			instance = new DtoInfoFacEHR();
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
