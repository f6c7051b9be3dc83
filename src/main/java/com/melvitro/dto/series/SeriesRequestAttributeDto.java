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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType( namespace="http://server.wsdl.lanbelor.com/" , name="seriesRequestAttributeDto" )
public class SeriesRequestAttributeDto extends DtoBase implements Externalizable 
{
 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Indexes into values and modified. They must stay 0..4 to fit the arrays of length 5 and must
	 * match the DTOFieldDef order in SeriesRequestAttributeDtoHandle.
	 */
	public static final int Pk = 0;
	public static final int SeriesPk = 1;
	public static final int RequestedProcID = 2;
	public static final int ScheduledProcStepID = 3;
	public static final int SpsDescription = 4;
	 
	/**
	 * Index into childsParents, not into values.
	 */
	public static final int Child_requestAttributeSps = 0;

	public SeriesRequestAttributeDto( )
	{
		// Both arrays are sized to the five field constants, so adding a field means growing both.
		values = new Object[ 5 ];
		modified = new byte[ 5 ];
		// The child list starts empty, so the getter, add and remove methods never see null on a
		// new instance.
		childsParents = new Object[] { new ArrayList<RequestAttributeSpsDto>() }; 	
		// 13: dictionary index of RequestAttributeSpsDto
		childsParentsDictMap = new short[]{ 13 }; 			
		childEndIndex     = 1;
		dtoDictIndex      = 15;
		dtoGroupIndex     = 1;
	}
	
	/**
	 * The arrays are stored as given, with no length check. A null childsParents gets a fresh
	 * empty child list.
	 */
	public SeriesRequestAttributeDto( Object[] values , byte[] modified , Object[] childsParents )
	{
		this.values = values;
		this.modified = modified;
		if ( childsParents != null )
			   this.childsParents = childsParents; 
		else
			this.childsParents = new Object[] { new ArrayList<RequestAttributeSpsDto>() }; 

		// These must hold the same values as in the no-arg constructor.
		childsParentsDictMap = new short[]{ 13 }; 
		childEndIndex     = 1;
		dtoDictIndex      = 15;
		dtoGroupIndex     = 1;
	}
	
	/**
	 * getter method for srs.srs_pk 
     * private srs_pk from table srs        
	 * @return String
	 */	
	 
	 
	public String getPk() { return (String)values[ Pk ]; }
	
	/**
	 * setter method for srs.srs_pk  
     * private srs_pk from table srs  
	 * @param  value String
	 */
	public void setPk( String value )
	{
		// The flag is set before the value is stored. Updates take their columns from the modified
		// flags.
		modified[ Pk ] = 1;
		values[ Pk ] = value; 
	}
	
	/**
	 * getter method for srs.srs_r3 (foreign key)  
     * private srs_r3 from table srs        
	 * @return String
	 */	
	 
	 
	public String getSeriesPk() { return (String)values[ SeriesPk ]; }
	
	/**
	 * setter method for srs.srs_r3 (foreign key)  
     * private srs_r3 from table srs  
	 * @param  value String
	 */
	public void setSeriesPk( String value )
	{
		modified[ SeriesPk ] = 1;
		values[ SeriesPk ] = value; 
	}
	
	/**
	 * getter method for srs.srs_r1  
     * private srs_r1 from table srs        
	 * @return String
	 */	
	 
	 
	public String getRequestedProcID() { return (String)values[ RequestedProcID ]; }
	
	/**
	 * setter method for srs.srs_r1  
     * private srs_r1 from table srs  
	 * @param  value String
	 */
	public void setRequestedProcID( String value )
	{
		modified[ RequestedProcID ] = 1;
		values[ RequestedProcID ] = value; 
	}
	
	/**
	 * getter method for srs.srs_r2  
     * private srs_r2 from table srs        
	 * @return String
	 */	

	public String getScheduledProcStepID() { return (String)values[ ScheduledProcStepID ]; }
	
	/**
	 * setter method for srs.srs_r2  
     * private srs_r2 from table srs  
	 * @param  value String
	 */
	public void setScheduledProcStepID( String value )
	{
		modified[ ScheduledProcStepID ] = 1;
		values[ ScheduledProcStepID ] = value; 
	}
	
	/**
	 * getter method for srs.srs_r4  
     * private srs_r4 from table srs        
	 * @return String
	 */	

	public String getSpsDescription() { return (String)values[ SpsDescription ]; }
	
