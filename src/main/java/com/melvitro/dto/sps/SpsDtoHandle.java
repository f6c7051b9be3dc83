/*
 * Describes the SPS table to the DTO framework and writes SpsDto objects, with their related DTOs,
 * to the database. The constructor hands the column definitions, the handle code 38 and the
 * primary key index list to the base handle, registers the foreign link to RpDto and fills the
 * shared DtoKeyHolder registry, which readObject fills again after deserialization. Each write
 * method (insert, insert-or-update, update, delete) touches the SpsDto row only while 38 is in
 * vecDtoHandles and removes 38 once handled. It then walks the SpsPhysician list (39), the SpsProt
 * list (40) and the rp object (34) through handles from arrBaseHandles and sums the counts
 * returned. fillAllDefault builds a sample object graph with placeholder values.
 */
package com.melvitro.dto.sps;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.rp.RpDto;
import com.melvitro.dto.rp.RpDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle for SpsDto; holds no row data itself, only the field metadata, the foreign key holders
 * and the write logic used on SpsDto instances passed in.
 */
public class SpsDtoHandle extends DTOBaseHandle{

	private static final long serialVersionUID = 1L;

    /**
     * Factory used through the base type so callers can get a fresh SpsDto handle without naming
     * the class.
     */
    public DTOBaseHandle getNewHandle(){ 
			return new SpsDtoHandle();
		}

