/*
 * Maps InsurancePlanDto to its table for the generic DTOBaseHandle machinery. The constructor
 * passes the six field definitions, the primary-key index list {0} and a foreign-key link to
 * PatientDmgDto, then registers both keys with the DtoKeyHolder singleton. The write methods act
 * only when the pending set passed in contains 2, the DTO's dictionary index, and remove 2
 * afterward, so a DTO is written at most once per set. Before an insert, empty primary keys get a
 * generated GUID and an empty foreign key is copied from the parent DTO found in the shared map or
 * through getParentDto. Each write method returns the summed counts from executeInsertUpdate, or 0
 * when nothing ran.
 */
package com.melvitro.dto.patient;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class InsurancePlanDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;
	@Override
	public DTOBaseHandle getNewHandle(){
		return new InsurancePlanDtoHandle();
	}

	public InsurancePlanDtoHandle(){
		// The field definitions follow the order of the index constants in InsurancePlanDto, the
		// same positions the values array has when it is passed with getFields() to the SQL
		// builders.
		super(	// name for this table DTO
				"InsurancePlanDto", 
				// name of the package this DTO belongs to
				"com.melvitro.dto.patient", 
				// tags des satzes
				 "INPL",
				// comment
				"****** Desc 111 ******",
				// length of the defining part of the defs. for the
				// data structure
				2,					
				// data structure , 
				// full details at com.melvitro.cldto.base.shared.DTOFieldDef
				new Object [] { 
				  
											new DTOFieldDef( "Pk","INPL_PK","java.lang.String","char",32,0,"","",	true,"","desc","",false,1,"INPL",-1,1, 0, null )					
					, 
											new DTOFieldDef( "patientdmgPk","INPL_P5","java.lang.String","char",32,1,"","",	false,"PatientDmgDto.Pk","desc","",true,1,"INPL",-1,1, 4, null )					
					, 
											new DTOFieldDef( "CodeValue","INPL_P1","java.lang.String","varchar",128,2,"","8,100,",	false,"","desc","",true,1,"INPL",-1,1, 0, null )					
					, 
											new DTOFieldDef( "CodingSchemeDesignator","INPL_P2","java.lang.String","varchar",128,3,"","8,102,",	false,"","desc","",false,1,"INPL",-1,1, 0, null )					
					, 
											new DTOFieldDef( "CodingSchemeVersion","INPL_P3","java.lang.String","varchar",32,4,"","8,103,",	false,"","desc","",false,1,"INPL",-1,1, 0, null )					
					, 
											new DTOFieldDef( "CodeMeaning","INPL_P4","java.lang.String","varchar",128,5,"","8,104,",	false,"","desc","",false,1,"INPL",-1,1, 0, null )					
					
				},
				// definition of the primary members within the values structure
				new int [] { 0 } 
				);

//##### Foreign Key - DEFS ##########################
			if ( ! this.mapEquals.containsKey("1PatientDmgDto0") ) {
					// The key checked in mapEquals keeps this ForeignHolder from being appended to
					// vecForeign a second time; the same key is stored right after.
					vecForeign.addElement( new ForeignHolder("PatientDmgDto",0,1,1) );
					mapEquals.put("1PatientDmgDto0","");
			}


		initDtoKeyHolder();
	}
	
	public static void initDtoKeyHolder(){

		// These primary and foreign definitions repeat the ones given to the constructor, so a
		// change to either field has to be made in both places.
		DtoKeyHolder.getInstance().addPrimary(
			"InsurancePlanDto", 
			new DTOFieldDef( "Pk","INPL_PK","java.lang.String","char",32,0,"","",	true,"","desc","",false,1,"INPL",-1,1, 0, null ));
		DtoKeyHolder.getInstance().addForeign(
			"InsurancePlanDto", 
			new DTOFieldDef( "patientdmgPk","INPL_P5","java.lang.String","char",32,1,"","",	false,"PatientDmgDto.Pk","desc","",true,1,"INPL",-1,1, 4, null ));
		// The parent side is registered on demand: if no mapping exists for PatientDmgDto.Pk yet,
		// PatientDmgDtoHandle registers its own keys.
		if (DtoKeyHolder.getInstance().getMapParentForeign( "PatientDmgDto.Pk") == null )
			PatientDmgDtoHandle.initDtoKeyHolder();
	}
	
	// We have to add this because for deserialization the
	// constructor of this class is not called .. but readObject
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		initDtoKeyHolder();
	}	

	
	/**
	 * Default Werte setzen für DB-Attribute die nicht null zulassen !!
	 * @throws Exception
	 */
	public static void setDtoDefValues(InsurancePlanDto dto) throws Exception{
		
		// Gives a fresh GUID key and leaves the foreign key null, so an insert takes it from the
		// parent. The text columns get fixed placeholder strings.
		dto.setDtoValueFast( InsurancePlanDto.Pk, Utilities.generateGUID( new Object() ) );
		dto.setDtoValueFast( InsurancePlanDto.PatientdmgPk,null );
		dto.setDtoValueFast( InsurancePlanDto.CodeValue,"codeValue" );
		dto.setDtoValueFast( InsurancePlanDto.CodingSchemeDesignator,"codingSchemeDesignator" );
		dto.setDtoValueFast( InsurancePlanDto.CodingSchemeVersion,"codingSchemeVersion" );
		dto.setDtoValueFast( InsurancePlanDto.CodeMeaning,"codeMeaning" );

 	}
	
	
	
	@Override
	public DtoBase getNewDto() throws Exception  {

		// Also stored in the inherited dto field, replacing whatever DTO the handle held before.
		dto = new InsurancePlanDto();
		return dto;
	}
	

	public int insert(DBConnect dbconn,	DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// Each public entry starts a new name-to-DTO map; the underscore forms accept a caller's
		// map, through which a parent saved earlier supplies foreign keys.
		return this._insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>() );		
	}
	
	
	
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return this._insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>() );
	}
	

	public int _insert(DBConnect dbconn,	DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		InsurancePlanDto dto = (InsurancePlanDto)dtoB;
								
		int modified = 0;
		// Nothing happens and 0 is returned unless index 2 is pending.
		if (dtoHandles.contains( 2 )  ){
			
//#################################### FOREIGN CHECK ####################################
				for (int i = 0; i < this.pKIndexes.length; i++) {
					
					// Any null primary-key slot is filled with a GUID before the SQL is built.
					if ( dto.getDtoValue( pKIndexes[i] ) == null ){
						//## generate ##
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast( pKIndexes[i], Utilities.generateGUID( new Object() ) );										
					} 
				}
				for (int i = 0; i < this.vecForeign.size(); i++) {
					ForeignHolder foreignHolder = vecForeign.elementAt(i);			
					
					// A null foreign key is looked up first in the map by parent DTO name, then
					// through getParentDto. An exception follows if no parent is found or its key
					// slot is null, so the parent must be saved or keyed before this DTO.
					if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null ){
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );	
						DtoBase parent = map.get( foreignHolder.getDtoName() );
						if (parent == null){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );	
						}
						if (parent == null)
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign == null)
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
						dto.setDtoValueFast( foreignHolder.getMyIndex(), objForeign );
					} 
				}
