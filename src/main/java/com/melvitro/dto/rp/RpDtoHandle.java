/*
 * Persists, updates and deletes RpDto records in the RP table, and walks the sub-DTOs hanging off
 * each record. The constructor gives the base handle the field layout, dictionary index 34 and
 * primary-key index 0. It also records the isrPk link to IsrDto and registers both keys in the
 * shared DtoKeyHolder. Each write method handles the RP row only while 34 is in the dtoHandles
 * list, removes 34, then visits the children in a fixed order: 37, 35, 36, 38, 42 and finally 32
 * (Isr). The insert paths share one name-to-DTO map, and sub-DTOs use it to fill their foreign
 * keys from DTOs already written.
 */
package com.melvitro.dto.rp;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.isr.IsrDto;
import com.melvitro.dto.isr.IsrDtoHandle;
import com.melvitro.dto.pps.PpsDto;
import com.melvitro.dto.pps.PpsDtoHandle;
import com.melvitro.dto.sps.SpsDto;
import com.melvitro.dto.sps.SpsDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Type-specific handle for RpDto; the generic SQL building, the key checks and the fields
 * pKIndexes, vecForeign, mapEquals and dto come from DTOBaseHandle.
 */
public class RpDtoHandle extends com.melvitro.dto.base.DTOBaseHandle{


/** Serial Version UID */
private static final long serialVersionUID = 1L;


	/**
	* creates a new RpDto-Handler as this>getNewHandle> !!!
	*/
	public DTOBaseHandle getNewHandle() {
		 // Builds a fresh handle through the constructor, so the key registration in
		 // initDtoKeyHolder runs again for every handle made this way.
		 return new RpDtoHandle();
	}

