/*
 * Turns a dictionary index of the USER client DTO group into a new, empty SpiritUserClientDto or
 * SpiritOrganisationClientDto. getDtoGroup reports the group number from DtoInfoFacUSER, so the
 * indexes and the group stay in step.
 */
package com.melvitro.cldtouser.creator;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldtouser.SpiritOrganisationClientDto;
import com.melvitro.cldtouser.SpiritUserClientDto;
import com.melvitro.cldtouser.shared.DtoInfoFacUSER;

/**
 * Creator factory of the client DTO group USER.
 */
public class DtoCreatorFacClUSER extends DtoGroupCreatorFacCl
{
	public int getDtoGroup()
	{
		return DtoInfoFacUSER.getInstance().getDtoGroup();
	}

	public ClientDtoBase createDto(int dtoDictIndex) throws Exception
	{
		switch (dtoDictIndex)
		{
			case DtoInfoFacUSER.DictSpiritUserClientDto:
				return new SpiritUserClientDto();
			case DtoInfoFacUSER.DictSpiritOrganisationClientDto:
				return new SpiritOrganisationClientDto();
			default:
				// Indexes 0 and 1 are the only known ones. For example, createDto(2) throws,
				// naming index 2 and group USER.
				throw new Exception("Unknown dtoDictIndex " + dtoDictIndex + " in dto group " + DtoInfoFacUSER.getInstance().getDtoGroupName());
		}
	}
}
