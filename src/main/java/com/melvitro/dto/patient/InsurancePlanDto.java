/*
 * Holds one insurance-plan record as six String slots in the inherited values array, each paired
 * with a modified flag that the typed setters and setDtoValue raise. The index constants address
 * both arrays and follow the order of the field definitions in InsurancePlanDtoHandle. That handle
 * does the SQL work, and createFilterElement also passes it to the Filter. The dtoDictIndex of 2
 * set by both constructors is the number the handle looks for in its pending set. Dumping writes
 * the six values as text, and externalization is left to DtoBase.
 */
package com.melvitro.dto.patient;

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

@XmlType(name="insurancePlanDto",namespace="http://server.wsdl.lanbelor.com/")
public class InsurancePlanDto extends DtoBase implements Externalizable {
	
	private static final long serialVersionUID = 1L;

	// Field Indizes
	public static final int Pk = 0,
							PatientdmgPk = 1, 
							CodeValue = 2, 
							CodingSchemeDesignator = 3, 
							CodingSchemeVersion = 4, 
							CodeMeaning = 5;



//#### C O N S T R U C T O R S #################################################
	public InsurancePlanDto() {
		// Six slots, one per index constant from Pk (0) to CodeMeaning (5), so every index
		// constant and setDtoValue tag must stay below 6.
		values = new Object[6];
		modified = new byte[6];
		this.dtoDictIndex = 2;
		this.dtoGroupIndex = 1;
	}
	/**
	 * Adopts the caller's arrays as they are, so each needs at least six slots; the third argument
	 * is not used here.
	 */
	public InsurancePlanDto(Object values[], byte modified[], Object childsParents[]) {
		this.values 		= values;
		this.modified 		= modified;
		this.dtoDictIndex 	= 2;
		this.dtoGroupIndex 	= 1;
	}
	//#### C O N S T R U C T O R S #################################################



	// Getters / Setters <*****************************************************
	public String getPk() {
		return (String)values[Pk];
	}
	public void setPk(String val) {
		modified[Pk] = 1;
		values[Pk] = val;		
	}
	public String getPatientdmgPk() {
		return (String)values[PatientdmgPk];
	}
	public void setPatientdmgPk(String val) {
		modified[PatientdmgPk] = 1;
		values[PatientdmgPk] = val;		
	}
	public String getCodeValue() {
		return (String)values[CodeValue];
	}
	public void setCodeValue(String val) {
		modified[CodeValue] = 1;
		values[CodeValue] = val;		
	}
	public String getCodingSchemeDesignator() {
		return (String)values[CodingSchemeDesignator];
	}
	public void setCodingSchemeDesignator(String val) {
		modified[CodingSchemeDesignator] = 1;
		values[CodingSchemeDesignator] = val;		
	}
	public String getCodingSchemeVersion() {
		return (String)values[CodingSchemeVersion];
	}
	public void setCodingSchemeVersion(String val) {
		modified[CodingSchemeVersion] = 1;
		values[CodingSchemeVersion] = val;		
	}
	public String getCodeMeaning() {
		return (String)values[CodeMeaning];
	}
	public void setCodeMeaning(String val) {
		modified[CodeMeaning] = 1;
		values[CodeMeaning] = val;		
	}


	public Object[] getValues() {
		return this.values;
	}
	/**
	 * The modified flags are set before the array is swapped, so the new values count as changed
	 * whatever they hold.
	 */
	public void setValues(Object[] vals) {
		this.setAllModifiedFields(true);
		this.values = vals;
	}
	/**
	 * Index de setDtoValue( int index, Object val ) realtifz zur Indexangabe in den FieldDef
	 * @param tag
	 * @param value
	 * @throws Exception
	 */
	public void setDtoValue(int tag, Object value ) throws Exception{
		// Each tag forwards to its typed setter, so the modified flag is raised too; a value that
		// is not a String fails the cast with ClassCastException, and a tag outside 0 to 5 throws.
		if (      tag == 0 ) this.setPk( (String)value );
		else if ( tag == 1 ) this.setPatientdmgPk( (String)value );
		else if ( tag == 2 ) this.setCodeValue( (String)value );
		else if ( tag == 3 ) this.setCodingSchemeDesignator( (String)value );
		else if ( tag == 4 ) this.setCodingSchemeVersion( (String)value );
		else if ( tag == 5 ) this.setCodeMeaning( (String)value );
		else throw new Exception("Unknown InsurancePlanDto Tag:" + tag);
	}
	// Getters / Setters >*****************************************************
	
	
	public Object getDto(int dtoDictIndex) throws Exception{
		// Every call throws, whatever the index, and so do addOrSetDto and setDto below.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}
	
	public void addOrSetDto(DtoBase obj) throws Exception{
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}
	
	public void setDto(int dtoDictIndex, Object obj) throws Exception{
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);		
	}
	