	/**
	* CONSTRUCTOR initialises the Handle
	*/
	public RpDtoHandle()
	{
		// The dictionary index 34 given here is the number the write methods look for in
		// dtoHandles. In the field list, entries 0–12 map to RP columns. Entries 13–18 have no
		// column and link to sub-DTO types whose dictionary indexes 37, 35, 36, 38, 42 and 32 are
		// the ones the traversal checks. The sps and pps entries carry a nested "rp" definition
		// pointing back to 34, and the final int array makes index 0 (Pk) the only primary key.
		super("RpDto"
		,"com.melvitro.dto.rp"
		,"RP"
		,"****** Desc 111 ******"
		,34
		,new Object[]{
		new DTOFieldDef("Pk", "RP_PK", "java.lang.String", "char", 32, 0, "", "",true, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("isrPk", "RP_IPK", "java.lang.String", "char", 32, 1, "", "",false, "IsrDto.Pk", "desc", "" ,true, 1, "RP", -1 , 1, 4, null)
		,new DTOFieldDef("RpID", "RP_RP1", "java.lang.String", "varchar", 64, 2, "", "0040,1001,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("ReasonForRP", "RP_RP2", "java.lang.String", "varchar", 64, 3, "", "0040,1002,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("RPComments", "RP_RP3", "java.lang.String", "varchar", 64, 4, "", "0040,1400,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("StyInstUID", "RP_RP5", "java.lang.String", "varchar", 64, 5, "", "0020,000D,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("ReqProcDesc", "RP_RP9", "java.lang.String", "varchar", 64, 6, "", "0032,1060,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("ReqProcPrio", "RP_RP10", "java.lang.String", "varchar", 64, 7, "", "0040,1003,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("PatTransport", "RP_RP11", "java.lang.String", "varchar", 64, 8, "", "0040,1004,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("RpLoc", "RP_RP12", "java.lang.String", "varchar", 64, 9, "", "0040,1005,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("ConfidentialityCode", "RP_RP13", "java.lang.String", "varchar", 64, 10, "", "0040,1008,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("ReportPrio", "RP_RP14", "java.lang.String", "varchar", 64, 11, "", "0040,1009,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("RecipientsOfResults", "RP_RP15", "java.lang.String", "varchar", 64, 12, "", "0040,1010,",false, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null)
		,new DTOFieldDef("RpPhysician", "", "java.util.ArrayList", "", 0, 13, "", "",false, "", "RecipientsOfResultsIDSeq", "com.melvitro.dto.rp.RpPhysicianDto" ,false, 8, "RP", 37 , 1, 3, null)
		,new DTOFieldDef("RpCode", "", "java.util.ArrayList", "", 0, 14, "", "",false, "", "", "com.melvitro.dto.rp.RpCodeDto" ,false, 8, "RP", 35 , 1, 3, null)
		,new DTOFieldDef("RpRefStudySeqDto", "", "java.util.ArrayList", "", 0, 15, "", "",false, "", "", "com.melvitro.dto.rp.RpRefStudySeqDto" ,false, 8, "RP", 36 , 1, 3, null)
		,new DTOFieldDef("sps", "", "java.util.ArrayList", "", 0, 16, "", "",false, "", "", "com.melvitro.dto.sps.SpsDto" ,false, 8, "RP", 38 ,1,3, new  DTOFieldDef("rp", "", "com.melvitro.dto.rp.RpDto", "", 0, 17, "", "",false, "", "", "com.melvitro.dto.rp.RpDto" ,false, 7, "SPS", 34 ,1,3,null))
		,new DTOFieldDef("pps", "", "java.util.ArrayList", "", 0, 17, "", "",false, "", "", "com.melvitro.dto.pps.PpsDto" ,false, 8, "RP", 42 ,1,3, new  DTOFieldDef("rp", "", "com.melvitro.dto.rp.RpDto", "", 0, 13, "", "",false, "", "", "com.melvitro.dto.rp.RpDto" ,false, 7, "PPS", 34 ,1,3,null))
		,new DTOFieldDef("isr", "", "com.melvitro.dto.isr.IsrDto", "", 0, 18, "", "",false, "", "", "com.melvitro.dto.isr.IsrDto" ,false, 7, "RP", 32 , 1,3 ,null)
		}
		,new int[]{ 0});
		// The mapEquals key guards the ForeignHolder for the isrPk link to IsrDto (dictionary
		// index 32), so it is added only while that key is absent and vecForeign gets no duplicate
		// entry.
		if (!mapEquals.containsKey("1IsrDto0")) {
		 vecForeign.addElement(new ForeignHolder("IsrDto" ,0 ,1, 32));
		 mapEquals.put("1IsrDto0","");
		}
		// Key registration runs on every construction, so the DtoKeyHolder singleton knows RpDto's
		// keys once any RP handle exists.
		initDtoKeyHolder();
	}

	/**
	* method initDtoKeyHolder() to add stuff to DtoKeyHolder
	*/
	public static void initDtoKeyHolder ()
	{
		 // Registers the same Pk definition as field 0 of the constructor as RpDto's primary key
		 // in the process-wide DtoKeyHolder.
		 com.melvitro.dto.base.DtoKeyHolder.getInstance().addPrimary("RpDto" ,new DTOFieldDef("Pk", "RP_PK", "java.lang.String", "char", 32, 0, "", "",true, "", "desc", "" ,false, 1, "RP", -1 , 1, 0, null));
		 com.melvitro.dto.base.DtoKeyHolder.getInstance().addForeign("RpDto" ,new DTOFieldDef("isrPk", "RP_IPK", "java.lang.String", "char", 32, 1, "", "",false, "IsrDto.Pk", "desc", "" ,true, 1, "RP", -1 , 1, 4, null));
		 // Registers the referenced side of the isrPk link only when no parent-foreign entry for
		 // "IsrDto.Pk" is found yet, by initialising IsrDtoHandle's keys as well.
		 if (DtoKeyHolder.getInstance().getMapParentForeign("IsrDto.Pk")== null) IsrDtoHandle.initDtoKeyHolder(); 
	}
	
	private void readObject(ObjectInputStream in)
    			throws IOException, ClassNotFoundException
	{
		 // A deserialized handle goes through no constructor, so the DtoKeyHolder registration is
		 // repeated here for the receiving process.
		 initDtoKeyHolder();
	}
	
	/**
	* setting Default values on Dto
	*/
	public static void setDtoDefValues(RpDto dto)throws Exception{
		// Field 0 (Pk) gets a freshly generated GUID, so a defaulted DTO already has a primary key
		// before any insert.
		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		// isrPk stays null, so at insert time the foreign-key loop fills it from the IsrDto parent
		// instead of keeping a stored default.
		dto.setDtoValueFast(1,null);
		// Fields 2–12 get fixed placeholder strings; for example, after this call field 2 (RpID)
		// holds "rpID" and field 12 (RecipientsOfResults) holds "recipientsOfResults".
		dto.setDtoValueFast(2,"rpID");
		dto.setDtoValueFast(3,"reasonForRP");
		dto.setDtoValueFast(4,"rPComments");
		dto.setDtoValueFast(5,"styInstUID");
		dto.setDtoValueFast(6,"reqProcDesc");
		dto.setDtoValueFast(7,"reqProcPrio");
		dto.setDtoValueFast(8,"patTransport");
		dto.setDtoValueFast(9,"rpLoc");
		dto.setDtoValueFast(10,"confidentialityCode");
		dto.setDtoValueFast(11,"reportPrio");
		dto.setDtoValueFast(12,"recipientsOfResults");
	}

	/**
	*  Returns a new DTO
	*/
	public DtoBase getNewDto()throws Exception{
		// Also stores the new DTO in the inherited dto field, so that field refers to the most
		// recently created RpDto.
		dto = new RpDto();
		return dto;
	}

	/**
	*  Insert Dto and all Subdtos and have a Refernce Map
	*/
	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)throws Exception {

	 // Starts a tree insert with an empty reference map; _insert fills it as parents are written
	 // so their children can find foreign keys.
	 return _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap<String, DtoBase>());
	}


	/**
	*  Insert or update Dto and all Subdtos and have a Refernce Map
	*/
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)throws Exception {

	 // Same entry pattern as insert, with an empty reference map, but routes to the
	 // insert-or-update walk.
	 return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap<String, DtoBase>());
	}

	/**
	* creates for type <RpDto> and all dtos that are dependency treated under this Dtoist an 'INSERT_SQL'-StatementObject and executes the Statement.
	*/
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, com.melvitro.dto.base.DtoBase> map)throws Exception {
		RpDto dto = (RpDto)dtoB;
		int modified =0;
				// The RP row is written only while 34 is still in the list; removing it afterwards
				// means a child that leads back to an RpDto finds no 34 in the list it is handed
				// and does not write this row again.
				if (dtoHandles.contains(34)){
					// Any null primary key gets a new GUID here, so the insert statement never
					// carries an empty Pk.
					for (int i = 0; i < pKIndexes.length; i++) {
					 if (dto.getDtoValue(pKIndexes[i]) == null ){
					  dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					 }
					}

					// Only foreign keys that are still null are resolved; a key the caller already
					// set is kept as is.
					for (int i = 0; i < vecForeign.size(); i++) {
					 ForeignHolder fh = vecForeign.elementAt(i);
					 if(dto.getDtoValue(fh.getMyIndex()) == null)   {
					  dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
						DtoBase parent = null;
						dbconn.stl().debug("Try to get ForeignKey from refMap: >"+ fh.getDtoName()+" with index >"+ fh.getParentIndex());
						// The reference map is checked first, so a parent written earlier in this
						// same call wins over the DTO's own parent link.
						parent = map.get(fh.getDtoName());
						if (parent == null) {
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+ fh.getDtoName() +" with index >"+ fh.getParentIndex() +" try to get it from ParentDTO ...");
							// Fallback to the parent reachable from this DTO by the holder's
							// dictionary index; for isrPk that is 32, the IsrDto parent.
							parent = dto.getParentDto(fh.getDtoDictIndex());
						}
						if (parent == null) {
							throw new Exception("ParentDTO ("+ fh.getDtoName()+") not found. ");
						}
						// Copies the parent's key value across. For example, with isrPk null, an
						// empty map and an IsrDto parent whose Pk is "A1", isrPk becomes "A1". If
						// no parent is found, or the parent's key is null, the method throws
						// before any SQL runs.
						Object objForeign= parent.getValues()[fh.getParentIndex()];
						if (objForeign == null) {
							throw new Exception("ParentDTO ("+fh.getDtoName()+") found but PrimaryKey (index:"+fh.getParentIndex()+" for this ForeignKey is empty");
						}
					  dto.setDtoValueFast(fh.getMyIndex(), objForeign);
					 }
					}
					dto.setAllModifiedFields(false);
					// Registers this DTO under "RpDto" before the children are visited, so
					// sub-DTOs resolving a foreign key to RpDto find it in the map.
					map.put("RpDto",dto);
			  PreparedStatement sql =createInsertSql(dbconn,dto.getValues(), getFields());
			  modified+=dbconn.executeInsertUpdate(sql);
				// Removed only after the statement executes; if execution throws, 34 stays in the
				// caller's list.
				dtoHandles.remove(34);
			}
			// Each child call receives dtoHandles.cloneMe() and the same map. Its rows add to
			// modified, and the handle used is the entry in baseHandles at the position
			// dtoHandles.indexOf returns for that child's dictionary index.
			if (dtoHandles.contains(37)){
				Iterator rpPhysicianIt = dto.getRpPhysician().iterator();
				while(rpPhysicianIt.hasNext()){
					RpPhysicianDto obj = (RpPhysicianDto)rpPhysicianIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(37))]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(35)){
				Iterator rpCodeIt = dto.getRpCode().iterator();
				while(rpCodeIt.hasNext()){
					RpCodeDto obj = (RpCodeDto)rpCodeIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(35))]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(36)){
				Iterator rpRefStudySeqDtoIt = dto.getRpRefStudySeqDto().iterator();
				while(rpRefStudySeqDtoIt.hasNext()){
					RpRefStudySeqDto obj = (RpRefStudySeqDto)rpRefStudySeqDtoIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(36))]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(38)){
				Iterator spsIt = dto.getSps().iterator();
				while(spsIt.hasNext()){
					SpsDto obj = (SpsDto)spsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(38))]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(42)){
				Iterator ppsIt = dto.getPps().iterator();
				while(ppsIt.hasNext()){
					PpsDto obj = (PpsDto)ppsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(42))]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			// Isr is the only single-valued child and is visited last, and only when one is
			// attached.
			if (( dto.getIsr() != null) && (dtoHandles.contains(32))){
				modified +=baseHandles[(dtoHandles.indexOf(32))]._insert(dbconn,dto.getIsr(),dtoHandles.cloneMe(),baseHandles,map);
			}
		 // The result is the sum of all executeInsertUpdate results in this subtree; it stays 0
		 // when 34 and all child indexes are absent.
		 return modified;
	}
	
	
	
	
	
	
	
	
	/**
	* creates for type <RpDto> and all dtos that are dependency treated under this Dtoist an 'INSERTOrUPDATE_SQL'-StatementObject and executes the Statement.
	*/
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, com.melvitro.dto.base.DtoBase> map)throws Exception {
		RpDto dto = (RpDto)dtoB;
		int modified =0;
				if (dtoHandles.contains(34)){
					// The row counts as an update unless some primary key turns out to be null or
					// a PreferedInsertPkValue.
					boolean isUpdate= true;
					for (int i = 0; i < pKIndexes.length; i++) {
						Object pkObj= dto.getDtoValue(pKIndexes[i]);
						// Either marker forces an insert. A null key gets a new GUID, while a
						// PreferedInsertPkValue is replaced by the value from its getPkFor(), so
						// that value becomes the inserted key.
						if (pkObj == null || pkObj instanceof PreferedInsertPkValue)
						{
							if (pkObj == null)
							{
								dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
								dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
							} else {
								dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
								dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
							}
						 isUpdate= false;
						}
					}
					for (int i = 0; i < vecForeign.size(); i++) {
					 ForeignHolder fh = vecForeign.elementAt(i);
					 if(dto.getDtoValue(fh.getMyIndex()) == null)   {
					  dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
						DtoBase parent = null;
						dbconn.stl().debug("Try to get ForeignKey from refMap: >"+ fh.getDtoName()+" with index >"+ fh.getParentIndex());
						parent = map.get(fh.getDtoName());
						if (parent == null) {
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+ fh.getDtoName() +" with index >"+ fh.getParentIndex() +" try to get it from ParentDTO ...");
							parent = dto.getParentDto(fh.getDtoDictIndex());
						}
						if (parent == null) {
							throw new Exception("ParentDTO ("+ fh.getDtoName()+") not found. ");
						}
						Object objForeign= parent.getValues()[fh.getParentIndex()];
						if (objForeign == null) {
							throw new Exception("ParentDTO ("+fh.getDtoName()+") found but PrimaryKey (index:"+fh.getParentIndex()+" for this ForeignKey is empty");
						}
					  dto.setDtoValueFast(fh.getMyIndex(),  objForeign);
					 }
					}

					// As in _insert, this DTO is put in the map before the children run so they
					// can resolve foreign keys to it.
					map.put("RpDto",dto);
					 // The update path writes nothing unless areKeysNotNull passes and the DTO
					 // reports a modification. 34 is removed in both outcomes, so children are
					 // still visited even when no row is written.
					 if (isUpdate)		{
						 if (areKeysNotNull(dto.getValues(),"RpDto") && dto.isDtoModified() ){
							// Only the fields flagged as modified go into the update; unlike the
							// insert branch, the flags are not cleared here.
							PreparedStatement sql= createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
              modified +=dbconn.executeInsertUpdate(sql);
							dtoHandles.remove(34);
						 } else {
							dbconn.stl().trace("No RpDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
							dtoHandles.remove(34);
						 }
					 }else {
							// The insert branch clears the modified flags before inserting, the
							// same as _insert.
							dto.setAllModifiedFields(false);
							PreparedStatement sql =createInsertSql(dbconn,dto.getValues(), getFields());
						  modified+=dbconn.executeInsertUpdate(sql);
							dtoHandles.remove(34);
					 }
			}
			if (dtoHandles.contains(37)){
				Iterator rpPhysicianIt = dto.getRpPhysician().iterator();
				while(rpPhysicianIt.hasNext()){
					RpPhysicianDto obj = (RpPhysicianDto)rpPhysicianIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(37))]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(35)){
				Iterator rpCodeIt = dto.getRpCode().iterator();
				while(rpCodeIt.hasNext()){
					RpCodeDto obj = (RpCodeDto)rpCodeIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(35))]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(36)){
				Iterator rpRefStudySeqDtoIt = dto.getRpRefStudySeqDto().iterator();
				while(rpRefStudySeqDtoIt.hasNext()){
					RpRefStudySeqDto obj = (RpRefStudySeqDto)rpRefStudySeqDtoIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(36))]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(38)){
				Iterator spsIt = dto.getSps().iterator();
				while(spsIt.hasNext()){
					SpsDto obj = (SpsDto)spsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(38))]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (dtoHandles.contains(42)){
				Iterator ppsIt = dto.getPps().iterator();
				while(ppsIt.hasNext()){
					PpsDto obj = (PpsDto)ppsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(42))]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map);
				}
			}
			if (( dto.getIsr() != null) && (dtoHandles.contains(32))){
				modified +=baseHandles[(dtoHandles.indexOf(32))]._insertOrUpdate(dbconn,dto.getIsr(),dtoHandles.cloneMe(),baseHandles,map);
			}
		 return modified;
	}
	
	
	
	
	
	
	/**
	* updates for type <RpDto> and all dtos that are dependency treated under this Dtoist an 'UPDATE WITH PK'-StatementObject and executes the Statement.
	*/
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)throws Exception {
		RpDto dto = (RpDto)dtoB;
		int modified =0;
				if (dtoHandles.contains(34)){
					dbconn.stl().debug("Start SQL-updateWithPk at:RpDto");
					// Unlike insertOrUpdate, this checks only the primary keys with
					// arePrimaryKeysNotNull. No keys are generated, no foreign keys are filled and
					// no reference map is used, so a DTO with a null Pk is skipped rather than
					// given one.
					if(arePrimaryKeysNotNull(dto.getValues(),"RpDto") && dto.isDtoModified() ){
	 				 PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
					 modified+=dbconn.executeInsertUpdate(sql);
					 dtoHandles.remove(34);
					} else {
					 dbconn.stl().debug("No RpDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					 dtoHandles.remove(34);
					}
				}
			// Children are updated even when the RP row itself was skipped, because 34 is removed
			// in both branches above.
			if (dtoHandles.contains(37)){
				Iterator rpPhysicianIt = dto.getRpPhysician().iterator();
				while(rpPhysicianIt.hasNext()){
					RpPhysicianDto obj = (RpPhysicianDto)rpPhysicianIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(37))].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(35)){
				Iterator rpCodeIt = dto.getRpCode().iterator();
				while(rpCodeIt.hasNext()){
					RpCodeDto obj = (RpCodeDto)rpCodeIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(35))].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(36)){
				Iterator rpRefStudySeqDtoIt = dto.getRpRefStudySeqDto().iterator();
				while(rpRefStudySeqDtoIt.hasNext()){
					RpRefStudySeqDto obj = (RpRefStudySeqDto)rpRefStudySeqDtoIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(36))].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(38)){
				Iterator spsIt = dto.getSps().iterator();
				while(spsIt.hasNext()){
					SpsDto obj = (SpsDto)spsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(38))].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(42)){
				Iterator ppsIt = dto.getPps().iterator();
				while(ppsIt.hasNext()){
					PpsDto obj = (PpsDto)ppsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(42))].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (( dto.getIsr() != null) && (dtoHandles.contains(32))){
				modified +=baseHandles[(dtoHandles.indexOf(32))].updateWithPk(dbconn,dto.getIsr(),dtoHandles.cloneMe(),baseHandles);
			}
		 return modified;
	}
	
	
	
	
	
	
	/**
	* deletes for type <RpDto> and all dtos that are dependency treated under this Dtois an 'DELETE WITH PK'-StatementObject and executes the Statement.
	*/
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)throws Exception {
		RpDto dto = (RpDto)dtoB;
		int modified =0;
				if (dtoHandles.contains(34)){
					dbconn.stl().debug("Start SQL-deleteWithPk at:RpDto");
					// A null primary key skips the delete but still removes 34, so the children
					// below are processed anyway.
					if ( !arePrimaryKeysNotNull(dto.getValues(),"RpDto")){
					 dbconn.stl().debug("No RpDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
					 dtoHandles.remove(34);
					} else {
	 				 // The RP row is deleted before its children are visited; the children follow
	 				 // in the same order as in the insert walk.
	 				 PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(), getFields());
					 modified+=dbconn.executeInsertUpdate(sql);
					 dtoHandles.remove(34);
					}
				}
			if (dtoHandles.contains(37)){
				Iterator rpPhysicianIt = dto.getRpPhysician().iterator();
				while(rpPhysicianIt.hasNext()){
					RpPhysicianDto obj = (RpPhysicianDto)rpPhysicianIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(37))].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(35)){
				Iterator rpCodeIt = dto.getRpCode().iterator();
				while(rpCodeIt.hasNext()){
					RpCodeDto obj = (RpCodeDto)rpCodeIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(35))].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(36)){
				Iterator rpRefStudySeqDtoIt = dto.getRpRefStudySeqDto().iterator();
				while(rpRefStudySeqDtoIt.hasNext()){
					RpRefStudySeqDto obj = (RpRefStudySeqDto)rpRefStudySeqDtoIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(36))].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(38)){
				Iterator spsIt = dto.getSps().iterator();
				while(spsIt.hasNext()){
					SpsDto obj = (SpsDto)spsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(38))].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (dtoHandles.contains(42)){
				Iterator ppsIt = dto.getPps().iterator();
				while(ppsIt.hasNext()){
					PpsDto obj = (PpsDto)ppsIt.next();
					modified +=baseHandles[(dtoHandles.indexOf(42))].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles);
				}
			}
			if (( dto.getIsr() != null) && (dtoHandles.contains(32))){
				modified +=baseHandles[(dtoHandles.indexOf(32))].deleteWithPk(dbconn,dto.getIsr(),dtoHandles.cloneMe(),baseHandles);
			}
		 return modified;
	}
	
	
	
	
	
	
	/**
	* fills all values with defaults on Dto and its not yet visited sub-Dtos
	*/
	public void fillAllDefault(RpDto dto, Vector<String> vec) throws Exception {
		
			// Fills this DTO's own fields first, which gives it a fresh GUID Pk.
			setDtoDefValues(dto);
			// "RpDto" is added before any sub-DTO is built, so a nested fillAllDefault that checks
			// vec for RpDto finds it already there.
			vec.add("RpDto");
					// Each sub-type name is added to vec before recursing, so within one shared
					// vec each sub-type is built at most once. Nested calls therefore cannot loop
					// back into a type that is already being filled.
					if (!vec.contains("RpPhysicianDto")){ 
						 RpPhysicianDtoHandle RpPhysicianHandle = new RpPhysicianDtoHandle();
						 RpPhysicianDto RpPhysicianDto1 = new RpPhysicianDto();
						 vec.addElement("RpPhysicianDto");
						 RpPhysicianHandle.fillAllDefault(RpPhysicianDto1, vec);
						 dto.addRpPhysician(RpPhysicianDto1);
					 }
					if (!vec.contains("RpCodeDto")){ 
						 RpCodeDtoHandle RpCodeHandle = new RpCodeDtoHandle();
						 RpCodeDto RpCodeDto1 = new RpCodeDto();
						 vec.addElement("RpCodeDto");
						 RpCodeHandle.fillAllDefault(RpCodeDto1, vec);
						 dto.addRpCode(RpCodeDto1);
					 }
					if (!vec.contains("RpRefStudySeqDto")){ 
						 RpRefStudySeqDtoHandle RpRefStudySeqDtoHandle1 = new RpRefStudySeqDtoHandle();
						 RpRefStudySeqDto RpRefStudySeqDtoDto = new RpRefStudySeqDto();
						 vec.addElement("RpRefStudySeqDto");
						 RpRefStudySeqDtoHandle1.fillAllDefault(RpRefStudySeqDtoDto, vec);
						 dto.addRpRefStudySeqDto(RpRefStudySeqDtoDto);
					 }
					// Only one default SpsDto and one PpsDto are attached, through addSp and
					// addPp, and only if no earlier call in this walk has already created that
					// type.
					if (!vec.contains("SpsDto")){ 
						 SpsDtoHandle spsHandle = new SpsDtoHandle();
						 SpsDto spsDto = new SpsDto();
						 vec.addElement("SpsDto");
						 spsHandle.fillAllDefault(spsDto, vec);
						 dto.addSp(spsDto);
					 }
					if (!vec.contains("PpsDto")){ 
						 PpsDtoHandle ppsHandle = new PpsDtoHandle();
						 PpsDto ppsDto = new PpsDto();
						 vec.addElement("PpsDto");
						 ppsHandle.fillAllDefault(ppsDto, vec);
						 dto.addPp(ppsDto);
					 }
					// The IsrDto default is attached with setIsr, replacing any Isr already set,
					// and only when "IsrDto" is not yet in vec.
					if (!vec.contains("IsrDto")){ 
						 IsrDtoHandle isrHandle = new IsrDtoHandle();
						 IsrDto isrDto = new IsrDto();
						 vec.addElement("IsrDto");
						 isrHandle.fillAllDefault(isrDto,vec);
						 dto.setIsr(isrDto);
					 }
	}


	

		
}
