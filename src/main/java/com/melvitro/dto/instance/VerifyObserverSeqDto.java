/*
 * Holds one record of five fields in a positional values array, with a parallel modified array of
 * byte flags that each setter raises to 1. It also keeps one child list of
 * VerifyingObserverIdentCodeSeqDto in childsParents slot 0. The index constants tie the getters,
 * setters, setDtoValue, createFilterElement and dumpDto to the same slots, so adding a field means
 * changing all of them together with both array sizes. The child list is reached through
 * dictionary index 24 and travels with the base state through Java externalization.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "verifyObserverSeqDto")
public class VerifyObserverSeqDto extends DtoBase implements Externalizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of VerifyObserverSeqDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int InstancePK = 1;
	public static final int VerifyingOrganization = 2;
	public static final int VerificationDateTime = 3;
	public static final int VerifyingObserverName = 4;

	/**
	 * Indexes into childsParents: the children first, then the parents.
	 */
	public static final int Child_verifyingObserverIdentCodeSeq = 0;

	/**
	 * Allocates five null values, five zero flags and an empty child list. childsParentsDictMap
	 * pairs slot 0 with index 24, the number that getDto, addOrSetDto and setDto test, and
	 * childEndIndex 1 marks where the child slots end. Externalization calls this public
	 * constructor before readExternal, so the arrays already exist when the stream is read.
	 */
	public VerifyObserverSeqDto() {
		values = new Object[5];
		modified = new byte[5];
		childsParents = new Object[] { new ArrayList<VerifyingObserverIdentCodeSeqDto>() };
		childsParentsDictMap = new short[] { 24 };
		childEndIndex = 1;
		dtoDictIndex = 25;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public VerifyObserverSeqDto(Object[] values, byte[] modified, Object[] childsParents) {
		// Both arrays are kept by reference, so later writes by the caller show through. Each
		// array needs at least five entries, or the accessors throw
		// ArrayIndexOutOfBoundsException.
		this.values = values;
		this.modified = modified;
		if (childsParents != null)
			this.childsParents = childsParents;
		else
			this.childsParents = new Object[] { new ArrayList<VerifyingObserverIdentCodeSeqDto>() };
		childsParentsDictMap = new short[] { 24 };
		childEndIndex = 1;
		dtoDictIndex = 25;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is raised on every call, including calls with null or with the current value,
		// so flags record calls rather than changes.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public String getInstancePK() {
		return (String) values[InstancePK];
	}

	public void setInstancePK(String value) {
		modified[InstancePK] = 1;
		values[InstancePK] = value;
	}

	public String getVerifyingOrganization() {
		return (String) values[VerifyingOrganization];
	}

	public void setVerifyingOrganization(String value) {
		modified[VerifyingOrganization] = 1;
		values[VerifyingOrganization] = value;
	}

	public Date getVerificationDateTime() {
		return (Date) values[VerificationDateTime];
	}

	public void setVerificationDateTime(Date value) {
		modified[VerificationDateTime] = 1;
		values[VerificationDateTime] = value;
	}

	public String getVerifyingObserverName() {
		return (String) values[VerifyingObserverName];
	}

	public void setVerifyingObserverName(String value) {
		modified[VerifyingObserverName] = 1;
		values[VerifyingObserverName] = value;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<VerifyingObserverIdentCodeSeqDto> getVerifyingObserverIdentCodeSeq() {
		// Returns the live list, so adding to it directly has the same effect as the add method.
		// After setDto(24, x) with a non-ArrayList x, this cast fails.
		return (ArrayList<VerifyingObserverIdentCodeSeqDto>) childsParents[0];
	}

	/**
	 * Appends with no null or duplicate check and leaves the modified flags untouched.
	 */
	@SuppressWarnings("unchecked")
	public void addVerifyingObserverIdentCodeSeq(VerifyingObserverIdentCodeSeqDto dto) {
		((ArrayList<VerifyingObserverIdentCodeSeqDto>) childsParents[0]).add(dto);
	}

	@Override
	public Object[] getValues() {
		// Hands out the internal array itself, so writes through it change fields without raising
		// their flags.
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * Routes a field index to its typed setter, so the flag rule still holds. The cast runs before
	 * the setter, so a wrong type throws ClassCastException and leaves both the field and its flag
	 * unchanged. Example: tag 3 with a Date sets VerificationDateTime and modified[3], while tag 5
	 * throws.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk)
			setPk((String) value);
		else if (tag == InstancePK)
			setInstancePK((String) value);
		else if (tag == VerifyingOrganization)
			setVerifyingOrganization((String) value);
		else if (tag == VerificationDateTime)
			setVerificationDateTime((Date) value);
		else if (tag == VerifyingObserverName)
			setVerifyingObserverName((String) value);
		else
			throw new Exception("Unknown VerifyObserverSeqDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		if (dtoDictIndex == 24)
			return childsParents[0];
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	@SuppressWarnings("unchecked")
	public void addOrSetDto(DtoBase obj) throws Exception {
		// obj must be non-null because its index is read first. Any DtoBase reporting index 24 is
		// appended, whatever its class, because the list is cast to ArrayList<DtoBase>.
		short dtoDictIndex = obj.getDtoDictIndex();
		if (dtoDictIndex == 24) {
			((ArrayList<DtoBase>) childsParents[0]).add(obj);
			return;
		}
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		if (dtoDictIndex == 24) {
			// Replaces the whole slot, not one element. The given object becomes what the getter,
			// dumpDto and writeExternal use.
			childsParents[0] = obj;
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
			fel = f.createFetchResultAndRelationJoin(parentfel, new VerifyObserverSeqDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new VerifyObserverSeqDtoHandle());
		FilterGroup fgrp = null;
		// Example: values {"P1", null, "ORG", null, null} with isORRelation true opens an OR group
		// with (0 = P1) and then adds (2 = ORG) with AND. With all five values null, no group is
		// created and fel is returned bare.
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
		// Closing a ByteArrayOutputStream has no effect, so its text can still be read afterwards.
		// Bytes are encoded and decoded with the platform default charset, and if dumping fails
		// the partial text is still returned.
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
			// A fresh map for each top-level dump means names recorded by an earlier dump never
			// suppress children.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o VerifyObserverSeqDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  instancePK = '" + values[1] + "'\n").getBytes());
		out.write(("********  verifyingOrganization = '" + values[2] + "'\n").getBytes());
		out.write(("********  verificationDateTime = '" + values[3] + "'\n").getBytes());
		out.write(("********  verifyingObserverName = '" + values[4] + "'\n").getBytes());
		map.put("VerifyObserverSeqDto", null);
		if (dumpChilds || dumpAll) {
			// Without dumpAll only one level of children is dumped.
			if (!dumpAll)
				dumpChilds = false;
			// The child type is skipped when its name is already in the map, that is, when it
			// appears above on the current path. Each child gets its own clone, so siblings never
			// hide each other. With dumpChilds true and dumpAll false, the children print their
			// fields only.
			if (!map.containsKey("VerifyingObserverIdentCodeSeqDto")) {
				Iterator<VerifyingObserverIdentCodeSeqDto> it0 = ((ArrayList<VerifyingObserverIdentCodeSeqDto>) childsParents[0]).iterator();
				while (it0.hasNext())
					it0.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
			}
		}
	}

	/**
	 * Base state first, then the children; readExternal reads them in the same order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the child list follows the base state. Its elements are written through their own
		// serialization.
		super.writeExternal(out);
		out.writeObject(childsParents[0]);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Replaces the list made by the no-argument constructor. The getter's cast fails if the
		// stream held anything other than an ArrayList.
		childsParents[0] = in.readObject();
	}
}
