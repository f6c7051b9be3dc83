/*
 * Holds one record of three String fields (Pk, StudyPk, Mandant) in the inherited values array,
 * with a parallel modified array whose entries the setters set to 1. The getters, setDtoValue and
 * dumpDto all address the fields by the positions 0, 1 and 2. The record has no child DTOs, so
 * every child accessor throws. createFilterElement turns the non-null values into equality filters
 * for a query, and the dump methods render the fields as text for toString.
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

@XmlType(namespace ="http://server.wsdl.lanbelor.com/" ,
         name ="studyMandantDto")
public class StudyMandantDto extends DtoBase implements Externalizable{

	private static final long serialVersionUID = 1L;


	/**
	 * Positions in values and modified, in the same 0, 1, 2 order that setDtoValue and dumpDto
	 * use.
	 */
	public static final int Pk = 0;

	public static final int StudyPk = 1;

	public static final int Mandant = 2;


	/**
	 * Sizes both arrays to the three fields; 43 is the dictionary index that StudyMandantDtoHandle
	 * also passes and that its write methods look for in dtoHandles.
	 */
	public StudyMandantDto(){
		super();
		values = new Object[3];
		modified = new byte[3];
		dtoDictIndex = 43;
		dtoGroupIndex = 1;
	}

	/**
	 * Adopts the passed arrays directly instead of allocating, so any modified flags they carry
	 * are kept; both need at least three entries for the getters and setters.
	 */
	public StudyMandantDto(Object[] values, byte[] modified, Object[] childsParents){
		super();
	    this.values = values;
	    this.modified = modified;
	    dtoDictIndex = 43;
	    dtoGroupIndex = 1;
	}

	public String getPk() { 
		return (String) values[Pk]; 
	} 

	public void setPk(String value)  { 
		// The flag is set before storing; the handle passes these flags from getAllModifiedFields
		// to createUpdateSql.
		modified[Pk] = 1;
	 	values[Pk] = value; 
	}

	public String getStudyPk() { 
		return (String) values[StudyPk]; 
	} 

	public void setStudyPk(String value)  { 
		modified[StudyPk] = 1;
	 	values[StudyPk] = value; 
	}

	public String getMandant() { 
		return (String) values[Mandant]; 
	} 

	public void setMandant(String value)  { 
		modified[Mandant] = 1;
	 	values[Mandant] = value; 
	}

	@Override
	public Object[] getValues() {
		return values;
	}

	/**
	 * Sets the values
	 * @param values values to set
	 */
	public void setValues(Object[] values) {
		// Marks every field modified, so a later update covers all columns of the new array.
		setAllModifiedFields(true);
		this.values = values;
	}


	/**
	 * Dispatches by position to the typed setters, so the modified flag is set too; a non-String
	 * value fails the cast and any index outside 0 to 2 throws. For example index 2 with "A" calls
	 * setMandant("A").
	 */
	public void setDtoValue(int fieldIndex, Object obj) throws Exception {
		if      ( fieldIndex == 0 ) {
			setPk( (String) obj);
		}
		else if ( fieldIndex == 1 ) {
			setStudyPk( (String) obj);
		}
		else if ( fieldIndex == 2 ) {
			setMandant( (String) obj);
		}
		else {
			throw new Exception("Unknown StudyMandantDto Tag:"+fieldIndex);
	 	}
	}

	/**
	 * This record has no child DTO types, so every dictionary index is rejected.
	 */
	public Object getDto(int dtoDict) throws Exception {
			throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDict);
	}

	/**
	 * The index is read only to build the error message.
	 */
	public void addOrSetDto( DtoBase dto) throws Exception{

		short dtoDictIndex = dto.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object dto) throws Exception{
		throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}

	/**
	 * Starts from a join under parentfel when one is given, else from a root fetch, then adds one
	 * equality filter per non-null value in field order. The first filter opens the group as OR or
	 * AND per isOR, and each later one is added with setANDValue. Example: Pk null, StudyPk "s1",
	 * Mandant "m" opens the group with StudyPk = s1, then adds Mandant = m. With all values null
	 * no group is created.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isOR) { 
		FilterElement fel = null;
		if (parentfel != null) {
			fel = f.createFetchResultAndRelationJoin( parentfel, new StudyMandantDtoHandle() );
		}
		else {
			 fel = f.createFetchResultAndRelation( new StudyMandantDtoHandle() );
		}
		FilterGroup fgrp = null;
		for( int i= 0; i < values.length; i++) {
			if( values[i] != null) {
				FilterValue fv = new FilterValue(i, "=", values[i]);
				if( fgrp == null) {
					if( isOR) {
						fgrp=fel.createORFilterGroup( fv );
					}
					else {
						fgrp=fel.createANDFilterGroup( fv );						
					}
				}
				else {
					fgrp.setANDValue(fv);
				}
			}
		}
		return fel;
	}

	@Override
	public String toString() {

		return this.toStringDto( false, false );
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll ){

		// Exceptions from dumping are printed, not thrown, so the result holds whatever was
		// written before a failure.
		ByteArrayOutputStream aout = new ByteArrayOutputStream();

		try{
			try {
				dumpDto( aout, dumpChilds, dumpAll );
			}
			finally {
				aout.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return aout.toString();
	}

	public void dumpDto(OutputStream aout, boolean dumpChilds, boolean dumpAll){
		try{
			dumpDto(aout, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}



	public void dumpDto(OutputStream aout, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> refMap) throws Exception {

		// getBytes uses the platform default charset; an unset value prints as 'null'.
		aout.write( ("*********************** d u m p D t o " + "StudyMandantDto" + " ****** S T A R T ******\n").getBytes() );
		aout.write( ("********  Pk = '"+values[0]+"'\n").getBytes() );
		aout.write( ("********  studyPk = '"+values[1]+"'\n").getBytes() );
		aout.write( ("********  mandant = '"+values[2]+"'\n").getBytes() );

	 	// Records this type name in refMap with a null value.
	 	refMap.put("StudyMandantDto", null);
		if( (dumpChilds || dumpAll) && !dumpAll ) {
			dumpChilds = false;
		}
	}


	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// DtoBase writes all the data; the flush afterwards pushes out any buffered bytes.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal( in);
	}

}
