/*
 * Holds one row of four string columns in an Object array indexed by the Pk, InstancePK,
 * Templateidentifier and MappingResource constants, with a parallel byte array in which each
 * setter marks the column it changed. The handle reads those marks through getAllModifiedFields
 * when it builds an update. createFilterElement turns the non-null values into equality conditions
 * for a fetch, and dumpDto and toString print the four values as text. The DTO has no child DTO
 * types, so getDto, addOrSetDto and setDto always throw. Serialization is left to the base class.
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

@XmlType(namespace = "http://server.wsdl.vendor.example/", name = "contentTemplateSeqDto")
public class ContentTemplateSeqDto extends DtoBase implements Externalizable 
{
	private static final long serialVersionUID = 1L;

	/**primary*/
	public static final int Pk = 0;
	/**FK: InstanceDto.Pk */
	public static final int InstancePK = 1;
	/**The template identifier. */
	public static final int Templateidentifier = 2;
	/**The mapping resource. */
	public static final int MappingResource = 3;

	/**
	 * Both arrays get one slot per column constant; dictionary index 48 is the number the handle
	 * looks for in dtoHandles.
	 */
	public ContentTemplateSeqDto()
	{
		values				= new Object[4];
		modified				= new byte[4];
		dtoDictIndex			= 48;
		dtoGroupIndex		= 1;
	}
	/**
	 * Keeps the caller's arrays by reference, so later setter calls write into them; childsParents
	 * is not used, and arrays shorter than 4 make the getters throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public ContentTemplateSeqDto(Object[] values, byte[] modified, Object[] childsParents)
	{
		this.values				= values;
		this.modified				= modified;
		this.dtoDictIndex			= 48;
		this.dtoGroupIndex	= 1; 
		
	}

	  /**primary*/
	  public String getPk()
	  {
		  // The cast throws ClassCastException if a non-String was stored in this slot, for
		  // example a PreferedInsertPkValue, which the handle accepts in the Pk slot.
		  return (String) values[Pk];
	  }
	  public void setPk(String pk)
	  {
		  // Setting the flag to 1 puts this column into the modified set that updates are built
		  // from.
		  this.modified[Pk] 	= 1;
		  this.values[Pk] 	= pk;
	  }
	
	
	  /**FK: InstanceDto.Pk */
	  public String getInstancePK()
	  {
		  return (String) values[InstancePK];
	  }
	  public void setInstancePK(String instancePK)
	  {
		  this.modified[InstancePK] 	= 1;
		  this.values[InstancePK] 	= instancePK;
	  }
	
	
	  /**The template identifier. */
	  public String getTemplateidentifier()
	  {
		  return (String) values[Templateidentifier];
	  }
	  public void setTemplateidentifier(String templateidentifier)
	  {
		  this.modified[Templateidentifier] 	= 1;
		  this.values[Templateidentifier] 	= templateidentifier;
	  }
	
	
	  /**The mapping resource. */
	  public String getMappingResource()
	  {
		  return (String) values[MappingResource];
	  }
	  public void setMappingResource(String mappingResource)
	  {
		  this.modified[MappingResource] 	= 1;
		  this.values[MappingResource] 	= mappingResource;
	  }
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DtoBase#getValues()
	 */
	@Override
	public Object[] getValues()
	{
		return values;
	}
	
	public void setValues(Object[] values)
	{
		// Every column counts as modified after the whole array is replaced.
		this.setAllModifiedFields(true); 
		this.values=values;
	}
	
	public void setDtoValue(int tag, Object value) throws Exception
	{
		// Tags equal the column constants: tag 2 goes to setTemplateidentifier and flags slot 2. A
		// tag outside 0 to 3 throws, and a non-String value fails the cast.
		if(tag == 0)
			this.setPk((String) value);
		else if(tag == 1)
			this.setInstancePK((String) value);
		else if(tag == 2)
			this.setTemplateidentifier((String) value);
		else if(tag == 3)
			this.setMappingResource((String) value);
		else
			throw new Exception("Unknown ContentTemplateSeqDto Tag:"+tag);
	}
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DtoBase#getDto(int)
	 */
	public Object getDto(int dtoDictIndex) throws Exception
	{
		throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}
	
	public void addOrSetDto(DtoBase obj) throws Exception
	{
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}
	
	public void setDto(int dtoDictIndex, Object obj) throws Exception
	{
		throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);

	}
	
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DtoBase#createFilterElement(com.melvitro.dto.filter.Filter, com.melvitro.dto.filter.FilterElement, boolean)
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
    {
		FilterElement fel;
		// With a parent element the fetch is joined to the parent's result; without one it starts
		// on its own.
		if(parentfel!=null)
	         fel =f.createFetchResultAndRelationJoin(parentfel,new ContentTemplateSeqDtoHandle());
		else
	         fel =f.createFetchResultAndRelation(new ContentTemplateSeqDtoHandle());
		
    	FilterValue fv;
        FilterGroup fgrp=null;
    	for (int i=0;i < values.length;i++)
   	 	{
   			if (values[i]==null)
   				continue;
   			// The column index identifies the field, and each condition is an equality test.
   			fv=new FilterValue(i,"=",values[i]);  
   			// The first non-null column creates the group, as OR or AND depending on isORRelation,
   			// and every later one is ANDed into it. With Pk null, InstancePK "a" and
   			// MappingResource "b", the group starts with InstancePK = a and then gets
   			// MappingResource = b. If all values are null, fel is returned with no condition.
   			if (fgrp==null)
   			{
   				if(isORRelation)
   					fgrp=fel.createORFilterGroup(fv);
   				else
   					fgrp=fel.createANDFilterGroup(fv);
   			}
   			else
   				fgrp.setANDValue(fv);
   	 	}
    	return fel;
    }	
	
	@Override
	public String toString()
	{
		return toStringDto(false,false);
	}
	
	public String toStringDto(boolean dumpChilds, boolean dumpAll)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stream is closed even if dumping fails; the exception is printed and whatever was
		// written so far is returned.
		try{
			try{
				dumpDto(out,dumpChilds,dumpAll);
			}		
			finally{
				out.close();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return out.toString();
	}
	
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll )
	{
		try {
			dumpDto(out,dumpChilds,dumpAll,new HashMap<String,DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}	

    /**
     * Dump dto.
     *
     * @param out the out
     * @param dumpChilds the dump childs
     * @param dumpAll the dump all
     * @param map the map
     * @throws Exception the exception
     */
    public void dumpDto(OutputStream out, boolean dumpChilds,boolean dumpAll , HashMap<String,DtoBase> map ) throws Exception
	{		
		out.write(("*********************** d u m p D t o ContentTemplateSeqDto ****** S T A R T ******\n").getBytes());
	  	out.write(("********  Pk = '"+values[0]+"'\n").getBytes());
	  	out.write(("********  instancePK = '"+values[1]+"'\n").getBytes());
	  	out.write(("********  Templateidentifier = '"+values[2]+"'\n").getBytes());
	  	out.write(("********  MappingResource = '"+values[3]+"'\n").getBytes());

		
	  	// Records that this DTO type was dumped, using the class name as key and null as value.
	  	map.put("ContentTemplateSeqDto",null);
	  	
	  	if( (dumpChilds || dumpAll)  && !dumpAll )
	  		dumpChilds=false;
	
	}
	

	@Override
	public void writeExternal(ObjectOutput out) throws IOException 
	{
		super.writeExternal(out);
		// Flushes after the base class has written the state.
		out.flush();
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException 
	{
		super.readExternal(in);
	}
	
}
