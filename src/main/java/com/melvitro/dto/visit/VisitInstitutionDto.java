/*
 * VisitInstitutionDto is a child record of VisitDto with four scalar fields, Pk, VisitPk, InstName
 * and InstAddress, stored in values with matching flags in modified. It has no children or parent
 * slots of its own, so every dictionary-index method throws. Its dictionary index 30 is the one
 * VisitDto and VisitInstitutionDtoHandle use to route and process it, and VisitPk is the field the
 * handle fills from the parent VisitDto's Pk.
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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "visitInstitutionDto")
public class VisitInstitutionDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of VisitInstitutionDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int VisitPk = 1;
	public static final int InstName = 2;
	public static final int InstAddress = 3;

	public VisitInstitutionDto() {
		// Four slots for indexes 0 to 3. childsParents is not set here, since this type has no
		// related DTOs of its own.
		values = new Object[4];
		modified = new byte[4];
		// 30 is the index VisitDto maps to its first child list and the handle looks for in
		// dtoHandles.
		dtoDictIndex = 30;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public VisitInstitutionDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The given arrays are stored uncopied and need at least four entries; the childsParents
		// argument is not stored.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 30;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// As in VisitDto, the flag is raised before the store, so any setter call marks the field
		// for a later update.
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

	public String getInstName() {
		return (String) values[InstName];
	}

	public void setInstName(String value) {
		modified[InstName] = 1;
		values[InstName] = value;
	}

	public String getInstAddress() {
		return (String) values[InstAddress];
	}

	public void setInstAddress(String value) {
		modified[InstAddress] = 1;
		values[InstAddress] = value;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// The flags cover the existing modified array, so a replacement values array should keep
		// four entries.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// Routing through the typed setters sets the modified flag. Tags 0 to 3 are accepted, and
		// anything else throws, for example tag 4.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == VisitPk)
			setVisitPk((String) value);
		else if (tag == InstName)
			setInstName((String) value);
		else if (tag == InstAddress)
			setInstAddress((String) value);
		else
			throw new Exception("Unknown VisitInstitutionDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// With no children or parent, every index is unknown here and the call always throws.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The argument's index is read only for the message; any DTO given here makes the call
		// throw.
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
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new VisitInstitutionDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new VisitInstitutionDtoHandle());
		FilterGroup fgrp = null;
		// Example: with Pk null and VisitPk = "V1", the first condition is VisitPk = "V1" at index
		// 1, which opens the group as OR or AND according to isORRelation.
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
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// The map is still filled, so this DTO's name shows up in the copies passed around
			// when called from VisitDto's dump.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o VisitInstitutionDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  VisitPk = '" + values[1] + "'\n").getBytes());
		out.write(("********  InstName = '" + values[2] + "'\n").getBytes());
		out.write(("********  InstAddress = '" + values[3] + "'\n").getBytes());
		// No child lists exist, so dumpChilds and dumpAll have no effect beyond the fields written
		// above.
		map.put("VisitInstitutionDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the base state is written, so readExternal reads only the base state back, in the
		// same order.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