	/**
	 * setter method for srs.srs_r4  
     * private srs_r4 from table srs  
	 * @param  value String
	 */
	public void setSpsDescription( String value )
	{
		modified[ SpsDescription ] = 1;
		values[ SpsDescription ] = value; 
	}
	
	
   
   public Object[] getValues() { return values; }  
   public void setValues( Object[] values )
   { 
     // Replacing the whole array marks every field modified, so a later update writes all columns.
     setAllModifiedFields( true );
     this.values = values; 
   } 
   
   /**
    * Routing through the setters keeps the modified flags in step. A non-String value throws
    * ClassCastException, and an unknown tag throws.
    */
   public void setDtoValue( int tag , Object value ) throws Exception
   {
      if ( tag == Pk )
         setPk( (String)value );
      else if ( tag == SeriesPk )
         setSeriesPk( (String)value );
      else if ( tag == RequestedProcID )
         setRequestedProcID( (String)value );
      else if ( tag == ScheduledProcStepID )
         setScheduledProcStepID( (String)value );
      else if ( tag == SpsDescription )
         setSpsDescription( (String)value );
      else
         throw new Exception( "Unknown SeriesRequestAttributeDto Tag:" + tag );
	}
	
		
	/**
	 * <p>
	 * getter method for the list of RequestAttributeSpsDto children.
	 * </p>
	 * @return ArrayList of RequestAttributeSpsDto
	 */	

	public ArrayList<RequestAttributeSpsDto> getRequestAttributeSps()
	{ 
		// Unchecked cast. After setRequestAttributeSps(null) or setDto(13, null) this returns
		// null, and the add and remove methods then throw NullPointerException.
		return (ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ];
	}
		
	public void setRequestAttributeSps( ArrayList<RequestAttributeSpsDto> value )
	{
		childsParents[ 0 ] = value;
	}

    public void addRequestAttributeSp( RequestAttributeSpsDto dto )
    {
	    ((ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ]).add( dto );
    }

    public void removeRequestAttributeSp( RequestAttributeSpsDto dto )
    {
	    ((ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ]).remove( dto );
    }

    /**
     * Removes by position, unlike the overload above, which removes by equality. An index out of
     * range throws.
     */
    public void removeRequestAttributeSp( int index )
    {
	    ((ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ]).remove( index );
    }
    
	/**
	 * Only dictionary index 13 is known here. The live list is returned, not a copy.
	 */
	public Object getDto( int dtoDictIndex )  throws Exception 
	{	
	    if( dtoDictIndex == 13 )
	           return childsParents[ 0 ];
	    	    	           	    
	    throw new Exception( "getDto .. Unknown dtoDictIndex" + dtoDictIndex );      
	}	
	

	/**
	 * The child's own dictionary index picks the list. The object is appended without a type
	 * check.
	 */
	public void addOrSetDto( DtoBase obj ) throws Exception 
	{	
	    short dtoDictIndex = obj.getDtoDictIndex();
		if ( dtoDictIndex == 13 )
		{
			((ArrayList)childsParents[ 0 ]).add( obj );	    	    	           	    
			return;
		}
	    throw new Exception( "addDto .. Unknown dtoDictIndex" + dtoDictIndex ); 
	}
	
	/**
	 * Replaces the whole list, and null is accepted.
	 */
	public void setDto( int dtoDictIndex , Object obj ) throws Exception 
	{	
	    if( dtoDictIndex == 13 )
	    {
		       childsParents[ 0 ] = obj;
		       if ( obj == null ) return;
		       	    	           	    
		       return;
	    }
	    throw new Exception( "addDto .. Unknown dtoDictIndex" + dtoDictIndex ); 
	}
    
    /**
     * Every non-null field becomes an "=" condition on its field index. The first one opens the
     * group, either OR or AND, and the rest are AND-joined into that same group. For example, Pk
     * and SeriesPk set gives "Pk= AND SeriesPk=". With all fields null the element carries no
     * condition. Children are not added.
     */
    public FilterElement createFilterElement( Filter f , FilterElement parentfel , boolean isORRelation )
    {
	    FilterElement fel = null;
	    if ( parentfel != null )
	    	fel = f.createFetchResultAndRelationJoin( parentfel , new SeriesRequestAttributeDtoHandle() );
	    else
	    	fel = f.createFetchResultAndRelation( new SeriesRequestAttributeDtoHandle() );
		FilterGroup fgrp = null;
		for ( int i = 0 ; i < values.length ; i++ )
		{	
			if ( this.values[ i ] == null )
				continue;
			
			FilterValue fv = new FilterValue( i , "=" , values[ i ] );
			
			if ( fgrp == null )
			{
				if ( isORRelation )
					fgrp = fel.createORFilterGroup( fv );
				else
					fgrp = fel.createANDFilterGroup( fv );
			}
			else
				fgrp.setANDValue( fv );
		}
		return fel;
    }

