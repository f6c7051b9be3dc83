package com.melvitro.cldtoehr.pat;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtoehr.shared.DtoInfoFacEHR;


/**
 * The assigning authority (patient ID domain) of a patient identifier, named by its universal id (OID).
 */
public class EhrDomainClientDto extends ClientDtoBase
{
	/**
	 * Indexes into values.
	 */
	public static final int AuthUniversalID = 0;

	public EhrDomainClientDto()
	{
		values = new Object[ 1 ];
		dtoDictIndex = DtoInfoFacEHR.DictEhrDomainClientDto;
		dtoGroupIndex = DtoInfoFacEHR.DTO_GROUP;
	}

	public String getAuthUniversalID() { return (String)values[ AuthUniversalID ]; }

	public void setAuthUniversalID( String value ) { values[ AuthUniversalID ] = value; }
}
