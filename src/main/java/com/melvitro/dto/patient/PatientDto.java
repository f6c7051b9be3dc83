/*
 * Holds one patient record as 20 slots in DtoBase's values array, with a modified flag per slot
 * that each typed setter sets before storing. childsParents has three child slots and no parent
 * slot: a single PatientDmgDto at slot 0, and lists of SepDto and StudyDto at slots 1 and 2,
 * reached by dictionary indexes 1, 27 and 4 through getDto, addOrSetDto and setDto. This object's
 * own dictionary index 0 is the key PatientDmgDto uses for its parent slot, and PatientDmgDto's
 * index 1 is the key used here for slot 0, so addOrSetDto on each side places the other. Filter
 * building, dumping and externalization follow the PatientDmgDto pattern, with all three child
 * slots serialized.
 */
package com.melvitro.dto.patient;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;
import com.melvitro.dto.sep.SepDto;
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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "patientDto")
public class PatientDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of PatientDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int FamilyName = 1;
	public static final int GivenName = 2;
	public static final int MiddleName = 3;
	public static final int NamePrefix = 4;
	public static final int NameSuffix = 5;
	public static final int PatID = 6;
	public static final int Sex = 7;
	public static final int Birthdate = 8;
	public static final int PatOtherIDs1 = 9;
	public static final int PatOtherIDs2 = 10;
	public static final int OtherNames = 11;
	public static final int ConfidentialityConstrain = 12;
	public static final int NumberOfRelatedStudies = 13;
	public static final int NumberOfPatientRelatedSeries = 14;
	public static final int NumberOfPatientRelatedInstances = 15;
	public static final int RelatedPatientPK = 16;
	public static final int Charset = 17;
	public static final int StoreDateTime = 18;
	/**
	 * StoreMandant is the highest index, 19, hence values and modified of length 20.
	 */
	public static final int StoreMandant = 19;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_patientDmgDto = 0;
	public static final int Child_serviceEpisode = 1;
	/**
	 * There is no parent constant, because every slot is a child.
	 */
	public static final int Child_studies = 2;

	public PatientDto() {
		values = new Object[20];
		modified = new byte[20];
		// Slot 0 starts null rather than as a list because it holds one PatientDmgDto, not a
		// collection.
		childsParents = new Object[] { null, new ArrayList<SepDto>(), new ArrayList<StudyDto>() };
		// Entry i is the dictionary index for slot i: 1 for the demographics DTO, 27 for the
		// SepDto list and 4 for the StudyDto list.
		childsParentsDictMap = new short[] { 1, 27, 4 };
		// childEndIndex equals the slot count, so all three slots are children.
		childEndIndex = 3;
		// 0 is the key PatientDmgDto's getDto and addOrSetDto use for their parent slot.
		dtoDictIndex = 0;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public PatientDto(Object[] values, byte[] modified, Object[] childsParents) {
		// values and modified need at least 20 entries, and a supplied childsParents needs lists
		// at slots 1 and 2 for the typed getters' casts to succeed.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { null, new ArrayList<SepDto>(), new ArrayList<StudyDto>() };
		childsParentsDictMap = new short[] { 1, 27, 4 };
		childEndIndex = 3;
		dtoDictIndex = 0;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getFamilyName() {
		return (String) values[FamilyName];
	}

	public void setFamilyName(String value) {
		modified[FamilyName] = 1;
		values[FamilyName] = value;
	}

	public String getGivenName() {
		return (String) values[GivenName];
	}

	public void setGivenName(String value) {
		modified[GivenName] = 1;
		values[GivenName] = value;
	}

	public String getMiddleName() {
		return (String) values[MiddleName];
	}

	public void setMiddleName(String value) {
		modified[MiddleName] = 1;
		values[MiddleName] = value;
	}

	public String getNamePrefix() {
		return (String) values[NamePrefix];
	}

	public void setNamePrefix(String value) {
		modified[NamePrefix] = 1;
		values[NamePrefix] = value;
	}

	public String getNameSuffix() {
		return (String) values[NameSuffix];
	}

	public void setNameSuffix(String value) {
		modified[NameSuffix] = 1;
		values[NameSuffix] = value;
	}

	public String getPatID() {
		return (String) values[PatID];
	}

	public void setPatID(String value) {
		modified[PatID] = 1;
		values[PatID] = value;
	}

	public String getSex() {
		return (String) values[Sex];
	}

	public void setSex(String value) {
		modified[Sex] = 1;
		values[Sex] = value;
	}

	/**
	 * Birthdate and StoreDateTime are returned as stored, not copied, so changing one in place
	 * alters this DTO without setting its modified flag.
	 */
	public Date getBirthdate() {
		return (Date) values[Birthdate];
	}

	public void setBirthdate(Date value) {
		modified[Birthdate] = 1;
		values[Birthdate] = value;
	}

	public String getPatOtherIDs1() {
		return (String) values[PatOtherIDs1];
	}

	public void setPatOtherIDs1(String value) {
		modified[PatOtherIDs1] = 1;
		values[PatOtherIDs1] = value;
	}

	public String getPatOtherIDs2() {
		return (String) values[PatOtherIDs2];
	}

	public void setPatOtherIDs2(String value) {
		modified[PatOtherIDs2] = 1;
		values[PatOtherIDs2] = value;
	}

	public String getOtherNames() {
		return (String) values[OtherNames];
	}

	public void setOtherNames(String value) {
		modified[OtherNames] = 1;
		values[OtherNames] = value;
	}

	public String getConfidentialityConstrain() {
		return (String) values[ConfidentialityConstrain];
	}

	public void setConfidentialityConstrain(String value) {
		modified[ConfidentialityConstrain] = 1;
		values[ConfidentialityConstrain] = value;
	}

	/**
	 * The three counts are plain stored values, separate from the size of getStudies() or any
	 * other list.
	 */
	public Integer getNumberOfRelatedStudies() {
		return (Integer) values[NumberOfRelatedStudies];
	}

	public void setNumberOfRelatedStudies(Integer value) {
		modified[NumberOfRelatedStudies] = 1;
		values[NumberOfRelatedStudies] = value;
	}

	public Integer getNumberOfPatientRelatedSeries() {
		return (Integer) values[NumberOfPatientRelatedSeries];
	}

	public void setNumberOfPatientRelatedSeries(Integer value) {
		modified[NumberOfPatientRelatedSeries] = 1;
		values[NumberOfPatientRelatedSeries] = value;
	}

	public Integer getNumberOfPatientRelatedInstances() {
		return (Integer) values[NumberOfPatientRelatedInstances];
	}

	public void setNumberOfPatientRelatedInstances(Integer value) {
		modified[NumberOfPatientRelatedInstances] = 1;
		values[NumberOfPatientRelatedInstances] = value;
	}

	public String getRelatedPatientPK() {
		return (String) values[RelatedPatientPK];
	}

	public void setRelatedPatientPK(String value) {
		modified[RelatedPatientPK] = 1;
		values[RelatedPatientPK] = value;
	}

	public String getCharset() {
		return (String) values[Charset];
	}

	public void setCharset(String value) {
		modified[Charset] = 1;
		values[Charset] = value;
	}

	public Date getStoreDateTime() {
		return (Date) values[StoreDateTime];
	}

	public void setStoreDateTime(Date value) {
		modified[StoreDateTime] = 1;
		values[StoreDateTime] = value;
	}

	public String getStoreMandant() {
		return (String) values[StoreMandant];
	}

	public void setStoreMandant(String value) {
		modified[StoreMandant] = 1;
		values[StoreMandant] = value;
	}

	/**
	 * setPatientDmgDto does not set the child's parent slot, so a link back needs a separate
	 * setPatient call on the child.
	 */
	public PatientDmgDto getPatientDmgDto() {
		return (PatientDmgDto) childsParents[0];
	}

	public void setPatientDmgDto(PatientDmgDto dto) {
		childsParents[0] = dto;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<SepDto> getServiceEpisode() {
		return (ArrayList<SepDto>) childsParents[1];
	}

	@SuppressWarnings("unchecked")
	public void addServiceEpisode(SepDto dto) {
		((ArrayList<SepDto>) childsParents[1]).add(dto);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<StudyDto> getStudies() {
		return (ArrayList<StudyDto>) childsParents[2];
	}

	/**
	 * Appends without checking for duplicates or null, both of which ArrayList.add accepts.
	 */
	@SuppressWarnings("unchecked")
	public void addStudie(StudyDto dto) {
		((ArrayList<StudyDto>) childsParents[2]).add(dto);
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The replacement should keep 20 entries, since the getters and dumpDto index up to 19 and
		// modified is not resized here.
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * Tags 13 to 15 need Integer and tags 8 and 18 need Date; a Long or a String there fails the
	 * cast with ClassCastException before anything is stored.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk)
			setPk((String) value);
		else if (tag == FamilyName)
			setFamilyName((String) value);
		else if (tag == GivenName)
			setGivenName((String) value);
		else if (tag == MiddleName)
			setMiddleName((String) value);
		else if (tag == NamePrefix)
			setNamePrefix((String) value);
		else if (tag == NameSuffix)
			setNameSuffix((String) value);
		else if (tag == PatID)
			setPatID((String) value);
		else if (tag == Sex)
			setSex((String) value);
		else if (tag == Birthdate)
			setBirthdate((Date) value);
		else if (tag == PatOtherIDs1)
			setPatOtherIDs1((String) value);
		else if (tag == PatOtherIDs2)
			setPatOtherIDs2((String) value);
		else if (tag == OtherNames)
			setOtherNames((String) value);
		else if (tag == ConfidentialityConstrain)
			setConfidentialityConstrain((String) value);
		else if (tag == NumberOfRelatedStudies)
			setNumberOfRelatedStudies((Integer) value);
		else if (tag == NumberOfPatientRelatedSeries)
			setNumberOfPatientRelatedSeries((Integer) value);
		else if (tag == NumberOfPatientRelatedInstances)
			setNumberOfPatientRelatedInstances((Integer) value);
		else if (tag == RelatedPatientPK)
			setRelatedPatientPK((String) value);
		else if (tag == Charset)
			setCharset((String) value);
		else if (tag == StoreDateTime)
			setStoreDateTime((Date) value);
		else if (tag == StoreMandant)
			setStoreMandant((String) value);
		else
			throw new Exception("Unknown PatientDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// getDto(1) returns the single PatientDmgDto or null, while 27 and 4 return the live
		// lists.
		if (dtoDictIndex == 1)
			return childsParents[0];
		if (dtoDictIndex == 27)
			return childsParents[1];
		if (dtoDictIndex == 4)
			return childsParents[2];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// A PatientDmgDto replaces any previous one at slot 0, while indexes 27 and 4 append to
		// their lists.
		if (dtoDictIndex == 1) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 27) {
			((ArrayList<DtoBase>) childsParents[1]).add(obj);
			return;
		}
		if (dtoDictIndex == 4) {
			((ArrayList<DtoBase>) childsParents[2]).add(obj);
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Replaces whole slots by index: setDto(4, list) swaps the studies list instead of adding to
	 * it.
	 */
	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 1) {
			childsParents[0] = obj;
			return;
		}
		if (dtoDictIndex == 27) {
			childsParents[1] = obj;
			return;
		}
		if (dtoDictIndex == 4) {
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
			fel = f.createFetchResultAndRelationJoin(parentfel, new PatientDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new PatientDtoHandle());
		FilterGroup fgrp = null;
		// Example: with FamilyName 'X' at index 1 and NumberOfRelatedStudies 2 at index 13, and
		// isORRelation false, an AND group opens with FilterValue(1, "=", 'X') and FilterValue(13,
		// "=", 2) is added with setANDValue.
		for (int i = 0; i < values.length; i++) {
			// A field cleared to null is left out even though its modified flag is 1.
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
		// The platform default charset decodes what getBytes encoded.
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
		out.write("*********************** d u m p D t o PatientDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  FamilyName = '" + values[1] + "'\n").getBytes());
		out.write(("********  GivenName = '" + values[2] + "'\n").getBytes());
		out.write(("********  MiddleName = '" + values[3] + "'\n").getBytes());
		out.write(("********  NamePrefix = '" + values[4] + "'\n").getBytes());
		out.write(("********  NameSuffix = '" + values[5] + "'\n").getBytes());
		out.write(("********  PatID = '" + values[6] + "'\n").getBytes());
		out.write(("********  Sex = '" + values[7] + "'\n").getBytes());
		out.write(("********  Birthdate = '" + values[8] + "'\n").getBytes());
		out.write(("********  PatOtherIDs1 = '" + values[9] + "'\n").getBytes());
		out.write(("********  PatOtherIDs2 = '" + values[10] + "'\n").getBytes());
		out.write(("********  OtherNames = '" + values[11] + "'\n").getBytes());
		out.write(("********  ConfidentialityConstrain = '" + values[12] + "'\n").getBytes());
		out.write(("********  NumberOfRelatedStudies = '" + values[13] + "'\n").getBytes());
		out.write(("********  NumberOfPatientRelatedSeries = '" + values[14] + "'\n").getBytes());
		out.write(("********  NumberOfPatientRelatedInstances = '" + values[15] + "'\n").getBytes());
		out.write(("********  RelatedPatientPK = '" + values[16] + "'\n").getBytes());
		out.write(("********  Charset = '" + values[17] + "'\n").getBytes());
		out.write(("********  StoreDateTime = '" + values[18] + "'\n").getBytes());
		out.write(("********  StoreMandant = '" + values[19] + "'\n").getBytes());
		// Registering this type before the children stops any descendant from dumping another
		// PatientDto.
		map.put("PatientDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// The single demographics child is dumped only when present and when no PatientDmgDto
			// is already on the path.
			if (!map.containsKey("PatientDmgDto") && childsParents[0] != null)
				((PatientDmgDto) childsParents[0]).dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			// Each list element gets a fresh clone of the map, so one branch's entries do not
			// suppress types in the next.
			if (!map.containsKey("SepDto")) {
				Iterator<SepDto> it1 = ((ArrayList<SepDto>) childsParents[1]).iterator();
				while (it1.hasNext())
					it1.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
			if (!map.containsKey("StudyDto")) {
				Iterator<StudyDto> it2 = ((ArrayList<StudyDto>) childsParents[2]).iterator();
				while (it2.hasNext())
					it2.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Slot 0 may be null; writeObject records the null and readExternal restores it as null.
		out.writeObject(childsParents[0]);
		out.writeObject(childsParents[1]);
		out.writeObject(childsParents[2]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Each read overwrites the slot the no-argument constructor filled; a restored
		// PatientDmgDto comes back without its parent link, because its own writeExternal does not
		// write that slot.
		childsParents[0] = in.readObject();
		childsParents[1] = in.readObject();
		childsParents[2] = in.readObject();
	}
}