    public String toString()
    {
      return toStringDto( false , false );
    }

    /**
     * Errors are printed, and whatever was written so far is returned.
     */
    public String toStringDto( boolean dumpChilds ,boolean dumpAll )
    {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
		    try
		    {
		       dumpDto( out , dumpChilds, dumpAll );
		    }
		    finally
		    {
		       out.close();
		    }
		}
		catch ( Exception e ){ e.printStackTrace(); }
		return out.toString();
    }

	/**
	 * dump the complete Dto to OutputStream. can be very nice for debug ..
	 * @param out
	 * @param dumpChilds
	 * @param dumpAll
	 */ 
    public void dumpDto( OutputStream out , boolean dumpChilds , boolean dumpAll  )
    {
	    try
	    {
	   	    dumpDto( out , dumpChilds , dumpAll , new HashMap<String , DtoBase>() );
		}
		catch ( Exception e ){ e.printStackTrace(); }	    	
    }

	/**
	 * dump the complete Dto to OutputStream. can be very nice for debug ..
	 * @param out
	 * @param dumpChilds
	 * @param dumpAll
	 * @param map 
	 */ 
    public void dumpDto( OutputStream out , boolean dumpChilds , boolean dumpAll , HashMap<String , DtoBase> map ) throws Exception
    {
        // getBytes uses the platform default charset.
        out.write( "*********************** d u m p D t o SeriesRequestAttributeDto ****** S T A R T ******\n".getBytes() );
    
   		out.write( ( "********  Pk = '" + values[ Pk ] + "'\n" ).getBytes() );
   		out.write( ( "********  seriesPk = '" + values[ SeriesPk ] + "'\n" ).getBytes() );
   		out.write( ( "********  requestedProcID = '" + values[ RequestedProcID ] + "'\n" ).getBytes() );
   		out.write( ( "********  scheduledProcStepID = '" + values[ ScheduledProcStepID ] + "'\n" ).getBytes() );
   		out.write( ( "********  spsDescription = '" + values[ SpsDescription ] + "'\n" ).getBytes() );
   
   		// Only the key matters. It records which types are already on the dump path.
   		map.put( "SeriesRequestAttributeDto" , null );
   		
		if ( dumpChilds || dumpAll )
		{
			// Without dumpAll, children are dumped but their own children are not, giving one
			// level only.
			if( ! dumpAll )
				dumpChilds = false;
				
		    // Skips the children if this type was already dumped higher up, which stops cycles.
		    if( ! map.containsKey( "RequestAttributeSpsDto" ) )
		    {
				Iterator requestAttributeSpsIt = ((ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ]).iterator();
		  
		     	while( requestAttributeSpsIt.hasNext() )
		     	{
		     		// Each child gets a copy of the map, so siblings don't hide each other. A
		     		// failing child writes a marker and the loop goes on.
		     		try
		     		{
		    			((RequestAttributeSpsDto)requestAttributeSpsIt.next()).dumpDto( out , dumpChilds , dumpAll , (HashMap<String , DtoBase> )map.clone() );
		    		}
		    		catch( Exception e )
		    		{
		    			out.write( "Err.... object null ?? requestAttributeSps\n".getBytes() );
		    		}
		     	}
		    }
		}      
    }  
     
    /**
     * Write order must match readExternal: base state first, then the child list.
     */
    public void writeExternal(ObjectOutput out) throws IOException 
    {
	    super.writeExternal( out );
	    // special childsParents dto save here 
	    out.writeObject( (ArrayList<RequestAttributeSpsDto>)childsParents[ 0 ] );
	    out.flush();
    }
    
  	public void readExternal(ObjectInput in) throws IOException , java.lang.ClassNotFoundException
  	{

	    // Assumes childsParents is already allocated, as it is by the no-arg constructor used for
	    // Externalizable.
	    super.readExternal( in );
	    // special childsParents dto read here 
	    childsParents[ 0 ] = (ArrayList<RequestAttributeSpsDto>)in.readObject();
    }
}
