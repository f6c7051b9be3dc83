/*
 * Holds a record of six fields, four strings and two dates, by position in the base class's values
 * array with a parallel modified array of flags, plus a childsParents array with a list of
 * VisitDto children at slot 0 and one PatientDto at slot 1. Setters mark their slot modified, and
 * setDtoValue routes numeric tags to them; getDto, addOrSetDto and setDto route by dictionary
 * index, 29 for the visit list and 0 for the patient. createFilterElement turns the filled fields
 * into equality conditions, dumpDto writes the fields and optionally the visits, and
 * externalization writes base state followed by the visit list.
 */
package com.melvitro.dto.sep;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.patient.PatientDto;
import com.melvitro.dto.visit.VisitDto;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "sepDto")
public class SepDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of SepDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int PatPk = 1;
	public static final int SepId = 2;
	public static final int SepComment = 3;
	public static final int SepStartDateTime = 4;
	/**
	 * SepStopDateTime is the last slot, so both arrays have 6 entries.
	 */
	public static final int SepStopDateTime = 5;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_visit = 0;
	public static final int Parent_patient = 1;

	public SepDto() {
		values = new Object[6];
		modified = new byte[6];
		// The visit slot starts as an empty list so addVisit can add at once; the patient slot
		// starts null.
		childsParents = new Object[] { new ArrayList<VisitDto>(), null };
		// One entry per childsParents slot, holding the dictionary index that getDto, addOrSetDto
		// and setDto match: 29 for the visit list, 0 for the patient.
		childsParentsDictMap = new short[] { 29, 0 };
		childEndIndex = 1;
		dtoDictIndex = 27;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public SepDto(Object[] values, byte[] modified, Object[] childsParents) {
		this.values = values;
		this.modified = modified;
		// A given array is used as is, so it must hold a list at slot 0 and have room for the
		// patient at slot 1.
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<VisitDto>(), null };
		childsParentsDictMap = new short[] { 29, 0 };
		childEndIndex = 1;
		dtoDictIndex = 27;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getPatPk() {
		return (String) values[PatPk];
	}

	public void setPatPk(String value) {
		modified[PatPk] = 1;
		values[PatPk] = value;
	}

	public String getSepId() {
		return (String) values[SepId];
	}

	public void setSepId(String value) {
		modified[SepId] = 1;
		values[SepId] = value;
	}

	public String getSepComment() {
		return (String) values[SepComment];
	}

	public void setSepComment(String value) {
		modified[SepComment] = 1;
		values[SepComment] = value;
	}

	public Date getSepStartDateTime() {
		return (Date) values[SepStartDateTime];
	}

	public void setSepStartDateTime(Date value) {
		modified[SepStartDateTime] = 1;
		values[SepStartDateTime] = value;
	}

	public Date getSepStopDateTime() {
		return (Date) values[SepStopDateTime];
	}

	public void setSepStopDateTime(Date value) {
		modified[SepStopDateTime] = 1;
		values[SepStopDateTime] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VisitDto> getVisit() {
		// The live list is returned, so callers can add or remove visits directly, and no modified
		// flag records such changes.
		return (ArrayList<VisitDto>) childsParents[0];
	}

	@SuppressWarnings("unchecked")
	public void addVisit(VisitDto dto) {
		((ArrayList<VisitDto>) childsParents[0]).add(dto);
	}

	public PatientDto getPatient() {
		return (PatientDto) childsParents[1];
	}

	public void setPatient(PatientDto dto) {
		// Only the reference is replaced; the PatPk slot is not updated to match.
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
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// A date tag needs a Date value and a string tag a String, or the cast throws
		// ClassCastException; a tag above 5 reaches the final Exception.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == PatPk)
			setPatPk((String) value);
		else if (tag == SepId)
			setSepId((String) value);
		else if (tag == SepComment)
			setSepComment((String) value);
		else if (tag == SepStartDateTime)
			setSepStartDateTime((Date) value);
		else if (tag == SepStopDateTime)
			setSepStopDateTime((Date) value);
		else
			throw new Exception("Unknown SepDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Index 29 gives the visit list itself, not a copy; index 0 gives the patient or null.
		if (dtoDictIndex == 29)
			return childsParents[0];
		if (dtoDictIndex == 0)
			return childsParents[1];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// The cast is unchecked, so any DTO with index 29 joins the list whatever its class, and a
		// wrong class shows up only when an element is later read as VisitDto.
		if (dtoDictIndex == 29) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 0) {
			childsParents[1] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 29) {
			// The whole list slot is replaced with obj unchecked, so obj must be an ArrayList for
			// getVisit, addVisit, dumpDto and writeExternal to work.
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 0) {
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
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new SepDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new SepDtoHandle());
		FilterGroup fgrp = null;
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
		out.write("*********************** d u m p D t o SepDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  PatPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  SepId = '" + values[2] + "'\n").getBytes());
		out.write(("********  SepComment = '" + values[3] + "'\n").getBytes());
		out.write(("********  SepStartDateTime = '" + values[4] + "'\n").getBytes());
		out.write(("********  SepStopDateTime = '" + values[5] + "'\n").getBytes());
		map.put("SepDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// A VisitDto key means that type is already being dumped higher up, which stops a loop
			// between visits and this record; each child gets its own clone of the map, so marks
			// made in one child's dump do not reach its siblings.
			if (!map.containsKey("VisitDto")) {
				Iterator<VisitDto> it0 = ((ArrayList<VisitDto>) childsParents[0]).iterator();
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
		out.writeObject(childsParents[0]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// The patient slot is not written, so after this call getPatient returns whatever the slot
		// held before, which is null after the no-arg constructor.
		childsParents[0] = in.readObject();
	}
}
