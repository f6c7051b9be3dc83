/*
 * Holds one row of six String fields in the inherited values array, indexed by the public
 * constants, with a parallel modified array that each setter flags. setDtoValue dispatches an
 * index to the matching setter. The three relation methods always throw, because no child or
 * related DTO index is handled here. createFilterElement turns the set fields into equality
 * filters for a query on this table. dumpDto writes a labelled text dump, and externalization
 * writes and reads only the base class state.
 */
package com.melvitro.dto.instance;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "requestProcCodeSeqDto")
public class RequestProcCodeSeqDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of RequestProcCodeSeqDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int RefRequestSeqPk = 1;
	public static final int CodeValue = 2;
	public static final int CodingSchemeDesignator = 3;
	public static final int CodingSchemeVersion = 4;
	public static final int CodeMeaning = 5;

	public RequestProcCodeSeqDto() {
		// Six slots, one per index constant; 23 is the same dictionary index the handle passes to
		// its base and checks in dtoHandles.
		values = new Object[6];
		modified = new byte[6];
		dtoDictIndex = 23;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public RequestProcCodeSeqDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Getters read up to index 5 (CodeMeaning), so both arrays need at least six slots or they
		// throw ArrayIndexOutOfBoundsException.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 23;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		// The cast throws ClassCastException if the slot holds a non-String, such as a
		// PreferedInsertPkValue placed in Pk before _insertOrUpdate swaps it for the real key.
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set whatever the value, so setting null or the same string again still
		// counts as a change.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getRefRequestSeqPk() {
		return (String) values[RefRequestSeqPk];
	}

	public void setRefRequestSeqPk(String value) {
		modified[RefRequestSeqPk] = 1;
		values[RefRequestSeqPk] = value;
	}

	public String getCodeValue() {
		return (String) values[CodeValue];
	}

	public void setCodeValue(String value) {
		modified[CodeValue] = 1;
		values[CodeValue] = value;
	}

	public String getCodingSchemeDesignator() {
		return (String) values[CodingSchemeDesignator];
	}

	public void setCodingSchemeDesignator(String value) {
		modified[CodingSchemeDesignator] = 1;
		values[CodingSchemeDesignator] = value;
	}

	public String getCodingSchemeVersion() {
		return (String) values[CodingSchemeVersion];
	}

	public void setCodingSchemeVersion(String value) {
		modified[CodingSchemeVersion] = 1;
		values[CodingSchemeVersion] = value;
	}

	public String getCodeMeaning() {
		return (String) values[CodeMeaning];
	}

	public void setCodeMeaning(String value) {
		modified[CodeMeaning] = 1;
		values[CodeMeaning] = value;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The flags are set on the current modified array, so the new array must match its
		// six-slot layout.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// The value is cast to String before the setter runs, so a non-String throws
		// ClassCastException; an index outside 0..5, e.g. 6, throws the Exception below.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == RefRequestSeqPk)
			setRefRequestSeqPk((String) value);
		else if (tag == CodeValue)
			setCodeValue((String) value);
		else if (tag == CodingSchemeDesignator)
			setCodingSchemeDesignator((String) value);
		else if (tag == CodingSchemeVersion)
			setCodingSchemeVersion((String) value);
		else if (tag == CodeMeaning)
			setCodeMeaning((String) value);
		else
			throw new Exception("Unknown RequestProcCodeSeqDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// Any index throws, since this DTO has no child lists or related DTOs.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// The index is read only for the message; every call throws.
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
		// With a parent element the result is joined to it, otherwise it starts a new fetch on
		// this table.
		FilterElement fel;
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new RequestProcCodeSeqDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new RequestProcCodeSeqDtoHandle());
		FilterGroup fgrp = null;
		// The loop index is used as the field index, so it relies on values following the handle's
		// field order.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			// Example: only CodeValue (2) and CodeMeaning (5) set with isORRelation true gives an
			// OR group opened by field 2 = value, then field 5 = value added with AND.
			FilterValue fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null) {
				if (isORRelation)
					fgrp = fel.createORFilterGroup(fv);
				else
					fgrp = fel.createANDFilterGroup(fv);
			} else
				fgrp.setANDValue(fv);
		}
		// With all values null no group is created and the element carries no condition.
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
				// On an exception the stack trace is printed and whatever was written so far is
				// still returned.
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

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// String.getBytes uses the platform default charset.
		out.write("*********************** d u m p D t o RequestProcCodeSeqDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  refRequestSeqPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  CodeValue = '" + values[2] + "'\n").getBytes());
		out.write(("********  CodingSchemeDesignator = '" + values[3] + "'\n").getBytes());
		out.write(("********  CodingSchemeVersion = '" + values[4] + "'\n").getBytes());
		out.write(("********  CodeMeaning = '" + values[5] + "'\n").getBytes());
		// Records this DTO's name in the map with a null value.
		map.put("RequestProcCodeSeqDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the base class state is written; readExternal reads the same back.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
