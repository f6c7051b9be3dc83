/*
 * Holds one row of four string columns in a positional values array, alongside a modified array in
 * which each setter sets its slot to 1. Positions are fixed by the four int constants, and
 * setDtoValue dispatches on the same numbers. This DTO has no child DTOs, so the child accessors
 * always throw. It can also turn its non-null values into an equality filter and write a text dump
 * of its fields.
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

@XmlType(name = "rpRefStudySeqDto", namespace = "http://server.wsdl.lanbelor.com/")
public class RpRefStudySeqDto extends DtoBase implements Externalizable{
	
	
	
	private static final long serialVersionUID = 1L;

		
	
	public final static int	Pk	=	0;
	public final static int	RpPk	=	1;
	public final static int	ReferencedSopClassUID	=	2;
	public final static int	ReferencedSopInstanceUID	=	3;

	

	
		
	
	public RpRefStudySeqDto()
	{
	 
		// Both arrays have one slot per position constant, so indexes 0 to 3 are valid.
		values = new Object[4  ];
		modified = new byte[4  ];
		
		
		dtoDictIndex = 36;
		dtoGroupIndex = 1;
		  
	}
 	
	
	/**
	 * Takes the given arrays without copying them, so changes made through this DTO show up in the
	 * caller's arrays; both arrays need at least four slots.
	 */
	public RpRefStudySeqDto(Object[] values,byte[] modified,Object[] childsParents)
	{
		this.values = values;
		this.modified = modified;
		
		dtoDictIndex = 36;
		dtoGroupIndex = 1;
		
	}
	
	public String getPk()
	{
		return (String) values[Pk];
	}
	public void  setPk(String pk)
		{
			modified[Pk] = 1; 
			values[Pk] = pk;
		}
	public String getRpPk()
	{
		return (String) values[RpPk];
	}
	public void  setRpPk(String rpPk)
		{
			modified[RpPk] = 1; 
			values[RpPk] = rpPk;
		}
	public String getReferencedSopClassUID()
	{
		return (String) values[ReferencedSopClassUID];
	}
	public void  setReferencedSopClassUID(String referencedSopClassUID)
		{
			modified[ReferencedSopClassUID] = 1; 
			values[ReferencedSopClassUID] = referencedSopClassUID;
		}
	public String getReferencedSopInstanceUID()
	{
		return (String) values[ReferencedSopInstanceUID];
	}
	public void  setReferencedSopInstanceUID(String referencedSopInstanceUID)
		{
			modified[ReferencedSopInstanceUID] = 1; 
			values[ReferencedSopInstanceUID] = referencedSopInstanceUID;
		}
	

	
	public Object[] getValues(){
		return values;
	}
	
	/**
	 * Marks every field as modified through setAllModifiedFields, then swaps in the new values
	 * array, so the whole row counts as changed.
	 */
	public void setValues(Object[] values) {
		setAllModifiedFields(true);
		this.values = values;
	}
	/**
	 * Goes through the typed setters, so the modified flag is set too. A non-String value fails
	 * the cast with ClassCastException, and a tag outside 0 to 3 throws.
	 */
	public void setDtoValue(int tag , Object  value) throws Exception{
						
						
						if( tag == 0){
							setPk((String )	 value );
						}
						else
						if( tag == 1){
							setRpPk((String )	 value );
						}
						else
						if( tag == 2){
							setReferencedSopClassUID((String )	 value );
						}
						else
						if( tag == 3){
							setReferencedSopInstanceUID((String )	 value );
						}
						else
						
						{
						throw new Exception( "Unknown" + " RpRefStudySeqDto Tag:" + tag);
						}
				    
	
				  }
				  
				  /**
				   * Throws for any index; addOrSetDto and setDto below do the same.
				   */
				  public Object getDto( int  dtoDictIndex) throws Exception{
					 
				  		   throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
				  		   
				  }
				  
				  public void addOrSetDto( DtoBase obj) throws Exception{
					 
				  		   short dtoDictIndex = obj.getDtoDictIndex();
				  		   
				  		   
				  		   throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
				  		   
				  }
				  public void setDto( int dtoDictIndex , Object obj) throws Exception{
					 
				  		  
				  		   
				  		   throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
				  		   
				  }
				  
				 
				  
				  
/**
 * Builds a filter element for this DTO type, joined to parentfel when one is given. Each non-null
 * value becomes an "=" condition on its position. The first value starts an OR or AND group, as
 * isORRelation asks, and every later value is added with setANDValue. Example: with Pk "p1" and
 * ReferencedSopClassUID "c" set and isORRelation true, the OR group starts with Pk = "p1" and then
 * adds AND ReferencedSopClassUID = "c". When all values are null, no group is created.
 */
public FilterElement createFilterElement(Filter f, FilterElement parentfel , boolean isORRelation) {
				
					FilterElement fel = null;
					
					if(parentfel != null){
						fel = f.createFetchResultAndRelationJoin( parentfel ,new RpRefStudySeqDtoHandle());
					}
					else{
					fel = f.createFetchResultAndRelation(new RpRefStudySeqDtoHandle());
					}
					
					FilterGroup fgrp = null;
					 
							for (int i = 0; i < values.length; i++) {
								
								if(values[i] == null ){
									
									continue;
								}
								
								FilterValue fv = new FilterValue(i, "=" , values[i]);
								
								
								if (fgrp == null)
								{ 	
									if(isORRelation ){
										fgrp = fel.createORFilterGroup(fv);
									}
									else{
										fgrp = fel.createANDFilterGroup(fv);
									}
								}
								else {
									fgrp.setANDValue(fv);
								}
								
							}
						
						return fel;	
				}
	
				

	public String toString(){
		return this.toStringDto(false , false);
	}

	/**
	 * Dumps into an in-memory buffer. Exceptions are printed rather than thrown, and the text
	 * written before a failure is returned.
	 */
	public String toStringDto(boolean dumpChilds , boolean dumpAll){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			try
			{
				dumpDto(out, dumpChilds , dumpAll);
			}finally {
				out.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out , boolean dumpChilds , boolean dumpAll)
	{
		try{
			dumpDto(out , dumpChilds , dumpAll ,new HashMap<String ,DtoBase >());
		}catch ( Exception  e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a start line and then one line per field in position order, where a null value prints
	 * as null. It records this DTO's name in map with a null value.
	 */
	public void dumpDto(OutputStream out , boolean dumpChilds , boolean dumpAll ,HashMap<String ,DtoBase > map  ) throws Exception {

			out.
			write(("*********************** d u m p D t o "+"RpRefStudySeqDto"+" ****** S T A R T ******\n").
			getBytes());
			
						out.write( ("********  " + "Pk" + " = '" + values[0] + "'\n" )
							.getBytes());			
						out.write( ("********  " + "rpPk" + " = '" + values[1] + "'\n" )
							.getBytes());			
						out.write( ("********  " + "referencedSopClassUID" + " = '" + values[2] + "'\n" )
							.getBytes());			
						out.write( ("********  " + "referencedSopInstanceUID" + " = '" + values[3] + "'\n" )
							.getBytes());			
									
					
			map.put("RpRefStudySeqDto", null);
					
				if(dumpChilds || dumpAll){
					if( dumpAll == false)
									dumpChilds = false;

					
				}
				
			
		
	}
	


	/**
	 * Writes only what the base class writes and then flushes; readExternal reads only the
	 * base-class part, so the two must stay in step.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
	super.writeExternal(out);
	
	out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	super.readExternal(in);
	
	}
	
	
}
