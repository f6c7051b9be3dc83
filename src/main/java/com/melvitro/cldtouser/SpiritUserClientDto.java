package com.melvitro.cldtouser;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtouser.shared.DtoInfoFacUSER;


/**
 * The logged-in user of a portal application, with the organisation the user logged in for.
 */
public class SpiritUserClientDto extends ClientDtoBase
{
	/**
	 * Indexes into values.
	 */
	public static final int LoginOrganisation = 0;

	public SpiritUserClientDto()
	{
		values = new Object[ 1 ];
		dtoDictIndex = DtoInfoFacUSER.DictSpiritUserClientDto;
		dtoGroupIndex = DtoInfoFacUSER.DTO_GROUP;
	}

	public SpiritOrganisationClientDto getLoginOrganisation() { return (SpiritOrganisationClientDto)values[ LoginOrganisation ]; }

	public void setLoginOrganisation( SpiritOrganisationClientDto value ) { values[ LoginOrganisation ] = value; }
}
