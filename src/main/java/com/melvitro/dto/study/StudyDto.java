/*
 * Holds one study record as 40 positional values with a parallel modified-flag array, plus nine
 * relation slots: eight child lists and one parent PatientDto. Typed setters write the value and
 * set its flag to 1, and setDtoValue routes an index to those setters, so every change through
 * them marks the field for a later update. Relation slots are reached by fixed position or by the
 * dictionary indexes in childsParentsDictMap, which getDto, addOrSetDto and setDto translate back
 * to positions. createFilterElement turns non-null values into equality filters, dumpDto prints
 * values and optionally children, and the Externalizable methods stream the base state followed by
 * the eight child lists.
 */
package com.melvitro.dto.study;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.patient.PatientDto;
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

/**
 * Gives the type the XML name studyDto in the given namespace for JAXB binding.
 */
@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "studyDto")
public class StudyDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of StudyDtoHandle.
	 */
	public static final int Pk = 0;
	/**
	 * Each constant is both the values index and the modified index for its field, so the two
	 * arrays stay aligned by position.
	 */
	public static final int PatientPk = 1;
	public static final int StudyUID = 2;
	public static final int Studydatetime = 3;
	public static final int StudyID = 4;
	public static final int AccessionNumber = 5;
	public static final int StudyDescription = 6;
	public static final int AdmittingDiagnoseDescription = 7;
	public static final int PatientsAge = 8;
	public static final int PatientsSize = 9;
	public static final int PatientsWeight = 10;
	public static final int Occupation = 11;
	public static final int AdditionalPatientsHistory = 12;
	public static final int ModalitiesInStudy = 13;
	public static final int OtherStudyNr = 14;
	public static final int InterpretationAuthor = 15;
	public static final int StudyIDIssuer = 16;
	public static final int StudyStatusID = 17;
	public static final int StudyPriorityID = 18;
	public static final int StudyComments = 19;
	public static final int ReadDateTime = 20;
	/**
	 * Date-valued like 3 and 20; the matching getters cast to Date.
	 */
	public static final int ScheduledStudyStartDateTime = 21;
	public static final int ScheduledStudyStopDateTime = 22;
	public static final int ScheduledStudyLocation = 23;
	public static final int ScheduledStudyLocationAET = 24;
	public static final int ReasonForStudy = 25;
	public static final int RequestingService = 26;
	public static final int RequestingProcedureDescription = 27;
	public static final int RequestingContrastAgent = 28;
	public static final int StudyArrivalDateTime = 29;
	public static final int StudyCompletionDateTime = 30;
	public static final int StudyVerifiedDateTime = 31;
	public static final int SeriesInStudy = 32;
	/**
	 * Integer-valued like 32 and 34; the getters cast to Integer, so a value of another type
	 * stored through setValues fails with ClassCastException on read.
	 */
	public static final int NumberOfStudyRelatedSeries = 33;
	public static final int NumberOfStudyRelatedInstances = 34;
	public static final int AcquisitionsInStudy = 35;
	public static final int InsuranceFlag = 36;
	public static final int TouchedDateTime = 37;
	public static final int StoreDateTime = 38;
	/**
	 * Highest index, 39, which is why values and modified have length 40.
	 */
	public static final int AdmissionID = 39;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_series = 0;
	public static final int Child_studyMandant = 1;
	public static final int Child_studyPhysicians = 2;
	public static final int Child_studyReqProc = 3;
	public static final int Child_studyProc = 4;
	public static final int Child_studyAdmittingDiag = 5;
	public static final int Child_referencedStudySeq = 6;
	public static final int Child_referencedPatientSeq = 7;
	/**
	 * The only parent slot, holding a single DTO rather than a list; childEndIndex 8 marks where
	 * the child slots 0 to 7 stop.
	 */
	public static final int Parent_patient = 8;

	public StudyDto() {
		// One entry per index constant 0 to 39; modified holds 0 or 1 per field, set to 1 by the
		// setters.
		values = new Object[40];
		modified = new byte[40];
		// Slots 0 to 7 start as empty lists so the add methods can append right after
		// construction; slot 8, the patient, starts null.
		childsParents = new Object[] { new ArrayList<SeriesDto>(), new ArrayList<StudyMandantDto>(), new ArrayList<StudyPhysicianDto>(), new ArrayList<StudyReqProcDto>(), new ArrayList<StudyProcDto>(), new ArrayList<StudyAdmittingDiagDto>(), new ArrayList<ReferencedStudySeqDto>(), new ArrayList<ReferencedPatientSeqDto>(), null };
		// Dictionary index for each slot in order; e.g. slot 0 (series) is 11 and slot 8 (patient)
		// is 0, matching the branches of getDto, addOrSetDto and setDto.
		childsParentsDictMap = new short[] { 11, 43, 8, 10, 9, 7, 6, 5, 0 };
		childEndIndex = 8;
		// This DTO's own dictionary index, the same 4 that ReferencedPatientSeqDtoHandle puts in
		// its StudyDto ForeignHolder.
		dtoDictIndex = 4;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public StudyDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The arrays are kept, not copied, and their lengths are not checked; callers must pass
		// arrays of length 40 for the setters and dumpDto to work.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<SeriesDto>(), new ArrayList<StudyMandantDto>(), new ArrayList<StudyPhysicianDto>(), new ArrayList<StudyReqProcDto>(), new ArrayList<StudyProcDto>(), new ArrayList<StudyAdmittingDiagDto>(), new ArrayList<ReferencedStudySeqDto>(), new ArrayList<ReferencedPatientSeqDto>(), null };
		// The dictionary map and indexes are set even when childsParents is given, so they always
		// follow the fixed slot order.
		childsParentsDictMap = new short[] { 11, 43, 8, 10, 9, 7, 6, 5, 0 };
		childEndIndex = 8;
		dtoDictIndex = 4;
		dtoGroupIndex = 1;
	}

	/**
	 * Returns whatever is stored, null until set; the cast to String fails if another type was put
	 * there through setValues.
	 */
	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set even when the new value equals the old one, so setting the same Pk again
		// still counts as a modification.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getPatientPk() {
		return (String) values[PatientPk];
	}

	/**
	 * Holds the patient key; setPatient does not touch it, so keeping the two in step is up to the
	 * caller.
	 */
	public void setPatientPk(String value) {
		modified[PatientPk] = 1;
		values[PatientPk] = value;
	}

	public String getStudyUID() {
		return (String) values[StudyUID];
	}

	public void setStudyUID(String value) {
		modified[StudyUID] = 1;
		values[StudyUID] = value;
	}

	/**
	 * Date getters cast; a value of another type in slot 3 throws ClassCastException here.
	 */
	public Date getStudydatetime() {
		return (Date) values[Studydatetime];
	}

	public void setStudydatetime(Date value) {
		modified[Studydatetime] = 1;
		values[Studydatetime] = value;
	}

	public String getStudyID() {
		return (String) values[StudyID];
	}

	public void setStudyID(String value) {
		modified[StudyID] = 1;
		values[StudyID] = value;
	}

	public String getAccessionNumber() {
		return (String) values[AccessionNumber];
	}

	public void setAccessionNumber(String value) {
		modified[AccessionNumber] = 1;
		values[AccessionNumber] = value;
	}

	public String getStudyDescription() {
		return (String) values[StudyDescription];
	}

	public void setStudyDescription(String value) {
		modified[StudyDescription] = 1;
		values[StudyDescription] = value;
	}

	public String getAdmittingDiagnoseDescription() {
		return (String) values[AdmittingDiagnoseDescription];
	}

	public void setAdmittingDiagnoseDescription(String value) {
		modified[AdmittingDiagnoseDescription] = 1;
		values[AdmittingDiagnoseDescription] = value;
	}

	public String getPatientsAge() {
		return (String) values[PatientsAge];
	}

	public void setPatientsAge(String value) {
		modified[PatientsAge] = 1;
		values[PatientsAge] = value;
	}

	public String getPatientsSize() {
		return (String) values[PatientsSize];
	}

	public void setPatientsSize(String value) {
		modified[PatientsSize] = 1;
		values[PatientsSize] = value;
	}

	public String getPatientsWeight() {
		return (String) values[PatientsWeight];
	}

	public void setPatientsWeight(String value) {
		modified[PatientsWeight] = 1;
		values[PatientsWeight] = value;
	}

	public String getOccupation() {
		return (String) values[Occupation];
	}

	public void setOccupation(String value) {
		modified[Occupation] = 1;
		values[Occupation] = value;
	}

	public String getAdditionalPatientsHistory() {
		return (String) values[AdditionalPatientsHistory];
	}

	public void setAdditionalPatientsHistory(String value) {
		modified[AdditionalPatientsHistory] = 1;
		values[AdditionalPatientsHistory] = value;
	}

	public String getModalitiesInStudy() {
		return (String) values[ModalitiesInStudy];
	}

	public void setModalitiesInStudy(String value) {
		modified[ModalitiesInStudy] = 1;
		values[ModalitiesInStudy] = value;
	}

	public String getOtherStudyNr() {
		return (String) values[OtherStudyNr];
	}

	public void setOtherStudyNr(String value) {
		modified[OtherStudyNr] = 1;
		values[OtherStudyNr] = value;
	}

	public String getInterpretationAuthor() {
		return (String) values[InterpretationAuthor];
	}

	public void setInterpretationAuthor(String value) {
		modified[InterpretationAuthor] = 1;
		values[InterpretationAuthor] = value;
	}

	public String getStudyIDIssuer() {
		return (String) values[StudyIDIssuer];
	}

	public void setStudyIDIssuer(String value) {
		modified[StudyIDIssuer] = 1;
		values[StudyIDIssuer] = value;
	}

	public String getStudyStatusID() {
		return (String) values[StudyStatusID];
	}

	public void setStudyStatusID(String value) {
		modified[StudyStatusID] = 1;
		values[StudyStatusID] = value;
	}

	public String getStudyPriorityID() {
		return (String) values[StudyPriorityID];
	}

	public void setStudyPriorityID(String value) {
		modified[StudyPriorityID] = 1;
		values[StudyPriorityID] = value;
	}

	public String getStudyComments() {
		return (String) values[StudyComments];
	}

	public void setStudyComments(String value) {
		modified[StudyComments] = 1;
		values[StudyComments] = value;
	}

	public Date getReadDateTime() {
		return (Date) values[ReadDateTime];
	}

	public void setReadDateTime(Date value) {
		modified[ReadDateTime] = 1;
		values[ReadDateTime] = value;
	}

	public Date getScheduledStudyStartDateTime() {
		return (Date) values[ScheduledStudyStartDateTime];
	}

	public void setScheduledStudyStartDateTime(Date value) {
		modified[ScheduledStudyStartDateTime] = 1;
		values[ScheduledStudyStartDateTime] = value;
	}

	public Date getScheduledStudyStopDateTime() {
		return (Date) values[ScheduledStudyStopDateTime];
	}

	public void setScheduledStudyStopDateTime(Date value) {
		modified[ScheduledStudyStopDateTime] = 1;
		values[ScheduledStudyStopDateTime] = value;
	}

	public String getScheduledStudyLocation() {
		return (String) values[ScheduledStudyLocation];
	}

	public void setScheduledStudyLocation(String value) {
		modified[ScheduledStudyLocation] = 1;
		values[ScheduledStudyLocation] = value;
	}

	public String getScheduledStudyLocationAET() {
		return (String) values[ScheduledStudyLocationAET];
	}

	public void setScheduledStudyLocationAET(String value) {
		modified[ScheduledStudyLocationAET] = 1;
		values[ScheduledStudyLocationAET] = value;
	}

	public String getReasonForStudy() {
		return (String) values[ReasonForStudy];
	}

	public void setReasonForStudy(String value) {
		modified[ReasonForStudy] = 1;
		values[ReasonForStudy] = value;
	}

	public String getRequestingService() {
		return (String) values[RequestingService];
	}

	public void setRequestingService(String value) {
		modified[RequestingService] = 1;
		values[RequestingService] = value;
	}

	public String getRequestingProcedureDescription() {
		return (String) values[RequestingProcedureDescription];
	}

	public void setRequestingProcedureDescription(String value) {
		modified[RequestingProcedureDescription] = 1;
		values[RequestingProcedureDescription] = value;
	}

	public String getRequestingContrastAgent() {
		return (String) values[RequestingContrastAgent];
	}

	public void setRequestingContrastAgent(String value) {
		modified[RequestingContrastAgent] = 1;
		values[RequestingContrastAgent] = value;
	}

	public Date getStudyArrivalDateTime() {
		return (Date) values[StudyArrivalDateTime];
	}

	public void setStudyArrivalDateTime(Date value) {
		modified[StudyArrivalDateTime] = 1;
		values[StudyArrivalDateTime] = value;
	}

	public Date getStudyCompletionDateTime() {
		return (Date) values[StudyCompletionDateTime];
	}

	public void setStudyCompletionDateTime(Date value) {
		modified[StudyCompletionDateTime] = 1;
		values[StudyCompletionDateTime] = value;
	}

	public Date getStudyVerifiedDateTime() {
		return (Date) values[StudyVerifiedDateTime];
	}

	public void setStudyVerifiedDateTime(Date value) {
		modified[StudyVerifiedDateTime] = 1;
		values[StudyVerifiedDateTime] = value;
	}

	/**
	 * Stored as Integer; null means unset, with no default of 0.
	 */
	public Integer getSeriesInStudy() {
		return (Integer) values[SeriesInStudy];
	}

	public void setSeriesInStudy(Integer value) {
		modified[SeriesInStudy] = 1;
		values[SeriesInStudy] = value;
	}

	public Integer getNumberOfStudyRelatedSeries() {
		return (Integer) values[NumberOfStudyRelatedSeries];
	}

	public void setNumberOfStudyRelatedSeries(Integer value) {
		modified[NumberOfStudyRelatedSeries] = 1;
		values[NumberOfStudyRelatedSeries] = value;
	}

	public Integer getNumberOfStudyRelatedInstances() {
		return (Integer) values[NumberOfStudyRelatedInstances];
	}

	public void setNumberOfStudyRelatedInstances(Integer value) {
		modified[NumberOfStudyRelatedInstances] = 1;
		values[NumberOfStudyRelatedInstances] = value;
	}

	public String getAcquisitionsInStudy() {
		return (String) values[AcquisitionsInStudy];
	}

	public void setAcquisitionsInStudy(String value) {
		modified[AcquisitionsInStudy] = 1;
		values[AcquisitionsInStudy] = value;
	}

	public String getInsuranceFlag() {
		return (String) values[InsuranceFlag];
	}

	public void setInsuranceFlag(String value) {
		modified[InsuranceFlag] = 1;
		values[InsuranceFlag] = value;
	}

	public Date getTouchedDateTime() {
		return (Date) values[TouchedDateTime];
	}

	public void setTouchedDateTime(Date value) {
		modified[TouchedDateTime] = 1;
		values[TouchedDateTime] = value;
	}

	public Date getStoreDateTime() {
		return (Date) values[StoreDateTime];
	}

	public void setStoreDateTime(Date value) {
		modified[StoreDateTime] = 1;
		values[StoreDateTime] = value;
	}

	public String getAdmissionID() {
		return (String) values[AdmissionID];
	}

	public void setAdmissionID(String value) {
		modified[AdmissionID] = 1;
		values[AdmissionID] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SeriesDto> getSeries() {
		// Returns the live list, not a copy; changes through it alter this DTO's children and what
		// writeExternal streams.
		return (ArrayList<SeriesDto>) childsParents[0];
	}

	/**
	 * Appends without checking for duplicates or null; adding the same SeriesDto twice lists it
	 * twice.
	 */
	@SuppressWarnings("unchecked")
	public void addSerie(SeriesDto dto) {
		((ArrayList<SeriesDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyMandantDto> getStudyMandant() {
		return (ArrayList<StudyMandantDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addStudyMandant(StudyMandantDto dto) {
		((ArrayList<StudyMandantDto>) childsParents[1]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyPhysicianDto> getStudyPhysicians() {
		return (ArrayList<StudyPhysicianDto>) childsParents[2];
	}

	@SuppressWarnings("unchecked")
	public void addStudyPhysician(StudyPhysicianDto dto) {
		((ArrayList<StudyPhysicianDto>) childsParents[2]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyReqProcDto> getStudyReqProc() {
		return (ArrayList<StudyReqProcDto>) childsParents[3];
	}

	@SuppressWarnings("unchecked")
	public void addStudyReqProc(StudyReqProcDto dto) {
		((ArrayList<StudyReqProcDto>) childsParents[3]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyProcDto> getStudyProc() {
		return (ArrayList<StudyProcDto>) childsParents[4];
	}

	@SuppressWarnings("unchecked")
	public void addStudyProc(StudyProcDto dto) {
		((ArrayList<StudyProcDto>) childsParents[4]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyAdmittingDiagDto> getStudyAdmittingDiag() {
		return (ArrayList<StudyAdmittingDiagDto>) childsParents[5];
	}

	@SuppressWarnings("unchecked")
	public void addStudyAdmittingDiag(StudyAdmittingDiagDto dto) {
		((ArrayList<StudyAdmittingDiagDto>) childsParents[5]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ReferencedStudySeqDto> getReferencedStudySeq() {
		return (ArrayList<ReferencedStudySeqDto>) childsParents[6];
	}

	@SuppressWarnings("unchecked")
	public void addReferencedStudySeq(ReferencedStudySeqDto dto) {
		((ArrayList<ReferencedStudySeqDto>) childsParents[6]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ReferencedPatientSeqDto> getReferencedPatientSeq() {
		return (ArrayList<ReferencedPatientSeqDto>) childsParents[7];
	}

	@SuppressWarnings("unchecked")
	public void addReferencedPatientSeq(ReferencedPatientSeqDto dto) {
		((ArrayList<ReferencedPatientSeqDto>) childsParents[7]).add(dto);
	}

	/**
	 * Null until setPatient, or addOrSetDto or setDto with dictionary index 0, stores a parent.
	 */
	public PatientDto getPatient() {
		return (PatientDto) childsParents[8];
	}

	/**
	 * Replaces the parent without touching PatientPk or the modified flags.
	 */
	public void setPatient(PatientDto dto) {
		childsParents[8] = dto;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// Flags are set first, so getAllModifiedFields then reports every field, not just the ones
		// that differ.
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * Dispatches by index to the typed setter, so the cast and the modified flag apply; e.g. tag 3
	 * with a Date calls setStudydatetime, tag 3 with a String throws ClassCastException, and tag
	 * 40 or -1 reaches the final throw.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk)
			setPk((String) value);
		else if (tag == PatientPk)
			setPatientPk((String) value);
		else if (tag == StudyUID)
			setStudyUID((String) value);
		else if (tag == Studydatetime)
			setStudydatetime((Date) value);
		else if (tag == StudyID)
			setStudyID((String) value);
		else if (tag == AccessionNumber)
			setAccessionNumber((String) value);
		else if (tag == StudyDescription)
			setStudyDescription((String) value);
		else if (tag == AdmittingDiagnoseDescription)
			setAdmittingDiagnoseDescription((String) value);
		else if (tag == PatientsAge)
			setPatientsAge((String) value);
		else if (tag == PatientsSize)
			setPatientsSize((String) value);
		else if (tag == PatientsWeight)
			setPatientsWeight((String) value);
		else if (tag == Occupation)
			setOccupation((String) value);
		else if (tag == AdditionalPatientsHistory)
			setAdditionalPatientsHistory((String) value);
		else if (tag == ModalitiesInStudy)
			setModalitiesInStudy((String) value);
		else if (tag == OtherStudyNr)
			setOtherStudyNr((String) value);
		else if (tag == InterpretationAuthor)
			setInterpretationAuthor((String) value);
		else if (tag == StudyIDIssuer)
			setStudyIDIssuer((String) value);
		else if (tag == StudyStatusID)
			setStudyStatusID((String) value);
		else if (tag == StudyPriorityID)
			setStudyPriorityID((String) value);
		else if (tag == StudyComments)
			setStudyComments((String) value);
		else if (tag == ReadDateTime)
			setReadDateTime((Date) value);
		else if (tag == ScheduledStudyStartDateTime)
			setScheduledStudyStartDateTime((Date) value);
		else if (tag == ScheduledStudyStopDateTime)
			setScheduledStudyStopDateTime((Date) value);
		else if (tag == ScheduledStudyLocation)
			setScheduledStudyLocation((String) value);
		else if (tag == ScheduledStudyLocationAET)
			setScheduledStudyLocationAET((String) value);
		else if (tag == ReasonForStudy)
			setReasonForStudy((String) value);
		else if (tag == RequestingService)
			setRequestingService((String) value);
		else if (tag == RequestingProcedureDescription)
			setRequestingProcedureDescription((String) value);
		else if (tag == RequestingContrastAgent)
			setRequestingContrastAgent((String) value);
		else if (tag == StudyArrivalDateTime)
			setStudyArrivalDateTime((Date) value);
		else if (tag == StudyCompletionDateTime)
			setStudyCompletionDateTime((Date) value);
		else if (tag == StudyVerifiedDateTime)
			setStudyVerifiedDateTime((Date) value);
		else if (tag == SeriesInStudy)
			setSeriesInStudy((Integer) value);
		else if (tag == NumberOfStudyRelatedSeries)
			setNumberOfStudyRelatedSeries((Integer) value);
		else if (tag == NumberOfStudyRelatedInstances)
			setNumberOfStudyRelatedInstances((Integer) value);
		else if (tag == AcquisitionsInStudy)
			setAcquisitionsInStudy((String) value);
		else if (tag == InsuranceFlag)
			setInsuranceFlag((String) value);
		else if (tag == TouchedDateTime)
			setTouchedDateTime((Date) value);
		else if (tag == StoreDateTime)
			setStoreDateTime((Date) value);
		else if (tag == AdmissionID)
			setAdmissionID((String) value);
		else
			throw new Exception("Unknown StudyDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Mirrors childsParentsDictMap; e.g. dictionary index 43 returns slot 1, the
		// StudyMandantDto list, while index 4, this DTO's own, matches no branch and throws.
		if (dtoDictIndex == 11)
			return childsParents[0];
		if (dtoDictIndex == 43)
			return childsParents[1];
		if (dtoDictIndex == 8)
			return childsParents[2];
		if (dtoDictIndex == 10)
			return childsParents[3];
		if (dtoDictIndex == 9)
			return childsParents[4];
		if (dtoDictIndex == 7)
			return childsParents[5];
		if (dtoDictIndex == 6)
			return childsParents[6];
		if (dtoDictIndex == 5)
			return childsParents[7];
		if (dtoDictIndex == 0)
			return childsParents[8];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The index comes from the object itself, so its reported index decides the slot; e.g. an
		// object reporting 11 is appended to slot 0, one reporting 0 replaces slot 8.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 11) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 43) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 8) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		if (dtoDictIndex == 10) {
			((ArrayList<DtoBase>) childsParents[3]).add(obj);
			return;
		}
		if (dtoDictIndex == 9) {
			((ArrayList<DtoBase>) childsParents[4]).add(obj);
			return;
		}
		if (dtoDictIndex == 7) {
			((ArrayList<DtoBase>) childsParents[5]).add(obj);
			return;
		}
		if (dtoDictIndex == 6) {
			((ArrayList<DtoBase>) childsParents[6]).add(obj);
			return;
		}
		if (dtoDictIndex == 5) {
			((ArrayList<DtoBase>) childsParents[7]).add(obj);
			return;
		}
		if (dtoDictIndex == 0) {
			// Slot 8 holds one parent, so this replaces rather than appends.
			childsParents[8] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Replaces a whole slot by dictionary index with any object, e.g. a new list for 11; a
	 * non-list stored in slots 0 to 7 makes the list getters and dumpDto throw ClassCastException.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 11) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 43) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 8) {
			childsParents[2] = obj;
			return;
		}
		if (dtoDictIndex == 10) {
			childsParents[3] = obj;
			return;
		}
		if (dtoDictIndex == 9) {
			childsParents[4] = obj;
			return;
		}
		if (dtoDictIndex == 7) {
			childsParents[5] = obj;
			return;
		}
		if (dtoDictIndex == 6) {
			childsParents[6] = obj;
			return;
		}
		if (dtoDictIndex == 5) {
			childsParents[7] = obj;
			return;
		}
		if (dtoDictIndex == 0) {
			childsParents[8] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		// A parent element makes this a relation joined under it; without one a new fetch relation
		// is started, each with a fresh StudyDtoHandle.
		FilterElement fel;
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new StudyDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new StudyDtoHandle());
		FilterGroup fgrp = null;
		// Walks all 40 values in index order, so the group's first condition is the lowest
		// non-null index.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			// Example: Pk "p1" and StudyID "s7" set, others null, gives Pk = "p1" opening the
			// group and StudyID = "s7" added by setANDValue; with isORRelation the group is
			// created as OR, and the second value is still added through setANDValue.
			FilterValue fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null) {
				if (isORRelation)
					fgrp = fel.createORFilterGroup(fv);
				else
					fgrp = fel.createANDFilterGroup(fv);
			} else
				fgrp.setANDValue(fv);
		}
		// With every value null no FilterGroup is created and the element is returned without
		// conditions.
		return fel;
	}

	@Override
	public String toString() {
		// Only this DTO's own values, no children.
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		// Closing a ByteArrayOutputStream keeps its contents, so the finally block does not stop
		// toString from returning what was written.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				dumpDto(out, dumpChilds, dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Errors are printed and the partial dump is returned instead of an exception.
			e.printStackTrace();
		}
		// Decodes the bytes with the platform default charset, matching the getBytes calls in
		// dumpDto.
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// A new map starts the set of visited DTO names for this dump.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// getBytes uses the platform default charset, so non-ASCII values may print differently
		// across systems.
		out.write("*********************** d u m p D t o StudyDto ****** S T A R T ******\n".getBytes());
		// Null values print as 'null' through string concatenation; dates print through
		// Date.toString.
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  patientPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  studyUID = '" + values[2] + "'\n").getBytes());
		out.write(("********  studydatetime = '" + values[3] + "'\n").getBytes());
		out.write(("********  studyID = '" + values[4] + "'\n").getBytes());
		out.write(("********  accessionNumber = '" + values[5] + "'\n").getBytes());
		out.write(("********  studyDescription = '" + values[6] + "'\n").getBytes());
		out.write(("********  admittingDiagnoseDescription = '" + values[7] + "'\n").getBytes());
		out.write(("********  patientsAge = '" + values[8] + "'\n").getBytes());
		out.write(("********  patientsSize = '" + values[9] + "'\n").getBytes());
		out.write(("********  patientsWeight = '" + values[10] + "'\n").getBytes());
		out.write(("********  occupation = '" + values[11] + "'\n").getBytes());
		out.write(("********  additionalPatientsHistory = '" + values[12] + "'\n").getBytes());
		out.write(("********  modalitiesInStudy = '" + values[13] + "'\n").getBytes());
		out.write(("********  otherStudyNr = '" + values[14] + "'\n").getBytes());
		out.write(("********  interpretationAuthor = '" + values[15] + "'\n").getBytes());
		out.write(("********  studyIDIssuer = '" + values[16] + "'\n").getBytes());
		out.write(("********  studyStatusID = '" + values[17] + "'\n").getBytes());
		out.write(("********  studyPriorityID = '" + values[18] + "'\n").getBytes());
		out.write(("********  studyComments = '" + values[19] + "'\n").getBytes());
		out.write(("********  readDateTime = '" + values[20] + "'\n").getBytes());
		out.write(("********  scheduledStudyStartDateTime = '" + values[21] + "'\n").getBytes());
		out.write(("********  scheduledStudyStopDateTime = '" + values[22] + "'\n").getBytes());
		out.write(("********  scheduledStudyLocation = '" + values[23] + "'\n").getBytes());
		out.write(("********  scheduledStudyLocationAET = '" + values[24] + "'\n").getBytes());
		out.write(("********  reasonForStudy = '" + values[25] + "'\n").getBytes());
		out.write(("********  requestingService = '" + values[26] + "'\n").getBytes());
		out.write(("********  requestingProcedureDescription = '" + values[27] + "'\n").getBytes());
		out.write(("********  requestingContrastAgent = '" + values[28] + "'\n").getBytes());
		out.write(("********  studyArrivalDateTime = '" + values[29] + "'\n").getBytes());
		out.write(("********  studyCompletionDateTime = '" + values[30] + "'\n").getBytes());
		out.write(("********  studyVerifiedDateTime = '" + values[31] + "'\n").getBytes());
		out.write(("********  seriesInStudy = '" + values[32] + "'\n").getBytes());
		out.write(("********  numberOfStudyRelatedSeries = '" + values[33] + "'\n").getBytes());
		out.write(("********  numberOfStudyRelatedInstances = '" + values[34] + "'\n").getBytes());
		out.write(("********  acquisitionsInStudy = '" + values[35] + "'\n").getBytes());
		out.write(("********  insuranceFlag = '" + values[36] + "'\n").getBytes());
		out.write(("********  touchedDateTime = '" + values[37] + "'\n").getBytes());
		out.write(("********  StoreDateTime = '" + values[38] + "'\n").getBytes());
		out.write(("********  admissionID = '" + values[39] + "'\n").getBytes());
		// Marks StudyDto as visited; each child gets its own clone of the map, so what one child's
		// subtree adds is not seen by its siblings.
		map.put("StudyDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// A child type already named in the map is skipped; e.g. a caller map that already
			// holds "SeriesDto" leaves the series list out.
			if (!map.containsKey("SeriesDto")) {
				Iterator<SeriesDto> it0 = ((ArrayList<SeriesDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyMandantDto")) {
				Iterator<StudyMandantDto> it1 = ((ArrayList<StudyMandantDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyPhysicianDto")) {
				Iterator<StudyPhysicianDto> it2 = ((ArrayList<StudyPhysicianDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyReqProcDto")) {
				Iterator<StudyReqProcDto> it3 = ((ArrayList<StudyReqProcDto>) childsParents[3]).iterator();
				while (it3.hasNext())
					it3.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyProcDto")) {
				Iterator<StudyProcDto> it4 = ((ArrayList<StudyProcDto>) childsParents[4]).iterator();
				while (it4.hasNext())
					it4.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyAdmittingDiagDto")) {
				Iterator<StudyAdmittingDiagDto> it5 = ((ArrayList<StudyAdmittingDiagDto>) childsParents[5]).iterator();
				while (it5.hasNext())
					it5.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("ReferencedStudySeqDto")) {
				Iterator<ReferencedStudySeqDto> it6 = ((ArrayList<ReferencedStudySeqDto>) childsParents[6]).iterator();
				while (it6.hasNext())
					it6.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			// Last child slot; slot 8, the patient parent, is not dumped.
			if (!map.containsKey("ReferencedPatientSeqDto")) {
				Iterator<ReferencedPatientSeqDto> it7 = ((ArrayList<ReferencedPatientSeqDto>) childsParents[7]).iterator();
				while (it7.hasNext())
					it7.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The base writes its state first; slot 8, the parent, is not written.
		super.writeExternal(out);
		// Each list is written as one object, with its elements serialized inside it.
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.writeObject(childsParents[3]);
		out.writeObject(childsParents[4]);
		out.writeObject(childsParents[5]);
		out.writeObject(childsParents[6]);
		out.writeObject(childsParents[7]);
		// Flushed so the lists reach the underlying stream before the caller continues.
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Must read in the same order as writeExternal; the eight reads replace the empty lists
		// created by the no-arg constructor.
		super.readExternal(in);
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
		childsParents[3] = in.readObject();
		childsParents[4] = in.readObject();
		childsParents[5] = in.readObject();
		childsParents[6] = in.readObject();
		// Slot 8 keeps the null from the no-arg constructor, so a StudyDto read back has no
		// patient until one is set again.
		childsParents[7] = in.readObject();
	}
}
