/*
 * Holds one RpDto record as thirteen string fields in the inherited values array, with one
 * modified flag per field. The childsParents array holds five child lists (RpPhysicianDto,
 * RpCodeDto, RpRefStudySeqDto, SpsDto, PpsDto) followed by one parent IsrDto. childsParentsDictMap
 * gives each slot's dictionary index, 37, 35, 36, 38, 42 and 32, and getDto, addOrSetDto and
 * setDto route on those numbers. Setters raise flags for update SQL, and createFilterElement turns
 * set fields into equality conditions. dumpDto and the Externalizable methods walk only the five
 * child lists, leaving the parent out.
 */
package com.melvitro.dto.rp;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.isr.IsrDto;
import com.melvitro.dto.pps.PpsDto;
import com.melvitro.dto.sps.SpsDto;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "rpDto")
public class RpDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of RpDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int IsrPk = 1;
	public static final int RpID = 2;
	public static final int ReasonForRP = 3;
	public static final int RPComments = 4;
	public static final int StyInstUID = 5;
	public static final int ReqProcDesc = 6;
	public static final int ReqProcPrio = 7;
	public static final int PatTransport = 8;
	public static final int RpLoc = 9;
	public static final int ConfidentialityCode = 10;
	public static final int ReportPrio = 11;
	public static final int RecipientsOfResults = 12;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_rpPhysician = 0;
	public static final int Child_rpCode = 1;
	public static final int Child_rpRefStudySeqDto = 2;
	public static final int Child_sps = 3;
	public static final int Child_pps = 4;
	public static final int Parent_isr = 5;

	public RpDto() {
		values = new Object[13];
		modified = new byte[13];
		// Slots follow the Child_ and Parent_ constants: lists at 0 to 4, and the IsrDto at 5.
		childsParents = new Object[] { new ArrayList<RpPhysicianDto>(), new ArrayList<RpCodeDto>(), new ArrayList<RpRefStudySeqDto>(), new ArrayList<SpsDto>(), new ArrayList<PpsDto>(), null };
		// Each entry is the dictionary index of the type in the same slot; 42 matches PpsDto's own
		// dtoDictIndex.
		childsParentsDictMap = new short[] { 37, 35, 36, 38, 42, 32 };
		// 5 is the first parent slot, so slots 0 to 4 are the child lists.
		childEndIndex = 5;
		// 34 is the number PpsDto maps to its parent slot.
		dtoDictIndex = 34;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public RpDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Kept by reference; values and modified need thirteen slots, and a given childsParents
		// needs the same six-slot layout.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<RpPhysicianDto>(), new ArrayList<RpCodeDto>(), new ArrayList<RpRefStudySeqDto>(), new ArrayList<SpsDto>(), new ArrayList<PpsDto>(), null };
		childsParentsDictMap = new short[] { 37, 35, 36, 38, 42, 32 };
		childEndIndex = 5;
		dtoDictIndex = 34;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The raised flag marks the column for a later update and stays raised until the flags are
		// cleared.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getIsrPk() {
		return (String) values[IsrPk];
	}

	public void setIsrPk(String value) {
		// IsrPk is a plain field: setting it does not change the parent slot, and setIsr does not
		// change it.
		modified[IsrPk] = 1;
		values[IsrPk] = value;
	}

	public String getRpID() {
		return (String) values[RpID];
	}

	public void setRpID(String value) {
		modified[RpID] = 1;
		values[RpID] = value;
	}

	public String getReasonForRP() {
		return (String) values[ReasonForRP];
	}

	public void setReasonForRP(String value) {
		modified[ReasonForRP] = 1;
		values[ReasonForRP] = value;
	}

	public String getRPComments() {
		return (String) values[RPComments];
	}

	public void setRPComments(String value) {
		modified[RPComments] = 1;
		values[RPComments] = value;
	}

	public String getStyInstUID() {
		return (String) values[StyInstUID];
	}

	public void setStyInstUID(String value) {
		modified[StyInstUID] = 1;
		values[StyInstUID] = value;
	}

	public String getReqProcDesc() {
		return (String) values[ReqProcDesc];
	}

	public void setReqProcDesc(String value) {
		modified[ReqProcDesc] = 1;
		values[ReqProcDesc] = value;
	}

	public String getReqProcPrio() {
		return (String) values[ReqProcPrio];
	}

	public void setReqProcPrio(String value) {
		modified[ReqProcPrio] = 1;
		values[ReqProcPrio] = value;
	}

	public String getPatTransport() {
		return (String) values[PatTransport];
	}

	public void setPatTransport(String value) {
		modified[PatTransport] = 1;
		values[PatTransport] = value;
	}

	public String getRpLoc() {
		return (String) values[RpLoc];
	}

	public void setRpLoc(String value) {
		modified[RpLoc] = 1;
		values[RpLoc] = value;
	}

	public String getConfidentialityCode() {
		return (String) values[ConfidentialityCode];
	}

	public void setConfidentialityCode(String value) {
		modified[ConfidentialityCode] = 1;
		values[ConfidentialityCode] = value;
	}

	public String getReportPrio() {
		return (String) values[ReportPrio];
	}

	public void setReportPrio(String value) {
		modified[ReportPrio] = 1;
		values[ReportPrio] = value;
	}

	public String getRecipientsOfResults() {
		return (String) values[RecipientsOfResults];
	}

	public void setRecipientsOfResults(String value) {
		modified[RecipientsOfResults] = 1;
		values[RecipientsOfResults] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RpPhysicianDto> getRpPhysician() {
		// The live list is returned, not a copy; changes to it are what writeExternal sends and
		// dumpDto prints.
		return (ArrayList<RpPhysicianDto>) childsParents[0];
	}

	@SuppressWarnings("unchecked")
	public void addRpPhysician(RpPhysicianDto dto) {
		((ArrayList<RpPhysicianDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RpCodeDto> getRpCode() {
		return (ArrayList<RpCodeDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addRpCode(RpCodeDto dto) {
		((ArrayList<RpCodeDto>) childsParents[1]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RpRefStudySeqDto> getRpRefStudySeqDto() {
		return (ArrayList<RpRefStudySeqDto>) childsParents[2];
	}

	@SuppressWarnings("unchecked")
	public void addRpRefStudySeqDto(RpRefStudySeqDto dto) {
		((ArrayList<RpRefStudySeqDto>) childsParents[2]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SpsDto> getSps() {
		return (ArrayList<SpsDto>) childsParents[3];
	}

	/**
	 * An ArrayList keeps duplicates, so adding the same SpsDto twice stores it twice, and it is
	 * then dumped and written twice.
	 */
	@SuppressWarnings("unchecked")
	public void addSp(SpsDto dto) {
		((ArrayList<SpsDto>) childsParents[3]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<PpsDto> getPps() {
		return (ArrayList<PpsDto>) childsParents[4];
	}

	/**
	 * Appends to slot 4 without setting the child's RpPk.
	 */
	@SuppressWarnings("unchecked")
	public void addPp(PpsDto dto) {
		((ArrayList<PpsDto>) childsParents[4]).add(dto);
	}

	public IsrDto getIsr() {
		return (IsrDto) childsParents[5];
	}

	public void setIsr(IsrDto dto) {
		// Only the reference is stored, and writeExternal never writes slot 5.
		childsParents[5] = dto;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// Raising every flag first makes the next update write all thirteen columns.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Indexes 0 to 12 reach a setter and raise its flag; anything else throws, and a
		// non-String value fails the cast.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == IsrPk)
			setIsrPk((String) value);
		else if (tag == RpID)
			setRpID((String) value);
		else if (tag == ReasonForRP)
			setReasonForRP((String) value);
		else if (tag == RPComments)
			setRPComments((String) value);
		else if (tag == StyInstUID)
			setStyInstUID((String) value);
		else if (tag == ReqProcDesc)
			setReqProcDesc((String) value);
		else if (tag == ReqProcPrio)
			setReqProcPrio((String) value);
		else if (tag == PatTransport)
			setPatTransport((String) value);
		else if (tag == RpLoc)
			setRpLoc((String) value);
		else if (tag == ConfidentialityCode)
			setConfidentialityCode((String) value);
		else if (tag == ReportPrio)
			setReportPrio((String) value);
		else if (tag == RecipientsOfResults)
			setRecipientsOfResults((String) value);
		else
			throw new Exception("Unknown RpDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Child indexes return the whole live list; 32 returns the parent IsrDto, which may be
		// null.
		if (dtoDictIndex == 37)
			return childsParents[0];
		if (dtoDictIndex == 35)
			return childsParents[1];
		if (dtoDictIndex == 36)
			return childsParents[2];
		if (dtoDictIndex == 38)
			return childsParents[3];
		if (dtoDictIndex == 42)
			return childsParents[4];
		if (dtoDictIndex == 32)
			return childsParents[5];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// Children are appended through an unchecked cast, so any DtoBase that reports one of
		// these indexes lands in that list; only 32 replaces a slot.
		if (dtoDictIndex == 37) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 35) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 36) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		if (dtoDictIndex == 38) {
			((ArrayList<DtoBase>) childsParents[3]).add(obj);
			return;
		}
		if (dtoDictIndex == 42) {
			((ArrayList<DtoBase>) childsParents[4]).add(obj);
			return;
		}
		if (dtoDictIndex == 32) {
			childsParents[5] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// Replaces whole slots; for a child index, obj must be an ArrayList, or the matching
		// getter later fails with ClassCastException.
		if (dtoDictIndex == 37) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 35) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 36) {
			childsParents[2] = obj;
			return;
		}
		if (dtoDictIndex == 38) {
			childsParents[3] = obj;
			return;
		}
		if (dtoDictIndex == 42) {
			childsParents[4] = obj;
			return;
		}
		if (dtoDictIndex == 32) {
			childsParents[5] = obj;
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
		// With a parent element the new element is joined to it; without one it starts its own
		// fetch.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new RpDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new RpDtoHandle());
		FilterGroup fgrp = null;
		// Example: RpID "R1" and ReqProcPrio "HIGH" with isORRelation true open an OR group with
		// index 2 = "R1", then add index 7 = "HIGH" by AND; with no field set, the element has no
		// conditions.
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
		// Closing a ByteArrayOutputStream has no effect, so the text written before any exception,
		// which is only printed, is still returned.
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// The map starts empty, so no type is skipped at the top level.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o RpDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  isrPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  RpID = '" + values[2] + "'\n").getBytes());
		out.write(("********  ReasonForRP = '" + values[3] + "'\n").getBytes());
		out.write(("********  RPComments = '" + values[4] + "'\n").getBytes());
		out.write(("********  StyInstUID = '" + values[5] + "'\n").getBytes());
		out.write(("********  ReqProcDesc = '" + values[6] + "'\n").getBytes());
		out.write(("********  ReqProcPrio = '" + values[7] + "'\n").getBytes());
		out.write(("********  PatTransport = '" + values[8] + "'\n").getBytes());
		out.write(("********  RpLoc = '" + values[9] + "'\n").getBytes());
		out.write(("********  ConfidentialityCode = '" + values[10] + "'\n").getBytes());
		out.write(("********  ReportPrio = '" + values[11] + "'\n").getBytes());
		out.write(("********  RecipientsOfResults = '" + values[12] + "'\n").getBytes());
		// Marks RpDto as on the current dump path, for nested dumps that check for it.
		map.put("RpDto", null);
		// Example: toStringDto(true, false) prints this record, then the own fields of every child
		// in all five lists; with dumpAll true, each PpsDto child goes on to print its PpsCodeDto
		// children too.
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// Each list is skipped when its type is already on the path; every child gets a clone
			// of the map, so marks made under one child do not hide its siblings.
			if (!map.containsKey("RpPhysicianDto")) {
				Iterator<RpPhysicianDto> it0 = ((ArrayList<RpPhysicianDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("RpCodeDto")) {
				Iterator<RpCodeDto> it1 = ((ArrayList<RpCodeDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("RpRefStudySeqDto")) {
				Iterator<RpRefStudySeqDto> it2 = ((ArrayList<RpRefStudySeqDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("SpsDto")) {
				Iterator<SpsDto> it3 = ((ArrayList<SpsDto>) childsParents[3]).iterator();
				while (it3.hasNext())
					it3.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			// A PpsDto child receives a map holding "RpDto" and adds "PpsDto" to it before looking
			// at its own children.
			if (!map.containsKey("PpsDto")) {
				Iterator<PpsDto> it4 = ((ArrayList<PpsDto>) childsParents[4]).iterator();
				while (it4.hasNext())
					it4.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Lists are written in slot order 0 to 4, and slot 5, the IsrDto, is not written;
		// readExternal must read them back in exactly this order.
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.writeObject(childsParents[3]);
		out.writeObject(childsParents[4]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// After reading, slot 5 holds whatever the constructor left there, which is null with the
		// public no-arg constructor that Externalizable requires.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
		childsParents[3] = in.readObject();
		childsParents[4] = in.readObject();
	}
}
