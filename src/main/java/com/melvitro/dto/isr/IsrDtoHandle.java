/*
 * Maps an IsrDto record to its database table and runs insert, insert-or-update, update-by-key and
 * delete-by-key on it, cascading each one into the physician and rp list items and the linked
 * visit record. The constructor gives the base class a field table and registers one foreign key
 * that points at a VisitDto, and initDtoKeyHolder puts the same key definitions into the shared
 * DtoKeyHolder singleton. Each write method takes a FastVecInt of handle indexes still to process.
 * If 32 is in that list it writes this record, removes 32, and hands a fresh clone of the list to
 * each child's handle. The insert paths also pass along a HashMap keyed by DTO name, where each
 * written record registers itself so a later record can copy its key into an empty foreign key.
 */
package com.melvitro.dto.isr;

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
import com.melvitro.dto.visit.VisitDto;
import com.melvitro.dto.visit.VisitDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class IsrDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;


	/**
	 * Returns a new handle of this concrete type, built through the full constructor so its key
	 * registration also runs.
	 */
	public DTOBaseHandle getNewHandle() {
		return new IsrDtoHandle();
	}
	
	public IsrDtoHandle() {
		// The arguments are the DTO name, package, table prefix, description, this record's handle
		// index 32 (the number every write method checks in dtoHandles), the field table, and {0},
		// the positions of the primary key fields. Field 0, Pk, is the only entry flagged as key.
		// The list and linked entries carry handle indexes 33 (physician), 34 (rp) and 29 (visit),
		// the same numbers the cascades look up.
		super("IsrDto","com.melvitro.dto.isr","ISR",
			"****** Desc 111 ******",32,
			new Object[]{
				//Fields 
					 new DTOFieldDef("Pk","ISR_ISR0","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("vPk","ISR_VPK","java.lang.String","char",32,1,"","",false,"VisitDto.Pk","","",true,1,"ISR",-1,1,4,null),
					 new DTOFieldDef("ReasonForImgServiceRq","ISR_ISR1","java.lang.String","varchar",64,2,"","0040,2001,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("ISRComments","ISR_ISR2","java.lang.String","varchar",64,3,"","0040,2400,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("ReqPhysician","ISR_ISR3","java.lang.String","varchar",64,4,"","0032,1032,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("RefPhysicianName","ISR_ISR5","java.lang.String","varchar",64,5,"","0008,0090,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("ReqService","ISR_ISR7","java.lang.String","varchar",64,6,"","0032,1033,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("AccNumber","ISR_ISR8","java.lang.String","varchar",64,7,"","0008,0050,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("ISRIssueDateTime","ISR_ISR9","java.util.Date","Date",0,8,"","0040,2004-0040,2005,",false,"","desc","",false,6,"ISR",-1,1,0,null),
					 new DTOFieldDef("PlacerOrderNr","ISR_ISR10","java.lang.String","varchar",64,9,"","0040,2016,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("FillerOrderNr","ISR_ISR11","java.lang.String","varchar",64,10,"","0040,2017,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("OrderEnteredBy","ISR_ISR12","java.lang.String","varchar",64,11,"","0040,2008,",false,"","desc","",false,1,"ISR",-1,1,0,null),
					 new DTOFieldDef("OrderCallbackPhoneNr","ISR_ISR13","java.lang.String","varchar",64,12,"","0040,2010,",false,"","desc","",false,1,"ISR",-1,1,0,null),
				//List Container
					 new DTOFieldDef("physician","","java.util.ArrayList","",0,13,"","",false,"","","com.melvitro.dto.isr.IsrPhysicianDto",false,8,"ISR",33,1,3,null),
					 new DTOFieldDef("rp","","java.util.ArrayList","",0,14,"","",false,"","","com.melvitro.dto.rp.RpDto",false,8,"ISR",34,1,3,
                                        new DTOFieldDef("isr","","com.melvitro.dto.isr.IsrDto","",0,18,"","",false,"","","com.melvitro.dto.isr.IsrDto",false,7,"RP",32,1,3,null)),
				//Linked Field
					 new DTOFieldDef("visit","","com.melvitro.dto.visit.VisitDto","",0,15,"","",false,"","","com.melvitro.dto.visit.VisitDto",false,7,"ISR",29,1,3,null),
				 }
			,new int[]{0});
	
		// mapEquals acts as a set of already-registered foreign links, so the ForeignHolder for
		// VisitDto is added to vecForeign only once. The 29 it carries matches the visit field's
		// dictionary index, which the insert paths use to find the parent through getParentDto.
		if (!mapEquals.containsKey("1VisitDto0")) {
			vecForeign.addElement(new ForeignHolder("VisitDto", 0, 1, 29));
			mapEquals.put("1VisitDto0", "");
		}	

		// Filling the key registry here means any code that has built a handle can find IsrDto's
		// keys in DtoKeyHolder.
		initDtoKeyHolder();
	}
	// the following method prevents calling only the constructor caused by serialization.
	// serialization only calls readObject  without constructor
	public static void initDtoKeyHolder() { 
		DtoKeyHolder.getInstance().addPrimary("IsrDto",new DTOFieldDef("Pk","ISR_ISR0","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"ISR",-1,1,0,null));
 		DtoKeyHolder.getInstance().addForeign("IsrDto",new DTOFieldDef("vPk","ISR_VPK","java.lang.String","char",32,1,"","",false,"VisitDto.Pk","","",true,1,"ISR",-1,1,4,null));
		// If nothing is registered under "VisitDto.Pk" yet, the visit handle registers its own
		// keys as well, so the target of vPk is known without building a VisitDtoHandle first.
		if (DtoKeyHolder.getInstance().getMapParentForeign("VisitDto.Pk")==null) VisitDtoHandle.initDtoKeyHolder();
	}
	
	/**
	 * Only rebuilds the static key registry. The handle's own fields come from default
	 * deserialization.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
 	}
	


	/**
	 * Fills fields 0 to 12 by position, in the same order as the field table. Pk gets a new GUID,
	 * vPk stays null so an insert resolves it from a parent, each text field gets a placeholder
	 * string, and field 8 gets the current time.
	 */
	public static void setDtoDefValues(IsrDto dto) throws Exception {
		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"reasonForImgServiceRq");
		dto.setDtoValueFast(3,"iSRComments");
		dto.setDtoValueFast(4,"reqPhysician");
		dto.setDtoValueFast(5,"refPhysicianName");
		dto.setDtoValueFast(6,"reqService");
		dto.setDtoValueFast(7,"accNumber");
		dto.setDtoValueFast(8,new Date());
		dto.setDtoValueFast(9,"placerOrderNr");
		dto.setDtoValueFast(10,"fillerOrderNr");
		dto.setDtoValueFast(11,"orderEnteredBy");
		dto.setDtoValueFast(12,"orderCallbackPhoneNr");
	}

	/**
	 * Stores the new record in the inherited dto field as well as returning it, so each call
	 * replaces the one kept before.
	 */
	public DtoBase getNewDto() throws Exception {
		dto = new IsrDto();
		return dto;
	}
	

	/**
	 * Starts with an empty reference map, so parents are found only among records written during
	 * this call tree or through the record's own parent link.
	 */
	public int insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception { 
		 return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	} 
	public int insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception { 
		 return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	} 

	/**
	 * Writes this record as a new row, then inserts every physician item, every rp item and the
	 * visit, adding up the row counts returned by executeInsertUpdate.
	 */
	public int _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception { 
		IsrDto dto = (IsrDto)dtoB;
		int modified=0;
		// insert dto
		if (dtoHandles.contains(32)) {
			// Missing primary keys are filled first, so the key is set before this record goes
			// into the map, where children may read it.
			for (int i=0;i<pKIndexes.length;i++) 
				if (dto.getDtoValue(pKIndexes[i])==null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i
							+ ")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			// For each empty foreign key, the parent is looked up by name in the map first, then
			// through getParentDto with the holder's dictionary index. It throws if neither finds
			// a parent or if the parent's key is empty. Example: if a VisitDto with Pk "A1" was
			// written earlier in the same call tree, vPk becomes "A1".
			for (int i=0;i<vecForeign.size();i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					DtoBase parent = null;
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >" + foreignHolder.getParentIndex());
					parent = map.get(foreignHolder.getDtoName());
					if (parent==null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent==null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
 					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign==null) 
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
				}
			}
			// Clears the modified flags because the insert writes every column, so no edits stay
			// marked as pending once the row is written.
			dto.setAllModifiedFields(false);
			// Registered before the cascades run, so any child whose ForeignHolder names IsrDto
			// can copy this Pk from the map.
			map.put("IsrDto", dto);
			PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
			modified += dbconn.executeInsertUpdate(sql);
			// Removing 32 before cloning the list for children means a cascade that leads back to
			// an IsrDto finds 32 missing and writes nothing more for it.
			dtoHandles.remove(32);
		}

		// insert collection Items ... 
		if (dtoHandles.contains(33)) {
			// Each item gets its own clone of the list, so removals made while writing one item
			// don't hide handles from the next item.
			Iterator physicianIt = dto.getPhysician().iterator();
			while (physicianIt.hasNext()) {
				IsrPhysicianDto obj = (IsrPhysicianDto)physicianIt.next();
				modified += baseHandles[dtoHandles.indexOf(33)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}
		if (dtoHandles.contains(34)) {
			Iterator rpIt = dto.getRp().iterator();
			while (rpIt.hasNext()) {
				RpDto obj = (RpDto)rpIt.next();
				modified += baseHandles[dtoHandles.indexOf(34)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		// The visit is written only when it is set and 29 is still in the list, and only after
		// this record and its list items.
		if ((dto.getVisit()!=null)) {
			if (dtoHandles.contains(29))
				modified += baseHandles[dtoHandles.indexOf(29)]._insert(dbconn, dto.getVisit(), dtoHandles.cloneMe(), baseHandles, map);
		}


		return modified;
	}

	/**
	 * Works like _insert, but decides between insert and update. A null primary key or a
	 * PreferedInsertPkValue marks the record as new, and any other key value leads to an update.
	 */
	public int _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception { 
		IsrDto dto = (IsrDto)dtoB;
		int modified=0;
		// insert update dto
		// update dto
		if (dtoHandles.contains(32)) {
			boolean isUpdate=true;	
			for (int i=0;i<pKIndexes.length;i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID, and a PreferedInsertPkValue is replaced by its
				// getPkFor() value. Example: a Pk wrapper that yields "X" sets Pk to "X", and the
				// row is inserted rather than updated.
				if ((pkObj==null) || (pkObj instanceof PreferedInsertPkValue)) {
					if (pkObj==null) {
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i
								+ ")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					} else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i
								+ ")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
					} 
					isUpdate=false;
				}
			}
			for (int i=0;i<vecForeign.size();i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					DtoBase parent = null;
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >" + foreignHolder.getParentIndex());
					parent = map.get(foreignHolder.getDtoName());
					if (parent==null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent==null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
 					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign==null) 
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
				}
			}
			// Registered in the map before either branch, so children can find it whether it is
			// inserted or updated.
			map.put("IsrDto", dto);
			if (isUpdate) {
				// The update sends only the modified fields. If a key is null or nothing changed,
				// no SQL runs, but 32 is still removed so nothing later in the cascade tries this
				// record again.
				if (areKeysNotNull(dto.getValues(),"IsrDto") && dto.isDtoModified()) {
					 PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(), getFields(),dto.getAllModifiedFields());
					 modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(32);
				} else {
					dbconn.stl().trace("No IsrDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(32);
				}
			} else {
				// This is the insert branch, and it does the same steps as _insert.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(32);
			}
		}

		// insert update collection Items ... 
		if (dtoHandles.contains(33)) {
			Iterator physicianIt = dto.getPhysician().iterator();
			while (physicianIt.hasNext()) {
				IsrPhysicianDto obj = (IsrPhysicianDto)physicianIt.next();
				modified += baseHandles[dtoHandles.indexOf(33)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}
		if (dtoHandles.contains(34)) {
			Iterator rpIt = dto.getRp().iterator();
			while (rpIt.hasNext()) {
				RpDto obj = (RpDto)rpIt.next();
				modified += baseHandles[dtoHandles.indexOf(34)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if ((dto.getVisit()!=null)) {
			if (dtoHandles.contains(29))
				modified += baseHandles[dtoHandles.indexOf(29)]._insertOrUpdate(dbconn, dto.getVisit(), dtoHandles.cloneMe(), baseHandles, map);
		}

		return modified;
	}

	/**
	 * Unlike the insert paths, it generates no keys and keeps no reference map. It needs this
	 * record's primary keys to be set and the record to be modified, then cascades updateWithPk to
	 * the lists and the visit.
	 */
	public int updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception { 
		IsrDto dto = (IsrDto)dtoB;
		int modified=0; 
		if (dtoHandles.contains(32)) { 
			dbconn.stl().debug("Start SQL-updateWithPk at:IsrDto");
			if (arePrimaryKeysNotNull(dto.getValues(),"IsrDto") && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(), getFields(),dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(32);
			} else {
				dbconn.stl().debug("No IsrDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(32);
			}
		}

		if (dtoHandles.contains(33)) {
			Iterator physicianIt = dto.getPhysician().iterator();
			while (physicianIt.hasNext()) {
				IsrPhysicianDto obj = (IsrPhysicianDto)physicianIt.next();
				modified += baseHandles[dtoHandles.indexOf(33)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}
		if (dtoHandles.contains(34)) {
			Iterator rpIt = dto.getRp().iterator();
			while (rpIt.hasNext()) {
				RpDto obj = (RpDto)rpIt.next();
				modified += baseHandles[dtoHandles.indexOf(34)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if ((dto.getVisit()!=null)) {
			if (dtoHandles.contains(29))
				modified += baseHandles[dtoHandles.indexOf(29)].updateWithPk(dbconn, dto.getVisit(), dtoHandles.cloneMe(), baseHandles);
		}

		return modified;
	}

	/**
	 * This record's row is deleted before the physician, rp and visit rows. If its primary key is
	 * null, the row is skipped but the cascade still runs.
	 */
	public int deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception { 
		IsrDto dto = (IsrDto)dtoB;
		int modified=0;
		
		if (dtoHandles.contains(32)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:IsrDto");
			if (!arePrimaryKeysNotNull(dto.getValues(),"IsrDto")) {
				dbconn.stl().debug("No IsrDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(32);
			} else {
				// primary  keys are set, use it for Delete obj
				PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(),getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(32);
			}
		}
		if (dtoHandles.contains(33)) {
			Iterator physicianIt = dto.getPhysician().iterator();
			while (physicianIt.hasNext()) {
				IsrPhysicianDto obj = (IsrPhysicianDto)physicianIt.next();
				modified += baseHandles[dtoHandles.indexOf(33)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}
		if (dtoHandles.contains(34)) {
			Iterator rpIt = dto.getRp().iterator();
			while (rpIt.hasNext()) {
				RpDto obj = (RpDto)rpIt.next();
				modified += baseHandles[dtoHandles.indexOf(34)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if ((dto.getVisit()!=null)) {
			if (dtoHandles.contains(29))
				modified += baseHandles[dtoHandles.indexOf(29)].deleteWithPk(dbconn, dto.getVisit(), dtoHandles.cloneMe(), baseHandles);
		}

		return modified;
	}

	/**
	 * Builds a sample tree: it fills this record with defaults, then adds one default physician
	 * item, one rp item and a visit. The vec list holds DTO names already filled, so each type is
	 * created at most once even when child handles recurse back.
	 */
	public void fillAllDefault(IsrDto dto,Vector<String> vec) throws Exception {
			//setDto Fields
		setDtoDefValues(dto);
		vec.add("IsrDto");
		{
			// The name is added to vec before the child handle recurses, so nested fillAllDefault
			// calls see it and don't create a second item of this type.
			if (vec.contains("IsrPhysicianDto")==false) {
				IsrPhysicianDtoHandle dtoH = new IsrPhysicianDtoHandle();
				IsrPhysicianDto itemDto = new IsrPhysicianDto();
				vec.addElement("IsrPhysicianDto");
				dtoH.fillAllDefault(itemDto,vec);
				dto.addPhysician(itemDto);
			}
		}
		{
			if (vec.contains("RpDto")==false) {
				RpDtoHandle dtoH = new RpDtoHandle();
				RpDto itemDto = new RpDto();
				vec.addElement("RpDto");
				dtoH.fillAllDefault(itemDto,vec);
				dto.addRp(itemDto);
			}
		}
		{
			if (vec.contains("VisitDto")==false) {
				VisitDtoHandle dtoH = new VisitDtoHandle();
				VisitDto itemDto = new VisitDto();
				vec.addElement("VisitDto");
				dtoH.fillAllDefault(itemDto,vec);
				dto.setVisit(itemDto);
			}
		}
	}



}
//EOC
