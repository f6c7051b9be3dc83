/*
 * Holds one row as six values in an Object array, addressed by the public index constants, with a
 * parallel byte array flagging which slots were set. The typed setters mark their slot before
 * storing, and setDtoValue routes a numeric index to the matching setter, so writes by index are
 * flagged the same way. The child-DTO methods always throw, createFilterElement turns the non-null
 * values into equality filters, and dumpDto writes a readable listing. Externalization is handed
 * to the base class.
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

@XmlType(namespace="http://server.wsdl.lanbelor.com/",name = "studyProcDto")
public class StudyProcDto extends DtoBase 
    implements Externalizable 
{
    private static final long serialVersionUID = 1L;

    public static final int Pk=0; 
    public static final int StudyPk=1; 
    public static final int CodeValue=2; 
    public static final int CodingSchemeDesignator=3; 
    public static final int CodingSchemeVersion=4; 
    public static final int CodeMeaning=5; 
        
    /**
     * Both arrays have six slots, one per index constant from Pk (0) to CodeMeaning (5);
     * dtoDictIndex 9 and dtoGroupIndex 1 are the same for every instance.
     */
    public StudyProcDto() {
        values      = new Object[6];
        modified    = new byte[6];
        dtoDictIndex= 9;
        dtoGroupIndex = 1;
    }       
        
    /**
     * Adopts the caller's arrays as given, without checking their length, and does not keep
     * childsParents; only the flags already in the passed byte array count as modified.
     */
    public StudyProcDto(Object[] values, byte[] modified, Object[] childsParents) {
        this.values = values;
        this.modified = modified;
        this.dtoDictIndex= 9;
        this.dtoGroupIndex = 1;

    }



    public String getPk() {  
        return (String)values[Pk]; 
    }
    
	public void setPk(String Pk) {
		// Each setter writes 1 into its modified slot before storing the value, so a null argument
		// still counts as a change.
		modified[0]=1;
		values[0]=Pk;
	}

    public String getStudyPk() {  
        return (String)values[StudyPk]; 
    }
    
	public void setStudyPk(String StudyPk) {
		modified[1]=1;
		values[1]=StudyPk;
	}

    public String getCodeValue() {  
        return (String)values[CodeValue]; 
    }
    
	public void setCodeValue(String CodeValue) {
		modified[2]=1;
		values[2]=CodeValue;
	}

    public String getCodingSchemeDesignator() {  
        return (String)values[CodingSchemeDesignator]; 
    }
    
	public void setCodingSchemeDesignator(String CodingSchemeDesignator) {
		modified[3]=1;
		values[3]=CodingSchemeDesignator;
	}

    public String getCodingSchemeVersion() {  
        return (String)values[CodingSchemeVersion]; 
    }
    
	public void setCodingSchemeVersion(String CodingSchemeVersion) {
		modified[4]=1;
		values[4]=CodingSchemeVersion;
	}

    public String getCodeMeaning() {  
        return (String)values[CodeMeaning]; 
    }
    
	public void setCodeMeaning(String CodeMeaning) {
		modified[5]=1;
		values[5]=CodeMeaning;
	}


        
    // %%%%%%%%%%%%%%%%%%%% needed common functions %%%%%%%%%%%%%%
    //---------------------------------------------------
    @Override
    public Object[] getValues() {
        return values;
    }
    
    public void setValues(Object[] values)
    {
        // Replacing the whole array flags every field as modified, including fields whose value
        // did not change.
        this.setAllModifiedFields(true);
        this.values=values;
    }

    /**
     * Any index outside 0..5 throws. A value that is not a String fails at the cast before the
     * setter runs, so neither the value nor its modified flag changes.
     */
    public void setDtoValue(int idx, Object value) throws Exception {
        if (idx==0 ) setPk((String)value);
        else          if (idx==1 ) setStudyPk((String)value);
        else          if (idx==2 ) setCodeValue((String)value);
        else          if (idx==3 ) setCodingSchemeDesignator((String)value);
        else          if (idx==4 ) setCodingSchemeVersion((String)value);
        else          if (idx==5 ) setCodeMeaning((String)value);
        else 
    throw new Exception("Unknown StudyProcDto Tag:"+idx);
    }




    /**
     * This DTO has no children, so getDto, addOrSetDto and setDto always throw. The index is read
     * only to build the message.
     */
    public Object getDto(int dictIndex) throws Exception
    {                            
        // this DTO has no child DTOs
        throw new Exception("getDto .. Unknown dtoDictIndex"+dictIndex);
    }
    
    public void addOrSetDto(DtoBase obj) throws Exception
    {
        short dictIndex = obj.getDtoDictIndex();

        // this DTO has no child DTOs
        throw new Exception("addDto .. Unknown dtoDictIndex"+dictIndex);
        
    }
    
    public void setDto(int dictIndex, Object obj) throws Exception
    {
        // this DTO has no child DTOs
        throw new Exception("addDto .. Unknown dtoDictIndex"+dictIndex);
    }


    // pack values from this DTO in filterGroups to filter
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
    {
        FilterElement fel;
        // With a parent element the fetch is joined to that parent; without one it becomes a
        // top-level fetch. Both cases use a fresh StudyProcDtoHandle.
        if (parentfel != null) 
            fel= f.createFetchResultAndRelationJoin(parentfel,new StudyProcDtoHandle());
        else fel= f.createFetchResultAndRelation(new StudyProcDtoHandle()); 
        FilterGroup fgrp=null;
        for(int i=0; i < values.length;i++) {
            if (values[i] != null ) {
                FilterValue fv = new FilterValue(i,"=",values[i]);
                // The first non-null value opens the group as OR or AND according to isORRelation,
                // and every later non-null value is added with setANDValue. For Pk="a",
                // StudyPk=null, CodeValue="c" with isORRelation true, an OR group is opened on
                // index 0 and index 2 is then ANDed to it. If every value is null, no group is
                // created.
                if (fgrp == null) {
                    if (isORRelation)
                        fgrp = fel.createORFilterGroup(fv);
                    else 
                        fgrp = fel.createANDFilterGroup(fv);
                }
                else fgrp.setANDValue(fv);
            }
        }
        return fel;
    }

    
    @Override
    public String toString() {
        return toStringDto(false,false);
    }
    
    public String toStringDto(boolean dumpChilds,boolean dumpAll) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Any failure is printed and swallowed, so the returned text holds only what was written
        // before the error.
        try {
            try {
               dumpDto( out,dumpChilds,dumpAll);
            } finally {
               out.close();
            }
        } catch(Exception e) {
        	e.printStackTrace();
        }
        return out.toString();
    }

    
    public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll) {
        try {
            dumpDto(out,dumpChilds,dumpAll,new HashMap<String,DtoBase>());
        } catch(Exception e) {
        	e.printStackTrace();
    	}
    }
    
    
    @SuppressWarnings("unchecked")
    public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll,HashMap<String,DtoBase> map) throws Exception {
        out.write("*********************** d u m p D t o StudyProcDto ****** S T A R T ******\n".getBytes());
        out.write(("********  Pk = '"+values[0]+"'\n").getBytes());
        out.write(("********  studyPk = '"+values[1]+"'\n").getBytes());
        out.write(("********  CodeValue = '"+values[2]+"'\n").getBytes());
        out.write(("********  CodingSchemeDesignator = '"+values[3]+"'\n").getBytes());
        out.write(("********  CodingSchemeVersion = '"+values[4]+"'\n").getBytes());
        out.write(("********  CodeMeaning = '"+values[5]+"'\n").getBytes());
        
        // Records this DTO type as a key in the map, with a null value.
        map.put("StudyProcDto",null);      
        
        if ( (dumpChilds ||  dumpAll) && !dumpAll)
                    dumpChilds = false;        
    }
    

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Flushes after the base class has written its data, so the stream has pushed on
		// everything written for this object.
		out.flush();
	}
	

	@SuppressWarnings("unused")
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
	}		
    
    
}
