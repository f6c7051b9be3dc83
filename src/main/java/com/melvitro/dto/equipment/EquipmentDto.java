/*
 * Holds one equipment row as a 14-slot values array with a parallel modified array, tagged with
 * dictionary index 17 and group 1. Each typed setter flags its slot before storing, so the update
 * builder of DTOBaseHandle puts only flagged columns into its SET list. setDtoValueFast leaves the
 * flags alone, and the array constructor takes them as given. setDtoValue routes a field index to
 * the matching setter, createFilterElement turns the set values into a filter, and dumpDto prints
 * every field. Serialization writes the values, then the flags, through DtoBase.
 */
package com.melvitro.dto.equipment;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "equipmentDto")
public class EquipmentDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of EquipmentDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SeriesPk = 1;
	public static final int Manufacturer = 2;
	public static final int InstitutionName = 3;
	public static final int InstitutionAddress = 4;
	public static final int InstitutionDepartmentName = 5;
	public static final int ManufacturersModelName = 6;
	public static final int DeviceSerialNumber = 7;
	public static final int SoftwareVersion = 8;
	public static final int SpatialResolution = 9;
	public static final int DatetimeOfLastCalibration = 10;
	public static final int PixelPaddingValue = 11;
	public static final int UserComment1 = 12;
	public static final int StationName = 13;

	/**
	 * The arrays start all null and all zero, so a new DTO counts as unmodified and isDtoModified
	 * stays false until a setter runs.
	 */
	public EquipmentDto() {
		values = new Object[14];
		modified = new byte[14];
		dtoDictIndex = 17;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public EquipmentDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The arrays are stored as given, so the caller's arrays and this DTO share changes. Both
		// need 14 slots for the index constants to fit.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 17;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set before the value, and only setters flag. A slot written any other way is
		// left out of an UPDATE unless it is flagged separately.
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

	public String getManufacturer() {
		return (String) values[Manufacturer];
	}

	public void setManufacturer(String value) {
		modified[Manufacturer] = 1;
		values[Manufacturer] = value;
	}

	public String getInstitutionName() {
		return (String) values[InstitutionName];
	}

	public void setInstitutionName(String value) {
		modified[InstitutionName] = 1;
		values[InstitutionName] = value;
	}

	public String getInstitutionAddress() {
		return (String) values[InstitutionAddress];
	}

	public void setInstitutionAddress(String value) {
		modified[InstitutionAddress] = 1;
		values[InstitutionAddress] = value;
	}

	public String getInstitutionDepartmentName() {
		return (String) values[InstitutionDepartmentName];
	}

	public void setInstitutionDepartmentName(String value) {
		modified[InstitutionDepartmentName] = 1;
		values[InstitutionDepartmentName] = value;
	}

	public String getManufacturersModelName() {
		return (String) values[ManufacturersModelName];
	}

	public void setManufacturersModelName(String value) {
		modified[ManufacturersModelName] = 1;
		values[ManufacturersModelName] = value;
	}

	public String getDeviceSerialNumber() {
		return (String) values[DeviceSerialNumber];
	}

	public void setDeviceSerialNumber(String value) {
		modified[DeviceSerialNumber] = 1;
		values[DeviceSerialNumber] = value;
	}

	public String getSoftwareVersion() {
		return (String) values[SoftwareVersion];
	}

	public void setSoftwareVersion(String value) {
		modified[SoftwareVersion] = 1;
		values[SoftwareVersion] = value;
	}

	public String getSpatialResolution() {
		return (String) values[SpatialResolution];
	}

	public void setSpatialResolution(String value) {
		modified[SpatialResolution] = 1;
		values[SpatialResolution] = value;
	}

	/**
	 * Slot 10 is the only Date field. When it is bound to a non-text column, DTOBaseHandle turns
	 * it into a Timestamp.
	 */
	public Date getDatetimeOfLastCalibration() {
		return (Date) values[DatetimeOfLastCalibration];
	}

	public void setDatetimeOfLastCalibration(Date value) {
		modified[DatetimeOfLastCalibration] = 1;
		values[DatetimeOfLastCalibration] = value;
	}

	public String getPixelPaddingValue() {
		return (String) values[PixelPaddingValue];
	}

	public void setPixelPaddingValue(String value) {
		modified[PixelPaddingValue] = 1;
		values[PixelPaddingValue] = value;
	}

	public String getUserComment1() {
		return (String) values[UserComment1];
	}

	public void setUserComment1(String value) {
		modified[UserComment1] = 1;
		values[UserComment1] = value;
	}

	public String getStationName() {
		return (String) values[StationName];
	}

	public void setStationName(String value) {
		modified[StationName] = 1;
		values[StationName] = value;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The flags go on the current modified array, which is kept, so every column goes into the
		// next UPDATE. The new array should have 14 slots.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Each index goes through its typed setter so the slot is flagged. The cast runs first, so
		// a wrong type, such as a String for index 10, throws ClassCastException and leaves both
		// value and flag unchanged. An index outside 0 to 13 throws.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == SeriesPk)
			setSeriesPk((String) value);
		else if (tag == Manufacturer)
			setManufacturer((String) value);
		else if (tag == InstitutionName)
			setInstitutionName((String) value);
		else if (tag == InstitutionAddress)
			setInstitutionAddress((String) value);
		else if (tag == InstitutionDepartmentName)
			setInstitutionDepartmentName((String) value);
		else if (tag == ManufacturersModelName)
			setManufacturersModelName((String) value);
		else if (tag == DeviceSerialNumber)
			setDeviceSerialNumber((String) value);
		else if (tag == SoftwareVersion)
			setSoftwareVersion((String) value);
		else if (tag == SpatialResolution)
			setSpatialResolution((String) value);
		else if (tag == DatetimeOfLastCalibration)
			setDatetimeOfLastCalibration((Date) value);
		else if (tag == PixelPaddingValue)
			setPixelPaddingValue((String) value);
		else if (tag == UserComment1)
			setUserComment1((String) value);
		else if (tag == StationName)
			setStationName((String) value);
		else
			throw new Exception("Unknown EquipmentDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// No index is handled here; every call throws, with the index in the message.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The index is read only for the message; every DTO passed in is refused by throwing.
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// With a parent element the new one is joined to it; otherwise it starts its own fetch.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new EquipmentDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new EquipmentDtoHandle());
		FilterGroup fgrp = null;
		// Slots are visited by field index, so the filter values use the same numbers as the
		// constants. Null slots are skipped, and an all-null DTO gives an element with no group.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
			// For example, with Pk and StationName set and isORRelation true, Pk = value opens an
			// OR group and StationName = value is added to it with AND. With isORRelation false,
			// the group is AND.
			if (fgrp == null) {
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
		// Gives a dump of this DTO's own fields only.
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The inner dumpDto call catches its own exceptions, so the catch below mostly guards
			// close. Whatever was written is returned either way.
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
			// A fresh map is made for each top-level dump; the four-argument form records the
			// names of dumped DTOs in it.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// Each line prints one slot by its literal index, in constant order; a null value prints
		// as 'null'.
		out.write("*********************** d u m p D t o EquipmentDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  seriesPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  manufacturer = '" + values[2] + "'\n").getBytes());
		out.write(("********  institutionName = '" + values[3] + "'\n").getBytes());
		out.write(("********  institutionAddress = '" + values[4] + "'\n").getBytes());
		out.write(("********  institutionDepartmentName = '" + values[5] + "'\n").getBytes());
		out.write(("********  manufacturersModelName = '" + values[6] + "'\n").getBytes());
		out.write(("********  deviceSerialNumber = '" + values[7] + "'\n").getBytes());
		out.write(("********  SoftwareVersion = '" + values[8] + "'\n").getBytes());
		out.write(("********  spatialResolution = '" + values[9] + "'\n").getBytes());
		out.write(("********  datetimeOfLastCalibration = '" + values[10] + "'\n").getBytes());
		out.write(("********  pixelPaddingValue = '" + values[11] + "'\n").getBytes());
		out.write(("********  userComment1 = '" + values[12] + "'\n").getBytes());
		out.write(("********  stationName = '" + values[13] + "'\n").getBytes());
		// Records this DTO class name as dumped, with no DTO stored under it.
		map.put("EquipmentDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The base writes the values, then the modified flags, and readExternal reads them back in
		// that order, so both sides must stay aligned; the stream is then flushed.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Replaces both arrays with the ones read. The dictionary and group indexes come from the
		// no-argument constructor that Externalizable requires.
		super.readExternal(in);
	}
}
