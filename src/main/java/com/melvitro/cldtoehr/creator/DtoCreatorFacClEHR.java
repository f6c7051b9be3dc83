/*
 * Turns a dictionary index of the EHR client DTO group into a new, empty client DTO of that type.
 * getDtoGroup reports the group number from DtoInfoFacEHR, so the indexes and the group stay in
 * step.
 */
package com.melvitro.cldtoehr.creator;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldtoehr.pat.EhrDomainClientDto;
import com.melvitro.cldtoehr.pat.EhrPIDClientDto;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;
import com.melvitro.cldtoehr.shared.DtoInfoFacEHR;

/**
 * Creator factory of the client DTO group EHR.
 */
public class DtoCreatorFacClEHR extends DtoGroupCreatorFacCl
{
	public int getDtoGroup()
	{
		return DtoInfoFacEHR.getInstance().getDtoGroup();
	}

	public ClientDtoBase createDto(int dtoDictIndex) throws Exception
	{
		switch (dtoDictIndex)
		{
			case DtoInfoFacEHR.DictEhrPatientClientDto:
				return new EhrPatientClientDto();
			case DtoInfoFacEHR.DictEhrPIDClientDto:
				return new EhrPIDClientDto();
			case DtoInfoFacEHR.DictEhrDomainClientDto:
				return new EhrDomainClientDto();
			default:
				// Any other index fails. For example, createDto(5) throws "Unknown dtoDictIndex 5
				// in dto group EHR".
				throw new Exception("Unknown dtoDictIndex " + dtoDictIndex + " in dto group " + DtoInfoFacEHR.getInstance().getDtoGroupName());
		}
	}
}