	/**
	 * FilterElement für diesen DTO-Content anlegen
	 * Parent != null
	 * 	Das FilterElement wird mit dem übergebenen Parent verknüpft
	 * isOrRelation == true 
	 * 	Als Relation der FilterGruppe wird OR gesetzt
	 * 	
	 * @param f			Filterobjekt
	 * @param parentfel Einbindung als SubElement
	 * @param isOrRelation  Gruppierung des Filterelements .. wenn nicht angegeben ist es UND
	 * @return FilterElement
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isOrRelation){
		
		// With a parent element the handle is joined to it; otherwise it starts a result of its
		// own.
		FilterElement fel;
		if ( parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new InsurancePlanDtoHandle() );			
		else 
			fel = f.createFetchResultAndRelation(new InsurancePlanDtoHandle());			

		FilterGroup fgrp = null;
		
		int size = values.length;
		// Only non-null slots become equality conditions keyed by field index. For values {"a",
		// null, "x", null, null, null}, index 0 opens the group as OR or AND per isOrRelation, and
		// index 2 is then added to that same group with setANDValue. With all slots null no group
		// is created and the bare element is returned.
		for (int i = 0; i < size; i++) {
			if ( values[i] != null ) { 
				FilterValue fv = new FilterValue(i,"=",values[i]);
			
				if (fgrp == null ) {				
					if ( isOrRelation ) fgrp = fel.createORFilterGroup( fv );
					else fgrp = fel.createANDFilterGroup( fv );					
				} else {
					fgrp.setANDValue( fv );
				}
			}
		}
		return fel;
	}
	
	
	// Dump Methods <*****************************************************
	public String toString() {
		return this.toStringDto( false, false );
	}

	
	/**
	 * Gibt den Inhalt des aktuellen DTOs als String aus.
	 * 
	 * @return String
	 */
	public String toStringDto( boolean dumpChilds, boolean dumpAll ) {
		
			// Errors are printed, not thrown, so the caller gets whatever was written before the
			// failure.
			ByteArrayOutputStream out = new ByteArrayOutputStream(); 
			try{
				this.dumpDto(out, dumpChilds, dumpAll);
			} catch (Exception ex) {			
				ex.printStackTrace();
			} finally {			
				try{out.close();} catch(java.io.IOException ex){ex.printStackTrace();}
			}		
			return out.toString();
		}	
	
	
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll){
		try {
			// Starts a fresh map for each call; the four-argument form records this DTO's name in
			// it.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * DTO Inhalt dumpen
	 * 
	 * @param out
	 * @param dumpChilds
	 * @param dumpAll
	 * @throws Exception
	 */
	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception{		

		out.write( "*********************** d u m p D t o InsurancePlanDto ****** S T A R T ******\n".getBytes() );

		// Each slot is printed between quotes in index order, so an unset slot shows as 'null'.
		out.write( ("********  Pk = '" + values[0] + "'\n").getBytes() );
		out.write( ("********  patientdmgPk = '" + values[1] + "'\n").getBytes() );
		out.write( ("********  CodeValue = '" + values[2] + "'\n").getBytes() );
		out.write( ("********  CodingSchemeDesignator = '" + values[3] + "'\n").getBytes() );
		out.write( ("********  CodingSchemeVersion = '" + values[4] + "'\n").getBytes() );
		out.write( ("********  CodeMeaning = '" + values[5] + "'\n").getBytes() );
	
		

		// Records the name as visited, with a null value rather than the DTO.
		map.put("InsurancePlanDto", null );

		if ( dumpChilds || dumpAll){
			if (!dumpAll) dumpChilds = false;
		} 
	}	
	// Dump Methods >*****************************************************
	

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Field content is written by DtoBase; the flush pushes it to the stream before returning.
		super.writeExternal(out);
		out.flush();
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException,	ClassNotFoundException {
		super.readExternal(in);
	}

}
