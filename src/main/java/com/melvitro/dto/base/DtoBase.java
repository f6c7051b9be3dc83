package com.melvitro.dto.base;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base of every DTO: the field values by index, one modified flag per value, the DTO's dictionary
 * and group index, and the related DTOs. childsParents holds the child lists and child DTOs first
 * (indexes below childEndIndex), then the parent DTOs; childsParentsDictMap gives the dictionary
 * index of each slot.
 */
public abstract class DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	protected Object[] values;
	protected byte[] modified;
	protected short dtoDictIndex;
	protected short dtoGroupIndex;
	protected Object[] childsParents;
	protected short[] childsParentsDictMap;
	protected int childEndIndex;

	public abstract Object[] getValues();

	public short getDtoDictIndex() {
		return dtoDictIndex;
	}

	public Object getDtoValue(int index) {
		return values[index];
	}

	/**
	 * Sets a value without flagging it as modified.
	 */
	public void setDtoValueFast(int index, Object value) {
		values[index] = value;
	}

	public void setAllModifiedFields(boolean isModified) {
		for (int i = 0; i < modified.length; i++) {
			modified[i] = (byte) (isModified ? 1 : 0);
		}
	}

	public byte[] getAllModifiedFields() {
		return modified;
	}

	public boolean isDtoModified() {
		for (int i = 0; i < modified.length; i++) {
			if (modified[i] != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The parent DTO with the given dictionary index, or null if this DTO holds none.
	 */
	public DtoBase getParentDto(int dictIndex) {
		if (childsParentsDictMap == null) {
			return null;
		}
		for (int i = childEndIndex; i < childsParentsDictMap.length; i++) {
			if (childsParentsDictMap[i] == dictIndex) {
				return (DtoBase) childsParents[i];
			}
		}
		return null;
	}

	/**
	 * Writes the values and their modified flags; DTOs with related DTOs write those after this.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(values);
		out.writeObject(modified);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		values = (Object[]) in.readObject();
		modified = (byte[]) in.readObject();
	}
}
