package com.melvitro.cldtouser;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtouser.shared.DtoInfoFacUSER;


/**
 * An organisation of users; its patient ID domain (an OID) qualifies the local patient ids it uses.
 */
public class SpiritOrganisationClientDto extends ClientDtoBase
{
	/**
	 * Indexes into values.
	 */
	public static final int SourcePatientIDDomain = 0;

	public SpiritOrganisationClientDto()
	{
		values = new Object[ 1 ];
		dtoDictIndex = DtoInfoFacUSER.DictSpiritOrganisationClientDto;
		dtoGroupIndex = DtoInfoFacUSER.DTO_GROUP;
	}

	public String getSourcePatientIDDomain() { return (String)values[ SourcePatientIDDomain ]; }

	public void setSourcePatientIDDomain( String value ) { values[ SourcePatientIDDomain ] = value; }
}
