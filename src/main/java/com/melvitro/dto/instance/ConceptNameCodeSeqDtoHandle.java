/*
 * Describes ConceptNameCodeSeqDto's fields to the DTOBaseHandle machinery (column names, SQL
 * types, sizes, key roles) and issues insert, update and delete statements for one such DTO. The
 * constructor records a foreign link to InstanceDto and registers the keys with the DtoKeyHolder
 * singleton. Every write method acts only while dtoHandles contains 20, this DTO's dictionary
 * index, and removes 20 once the DTO is handled. refMap carries the DTOs written earlier in the
 * same pass. The insert paths use it to copy a parent's key into an empty foreign key, and they
 * generate a GUID for an empty primary key.
 */
package com.melvitro.dto.instance;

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

public class ConceptNameCodeSeqDtoHandle extends DTOBaseHandle {
	private static final long serialVersionUID = 1L;
	/**
	 * Gives callers a fresh handle of the same type.
	 */
	public DTOBaseHandle getNewHandle() {
		return new ConceptNameCodeSeqDtoHandle();
	}
	
	public ConceptNameCodeSeqDtoHandle() {
		// Field definitions follow slot order 0 to 5, matching the DTO's index constants; only Pk
		// carries the true key flag, and instancePK refers to InstanceDto.Pk. The trailing array
		// holds the single index 0.
		super("ConceptNameCodeSeqDto", "com.melvitro.dto.instance",   "CONCNAM_SEQ", "****** Desc 111 ******", 20,
			  new Object[] {
				  new DTOFieldDef("Pk","CONCNAM_SEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null),
				  new DTOFieldDef("instancePK","CONCNAM_SEQ_P0", "java.lang.String", "char", 32, 1, "", "", false, "InstanceDto.Pk", "desc", "", true, 1, "CONCNAM_SEQ", -1,1,4,null),
				  new DTOFieldDef("CodeValue","CONCNAM_SEQ_P1", "java.lang.String", "varchar", 128, 2, "", "8,100,", false, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null),
				  new DTOFieldDef("CodingSchemeDesignator","CONCNAM_SEQ_P2", "java.lang.String", "varchar", 128, 3, "", "8,102,", false, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null),
				  new DTOFieldDef("CodingSchemeVersion","CONCNAM_SEQ_P3", "java.lang.String", "varchar", 32, 4, "", "8,103,", false, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null),
				  new DTOFieldDef("CodeMeaning","CONCNAM_SEQ_P4", "java.lang.String", "varchar", 128, 5, "", "8,104,", false, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null),
				  
			  },
			  new int[] {0 });
		// The mapEquals entry guards the vecForeign addition so this handle records the
		// InstanceDto link once; the insert methods walk vecForeign to fill empty foreign keys.
		if (!mapEquals.containsKey("1InstanceDto0")) {
			vecForeign.addElement(new ForeignHolder("InstanceDto", 0, 1, 19));
			mapEquals.put("1InstanceDto0", "");
		}
		
		initDtoKeyHolder();
	}
	
	/**
	 * Registers the same Pk and instancePK definitions as primary and foreign keys under the DTO
	 * name. If DtoKeyHolder has no parent-foreign entry for InstanceDto.Pk yet, InstanceDto's keys
	 * are registered too, so the referenced side is known.
	 */
	public static void initDtoKeyHolder() {
		//dtokeys
		DtoKeyHolder.getInstance().addPrimary("ConceptNameCodeSeqDto", new DTOFieldDef("Pk","CONCNAM_SEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "CONCNAM_SEQ", -1,1,0,null));
		DtoKeyHolder.getInstance().addForeign("ConceptNameCodeSeqDto", new DTOFieldDef("instancePK","CONCNAM_SEQ_P0", "java.lang.String", "char", 32, 1, "", "", false, "InstanceDto.Pk", "desc", "", true, 1, "CONCNAM_SEQ", -1,1,4,null));
		
		if (DtoKeyHolder.getInstance().getMapParentForeign("InstanceDto.Pk") == null) {
			InstanceDtoHandle.initDtoKeyHolder();
		}
	}
	
	/**
	 * Deserializing a handle repeats the key registration with DtoKeyHolder.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}
	
	/**
	 * Pk gets a new GUID; instancePK stays null, so an insert path must later fill it from an
	 * InstanceDto parent; the other slots get fixed placeholder text.
	 */
	public static void setDtoDefValues(ConceptNameCodeSeqDto dto) throws Exception {
		dto.setDtoValueFast(0,Utilities.generateGUID(new  Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"codeValue");
		dto.setDtoValueFast(3,"codingSchemeDesignator");
		dto.setDtoValueFast(4,"codingSchemeVersion");
		dto.setDtoValueFast(5,"codeMeaning");
	}
	
	/**
	 * The new DTO is also stored in the inherited dto field.
	 */
	public DtoBase getNewDto() throws Exception {
		dto = new ConceptNameCodeSeqDto();
		return dto;
	}
	
	/**
	 * The top-level entry points start a pass with an empty refMap.
	 */
	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle basehandles[]) throws Exception{
		return _insert(dbconn, dto, dtoHandles, basehandles, new HashMap<>());
	}
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle basehandles[]) throws Exception{
		return _insertOrUpdate(dbconn, dto, dtoHandles, basehandles, new HashMap<>());
	}
	
	public int _insert(DBConnect dbconn, DtoBase dtoBase, FastVecInt dtoHandles, DTOBaseHandle basehandles[], HashMap<String, DtoBase> refMap) throws Exception{
		ConceptNameCodeSeqDto dto = (ConceptNameCodeSeqDto)dtoBase;
		int modified = 0;
		
		// If 20 is not in dtoHandles, nothing runs and 0 is returned, so a DTO already handled in
		// this pass is not inserted again.
		if (dtoHandles.contains(20)) {
			// Example: with the single key index 0 and a null Pk, slot 0 receives a GUID; the log
			// reports the loop position, not the slot.
			for (int tag = 0; tag < pKIndexes.length; tag++) {
				if (dto.getDtoValue(pKIndexes[tag]) == null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + tag + ")");
					dto.setDtoValueFast(pKIndexes[tag],Utilities.generateGUID(new  Object()));
				}
			}
			
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign
						.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl()
							.debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
									+ foreignHolder.getMyIndex() + ")");
					dbconn.stl()
							.debug("Try to get ForeignKey from refMap: >"
									+ foreignHolder.getDtoName()
									+ " with index >"
									+ foreignHolder.getParentIndex());
					
					// A parent written earlier in the pass is looked up by DTO name first; only
					// then is the DTO's own parent chain searched by dictionary index.
					DtoBase parent = refMap.get(foreignHolder.getDtoName());
					
					if (parent == null) {
						//parent is not in refMap - try to get it from the DTO's parent
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName()
								+ ") not found. ");
					// The parent's key slot supplies the value, and a parent whose key is still
					// null aborts the insert.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName()
								+ ") found but PrimaryKey (index:"
								+ foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(),	objForeign);
				}
			}
			// Flags are cleared because the insert sends every value regardless of the flags.
			dto.setAllModifiedFields(false);
			// Registered before the statement runs, so child DTOs written later in the pass can
			// take this row's Pk.
			refMap.put("ConceptNameCodeSeqDto", dto);
			PreparedStatement sql;
			sql = createInsertSql(dbconn, dto.getValues(), this.getFields());
			
			modified += dbconn.executeInsertUpdate(sql);
			// Removal happens only after the statement runs; an exception leaves 20 in dtoHandles.
			dtoHandles.remove(20); // remove Dto from vecDtoHandles
		}
		
		return modified;
	}
	
	/**
	 * Chooses between update and insert from the state of the primary key, after filling foreign
	 * keys the same way _insert does.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoBase, FastVecInt dtoHandles, DTOBaseHandle basehandles[], HashMap<String, DtoBase> refMap) throws Exception {
		ConceptNameCodeSeqDto dto = (ConceptNameCodeSeqDto)dtoBase;
		int modified = 0;
		PreparedStatement sql;
		
		if (dtoHandles.contains(20)) {
			
			// Example: Pk "abc" keeps isUpdate true. A null Pk gets a GUID, while a
			// PreferedInsertPkValue is replaced by its getPkFor() value, and either case switches
			// to insert.
			boolean isUpdate = true;
			for (int tag = 0; tag < pKIndexes.length; tag++) {
				Object pkObj = dto.getDtoValue(pKIndexes[tag]);
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
					if (pkObj == null) {
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + tag + ")");
						dto.setDtoValueFast(pKIndexes[tag],Utilities.generateGUID(new  Object()));
					}
					else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + tag + ")");
						dto.setDtoValueFast(pKIndexes[tag],((PreferedInsertPkValue)pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl()
							.debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
									+ foreignHolder.getMyIndex() + ")");
					dbconn.stl()
							.debug("Try to get ForeignKey from refMap: >"
									+ foreignHolder.getDtoName()
									+ " with index >"
									+ foreignHolder.getParentIndex());
					
					DtoBase parent = refMap.get(foreignHolder.getDtoName());
					if (parent == null) {
						//parent is not in refMap - try to get it from the DTO's parent
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName()
								+ ") not found. ");
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName()
								+ ") found but PrimaryKey (index:"
								+ foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(),	objForeign);
				}
			}
			// Unlike _insert, the DTO is registered before branching, and the update path leaves
			// its modified flags as they are.
			refMap.put("ConceptNameCodeSeqDto", dto);
			if (isUpdate) {
				// An update is sent only when areKeysNotNull passes and something was modified.
				// Otherwise no SQL runs, 20 is still removed and 0 is returned.
				if (areKeysNotNull(dto.getValues(), "ConceptNameCodeSeqDto") && dto.isDtoModified()) {
					sql = createUpdateSql(dbconn, dto.getValues(), this.getFields(),dto.getAllModifiedFields());
					
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(20); // remove Dto from vecDtoHandles
				}
				else {
					dbconn.stl()
							.trace("No ConceptNameCodeSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(20);
				}
			}
			else {
				dto.setAllModifiedFields(false);
				sql = createInsertSql(dbconn, dto.getValues(), this.getFields());
				
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(20); // remove Dto from vecDtoHandles
			}
		}
		
		return modified;
	}
	
	/**
	 * Neither generates keys nor fills foreign keys: Pk must already be set and some field
	 * modified, or 20 is removed and 0 returned.
	 */
	public int updateWithPk(DBConnect dbconn, DtoBase dtoBase, FastVecInt dtoHandles, DTOBaseHandle basehandles[]) throws Exception {
		ConceptNameCodeSeqDto dto = (ConceptNameCodeSeqDto)dtoBase;
		int modified = 0;
		PreparedStatement sql;
		
		if (dtoHandles.contains(20)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:ConceptNameCodeSeqDto");
			if (arePrimaryKeysNotNull(dto.getValues(), "ConceptNameCodeSeqDto") && dto.isDtoModified()) {
				sql = createUpdateSql(dbconn, dto.getValues(), this.getFields(),dto.getAllModifiedFields());
				
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(20); // remove Dto from vecDtoHandles
			}
			else {
				dbconn.stl()
						.debug("No ConceptNameCodeSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(20);
			}
		}
		
		return modified;
	}
	
	/**
	 * A null Pk removes 20 and returns 0 without sending SQL; otherwise the delete runs and its
	 * count is returned.
	 */
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoBase, FastVecInt dtoHandles, DTOBaseHandle basehandles[]) throws Exception {
		ConceptNameCodeSeqDto dto = (ConceptNameCodeSeqDto)dtoBase;
		int modified = 0;
		PreparedStatement sql;
		
		if (dtoHandles.contains(20)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:ConceptNameCodeSeqDto");
			if (!arePrimaryKeysNotNull(dto.getValues(), "ConceptNameCodeSeqDto")) {
				dbconn.stl()
						.debug("No ConceptNameCodeSeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(20);
			}
			else {
				sql = createDeleteSql(dbconn, dto.getValues(), this.getFields());
				
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(20); // remove Dto from vecDtoHandles
			}
		}
		
		return modified;
	}
	
	/**
	 * Sets the default values and records the DTO name in vec.
	 */
	public void fillAllDefault(ConceptNameCodeSeqDto dto,Vector<String> vec) throws Exception {
		setDtoDefValues(dto);
		vec.add("ConceptNameCodeSeqDto");
	}
}
