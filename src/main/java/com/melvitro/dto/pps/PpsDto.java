/*
 * Holds one PpsDto record as twelve string fields in the inherited values array, with one modified
 * flag per field. The childsParents array holds the list of PpsCodeDto children in slot 0 and the
 * parent RpDto in slot 1. The parallel childsParentsDictMap gives each slot's dictionary index, 41
 * and 34, and getDto, addOrSetDto and setDto route on those same numbers. PpsCodeDtoHandle copies
 * this record's key into a child's empty PpsPk when the child is saved. dumpDto and the
 * Externalizable methods walk only the child list, never the parent.
 */
package com.melvitro.dto.pps;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.rp.RpDto;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "ppsDto")
public class PpsDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of PpsDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int RpPk = 1;
	public static final int PerfStationAET = 2;
	public static final int PerfStationName = 3;
	public static final int PerfLoc = 4;
	public static final int PpsStartDateTime = 5;
	public static final int PpsId = 6;
	public static final int PpsEndDateTime = 7;
	public static final int PpsStatus = 8;
	public static final int PpsDesc = 9;
	public static final int PpsComments = 10;
	public static final int PpTypeDesc = 11;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_ppsCode = 0;
	public static final int Parent_rp = 1;

	public PpsDto() {
		values = new Object[12];
		modified = new byte[12];
		// Slot order follows the Child_ and Parent_ constants; childsParentsDictMap must list the
		// matching dictionary indexes at the same positions.
		childsParents = new Object[] { new ArrayList<PpsCodeDto>(), null };
		childsParentsDictMap = new short[] { 41, 34 };
		// Slots below childEndIndex are child lists; from it on, each slot holds one parent DTO.
		childEndIndex = 1;
		// 42 is the number PpsCodeDtoHandle's foreign link and RpDto's child slot 4 use for this
		// type.
		dtoDictIndex = 42;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public PpsDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Arrays are kept by reference; values and modified need twelve slots, and a given
		// childsParents must use the same two-slot layout.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<PpsCodeDto>(), null };
		childsParentsDictMap = new short[] { 41, 34 };
		childEndIndex = 1;
		dtoDictIndex = 42;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The raised flag marks the column for a later update; it stays raised until the flags are
		// cleared.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getRpPk() {
		return (String) values[RpPk];
	}

	public void setRpPk(String value) {
		modified[RpPk] = 1;
		values[RpPk] = value;
	}

	public String getPerfStationAET() {
		return (String) values[PerfStationAET];
	}

	public void setPerfStationAET(String value) {
		modified[PerfStationAET] = 1;
		values[PerfStationAET] = value;
	}

	public String getPerfStationName() {
		return (String) values[PerfStationName];
	}

	public void setPerfStationName(String value) {
		modified[PerfStationName] = 1;
		values[PerfStationName] = value;
	}

	public String getPerfLoc() {
		return (String) values[PerfLoc];
	}

	public void setPerfLoc(String value) {
		modified[PerfLoc] = 1;
		values[PerfLoc] = value;
	}

	public String getPpsStartDateTime() {
		return (String) values[PpsStartDateTime];
	}

	public void setPpsStartDateTime(String value) {
		modified[PpsStartDateTime] = 1;
		values[PpsStartDateTime] = value;
	}

	public String getPpsId() {
		return (String) values[PpsId];
	}

	public void setPpsId(String value) {
		modified[PpsId] = 1;
		values[PpsId] = value;
	}

	public String getPpsEndDateTime() {
		return (String) values[PpsEndDateTime];
	}

	public void setPpsEndDateTime(String value) {
		modified[PpsEndDateTime] = 1;
		values[PpsEndDateTime] = value;
	}

	public String getPpsStatus() {
		return (String) values[PpsStatus];
	}

	public void setPpsStatus(String value) {
		modified[PpsStatus] = 1;
		values[PpsStatus] = value;
	}

	public String getPpsDesc() {
		return (String) values[PpsDesc];
	}

	public void setPpsDesc(String value) {
		modified[PpsDesc] = 1;
		values[PpsDesc] = value;
	}

	public String getPpsComments() {
		return (String) values[PpsComments];
	}

	public void setPpsComments(String value) {
		modified[PpsComments] = 1;
		values[PpsComments] = value;
	}

	public String getPpTypeDesc() {
		return (String) values[PpTypeDesc];
	}

	public void setPpTypeDesc(String value) {
		modified[PpTypeDesc] = 1;
		values[PpTypeDesc] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<PpsCodeDto> getPpsCode() {
		// The live list is returned, not a copy; changes to it are what writeExternal sends and
		// dumpDto prints.
		return (ArrayList<PpsCodeDto>) childsParents[0];
	}

	/**
	 * Appends to the live list and does not touch the child's PpsPk; when the child is saved,
	 * PpsCodeDtoHandle fills an empty PpsPk from the parent it finds.
	 */
	@SuppressWarnings("unchecked")
	public void addPpsCode(PpsCodeDto dto) {
		((ArrayList<PpsCodeDto>) childsParents[0]).add(dto);
	}

	public RpDto getRp() {
		return (RpDto) childsParents[1];
	}

	/**
	 * Only the reference is stored; RpPk is left unchanged, and writeExternal does not write this
	 * slot.
	 */
	public void setRp(RpDto dto) {
		childsParents[1] = dto;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// Raising every flag first makes the next update write all twelve columns.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Indexes 0 to 11 reach a setter and raise its flag; anything else throws, and a
		// non-String value fails the cast.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == RpPk)
			setRpPk((String) value);
		else if (tag == PerfStationAET)
			setPerfStationAET((String) value);
		else if (tag == PerfStationName)
			setPerfStationName((String) value);
		else if (tag == PerfLoc)
			setPerfLoc((String) value);
		else if (tag == PpsStartDateTime)
			setPpsStartDateTime((String) value);
		else if (tag == PpsId)
			setPpsId((String) value);
		else if (tag == PpsEndDateTime)
			setPpsEndDateTime((String) value);
		else if (tag == PpsStatus)
			setPpsStatus((String) value);
		else if (tag == PpsDesc)
			setPpsDesc((String) value);
		else if (tag == PpsComments)
			setPpsComments((String) value);
		else if (tag == PpTypeDesc)
			setPpTypeDesc((String) value);
		else
			throw new Exception("Unknown PpsDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// 41 yields the whole live child list; 34 yields the single parent, which may be null.
		if (dtoDictIndex == 41)
			return childsParents[0];
		if (dtoDictIndex == 34)
			return childsParents[1];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// A child with index 41 is appended through an unchecked cast, so any DtoBase that reports
		// 41 lands in the PpsCodeDto list; 34 replaces the parent.
		if (dtoDictIndex == 41) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 34) {
			childsParents[1] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// setDto swaps whole slots: for 41, obj must be an ArrayList, or getPpsCode later fails
		// with ClassCastException.
		if (dtoDictIndex == 41) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 34) {
			childsParents[1] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// Only this record's fields are matched here; a child's createFilterElement can take the
		// returned element as parentfel to be joined to it.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new PpsDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new PpsDtoHandle());
		FilterGroup fgrp = null;
		// Example: PpsId "7" and PpsStatus "DONE" with isORRelation false open an AND group with
		// index 6 = "7", then add index 8 = "DONE" by AND; with every value null, the element has
		// no conditions.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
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
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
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
		// Closing a ByteArrayOutputStream has no effect, so the text written before any exception
		// is still returned.
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o PpsDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  rpPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  PerfStationAET = '" + values[2] + "'\n").getBytes());
		out.write(("********  PerfStationName = '" + values[3] + "'\n").getBytes());
		out.write(("********  PerfLoc = '" + values[4] + "'\n").getBytes());
		out.write(("********  PpsStartDateTime = '" + values[5] + "'\n").getBytes());
		out.write(("********  PpsId = '" + values[6] + "'\n").getBytes());
		out.write(("********  PpsEndDateTime = '" + values[7] + "'\n").getBytes());
		out.write(("********  PpsStatus = '" + values[8] + "'\n").getBytes());
		out.write(("********  PpsDesc = '" + values[9] + "'\n").getBytes());
		out.write(("********  PpsComments = '" + values[10] + "'\n").getBytes());
		out.write(("********  PpTypeDesc = '" + values[11] + "'\n").getBytes());
		// Keys are type names with null values; containsKey still finds them, which is all the
		// children test.
		map.put("PpsDto", null);
		// Example: toStringDto(true, false) prints this record and then each PpsCodeDto's own
		// fields; toStringDto(false, true) keeps dumpAll set and passes it on at every level.
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// The children are skipped when a PpsCodeDto is already on this dump path; each child
			// gets its own clone of the map, so one child's mark does not hide its siblings.
			if (!map.containsKey("PpsCodeDto")) {
				Iterator<PpsCodeDto> it0 = ((ArrayList<PpsCodeDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Only slot 0 is written; the parent in slot 1 is not, so after readExternal it is
		// whatever the constructor left there, which is null with the public no-arg constructor
		// that Externalizable uses.
		out.writeObject(childsParents[0]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Reads in the same order writeExternal wrote: base state first, then the child list.
		childsParents[0] = in.readObject();
	}
}
