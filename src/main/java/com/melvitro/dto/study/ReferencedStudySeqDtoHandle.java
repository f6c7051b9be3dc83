/*
 * Persists ReferencedStudySeqDto rows to table REF_ST_SEQ through SQL built by the inherited
 * create*Sql helpers and run by DBConnect. The constructor describes the four columns, marks Pk as
 * primary key and records the foreign link from studyPk to StudyDto, while initDtoKeyHolder copies
 * the same keys into the shared DtoKeyHolder. Each write method acts only when dtoHandles contains
 * 6, this type's dictionary index, and removes 6 once it has acted, so a second call in the same
 * pass does nothing and returns 0. Insert paths fill a missing primary key with a GUID and a
 * missing foreign key from a parent DTO found by name in a per-pass map.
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

public class ReferencedStudySeqDtoHandle extends DTOBaseHandle 
{
	private static final long serialVersionUID = 0000000001L;
	public DTOBaseHandle getNewHandle()
	{
		return new ReferencedStudySeqDtoHandle();
	}
	
	public ReferencedStudySeqDtoHandle()
	{
		super("ReferencedStudySeqDto","com.melvitro.dto.study","REF_ST_SEQ" , "****** Desc 111 ******" , 6,
	 	new Object[]
	 	{
		new DTOFieldDef("Pk","REF_ST_SEQ_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"REF_ST_SEQ",-1,1,0,null),
		new DTOFieldDef("studyPk","REF_ST_SEQ_P5","java.lang.String","char",32,1,"","",false,"StudyDto.Pk","desc","",true,1,"REF_ST_SEQ",-1,1,4,null),
		new DTOFieldDef("referencedSopClassUID","REF_ST_SEQ_P1","java.lang.String","varchar",128,2,"","8,1150,",false,"","desc","",false,1,"REF_ST_SEQ",-1,1,0,null),
		new DTOFieldDef("referencedSopInstanceUID","REF_ST_SEQ_P2","java.lang.String","varchar",128,3,"","8,1155,",false,"","desc","",false,1,"REF_ST_SEQ",-1,1,0,null)
	 	}, 
		new int[]
		{
		ReferencedStudySeqDto.Pk
		});

		// The key 1StudyDto0 keeps a second ForeignHolder for the same link from being added when
		// mapEquals already holds it.
		if (!mapEquals.containsKey("1" + "StudyDto" + 0))
		{
			vecForeign.addElement(new ForeignHolder("StudyDto",0,1,4));
			mapEquals.put("1" + "StudyDto" + 0, "");
		}
		initDtoKeyHolder();
	}

		/**
		 * Registers the same primary and foreign definitions in the DtoKeyHolder singleton, then,
		 * if nothing is registered for StudyDto.Pk yet, runs StudyDtoHandle's registration so the
		 * referenced side is known too.
		 */
		public static void initDtoKeyHolder()
		{
		DtoKeyHolder.getInstance().addPrimary ("ReferencedStudySeqDto",   new DTOFieldDef("Pk","REF_ST_SEQ_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"REF_ST_SEQ",-1,1,0,null));
		DtoKeyHolder.getInstance().addForeign ("ReferencedStudySeqDto",   new DTOFieldDef("studyPk","REF_ST_SEQ_P5","java.lang.String","char",32,1,"","",false,"StudyDto.Pk","desc","",true,1,"REF_ST_SEQ",-1,1,4,null));
		DtoKeyHolder primaryForeignHolder = DtoKeyHolder.getInstance();
		if (primaryForeignHolder.getMapParentForeign("StudyDto.Pk") == null)
			StudyDtoHandle.initDtoKeyHolder();
		}
		

		/**
		 * Repeats the key registration when a handle is deserialized, since this class's
		 * constructor does not run then.
		 */
		private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException 
		{
			initDtoKeyHolder();
		}	

    /**
     * Gives a DTO a fresh GUID key, leaves studyPk null so an insert takes it from the parent, and
     * sets each UID slot to its own field name as text.
     */
    public static void setDtoDefValues(ReferencedStudySeqDto dto) throws Exception
    {
		String Pk = Utilities.generateGUID(new Object());
  		dto.setDtoValueFast(ReferencedStudySeqDto.Pk, Pk);
  		dto.setDtoValueFast(ReferencedStudySeqDto.StudyPk, null);
  		dto.setDtoValueFast(ReferencedStudySeqDto.ReferencedSopClassUID, "referencedSopClassUID");
  		dto.setDtoValueFast(ReferencedStudySeqDto.ReferencedSopInstanceUID, "referencedSopInstanceUID");
   } 
	/**
	 * Also keeps the new DTO in the inherited dto field.
	 */
	public DtoBase getNewDto() throws Exception
	{
		dto = new ReferencedStudySeqDto();
		return dto;
	}
	
 	
	/**
	 * Starts with an empty map, so for this DTO no parent is known from earlier saves and a
	 * missing studyPk must come from getParentDto.
	 */
	public int insert (DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insert(dbconn, dto, dtoHandles, baseHandles,new HashMap<String, DtoBase>());
	}
	
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles,new HashMap<String, DtoBase>());
	}
	
	 
	
	/**
	 * Returns the row count from executeInsertUpdate, or 0 when 6 is not in dtoHandles.
	 */
	public int _insert(DBConnect dbconn,  DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String, DtoBase> map) throws Exception
	{
	    ReferencedStudySeqDto dto = (ReferencedStudySeqDto) dtoB; 
		int modified = 0;
		if (dtoHandles.contains(6)) 
		 { 
			// Only null key slots are filled; a key already set is inserted as it is.
			for (int i = 0; i < pKIndexes.length; i++)
			{
				if (dto.getDtoValue(pKIndexes[i]) == null)
				{
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			// For example, with studyPk null and map holding a StudyDto whose Pk is A, studyPk
			// becomes A. If map has no StudyDto the parent comes from getParentDto; no parent, or
			// a parent with a null key, throws before any SQL runs.
			for (int i = 0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName() + " with index >"+foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)	
					{
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName() + " with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];	
					if (objForeign == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty"); 
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			dto.setAllModifiedFields(false);
			// Registered before the insert so DTOs saved later with the same map can take their
			// foreign keys from this one.
			map.put("ReferencedStudySeqDto", dto);
			PreparedStatement sql;
			sql = createInsertSql(dbconn, dto.getValues() , getFields());
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(6);
		}
		return modified;
	}
	 
	
	/**
	 * Chooses between insert and update from the primary key: a set key means update, while a null
	 * key or a PreferedInsertPkValue means insert.
	 */
	public int _insertOrUpdate(DBConnect dbconn,  DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String, DtoBase> map) throws Exception
	{
	    ReferencedStudySeqDto dto = (ReferencedStudySeqDto) dtoB; 
		int modified = 0;
		if (dtoHandles.contains(6)) 
		 { 
			boolean isUpdate = true;
			for (int i = 0; i < pKIndexes.length; i++)
			{
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID and a PreferedInsertPkValue is swapped for the key it
				// carries via getPkFor; either case clears isUpdate.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue)
				{
					if (pkObj == null){
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					}else{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}
			for (int i = 0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
					if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
					{
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName() + " with index >"+foreignHolder.getParentIndex());
						DtoBase parent = map.get(foreignHolder.getDtoName());
						if (parent == null)		
						{
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName() + " with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
							parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
						}
						if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty"); 
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
			}
			map.put("ReferencedStudySeqDto", dto);
			PreparedStatement sql;
			// An update runs only if areKeysNotNull passes and the DTO reports changes, with
			// createUpdateSql given the modified flags; otherwise 6 is still removed and 0 is
			// returned, so an unchanged DTO costs no statement.
			if (isUpdate)
			{
				if ((areKeysNotNull(dto.getValues(), "ReferencedStudySeqDto") && dto.isDtoModified()))
				{
					sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(6);
				}else{
					 dbconn.stl().trace("No ReferencedStudySeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
					dtoHandles.remove(6);
				}
			} else
			{
				// Same closing steps as _insert: flags cleared, then an insert built from all
				// values and field definitions.
				dto.setAllModifiedFields(false);
				sql = createInsertSql(dbconn, dto.getValues() , getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(6);
			}
		}
		return modified;
	}
	
	
	/**
	 * Updates without filling any keys, and checks only the primary key with arePrimaryKeysNotNull
	 * rather than areKeysNotNull; a null key or no changes skips the SQL but still removes 6.
	 */
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
	    ReferencedStudySeqDto dto = (ReferencedStudySeqDto) dtoB; 
		int modified = 0;
		if (dtoHandles.contains(6)) 
		 { 
			PreparedStatement sql;
			dbconn.stl().debug("Start SQL-updateWithPk at:"+"ReferencedStudySeqDto");
			if ((arePrimaryKeysNotNull(dto.getValues(), "ReferencedStudySeqDto") && dto.isDtoModified()))
			{
				sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(6);
			}else{
				 dbconn.stl().debug("No ReferencedStudySeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove(6);
			}
		}
		return modified;
	}
	
	/**
	 * Deletes by primary key; with a null key no statement runs, 6 is removed and 0 is returned.
	 */
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
	    ReferencedStudySeqDto dto = (ReferencedStudySeqDto) dtoB; 
		int modified = 0;
		if (dtoHandles.contains(6)) 
		 { 
			PreparedStatement sql;
			dbconn.stl().debug("Start SQL-deleteWithPk at:"+"ReferencedStudySeqDto");
			if (!arePrimaryKeysNotNull(dto.getValues(), "ReferencedStudySeqDto"))
			{
				dbconn.stl().debug("No ReferencedStudySeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove(6);
			}else{
				sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(6);
			}	
		}
		return modified;
	}
	
	
	/**
	 * Defaults come from setDtoDefValues, so each call gives the DTO a new GUID key.
	 */
	public void fillAllDefault(ReferencedStudySeqDto dto, Vector<String> vec) throws Exception
	{
		setDtoDefValues(dto);
		vec.add("ReferencedStudySeqDto");
	}


}
