/*
 * Maps StudyReqProcDto objects to rows of the ST_REQ_PROC table and runs their insert,
 * insert-or-update, update and delete statements through DBConnect. The constructor passes the
 * table's six field definitions and primary-key index 0 to the base handle, and links field 1 to
 * StudyDto's Pk. Each persistence method acts only while the handle number 10 is in dtoHandles and
 * removes it once done, so a repeated call with the same set does nothing. A shared map of
 * already-stored DTOs lets a child copy its foreign key from a parent stored earlier in the same
 * run. The static key registration is repeated after deserialization.
 */
package com.melvitro.dto.study;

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

public class StudyReqProcDtoHandle extends DTOBaseHandle{

	private static final long serialVersionUID = 1L;
	
	public DTOBaseHandle getNewHandle(){
		return new StudyReqProcDtoHandle();
	}
	
	public StudyReqProcDtoHandle(){
		// The 10 passed here is the same number the persistence methods look for in dtoHandles;
		// field positions 0 to 5 in the array are the value indexes used by setDtoDefValues.
		super("StudyReqProcDto", "com.melvitro.dto.study", "ST_REQ_PROC", "****** Desc 111 ******", 10, 
						new Object[]{
						new DTOFieldDef("Pk", "ST_REQ_PROC_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null),
						new DTOFieldDef("studyPk", "ST_REQ_PROC_P5", "java.lang.String", "char", 32, 1, "", "", false, "StudyDto.Pk", "desc", "", true, 1, "ST_REQ_PROC", -1, 1, 4, null),
						new DTOFieldDef("CodeValue", "ST_REQ_PROC_P1", "java.lang.String", "varchar", 128, 2, "", "8,100,", false, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null),
						new DTOFieldDef("CodingSchemeDesignator", "ST_REQ_PROC_P2", "java.lang.String", "varchar", 128, 3, "", "8,102,", false, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null),
						new DTOFieldDef("CodingSchemeVersion", "ST_REQ_PROC_P3", "java.lang.String", "varchar", 32, 4, "", "8,103,", false, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null),
						new DTOFieldDef("CodeMeaning", "ST_REQ_PROC_P4", "java.lang.String", "varchar", 128, 5, "", "8,104,", false, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null),
						},
						new int[]{0});
		// The mapEquals marker keeps the StudyDto ForeignHolder from being added again when the
		// guard finds it already present.
		if(!mapEquals.containsKey("1StudyDto0")){
			vecForeign.addElement(new ForeignHolder("StudyDto",0,1,4));
			
			mapEquals.put("1StudyDto0", "");
		}
		
		initDtoKeyHolder();
	}
	
	/**
	 * Registers this DTO's primary and foreign field definitions in the DtoKeyHolder singleton,
	 * then makes sure StudyDto's own keys are registered if nothing is yet known for
	 * "StudyDto.Pk".
	 */
	public static void initDtoKeyHolder(){
		DtoKeyHolder.getInstance().addPrimary("StudyReqProcDto",new DTOFieldDef("Pk", "ST_REQ_PROC_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "ST_REQ_PROC", -1, 1, 0, null));
	   DtoKeyHolder.getInstance().addForeign("StudyReqProcDto",new DTOFieldDef("studyPk", "ST_REQ_PROC_P5", "java.lang.String", "char", 32, 1, "", "", false, "StudyDto.Pk", "desc", "", true, 1, "ST_REQ_PROC", -1, 1, 4, null));
		   if(DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null){
		   	StudyDtoHandle.initDtoKeyHolder();
		   }
	}
	
	/**
	 * A deserialized object does not run this class's constructor, so the key registration is
	 * redone here; the class declares no instance fields for the stream to restore.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		initDtoKeyHolder();
	}
	
	/**
	 * Gives a new DTO a fresh GUID key and a null studyPk, which the insert methods later fill
	 * from the parent StudyDto; the remaining four fields get placeholder text.
	 */
	public static void setDtoDefValues(StudyReqProcDto dto) throws Exception{
	dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"codeValue");
		dto.setDtoValueFast(3,"codingSchemeDesignator");
		dto.setDtoValueFast(4,"codingSchemeVersion");
		dto.setDtoValueFast(5,"codeMeaning");
}

	/**
	 * Stores the new DTO in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception{
	dto = new StudyReqProcDto();
		return dto;
	}


	public int insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		// Starts with an empty map, so the foreign key can only be found through the DTO's own
		// parent link.
		return _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap<String,DtoBase>());
	}
	
	public int insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap<String,DtoBase>());
	}

	public int _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception{
		StudyReqProcDto dto = (StudyReqProcDto)dtoB;
		int modified = 0;
		// Skipped entirely once handle 10 has been removed from dtoHandles.
		if(dtoHandles.contains(10)){
		   /**checking if PrimaryKeys are null*/
			for(int i=0;i<pKIndexes.length;i++){
				if(dto.getDtoValue(pKIndexes[i]) == null){
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					// A null key gets a new GUID, so the insert never writes a null primary key.
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			
			/**checking if ForeignKeys are null*/
			for(int i=0;i<vecForeign.size();i++){
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					// The map is tried first, so a parent stored earlier in the same run wins over
					// the DTO's parent link.
					DtoBase parent = map.get(foreignHolder.getDtoName());

					if(parent == null){
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}

					if(parent == null){
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					}else{
						// Copies the parent's value at the holder's parent index; a null there
						// aborts the insert instead of writing a null studyPk.
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if(objForeign == null){
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
						}

						dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
					}
				}
			}

			// Clears the modified flags because the inserted row now matches the DTO.
			dto.setAllModifiedFields(false);
			// Registers this DTO under its name so later handles sharing the map can resolve it as
			// a parent.
			map.put("StudyReqProcDto",dto);
      PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(10);
		}
		return modified;
	}
	

	public int _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception{
		StudyReqProcDto dto = (StudyReqProcDto)dtoB;
		int modified = 0;
		if(dtoHandles.contains(10)){
			
			// The DTO counts as an existing row unless some primary key is null or a
			// PreferedInsertPkValue; for example, Pk "abc" leads to an UPDATE, while Pk null gets
			// a GUID and leads to an INSERT.
			boolean isUpdate = true;//assume onlyUpdate
		   /**checking if PrimaryKeys are null*/
			for(int i=0;i<pKIndexes.length;i++){
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				if(pkObj == null || pkObj instanceof PreferedInsertPkValue){
				   if(pkObj == null){
					   dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					   dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				   }else{
					   dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
					   // The marker object is replaced by the key it carries, so the INSERT writes
					   // a plain key value.
					   dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
				   }
					isUpdate = false;//assume insertAndUpdate
				}
			}
			
			
			/**checking if ForeignKeys are null*/
			for(int i=0;i<vecForeign.size();i++){
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());

					if(parent == null){
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}

					if(parent == null){
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					}else{
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if(objForeign == null){
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
							
						}
						dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
					}
				}
			}
			
			map.put("StudyReqProcDto",dto);
			
			if(isUpdate){
				// An update needs non-null keys and at least one modified field; otherwise no SQL
				// runs, 0 is returned, and the handle is still removed so it is not retried.
				if(areKeysNotNull(dto.getValues(),"StudyReqProcDto") && dto.isDtoModified()){
					// The modified-field flags are passed along with the values.
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(10);
				}
				else{
					dbconn.stl().trace("No StudyReqProcDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(10);
				}
			}else{
				// Unlike the update path, the insert path clears the modified flags before writing
				// the full row.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(10);
			}
		}
		return modified;
	}
	
	
	