	/**
	 * Field definitions are listed in DTO index order, and the position values 0 to 17 must match
	 * the indexes used with setDtoValueFast and getDtoValue in this class. Definitions 15 to 17
	 * carry the codes 39, 40 and 34 that the write methods test for in vecDtoHandles.
	 */
	public SpsDtoHandle(){ 
		super ( "SpsDto",
		"com.melvitro.dto.sps", 
		"SPS", 
		"******Desc111******",
		38,
		new Object[] {  new DTOFieldDef("Pk", "SPS_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("rpPk", "SPS_RPPK", "java.lang.String", "char", 32, 1, "", "", false, "RpDto.Pk", "desc", "", true, 1, "SPS", -1, 1, 4, null)
				,
				new DTOFieldDef("SpsStationAET", "SPS_SPS2", "java.lang.String", "varchar", 64, 2, "", "0040,0001,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsStationName", "SPS_SPS3", "java.lang.String", "varchar", 64, 3, "", "0040,0010,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsLoc", "SPS_SPS4", "java.lang.String", "varchar", 64, 4, "", "0040,0011,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsStartDateTime", "SPS_SPS5", "java.lang.String", "Date", 0, 5, "", "0040,0002-0040,0003,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsEndDateTime", "SPS_SPS6", "java.lang.String", "varchar", 64, 6, "", "0040,0004-0040,0005", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsPerfPhysicianName", "SPS_SPS7", "java.lang.String", "varchar", 64, 7, "", "0040,0006,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsDesc", "SPS_SPS9", "java.lang.String", "varchar", 64, 8, "", "0040,0007,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsID", "SPS_SPS11", "java.lang.String", "varchar", 64, 9, "", "0040,0009,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsStatus", "SPS_SPS12", "java.lang.String", "varchar", 64, 10, "", "0040,0020,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsComments", "SPS_SPS13", "java.lang.String", "varchar", 64, 11, "", "0040,0400,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("Modality", "SPS_SPS14", "java.lang.String", "varchar", 64, 12, "", "0008,0060,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("ReqConAgent", "SPS_SPS15", "java.lang.String", "varchar", 64, 13, "", "0032,1070,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("PreMedication", "SPS_SPS16", "java.lang.String", "varchar", 64, 14, "", "0040,0012,", false, "", "desc", "", false, 1, "SPS", -1, 1, 0, null)
				,
				new DTOFieldDef("SpsPhysician", "", "java.util.ArrayList", "", 0, 15, "", "", false, "", "", "com.melvitro.dto.sps.SpsPhysicianDto", false, 8, "SPS", 39, 1, 3, null)
				,
				new DTOFieldDef("SpsProt", "", "java.util.ArrayList", "", 0, 16, "", "", false, "", "", "com.melvitro.dto.sps.SpsProtDto", false, 8, "SPS", 40, 1, 3, null)
				,
				new DTOFieldDef("rp", "", "com.melvitro.dto.rp.RpDto", "", 0, 17, "", "", false, "", "", "com.melvitro.dto.rp.RpDto", false, 7, "SPS", 34, 1, 3, null)
		},
			new int[] { 0 }	);
		// set the parent references

		if (!mapEquals.containsKey("1RpDto" + "0")){ 
			// Registers rpPk as a foreign key to RpDto, with 34 as the dictionary index that
			// getParentDto later uses to find the parent.
			vecForeign.addElement(new ForeignHolder("RpDto", 0,1, 34));
			mapEquals.put("1RpDto" + "0","");
		}

		// Called last so the registry entries exist as soon as any SpsDto handle has been built.
		initDtoKeyHolder();
	}

	/**
	 * Static, so the DtoKeyHolder singleton can be filled without an instance; it is called both
	 * from the constructor and from readObject. The primary and foreign definitions repeat field
	 * definitions 0 and 1 from the constructor and must be kept in step with them.
	 */
	public static void initDtoKeyHolder(){ 
		DtoKeyHolder.getInstance().addPrimary("SpsDto", 
				new DTOFieldDef("Pk", "SPS_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SPS", -1, 1, 0, null));
		DtoKeyHolder.getInstance().addForeign("SpsDto",
			new DTOFieldDef("rpPk", "SPS_RPPK", "java.lang.String", "char", 32, 1, "", "", false, "RpDto.Pk", "desc", "", true, 1, "SPS", -1, 1, 4, null));

		// Initialises the RpDto handle's keys only when no parent foreign entry for "RpDto.Pk" is
		// registered yet, so repeated calls do not register RpDto again.
		if (DtoKeyHolder.getInstance().getMapParentForeign("RpDto.Pk")==null){ 
			RpDtoHandle.initDtoKeyHolder();
		}
	}

	/**
	 * Custom deserialization hook; after an instance is read back, the static key registry is
	 * filled again, because a fresh JVM may not yet have run the constructor.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{ 
		initDtoKeyHolder();
	}

	/**
	 * Gives a DTO a new GUID primary key and fixed placeholder strings for columns 2 to 14; the
	 * foreign key is left null, and the collections and rp are not touched.
	 */
	public static void setDtoDefValues(SpsDto dto) throws Exception{ 
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object())); 
		dto.setDtoValueFast(1, null);  // set from the RP parent
		dto.setDtoValueFast(2, "spsStationAET"); 
		dto.setDtoValueFast(3, "spsStationName"); 
		dto.setDtoValueFast(4, "spsLoc"); 
		// The start date/time column is typed "Date" in its definition, so it gets an empty string
		// here instead of a placeholder name like the other columns.
		dto.setDtoValueFast(5, ""); 
		dto.setDtoValueFast(6, "spsEndDateTime"); 
		dto.setDtoValueFast(7, "spsPerfPhysicianName"); 
		dto.setDtoValueFast(8, "spsDesc"); 
		dto.setDtoValueFast(9, "spsID"); 
		dto.setDtoValueFast(10, "spsStatus"); 
		dto.setDtoValueFast(11, "spsComments"); 
		dto.setDtoValueFast(12, "modality"); 
		dto.setDtoValueFast(13, "reqConAgent"); 
		dto.setDtoValueFast(14, "preMedication"); 
	}

	/**
	 * Also stores the new DTO in the inherited dto field, so the last created DTO replaces any
	 * earlier one.
	 */
	public DtoBase getNewDto() throws Exception{ 
		dto = new SpsDto();
		return dto;
	}

		/**
		 * Public entry point that starts a new, empty refMap for one insert tree; nested calls
		 * share that map through _insert.
		 */
		public int insert(DBConnect dbconn, DtoBase dto, FastVecInt
	vecDtoHandles, DTOBaseHandle [] arrBaseHandles) throws Exception{ 
		return _insert(dbconn, dto, vecDtoHandles, arrBaseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * Same as insert but goes through _insertOrUpdate, again with a new, empty refMap for the
	 * whole tree.
	 */
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto,
	FastVecInt vecDtoHandles, DTOBaseHandle [] arrBaseHandles) throws Exception{ 
		return _insertOrUpdate(dbconn, dto, vecDtoHandles, arrBaseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * Inserts the SpsDto row if 38 is pending, then its physicians, protocols and rp. The return
	 * value is the sum of all counts from executeInsertUpdate across the tree.
	 */
	@Override
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt
	vecDtoHandles, DTOBaseHandle [] arrBaseHandles, HashMap<String, DtoBase> refMap) throws Exception{ 
		SpsDto dto = (SpsDto)dtoB;
		int modified = 0;

		// 38 is this handle's own code, passed to the base constructor; without it the row is
		// skipped and only related DTOs are visited.
		if (vecDtoHandles.contains(38)){ 
			// A null key part is replaced by a new GUID, so the insert never sends a null primary
			// key; a key that is already set is kept.
			for (int i = 0; i < pKIndexes.length; i++){ 
				if (dto.getDtoValue(pKIndexes[i])==null){ 
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], 
                        Utilities.generateGUID( new Object()));
				}
			}
			// Fills each null foreign key from the parent's key value. The parent is looked up
			// first in refMap under its DTO name, then through the DTO's own parent link.
			for (int i = 0; i < vecForeign.size(); i++){ 
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null ) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = refMap.get(foreignHolder.getDtoName());
					if (parent == null){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							// Fallback for when the parent was not written in this same call tree,
							// for example when the insert started at SpsDto.
							parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
							}
					// A null foreign key with no reachable parent, or a parent whose key value is
					// null, stops the whole insert with an exception; no SQL has run for this row
					// at that point.
					if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+ " for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Clears the modified flags before the row is written, so a later update sees no
			// changes made before the insert.
			dto.setAllModifiedFields(false);
			// Put before the children run, so a physician or protocol DTO with a null foreign key
			// can find this SpsDto under "SpsDto" and copy its key.
			refMap.put("SpsDto", dto);
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
      modified += dbconn.executeInsertUpdate(sql);
			// Removing 38 keeps the SpsDto row from being written again by a nested handle that
			// gets the same code list.
			vecDtoHandles.remove(38);
		}
		if (vecDtoHandles.contains(39)){
			Iterator spsPhysicianIt = dto.getSpsPhysician().iterator();
			while(spsPhysicianIt.hasNext()){
				SpsPhysicianDto obj = (SpsPhysicianDto)spsPhysicianIt.next();
				// The child handle is taken from arrBaseHandles at the position where 39 now sits
				// in vecDtoHandles. Each child gets the result of cloneMe() instead of the list
				// itself, while refMap stays shared.
				modified += arrBaseHandles[vecDtoHandles.indexOf(39)]._insert(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
			}
		}
		if (vecDtoHandles.contains(40)){
			Iterator spsProtIt = dto.getSpsProt().iterator();
			while(spsProtIt.hasNext()){
				SpsProtDto obj = (SpsProtDto)spsProtIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(40)]._insert(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
			}
		}
		// rp is visited last, after the row and both collections, and only when it is set and code
		// 34 is still pending.
		if (dto.getRp() != null && 
				vecDtoHandles.contains(34)){ 
			modified += arrBaseHandles[vecDtoHandles.indexOf(34)]._insert(dbconn,
				dto.getRp(),
				vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
		}
		return modified;
}

		/**
		 * Decides per row between insert and update from the primary key state, fills foreign keys
		 * the same way as _insert, and then walks the same related DTOs with _insertOrUpdate.
		 */
		@Override
		public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt
	vecDtoHandles, DTOBaseHandle [] arrBaseHandles, HashMap<String, DtoBase> refMap) throws Exception{ 
		SpsDto dto = (SpsDto)dtoB;
		int modified = 0;
		if (vecDtoHandles.contains(38)){ 

			// Starts as update; any key part that is null or a PreferedInsertPkValue turns it into
			// an insert.
			boolean isUpdate = true;
			for (int i = 0; i < pKIndexes.length; i++){ 
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// Example: a key holding a PreferedInsertPkValue is replaced by the value from its
				// getPkFor() and the row is inserted. A null key gets a new GUID and is inserted
				// too.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue){
					if (pkObj == null){
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID( new Object()));
					}else{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
					}
				// One missing key part is enough to insert; with a single key index, as here,
				// insert happens exactly when the key was null or preferred.
				isUpdate = false;
				}
			}
			for (int i = 0; i < vecForeign.size(); i++){ 
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null ) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = refMap.get(foreignHolder.getDtoName());
					if (parent == null){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
							}
					if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+ " for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Registered whether the row is then updated, inserted or skipped, so children can
			// still take its key.
			refMap.put("SpsDto", dto);
			// An update runs only when areKeysNotNull holds and the DTO reports changes. Otherwise
			// nothing is written, but 38 is still removed so the row is not tried again.
			if (isUpdate){ 
                if (areKeysNotNull(dto.getValues(), "SpsDto") && dto.isDtoModified()){
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
          modified += dbconn.executeInsertUpdate(sql);
					vecDtoHandles.remove(38);
				}
				else {
					dbconn.stl().trace("No SpsDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					vecDtoHandles.remove(38); //to ignore
				}
			}
			else{ 
				// Same order as in _insert: flags are cleared, then the full insert statement is
				// built from all values.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
        modified += dbconn.executeInsertUpdate(sql);
				vecDtoHandles.remove(38);
			}
		}
		if (vecDtoHandles.contains(39)){
			Iterator spsPhysicianIt = dto.getSpsPhysician().iterator();
			while(spsPhysicianIt.hasNext()){
				SpsPhysicianDto obj = (SpsPhysicianDto)spsPhysicianIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(39)]._insertOrUpdate(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
			}
		}
		if (vecDtoHandles.contains(40)){
			Iterator spsProtIt = dto.getSpsProt().iterator();
			while(spsProtIt.hasNext()){
				SpsProtDto obj = (SpsProtDto)spsProtIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(40)]._insertOrUpdate(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
			}
		}
		if (dto.getRp() != null && vecDtoHandles.contains(34)){ 
			modified += arrBaseHandles[vecDtoHandles.indexOf(34)]._insertOrUpdate(dbconn,
				dto.getRp(),
				vecDtoHandles.cloneMe(), arrBaseHandles, refMap);
		}
		return modified;
	}
	
	/**
	 * Updates the row by primary key without filling keys or using refMap. It then walks the same
	 * related DTOs with updateWithPk.
	 */
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt
	vecDtoHandles, DTOBaseHandle [] arrBaseHandles) throws Exception{ 
		SpsDto dto = (SpsDto)dtoB;
		int modified = 0;
		if (vecDtoHandles.contains(38)){ 
			{
				dbconn.stl().debug("Start SQL-updateWithPk at:SpsDto");
				// Checks only the primary keys, unlike _insertOrUpdate, which calls
				// areKeysNotNull. An unmodified DTO, or one with a null key, is skipped, and 38 is
				// removed in both branches.
				if (arePrimaryKeysNotNull(dto.getValues(), "SpsDto") && dto.isDtoModified()){
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
          modified += dbconn.executeInsertUpdate(sql);
					vecDtoHandles.remove(38);
				}
				else {
					dbconn.stl().debug("No SpsDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					vecDtoHandles.remove(38); //to ignore
				}
			}
		}
		if (vecDtoHandles.contains(39)){
			Iterator spsPhysicianIt = dto.getSpsPhysician().iterator();
			while(spsPhysicianIt.hasNext()){
				SpsPhysicianDto obj = (SpsPhysicianDto)spsPhysicianIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(39)].updateWithPk(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles);
			}
		}
		if (vecDtoHandles.contains(40)){
			Iterator spsProtIt = dto.getSpsProt().iterator();
			while(spsProtIt.hasNext()){
				SpsProtDto obj = (SpsProtDto)spsProtIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(40)].updateWithPk(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles);
			}
		}
		if (dto.getRp() != null && 
				vecDtoHandles.contains(34)){ 
			modified += arrBaseHandles[vecDtoHandles.indexOf(34)].updateWithPk(dbconn,
				dto.getRp(),
				vecDtoHandles.cloneMe(), arrBaseHandles);
		}
		return modified;
	}
	
		/**
		 * Deletes the SpsDto row first, then visits physicians, protocols and rp, each through its
		 * own handle's deleteWithPk; the order of these calls is the order of the SQL statements
		 * run.
		 */
		@Override
		public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt vecDtoHandles, DTOBaseHandle [] arrBaseHandles) throws Exception{ 
		SpsDto dto = (SpsDto)dtoB;
		int modified = 0;
		if (vecDtoHandles.contains(38)){ 
		{
				dbconn.stl().debug("Start SQL-deleteWithPk at:SpsDto");
				// With a null primary key no delete statement is built, so the call cannot reach
				// rows chosen by a null key; the related DTOs are still visited.
				if (!arePrimaryKeysNotNull(dto.getValues(), "SpsDto")){
					dbconn.stl().debug("No SpsDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
					vecDtoHandles.remove(38);
				}
				else{ 
					PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
          modified += dbconn.executeInsertUpdate(sql);
					vecDtoHandles.remove(38);
				}
			}
		}
		if (vecDtoHandles.contains(39)){
			Iterator spsPhysicianIt = dto.getSpsPhysician().iterator();
			while(spsPhysicianIt.hasNext()){
				SpsPhysicianDto obj = (SpsPhysicianDto)spsPhysicianIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(39)].deleteWithPk(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles);
			}
		}
		if (vecDtoHandles.contains(40)){
			Iterator spsProtIt = dto.getSpsProt().iterator();
			while(spsProtIt.hasNext()){
				SpsProtDto obj = (SpsProtDto)spsProtIt.next();
				modified += arrBaseHandles[vecDtoHandles.indexOf(40)].deleteWithPk(dbconn,
				obj,vecDtoHandles.cloneMe(), arrBaseHandles);
			}
		}
		if (dto.getRp() != null && 
				vecDtoHandles.contains(34)){ 
			modified += arrBaseHandles[vecDtoHandles.indexOf(34)].deleteWithPk(dbconn,
				dto.getRp(),
				vecDtoHandles.cloneMe(), arrBaseHandles);
		}
		return modified;
	}
	
	/**
	 * Fills this DTO with default values and adds one default child of each related type. vec
	 * holds the DTO names already filled in the current graph.
	 */
	public void fillAllDefault(SpsDto dto, Vector<String> vec) throws Exception {
		setDtoDefValues(dto);
		// "SpsDto" is added before any nested handle runs, so a nested fillAllDefault that checks
		// the same vector can see it.
		vec.add("SpsDto");

		// Each related type is created only when its name is not yet in vec. The name is added
		// before the nested fill, so a type is filled at most once through these checks.
		if (!vec.contains("SpsPhysicianDto")){ 
			SpsPhysicianDtoHandle SpsPhysicianHandle = new SpsPhysicianDtoHandle();
			SpsPhysicianDto SpsPhysicianDto1 = new SpsPhysicianDto();
			vec.addElement("SpsPhysicianDto");
			SpsPhysicianHandle.fillAllDefault( SpsPhysicianDto1, vec ); 
			dto.addSpsPhysician( SpsPhysicianDto1);
		}
		if (!vec.contains("SpsProtDto")){ 
			SpsProtDtoHandle SpsProtHandle = new SpsProtDtoHandle();
			SpsProtDto SpsProtDto1 = new SpsProtDto();
			vec.addElement("SpsProtDto");
			SpsProtHandle.fillAllDefault( SpsProtDto1, vec ); 
			dto.addSpsProt( SpsProtDto1);
		}
		// RpDto is attached as the single rp object rather than added to a list, matching its
		// non-list field definition.
		if (!vec.contains("RpDto")){ 
			RpDtoHandle rpHandle = new RpDtoHandle();
			RpDto rpDto = new RpDto();
			vec.addElement("RpDto");
			rpHandle.fillAllDefault(rpDto, vec);
			dto.setRp(rpDto);
		}
	}
}
