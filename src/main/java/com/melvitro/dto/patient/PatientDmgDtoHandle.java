/*
 * Maps a patient-demographics DTO to a table row whose column names carry the "PD" prefix, and
 * walks a graph of linked DTOs to insert, insert-or-update, update or delete each one. The
 * constructor defines the columns, the primary key and the foreign key to PatientDto, then
 * registers those keys in the shared DtoKeyHolder singleton. Each traversal method handles its own
 * row only while id 1 is still in dtoHandles, and removes that id once the row is handled. It then
 * recurses into the linked patient (id 0), insurance plans (id 2) and languages (id 3) through the
 * handle at the matching position of baseHandles, passing each branch a cloned id list. The insert
 * paths share a name-to-DTO map, so a child can take its foreign key from a parent saved earlier
 * in the same call.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle for PatientDmgDto rows; vecForeign, mapEquals, pKIndexes and the dto field used below are
 * inherited from DTOBaseHandle.
 */
public class PatientDmgDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns a fresh handle, so the constructor runs again: it re-checks mapEquals and
	 * re-registers the keys in DtoKeyHolder.
	 */
	public DTOBaseHandle getNewHandle() {
		return new PatientDmgDtoHandle();
	}

	// Create the static Fields
	public PatientDmgDtoHandle() {
		// Positions 0 to 28 are stored columns: position 0 is the primary key named by the int
		// array below, and position 1 is the foreign key to PatientDto.Pk. No definition uses
		// position 29. Positions 30 to 32 describe the linked patient and the two lists; their
		// extra numbers 0, 2 and 3 match the ids the traversal methods look up in dtoHandles,
		// while stored columns carry -1 there.
		super("PatientDmgDto", "com.melvitro.dto.patient", "PD", "****** Desc 111 ******",
			  1, new Object[] // creates static DTOFieldDef
		{
		new DTOFieldDef("Pk","PD_PK", "java.lang.String", "char", 32, 0, "", "" ,true      , "", "desc", "",true ,               1,"PD",-1,1,0,null),
		new DTOFieldDef("PatientPk","PD_PPK", "java.lang.String", "char", 32, 1, "", "" ,false      , "PatientDto.Pk", "desc", "",true ,               1,"PD",-1,1,4,null),
				new DTOFieldDef("EthnicGroup","PD_EG", "java.lang.String", "varchar", 16, 2, "", "10,2160," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("Occupation","PD_OP", "java.lang.String", "varchar", 16, 3, "", "10,2180," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("AdditionalPatientHistory","PD_PH", "java.lang.String", "varchar", 255, 4, "", "10,21b0," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientComments ","PD_PC", "java.lang.String", "varchar", 255, 5, "", "10,4000," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientsAge","PD_PAG", "java.lang.String", "varchar", 16, 6, "", "10,1010," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientsSize","PD_PS", "java.lang.String", "varchar", 16, 7, "", "10,1020," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientsWeight","PD_PW", "java.lang.String", "varchar", 16, 8, "", "10,1030," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("IssuerOfPatientID","PD_IOPID", "java.lang.String", "varchar", 64, 9, "", "10,21," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientsBirthName","PD_PBN", "java.lang.String", "varchar", 64, 10, "", "10,1005," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientsMothersBirthName","PD_PMPN", "java.lang.String", "varchar", 64, 11, "", "10,1060," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("MedicalRecordLocator","PD_MRL", "java.lang.String", "varchar", 64, 12, "", "10,1090," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientAddress","PD_PA", "java.lang.String", "varchar", 64, 13, "", "10,1040," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("MilitaryRank","PD_MR", "java.lang.String", "varchar", 64, 14, "", "10,1080," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("BranchOfService","PD_BOS", "java.lang.String", "varchar", 64, 15, "", "10,1081," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("CountryOfResidence","PD_COR", "java.lang.String", "varchar", 64, 16, "", "10,2150," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("RegionOfResidence","PD_ROR", "java.lang.String", "varchar", 64, 17, "", "10,2152," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("MobilePhone","PD_MPH", "java.lang.String", "varchar", 16, 18, "", "10,2154.0" ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("HomePhone","PD_HPH", "java.lang.String", "varchar", 16, 19, "", "10,2154.1" ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("CompanyPhone","PD_CPH", "java.lang.String", "varchar", 16, 20, "", "10,2154.2" ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientReligiousPreference","PD_PRP", "java.lang.String", "varchar", 64, 21, "", "10,21f0," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("MedicalAlerts","PD_MA", "java.lang.String", "varchar", 64, 22, "", "10,2000," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("ContrastAllergies","PD_CA", "java.lang.String", "varchar", 64, 23, "", "10,2110," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("SmokingStatus","PD_SS", "java.lang.String", "varchar", 16, 24, "", "10,21a0," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PregnancyStatus","PD_PYS", "java.lang.String", "varchar", 2, 25, "", "10,21c0," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("LastMenstrualDate","PD_LM", "java.util.Date", "Date", 0, 26, "", "10,21d0," ,false      , "", "desc", "", false ,               6,"PD",-1,1,0,null),
				new DTOFieldDef("SpecialNeeds","PD_SNE", "java.lang.String", "varchar", 64, 27, "", "38,50," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),
				new DTOFieldDef("PatientState","PD_PAS", "java.lang.String", "varchar", 64, 28, "", "38,500," ,false      , "", "desc", "", false ,               1,"PD",-1,1,0,null),

				new DTOFieldDef("Patient","", "com.melvitro.dto.patient.PatientDto", "", 0, 30, "", "" ,false      , "", "Ref to patient", "com.melvitro.dto.patient.PatientDto",				false,               7,"PD",0,1,3,null),

				new DTOFieldDef("InsurancePlans","", "java.util.ArrayList", "", 0, 31, "", "" ,false      , "",			    "ref to insuranceplan", "com.melvitro.dto.patient.InsurancePlanDto",			false,               8,"PD",2,1,3,null),
				new DTOFieldDef("Language","", "java.util.ArrayList", "", 0, 32, "", "" ,false      , "",			    "ref to languages", "com.melvitro.dto.patient.LanguageDto",			false,               8,"PD",3,1,3,null),
									
		}, new int[]
		{
		0
		} // creates primaryKey-Index
		);

	    // When mapEquals already holds this key the holder is skipped, which keeps a second copy
	    // of the patient link out of vecForeign; without the check a repeated construction sharing
	    // that map would make the insert paths resolve the same foreign key twice.
	    if ( mapEquals.containsKey("1PatientDto0") == false)
	    {
	    	// The insert paths read this holder back through getMyIndex, getParentIndex,
	    	// getDtoDictIndex and getDtoName when PatientPk is still null and has to be copied
	    	// from the parent.
	    	vecForeign.addElement( new ForeignHolder("PatientDto", 0, 1, 0));
	    	mapEquals.put("1PatientDto0", "");
	    }

		// Runs on every construction; initDtoKeyHolder itself does not check whether the keys are
		// already registered.
		initDtoKeyHolder();
	}




	 /**
	  * Registers this DTO's primary key and foreign key definitions with the DtoKeyHolder
	  * singleton; both repeat positions 0 and 1 of the constructor's list and must be kept in step
	  * with them.
	  */
	 public static void initDtoKeyHolder()
	 {
		 DtoKeyHolder.getInstance().addPrimary("PatientDmgDto", new DTOFieldDef("Pk","PD_PK", "java.lang.String", "char", 32, 0, "", "" ,true      , "", "desc", "",true ,               1,"PD",-1,1,0,null));
		 DtoKeyHolder.getInstance().addForeign("PatientDmgDto", new DTOFieldDef("PatientPk","PD_PPK", "java.lang.String", "char", 32, 1, "", "" ,false      , "PatientDto.Pk", "desc", "",true ,               1,"PD",-1,1,4,null));
		 // Parent keys are registered on demand: when nothing is yet stored under "PatientDto.Pk",
		 // PatientDtoHandle registers its own keys, so this foreign key has a parent entry to
		 // refer to.
		 if (DtoKeyHolder.getInstance().getMapParentForeign("PatientDto.Pk") == null) {PatientDtoHandle.initDtoKeyHolder();} // Par-Keys are not init yet
	 }


	 /**
	  * Deserialization hook: the key registry lives in the DtoKeyHolder singleton and not in this
	  * handle's fields, so a handle read from a stream re-registers the keys in the receiving
	  * process.
	  */
	 private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	   
	     initDtoKeyHolder();
	 }


	// fill the given DTO with default values
	public static void setDtoDefValues(PatientDmgDto dto) throws Exception {

					 // Sets every stored position from 0 to 28: a new GUID as primary key, null
					 // for PatientPk so the insert paths later copy it from the parent,
					 // placeholder text equal to each field's name, and the current time for the
					 // date field.
					 dto.setDtoValueFast(0,Utilities.generateGUID(new Object())); 				// PrimaryKey

					 dto.setDtoValueFast(1,null); 						// PatientPk

					 dto.setDtoValueFast(2,"ethnicGroup");
					 dto.setDtoValueFast(3,"occupation");
					 dto.setDtoValueFast(4,"additionalPatientHistory");
					 dto.setDtoValueFast(5,"patientComments "); 		// PatientComments
					 dto.setDtoValueFast(6,"patientsAge"); 		// PatientsAge
					 dto.setDtoValueFast(7,"patientsSize"); 		// PatientsSize
					 dto.setDtoValueFast(8,"patientsWeight"); 		// PatientsWeight
					 dto.setDtoValueFast(9,"issuerOfPatientID"); 		// IssuerOfPatientID
					 dto.setDtoValueFast(10,"patientsBirthName"); 		// PatientsBirthName
					 dto.setDtoValueFast(11,"patientsMothersBirthName"); 		// PatientsMothersBirthName
					 dto.setDtoValueFast(12,"medicalRecordLocator"); 		// MedicalRecordLocator
					 dto.setDtoValueFast(13,"patientAddress"); 		// PatientAddress
					 dto.setDtoValueFast(14,"militaryRank"); 		// MilitaryRank
					 dto.setDtoValueFast(15,"branchOfService"); 		// BranchOfService
					 dto.setDtoValueFast(16,"countryOfResidence"); 		// CountryOfResidence
					 dto.setDtoValueFast(17,"regionOfResidence"); 		// RegionOfResidence
					 dto.setDtoValueFast(18,"mobilePhone"); 		// MobilePhone
					 dto.setDtoValueFast(19,"homePhone"); 		// HomePhone
					 dto.setDtoValueFast(20,"companyPhone"); 		// CompanyPhone
					 dto.setDtoValueFast(21,"patientReligiousPreference"); 		// PatientReligiousPreference
					 dto.setDtoValueFast(22,"medicalAlerts"); 		// MedicalAlerts
					 dto.setDtoValueFast(23,"contrastAllergies"); 		// ContrastAllergies
					 dto.setDtoValueFast(24,"smokingStatus"); 		// SmokingStatus
					 // "pr" has two characters, matching the 2-character PregnancyStatus column;
					 // every other placeholder here also fits its column, e.g. "smokingStatus" is
					 // 13 characters in a varchar of 16.
					 dto.setDtoValueFast(25,"pr"); 		// PregnancyStatus
					 // new Date() takes the moment the defaults are set, not a fixed value.
					 dto.setDtoValueFast(26,new Date()); 		// LastMenstrualDate
					 dto.setDtoValueFast(27,"specialNeeds"); 		// SpecialNeeds
					 dto.setDtoValueFast(28,"patientState"); 		// patientState
		}


		// return a DefaultDto for the DtoHandle
		public DtoBase getNewDto() throws Exception {
			// Stores the new DTO in the inherited dto field as well as returning it, so each call
			// replaces the handle's current DTO.
			dto = new PatientDmgDto();
			return dto;
		}

		public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
		 {
			// Entry point for a fresh insert: the recursion starts with an empty parent map, so
			// foreign keys can only come from DTOs saved during this one call or from the DTO's
			// own parent reference.
			return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
		 }

		public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
		{
			// Same as insert, but each reached DTO is inserted or updated depending on its primary
			// key values.
			return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
		}


	 @Override
	 public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	 {
		 // The cast throws ClassCastException if a DTO of another type is passed to this handle.
		 PatientDmgDto dto           = (PatientDmgDto) dtoB;
	     int           modified      = 0;

	     // Check only my own dto -> if it there... else skip
	     if (dtoHandles.contains(1)) {

	    	 // Any null primary key gets a new GUID before the row is written, so both the INSERT
	    	 // and any child that later finds this DTO in the map see a key; keys already set are
	    	 // kept.
	    	 for (int i = 0; i < pKIndexes.length; i++) {
	    		 if (dto.getDtoValue(pKIndexes[i]) == null) {
	    			 dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
	    			 dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
	    		 }
	    	 }

	    	 // And my foreign
	    	 for (int i = 0; i < vecForeign.size(); i++) {
	    		 // For each foreign link still null, the parent is looked up by DTO name in the
	    		 // shared map first, then through the DTO's own parent reference; a missing parent
	    		 // or a parent with a null key throws before any SQL for this row runs.
	    		 ForeignHolder foreignHolder = vecForeign.elementAt(i);
	    		 if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
	    			 dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
	    			 dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
	    			 DtoBase parent = map.get(foreignHolder.getDtoName());
	    			 // If ParDto dont exists in map -> try to read it from DTO directly.
	    			 // We need this for DTO's without foreignkey( joined)
	    			 if (parent == null) {
	    				 dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
	    				 // The holder's dictionary position selects the parent reference, which
	    				 // covers a parent that is linked to this DTO but was not saved into the
	    				 // map during this call.
	    				 parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
	    			 }
	    			 if (parent == null) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "); }

	    			 // The parent's key is read straight from its values array at the holder's
	    			 // parent position.
	    			 Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
	    			 if (objForeign == null) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"); }

	    			 dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
	    		 }
	    	 }

	    	 // Clears all per-field modified flags before the insert, so the stored DTO starts
	    	 // with no pending changes.
	    	 dto.setAllModifiedFields(false); 
	    	 // Published before the children run, so a child whose foreign key points here can
	    	 // take the key just set; the map keeps one DTO per name, so a later save under the
	    	 // same name replaces this entry.
	    	 map.put("PatientDmgDto", dto); // <- write to refMap
	    	 PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
	    	 modified += dbconn.executeInsertUpdate(sql);
	    	 // Removing id 1 stops nested calls, which work on clones of this list, from writing
	    	 // this row again.
	    	 dtoHandles.remove(1); // we read our line... so no search anymore
	     }

	     // Insert ReferenceTo DTO's and register this handle for the next level ( we want to use the DtoHandle of the corresponding DTO)
	     if(dto.getPatient() != null ) { // and dtoHandles.contains(0)
			// The patient is written only when the reference is set and id 0 is still listed;
			// baseHandles is indexed by the position of the id in dtoHandles, so the two must stay
			// parallel.
			if (dtoHandles.contains(0))
			{  
			// cloneMe gives the branch its own list, so ids removed deep inside it do not hide
			// DTOs from the sibling branches that follow.
			modified += baseHandles[dtoHandles.indexOf(0)]._insert(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
			}
	    	}

	     
 


		 // Insert References form DtoArrays and register this handle for the next level ( we want to use the DtoHandle of the corresponding DTO)
		    if ( dtoHandles.contains(2) ) {
		      // Each plan goes through the handle registered for id 2 with a fresh clone, so
		      // removals inside one plan's subtree do not affect the next plan; an empty list adds
		      // nothing.
		      Iterator insurancePlansIt = dto.getInsurancePlans().iterator();

		      while(insurancePlansIt.hasNext()) {
		    	  InsurancePlanDto obj = (InsurancePlanDto) insurancePlansIt.next();
		    	  // The cast expects the list to hold only InsurancePlanDto objects; any other
		    	  // element throws ClassCastException.
		    	  modified += baseHandles[dtoHandles.indexOf(2)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		      }
		    }

		    // Insert References form DtoArrays and register this handle for the next level ( we want to use the DtoHandle of the corresponding DTO)
		    if ( dtoHandles.contains(3) ) {
		      Iterator languageIt = dto.getLanguage().iterator();

		      while(languageIt.hasNext()) {
		    	  LanguageDto obj = (LanguageDto) languageIt.next();
		    	  // Languages follow the same pattern through the handle registered for id 3.
		    	  modified += baseHandles[dtoHandles.indexOf(3)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		      }
		    }

		 // The result is the sum over this row and all nested calls; for example, if each
		 // executeInsertUpdate returns 1, this row plus two plans that each write only their own
		 // row gives 3.
		 return modified;
	 }


	 @Override
	 public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	 {
		 PatientDmgDto dto           = (PatientDmgDto) dtoB;
		 int           modified      = 0;
	     // Check only my own dto -> if it there... else skip
	     if (dtoHandles.contains(1)) {

		 	 // Check Keys are NotNull -> update else insert !
	    	 boolean isUpdate = true;
		     // A null key gets a new GUID, and a PreferedInsertPkValue is replaced by the value
		     // from its getPkFor; either case turns the row into an insert. For example, Pk "A1"
		     // keeps the update path, while a null Pk becomes a GUID and the row is inserted.
		     for (int i = 0; i < pKIndexes.length; i++) {
		    	 Object pkObj = dto.getDtoValue(pKIndexes[i]);
		    	 if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
		    		 if (pkObj == null) {
		    			 dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
		    			 dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
		    		 } else {
		    			 dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
	    				 dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor()); // insert - > and set the pkValue
		    		 }
		    	 // A single generated or preferred key is enough to switch the whole row to an
		    	 // INSERT.
		    	 isUpdate     = false;
		    	 }
		     }

		     // And my foreign
		     for (int i = 0; i < vecForeign.size(); i++) {
		    	 ForeignHolder foreignHolder = vecForeign.elementAt(i);
		    	 // The same foreign-key resolution as in _insert runs for both inserts and
		    	 // updates, so an update can also fill a null PatientPk from the parent.
		    	 if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
		    		 dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
		    		 dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
		    		 DtoBase parent = map.get(foreignHolder.getDtoName());
		    		 // If ParDto dont exists in map -> try to read it from DTO directly.
		    		 // We need this for DTO's without foreignkey( joined)
		    		 if (parent == null) {
		    			 dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
		    			 parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
		    		 }
		    		 if (parent == null) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "); }

		    		 Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
		    		 if (objForeign == null) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"); }
	
		    		 dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
		    	 }
		     }

	    	 // Published before the insert/update choice, so children can find this DTO even when
	    	 // no SQL runs for it.
	    	 map.put("PatientDmgDto", dto); // <- write to refMap

	    	 if (isUpdate)
	    	 {
	    		 // An update is built only when the keys are non-null and the DTO reports a
	    		 // change, and it is given the modified-field flags; otherwise nothing is written
	    		 // for this row, but the id is still removed and the linked DTOs are still
	    		 // visited.
	    		 if(areKeysNotNull(dto.getValues(), "PatientDmgDto") && dto.isDtoModified())
	    		 {	    		 
				    	PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),  dto.getAllModifiedFields());
				    	modified += dbconn.executeInsertUpdate(sql);
				    	dtoHandles.remove(1); // we read our line... so no search anymore
	    		 }
	    		 else
	    		 {
	    			 dbconn.stl().trace("No PatientDmgDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
		     	 	 dtoHandles.remove(1); // we read our line... so no search anymore
	    		 }
		     

	    	 }
	    	 else
	    	 {
			     // The insert branch clears the modified flags first, just as _insert does.
			     dto.setAllModifiedFields(false); 
				 PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			     modified += dbconn.executeInsertUpdate(sql);
			     dtoHandles.remove(1); // we read our line... so no search anymore
	    	 }
	     }
	     
		    

		               // Insert ReferenceTo DTO's and register this handle for the next level ( we want to use the DtoHandle of the corresponding DTO)
		    if ( (dto.getPatient() != null) && (dtoHandles.contains(0)) ) {
		      // The patient is saved with the same insert-or-update rule through the handle
		      // registered for id 0, with its own clone of the id list.
		      modified += baseHandles[dtoHandles.indexOf(0)]._insertOrUpdate(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
		    	}
		              

	    
		    if ( dtoHandles.contains(2) ) {
		      Iterator insurancePlansIt = dto.getInsurancePlans().iterator();

		      while(insurancePlansIt.hasNext()) {
		    	  InsurancePlanDto obj = (InsurancePlanDto) insurancePlansIt.next();
		          // Each insurance plan decides insert or update by its own keys, independently of
		          // this row's choice.
		          modified += baseHandles[dtoHandles.indexOf(2)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		      }
		    }
		    
		    if ( dtoHandles.contains(3) ) {
		      Iterator languageIt = dto.getLanguage().iterator();

		      while(languageIt.hasNext()) {
		    	  LanguageDto obj = (LanguageDto) languageIt.next();
		          // Languages follow the same per-item rule through the handle for id 3.
		          modified += baseHandles[dtoHandles.indexOf(3)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		      }
		    }
		    

		 return modified;
	 }
	
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	 {
		 PatientDmgDto dto           = (PatientDmgDto) dtoB;
		 int           modified      = 0;
	     // Check only my own dto -> if it there... else skip
	     if (dtoHandles.contains(1)) {

	    	 dbconn.stl().debug("Start SQL-updateWithPk at:PatientDmgDto");
	    	 // This path never generates keys or resolves foreign keys; a row with a null primary
	    	 // key or no changes is skipped, yet id 1 is still removed in both cases.
	    	 if(arePrimaryKeysNotNull(dto.getValues(), "PatientDmgDto") && dto.isDtoModified()) {
		    	 PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),  dto.getAllModifiedFields());
	                modified += dbconn.executeInsertUpdate(sql);
	                dtoHandles.remove(1); // we read our line... so no search anymore
	         } else {
	      		dbconn.stl().debug("No PatientDmgDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
		     	dtoHandles.remove(1); // we read our line... so no search anymore
	            }
	     }

	    	if ( (dto.getPatient() != null) && (dtoHandles.contains(0)) ) {
		      // Linked DTOs are updated in the order patient, insurance plans, languages, each
		      // with its own clone of the id list.
		      modified += baseHandles[dtoHandles.indexOf(0)].updateWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
		    	}
		              
	    
		    if ( dtoHandles.contains(2) ) {
		      Iterator insurancePlansIt = dto.getInsurancePlans().iterator();

		      while(insurancePlansIt.hasNext()) {
		    	  InsurancePlanDto obj = (InsurancePlanDto) insurancePlansIt.next();
		          modified += baseHandles[dtoHandles.indexOf(2)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		      }
		    }
		    
		    if ( dtoHandles.contains(3) ) {
		      Iterator languageIt = dto.getLanguage().iterator();

		      while(languageIt.hasNext()) {
		    	  LanguageDto obj = (LanguageDto) languageIt.next();
		          modified += baseHandles[dtoHandles.indexOf(3)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		      }
		    }
		    

		 return modified;
	 }

	 @Override
	 public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	 {
		 PatientDmgDto dto           = (PatientDmgDto) dtoB;
		 int modified      = 0;
	     // Check only my own dto -> if it there... else skip
	     if (dtoHandles.contains(1)) {

	    	 dbconn.stl().debug("Start SQL-deleteWithPk at:PatientDmgDto");
	    	 // A null primary key skips the DELETE, so no statement is built without a key; either
	    	 // way id 1 is removed.
	    	 if(arePrimaryKeysNotNull(dto.getValues(), "PatientDmgDto") == false) {
	    		 dbconn.stl().debug("No PatientDmgDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
		    	 dtoHandles.remove(1); // we read our line... so no search anymore
	 		} else { // You can't delete if one of the PK's are null
	 		PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
	                modified += dbconn.executeInsertUpdate(sql);
	                dtoHandles.remove(1); // we read our line... so no search anymore
	            }
	     }

		    if ( (dto.getPatient() != null) && (dtoHandles.contains(0)) ) {
		      // Linked DTOs are deleted after this row, in the order patient, insurance plans,
		      // languages, each through its own handle.
		      modified += baseHandles[dtoHandles.indexOf(0)].deleteWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
		  }
		   
		    if ( dtoHandles.contains(2) ) {
		      Iterator insurancePlansIt = dto.getInsurancePlans().iterator();

		      while(insurancePlansIt.hasNext()) {
		    	  InsurancePlanDto obj = (InsurancePlanDto) insurancePlansIt.next();
		          modified += baseHandles[dtoHandles.indexOf(2)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		      }
		    }
		    
		    if ( dtoHandles.contains(3) ) {
		      Iterator languageIt = dto.getLanguage().iterator();

		      while(languageIt.hasNext()) {
		    	  LanguageDto obj = (LanguageDto) languageIt.next();
		          modified += baseHandles[dtoHandles.indexOf(3)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		      }
		    }

		 return modified;
	 }

	// fills this DTO and its not yet visited referenced DTO's with default values

        public void fillAllDefault(PatientDmgDto dto, Vector<String> vec) throws Exception{
		// Fills this DTO's own stored positions first, then records its name as visited.
		setDtoDefValues(dto);

                vec.add("PatientDmgDto");


                // vec is the visited set: each related type is added before its handle recurses,
                // so a type that links back to one already visited finds its name and the
                // recursion stops.
                if(vec.contains("PatientDto") == false) {
                   PatientDtoHandle PatientHandle = new PatientDtoHandle();
                   PatientDto PatientDto = new PatientDto();
                   vec.addElement("PatientDto");
                   PatientHandle.fillAllDefault(PatientDto,vec);
                   dto.setPatient(PatientDto);
		}


                // Only one default plan is attached, and only when InsurancePlanDto has not been
                // visited earlier in the walk.
                if(vec.contains("InsurancePlanDto") == false) {
                   InsurancePlanDtoHandle InsurancePlansHandle = new InsurancePlanDtoHandle();
                   InsurancePlanDto InsurancePlansDto = new InsurancePlanDto();
                   vec.addElement("InsurancePlanDto");
                   InsurancePlansHandle.fillAllDefault(InsurancePlansDto,vec);
                   dto.addInsurancePlan(InsurancePlansDto);
		}


                // Likewise a single default language is attached only when LanguageDto is not yet
                // in vec.
                if(vec.contains("LanguageDto") == false) {
                   LanguageDtoHandle LanguageHandle = new LanguageDtoHandle();
                   LanguageDto LanguageDto = new LanguageDto();
                   vec.addElement("LanguageDto");
                   LanguageHandle.fillAllDefault(LanguageDto,vec);
                   dto.addLanguage(LanguageDto);
		}
	}
}