	/**
	 * Unlike _insertOrUpdate, this checks only the primary keys and never generates keys or
	 * resolves foreign keys.
	 */
	public int updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		StudyReqProcDto dto = (StudyReqProcDto)dtoB;
		int modified = 0;
		if(dtoHandles.contains(10)){
			
			dbconn.stl().debug("Start SQL-updateWithPk at:StudyReqProcDto");
			
			if(arePrimaryKeysNotNull(dto.getValues(),"StudyReqProcDto") && dto.isDtoModified()){
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(10);
			}else{
				dbconn.stl().debug("No StudyReqProcDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(10);
			}
			
		}
		return modified;
	}


	public int deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		StudyReqProcDto dto = (StudyReqProcDto)dtoB;
		int modified = 0;
		if(dtoHandles.contains(10)){
			
			dbconn.stl().debug("Start SQL-deleteWithPk at:StudyReqProcDto");
			
			// With a null primary key no DELETE is issued, but the handle is removed all the same.
			if(!arePrimaryKeysNotNull(dto.getValues(),"StudyReqProcDto")){
				dbconn.stl().debug("No StudyReqProcDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(10);
			}else{
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(10);
			}
			
		}
		return modified;
	}
	

	/**
	 * Fills default values and records this DTO's name in vec.
	 */
	public void fillAllDefault(StudyReqProcDto dto,Vector<String> vec) throws Exception{
		setDtoDefValues(dto);
		vec.add("StudyReqProcDto");
	}

}
