/*
 * Holds one visit-physician record as an untyped value array of nineteen slots, with a parallel
 * byte array of per-slot modified flags, both inherited from DtoBase. Typed getters and setters
 * reach the slots through the index constants. setDtoValue lets a caller set a slot by numeric tag
 * through those same setters, so the flag is raised there too. createFilterElement turns the
 * filled slots into equality conditions of a filter query, dumpDto and toString print every slot,
 * and Java serialization is handed entirely to DtoBase. The record has no child or related DTOs,
 * and each of the three DTO-lookup methods throws.
 */
package com.melvitro.dto.visit;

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
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "visitPhysicianDto")
public class VisitPhysicianDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of VisitPhysicianDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int VisitPk = 1;
	public static final int RelationType = 2;
	public static final int InstCodeValue = 3;
	public static final int InstCodingSchemeDesignator = 4;
	public static final int InstCodingSchemeVersion = 5;
	public static final int InstCodeMeaning = 6;
	public static final int InstAddress = 7;
	public static final int InstName = 8;
	public static final int PersCodeValue = 9;
	public static final int PersCodingSchemeDesignator = 10;
	public static final int PersCodingSchemeVersion = 11;
	public static final int PersCodeMeaning = 12;
	public static final int PerspersonAddress = 13;
	public static final int PersMobilePhone = 14;
	public static final int PersHomePhone = 15;
	public static final int PersCompanyPhone = 16;
	public static final int PersOtherPhone = 17;
	/**
	 * PersName is the highest index, 18, so both arrays need a length of 19 for every getter and
	 * setter to stay in bounds.
	 */
	public static final int PersName = 18;

	public VisitPhysicianDto() {
		// Every slot starts null and every flag 0, so a fresh DTO reports nothing modified and
		// createFilterElement adds no conditions for it.
		values = new Object[19];
		modified = new byte[19];
		// Both constructors set the same dictionary and group indexes, so a DTO built either way
		// reports the same getDtoDictIndex value.
		dtoDictIndex = 31;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public VisitPhysicianDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The lengths are not checked, so an array shorter than 19 makes a getter or setter for a
		// higher index throw ArrayIndexOutOfBoundsException. The caller's arrays are shared, so
		// later setters write into them.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 31;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		// Getters cast without a check, so a non-String placed in a slot through setValues or the
		// array constructor throws ClassCastException here; an unset slot returns null.
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// Each setter raises the slot's flag to 1 before storing, so setting null or the value
		// already held still counts as a modification.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getVisitPk() {
		return (String) values[VisitPk];
	}

	public void setVisitPk(String value) {
		modified[VisitPk] = 1;
		values[VisitPk] = value;
	}

	public String getRelationType() {
		return (String) values[RelationType];
	}

	public void setRelationType(String value) {
		modified[RelationType] = 1;
		values[RelationType] = value;
	}

	public String getInstCodeValue() {
		return (String) values[InstCodeValue];
	}

	public void setInstCodeValue(String value) {
		modified[InstCodeValue] = 1;
		values[InstCodeValue] = value;
	}

	public String getInstCodingSchemeDesignator() {
		return (String) values[InstCodingSchemeDesignator];
	}

	public void setInstCodingSchemeDesignator(String value) {
		modified[InstCodingSchemeDesignator] = 1;
		values[InstCodingSchemeDesignator] = value;
	}

	public String getInstCodingSchemeVersion() {
		return (String) values[InstCodingSchemeVersion];
	}

	public void setInstCodingSchemeVersion(String value) {
		modified[InstCodingSchemeVersion] = 1;
		values[InstCodingSchemeVersion] = value;
	}

	public String getInstCodeMeaning() {
		return (String) values[InstCodeMeaning];
	}

	public void setInstCodeMeaning(String value) {
		modified[InstCodeMeaning] = 1;
		values[InstCodeMeaning] = value;
	}

	public String getInstAddress() {
		return (String) values[InstAddress];
	}

	public void setInstAddress(String value) {
		modified[InstAddress] = 1;
		values[InstAddress] = value;
	}

	public String getInstName() {
		return (String) values[InstName];
	}

	public void setInstName(String value) {
		modified[InstName] = 1;
		values[InstName] = value;
	}

	public String getPersCodeValue() {
		return (String) values[PersCodeValue];
	}

	public void setPersCodeValue(String value) {
		modified[PersCodeValue] = 1;
		values[PersCodeValue] = value;
	}

	public String getPersCodingSchemeDesignator() {
		return (String) values[PersCodingSchemeDesignator];
	}

	public void setPersCodingSchemeDesignator(String value) {
		modified[PersCodingSchemeDesignator] = 1;
		values[PersCodingSchemeDesignator] = value;
	}

	public String getPersCodingSchemeVersion() {
		return (String) values[PersCodingSchemeVersion];
	}

	public void setPersCodingSchemeVersion(String value) {
		modified[PersCodingSchemeVersion] = 1;
		values[PersCodingSchemeVersion] = value;
	}

	public String getPersCodeMeaning() {
		return (String) values[PersCodeMeaning];
	}

	public void setPersCodeMeaning(String value) {
		modified[PersCodeMeaning] = 1;
		values[PersCodeMeaning] = value;
	}

	public String getPerspersonAddress() {
		return (String) values[PerspersonAddress];
	}

	public void setPerspersonAddress(String value) {
		modified[PerspersonAddress] = 1;
		values[PerspersonAddress] = value;
	}

	public String getPersMobilePhone() {
		return (String) values[PersMobilePhone];
	}

	public void setPersMobilePhone(String value) {
		modified[PersMobilePhone] = 1;
		values[PersMobilePhone] = value;
	}

	public String getPersHomePhone() {
		return (String) values[PersHomePhone];
	}

	public void setPersHomePhone(String value) {
		modified[PersHomePhone] = 1;
		values[PersHomePhone] = value;
	}

	public String getPersCompanyPhone() {
		return (String) values[PersCompanyPhone];
	}

	public void setPersCompanyPhone(String value) {
		modified[PersCompanyPhone] = 1;
		values[PersCompanyPhone] = value;
	}

	public String getPersOtherPhone() {
		return (String) values[PersOtherPhone];
	}

	public void setPersOtherPhone(String value) {
		modified[PersOtherPhone] = 1;
		values[PersOtherPhone] = value;
	}

	public String getPersName() {
		return (String) values[PersName];
	}

	public void setPersName(String value) {
		modified[PersName] = 1;
		values[PersName] = value;
	}

	@Override
	public Object[] getValues() {
		// Returns the live array rather than a copy, so writes through it bypass the modified
		// flags.
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The flags are raised on the modified array the DTO already holds, and the new array is
		// not checked against it in length.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Dispatches through the typed setters so the modified flag stays in step. A value that is
		// not a String throws ClassCastException before anything changes, and a tag outside 0..18
		// falls through to the plain Exception at the end.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == VisitPk)
			setVisitPk((String) value);
		else if (tag == RelationType)
			setRelationType((String) value);
		else if (tag == InstCodeValue)
			setInstCodeValue((String) value);
		else if (tag == InstCodingSchemeDesignator)
			setInstCodingSchemeDesignator((String) value);
		else if (tag == InstCodingSchemeVersion)
			setInstCodingSchemeVersion((String) value);
		else if (tag == InstCodeMeaning)
			setInstCodeMeaning((String) value);
		else if (tag == InstAddress)
			setInstAddress((String) value);
		else if (tag == InstName)
			setInstName((String) value);
		else if (tag == PersCodeValue)
			setPersCodeValue((String) value);
		else if (tag == PersCodingSchemeDesignator)
			setPersCodingSchemeDesignator((String) value);
		else if (tag == PersCodingSchemeVersion)
			setPersCodingSchemeVersion((String) value);
		else if (tag == PersCodeMeaning)
			setPersCodeMeaning((String) value);
		else if (tag == PerspersonAddress)
			setPerspersonAddress((String) value);
		else if (tag == PersMobilePhone)
			setPersMobilePhone((String) value);
		else if (tag == PersHomePhone)
			setPersHomePhone((String) value);
		else if (tag == PersCompanyPhone)
			setPersCompanyPhone((String) value);
		else if (tag == PersOtherPhone)
			setPersOtherPhone((String) value);
		else if (tag == PersName)
			setPersName((String) value);
		else
			throw new Exception("Unknown VisitPhysicianDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// This DTO knows no dictionary index, so every call ends in this exception.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The index is read only to name it in the message, and the object is never stored.
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// With a parent element the new element is joined to it; otherwise it starts its own fetch
		// result. Either way it gets a fresh handle describing this DTO's fields.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new VisitPhysicianDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new VisitPhysicianDtoHandle());
		FilterGroup fgrp = null;
		// The loop index doubles as the filter's field index, matching the constants. Example: Pk
		// = "7" and PersName = "X" with isORRelation true give an OR group opened by (0 = "7"),
		// then setANDValue with (18 = "X"). An empty string is not null and still becomes a
		// condition. With every slot null, no group is made and the element carries no condition.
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
		// The dump goes into a byte buffer and is decoded with the platform charset, matching
		// getBytes() in dumpDto. On a failure the stack trace is printed, and whatever was written
		// before it is still returned.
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
			// Starts a fresh map for a top-level call, and prints exceptions instead of passing
			// them on.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// The flags dumpChilds and dumpAll change nothing here: all 19 slots are printed, and an
		// unset slot shows as 'null' through string concatenation.
		out.write("*********************** d u m p D t o VisitPhysicianDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  VisitPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  relationType = '" + values[2] + "'\n").getBytes());
		out.write(("********  InstCodeValue = '" + values[3] + "'\n").getBytes());
		out.write(("********  InstCodingSchemeDesignator = '" + values[4] + "'\n").getBytes());
		out.write(("********  InstCodingSchemeVersion = '" + values[5] + "'\n").getBytes());
		out.write(("********  InstCodeMeaning = '" + values[6] + "'\n").getBytes());
		out.write(("********  InstAddress = '" + values[7] + "'\n").getBytes());
		out.write(("********  InstName = '" + values[8] + "'\n").getBytes());
		out.write(("********  PersCodeValue = '" + values[9] + "'\n").getBytes());
		out.write(("********  PersCodingSchemeDesignator = '" + values[10] + "'\n").getBytes());
		out.write(("********  PersCodingSchemeVersion = '" + values[11] + "'\n").getBytes());
		out.write(("********  PersCodeMeaning = '" + values[12] + "'\n").getBytes());
		out.write(("********  PerspersonAddress = '" + values[13] + "'\n").getBytes());
		out.write(("********  PersMobilePhone = '" + values[14] + "'\n").getBytes());
		out.write(("********  PersHomePhone = '" + values[15] + "'\n").getBytes());
		out.write(("********  PersCompanyPhone = '" + values[16] + "'\n").getBytes());
		out.write(("********  PersOtherPhone = '" + values[17] + "'\n").getBytes());
		out.write(("********  PersName = '" + values[18] + "'\n").getBytes());
		// Records this class name as a key, with no DTO, in the map that the caller passes through
		// the dump.
		map.put("VisitPhysicianDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// This class adds no state of its own to the stream; the flush pushes whatever DtoBase
		// wrote to the underlying stream.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Only DtoBase's readExternal runs, mirroring writeExternal, so the two must keep the same
		// shape.
		super.readExternal(in);
	}
}
