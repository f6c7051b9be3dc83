/*
 * Holds one record of thirteen fields, twelve Strings and one Date, in a positional values array
 * with a parallel modified array of byte flags. childsParents has three related slots: a list of
 * IsrPhysicianDto, a list of RpDto and a single VisitDto. Index constants tie the accessors,
 * setDtoValue, createFilterElement and dumpDto to the same field slots. Dictionary indexes 33, 34
 * and 29 route getDto, addOrSetDto and setDto to the related slots. dumpDto and writeExternal
 * cover the two lists but not the VisitDto slot, and readExternal never assigns that slot.
 */
package com.melvitro.dto.isr;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.rp.RpDto;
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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "isrDto")
public class IsrDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of IsrDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int VPk = 1;
	public static final int ReasonForImgServiceRq = 2;
	public static final int ISRComments = 3;
	public static final int ReqPhysician = 4;
	public static final int RefPhysicianName = 5;
	public static final int ReqService = 6;
	public static final int AccNumber = 7;
	public static final int ISRIssueDateTime = 8;
	public static final int PlacerOrderNr = 9;
	public static final int FillerOrderNr = 10;
	public static final int OrderEnteredBy = 11;
	public static final int OrderCallbackPhoneNr = 12;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_physician = 0;
	public static final int Child_rp = 1;
	public static final int Parent_visit = 2;

	/**
	 * Allocates thirteen null values and zero flags, two empty lists and a null VisitDto slot.
	 * childsParentsDictMap lists 33, 34 and 29 in slot order, and childEndIndex 2 puts both lists
	 * before the single parent slot. Externalization runs this constructor first, so readExternal
	 * finds slot 2 already null.
	 */
	public IsrDto() {
		values = new Object[13];
		modified = new byte[13];
		childsParents = new Object[] { new ArrayList<IsrPhysicianDto>(), new ArrayList<RpDto>(), null };
		childsParentsDictMap = new short[] { 33, 34, 29 };
		childEndIndex = 2;
		dtoDictIndex = 32;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public IsrDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The arrays are kept by reference and need thirteen entries each. A supplied
		// childsParents must hold the two lists in slots 0 and 1 for the getters' casts to
		// succeed.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<IsrPhysicianDto>(), new ArrayList<RpDto>(), null };
		// These indexes are set whatever array was passed, so a supplied childsParents must follow
		// the same layout of 33, 34 and 29.
		childsParentsDictMap = new short[] { 33, 34, 29 };
		childEndIndex = 2;
		dtoDictIndex = 32;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is raised even for null or an unchanged value, so flags mark calls rather than
		// differences.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getVPk() {
		return (String) values[VPk];
	}

	public void setVPk(String value) {
		modified[VPk] = 1;
		values[VPk] = value;
	}

	public String getReasonForImgServiceRq() {
		return (String) values[ReasonForImgServiceRq];
	}

	public void setReasonForImgServiceRq(String value) {
		modified[ReasonForImgServiceRq] = 1;
		values[ReasonForImgServiceRq] = value;
	}

	public String getISRComments() {
		return (String) values[ISRComments];
	}

	public void setISRComments(String value) {
		modified[ISRComments] = 1;
		values[ISRComments] = value;
	}

	public String getReqPhysician() {
		return (String) values[ReqPhysician];
	}

	public void setReqPhysician(String value) {
		modified[ReqPhysician] = 1;
		values[ReqPhysician] = value;
	}

	public String getRefPhysicianName() {
		return (String) values[RefPhysicianName];
	}

	public void setRefPhysicianName(String value) {
		modified[RefPhysicianName] = 1;
		values[RefPhysicianName] = value;
	}

	public String getReqService() {
		return (String) values[ReqService];
	}

	public void setReqService(String value) {
		modified[ReqService] = 1;
		values[ReqService] = value;
	}

	public String getAccNumber() {
		return (String) values[AccNumber];
	}

	public void setAccNumber(String value) {
		modified[AccNumber] = 1;
		values[AccNumber] = value;
	}

	public Date getISRIssueDateTime() {
		// Returns the stored Date object itself, so mutating it changes this record without
		// raising modified[8].
		return (Date) values[ISRIssueDateTime];
	}

	public void setISRIssueDateTime(Date value) {
		modified[ISRIssueDateTime] = 1;
		values[ISRIssueDateTime] = value;
	}

	public String getPlacerOrderNr() {
		return (String) values[PlacerOrderNr];
	}

	public void setPlacerOrderNr(String value) {
		modified[PlacerOrderNr] = 1;
		values[PlacerOrderNr] = value;
	}

	public String getFillerOrderNr() {
		return (String) values[FillerOrderNr];
	}

	public void setFillerOrderNr(String value) {
		modified[FillerOrderNr] = 1;
		values[FillerOrderNr] = value;
	}

	public String getOrderEnteredBy() {
		return (String) values[OrderEnteredBy];
	}

	public void setOrderEnteredBy(String value) {
		modified[OrderEnteredBy] = 1;
		values[OrderEnteredBy] = value;
	}

	public String getOrderCallbackPhoneNr() {
		return (String) values[OrderCallbackPhoneNr];
	}

	public void setOrderCallbackPhoneNr(String value) {
		modified[OrderCallbackPhoneNr] = 1;
		values[OrderCallbackPhoneNr] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<IsrPhysicianDto> getPhysician() {
		return (ArrayList<IsrPhysicianDto>) childsParents[0];
	}

	@SuppressWarnings("unchecked")
	public void addPhysician(IsrPhysicianDto dto) {
		((ArrayList<IsrPhysicianDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RpDto> getRp() {
		return (ArrayList<RpDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addRp(RpDto dto) {
		((ArrayList<RpDto>) childsParents[1]).add(dto);
	}

	public VisitDto getVisit() {
		// The slot stays null until setVisit, setDto(29, ...) or addOrSetDto receives a DTO with
		// index 29. The cast fails if setDto stored something other than a VisitDto.
		return (VisitDto) childsParents[2];
	}

	public void setVisit(VisitDto dto) {
		// Unlike the field setters, this leaves the modified flags untouched.
		childsParents[2] = dto;
	}

	@Override
	public Object[] getValues() {
		// Returns the internal array, so writes through it bypass the flags.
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
		// A null value passes every cast, clears the field and raises its flag. A wrong type
		// throws ClassCastException before anything changes. Example: tag 8 with a Date sets
		// ISRIssueDateTime, while tag 13 throws with the tag in the message.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == VPk)
			setVPk((String) value);
		else if (tag == ReasonForImgServiceRq)
			setReasonForImgServiceRq((String) value);
		else if (tag == ISRComments)
			setISRComments((String) value);
		else if (tag == ReqPhysician)
			setReqPhysician((String) value);
		else if (tag == RefPhysicianName)
			setRefPhysicianName((String) value);
		else if (tag == ReqService)
			setReqService((String) value);
		else if (tag == AccNumber)
			setAccNumber((String) value);
		else if (tag == ISRIssueDateTime)
			setISRIssueDateTime((Date) value);
		else if (tag == PlacerOrderNr)
			setPlacerOrderNr((String) value);
		else if (tag == FillerOrderNr)
			setFillerOrderNr((String) value);
		else if (tag == OrderEnteredBy)
			setOrderEnteredBy((String) value);
		else if (tag == OrderCallbackPhoneNr)
			setOrderCallbackPhoneNr((String) value);
		else
			throw new Exception("Unknown IsrDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		if (dtoDictIndex == 33)
			return childsParents[0];
		if (dtoDictIndex == 34)
			return childsParents[1];
		if (dtoDictIndex == 29)
			return childsParents[2];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// IsrPhysicianDto sets dtoDictIndex 33, so addOrSetDto(physician) appends it to the list
		// that getPhysician returns. Index 29 replaces the single parent instead of appending. A
		// null obj throws NullPointerException on this line.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 33) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 34) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 29) {
			childsParents[2] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 33) {
			// Replaces the whole list object, so the getters then return the caller's object.
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 34) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 29) {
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
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new IsrDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new IsrDtoHandle());
		FilterGroup fgrp = null;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
			// Example: AccNumber "A7" and ISRIssueDateTime d with isORRelation true opens an OR
			// group with (7 = A7) and then adds (8 = d) with AND. The Date is passed in as the
			// object itself, and any other null field is skipped.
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
		// If a write fails, the exception is printed and the text produced so far is returned.
		// Encoding uses the platform default charset.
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
		out.write("*********************** d u m p D t o IsrDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  vPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  ReasonForImgServiceRq = '" + values[2] + "'\n").getBytes());
		out.write(("********  ISRComments = '" + values[3] + "'\n").getBytes());
		out.write(("********  ReqPhysician = '" + values[4] + "'\n").getBytes());
		out.write(("********  RefPhysicianName = '" + values[5] + "'\n").getBytes());
		out.write(("********  ReqService = '" + values[6] + "'\n").getBytes());
		out.write(("********  AccNumber = '" + values[7] + "'\n").getBytes());
		out.write(("********  ISRIssueDateTime = '" + values[8] + "'\n").getBytes());
		out.write(("********  PlacerOrderNr = '" + values[9] + "'\n").getBytes());
		out.write(("********  FillerOrderNr = '" + values[10] + "'\n").getBytes());
		out.write(("********  OrderEnteredBy = '" + values[11] + "'\n").getBytes());
		out.write(("********  OrderCallbackPhoneNr = '" + values[12] + "'\n").getBytes());
		map.put("IsrDto", null);
		// dumpAll alone also triggers child dumping. With dumpChilds true and dumpAll false, each
		// physician and Rp entry is called with both flags false, so only one level of children
		// prints.
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			if (!map.containsKey("IsrPhysicianDto")) {
				Iterator<IsrPhysicianDto> it0 = ((ArrayList<IsrPhysicianDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			// The Rp list is checked by its own type name, independently of the physician list.
			// The VisitDto in slot 2 is never dumped.
			if (!map.containsKey("RpDto")) {
				Iterator<RpDto> it1 = ((ArrayList<RpDto>) childsParents[1]).iterator();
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
		// Slot 2 is not written. readExternal reads exactly two objects in this order, so any slot
		// added here needs a matching read at the same position.
		super.writeExternal(out);
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Each read replaces a list made by the constructor. A stream holding a non-list in either
		// position makes the matching getter's cast fail later.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
	}
}
