package com.melvitro.dto.study;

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

@XmlType(name="studyReqProcDto", namespace="http://server.wsdl.lanbelor.com/")

public class StudyReqProcDto extends DtoBase implements Externalizable
{
	private static final long serialVersionUID = 1L;

	public static final int Pk = 0;
	public static final int StudyPk = 1;
	public static final int CodeValue = 2;
	public static final int CodingSchemeDesignator = 3;
	public static final int CodingSchemeVersion = 4;
	public static final int CodeMeaning = 5;
	
	public StudyReqProcDto(){super();values = new Object[6];modified = new byte[6];dtoDictIndex = (short)10;dtoGroupIndex=1;}
	/**
	 * Uses the given arrays as they are. Both need at least six entries for the accessors to work.
	 */
	public StudyReqProcDto(Object[] values, byte[] modified, Object[] childsParents)
	{
		super();
		
		this.values = values;
		this.modified = modified;
		
		this.dtoDictIndex = (short)10;
		this.dtoGroupIndex = 1;
	}
	public String getPk(){ return (String) values[Pk];}
	/**
	 * Each setter flags its slot as modified, even when the value is unchanged or null.
	 */
	public void   setPk(String  pk){modified[Pk]=1; values[Pk] = pk;}
	public String getStudyPk(){ return (String) values[StudyPk];}
	public void   setStudyPk(String  studyPk){modified[StudyPk]=1; values[StudyPk] = studyPk;}
	public String getCodeValue(){ return (String) values[CodeValue];}
	public void   setCodeValue(String  codeValue){modified[CodeValue]=1; values[CodeValue] = codeValue;}
	public String getCodingSchemeDesignator(){ return (String) values[CodingSchemeDesignator];}
	public void   setCodingSchemeDesignator(String  codingSchemeDesignator){modified[CodingSchemeDesignator]=1; values[CodingSchemeDesignator] = codingSchemeDesignator;}
	public String getCodingSchemeVersion(){ return (String) values[CodingSchemeVersion];}
	public void   setCodingSchemeVersion(String  codingSchemeVersion){modified[CodingSchemeVersion]=1; values[CodingSchemeVersion] = codingSchemeVersion;}
	public String getCodeMeaning(){ return (String) values[CodeMeaning];}
	public void   setCodeMeaning(String  codeMeaning){modified[CodeMeaning]=1; values[CodeMeaning] = codeMeaning;}
	
	
	@Override
	public Object[] getValues() {return values;}
	/**
	 * All fields are flagged modified before the array is replaced, so every column counts as
	 * changed.
	 */
	public void setValues(Object[] values){setAllModifiedFields(true);	this.values = values;}
	
	
	/** override interface */
	public void setDtoValue(int tag, Object value) throws Exception
	{
		// Values are cast to String, so a non-String value raises ClassCastException. An unknown
		// tag throws.
		if (tag == Pk) setPk((String)value);
		else if (tag == StudyPk) setStudyPk((String)value);
		else if (tag == CodeValue) setCodeValue((String)value);
		else if (tag == CodingSchemeDesignator) setCodingSchemeDesignator((String)value);
		else if (tag == CodingSchemeVersion) setCodingSchemeVersion((String)value);
		else if (tag == CodeMeaning) setCodeMeaning((String)value);
		else throw (new Exception ("Unknown StudyReqProcDto Tag:"+tag));
	}
	/** end i'face */

	public Object getDto(int dtoDictIndex) throws Exception
	{
		// This DTO has no child DTOs, so every lookup or set by dictionary index throws.
		throw (new Exception ("getDto .. Unknown dtoDictIndex"+dtoDictIndex));
	}

	public void addOrSetDto(DtoBase obj) throws Exception
	{
		short dtoDictIndex = obj.getDtoDictIndex();
		throw (new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex));
	}
	
	
	public void setDto(int dtoDictIndex, Object obj) throws Exception
	{
		throw (new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex));	
	}
	
	/**
	 * This takes all non-null fields and sets them as "=" values into a FilterElement.
	 * The first value opens an OR or AND group (isORRelation), the rest are added as AND values.
	 * (The return result "FilterElement" is made with "createFetchResultAndRelation",
	 * or "createFetchResultAndRelationJoin" if a parent element is given)
	 * @return FilterElemnt
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
	{
		FilterElement fel;
		if (parentfel != null)
		{
			fel = f.createFetchResultAndRelationJoin(parentfel, new StudyReqProcDtoHandle());
		}
		else
		{
			fel = f.createFetchResultAndRelation(new StudyReqProcDtoHandle());
		}
		FilterGroup fgrp = null;
	
		// write all set values to the elements
		for (int i=0;i < values.length; i++)
		{
			// Null fields add no condition. Example: with only indexes 0 and 2 set and
			// isORRelation true, index 0 opens an OR group and index 2 is added to it as an AND
			// value. If every field is null, the element carries no filter group.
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
	
	/** 
	 * dumps the StudyReqProcDto contents
	 * @return String
	 */
	@Override
	public String toString()
	{
		return toStringDto(false, false);
	}
	
	/** 
	 * dumps the StudyReqProcDto contents
	 * @param dumpChilds, whether childs should be dumped
	 * @param dumpAll, whether all references should be dumped
	 * @return String
	 */
	public String toStringDto(boolean dumpChilds, boolean dumpAll)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();  
		try 
		{
			dumpDto(out, dumpChilds, dumpAll);
		} 
		catch (Exception e){ e.printStackTrace(); } 
		finally 
		{
			try { out.close();} catch (IOException e) { e.printStackTrace(); }  // just in case...   
		}
		// Text is encoded and decoded with the platform default charset. Exceptions during the
		// dump are printed, and whatever was written so far is returned.
		return out.toString();
	}
	
	/** 
	 * dumps the StudyReqProcDto contents into the given stream
	 * @param dumpChilds, whether childs should be dumped
	 * @param dumpAll, whether all references should be dumped
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
	{
		
		try
		{
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, com.melvitro.dto.base.DtoBase>());
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/** 
	 * dumps the StudyReqProcDto contents into the given stream. This uses the HashMap for reference check
	 * @param dumpChilds, whether childs should be dumped
	 * @param dumpAll, whether all references should be dumped
	 * @param map, HashMap reference check over the dumped references
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, com.melvitro.dto.base.DtoBase> map) throws Exception
	{
		out.write("*********************** d u m p D t o StudyReqProcDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '"+values[0]+"'\n").getBytes());
		out.write(("********  studyPk = '"+values[1]+"'\n").getBytes());
		out.write(("********  CodeValue = '"+values[2]+"'\n").getBytes());
		out.write(("********  CodingSchemeDesignator = '"+values[3]+"'\n").getBytes());
		out.write(("********  CodingSchemeVersion = '"+values[4]+"'\n").getBytes());
		out.write(("********  CodeMeaning = '"+values[5]+"'\n").getBytes());
		// The name is entered with a null value to mark this DTO as already dumped.
		map.put("StudyReqProcDto",null);

		if (dumpChilds || dumpAll)
		{
			if (!dumpAll)
				dumpChilds = false;

		}
	}
	
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        // Only the base class state is written, matching what readExternal reads back.
        super.writeExternal(out);
        
        out.flush();
    } 
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        super.readExternal(in); 
    }
    
    
}
