/*
 * Holds one instance record: 29 values in an Object array with parallel modified flags, plus a
 * childsParents array of related DTOs. Slot 0 holds a single DcmHeaderDto, slots 1 to 5 hold lists
 * of child DTOs and slot 6 holds the parent SeriesDto. childsParentsDictMap gives each slot's
 * dictionary index, and getDto, addOrSetDto and setDto choose a slot by that number. Setters flag
 * fields, createFilterElement turns set values into equality conditions, the dump can recurse into
 * children, and externalization carries the base state plus the six child slots but not the
 * parent.
 */
package com.melvitro.dto.instance;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.series.SeriesDto;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "instanceDto")
public class InstanceDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of InstanceDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SeriesPk = 1;
	public static final int InstanceNumber = 2;
	public static final int OverlayNumber = 3;
	public static final int CurveNumber = 4;
	public static final int LutNumber = 5;
	public static final int SopInstanceUID = 6;
	public static final int SopClassUID = 7;
	public static final int Rows = 8;
	public static final int Columns = 9;
	public static final int BitsAllocated = 10;
	public static final int NumberOfFrames = 11;
	public static final int Md5List = 12;
	public static final int PhotometricInterpretation = 13;
	public static final int ImageType = 14;
	public static final int ContentDateTime = 15;
	public static final int AcquisitionNumber = 16;
	public static final int AcquisitionDateTime = 17;
	public static final int ImageComments = 18;
	public static final int PresLabel = 19;
	public static final int PresDescription = 20;
	public static final int PresCreationDateTime = 21;
	public static final int PresCreatorName = 22;
	public static final int CompletionFlag = 23;
	public static final int VerificationFlag = 24;
	public static final int ObservationDateTime = 25;
	public static final int FlList = 26;
	public static final int TsxList = 27;
	/**
	 * The last field index is 28, so values and modified need 29 slots.
	 */
	public static final int StoreDateTime = 28;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_dcmHeader = 0;
	public static final int Child_refSeriesSeq = 1;
	public static final int Child_verifyingObserverSeq = 2;
	public static final int Child_refRequestSeq = 3;
	public static final int Child_conceptNameCodeSeq = 4;
	public static final int Child_contentTemplateSeqDto = 5;
	/**
	 * Slot 6 is filled through setSeries or dictionary index 11, and it is never dumped or
	 * externalized.
	 */
	public static final int Parent_series = 6;

	public InstanceDto() {
		values = new Object[29];
		modified = new byte[29];
		// Slot 0 and the parent slot start null, while each list starts empty, so the add methods
		// and the dump's iterators need no null checks.
		childsParents = new Object[] { null, new ArrayList<InstReferencedSeriesSeqDto>(), new ArrayList<VerifyObserverSeqDto>(), new ArrayList<RefRequestSeqDto>(), new ArrayList<ConceptNameCodeSeqDto>(), new ArrayList<ContentTemplateSeqDto>(), null };
		// Position i gives the dictionary index of childsParents[i]; 44 is DcmHeaderDto, whose own
		// constructor sets 44. getDto, addOrSetDto and setDto hard-code the same pairs, so all
		// four places must change together.
		childsParentsDictMap = new short[] { 44, 21, 25, 26, 20, 48, 11 };
		childEndIndex = 6;
		// 19 is this type's dictionary index, and DcmHeaderDtoHandle's ForeignHolder names
		// InstanceDto with the same number.
		dtoDictIndex = 19;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public InstanceDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Arrays are kept by reference. A given childsParents must follow the same seven-slot
		// layout, with lists in slots 1 to 5, because the getters and add methods cast by
		// position.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { null, new ArrayList<InstReferencedSeriesSeqDto>(), new ArrayList<VerifyObserverSeqDto>(), new ArrayList<RefRequestSeqDto>(), new ArrayList<ConceptNameCodeSeqDto>(), new ArrayList<ContentTemplateSeqDto>(), null };
		childsParentsDictMap = new short[] { 44, 21, 25, 26, 20, 48, 11 };
		childEndIndex = 6;
		dtoDictIndex = 19;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// As with every setter, the flag is set first, and it is set even for null or an unchanged
		// value.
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

	/**
	 * Number fields hold Integer and date-times hold java.util.Date; a slot holding another type
	 * makes its getter throw ClassCastException.
	 */
	public Integer getInstanceNumber() {
		return (Integer) values[InstanceNumber];
	}

	public void setInstanceNumber(Integer value) {
		modified[InstanceNumber] = 1;
		values[InstanceNumber] = value;
	}

	public Integer getOverlayNumber() {
		return (Integer) values[OverlayNumber];
	}

	public void setOverlayNumber(Integer value) {
		modified[OverlayNumber] = 1;
		values[OverlayNumber] = value;
	}

	public Integer getCurveNumber() {
		return (Integer) values[CurveNumber];
	}

	public void setCurveNumber(Integer value) {
		modified[CurveNumber] = 1;
		values[CurveNumber] = value;
	}

	public Integer getLutNumber() {
		return (Integer) values[LutNumber];
	}

	public void setLutNumber(Integer value) {
		modified[LutNumber] = 1;
		values[LutNumber] = value;
	}

	public String getSopInstanceUID() {
		return (String) values[SopInstanceUID];
	}

	public void setSopInstanceUID(String value) {
		modified[SopInstanceUID] = 1;
		values[SopInstanceUID] = value;
	}

	public String getSopClassUID() {
		return (String) values[SopClassUID];
	}

	public void setSopClassUID(String value) {
		modified[SopClassUID] = 1;
		values[SopClassUID] = value;
	}

	public Integer getRows() {
		return (Integer) values[Rows];
	}

	public void setRows(Integer value) {
		modified[Rows] = 1;
		values[Rows] = value;
	}

	public Integer getColumns() {
		return (Integer) values[Columns];
	}

	public void setColumns(Integer value) {
		modified[Columns] = 1;
		values[Columns] = value;
	}

	public Integer getBitsAllocated() {
		return (Integer) values[BitsAllocated];
	}

	public void setBitsAllocated(Integer value) {
		modified[BitsAllocated] = 1;
		values[BitsAllocated] = value;
	}

	public Integer getNumberOfFrames() {
		return (Integer) values[NumberOfFrames];
	}

	public void setNumberOfFrames(Integer value) {
		modified[NumberOfFrames] = 1;
		values[NumberOfFrames] = value;
	}

	public String getMd5List() {
		return (String) values[Md5List];
	}

	public void setMd5List(String value) {
		modified[Md5List] = 1;
		values[Md5List] = value;
	}

	public String getPhotometricInterpretation() {
		return (String) values[PhotometricInterpretation];
	}

	public void setPhotometricInterpretation(String value) {
		modified[PhotometricInterpretation] = 1;
		values[PhotometricInterpretation] = value;
	}

	public String getImageType() {
		return (String) values[ImageType];
	}

	public void setImageType(String value) {
		modified[ImageType] = 1;
		values[ImageType] = value;
	}

	public Date getContentDateTime() {
		return (Date) values[ContentDateTime];
	}

	public void setContentDateTime(Date value) {
		modified[ContentDateTime] = 1;
		values[ContentDateTime] = value;
	}

	public Integer getAcquisitionNumber() {
		return (Integer) values[AcquisitionNumber];
	}

	public void setAcquisitionNumber(Integer value) {
		modified[AcquisitionNumber] = 1;
		values[AcquisitionNumber] = value;
	}

	public Date getAcquisitionDateTime() {
		return (Date) values[AcquisitionDateTime];
	}

	public void setAcquisitionDateTime(Date value) {
		modified[AcquisitionDateTime] = 1;
		values[AcquisitionDateTime] = value;
	}

	public String getImageComments() {
		return (String) values[ImageComments];
	}

	public void setImageComments(String value) {
		modified[ImageComments] = 1;
		values[ImageComments] = value;
	}

	public String getPresLabel() {
		return (String) values[PresLabel];
	}

	public void setPresLabel(String value) {
		modified[PresLabel] = 1;
		values[PresLabel] = value;
	}

	public String getPresDescription() {
		return (String) values[PresDescription];
	}

	public void setPresDescription(String value) {
		modified[PresDescription] = 1;
		values[PresDescription] = value;
	}

	public Date getPresCreationDateTime() {
		return (Date) values[PresCreationDateTime];
	}

	public void setPresCreationDateTime(Date value) {
		modified[PresCreationDateTime] = 1;
		values[PresCreationDateTime] = value;
	}

	public String getPresCreatorName() {
		return (String) values[PresCreatorName];
	}

	public void setPresCreatorName(String value) {
		modified[PresCreatorName] = 1;
		values[PresCreatorName] = value;
	}

	public String getCompletionFlag() {
		return (String) values[CompletionFlag];
	}

	public void setCompletionFlag(String value) {
		modified[CompletionFlag] = 1;
		values[CompletionFlag] = value;
	}

	public String getVerificationFlag() {
		return (String) values[VerificationFlag];
	}

	public void setVerificationFlag(String value) {
		modified[VerificationFlag] = 1;
		values[VerificationFlag] = value;
	}

	public Date getObservationDateTime() {
		return (Date) values[ObservationDateTime];
	}

	public void setObservationDateTime(Date value) {
		modified[ObservationDateTime] = 1;
		values[ObservationDateTime] = value;
	}

	public String getFlList() {
		return (String) values[FlList];
	}

	public void setFlList(String value) {
		modified[FlList] = 1;
		values[FlList] = value;
	}

	public String getTsxList() {
		return (String) values[TsxList];
	}

	public void setTsxList(String value) {
		modified[TsxList] = 1;
		values[TsxList] = value;
	}

	public Date getStoreDateTime() {
		return (Date) values[StoreDateTime];
	}

	public void setStoreDateTime(Date value) {
		modified[StoreDateTime] = 1;
		values[StoreDateTime] = value;
	}

	public DcmHeaderDto getDcmHeader() {
		// Slot 0 holds a single DTO, not a list, and stays null until set.
		return (DcmHeaderDto) childsParents[0];
	}

	public void setDcmHeader(DcmHeaderDto dto) {
		// Replaces any earlier header; the header's own fields, including its instancePk, are left
		// unchanged.
		childsParents[0] = dto;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<InstReferencedSeriesSeqDto> getRefSeriesSeq() {
		// Returns the live list, so changes to it change this DTO's children.
		return (ArrayList<InstReferencedSeriesSeqDto>) childsParents[1];
	}

	/**
	 * Relies on slot 1 holding an ArrayList, as both constructors arrange; if setDto has put
	 * another type there, the cast throws.
	 */
	@SuppressWarnings("unchecked")
	public void addRefSeriesSeq(InstReferencedSeriesSeqDto dto) {
		((ArrayList<InstReferencedSeriesSeqDto>) childsParents[1]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VerifyObserverSeqDto> getVerifyingObserverSeq() {
		return (ArrayList<VerifyObserverSeqDto>) childsParents[2];
	}

	@SuppressWarnings("unchecked")
	public void addVerifyingObserverSeq(VerifyObserverSeqDto dto) {
		((ArrayList<VerifyObserverSeqDto>) childsParents[2]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<RefRequestSeqDto> getRefRequestSeq() {
		return (ArrayList<RefRequestSeqDto>) childsParents[3];
	}

	@SuppressWarnings("unchecked")
	public void addRefRequestSeq(RefRequestSeqDto dto) {
		((ArrayList<RefRequestSeqDto>) childsParents[3]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ConceptNameCodeSeqDto> getConceptNameCodeSeq() {
		return (ArrayList<ConceptNameCodeSeqDto>) childsParents[4];
	}

	@SuppressWarnings("unchecked")
	public void addConceptNameCodeSeq(ConceptNameCodeSeqDto dto) {
		((ArrayList<ConceptNameCodeSeqDto>) childsParents[4]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ContentTemplateSeqDto> getContentTemplateSeqDto() {
		return (ArrayList<ContentTemplateSeqDto>) childsParents[5];
	}

	@SuppressWarnings("unchecked")
	public void addContentTemplateSeqDto(ContentTemplateSeqDto dto) {
		((ArrayList<ContentTemplateSeqDto>) childsParents[5]).add(dto);
	}

	public SeriesDto getSeries() {
		// The parent is only held in this slot; nothing in this class copies its key into
		// seriesPk.
		return (SeriesDto) childsParents[6];
	}

	public void setSeries(SeriesDto dto) {
		childsParents[6] = dto;
	}

	@Override
	public Object[] getValues() {
		// Returns the live array, not a copy; writes into it do not set the modified flags.
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The new array is not checked for length; 29 slots are expected.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Example: setDtoValue(8, 512) calls setRows(512), setting values[8] and modified[8]. A
		// Date for tag 8 throws ClassCastException, and tag 29 reaches the exception at the end.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == SeriesPk)
			setSeriesPk((String) value);
		else if (tag == InstanceNumber)
			setInstanceNumber((Integer) value);
		else if (tag == OverlayNumber)
			setOverlayNumber((Integer) value);
		else if (tag == CurveNumber)
			setCurveNumber((Integer) value);
		else if (tag == LutNumber)
			setLutNumber((Integer) value);
		else if (tag == SopInstanceUID)
			setSopInstanceUID((String) value);
		else if (tag == SopClassUID)
			setSopClassUID((String) value);
		else if (tag == Rows)
			setRows((Integer) value);
		else if (tag == Columns)
			setColumns((Integer) value);
		else if (tag == BitsAllocated)
			setBitsAllocated((Integer) value);
		else if (tag == NumberOfFrames)
			setNumberOfFrames((Integer) value);
		else if (tag == Md5List)
			setMd5List((String) value);
		else if (tag == PhotometricInterpretation)
			setPhotometricInterpretation((String) value);
		else if (tag == ImageType)
			setImageType((String) value);
		else if (tag == ContentDateTime)
			setContentDateTime((Date) value);
		else if (tag == AcquisitionNumber)
			setAcquisitionNumber((Integer) value);
		else if (tag == AcquisitionDateTime)
			setAcquisitionDateTime((Date) value);
		else if (tag == ImageComments)
			setImageComments((String) value);
		else if (tag == PresLabel)
			setPresLabel((String) value);
		else if (tag == PresDescription)
			setPresDescription((String) value);
		else if (tag == PresCreationDateTime)
			setPresCreationDateTime((Date) value);
		else if (tag == PresCreatorName)
			setPresCreatorName((String) value);
		else if (tag == CompletionFlag)
			setCompletionFlag((String) value);
		else if (tag == VerificationFlag)
			setVerificationFlag((String) value);
		else if (tag == ObservationDateTime)
			setObservationDateTime((Date) value);
		else if (tag == FlList)
			setFlList((String) value);
		else if (tag == TsxList)
			setTsxList((String) value);
		else if (tag == StoreDateTime)
			setStoreDateTime((Date) value);
		else
			throw new Exception("Unknown InstanceDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Returns the slot's content as is: the header or parent DTO, which may be null, or the
		// live child list. Example: 21 gives the InstReferencedSeriesSeqDto list in slot 1.
		if (dtoDictIndex == 44)
			return childsParents[0];
		if (dtoDictIndex == 21)
			return childsParents[1];
		if (dtoDictIndex == 25)
			return childsParents[2];
		if (dtoDictIndex == 26)
			return childsParents[3];
		if (dtoDictIndex == 20)
			return childsParents[4];
		if (dtoDictIndex == 48)
			return childsParents[5];
		if (dtoDictIndex == 11)
			return childsParents[6];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// Single slots 0 and 6 are overwritten, while list slots get the DTO appended, so adding
		// the same child twice keeps two entries.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 44) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 21) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 25) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		if (dtoDictIndex == 26) {
			((ArrayList<DtoBase>) childsParents[3]).add(obj);
			return;
		}
		if (dtoDictIndex == 20) {
			((ArrayList<DtoBase>) childsParents[4]).add(obj);
			return;
		}
		if (dtoDictIndex == 48) {
			((ArrayList<DtoBase>) childsParents[5]).add(obj);
			return;
		}
		if (dtoDictIndex == 11) {
			childsParents[6] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// Unlike addOrSetDto, this replaces every slot, lists included: setDto(21, x) puts x
		// itself into slot 1 and drops the old list.
		if (dtoDictIndex == 44) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 21) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 25) {
			childsParents[2] = obj;
			return;
		}
		if (dtoDictIndex == 26) {
			childsParents[3] = obj;
			return;
		}
		if (dtoDictIndex == 20) {
			childsParents[4] = obj;
			return;
		}
		if (dtoDictIndex == 48) {
			childsParents[5] = obj;
			return;
		}
		if (dtoDictIndex == 11) {
			childsParents[6] = obj;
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
		// A non-null parent element makes this element a join under it instead of a top-level
		// element of f.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new InstanceDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new InstanceDtoHandle());
		FilterGroup fgrp = null;
		// Example: with SopInstanceUID "u" and Rows 512 set, the group starts with (6 = "u") and
		// gets (8 = 512) added with AND.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null) {
				// isORRelation only sets how this group relates to the element's other groups.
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
		// Closing the byte stream leaves its content intact; exceptions are printed and the
		// partial text is returned.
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
		// Fields are written in index order, each as its toString in quotes, with null printed as
		// 'null'.
		out.write("*********************** d u m p D t o InstanceDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  seriesPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  instanceNumber = '" + values[2] + "'\n").getBytes());
		out.write(("********  overlayNumber = '" + values[3] + "'\n").getBytes());
		out.write(("********  curveNumber = '" + values[4] + "'\n").getBytes());
		out.write(("********  lutNumber = '" + values[5] + "'\n").getBytes());
		out.write(("********  sopInstanceUID = '" + values[6] + "'\n").getBytes());
		out.write(("********  sopClassUID = '" + values[7] + "'\n").getBytes());
		out.write(("********  rows = '" + values[8] + "'\n").getBytes());
		out.write(("********  columns = '" + values[9] + "'\n").getBytes());
		out.write(("********  bitsAllocated = '" + values[10] + "'\n").getBytes());
		out.write(("********  numberOfFrames = '" + values[11] + "'\n").getBytes());
		out.write(("********  Md5List = '" + values[12] + "'\n").getBytes());
		out.write(("********  photometricInterpretation = '" + values[13] + "'\n").getBytes());
		out.write(("********  imageType = '" + values[14] + "'\n").getBytes());
		out.write(("********  contentDateTime = '" + values[15] + "'\n").getBytes());
		out.write(("********  acquisitionNumber = '" + values[16] + "'\n").getBytes());
		out.write(("********  acquisitionDateTime = '" + values[17] + "'\n").getBytes());
		out.write(("********  imageComments = '" + values[18] + "'\n").getBytes());
		out.write(("********  presLabel = '" + values[19] + "'\n").getBytes());
		out.write(("********  presDescription = '" + values[20] + "'\n").getBytes());
		out.write(("********  presCreationDateTime = '" + values[21] + "'\n").getBytes());
		out.write(("********  presCreatorName = '" + values[22] + "'\n").getBytes());
		out.write(("********  completionFlag = '" + values[23] + "'\n").getBytes());
		out.write(("********  verificationFlag = '" + values[24] + "'\n").getBytes());
		out.write(("********  observationDateTime = '" + values[25] + "'\n").getBytes());
		out.write(("********  FlList = '" + values[26] + "'\n").getBytes());
		out.write(("********  TsxList = '" + values[27] + "'\n").getBytes());
		out.write(("********  StoreDateTime = '" + values[28] + "'\n").getBytes());
		// This type's name goes into the map before any child is dumped, so a child that checks
		// for InstanceDto will not dump it back.
		map.put("InstanceDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// Each child gets its own clone of the map, so names added while dumping one child do
			// not hide the next sibling. A type already in the map from a containing dump is
			// skipped.
			if (!map.containsKey("DcmHeaderDto") && childsParents[0] != null)
				((DcmHeaderDto) childsParents[0]).dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			// Only the six child slots are visited; the parent in slot 6 is never dumped.
			if (!map.containsKey("InstReferencedSeriesSeqDto")) {
				Iterator<InstReferencedSeriesSeqDto> it1 = ((ArrayList<InstReferencedSeriesSeqDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("VerifyObserverSeqDto")) {
				Iterator<VerifyObserverSeqDto> it2 = ((ArrayList<VerifyObserverSeqDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("RefRequestSeqDto")) {
				Iterator<RefRequestSeqDto> it3 = ((ArrayList<RefRequestSeqDto>) childsParents[3]).iterator();
				while (it3.hasNext())
					it3.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("ConceptNameCodeSeqDto")) {
				Iterator<ConceptNameCodeSeqDto> it4 = ((ArrayList<ConceptNameCodeSeqDto>) childsParents[4]).iterator();
				while (it4.hasNext())
					it4.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("ContentTemplateSeqDto")) {
				Iterator<ContentTemplateSeqDto> it5 = ((ArrayList<ContentTemplateSeqDto>) childsParents[5]).iterator();
				while (it5.hasNext())
					it5.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Parent slot 6 is not written, so after readExternal it keeps the null that the no-arg
		// constructor gave it.
		super.writeExternal(out);
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.writeObject(childsParents[3]);
		out.writeObject(childsParents[4]);
		out.writeObject(childsParents[5]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Each readObject replaces the slot the no-arg constructor filled, so the fresh empty
		// lists give way to the deserialized ones.
		super.readExternal(in);
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
		childsParents[3] = in.readObject();
		childsParents[4] = in.readObject();
		childsParents[5] = in.readObject();
	}
}
