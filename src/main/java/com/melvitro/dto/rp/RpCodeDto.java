/*
 * Holds one coded row as an array of seven values with a parallel byte array of change flags, both
 * indexed by the int constants. Each typed setter sets the flag at its index before storing, and
 * setDtoValue routes a numeric tag to those same setters, so generic and typed writes mark changes
 * alike. createFilterElement turns the non-null values into equality conditions for a query, while
 * dumpDto and toString write a text listing. Externalizable serialization is delegated to DtoBase,
 * and every child-DTO accessor throws because this type holds no nested DTOs.
 */
package com.melvitro.dto.rp;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "rpCodeDto")
public class RpCodeDto extends DtoBase implements Externalizable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Slot indexes into values and modified; they match the index argument of each field
	 * definition in RpCodeDtoHandle, so reordering one requires reordering the other.
	 */
	public static final int Pk = 0;
	public static final int RpPk = 1;
	public static final int CodeValue = 2;		// 0008,0100 
	public static final int CodingSchemeDesignator= 3;		// 0008,0102 
	public static final int CodingSchemeVersion= 4;		// 0008,0103 
	public static final int CodeMeaning= 5;		// 0008,0104 
	public static final int RelationType = 6;
	
	public RpCodeDto()
	{
		// Both arrays are sized to the seven slot constants; 35 is the same dictionary index that
		// RpCodeDtoHandle looks for in dtoHandles.
		values = new Object[7];
		modified = new byte[7];

		dtoDictIndex = 35; 
		dtoGroupIndex = 1;
	}

	/**
	 * Adopts the given arrays by reference, so later setter calls write into the caller's arrays.
	 */
	public RpCodeDto(Object[] values, byte[] modified, Object[] childsParents)
	{
		this.values = values;
		this.modified = modified;
		dtoDictIndex = 35;  
		dtoGroupIndex = 1;  
	}
	
	public String getPk(){
		return (String) values[Pk];
	}
	
	/**
	 * Each setter flags its slot before writing; those flags are what the handle passes to its
	 * update SQL through getAllModifiedFields.
	 */
	public void setPk(String pk){
		modified[Pk] = 1;
		values[Pk] = pk;	
	}
	
	public String getRpPk(){
		return (String) values[RpPk];
	}
	
	public void setRpPk(String rpPk){
		modified[RpPk] = 1;
		values[RpPk] = rpPk;	
	}
	
	public String getCodeValue(){
		return (String) values[CodeValue];
	}
	
	public void setCodeValue(String codeValue){
		modified[CodeValue] = 1;
		values[CodeValue] = codeValue;	
	}
	
	public String getCodingSchemeDesignator(){
		return (String) values[CodingSchemeDesignator];
	}
	
	public void setCodingSchemeDesignator(String codingSchemeDesignator){
		modified[CodingSchemeDesignator] = 1;
		values[CodingSchemeDesignator] = codingSchemeDesignator;	
	}
	
	public String getCodingSchemeVersion()
	{
		return (String) values[CodingSchemeVersion];
	}
	
	public void setCodingSchemeVersion(String codingSchemeVersion)
	{
		modified[CodingSchemeVersion] = 1;
		values[CodingSchemeVersion] = codingSchemeVersion;
	}
	
	public String getCodeMeaning()
	{
		return (String) values[CodeMeaning];
	}
	
	public void setCodeMeaning(String codeMeaning)
	{
		modified[CodeMeaning] = 1;
		values[CodeMeaning] = codeMeaning;
	}
	
	public String getRelationType(){
		return (String) values[RelationType];
	}
	
	public void setRelationType(String relationType){	
		modified[RelationType] = 1;
		values[RelationType] = relationType;	
	}
	
	public Object[] getValues()
	{
		return values;
	} 

	public void setValues(Object[] values)
	{
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * A value of the wrong type fails with ClassCastException at the cast, and a tag outside 0..6
	 * throws rather than being ignored.
	 */
	public void setDtoValue(int tag, Object value) throws Exception
	{
		if (tag == Pk)
			setPk((String) value);
		else if (tag == RpPk)
			setRpPk((String) value);
		else if (tag == CodeValue)
			setCodeValue((String) value);
		else if (tag == CodingSchemeDesignator)
			setCodingSchemeDesignator((String) value);
		else if (tag == CodingSchemeVersion)
			setCodingSchemeVersion((String) value);
		else if (tag == CodeMeaning)
			setCodeMeaning((String) value);
		else if (tag == RelationType)
			setRelationType((String) value);	
		else
			throw new Exception("Unknown RpCodeDto Tag:" + tag);
	}

	/**
	 * No child DTOs exist for this type, so any dictionary index throws.
	 */
	public Object getDto(int dtoDictIndex) throws Exception
	{
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void addOrSetDto(DtoBase obj) throws Exception
	{
		short dtoDictIndex = obj.getDtoDictIndex();

		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}
	
	public void setDto(int dtoDictIndex, Object obj) throws Exception
	{
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * With a parent element the new element is joined to it, otherwise it stands alone. The first
	 * non-null slot opens a group, OR or AND by isORRelation, and each later one is added with
	 * setANDValue; e.g. Pk 'a' and CodeMeaning 'm' with isORRelation true give an OR group opened
	 * by slot 0 plus an AND value for slot 5. All-null values yield an element with no group.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
	{
		FilterElement fel;
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new RpCodeDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new RpCodeDtoHandle());

		FilterGroup fgrp = null;
		
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] != null)
			{
				FilterValue fv = new FilterValue(i, "=", values[i]);

				if (fgrp == null)
				{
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

	public String toString()
	{
		return toStringDto(false, false);
	}

	/**
	 * On any failure the stack trace is printed and whatever was written before it is still
	 * returned.
	 */
	public String toStringDto(boolean dumpChilds, boolean dumpAll)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			try
			{
				dumpDto(out, dumpChilds, dumpAll);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
	{
		try
		{
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String,DtoBase>());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes one line per slot in index order, printing null for empty slots.
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String,DtoBase> map) throws Exception
	{
		out.write("*********************** d u m p D t o RpCodeDto ****** S T A R T ******\n".getBytes());

		out.write(("********  Pk = '"  + values[Pk] + "'\n").getBytes());
		out.write(("********  RpPk = '"  + values[RpPk] + "'\n").getBytes());
		out.write(("********  CodeValue = '"	+ values[CodeValue] + "'\n").getBytes());
		out.write(("********  CodingSchemeDesignator = '" + values[CodingSchemeDesignator] + "'\n").getBytes());
		out.write(("********  CodingSchemeVersion = '" + values[CodingSchemeVersion] + "'\n").getBytes());
		out.write(("********  CodeMeaning = '" + values[CodeMeaning] + "'\n").getBytes());
		out.write(("********  relationType = '" + values[RelationType] + "'\n").getBytes());
		
		
		map.put("RpCodeDto", null);

		if ((dumpChilds || dumpAll) && !dumpAll)
			dumpChilds = false;
	}
	
	public void writeExternal( ObjectOutput out )
    throws IOException 
    { 	
    super.writeExternal(out);
	out.flush();
    }
    
    public void readExternal( ObjectInput in ) 
    throws IOException, ClassNotFoundException 
    {    	
     super.readExternal(in);
	
    }	 	
}
