/*
 * Holds one SpsDto record as fifteen slots in values addressed by index, with a parallel modified
 * flag array, plus a childsParents array. In childsParents, slots 0 and 1 are lists of
 * SpsPhysicianDto and SpsProtDto children and slot 2 is a single RpDto parent.
 * childsParentsDictMap gives the dictionary index of each of those slots in the same order, and
 * getDto, addOrSetDto and setDto route on exactly those three numbers. createFilterElement turns
 * the set fields into equality conditions, and dumpDto prints the fields and can recurse into the
 * children. Externalization writes the base state and then the two child lists, but not the
 * parent.
 */
package com.melvitro.dto.sps;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "spsDto")
public class SpsDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of SpsDtoHandle.
	 */
	public static final int Pk = 0;
	/**
	 * Each constant is both the array position and the field index used by FilterValue, so
	 * renumbering one moves filter conditions to another field.
	 */
	public static final int RpPk = 1;
	public static final int SpsStationAET = 2;
	public static final int SpsStationName = 3;
	public static final int SpsLoc = 4;
	public static final int SpsStartDateTime = 5;
	public static final int SpsEndDateTime = 6;
	public static final int SpsPerfPhysicianName = 7;
	public static final int SpsDesc = 8;
	public static final int SpsID = 9;
	public static final int SpsStatus = 10;
	public static final int SpsComments = 11;
	public static final int Modality = 12;
	public static final int ReqConAgent = 13;
	public static final int PreMedication = 14;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_spsPhysician = 0;
	public static final int Child_spsProt = 1;
	/**
	 * Slot 2 holds one RpDto, not a list; it comes after the two child slots, matching
	 * childEndIndex = 2.
	 */
	public static final int Parent_rp = 2;

	public SpsDto() {
		// 15 slots, one for each constant from Pk (0) to PreMedication (14).
		values = new Object[15];
		modified = new byte[15];
		// Empty lists let addSpsPhysician and addSpsProt append at once. The parent slot stays
		// null until setRp, setDto or addOrSetDto with index 34 fills it.
		childsParents = new Object[] { new ArrayList<SpsPhysicianDto>(), new ArrayList<SpsProtDto>(), null };
		// Matches childsParents slot by slot: 39 is SpsPhysicianDto's own dtoDictIndex, and 40 and
		// 34 are the indexes the routing methods below accept for slots 1 and 2.
		childsParentsDictMap = new short[] { 39, 40, 34 };
		// 2 is the first slot of childsParents that is not a child list.
		childEndIndex = 2;
		dtoDictIndex = 38;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public SpsDto(Object[] values, byte[] modified, Object[] childsParents) {
		this.values = values;
		this.modified = modified;
		// A supplied childsParents is kept by reference. It needs three slots, with lists in 0 and
		// 1, or the child accessors, dumpDto and writeExternal fail on a cast or an index.
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<SpsPhysicianDto>(), new ArrayList<SpsProtDto>(), null };
		childsParentsDictMap = new short[] { 39, 40, 34 };
		childEndIndex = 2;
		dtoDictIndex = 38;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		// The slot is cast, not converted: a non-String placed here through setValues or the array
		// constructor throws ClassCastException, and a slot never set returns null.
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set even for null or an unchanged value, so any setter call counts as a
		// change.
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

	public String getSpsStationAET() {
		return (String) values[SpsStationAET];
	}

	public void setSpsStationAET(String value) {
		modified[SpsStationAET] = 1;
		values[SpsStationAET] = value;
	}

	public String getSpsStationName() {
		return (String) values[SpsStationName];
	}

	public void setSpsStationName(String value) {
		modified[SpsStationName] = 1;
		values[SpsStationName] = value;
	}

	public String getSpsLoc() {
		return (String) values[SpsLoc];
	}

	public void setSpsLoc(String value) {
		modified[SpsLoc] = 1;
		values[SpsLoc] = value;
	}

	public String getSpsStartDateTime() {
		return (String) values[SpsStartDateTime];
	}

	public void setSpsStartDateTime(String value) {
		modified[SpsStartDateTime] = 1;
		values[SpsStartDateTime] = value;
	}

	public String getSpsEndDateTime() {
		return (String) values[SpsEndDateTime];
	}

	public void setSpsEndDateTime(String value) {
		modified[SpsEndDateTime] = 1;
		values[SpsEndDateTime] = value;
	}

	public String getSpsPerfPhysicianName() {
		return (String) values[SpsPerfPhysicianName];
	}

	public void setSpsPerfPhysicianName(String value) {
		modified[SpsPerfPhysicianName] = 1;
		values[SpsPerfPhysicianName] = value;
	}

	public String getSpsDesc() {
		return (String) values[SpsDesc];
	}

	public void setSpsDesc(String value) {
		modified[SpsDesc] = 1;
		values[SpsDesc] = value;
	}

	public String getSpsID() {
		return (String) values[SpsID];
	}

	public void setSpsID(String value) {
		modified[SpsID] = 1;
		values[SpsID] = value;
	}

	public String getSpsStatus() {
		return (String) values[SpsStatus];
	}

	public void setSpsStatus(String value) {
		modified[SpsStatus] = 1;
		values[SpsStatus] = value;
	}

	public String getSpsComments() {
		return (String) values[SpsComments];
	}

	public void setSpsComments(String value) {
		modified[SpsComments] = 1;
		values[SpsComments] = value;
	}

	public String getModality() {
		return (String) values[Modality];
	}

	public void setModality(String value) {
		modified[Modality] = 1;
		values[Modality] = value;
	}

	public String getReqConAgent() {
		return (String) values[ReqConAgent];
	}

	public void setReqConAgent(String value) {
		modified[ReqConAgent] = 1;
		values[ReqConAgent] = value;
	}

	public String getPreMedication() {
		return (String) values[PreMedication];
	}

	public void setPreMedication(String value) {
		modified[PreMedication] = 1;
		values[PreMedication] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SpsPhysicianDto> getSpsPhysician() {
		// Returns the live list, so changes made through it reach dumpDto and writeExternal. Child
		// changes never touch the modified array.
		return (ArrayList<SpsPhysicianDto>) childsParents[0];
	}

	/**
	 * Appends with no duplicate check, so the same DTO added twice is listed twice.
	 */
	@SuppressWarnings("unchecked")
	public void addSpsPhysician(SpsPhysicianDto dto) {
		((ArrayList<SpsPhysicianDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SpsProtDto> getSpsProt() {
		return (ArrayList<SpsProtDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addSpsProt(SpsProtDto dto) {
		((ArrayList<SpsProtDto>) childsParents[1]).add(dto);
	}

	public RpDto getRp() {
		// Null until a parent is set. writeExternal does not write slot 2, so after readExternal
		// this returns whatever the constructor left there.
		return (RpDto) childsParents[2];
	}

	public void setRp(RpDto dto) {
		// Replaces the parent slot only; RpPk and the modified flags are left as they are.
		childsParents[2] = dto;
	}

	@Override
	public Object[] getValues() {
		// Returns the live array, not a copy, so writes into it bypass the modified flags.
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Tags 0 to 14 all take Strings, so a non-String value fails its cast before the setter
		// runs and leaves the flags and values unchanged. Tag 15 and above reach the exception.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == RpPk)
			setRpPk((String) value);
		else if (tag == SpsStationAET)
			setSpsStationAET((String) value);
		else if (tag == SpsStationName)
			setSpsStationName((String) value);
		else if (tag == SpsLoc)
			setSpsLoc((String) value);
		else if (tag == SpsStartDateTime)
			setSpsStartDateTime((String) value);
		else if (tag == SpsEndDateTime)
			setSpsEndDateTime((String) value);
		else if (tag == SpsPerfPhysicianName)
			setSpsPerfPhysicianName((String) value);
		else if (tag == SpsDesc)
			setSpsDesc((String) value);
		else if (tag == SpsID)
			setSpsID((String) value);
		else if (tag == SpsStatus)
			setSpsStatus((String) value);
		else if (tag == SpsComments)
			setSpsComments((String) value);
		else if (tag == Modality)
			setModality((String) value);
		else if (tag == ReqConAgent)
			setReqConAgent((String) value);
		else if (tag == PreMedication)
			setPreMedication((String) value);
		else
			throw new Exception("Unknown SpsDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Returns the stored object itself: the live list for 39 or 40, and the RpDto or null for
		// 34.
		if (dtoDictIndex == 39)
			return childsParents[0];
		if (dtoDictIndex == 40)
			return childsParents[1];
		if (dtoDictIndex == 34)
			return childsParents[2];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// A null obj throws NullPointerException here. Example: an SpsPhysicianDto reports 39 and
		// is appended to slot 0, while an object reporting 34 goes into the parent slot.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 39) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 40) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 34) {
			// A parent replaces any earlier one, whereas children accumulate.
			childsParents[2] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 39) {
			// Replaces the whole slot, not one element, so a non-list given for 39 or 40 makes the
			// later child accessors and dumpDto fail on their casts.
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 40) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 34) {
			childsParents[2] = obj;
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
		// With a parent element the new element is joined to it; otherwise a fresh
		// fetch-and-relation element is built on a new SpsDtoHandle.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new SpsDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new SpsDtoHandle());
		FilterGroup fgrp = null;
		// Example: RpPk = "5" and Modality = "X", all else null, isORRelation true. At i = 1 an OR
		// group opens with (1, "=", "5"), and at i = 12, (12, "=", "X") is added with setANDValue.
		// Child lists and the parent add no conditions.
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
			// Exceptions are printed, not rethrown, so a failure gives a partial dump instead of
			// an error.
			e.printStackTrace();
		}
		// Closing a ByteArrayOutputStream has no effect on its buffer, so the text written so far
		// is still returned.
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// Each top-level dump starts with a new empty map of visited type names.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o SpsDto ****** S T A R T ******\n".getBytes());
		// Positions are literals 0 to 14 in constant order and must follow any renumbering of the
		// constants.
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  rpPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  SpsStationAET = '" + values[2] + "'\n").getBytes());
		out.write(("********  SpsStationName = '" + values[3] + "'\n").getBytes());
		out.write(("********  SpsLoc = '" + values[4] + "'\n").getBytes());
		out.write(("********  SpsStartDateTime = '" + values[5] + "'\n").getBytes());
		out.write(("********  SpsEndDateTime = '" + values[6] + "'\n").getBytes());
		out.write(("********  SpsPerfPhysicianName = '" + values[7] + "'\n").getBytes());
		out.write(("********  SpsDesc = '" + values[8] + "'\n").getBytes());
		out.write(("********  SpsID = '" + values[9] + "'\n").getBytes());
		out.write(("********  SpsStatus = '" + values[10] + "'\n").getBytes());
		out.write(("********  SpsComments = '" + values[11] + "'\n").getBytes());
		out.write(("********  Modality = '" + values[12] + "'\n").getBytes());
		out.write(("********  ReqConAgent = '" + values[13] + "'\n").getBytes());
		out.write(("********  PreMedication = '" + values[14] + "'\n").getBytes());
		// Registered before the children are visited, so every clone handed to a child already
		// contains "SpsDto".
		map.put("SpsDto", null);
		// Either flag turns on child dumping; the RpDto parent is never dumped from here.
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// A type name already in the map means that type was dumped higher up the chain, so
			// its whole list is skipped.
			if (!map.containsKey("SpsPhysicianDto")) {
				// Each child gets its own clone of the map, so names a child records do not hide
				// later siblings or the second list.
				Iterator<SpsPhysicianDto> it0 = ((ArrayList<SpsPhysicianDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("SpsProtDto")) {
				Iterator<SpsProtDto> it1 = ((ArrayList<SpsProtDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Order matters: readExternal assigns the first object read to slot 0 and the second to
		// slot 1. The parent in slot 2 is not written.
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Relies on childsParents already being a three-slot array, as the public no-arg
		// constructor used by externalization creates it.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
	}
}
