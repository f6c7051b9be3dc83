/*
 * Holds one patient demographics record as 29 loosely typed slots in the values array inherited
 * from DtoBase, with a parallel modified array that each typed setter flags before storing.
 * childsParents carries two child lists, insurance plans and languages, plus one parent slot for
 * the owning PatientDto. getDto, addOrSetDto and setDto reach those slots by dictionary index
 * through the same 2, 3, 0 mapping the constructors store in childsParentsDictMap.
 * createFilterElement turns the non-null values into equality conditions, and dumpDto writes a
 * readable listing that can descend into the children. writeExternal and readExternal move the
 * base state and both child lists but leave the parent slot out.
 */
package com.melvitro.dto.patient;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "patientDmgDto")
public class PatientDmgDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of PatientDmgDtoHandle.
	 */
	public static final int Pk = 0;
	/**
	 * These same numbers become the field index of each FilterValue in createFilterElement, so
	 * renumbering them changes which field a condition names.
	 */
	public static final int PatientPk = 1;
	public static final int EthnicGroup = 2;
	public static final int Occupation = 3;
	public static final int AdditionalPatientHistory = 4;
	public static final int PatientComments  = 5;
	public static final int PatientsAge = 6;
	public static final int PatientsSize = 7;
	public static final int PatientsWeight = 8;
	public static final int IssuerOfPatientID = 9;
	public static final int PatientsBirthName = 10;
	public static final int PatientsMothersBirthName = 11;
	public static final int MedicalRecordLocator = 12;
	public static final int PatientAddress = 13;
	public static final int MilitaryRank = 14;
	public static final int BranchOfService = 15;
	public static final int CountryOfResidence = 16;
	public static final int RegionOfResidence = 17;
	public static final int MobilePhone = 18;
	public static final int HomePhone = 19;
	public static final int CompanyPhone = 20;
	public static final int PatientReligiousPreference = 21;
	public static final int MedicalAlerts = 22;
	public static final int ContrastAllergies = 23;
	public static final int SmokingStatus = 24;
	public static final int PregnancyStatus = 25;
	public static final int LastMenstrualDate = 26;
	public static final int SpecialNeeds = 27;
	/**
	 * PatientState is the highest index, 28, which is why both constructors size values and
	 * modified to 29; a new field needs a new index here, larger arrays, a case in setDtoValue and
	 * a line in dumpDto.
	 */
	public static final int PatientState = 28;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_insurancePlans = 0;
	public static final int Child_language = 1;
	/**
	 * The only parent slot; writeExternal does not write it, so a deserialized instance comes back
	 * with it null.
	 */
	public static final int Parent_patient = 2;

	/**
	 * Builds an empty DTO: all 29 values null, all modified flags 0, both child lists empty and no
	 * parent.
	 */
	public PatientDmgDto() {
		values = new Object[29];
		modified = new byte[29];
		childsParents = new Object[] { new ArrayList<InsurancePlanDto>(), new ArrayList<LanguageDto>(), null };
		// Entry i is the dictionary index for childsParents slot i, so slot 0 answers to 2, slot 1
		// to 3 and slot 2 to 0, the same keys getDto, addOrSetDto and setDto test.
		childsParentsDictMap = new short[] { 2, 3, 0 };
		// Slots below 2 are children and slot 2 is the parent, matching the Child_ and Parent_
		// constants.
		childEndIndex = 2;
		// PatientDto's addOrSetDto puts any DTO with index 1 into its slot 0, which is how a
		// patient takes this object as its demographics child.
		dtoDictIndex = 1;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public PatientDmgDto(Object[] values, byte[] modified, Object[] childsParents) {
		// No length check is made: the getters index up to 28, so values and modified need at
		// least 29 entries, and a supplied childsParents needs lists at slots 0 and 1 for the
		// child accessors' casts to succeed.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<InsurancePlanDto>(), new ArrayList<LanguageDto>(), null };
		// These fixed settings are repeated because this constructor does not call the no-argument
		// one.
		childsParentsDictMap = new short[] { 2, 3, 0 };
		childEndIndex = 2;
		dtoDictIndex = 1;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		// Returns the stored reference or null; a value of another type stored at this index would
		// fail the cast with ClassCastException.
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set even when value is null, so a field can count as modified while
		// createFilterElement still skips it for being null.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getPatientPk() {
		return (String) values[PatientPk];
	}

	public void setPatientPk(String value) {
		modified[PatientPk] = 1;
		values[PatientPk] = value;
	}

	public String getEthnicGroup() {
		return (String) values[EthnicGroup];
	}

	public void setEthnicGroup(String value) {
		modified[EthnicGroup] = 1;
		values[EthnicGroup] = value;
	}

	public String getOccupation() {
		return (String) values[Occupation];
	}

	public void setOccupation(String value) {
		modified[Occupation] = 1;
		values[Occupation] = value;
	}

	public String getAdditionalPatientHistory() {
		return (String) values[AdditionalPatientHistory];
	}

	public void setAdditionalPatientHistory(String value) {
		modified[AdditionalPatientHistory] = 1;
		values[AdditionalPatientHistory] = value;
	}

	public String getPatientComments () {
		return (String) values[PatientComments ];
	}

	public void setPatientComments (String value) {
		modified[PatientComments ] = 1;
		values[PatientComments ] = value;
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

	public String getIssuerOfPatientID() {
		return (String) values[IssuerOfPatientID];
	}

	public void setIssuerOfPatientID(String value) {
		modified[IssuerOfPatientID] = 1;
		values[IssuerOfPatientID] = value;
	}

	public String getPatientsBirthName() {
		return (String) values[PatientsBirthName];
	}

	public void setPatientsBirthName(String value) {
		modified[PatientsBirthName] = 1;
		values[PatientsBirthName] = value;
	}

	public String getPatientsMothersBirthName() {
		return (String) values[PatientsMothersBirthName];
	}

	public void setPatientsMothersBirthName(String value) {
		modified[PatientsMothersBirthName] = 1;
		values[PatientsMothersBirthName] = value;
	}

	public String getMedicalRecordLocator() {
		return (String) values[MedicalRecordLocator];
	}

	public void setMedicalRecordLocator(String value) {
		modified[MedicalRecordLocator] = 1;
		values[MedicalRecordLocator] = value;
	}

	public String getPatientAddress() {
		return (String) values[PatientAddress];
	}

	public void setPatientAddress(String value) {
		modified[PatientAddress] = 1;
		values[PatientAddress] = value;
	}

	public String getMilitaryRank() {
		return (String) values[MilitaryRank];
	}

	public void setMilitaryRank(String value) {
		modified[MilitaryRank] = 1;
		values[MilitaryRank] = value;
	}

	public String getBranchOfService() {
		return (String) values[BranchOfService];
	}

	public void setBranchOfService(String value) {
		modified[BranchOfService] = 1;
		values[BranchOfService] = value;
	}

	public String getCountryOfResidence() {
		return (String) values[CountryOfResidence];
	}

	public void setCountryOfResidence(String value) {
		modified[CountryOfResidence] = 1;
		values[CountryOfResidence] = value;
	}

	public String getRegionOfResidence() {
		return (String) values[RegionOfResidence];
	}

	public void setRegionOfResidence(String value) {
		modified[RegionOfResidence] = 1;
		values[RegionOfResidence] = value;
	}

	public String getMobilePhone() {
		return (String) values[MobilePhone];
	}

	public void setMobilePhone(String value) {
		modified[MobilePhone] = 1;
		values[MobilePhone] = value;
	}

	public String getHomePhone() {
		return (String) values[HomePhone];
	}

	public void setHomePhone(String value) {
		modified[HomePhone] = 1;
		values[HomePhone] = value;
	}

	public String getCompanyPhone() {
		return (String) values[CompanyPhone];
	}

	public void setCompanyPhone(String value) {
		modified[CompanyPhone] = 1;
		values[CompanyPhone] = value;
	}

	public String getPatientReligiousPreference() {
		return (String) values[PatientReligiousPreference];
	}

	public void setPatientReligiousPreference(String value) {
		modified[PatientReligiousPreference] = 1;
		values[PatientReligiousPreference] = value;
	}

	public String getMedicalAlerts() {
		return (String) values[MedicalAlerts];
	}

	public void setMedicalAlerts(String value) {
		modified[MedicalAlerts] = 1;
		values[MedicalAlerts] = value;
	}

	public String getContrastAllergies() {
		return (String) values[ContrastAllergies];
	}

	public void setContrastAllergies(String value) {
		modified[ContrastAllergies] = 1;
		values[ContrastAllergies] = value;
	}

	public String getSmokingStatus() {
		return (String) values[SmokingStatus];
	}

	public void setSmokingStatus(String value) {
		modified[SmokingStatus] = 1;
		values[SmokingStatus] = value;
	}

	public String getPregnancyStatus() {
		return (String) values[PregnancyStatus];
	}

	public void setPregnancyStatus(String value) {
		modified[PregnancyStatus] = 1;
		values[PregnancyStatus] = value;
	}

	public Date getLastMenstrualDate() {
		// The Date is returned as stored, not copied, so changing it in place alters this DTO
		// without setting modified[LastMenstrualDate].
		return (Date) values[LastMenstrualDate];
	}

	/**
	 * The only field here held as a Date rather than a String.
	 */
	public void setLastMenstrualDate(Date value) {
		modified[LastMenstrualDate] = 1;
		values[LastMenstrualDate] = value;
	}

	public String getSpecialNeeds() {
		return (String) values[SpecialNeeds];
	}

	public void setSpecialNeeds(String value) {
		modified[SpecialNeeds] = 1;
		values[SpecialNeeds] = value;
	}

	public String getPatientState() {
		return (String) values[PatientState];
	}

	public void setPatientState(String value) {
		modified[PatientState] = 1;
		values[PatientState] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<InsurancePlanDto> getInsurancePlans() {
		// Returns the live list, so adding to it directly has the same effect as addInsurancePlan;
		// neither touches the modified flags, which cover only values.
		return (ArrayList<InsurancePlanDto>) childsParents[0];
	}

	@SuppressWarnings("unchecked")
	public void addInsurancePlan(InsurancePlanDto dto) {
		((ArrayList<InsurancePlanDto>) childsParents[0]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<LanguageDto> getLanguage() {
		return (ArrayList<LanguageDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addLanguage(LanguageDto dto) {
		((ArrayList<LanguageDto>) childsParents[1]).add(dto);
	}

	/**
	 * Null until set through setPatient, addOrSetDto or setDto with index 0, and null again after
	 * deserialization.
	 */
	public PatientDto getPatient() {
		return (PatientDto) childsParents[2];
	}

	public void setPatient(PatientDto dto) {
		childsParents[2] = dto;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The new array should keep 29 entries, since the getters and dumpDto index up to 28 and
		// modified is not resized here.
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * Routes a tag to its typed setter, so each path sets the modified flag; a value of the wrong
	 * class fails the cast with ClassCastException before anything is stored, a null passes the
	 * cast and is stored, and a tag outside 0 to 28 throws.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk)
			setPk((String) value);
		else if (tag == PatientPk)
			setPatientPk((String) value);
		else if (tag == EthnicGroup)
			setEthnicGroup((String) value);
		else if (tag == Occupation)
			setOccupation((String) value);
		else if (tag == AdditionalPatientHistory)
			setAdditionalPatientHistory((String) value);
		else if (tag == PatientComments )
			setPatientComments ((String) value);
		else if (tag == PatientsAge)
			setPatientsAge((String) value);
		else if (tag == PatientsSize)
			setPatientsSize((String) value);
		else if (tag == PatientsWeight)
			setPatientsWeight((String) value);
		else if (tag == IssuerOfPatientID)
			setIssuerOfPatientID((String) value);
		else if (tag == PatientsBirthName)
			setPatientsBirthName((String) value);
		else if (tag == PatientsMothersBirthName)
			setPatientsMothersBirthName((String) value);
		else if (tag == MedicalRecordLocator)
			setMedicalRecordLocator((String) value);
		else if (tag == PatientAddress)
			setPatientAddress((String) value);
		else if (tag == MilitaryRank)
			setMilitaryRank((String) value);
		else if (tag == BranchOfService)
			setBranchOfService((String) value);
		else if (tag == CountryOfResidence)
			setCountryOfResidence((String) value);
		else if (tag == RegionOfResidence)
			setRegionOfResidence((String) value);
		else if (tag == MobilePhone)
			setMobilePhone((String) value);
		else if (tag == HomePhone)
			setHomePhone((String) value);
		else if (tag == CompanyPhone)
			setCompanyPhone((String) value);
		else if (tag == PatientReligiousPreference)
			setPatientReligiousPreference((String) value);
		else if (tag == MedicalAlerts)
			setMedicalAlerts((String) value);
		else if (tag == ContrastAllergies)
			setContrastAllergies((String) value);
		else if (tag == SmokingStatus)
			setSmokingStatus((String) value);
		else if (tag == PregnancyStatus)
			setPregnancyStatus((String) value);
		else if (tag == LastMenstrualDate)
			setLastMenstrualDate((Date) value);
		else if (tag == SpecialNeeds)
			setSpecialNeeds((String) value);
		else if (tag == PatientState)
			setPatientState((String) value);
		else
			throw new Exception("Unknown PatientDmgDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// getDto(3) returns the language list itself, live, and getDto(0) returns the parent or
		// null.
		if (dtoDictIndex == 2)
			return childsParents[0];
		if (dtoDictIndex == 3)
			return childsParents[1];
		if (dtoDictIndex == 0)
			return childsParents[2];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The slot is picked by the argument's own dtoDictIndex, not by its class; the unchecked
		// cast lets a list accept any DtoBase whose index is 2 or 3.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 2) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		if (dtoDictIndex == 3) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		// The parent slot is replaced, not appended to, so a previous parent is dropped.
		if (dtoDictIndex == 0) {
			childsParents[2] = obj;
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Unlike addOrSetDto, this replaces a whole slot: setDto(2, list) swaps the insurance plan
	 * list, and the typed getters later cast whatever was stored.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 2) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 3) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 0) {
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
			fel = f.createFetchResultAndRelationJoin(parentfel, new PatientDmgDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new PatientDmgDtoHandle());
		FilterGroup fgrp = null;
		// Example: with only Pk = 'a' and Occupation = 'b' set, the loop opens the group with
		// FilterValue(0, "=", 'a') and adds FilterValue(3, "=", 'b') through setANDValue; with
		// every value null no group is created and fel carries no conditions.
		for (int i = 0; i < values.length; i++) {
			// A null test, not the modified flag, decides inclusion, so a field set to null is
			// left out and a non-null value counts even if it never went through a setter.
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
			// The inner finally closes the stream even when dumping fails; any exception is
			// printed, and whatever was written before it is still returned.
			try {
				dumpDto(out, dumpChilds, dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This decodes with the platform default charset, the same one getBytes used to encode
		// each line.
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// A fresh map starts the record of DTO types already on the current dump path.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o PatientDmgDto ****** S T A R T ******\n".getBytes());
		// Each value prints through string concatenation, so a null field shows as 'null' and a
		// Date through its toString.
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  PatientPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  EthnicGroup = '" + values[2] + "'\n").getBytes());
		out.write(("********  Occupation = '" + values[3] + "'\n").getBytes());
		out.write(("********  AdditionalPatientHistory = '" + values[4] + "'\n").getBytes());
		out.write(("********  PatientComments  = '" + values[5] + "'\n").getBytes());
		out.write(("********  PatientsAge = '" + values[6] + "'\n").getBytes());
		out.write(("********  PatientsSize = '" + values[7] + "'\n").getBytes());
		out.write(("********  PatientsWeight = '" + values[8] + "'\n").getBytes());
		out.write(("********  IssuerOfPatientID = '" + values[9] + "'\n").getBytes());
		out.write(("********  PatientsBirthName = '" + values[10] + "'\n").getBytes());
		out.write(("********  PatientsMothersBirthName = '" + values[11] + "'\n").getBytes());
		out.write(("********  MedicalRecordLocator = '" + values[12] + "'\n").getBytes());
		out.write(("********  PatientAddress = '" + values[13] + "'\n").getBytes());
		out.write(("********  MilitaryRank = '" + values[14] + "'\n").getBytes());
		out.write(("********  BranchOfService = '" + values[15] + "'\n").getBytes());
		out.write(("********  CountryOfResidence = '" + values[16] + "'\n").getBytes());
		out.write(("********  RegionOfResidence = '" + values[17] + "'\n").getBytes());
		out.write(("********  MobilePhone = '" + values[18] + "'\n").getBytes());
		out.write(("********  HomePhone = '" + values[19] + "'\n").getBytes());
		out.write(("********  CompanyPhone = '" + values[20] + "'\n").getBytes());
		out.write(("********  PatientReligiousPreference = '" + values[21] + "'\n").getBytes());
		out.write(("********  MedicalAlerts = '" + values[22] + "'\n").getBytes());
		out.write(("********  ContrastAllergies = '" + values[23] + "'\n").getBytes());
		out.write(("********  SmokingStatus = '" + values[24] + "'\n").getBytes());
		out.write(("********  PregnancyStatus = '" + values[25] + "'\n").getBytes());
		out.write(("********  LastMenstrualDate = '" + values[26] + "'\n").getBytes());
		out.write(("********  SpecialNeeds = '" + values[27] + "'\n").getBytes());
		out.write(("********  PatientState = '" + values[28] + "'\n").getBytes());
		// Marking this type before descending stops any child further down from dumping a
		// PatientDmgDto again; only the key is checked, never the value.
		map.put("PatientDmgDto", null);
		// With dumpAll set, dumpChilds is passed on unchanged and depth is limited only by the
		// type map.
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			if (!map.containsKey("InsurancePlanDto")) {
				// Each child gets its own clone of the map, so types recorded under one child do
				// not suppress them under its siblings.
				Iterator<InsurancePlanDto> it0 = ((ArrayList<InsurancePlanDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			// The parent slot is never dumped, so dumping a PatientDmgDto does not climb back to
			// its PatientDto.
			if (!map.containsKey("LanguageDto")) {
				Iterator<LanguageDto> it1 = ((ArrayList<LanguageDto>) childsParents[1]).iterator();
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
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// The read lists replace the empty ones made by the no-argument constructor that
		// Externalizable requires; slot 2 keeps that constructor's null.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
	}
}
