/*
 * Client DTO for one patient identifier: a two-slot values array holding the id text and its
 * EhrDomainClientDto, tagged with the EHR group and its own dictionary index.
 */
package com.melvitro.cldtoehr.pat;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtoehr.shared.DtoInfoFacEHR;


/**
 * One patient identifier: the id within its assigning domain.
 */
public class EhrPIDClientDto extends ClientDtoBase
{
	/**
	 * Indexes into values.
	 */
	public static final int PatientID = 0;
	public static final int Domain = 1;

	public EhrPIDClientDto()
	{
		values = new Object[ 2 ];
		dtoDictIndex = DtoInfoFacEHR.DictEhrPIDClientDto;
		dtoGroupIndex = DtoInfoFacEHR.DTO_GROUP;
	}

	public String getPatientID() { return (String)values[ PatientID ]; }

	public void setPatientID( String value ) { values[ PatientID ] = value; }

	/**
	 * The cast fails if slot 1 holds anything but a domain DTO; the slot is null until set.
	 */
	public EhrDomainClientDto getDomain() { return (EhrDomainClientDto)values[ Domain ]; }

	public void setDomain( EhrDomainClientDto value ) { values[ Domain ] = value; }
}