//##################################################################################				
			dto.setAllModifiedFields(false);
			// The DTO is placed under its name only after its keys are final, so DTOs saved later
			// with the same map can take this primary key as their foreign key; the insert itself
			// writes every value, which is why the modification flags were cleared just above.
			map.put("InsurancePlanDto", dto );
//####		
				PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql ) ;
//####			
			dtoHandles.remove (2);
		}
		return modified;
	}

	
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		InsurancePlanDto dto = (InsurancePlanDto)dtoB;
								
		int modified = 0;
		if( dtoHandles.contains( 2 ) ){
			
			// Starts as an update and switches to an insert as soon as a primary-key slot is null
			// or holds a PreferedInsertPkValue.
			boolean isUpdate = true;
			
//#################################### FOREIGN CHECK ####################################
			for (int i = 0; i < this.pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue( pKIndexes[i] );
				
				if ( pkObj == null || pkObj instanceof PreferedInsertPkValue)
					{
					if ( pkObj == null ) {
						//## generate ##
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast( pKIndexes[i], Utilities.generateGUID( new Object() ) );					
					} else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						// A PreferedInsertPkValue is replaced by the key it carries, and the row
						// is then inserted, not updated.
						dto.setDtoValueFast( pKIndexes[i], (((PreferedInsertPkValue)pkObj).getPkFor() ) );						
					}					
					isUpdate = false;
				}
			}
			for (int i = 0; i < this.vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);			
				
				if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null ){
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );	
					DtoBase parent = map.get( foreignHolder.getDtoName() );
					if (parent == null){
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );	
					}
					if (parent == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast( foreignHolder.getMyIndex(), objForeign );
				} 
			}
//##################################################################################
			map.put("InsurancePlanDto", dto );
			// For example, a DTO loaded with Pk set and one setter called takes the update branch;
			// the same DTO with Pk null gets a GUID and is inserted.
			if (isUpdate) {
//####	UPDATE			
				if (areKeysNotNull(dto.getValues(), "InsurancePlanDto") && dto.isDtoModified()  ){
					// When keys are null or no field was changed, the update is skipped but the
					// DTO still leaves the pending set; createUpdateSql receives the per-field
					// modified flags.
					PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate( sql ) ;
				}else{
					dbconn.stl().trace("No InsurancePlanDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				}
//####			
				dtoHandles.remove (2);
			
			} else{
//####	INSERT			
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql ) ;
//####			
				dtoHandles.remove (2);
			}			
		}
		return modified;
	}
	
	
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		InsurancePlanDto dto = (InsurancePlanDto)dtoB;
								
		PreparedStatement sql;
		int modified = 0;
		if (dtoHandles.contains( 2 )  ){
			dbconn.stl().debug("Start SQL-updateWithPk at:InsurancePlanDto");			
//####			
				if ( arePrimaryKeysNotNull(dto.getValues(), "InsurancePlanDto") && dto.isDtoModified()  ){
					// Unlike _insertOrUpdate, this path checks the primary keys only and never
					// inserts or fills in foreign keys.
					sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields() );
					modified += dbconn.executeInsertUpdate( sql ) ;
				}else{
					dbconn.stl().debug("No InsurancePlanDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				}				
//####			
			dtoHandles.remove( 2 );
		}
		return modified;
	}
	
	
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		InsurancePlanDto dto = (InsurancePlanDto)dtoB;
								
		PreparedStatement sql;
		int modified = 0;
		if (dtoHandles.contains( 2 )  ){
			dbconn.stl().debug("Start SQL-deleteWithPk at:InsurancePlanDto");			
//#### DeleteWithPk			
			if( arePrimaryKeysNotNull(dto.getValues(), "InsurancePlanDto")){
				// A delete needs only non-null primary keys; the modified flags are not consulted.
				sql = createDeleteSql( dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql ) ;			
			} else {
				dbconn.stl().debug("No InsurancePlanDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
			}
//####
			dtoHandles.remove( 2 );
		}
		return modified;
	}
	
	
public void fillAllDefault(InsurancePlanDto dto, Vector<String> vec) throws Exception {

		// Defaults are written with setDtoValueFast, and the DTO name is appended to vec for the
		// caller.
		setDtoDefValues(dto);
		vec.add("InsurancePlanDto");
   }
}
