package com.melvitro.cldto.base;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Base of every client DTO. The fields live in values, indexed by the DTO's field constants; a
 * DTO is known on the wire by its group and its dictionary index within that group, and
 * ClientDtoBase_CustomFieldSerializer carries it as a whole.
 */
public abstract class ClientDtoBase implements IsSerializable
{
	/**
	 * Transient for GWT only: ClientDtoBase_CustomFieldSerializer carries the values, so GWT need not
	 * take every serializable type into a service's type set for this Object array.
	 */
	protected transient Object[] values = null;
	protected short dtoDictIndex = -1;
	protected short dtoGroupIndex = -1;

	public Object[] getValues() { return values; }

	public short getDtoDictIndex() { return dtoDictIndex; }

	public short getDtoGroupIndex() { return dtoGroupIndex; }

	/**
	 * One line naming the DTO and where it sits in its group, e.g.
	 * "com.melvitro.cldtouser.SpiritUserClientDto group=2 dict=0 values=1".
	 */
	public String toStringHeader()
	{
		return getClass().getName() + " group=" + dtoGroupIndex + " dict=" + dtoDictIndex
				+ " values=" + ( values == null ? 0 : values.length );
	}
}
