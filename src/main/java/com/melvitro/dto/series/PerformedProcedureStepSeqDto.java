/*
 * Holds one REF_PPS_SEQ row as a values array indexed by the constants below, with a parallel
 * modified array that the setters flag. PerformedProcedureStepSeqDtoHandle reads these arrays to
 * build insert, update and delete statements. createFilterElement turns the non-null values into
 * query conditions. This DTO has no child or related DTOs, so every child accessor throws.
 * Serialization goes through DtoBase, and the text dump writes one line per field.
 */
package com.melvitro.dto.series;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "performedProcedureStepSeqDto")
public class PerformedProcedureStepSeqDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of PerformedProcedureStepSeqDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SeriesPk = 1;
	public static final int ReferencedSopClassUID = 2;
	public static final int ReferencedSopInstanceUID = 3;

	public PerformedProcedureStepSeqDto() {
		// There are four slots, one for each field index from 0 to 3. The handle uses the same
		// value 12 as dtoDictIndex and checks for it in dtoHandles.
		values = new Object[4];
		modified = new byte[4];
		dtoDictIndex = 12;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public PerformedProcedureStepSeqDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Both arrays need at least four entries, since the getters and the dump read them by
		// position.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 12;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is set before the value is stored, so the handle's update path sees the field
		// as changed. Storing null sets the flag too.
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

	public String getReferencedSopClassUID() {
		return (String) values[ReferencedSopClassUID];
	}

	public void setReferencedSopClassUID(String value) {
		modified[ReferencedSopClassUID] = 1;
		values[ReferencedSopClassUID] = value;
	}

	public String getReferencedSopInstanceUID() {
		return (String) values[ReferencedSopInstanceUID];
	}

	public void setReferencedSopInstanceUID(String value) {
		modified[ReferencedSopInstanceUID] = 1;
		values[ReferencedSopInstanceUID] = value;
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
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Each field index goes to its typed setter, so the modified flag is set as well. A
		// non-null value that is not a String fails the cast with ClassCastException, and any tag
		// outside 0 to 3 throws.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == SeriesPk)
			setSeriesPk((String) value);
		else if (tag == ReferencedSopClassUID)
			setReferencedSopClassUID((String) value);
		else if (tag == ReferencedSopInstanceUID)
			setReferencedSopInstanceUID((String) value);
		else
			throw new Exception("Unknown PerformedProcedureStepSeqDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// No index is valid for this DTO, so every call throws.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		short dtoDictIndex = obj.getDtoDictIndex();
		// The index is read only to build the message; every DTO passed in is rejected.
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// Throws for every index, as getDto does.
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// With a parent element the new element is joined to it; otherwise it starts a new fetch.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new PerformedProcedureStepSeqDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new PerformedProcedureStepSeqDtoHandle());
		FilterGroup fgrp = null;
		// Example: values {null, "S1", "C1", null} with isORRelation false opens an AND group on
		// index 1 = "S1" and adds index 2 = "C1" with AND. If every value is null, no group is
		// made and fel is returned without conditions.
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
				// Closing a ByteArrayOutputStream keeps its bytes, so out.toString still returns
				// the dump. After an exception, the text written so far is returned.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// Each top-level dump starts with a fresh map.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		// getBytes encodes with the platform default charset.
		out.write("*********************** d u m p D t o PerformedProcedureStepSeqDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  seriesPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  referencedSopClassUID = '" + values[2] + "'\n").getBytes());
		out.write(("********  referencedSopInstanceUID = '" + values[3] + "'\n").getBytes());
		// The name goes into the shared map with a null value, which marks this DTO type as
		// dumped.
		map.put("PerformedProcedureStepSeqDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// DtoBase writes all of the state; the flush pushes any buffered bytes to the stream.
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The same base class reads the data back, so reading stays in step with writeExternal.
		super.readExternal(in);
	}
}
