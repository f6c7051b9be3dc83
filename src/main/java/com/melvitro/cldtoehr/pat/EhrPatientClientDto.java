/*
 * Client DTO for a patient: slot 0 holds the family name and slot 1 a list of EhrPIDClientDto,
 * both null until set. The EHR group and dictionary index let the creator factory identify it.
 */
package com.melvitro.cldtoehr.pat;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtoehr.shared.DtoInfoFacEHR;

import java.util.ArrayList;

/**
 * A patient of the EHR with the patient identifiers it is known by.
 */
public class EhrPatientClientDto extends ClientDtoBase
{
	/**
	 * Indexes into values.
	 */
	public static final int FamilyName = 0;
	public static final int Pid = 1;

	public EhrPatientClientDto()
	{
		values = new Object[ 2 ];
		dtoDictIndex = DtoInfoFacEHR.DictEhrPatientClientDto;
		dtoGroupIndex = DtoInfoFacEHR.DTO_GROUP;
	}

	public String getFamilyName() { return (String)values[ FamilyName ]; }

	public void setFamilyName( String value ) { values[ FamilyName ] = value; }

	/**
	 * Unchecked cast, and the list is returned as stored, so changing it changes this DTO.
	 */
	public ArrayList<EhrPIDClientDto> getPid() { return (ArrayList<EhrPIDClientDto>)values[ Pid ]; }

	public void setPid( ArrayList<EhrPIDClientDto> value ) { values[ Pid ] = value; }
}
