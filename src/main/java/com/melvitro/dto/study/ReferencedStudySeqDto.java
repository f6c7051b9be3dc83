/*
 * Holds one reference row as four string slots in an Object array, with a parallel modified array
 * of byte flags that each setter raises for its own slot. Slots are reached by the index
 * constants, either through the typed accessors or through setDtoValue by tag. createFilterElement
 * turns the non-null slots into equality conditions for a query, and dumpDto writes them as text.
 * The type has no child DTOs, so every child accessor throws, and externalization is left to
 * DtoBase.
 */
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

@XmlType(namespace="http://server.wsdl.example/",name="referencedStudySeqDto")
public class ReferencedStudySeqDto extends DtoBase  implements Externalizable 
{
	private static final long serialVersionUID = 0000000001L;
	
	/**
	 * Slot indexes into values and modified, also used as tags by setDtoValue; the handle's
	 * DTOFieldDef entries carry the same numbers 0 to 3.
	 */
	public static final int Pk = 0;
	public static final int StudyPk = 1;
	public static final int ReferencedSopClassUID = 2;
	public static final int ReferencedSopInstanceUID = 3;
	
	
	
	/**
	 * Allocates four empty slots and one flag per slot; dictionary index 6 is the number the
	 * handle looks for in dtoHandles.
	 */
	public ReferencedStudySeqDto ()  
	{
		values = new Object[4];  
		modified = new byte[values.length];
		this.dtoDictIndex = 6;
		this.dtoGroupIndex = 1;
	}
	/**
	 * Uses the given arrays as they are, so the caller and this DTO share them; each needs at
	 * least four entries for the accessors to work.
	 */
	public ReferencedStudySeqDto (Object[] values, byte[] modified, Object[] childsParents)  
	{
		this.values = values;
		this.modified = modified;
		this.dtoDictIndex = 6;
		this.dtoGroupIndex = 1;
	}
	
	
	public String getPk()
	{
		return (String)values[Pk];
	}
	public void setPk(String Pk)
	{
		this.modified[0] = 1;
		this.values[0] = Pk;
	}
	public String getStudyPk()
	{
		return (String)values[StudyPk];
	}
	public void setStudyPk(String studyPk)
	{
		this.modified[StudyPk] = 1;
		this.values[StudyPk] = studyPk;
	}
	public String getReferencedSopClassUID()
	{
		return (String)values[ReferencedSopClassUID];
	}
	public void setReferencedSopClassUID(String referencedSopClassUID)
	{
		this.modified[ReferencedSopClassUID] = 1;
		this.values[ReferencedSopClassUID] = referencedSopClassUID;
	}
	public String getReferencedSopInstanceUID()
	{
		return (String)values[ReferencedSopInstanceUID];
	}
	public void setReferencedSopInstanceUID(String referencedSopInstanceUID)
	{
		this.modified[ReferencedSopInstanceUID] = 1;
		this.values[ReferencedSopInstanceUID] = referencedSopInstanceUID;
	}
	
	
	
	public Object[] getValues()
	{
		return values;
	}
	/**
	 * Raises every flag before swapping in the new array; the modified array keeps its old length,
	 * so the new array needs four slots to line up with it.
	 */
	public void setValues(Object[] values)
	{
		setAllModifiedFields(true);
		this.values = values;
	}
    /**
     * Routes a tag to its setter, so the flag is raised as well; for example tag 2 stores the
     * value as the SOP class UID. A value that is not a String fails the cast, and a tag outside 0
     * to 3 throws.
     */
    public void setDtoValue(int tag, Object value) throws Exception
    {
		     if(tag == Pk) setPk((String) value);
		else if(tag == StudyPk) setStudyPk((String) value);
		else if(tag == ReferencedSopClassUID) setReferencedSopClassUID((String) value);
		else if(tag == ReferencedSopInstanceUID) setReferencedSopInstanceUID((String) value);
		else throw new Exception ("Unknown ReferencedStudySeqDto Tag:"+tag);
    }
	
	
	/**
	 * With no child DTOs, every index is rejected.
	 */
	public Object getDto(int dtoDictIndex) throws Exception
	{
		throw new Exception ("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
	} 
	public void addOrSetDto(DtoBase obj) throws Exception
	{
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}
	public void setDto(int dtoDictIndex, Object obj) throws Exception
	{
		throw new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}
	

	/**
	 * Attaches a fetch element under parentfel when one is given, otherwise starts a root one,
	 * then adds one '=' condition per non-null slot. The first condition opens an OR or AND group
	 * by isORRelation and the rest join it as AND values. For values {null, S1, C1, null} it adds
	 * field 1 = S1 then field 2 = C1; with all slots null the element gets no group.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
	{
		FilterElement fel = null;
		if (parentfel != null)
		{
			fel = f.createFetchResultAndRelationJoin(parentfel, new ReferencedStudySeqDtoHandle());
		}else{
			fel = f.createFetchResultAndRelation(new ReferencedStudySeqDtoHandle());
		}
		FilterGroup fgrp = null;
		FilterValue fv;
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] == null) continue;
			fv = new FilterValue(i, "=", values[i]);
			if (fgrp == null)
			{
				if (isORRelation)
				    fgrp = fel.createORFilterGroup(fv);
					else
				    fgrp = fel.createANDFilterGroup(fv);
			}else{
				fgrp.setANDValue(fv);
			}
		}
		return fel;
	}



	public String toString()
	{
		return toStringDto ( false, false ) ;
	}
	/**
	 * Dumps into a memory buffer; an exception is printed and whatever was written before it is
	 * returned.
	 */
	public String toStringDto (boolean dumpChilds, boolean dumpAll ) 
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream ( ) ;
		try 
		{
			try 
			{
				dumpDto ( out, dumpChilds, dumpAll ) ;
			} 
			finally
			{
				out.close ( ) ;
			}
		} catch ( Exception e ) { e.printStackTrace(); }
		return out.toString ( ) ;
	}
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
	{
		try {
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		}catch (Exception e){e.printStackTrace();}
	}
	/**
	 * Writes a header and one quoted line per slot, where a null slot prints as 'null', and
	 * records this type's name in map with a null value.
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception
	{
		out.write("*********************** d u m p D t o ReferencedStudySeqDto ****** S T A R T ******\n".getBytes());
		out.write( ("********  Pk = '" +values[0]+"'\n").getBytes());
		out.write( ("********  studyPk = '" +values[1]+"'\n").getBytes());
		out.write( ("********  referencedSopClassUID = '" +values[2]+"'\n").getBytes());
		out.write( ("********  referencedSopInstanceUID = '" +values[3]+"'\n").getBytes());
		map.put("ReferencedStudySeqDto", null);
		if (dumpChilds || dumpAll)
		{
			if ( !dumpAll)
			{
				dumpChilds=false;
			}
		}
	}
	
	
	public void writeExternal ( ObjectOutput out ) throws IOException 
	{
		super.writeExternal ( out );
		out.flush() ;
	}
	public void readExternal ( ObjectInput in ) throws IOException, ClassNotFoundException 
	{
		super.readExternal(in) ;
	}
	
}
