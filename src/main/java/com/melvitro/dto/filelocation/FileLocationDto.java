/*
 * Holds one file-location record as a flat row: 22 values in an Object array addressed by the int
 * constants, with a parallel byte array in which each setter flags its field as modified. Typed
 * getters cast a slot, setDtoValue routes a numeric tag to the matching setter, and
 * createFilterElement turns the non-null values into equality conditions of a Filter. The record
 * has no child or parent DTOs, so the three relation methods always throw. The dump writes only
 * its own fields, and externalization adds nothing to the base state.
 */
package com.melvitro.dto.filelocation;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "fileLocationDto")
public class FileLocationDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of FileLocationDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SeriesPk = 1;
	public static final int Url = 2;
	public static final int Mnt = 3;
	public static final int Path = 4;
	public static final int Dtype = 5;
	public static final int Label = 6;
	public static final int Online = 7;
	public static final int CreationDateTime = 8;
	public static final int TouchedDateTime = 9;
	public static final int SavedDateTime = 10;
	public static final int Comment = 11;
	public static final int Prior = 12;
	public static final int Ext1 = 13;
	public static final int Ext2 = 14;
	public static final int Ext3 = 15;
	public static final int Ext4 = 16;
	public static final int FlName = 17;
	public static final int Tsx = 18;
	public static final int StorageMediaFileSetID = 19;
	public static final int StoreMediaFileSetUID = 20;
	/**
	 * The last index is 21, so values and modified need 22 slots; the constructors, setDtoValue
	 * and dumpDto all rely on that count.
	 */
	public static final int RetrieveAETitle = 21;

	/**
	 * Starts with every value null and no field flagged. The number 18 identifies this DTO type,
	 * in the same way that InstanceDto's getDto and addOrSetDto match related DTOs by such
	 * numbers.
	 */
	public FileLocationDto() {
		values = new Object[22];
		modified = new byte[22];
		dtoDictIndex = 18;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public FileLocationDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Both arrays are kept by reference, so later setters write into the caller's arrays, and
		// each needs at least 22 slots.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 18;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	/**
	 * The flag is set before the value, and it is set even when the new value is null or equals
	 * the old one, so any setter call marks the field as changed.
	 */
	public void setPk(String value) {
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getSeriesPk() {
		return (String) values[SeriesPk];
	}

	public void setSeriesPk(String value) {
		modified[SeriesPk] = 1;
		values[SeriesPk] = value;
	}

	public String getUrl() {
		return (String) values[Url];
	}

	public void setUrl(String value) {
		modified[Url] = 1;
		values[Url] = value;
	}

	public String getMnt() {
		return (String) values[Mnt];
	}

	public void setMnt(String value) {
		modified[Mnt] = 1;
		values[Mnt] = value;
	}

	public String getPath() {
		return (String) values[Path];
	}

	public void setPath(String value) {
		modified[Path] = 1;
		values[Path] = value;
	}

	public String getDtype() {
		return (String) values[Dtype];
	}

	public void setDtype(String value) {
		modified[Dtype] = 1;
		values[Dtype] = value;
	}

	public String getLabel() {
		return (String) values[Label];
	}

	public void setLabel(String value) {
		modified[Label] = 1;
		values[Label] = value;
	}

	/**
	 * Online and Prior hold Integer and the three date-times hold java.util.Date; a slot holding
	 * another type makes its getter throw ClassCastException.
	 */
	public Integer getOnline() {
		return (Integer) values[Online];
	}

	public void setOnline(Integer value) {
		modified[Online] = 1;
		values[Online] = value;
	}

	public Date getCreationDateTime() {
		return (Date) values[CreationDateTime];
	}

	public void setCreationDateTime(Date value) {
		modified[CreationDateTime] = 1;
		values[CreationDateTime] = value;
	}

	public Date getTouchedDateTime() {
		return (Date) values[TouchedDateTime];
	}

	public void setTouchedDateTime(Date value) {
		modified[TouchedDateTime] = 1;
		values[TouchedDateTime] = value;
	}

	public Date getSavedDateTime() {
		return (Date) values[SavedDateTime];
	}

	public void setSavedDateTime(Date value) {
		modified[SavedDateTime] = 1;
		values[SavedDateTime] = value;
	}

	public String getComment() {
		return (String) values[Comment];
	}

	public void setComment(String value) {
		modified[Comment] = 1;
		values[Comment] = value;
	}

	public Integer getPrior() {
		return (Integer) values[Prior];
	}

	public void setPrior(Integer value) {
		modified[Prior] = 1;
		values[Prior] = value;
	}

	public String getExt1() {
		return (String) values[Ext1];
	}

	public void setExt1(String value) {
		modified[Ext1] = 1;
		values[Ext1] = value;
	}

	public String getExt2() {
		return (String) values[Ext2];
	}

	public void setExt2(String value) {
		modified[Ext2] = 1;
		values[Ext2] = value;
	}

	public String getExt3() {
		return (String) values[Ext3];
	}

	public void setExt3(String value) {
		modified[Ext3] = 1;
		values[Ext3] = value;
	}

	public String getExt4() {
		return (String) values[Ext4];
	}

	public void setExt4(String value) {
		modified[Ext4] = 1;
		values[Ext4] = value;
	}

	public String getFlName() {
		return (String) values[FlName];
	}

	public void setFlName(String value) {
		modified[FlName] = 1;
		values[FlName] = value;
	}

	public String getTsx() {
		return (String) values[Tsx];
	}

	public void setTsx(String value) {
		modified[Tsx] = 1;
		values[Tsx] = value;
	}

	public String getStorageMediaFileSetID() {
		return (String) values[StorageMediaFileSetID];
	}

	public void setStorageMediaFileSetID(String value) {
		modified[StorageMediaFileSetID] = 1;
		values[StorageMediaFileSetID] = value;
	}

	public String getStoreMediaFileSetUID() {
		return (String) values[StoreMediaFileSetUID];
	}

	public void setStoreMediaFileSetUID(String value) {
		modified[StoreMediaFileSetUID] = 1;
		values[StoreMediaFileSetUID] = value;
	}

	public String getRetrieveAETitle() {
		return (String) values[RetrieveAETitle];
	}

	public void setRetrieveAETitle(String value) {
		modified[RetrieveAETitle] = 1;
		values[RetrieveAETitle] = value;
	}

	/**
	 * Returns the live array, not a copy; writes into it do not touch the modified flags.
	 */
	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The new array is not checked; like the one it replaces, it needs 22 slots, and the
		// modified array is not resized.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Tags are the index constants above. The cast picks the setter's type, so a wrong type
		// throws ClassCastException before anything changes, while null passes every cast and
		// clears the field with its flag set. Example: setDtoValue(7, 3) calls setOnline(3), so
		// values[7] becomes 3 and modified[7] becomes 1; tag 22 falls through to the exception.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == SeriesPk)
			setSeriesPk((String) value);
		else if (tag == Url)
			setUrl((String) value);
		else if (tag == Mnt)
			setMnt((String) value);
		else if (tag == Path)
			setPath((String) value);
		else if (tag == Dtype)
			setDtype((String) value);
		else if (tag == Label)
			setLabel((String) value);
		else if (tag == Online)
			setOnline((Integer) value);
		else if (tag == CreationDateTime)
			setCreationDateTime((Date) value);
		else if (tag == TouchedDateTime)
			setTouchedDateTime((Date) value);
		else if (tag == SavedDateTime)
			setSavedDateTime((Date) value);
		else if (tag == Comment)
			setComment((String) value);
		else if (tag == Prior)
			setPrior((Integer) value);
		else if (tag == Ext1)
			setExt1((String) value);
		else if (tag == Ext2)
			setExt2((String) value);
		else if (tag == Ext3)
			setExt3((String) value);
		else if (tag == Ext4)
			setExt4((String) value);
		else if (tag == FlName)
			setFlName((String) value);
		else if (tag == Tsx)
			setTsx((String) value);
		else if (tag == StorageMediaFileSetID)
			setStorageMediaFileSetID((String) value);
		else if (tag == StoreMediaFileSetUID)
			setStoreMediaFileSetUID((String) value);
		else if (tag == RetrieveAETitle)
			setRetrieveAETitle((String) value);
		else
			throw new Exception("Unknown FileLocationDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// This type has no related DTOs, so every index ends here.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The index is read from the passed DTO only to name it in the message; a null obj throws
		// NullPointerException here instead.
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// As in addOrSetDto, there is no slot to set, so every call throws.
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// With a parent element, the new element is only appended to the parent's joins and is not
		// added to the filter's top-level list; without one, it becomes a top-level element of f.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new FileLocationDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new FileLocationDtoHandle());
		FilterGroup fgrp = null;
		// Field index i is the same number as the constants above, so a condition on index 7 tests
		// Online. Example: with Pk "a" and Online 1 set and all else null, the group opens with (0
		// = "a") and then gets (7 = 1) added with AND. With every value null, no group is made and
		// the element carries no conditions.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null) {
				// isORRelation only decides how this group relates to the element's other groups;
				// conditions inside the group are always ANDed.
				if (isORRelation)
					fgrp = fel.createORFilterGroup(fv);
				else
					fgrp = fel.createANDFilterGroup(fv);
			} else
				fgrp.setANDValue(fv);
		}
		return fel;
	}

	@Override
	public String toString() {
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		// Closing a ByteArrayOutputStream leaves its content intact. Any exception from the dump
		// is printed, and the text written so far is still returned.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				dumpDto(out, dumpChilds, dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// Each top-level dump starts with an empty map of dumped DTO names.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o FileLocationDto ****** S T A R T ******\n".getBytes());
		// Each line shows the value's toString inside quotes, so a null field prints as 'null' and
		// a date prints in Date's default format. getBytes here and toString in toStringDto both
		// use the platform's default charset.
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  seriesPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  url = '" + values[2] + "'\n").getBytes());
		out.write(("********  mnt = '" + values[3] + "'\n").getBytes());
		out.write(("********  path = '" + values[4] + "'\n").getBytes());
		out.write(("********  dtype = '" + values[5] + "'\n").getBytes());
		out.write(("********  label = '" + values[6] + "'\n").getBytes());
		out.write(("********  online = '" + values[7] + "'\n").getBytes());
		out.write(("********  creationDateTime = '" + values[8] + "'\n").getBytes());
		out.write(("********  touchedDateTime = '" + values[9] + "'\n").getBytes());
		out.write(("********  savedDateTime = '" + values[10] + "'\n").getBytes());
		out.write(("********  comment = '" + values[11] + "'\n").getBytes());
		out.write(("********  prior = '" + values[12] + "'\n").getBytes());
		out.write(("********  ext1 = '" + values[13] + "'\n").getBytes());
		out.write(("********  ext2 = '" + values[14] + "'\n").getBytes());
		out.write(("********  ext3 = '" + values[15] + "'\n").getBytes());
		out.write(("********  ext4 = '" + values[16] + "'\n").getBytes());
		out.write(("********  flName = '" + values[17] + "'\n").getBytes());
		out.write(("********  Tsx = '" + values[18] + "'\n").getBytes());
		out.write(("********  storageMediaFileSetID = '" + values[19] + "'\n").getBytes());
		out.write(("********  storeMediaFileSetUID = '" + values[20] + "'\n").getBytes());
		out.write(("********  retrieveAETitle = '" + values[21] + "'\n").getBytes());
		// Only the key matters: InstanceDto's dump checks keys like this with containsKey before
		// dumping a type, and the null value is never read.
		map.put("FileLocationDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the base state is written, since this type has no children to append after it.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
