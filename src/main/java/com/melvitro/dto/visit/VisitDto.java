/*
 * A visit record (VisitDto) keeps its 21 scalar fields in the inherited values array, with a
 * parallel modified array of change flags, and its related records in childsParents: four child
 * lists in slots 0 to 3 and one parent DTO in slot 4. Typed getters and setters, setDtoValue and
 * the dictionary-index methods getDto, addOrSetDto and setDto all read and write those same
 * arrays. createFilterElement turns the non-null fields into equality conditions for a query.
 * dumpDto writes a text dump that can descend into the child lists, and writeExternal and
 * readExternal serialize the base state followed by the four child lists in a fixed order.
 */
package com.melvitro.dto.visit;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.isr.IsrDto;
import com.melvitro.dto.sep.SepDto;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "visitDto")
public class VisitDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of VisitDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SepPk = 1;
	public static final int InstName = 2;
	public static final int InstAddr = 3;
	public static final int AdmissionId = 4;
	public static final int IssuerId = 5;
	public static final int VisitStatId = 6;
	public static final int PatientLocation = 7;
	public static final int PatInstResidence = 8;
	public static final int VisitComments = 9;
	public static final int RefPhysicianName = 10;
	public static final int RefPhysicianAddr = 11;
	public static final int RefPhysicianTelNr = 12;
	public static final int AdmittingDiagDesc = 13;
	public static final int AdimissionRoute = 14;
	public static final int AdmittingDateTime = 15;
	public static final int DischargeDateTime = 16;
	public static final int DischargeDiagDesc = 17;
	public static final int ScheduledAdmissionDateTime = 18;
	public static final int ScheduledDischargeDateTime = 19;
	public static final int ScheduledPatInstResidence = 20;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_visitInstitution = 0;
	public static final int Child_visitPhysician = 1;
	public static final int Child_visitCode = 2;
	public static final int Child_isr = 3;
	public static final int Parent_sep = 4;

	public VisitDto() {
		// One slot per field index, 0 through 20, so every index constant above falls inside both
		// arrays.
		values = new Object[21];
		modified = new byte[21];
		// Slots 0 to 3 start as empty lists so the add methods can append at once; the parent slot
		// 4 stays null until setSep, addOrSetDto or setDto fills it.
		childsParents = new Object[] { new ArrayList<VisitInstitutionDto>(), new ArrayList<VisitPhysicianDto>(), new ArrayList<VisitCodeDto>(), new ArrayList<IsrDto>(), null };
		// Entry k is the dictionary index of whatever lives in childsParents[k]; getDto,
		// addOrSetDto and setDto test the same five numbers in the same slot order, so this array
		// and those methods must change together.
		childsParentsDictMap = new short[] { 30, 31, 28, 32, 27 };
		// Slots before 4 are children and slot 4 is the parent, as the index constants above lay
		// out.
		childEndIndex = 4;
		// 29 is this DTO's own dictionary index; VisitInstitutionDtoHandle's ForeignHolder for
		// VisitDto carries the same 29.
		dtoDictIndex = 29;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public VisitDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The given arrays become this DTO's own state without copying, and the typed getters
		// index up to 20, so values and modified need at least 21 entries.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<VisitInstitutionDto>(), new ArrayList<VisitPhysicianDto>(), new ArrayList<VisitCodeDto>(), new ArrayList<IsrDto>(), null };
		// The metadata is set exactly as in the no-arg constructor, so both ways of building a
		// VisitDto dispatch children and parent the same way.
		childsParentsDictMap = new short[] { 30, 31, 28, 32, 27 };
		childEndIndex = 4;
		dtoDictIndex = 29;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// Each setter flags its index before storing the value, so even setting null or an
		// unchanged value counts as a modification for later update logic that reads
		// getAllModifiedFields.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getSepPk() {
		return (String) values[SepPk];
	}

	public void setSepPk(String value) {
		modified[SepPk] = 1;
		values[SepPk] = value;
	}

	public String getInstName() {
		return (String) values[InstName];
	}

	public void setInstName(String value) {
		modified[InstName] = 1;
		values[InstName] = value;
	}

	public String getInstAddr() {
		return (String) values[InstAddr];
	}

	public void setInstAddr(String value) {
		modified[InstAddr] = 1;
		values[InstAddr] = value;
	}

	public String getAdmissionId() {
		return (String) values[AdmissionId];
	}

	public void setAdmissionId(String value) {
		modified[AdmissionId] = 1;
		values[AdmissionId] = value;
	}

	public String getIssuerId() {
		return (String) values[IssuerId];
	}

	public void setIssuerId(String value) {
		modified[IssuerId] = 1;
		values[IssuerId] = value;
	}

	public String getVisitStatId() {
		return (String) values[VisitStatId];
	}

	public void setVisitStatId(String value) {
		modified[VisitStatId] = 1;
		values[VisitStatId] = value;
	}

	public String getPatientLocation() {
		return (String) values[PatientLocation];
	}

	public void setPatientLocation(String value) {
		modified[PatientLocation] = 1;
		values[PatientLocation] = value;
	}

	public String getPatInstResidence() {
		return (String) values[PatInstResidence];
	}

	public void setPatInstResidence(String value) {
		modified[PatInstResidence] = 1;
		values[PatInstResidence] = value;
	}

	public String getVisitComments() {
		return (String) values[VisitComments];
	}

	public void setVisitComments(String value) {
		modified[VisitComments] = 1;
		values[VisitComments] = value;
	}

	public String getRefPhysicianName() {
		return (String) values[RefPhysicianName];
	}

	public void setRefPhysicianName(String value) {
		modified[RefPhysicianName] = 1;
		values[RefPhysicianName] = value;
	}

	public String getRefPhysicianAddr() {
		return (String) values[RefPhysicianAddr];
	}

	public void setRefPhysicianAddr(String value) {
		modified[RefPhysicianAddr] = 1;
		values[RefPhysicianAddr] = value;
	}

	public String getRefPhysicianTelNr() {
		return (String) values[RefPhysicianTelNr];
	}

	public void setRefPhysicianTelNr(String value) {
		modified[RefPhysicianTelNr] = 1;
		values[RefPhysicianTelNr] = value;
	}

	public String getAdmittingDiagDesc() {
		return (String) values[AdmittingDiagDesc];
	}

	public void setAdmittingDiagDesc(String value) {
		modified[AdmittingDiagDesc] = 1;
		values[AdmittingDiagDesc] = value;
	}

	public String getAdimissionRoute() {
		return (String) values[AdimissionRoute];
	}

	public void setAdimissionRoute(String value) {
		modified[AdimissionRoute] = 1;
		values[AdimissionRoute] = value;
	}

	public Date getAdmittingDateTime() {
		// The cast only succeeds if slot 15 holds a Date or null; a String placed there through
		// setValues or the array constructor throws ClassCastException here.
		return (Date) values[AdmittingDateTime];
	}

	public void setAdmittingDateTime(Date value) {
		modified[AdmittingDateTime] = 1;
		values[AdmittingDateTime] = value;
	}

	public Date getDischargeDateTime() {
		return (Date) values[DischargeDateTime];
	}

	public void setDischargeDateTime(Date value) {
		modified[DischargeDateTime] = 1;
		values[DischargeDateTime] = value;
	}

	public String getDischargeDiagDesc() {
		return (String) values[DischargeDiagDesc];
	}

	public void setDischargeDiagDesc(String value) {
		modified[DischargeDiagDesc] = 1;
		values[DischargeDiagDesc] = value;
	}

	public Date getScheduledAdmissionDateTime() {
		return (Date) values[ScheduledAdmissionDateTime];
	}

	public void setScheduledAdmissionDateTime(Date value) {
		modified[ScheduledAdmissionDateTime] = 1;
		values[ScheduledAdmissionDateTime] = value;
	}

	public Date getScheduledDischargeDateTime() {
		return (Date) values[ScheduledDischargeDateTime];
	}

	public void setScheduledDischargeDateTime(Date value) {
		modified[ScheduledDischargeDateTime] = 1;
		values[ScheduledDischargeDateTime] = value;
	}

	public String getScheduledPatInstResidence() {
		return (String) values[ScheduledPatInstResidence];
	}

	public void setScheduledPatInstResidence(String value) {
		modified[ScheduledPatInstResidence] = 1;
		values[ScheduledPatInstResidence] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VisitInstitutionDto> getVisitInstitution() {
		// The list is returned as held, so adding to or clearing it changes this DTO's children
		// directly.
		return (ArrayList<VisitInstitutionDto>) childsParents[0];
	}

	@SuppressWarnings("unchecked")
	public void addVisitInstitution(VisitInstitutionDto dto) {
		((ArrayList<VisitInstitutionDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VisitPhysicianDto> getVisitPhysician() {
		return (ArrayList<VisitPhysicianDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addVisitPhysician(VisitPhysicianDto dto) {
		((ArrayList<VisitPhysicianDto>) childsParents[1]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VisitCodeDto> getVisitCode() {
		return (ArrayList<VisitCodeDto>) childsParents[2];
	}

	@SuppressWarnings("unchecked")
	public void addVisitCode(VisitCodeDto dto) {
		((ArrayList<VisitCodeDto>) childsParents[2]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<IsrDto> getIsr() {
		return (ArrayList<IsrDto>) childsParents[3];
	}

	@SuppressWarnings("unchecked")
	public void addIsr(IsrDto dto) {
		((ArrayList<IsrDto>) childsParents[3]).add(dto);
	}

	public SepDto getSep() {
		// Null until a parent is set; readExternal never touches slot 4, so after deserialization
		// it keeps what the constructor put there.
		return (SepDto) childsParents[4];
	}

	public void setSep(SepDto dto) {
		childsParents[4] = dto;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// Flags are raised on the current modified array, whose length does not change, so a
		// replacement values array should keep 21 entries to stay aligned with it.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Each branch goes through the typed setter, so the modified flag is set just as with a
		// direct call. A value of the wrong type fails in the cast, for example tag 15 with a
		// String throws ClassCastException, and a tag outside 0 to 20 throws the plain Exception
		// at the end.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == SepPk)
			setSepPk((String) value);
		else if (tag == InstName)
			setInstName((String) value);
		else if (tag == InstAddr)
			setInstAddr((String) value);
		else if (tag == AdmissionId)
			setAdmissionId((String) value);
		else if (tag == IssuerId)
			setIssuerId((String) value);
		else if (tag == VisitStatId)
			setVisitStatId((String) value);
		else if (tag == PatientLocation)
			setPatientLocation((String) value);
		else if (tag == PatInstResidence)
			setPatInstResidence((String) value);
		else if (tag == VisitComments)
			setVisitComments((String) value);
		else if (tag == RefPhysicianName)
			setRefPhysicianName((String) value);
		else if (tag == RefPhysicianAddr)
			setRefPhysicianAddr((String) value);
		else if (tag == RefPhysicianTelNr)
			setRefPhysicianTelNr((String) value);
		else if (tag == AdmittingDiagDesc)
			setAdmittingDiagDesc((String) value);
		else if (tag == AdimissionRoute)
			setAdimissionRoute((String) value);
		else if (tag == AdmittingDateTime)
			setAdmittingDateTime((Date) value);
		else if (tag == DischargeDateTime)
			setDischargeDateTime((Date) value);
		else if (tag == DischargeDiagDesc)
			setDischargeDiagDesc((String) value);
		else if (tag == ScheduledAdmissionDateTime)
			setScheduledAdmissionDateTime((Date) value);
		else if (tag == ScheduledDischargeDateTime)
			setScheduledDischargeDateTime((Date) value);
		else if (tag == ScheduledPatInstResidence)
			setScheduledPatInstResidence((String) value);
		else
			throw new Exception("Unknown VisitDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// The live list or parent object is returned, not a copy; for example dictionary index 30,
		// the one VisitInstitutionDto uses, yields the same list as getVisitInstitution.
		if (dtoDictIndex == 30)
			return childsParents[0];
		if (dtoDictIndex == 31)
			return childsParents[1];
		if (dtoDictIndex == 28)
			return childsParents[2];
		if (dtoDictIndex == 32)
			return childsParents[3];
		if (dtoDictIndex == 27)
			return childsParents[4];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The slot is chosen by the argument's own dictionary index. A VisitInstitutionDto, whose
		// index is 30, is appended to list 0, while an object with index 27 replaces the parent in
		// slot 4. The unchecked cast lets any DtoBase carrying one of the list indexes into that
		// list.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 30) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 31) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 28) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		if (dtoDictIndex == 32) {
			((ArrayList<DtoBase>) childsParents[3]).add(obj);
			return;
		}
		if (dtoDictIndex == 27) {
			// A parent is a single reference, so a second call replaces the first parent instead
			// of adding to it.
			childsParents[4] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Unlike addOrSetDto, this replaces the whole slot, so index 30 swaps in a new list object and
	 * the four typed child getters then cast whatever was stored.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 30) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 31) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 28) {
			childsParents[2] = obj;
			return;
		}
		if (dtoDictIndex == 32) {
			childsParents[3] = obj;
			return;
		}
		if (dtoDictIndex == 27) {
			childsParents[4] = obj;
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
			fel = f.createFetchResultAndRelationJoin(parentfel, new VisitDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new VisitDtoHandle());
		FilterGroup fgrp = null;
		// Example: with only Pk = "A" and InstName = "B" set and isORRelation true, index 0 opens
		// an OR group with Pk = "A", index 2 is added to that group through setANDValue, and the
		// remaining 19 null slots are skipped. With every field null, no group is created and fel
		// carries no conditions.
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
		// Only this DTO's own fields are dumped, without children.
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		// Exceptions from dumping are printed, not rethrown, so the caller still gets whatever
		// text was written before the failure.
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
			// A fresh map starts each top-level dump, so type names marked by one dump do not
			// affect the next.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// Values are joined by string concatenation, so null fields print as 'null' and dates
		// print in Date.toString form.
		out.write("*********************** d u m p D t o VisitDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  sepPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  InstName = '" + values[2] + "'\n").getBytes());
		out.write(("********  InstAddr = '" + values[3] + "'\n").getBytes());
		out.write(("********  AdmissionId = '" + values[4] + "'\n").getBytes());
		out.write(("********  IssuerId = '" + values[5] + "'\n").getBytes());
		out.write(("********  VisitStatId = '" + values[6] + "'\n").getBytes());
		out.write(("********  PatientLocation = '" + values[7] + "'\n").getBytes());
		out.write(("********  PatInstResidence = '" + values[8] + "'\n").getBytes());
		out.write(("********  VisitComments = '" + values[9] + "'\n").getBytes());
		out.write(("********  RefPhysicianName = '" + values[10] + "'\n").getBytes());
		out.write(("********  RefPhysicianAddr = '" + values[11] + "'\n").getBytes());
		out.write(("********  RefPhysicianTelNr = '" + values[12] + "'\n").getBytes());
		out.write(("********  AdmittingDiagDesc = '" + values[13] + "'\n").getBytes());
		out.write(("********  AdimissionRoute = '" + values[14] + "'\n").getBytes());
		out.write(("********  AdmittingDateTime = '" + values[15] + "'\n").getBytes());
		out.write(("********  DischargeDateTime = '" + values[16] + "'\n").getBytes());
		out.write(("********  DischargeDiagDesc = '" + values[17] + "'\n").getBytes());
		out.write(("********  ScheduledAdmissionDateTime = '" + values[18] + "'\n").getBytes());
		out.write(("********  ScheduledDischargeDateTime = '" + values[19] + "'\n").getBytes());
		out.write(("********  ScheduledPatInstResidence = '" + values[20] + "'\n").getBytes());
		// The type name alone marks this level as visited; child types check their own names in
		// this map before they descend.
		map.put("VisitDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// A child type already on the current path is skipped, which stops a dump from going
			// around in a loop through the same types.
			if (!map.containsKey("VisitInstitutionDto")) {
				Iterator<VisitInstitutionDto> it0 = ((ArrayList<VisitInstitutionDto>) childsParents[0]).iterator();
				// Each child gets its own copy of the map, so names marked while dumping one
				// branch do not hide the same types from a sibling branch.
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("VisitPhysicianDto")) {
				Iterator<VisitPhysicianDto> it1 = ((ArrayList<VisitPhysicianDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("VisitCodeDto")) {
				Iterator<VisitCodeDto> it2 = ((ArrayList<VisitCodeDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("IsrDto")) {
				Iterator<IsrDto> it3 = ((ArrayList<IsrDto>) childsParents[3]).iterator();
				while (it3.hasNext())
					it3.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The order written here must match the read order in readExternal. The parent in slot 4
		// is not written, which also keeps the dump from going from child back to parent.
		super.writeExternal(out);
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.writeObject(childsParents[3]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// The four lists are replaced with the deserialized objects, dropping whatever the
		// constructor had created.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
		childsParents[3] = in.readObject();
	}
}
