/*
 * Holds one concept name code sequence record as six string slots in the inherited values array,
 * with a parallel modified array in which each typed setter raises the slot's flag. The index
 * constants name the slots, and setDtoValue routes a numeric tag to the matching setter.
 * createFilterElement turns the non-null slots into equality conditions on a Filter, using a
 * ConceptNameCodeSeqDtoHandle for the fetch. The dump methods render the slots as text, and
 * serialization is left to DtoBase.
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

@XmlType(name = "conceptNameCodeSeqDto", namespace = "http://server.wsdl.lanbelor.com/")
public class ConceptNameCodeSeqDto extends DtoBase implements Externalizable {
	private static final long serialVersionUID = 1L;
	/**
	 * Slot positions in values and modified; the handle's field definitions give its fields the
	 * same positions 0 to 5.
	 */
	public static final int Pk = 0;
	public static final int InstancePK = 1;
	public static final int CodeValue = 2;
	public static final int CodingSchemeDesignator = 3;
	public static final int CodingSchemeVersion = 4;
	public static final int CodeMeaning = 5;
	
	/**
	 * Six slots, one per index constant, with every modified flag starting at 0; dictionary index
	 * 20 is the number the handle checks for and removes in dtoHandles.
	 */
	public ConceptNameCodeSeqDto() {
		values = new Object[6];
		modified = new byte[6];
		dtoDictIndex = 20;
		dtoGroupIndex = 1;
	}
	
	/**
	 * The given arrays become the backing storage as they are, so they need at least six entries
	 * or the getters and setters throw ArrayIndexOutOfBoundsException.
	 */
	public ConceptNameCodeSeqDto(Object[] values, byte[] modified,
								 Object[] childsParents) {
		this.values = values;
		this.modified = modified;
		this.dtoDictIndex = 20;
		this.dtoGroupIndex = 1;
	}
	public String getPk() {
		return (String) this.values[Pk];
	}
	
	/**
	 * The flag is set to 1 before the value is stored; the handle passes these flags to
	 * createUpdateSql when it builds an update.
	 */
	public void setPk(String pk) {
		this.modified[Pk] = 1;
		this.values[Pk] = pk;
	}
	
	public String getInstancePK() {
		return (String) this.values[InstancePK];
	}
	
	public void setInstancePK(String instancePK) {
		this.modified[InstancePK] = 1;
		this.values[InstancePK] = instancePK;
	}
	
	public String getCodeValue() {
		return (String) this.values[CodeValue];
	}
	
	public void setCodeValue(String codeValue) {
		this.modified[CodeValue] = 1;
		this.values[CodeValue] = codeValue;
	}
	
	public String getCodingSchemeDesignator() {
		return (String) this.values[CodingSchemeDesignator];
	}
	
	public void setCodingSchemeDesignator(String codingSchemeDesignator) {
		this.modified[CodingSchemeDesignator] = 1;
		this.values[CodingSchemeDesignator] = codingSchemeDesignator;
	}
	
	public String getCodingSchemeVersion() {
		return (String) this.values[CodingSchemeVersion];
	}
	
	public void setCodingSchemeVersion(String codingSchemeVersion) {
		this.modified[CodingSchemeVersion] = 1;
		this.values[CodingSchemeVersion] = codingSchemeVersion;
	}
	
	public String getCodeMeaning() {
		return (String) this.values[CodeMeaning];
	}
	
	public void setCodeMeaning(String codeMeaning) {
		this.modified[CodeMeaning] = 1;
		this.values[CodeMeaning] = codeMeaning;
	}
	
	/**
	 * Returns the backing array itself, so writes made through it leave the modified flags
	 * untouched.
	 */
	public Object[] getValues() {
		return this.values;
	}
	
	/**
	 * Every field is marked modified first, then the whole array is replaced; the existing
	 * modified array is kept.
	 */
	public void setValues(Object[] vals) {
		this.setAllModifiedFields(true);
		this.values = vals;
	}
	
	/**
	 * Example: setDtoValue(2, "X") calls setCodeValue and raises flag 2; any index outside 0 to 5
	 * throws, and a non-String value fails the cast.
	 */
	public void setDtoValue(int index, Object val) throws Exception {
		if (index == Pk) {
			setPk((String)val);
		}
		else if (index == InstancePK) {
			setInstancePK((String)val);
		}
		else if (index == CodeValue) {
			setCodeValue((String)val);
		}
		else if (index == CodingSchemeDesignator) {
			setCodingSchemeDesignator((String)val);
		}
		else if (index == CodingSchemeVersion) {
			setCodingSchemeVersion((String)val);
		}
		else if (index == CodeMeaning) {
			setCodeMeaning((String)val);
		}
		else
			throw new Exception("Unknown ConceptNameCodeSeqDto Tag:" + index);
	}
	
	/**
	 * These child-access methods throw for every index.
	 */
	public Object getDto(int index) throws Exception {
		throw new Exception("getDto .. Unknown dtoDictIndex" + index);
	}
	
	public void addOrSetDto(DtoBase val) throws Exception {
		short index = val.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + index);
	}
	
	public void setDto(int index, Object val) throws Exception {
		throw new Exception("addDto .. Unknown dtoDictIndex" + index);
	}
	
	/**
	 * Example: with only Pk and CodeValue set, tag 0 opens the group (OR or AND per isORRelation)
	 * and tag 2 joins it through setANDValue. isORRelation therefore decides only the type of
	 * group the first value creates. If every slot is null, fel is returned with no group.
	 */
	public FilterElement createFilterElement(Filter filter,
											 FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		if (parentfel != null)
			fel = filter.createFetchResultAndRelationJoin(parentfel, new ConceptNameCodeSeqDtoHandle());
		else
			fel = filter.createFetchResultAndRelation(new ConceptNameCodeSeqDtoHandle());
		FilterGroup fgrp = null;
		for (int tag = 0; tag < values.length; tag++) {
			if (values[tag] != null) {
				FilterValue fv = new FilterValue(tag, "=", values[tag]);
				if (fgrp == null) {
					if (isORRelation)
						fgrp = fel.createORFilterGroup(fv);
					else
						fgrp = fel.createANDFilterGroup(fv);
				}
				else
					fgrp.setANDValue(fv);
			}
		}
		return fel;
	}
	
	public String toString() {
		return toStringDto(false, false);
	}
	
	/**
	 * Dumps into an in-memory buffer; on an error the stack trace is printed and whatever was
	 * written before it is still returned.
	 */
	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try	{
				dumpDto(out, dumpChilds, dumpAll);
			}
			finally {
				out.close();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return out.toString();
	}
	
	public void dumpDto(OutputStream out, boolean dumpChilds,
						boolean dumpAll) {
		try {
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Writes a header and one line per slot, with a null slot printed as 'null'; text is encoded
	 * with the platform default charset. The map gets this class name mapped to null.
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds,
						boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write(("*********************** d u m p D t o ConceptNameCodeSeqDto ****** S T A R T ******" + "\n").getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  instancePK = '" + values[1] + "'\n").getBytes());
		out.write(("********  CodeValue = '" + values[2] + "'\n").getBytes());
		out.write(("********  CodingSchemeDesignator = '" + values[3] + "'\n").getBytes());
		out.write(("********  CodingSchemeVersion = '" + values[4] + "'\n").getBytes());
		out.write(("********  CodeMeaning = '" + values[5] + "'\n").getBytes());
		map.put("ConceptNameCodeSeqDto", null);
		if ((dumpChilds || dumpAll) && !dumpAll)
			dumpChilds = false;
	}
	
	/**
	 * DtoBase writes the payload; the flush follows it.
	 */
	public void writeExternal(ObjectOutput out)	throws IOException {
		super.writeExternal(out);
		out.flush();
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
