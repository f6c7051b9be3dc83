/*
 * Holds one series record as a flat values array of 21 fields, with a parallel modified array of
 * per-field flags. It also keeps a childsParents array: its first seven slots hold the child DTOs
 * and its last slot holds the parent study. The typed getters and setters, setDtoValue and the
 * dictionary-index methods all read and write these same arrays, and every typed setter flags its
 * field before storing it. createFilterElement turns the non-null fields into query conditions,
 * and dumpDto prints the fields and can walk the children. The Externalizable methods move the
 * base state and the child slots in a fixed order.
 */
package com.melvitro.dto.series;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.equipment.EquipmentDto;
import com.melvitro.dto.filelocation.FileLocationDto;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.instance.InstanceDto;
import com.melvitro.dto.study.StudyDto;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "seriesDto")
public class SeriesDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of SeriesDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int StudyPk = 1;
	public static final int Modality = 2;
	public static final int SeriesNumber = 3;
	public static final int SeriesUID = 4;
	public static final int NumberOfSeriesRelatedInstances = 5;
	public static final int PerformedProcedureStepID = 6;
	public static final int PerformedProcedureStepStartDateTime = 7;
	public static final int Laterality = 8;
	public static final int SeriesDateTime = 9;
	public static final int ProtocolName = 10;
	public static final int SeriesDescription = 11;
	public static final int BodyPartExamined = 12;
	public static final int PatientPosition = 13;
	public static final int SmallestPixelValueInSeries = 14;
	public static final int LargestPixelValueInSeries = 15;
	public static final int PerformedProcedureStepDescription = 16;
	public static final int CommentsOnThePerformedProcedureStep = 17;
	public static final int UserComment1 = 18;
	public static final int UserComment2 = 19;
	/**
	 * StoreDateTime is the highest index, so values and modified each need 21 entries.
	 */
	public static final int StoreDateTime = 20;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_instances = 0;
	/**
	 * Slot 1 holds a single EquipmentDto rather than a list, while every other child slot holds an
	 * ArrayList.
	 */
	public static final int Child_equipment = 1;
	public static final int Child_fileLocations = 2;
	public static final int Child_seriesRequestAttribute = 3;
	public static final int Child_seriesPerformedProt = 4;
	public static final int Child_performedProcedureStepSeq = 5;
	public static final int Child_seriesPhysicians = 6;
	/**
	 * Equals childEndIndex (7), the first slot past the children.
	 */
	public static final int Parent_study = 7;

	public SeriesDto() {
		// One entry for each index from Pk (0) to StoreDateTime (20).
		values = new Object[21];
		modified = new byte[21];
		// Slots 1 and 7 start null because each holds one DTO. The list slots start empty, so the
		// add methods and dumpDto can use them without a null check.
		childsParents = new Object[] { new ArrayList<InstanceDto>(), null, new ArrayList<FileLocationDto>(), new ArrayList<SeriesRequestAttributeDto>(), new ArrayList<SeriesPerformedProtDto>(), new ArrayList<PerformedProcedureStepSeqDto>(), new ArrayList<SeriesPhysicianDto>(), null };
		// Gives the dictionary index of the DTO in each childsParents slot, in slot order. getDto,
		// addOrSetDto and setDto use the same pairs, for example 19 for slot 0 and 4 for slot 7.
		childsParentsDictMap = new short[] { 19, 17, 18, 15, 14, 12, 16, 4 };
		childEndIndex = 7;
		// 11 is this type's own dictionary index, the same number that
		// SeriesPerformedProtDtoHandle's ForeignHolder for SeriesDto carries.
		dtoDictIndex = 11;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public SeriesDto(Object[] values, byte[] modified, Object[] childsParents) {
		// values and modified are kept by reference and their lengths are not checked. dumpDto
		// reads indexes up to 20, so values needs at least 21 entries.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<InstanceDto>(), null, new ArrayList<FileLocationDto>(), new ArrayList<SeriesRequestAttributeDto>(), new ArrayList<SeriesPerformedProtDto>(), new ArrayList<PerformedProcedureStepSeqDto>(), new ArrayList<SeriesPhysicianDto>(), null };
		// These are set on both paths, so the dictionary map and slot bounds match the no-argument
		// constructor.
		childsParentsDictMap = new short[] { 19, 17, 18, 15, 14, 12, 16, 4 };
		childEndIndex = 7;
		dtoDictIndex = 11;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// modified is indexed by the same constants as values, so the flag and the value always
		// land on the same field.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getStudyPk() {
		return (String) values[StudyPk];
	}

	public void setStudyPk(String value) {
		modified[StudyPk] = 1;
		values[StudyPk] = value;
	}

	public String getModality() {
		return (String) values[Modality];
	}

	public void setModality(String value) {
		modified[Modality] = 1;
		values[Modality] = value;
	}

	/**
	 * Integer rather than int, so null means unset, and createFilterElement skips null fields.
	 */
	public Integer getSeriesNumber() {
		return (Integer) values[SeriesNumber];
	}

	public void setSeriesNumber(Integer value) {
		modified[SeriesNumber] = 1;
		values[SeriesNumber] = value;
	}

	public String getSeriesUID() {
		return (String) values[SeriesUID];
	}

	public void setSeriesUID(String value) {
		modified[SeriesUID] = 1;
		values[SeriesUID] = value;
	}

	public Integer getNumberOfSeriesRelatedInstances() {
		return (Integer) values[NumberOfSeriesRelatedInstances];
	}

	public void setNumberOfSeriesRelatedInstances(Integer value) {
		modified[NumberOfSeriesRelatedInstances] = 1;
		values[NumberOfSeriesRelatedInstances] = value;
	}

	public String getPerformedProcedureStepID() {
		return (String) values[PerformedProcedureStepID];
	}

	public void setPerformedProcedureStepID(String value) {
		modified[PerformedProcedureStepID] = 1;
		values[PerformedProcedureStepID] = value;
	}

	public Date getPerformedProcedureStepStartDateTime() {
		return (Date) values[PerformedProcedureStepStartDateTime];
	}

	public void setPerformedProcedureStepStartDateTime(Date value) {
		modified[PerformedProcedureStepStartDateTime] = 1;
		values[PerformedProcedureStepStartDateTime] = value;
	}

	public String getLaterality() {
		return (String) values[Laterality];
	}

	public void setLaterality(String value) {
		modified[Laterality] = 1;
		values[Laterality] = value;
	}

	public Date getSeriesDateTime() {
		return (Date) values[SeriesDateTime];
	}

	public void setSeriesDateTime(Date value) {
		modified[SeriesDateTime] = 1;
		values[SeriesDateTime] = value;
	}

	public String getProtocolName() {
		return (String) values[ProtocolName];
	}

	public void setProtocolName(String value) {
		modified[ProtocolName] = 1;
		values[ProtocolName] = value;
	}

	public String getSeriesDescription() {
		return (String) values[SeriesDescription];
	}

	public void setSeriesDescription(String value) {
		modified[SeriesDescription] = 1;
		values[SeriesDescription] = value;
	}

	public String getBodyPartExamined() {
		return (String) values[BodyPartExamined];
	}

	public void setBodyPartExamined(String value) {
		modified[BodyPartExamined] = 1;
		values[BodyPartExamined] = value;
	}

	public String getPatientPosition() {
		return (String) values[PatientPosition];
	}

	public void setPatientPosition(String value) {
		modified[PatientPosition] = 1;
		values[PatientPosition] = value;
	}

	public Integer getSmallestPixelValueInSeries() {
		return (Integer) values[SmallestPixelValueInSeries];
	}

	public void setSmallestPixelValueInSeries(Integer value) {
		modified[SmallestPixelValueInSeries] = 1;
		values[SmallestPixelValueInSeries] = value;
	}

	public Integer getLargestPixelValueInSeries() {
		return (Integer) values[LargestPixelValueInSeries];
	}

	public void setLargestPixelValueInSeries(Integer value) {
		modified[LargestPixelValueInSeries] = 1;
		values[LargestPixelValueInSeries] = value;
	}

	public String getPerformedProcedureStepDescription() {
		return (String) values[PerformedProcedureStepDescription];
	}

	public void setPerformedProcedureStepDescription(String value) {
		modified[PerformedProcedureStepDescription] = 1;
		values[PerformedProcedureStepDescription] = value;
	}

	public String getCommentsOnThePerformedProcedureStep() {
		return (String) values[CommentsOnThePerformedProcedureStep];
	}

	public void setCommentsOnThePerformedProcedureStep(String value) {
		modified[CommentsOnThePerformedProcedureStep] = 1;
		values[CommentsOnThePerformedProcedureStep] = value;
	}

	public String getUserComment1() {
		return (String) values[UserComment1];
	}

	public void setUserComment1(String value) {
		modified[UserComment1] = 1;
		values[UserComment1] = value;
	}

	public String getUserComment2() {
		return (String) values[UserComment2];
	}

	public void setUserComment2(String value) {
		modified[UserComment2] = 1;
		values[UserComment2] = value;
	}

	public Date getStoreDateTime() {
		return (Date) values[StoreDateTime];
	}

	public void setStoreDateTime(Date value) {
		modified[StoreDateTime] = 1;
		values[StoreDateTime] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<InstanceDto> getInstances() {
		// The list itself is returned, so adding to it changes this DTO.
		return (ArrayList<InstanceDto>) childsParents[0];
	}

	/**
	 * Child adders leave modified untouched; only the field setters flag changes.
	 */
	@SuppressWarnings("unchecked")
	public void addInstance(InstanceDto dto) {
		((ArrayList<InstanceDto>) childsParents[0]).add(dto);
	}

	public EquipmentDto getEquipment() {
		return (EquipmentDto) childsParents[1];
	}

	/**
	 * Replaces the single equipment slot, dropping any earlier one.
	 */
	public void setEquipment(EquipmentDto dto) {
		childsParents[1] = dto;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<FileLocationDto> getFileLocations() {
		return (ArrayList<FileLocationDto>) childsParents[2];
	}

	@SuppressWarnings("unchecked")
	public void addFileLocation(FileLocationDto dto) {
		((ArrayList<FileLocationDto>) childsParents[2]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SeriesRequestAttributeDto> getSeriesRequestAttribute() {
		return (ArrayList<SeriesRequestAttributeDto>) childsParents[3];
	}

	@SuppressWarnings("unchecked")
	public void addSeriesRequestAttribute(SeriesRequestAttributeDto dto) {
		((ArrayList<SeriesRequestAttributeDto>) childsParents[3]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SeriesPerformedProtDto> getSeriesPerformedProt() {
		return (ArrayList<SeriesPerformedProtDto>) childsParents[4];
	}

	@SuppressWarnings("unchecked")
	public void addSeriesPerformedProt(SeriesPerformedProtDto dto) {
		((ArrayList<SeriesPerformedProtDto>) childsParents[4]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<PerformedProcedureStepSeqDto> getPerformedProcedureStepSeq() {
		return (ArrayList<PerformedProcedureStepSeqDto>) childsParents[5];
	}

	@SuppressWarnings("unchecked")
	public void addPerformedProcedureStepSeq(PerformedProcedureStepSeqDto dto) {
		((ArrayList<PerformedProcedureStepSeqDto>) childsParents[5]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SeriesPhysicianDto> getSeriesPhysicians() {
		return (ArrayList<SeriesPhysicianDto>) childsParents[6];
	}

	@SuppressWarnings("unchecked")
	public void addSeriesPhysician(SeriesPhysicianDto dto) {
		((ArrayList<SeriesPhysicianDto>) childsParents[6]).add(dto);
	}

	public StudyDto getStudy() {
		return (StudyDto) childsParents[7];
	}

	/**
	 * writeExternal does not write slot 7, so the study set here does not survive serialization.
	 */
	public void setStudy(StudyDto dto) {
		childsParents[7] = dto;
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
		// Stored by reference; the getters and dumpDto index it up to 20.
		this.values = values;
	}

	/**
	 * Routes the tag to the typed setter, so the modified flag is set the same way. For example,
	 * tag 3 with Integer 7 calls setSeriesNumber and flags modified[3]. A String for tag 3 fails
	 * the cast with a ClassCastException, and tag 21 reaches the final else and throws.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk)
			setPk((String) value);
		else if (tag == StudyPk)
			setStudyPk((String) value);
		else if (tag == Modality)
			setModality((String) value);
		else if (tag == SeriesNumber)
			setSeriesNumber((Integer) value);
		else if (tag == SeriesUID)
			setSeriesUID((String) value);
		else if (tag == NumberOfSeriesRelatedInstances)
			setNumberOfSeriesRelatedInstances((Integer) value);
		else if (tag == PerformedProcedureStepID)
			setPerformedProcedureStepID((String) value);
		else if (tag == PerformedProcedureStepStartDateTime)
			setPerformedProcedureStepStartDateTime((Date) value);
		else if (tag == Laterality)
			setLaterality((String) value);
		else if (tag == SeriesDateTime)
			setSeriesDateTime((Date) value);
		else if (tag == ProtocolName)
			setProtocolName((String) value);
		else if (tag == SeriesDescription)
			setSeriesDescription((String) value);
		else if (tag == BodyPartExamined)
			setBodyPartExamined((String) value);
		else if (tag == PatientPosition)
			setPatientPosition((String) value);
		else if (tag == SmallestPixelValueInSeries)
			setSmallestPixelValueInSeries((Integer) value);
		else if (tag == LargestPixelValueInSeries)
			setLargestPixelValueInSeries((Integer) value);
		else if (tag == PerformedProcedureStepDescription)
			setPerformedProcedureStepDescription((String) value);
		else if (tag == CommentsOnThePerformedProcedureStep)
			setCommentsOnThePerformedProcedureStep((String) value);
		else if (tag == UserComment1)
			setUserComment1((String) value);
		else if (tag == UserComment2)
			setUserComment2((String) value);
		else if (tag == StoreDateTime)
			setStoreDateTime((Date) value);
		else
			throw new Exception("Unknown SeriesDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Each branch pairs a dictionary index with the slot at the same position in
		// childsParentsDictMap.
		if (dtoDictIndex == 19)
			return childsParents[0];
		if (dtoDictIndex == 17)
			return childsParents[1];
		if (dtoDictIndex == 18)
			return childsParents[2];
		if (dtoDictIndex == 15)
			return childsParents[3];
		if (dtoDictIndex == 14)
			return childsParents[4];
		if (dtoDictIndex == 12)
			return childsParents[5];
		if (dtoDictIndex == 16)
			return childsParents[6];
		if (dtoDictIndex == 4)
			return childsParents[7];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The DTO's own dictionary index picks the slot. For example, a DTO reporting 14 is
		// appended to the list in slot 4, while 17 or 4 overwrites the single slot 1 or 7.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 19) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 17) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 18) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		if (dtoDictIndex == 15) {
			((ArrayList<DtoBase>) childsParents[3]).add(obj);
			return;
		}
		if (dtoDictIndex == 14) {
			((ArrayList<DtoBase>) childsParents[4]).add(obj);
			return;
		}
		if (dtoDictIndex == 12) {
			((ArrayList<DtoBase>) childsParents[5]).add(obj);
			return;
		}
		if (dtoDictIndex == 16) {
			((ArrayList<DtoBase>) childsParents[6]).add(obj);
			return;
		}
		if (dtoDictIndex == 4) {
			childsParents[7] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Unlike addOrSetDto, this replaces the whole slot, so for list slots obj is expected to be a
	 * list. Its type is not checked here, and a wrong type shows up later as a ClassCastException
	 * in the typed getters or dumpDto.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 19) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 17) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 18) {
			childsParents[2] = obj;
			return;
		}
		if (dtoDictIndex == 15) {
			childsParents[3] = obj;
			return;
		}
		if (dtoDictIndex == 14) {
			childsParents[4] = obj;
			return;
		}
		if (dtoDictIndex == 12) {
			childsParents[5] = obj;
			return;
		}
		if (dtoDictIndex == 16) {
			childsParents[6] = obj;
			return;
		}
		if (dtoDictIndex == 4) {
			childsParents[7] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		// With a parent element the series is joined to it; otherwise it starts its own fetch.
		// Both are built from a fresh SeriesDtoHandle.
		FilterElement fel;
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new SeriesDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new SeriesDtoHandle());
		FilterGroup fgrp = null;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			// The field index doubles as the column position. For example, with only Modality and
			// SeriesNumber set, index 2 opens the group and index 3 is added with AND.
			FilterValue fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null) {
				if (isORRelation)
					fgrp = fel.createORFilterGroup(fv);
				else
					fgrp = fel.createANDFilterGroup(fv);
			} else
				fgrp.setANDValue(fv);
		}
		// If every field is null, no group is created and the bare element is returned.
		return fel;
	}

	@Override
	public String toString() {
		// Prints the fields only, without children.
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		// Text is produced with String.getBytes and toString in the platform charset. Closing a
		// ByteArrayOutputStream has no effect, and on an exception the stack trace is printed and
		// whatever was written so far is returned.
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
			// A fresh map starts an empty visited set for this dump.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o SeriesDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  studyPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  modality = '" + values[2] + "'\n").getBytes());
		out.write(("********  seriesNumber = '" + values[3] + "'\n").getBytes());
		out.write(("********  seriesUID = '" + values[4] + "'\n").getBytes());
		out.write(("********  numberOfSeriesRelatedInstances = '" + values[5] + "'\n").getBytes());
		out.write(("********  performedProcedureStepID = '" + values[6] + "'\n").getBytes());
		out.write(("********  performedProcedureStepStartDateTime = '" + values[7] + "'\n").getBytes());
		out.write(("********  laterality = '" + values[8] + "'\n").getBytes());
		out.write(("********  seriesDateTime = '" + values[9] + "'\n").getBytes());
		out.write(("********  protocolName = '" + values[10] + "'\n").getBytes());
		out.write(("********  seriesDescription = '" + values[11] + "'\n").getBytes());
		out.write(("********  bodyPartExamined = '" + values[12] + "'\n").getBytes());
		out.write(("********  patientPosition = '" + values[13] + "'\n").getBytes());
		out.write(("********  smallestPixelValueInSeries = '" + values[14] + "'\n").getBytes());
		out.write(("********  largestPixelValueInSeries = '" + values[15] + "'\n").getBytes());
		out.write(("********  performedProcedureStepDescription = '" + values[16] + "'\n").getBytes());
		out.write(("********  commentsOnThePerformedProcedureStep = '" + values[17] + "'\n").getBytes());
		out.write(("********  userComment1 = '" + values[18] + "'\n").getBytes());
		out.write(("********  userComment2 = '" + values[19] + "'\n").getBytes());
		out.write(("********  StoreDateTime = '" + values[20] + "'\n").getBytes());
		// Records SeriesDto before the map is cloned for each child, so every child receives this
		// marker.
		map.put("SeriesDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// A type already in the map is skipped. Each child gets its own clone, so markers
			// added inside one child do not hide types from its siblings.
			if (!map.containsKey("InstanceDto")) {
				Iterator<InstanceDto> it0 = ((ArrayList<InstanceDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			// Equipment is a single DTO and may be null. The parent study in slot 7 is never
			// dumped.
			if (!map.containsKey("EquipmentDto") && childsParents[1] != null)
				((EquipmentDto) childsParents[1]).dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			if (!map.containsKey("FileLocationDto")) {
				Iterator<FileLocationDto> it2 = ((ArrayList<FileLocationDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("SeriesRequestAttributeDto")) {
				Iterator<SeriesRequestAttributeDto> it3 = ((ArrayList<SeriesRequestAttributeDto>) childsParents[3]).iterator();
				while (it3.hasNext())
					it3.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("SeriesPerformedProtDto")) {
				Iterator<SeriesPerformedProtDto> it4 = ((ArrayList<SeriesPerformedProtDto>) childsParents[4]).iterator();
				while (it4.hasNext())
					it4.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("PerformedProcedureStepSeqDto")) {
				Iterator<PerformedProcedureStepSeqDto> it5 = ((ArrayList<PerformedProcedureStepSeqDto>) childsParents[5]).iterator();
				while (it5.hasNext())
					it5.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("SeriesPhysicianDto")) {
				Iterator<SeriesPhysicianDto> it6 = ((ArrayList<SeriesPhysicianDto>) childsParents[6]).iterator();
				while (it6.hasNext())
					it6.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Slot 7, the parent study, is not written, so after readExternal it keeps whatever the
		// constructor put there, which is null for the no-argument constructor.
		super.writeExternal(out);
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.writeObject(childsParents[3]);
		out.writeObject(childsParents[4]);
		out.writeObject(childsParents[5]);
		out.writeObject(childsParents[6]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in write order; any change to the order or count must be made in both methods.
		super.readExternal(in);
		// The objects read here replace the constructor's empty lists.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
		childsParents[3] = in.readObject();
		childsParents[4] = in.readObject();
		childsParents[5] = in.readObject();
		childsParents[6] = in.readObject();
	}
}
