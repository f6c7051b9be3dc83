/*
 * Maps the VISIT table's columns and relations into the DTO framework, and writes or deletes a
 * VisitDto together with its related DTOs. Each CRUD method handles the visit row itself only
 * while handle number 29 is in dtoHandles, then removes 29. It then walks the VisitInstitution,
 * VisitPhysician, VisitCode and Isr collections and finally the Sep object, passing each one to
 * the handle found for its number (30, 31, 28, 32, 27). The insert paths share one HashMap keyed
 * by DTO name, so a DTO written earlier in the walk can supply key values for foreign keys filled
 * later. Key definitions are registered with the DtoKeyHolder singleton on construction and on
 * deserialization.
 */
package com.melvitro.dto.visit;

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
import com.melvitro.dto.sep.SepDto;
import com.melvitro.dto.sep.SepDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class VisitDtoHandle extends DTOBaseHandle 
{    
	private static final long serialVersionUID = 1L;
		
	/**
	 * Returns a new, unconfigured handle each time rather than this instance.
	 */
	public DTOBaseHandle getNewHandle()
	{
		return new VisitDtoHandle();
	}
	
	public VisitDtoHandle()
	{
		
		// The sixth argument of each definition runs 0 to 25 and is the slot index used by
		// setDtoValueFast and getDtoValue throughout this class. The number 29 passed here is the
		// one the CRUD methods look for in dtoHandles to decide whether the visit row itself is
		// processed. The related definitions at slots 21 to 25 carry 30, 31, 28, 32 and 27, the
		// numbers that select their handles. The isr definition nests the reverse definition of
		// IsrDto's visit reference, which points back to 29.
		super("VisitDto","com.melvitro.dto.visit","VISIT","****** Desc 111 ******",29,
			new Object[]{ 
				new DTOFieldDef("Pk","VISIT_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("sepPk","VISIT_SEPK","java.lang.String","char",32,1,"","",false,"SepDto.Pk","desc","",true,1,"VISIT",-1,1,4,null),
				new DTOFieldDef("InstName","VISIT_VIS1","java.lang.String","varchar",64,2,"","0008,0080,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("InstAddr","VISIT_VIS2","java.lang.String","varchar",64,3,"","0008,0081,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("AdmissionId","VISIT_VIS4","java.lang.String","varchar",64,4,"","0038,0010,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("IssuerId","VISIT_VIS5","java.lang.String","varchar",64,5,"","0038,0011,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("VisitStatId","VISIT_VIS6","java.lang.String","varchar",64,6,"","0038,0008,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("PatientLocation","VISIT_VIS7","java.lang.String","varchar",64,7,"","0038,0300,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("PatInstResidence","VISIT_VIS8","java.lang.String","varchar",64,8,"","0038,0400,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("VisitComments","VISIT_VIS9","java.lang.String","varchar",64,9,"","0038,4000,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("RefPhysicianName","VISIT_VIS10","java.lang.String","varchar",64,10,"","0008,0090,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("RefPhysicianAddr","VISIT_VIS11","java.lang.String","varchar",64,11,"","0008,0092,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("RefPhysicianTelNr","VISIT_VIS12","java.lang.String","varchar",64,12,"","0008,0094,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("AdmittingDiagDesc","VISIT_VIS14","java.lang.String","varchar",64,13,"","0008,1080,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("AdimissionRoute","VISIT_VIS16","java.lang.String","varchar",32,14,"","0038,0016,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("AdmittingDateTime","VISIT_VIS17","java.util.Date","Date",0,15,"","0038,0020-0038,0021,",false,"","desc","",false,6,"VISIT",-1,1,0,null),
				new DTOFieldDef("DischargeDateTime","VISIT_VIS19","java.util.Date","Date",0,16,"","0038,0030-0038,0032,",false,"","desc","",false,6,"VISIT",-1,1,0,null),
				new DTOFieldDef("DischargeDiagDesc","VISIT_VIS20","java.lang.String","varchar",64,17,"","0038,0040,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("ScheduledAdmissionDateTime","VISIT_VIS22","java.util.Date","Date",0,18,"","0038,001A-0038,001B,",false,"","desc","",false,6,"VISIT",-1,1,0,null),
				new DTOFieldDef("ScheduledDischargeDateTime","VISIT_VIS23","java.util.Date","Date",0,19,"","0038,001C-0038,001D",false,"","desc","",false,6,"VISIT",-1,1,0,null),
				new DTOFieldDef("ScheduledPatInstResidence","VISIT_VIS24","java.lang.String","varchar",64,20,"","0038,001E,",false,"","desc","",false,1,"VISIT",-1,1,0,null),
				new DTOFieldDef("VisitInstitution","","java.util.ArrayList","",0,21,"","",false,"","","com.melvitro.dto.visit.VisitInstitutionDto",false,8,"VISIT",30,1,3,null),
				new DTOFieldDef("VisitPhysician","","java.util.ArrayList","",0,22,"","",false,"","","com.melvitro.dto.visit.VisitPhysicianDto",false,8,"VISIT",31,1,3,null),
				new DTOFieldDef("VisitCode","","java.util.ArrayList","",0,23,"","",false,"","","com.melvitro.dto.visit.VisitCodeDto",false,8,"VISIT",28,1,3,null),
				new DTOFieldDef("isr","","java.util.ArrayList","",0,24,"","",false,"","","com.melvitro.dto.isr.IsrDto",false,8,"VISIT",32,1,3,new DTOFieldDef("visit","","com.melvitro.dto.visit.VisitDto","",0,15,"","",false,"","","com.melvitro.dto.visit.VisitDto",false,7,"ISR",29,1,3,null)),
				new DTOFieldDef("Sep","","com.melvitro.dto.sep.SepDto","",0,25,"","",false,"","","com.melvitro.dto.sep.SepDto",false,7,"VISIT",27,1,3,null),
			
			}
			,new int[]{0});
		// The mapEquals key stops vecForeign from gaining a second holder for the SepDto foreign
		// key once this check has run. That holder is what _insert and _insertOrUpdate read to
		// fill a foreign-key slot from a SepDto parent.
		if(!mapEquals.containsKey("1SepDto0")){
			vecForeign.addElement(new ForeignHolder("SepDto",0,1,27));
			mapEquals.put("1SepDto0","");
		}
		// This runs on every construction, and its registrations go to the DtoKeyHolder singleton
		// rather than to this handle.
		initDtoKeyHolder();
		
	}
	
	/**
	 * Registers Pk as VisitDto's primary key, and sepPk, which references SepDto.Pk, as its
	 * foreign key. SepDtoHandle's own keys are initialized only when DtoKeyHolder has no
	 * parent-foreign entry for SepDto.Pk yet.
	 */
	public static void initDtoKeyHolder()
	{
		
		DtoKeyHolder.getInstance().addPrimary("VisitDto",new DTOFieldDef("Pk","VISIT_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"VISIT",-1,1,0,null));
		DtoKeyHolder.getInstance().addForeign("VisitDto",new DTOFieldDef("sepPk","VISIT_SEPK","java.lang.String","char",32,1,"","",false,"SepDto.Pk","desc","",true,1,"VISIT",-1,1,4,null));
		
		if (DtoKeyHolder.getInstance().getMapParentForeign("SepDto.Pk")==null){
			SepDtoHandle.initDtoKeyHolder();
		}
		
	}
	
	// re-registers the key definitions after deserialization
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
	    initDtoKeyHolder();
	}

	
	/**
	 * Fills slots 0 to 20 with sample values. Pk gets a new GUID, and sepPk is set to null so that
	 * an insert resolves it from a parent. Each string column gets its own field name with a
	 * lower-case first letter, and each date column gets the current time. Slots 21 to 25, the
	 * collections and Sep, are not touched.
	 */
	public static void setDtoDefValues(VisitDto  dto) throws Exception
	{
		dto.setDtoValueFast( 0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast( 1,null);
		dto.setDtoValueFast( 2,"instName");
		dto.setDtoValueFast( 3,"instAddr");
		dto.setDtoValueFast( 4,"admissionId");
		dto.setDtoValueFast( 5,"issuerId");
		dto.setDtoValueFast( 6,"visitStatId");
		dto.setDtoValueFast( 7,"patientLocation");
		dto.setDtoValueFast( 8,"patInstResidence");
		dto.setDtoValueFast( 9,"visitComments");
		dto.setDtoValueFast( 10,"refPhysicianName");
		dto.setDtoValueFast( 11,"refPhysicianAddr");
		dto.setDtoValueFast( 12,"refPhysicianTelNr");
		dto.setDtoValueFast( 13,"admittingDiagDesc");
		dto.setDtoValueFast( 14,"adimissionRoute");
		dto.setDtoValueFast( 15,new java.util.Date());
		dto.setDtoValueFast( 16,new java.util.Date());
		dto.setDtoValueFast( 17,"dischargeDiagDesc");
		dto.setDtoValueFast( 18,new java.util.Date());
		dto.setDtoValueFast( 19,new java.util.Date());
		dto.setDtoValueFast( 20,"scheduledPatInstResidence");
		
	}
	
	
	/**
	 * The new VisitDto is stored in the inherited dto field and also returned.
	 */
	public DtoBase getNewDto() throws Exception
	{
		dto=new VisitDto();			
		return dto;
	}
	
	/**
	 * Starts a top-level insert with an empty reference map, so parents are known only from DTOs
	 * written during this call or from getParentDto.
	 */
	public int insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception
	{
			HashMap<String,DtoBase> map=new HashMap<String,DtoBase>();
			return _insert(dbconn,dto,dtoHandles,baseHandles,map);
	}
	
	/**
	 * Same entry pattern as insert, but each DTO in the walk decides between insert and update.
	 */
	public int insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception
	{
			HashMap<String,DtoBase> map=new HashMap<String,DtoBase>();
			return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,map);
	}
	
	
	
	/**namespace: com.melvitro.dto.visit
	 *Inserto: VisitDto
	 */
	public int _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception
	{
		
		// Returns the sum of executeInsertUpdate results for this row and for every related row
		// the walk reaches. The same map object is passed down unchanged to every nested call.
		VisitDto dto=(VisitDto) dtoB;
		int modified = 0;
		PreparedStatement sql; 
		if(dtoHandles.contains(29)) { 
		
			// Any null primary-key slot gets a new GUID before the SQL is built, so callers may
			// leave Pk empty. The debug message prints the loop counter i, not the slot position.
			for(int i=0;i<pKIndexes.length;i++){
				if(dto.getDtoValue(pKIndexes[i])==null){
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			}
			
			// Each registered foreign key that is still null takes its value from the parent's key
			// slot. The parent is first looked up by name in map, among DTOs placed there earlier
			// in this walk, and otherwise through getParentDto with the holder's dictionary index.
			// Example: with sepPk null and map holding a SepDto whose slot at the parent index is
			// "A1", sepPk becomes "A1". If no parent is found, or the parent's key is null, an
			// exception aborts the whole walk.
			for (int i=0;i<vecForeign.size();i++){ 
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent==null){ 
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");          
						parent=dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent==null){ 
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}else{
						Object objForeign=parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign==null){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex() +" for this ForeignKey is empty" );
						}else{
							dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
						}
     			   	}
				}
			}
			// Flags are cleared because the insert writes every value, so a later update of this
			// DTO starts with nothing marked as modified.
			dto.setAllModifiedFields(false);
			
			// The DTO is published before the children are walked, so that their foreign keys can
			// be taken from it through the shared map.
			map.put("VisitDto",dto);
			sql = createInsertSql(dbconn,dto.getValues(),getFields());
			modified += dbconn.executeInsertUpdate(sql);
			
			
			// The cloneMe() calls below happen after this removal, so the sets handed to the
			// children no longer list 29.
			dtoHandles.remove(29);
		}
		
		// Each VisitInstitutionDto goes to the handle at the position of 30 in dtoHandles,
		// together with a cloneMe() of the current set and the shared map. The blocks for 31, 28
		// and 32 follow the same pattern.
		if(dtoHandles.contains(30)) 
		{
			Iterator it = dto.getVisitInstitution().iterator(); 
			while (it.hasNext()) {
				VisitInstitutionDto obj = (VisitInstitutionDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(30) ]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(31)) 
		{
			Iterator it = dto.getVisitPhysician().iterator(); 
			while (it.hasNext()) {
				VisitPhysicianDto obj = (VisitPhysicianDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(31) ]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(28)) 
		{
			Iterator it = dto.getVisitCode().iterator(); 
			while (it.hasNext()) {
				VisitCodeDto obj = (VisitCodeDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(28) ]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(32)) 
		{
			Iterator it = dto.getIsr().iterator(); 
			while (it.hasNext()) {
				IsrDto obj = (IsrDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(32) ]._insert(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		
		// Sep is visited after all child collections, and only when it is set. It goes to the
		// handle found for 27.
		if (dto.getSep() != null && dtoHandles.contains(27)) {
			modified += baseHandles[ dtoHandles.indexOf(27) ]._insert(dbconn,dto.getSep(),dtoHandles.cloneMe(),baseHandles,map); 
		}
		return modified;
	}
	
	/**namespace: com.melvitro.dto.visit
	 *Inserto: VisitDto
	 */
	public int _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception
	{
			
		
		// The visit row is inserted when any primary-key slot is null or holds a
		// PreferedInsertPkValue, and updated otherwise. Related DTOs are then walked in the same
		// order as in _insert, and each makes its own choice.
		VisitDto dto=(VisitDto) dtoB;
		int modified = 0;
		PreparedStatement sql; 
		if(dtoHandles.contains(29)) { 
		
			boolean isUpdate=true;
			for(int i=0;i<pKIndexes.length;i++){
			  Object pkObj=dto.getDtoValue(pKIndexes[i]);
			  // A null key becomes a GUID, and a PreferedInsertPkValue is replaced by getPkFor();
			  // both cases force an insert. Example: if Pk holds a PreferedInsertPkValue whose
			  // getPkFor returns "K7", Pk becomes "K7" and the row is inserted. If Pk holds the
			  // plain String "K7", the row is updated.
			  if (pkObj==null || pkObj instanceof PreferedInsertPkValue) {
				if (pkObj==null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}else{
					dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
				}
				isUpdate=false;
			  }
			}
			
			// Foreign keys are resolved before the insert-or-update choice, so an update can also
			// receive a sepPk taken from a parent.
			for (int i=0;i<vecForeign.size();i++){ 
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent==null){ 
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");          
						parent=dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent==null){ 
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}else{
						Object objForeign=parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign==null){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex() +" for this ForeignKey is empty" );
						}else{
							dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
						}
     			   	}
				}
			}
			map.put("VisitDto",dto);
		
			if (isUpdate){// update
			    // The update runs only when areKeysNotNull passes and at least one field is
			    // flagged as modified, and it writes only the modified fields. Otherwise nothing
			    // is written. 29 is removed in every branch, so the sets handed to the children
			    // never list it.
			    if (areKeysNotNull(dto.getValues(),"VisitDto") && dto.isDtoModified()) {
				    sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
				    modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(29);
				}else{
					dbconn.stl().trace("No VisitDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! "); 
					dtoHandles.remove(29);
				}
			}else{
				// Flags are cleared before the insert, matching _insert.
				dto.setAllModifiedFields(false);
			    sql = createInsertSql(dbconn,dto.getValues(),getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(29);
			}
			
		}
		
		if(dtoHandles.contains(30)) 
		{
			Iterator it = dto.getVisitInstitution().iterator(); 
			while (it.hasNext()) {
				VisitInstitutionDto obj = (VisitInstitutionDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(30) ]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(31)) 
		{
			Iterator it = dto.getVisitPhysician().iterator(); 
			while (it.hasNext()) {
				VisitPhysicianDto obj = (VisitPhysicianDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(31) ]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(28)) 
		{
			Iterator it = dto.getVisitCode().iterator(); 
			while (it.hasNext()) {
				VisitCodeDto obj = (VisitCodeDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(28) ]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		if(dtoHandles.contains(32)) 
		{
			Iterator it = dto.getIsr().iterator(); 
			while (it.hasNext()) {
				IsrDto obj = (IsrDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(32) ]._insertOrUpdate(dbconn,obj,dtoHandles.cloneMe(),baseHandles,map); 
			}
		}
		
		if (dto.getSep() != null && dtoHandles.contains(27)) {
			modified += baseHandles[ dtoHandles.indexOf(27) ]._insertOrUpdate(dbconn,dto.getSep(),dtoHandles.cloneMe(),baseHandles,map); 
		}
		return modified;
	}
	
	/** namespace: com.melvitro.dto.visit.
     *  Update VisitDto
	 */
	public int updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception
	{
		
		
		VisitDto dto=(VisitDto) dtoB;
		int modified = 0;
		PreparedStatement sql; 
		// Unlike _insertOrUpdate, no keys are generated and no foreign keys are resolved. The row
		// is updated only when arePrimaryKeysNotNull passes and some field is modified. A VisitDto
		// with a null Pk is therefore skipped without SQL, while its children and Sep are still
		// walked.
		if(dtoHandles.contains(29)) { 
		
			dbconn.stl().debug("Start SQL-updateWithPk at:VisitDto");
			if (arePrimaryKeysNotNull(dto.getValues(),"VisitDto") && dto.isDtoModified()) {
			    sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(29);
			}else{
				dbconn.stl().debug("No VisitDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! "); 
				dtoHandles.remove(29);
			}
		
		}
		
		// Children receive updateWithPk with a cloneMe() taken after 29 was removed. No reference
		// map is passed along this path.
		if(dtoHandles.contains(30)) 
		{
			Iterator it = dto.getVisitInstitution().iterator(); 
			while (it.hasNext()) {
				VisitInstitutionDto obj = (VisitInstitutionDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(30) ].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(31)) 
		{
			Iterator it = dto.getVisitPhysician().iterator(); 
			while (it.hasNext()) {
				VisitPhysicianDto obj = (VisitPhysicianDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(31) ].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(28)) 
		{
			Iterator it = dto.getVisitCode().iterator(); 
			while (it.hasNext()) {
				VisitCodeDto obj = (VisitCodeDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(28) ].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(32)) 
		{
			Iterator it = dto.getIsr().iterator(); 
			while (it.hasNext()) {
				IsrDto obj = (IsrDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(32) ].updateWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		
		
		if (dto.getSep() != null && dtoHandles.contains(27)) { // Parent
			modified += baseHandles[ dtoHandles.indexOf(27) ].updateWithPk(dbconn,dto.getSep(),dtoHandles.cloneMe(),baseHandles); 
		}
		
		
		
		return modified;
	}
	
	/** namespace: com.melvitro.dto.visit.
     *  Delete VisitDto
	 */
	public int deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception
	{
		
		
		VisitDto dto=(VisitDto) dtoB;
		int modified = 0;
		PreparedStatement sql; 
		// The visit row is deleted before its children and before Sep, and only non-null primary
		// keys are required; modified flags play no part. The return value adds this row's count
		// to the counts of every related delete.
		if(dtoHandles.contains(29)) { 
		
			dbconn.stl().debug("Start SQL-deleteWithPk at:VisitDto");
			if (arePrimaryKeysNotNull(dto.getValues(),"VisitDto")) {
			    sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(29);
			}else{
				dbconn.stl().debug("No VisitDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! "); 
				dtoHandles.remove(29);
			}
		}
		
		// Each child is deleted through the handle found for its number, using a cloneMe() taken
		// after 29 was removed.
		if(dtoHandles.contains(30)) 
		{
			Iterator it = dto.getVisitInstitution().iterator(); 
			while (it.hasNext()) {
				VisitInstitutionDto obj = (VisitInstitutionDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(30) ].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(31)) 
		{
			Iterator it = dto.getVisitPhysician().iterator(); 
			while (it.hasNext()) {
				VisitPhysicianDto obj = (VisitPhysicianDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(31) ].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(28)) 
		{
			Iterator it = dto.getVisitCode().iterator(); 
			while (it.hasNext()) {
				VisitCodeDto obj = (VisitCodeDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(28) ].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		if(dtoHandles.contains(32)) 
		{
			Iterator it = dto.getIsr().iterator(); 
			while (it.hasNext()) {
				IsrDto obj = (IsrDto) it.next();
				modified += baseHandles[ dtoHandles.indexOf(32) ].deleteWithPk(dbconn,obj,dtoHandles.cloneMe(),baseHandles); 
			}
		}
		
		
		
		if (dto.getSep() != null && dtoHandles.contains(27)) { // Parent
			modified += baseHandles[ dtoHandles.indexOf(27) ].deleteWithPk(dbconn,dto.getSep(),dtoHandles.cloneMe(),baseHandles); 
		}
		
		
		
		return modified;
	}
	
	public void fillAllDefault(VisitDto dto, Vector<String> vec) throws Exception {
		// Builds a sample tree. This DTO gets default values, then each related type not yet named
		// in vec is created, filled by its own handle and attached. vec is shared through the
		// recursion as a list of visited type names, so a type already listed is skipped and
		// nothing is attached for it.
		setDtoDefValues(dto);
		vec.add("VisitDto");
			if (!vec.contains("VisitInstitutionDto")) {
				VisitInstitutionDtoHandle VisitInstitutionHandle = new VisitInstitutionDtoHandle();
				VisitInstitutionDto VisitInstitutionDto=new VisitInstitutionDto();
				// The name is added before the recursive call, so a nested handle that reaches
				// this type again finds it already listed.
				vec.addElement("VisitInstitutionDto");
				VisitInstitutionHandle.fillAllDefault(VisitInstitutionDto,vec);
				dto.addVisitInstitution(VisitInstitutionDto);
				
			}
			
			if (!vec.contains("VisitPhysicianDto")) {
				VisitPhysicianDtoHandle VisitPhysicianHandle = new VisitPhysicianDtoHandle();
				VisitPhysicianDto VisitPhysicianDto=new VisitPhysicianDto();
				vec.addElement("VisitPhysicianDto");
				VisitPhysicianHandle.fillAllDefault(VisitPhysicianDto,vec);
				dto.addVisitPhysician(VisitPhysicianDto);
				
			}
			
			if (!vec.contains("VisitCodeDto")) {
				VisitCodeDtoHandle VisitCodeHandle = new VisitCodeDtoHandle();
				VisitCodeDto VisitCodeDto=new VisitCodeDto();
				vec.addElement("VisitCodeDto");
				VisitCodeHandle.fillAllDefault(VisitCodeDto,vec);
				dto.addVisitCode(VisitCodeDto);
				
			}
			
			// IsrDto follows the same pattern as the visit child types, but uses the isr package's
			// handle and addIsr.
			if (!vec.contains("IsrDto")) {
				IsrDtoHandle isrHandle = new IsrDtoHandle();
				IsrDto isrDto=new IsrDto();
				vec.addElement("IsrDto");
				isrHandle.fillAllDefault(isrDto,vec);
				dto.addIsr(isrDto);
				
			}
			
			
			if (!vec.contains("SepDto")) {
				SepDtoHandle SepHandle = new SepDtoHandle();
				SepDto SepDto=new SepDto();
				vec.addElement("SepDto");
				SepHandle.fillAllDefault(SepDto,vec);
				// Sep is set as a single reference rather than added to a collection.
				dto.setSep(SepDto);
			}
		
	}
	
}
