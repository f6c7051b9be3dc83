/*
 * Describes the series record to the DTOBaseHandle machinery and walks a series object graph to
 * write it to the database. The constructor gives the base handle a table of column definitions
 * and relation entries for an instance list, a study and equipment parent, and four further child
 * lists, then registers the keys in the DtoKeyHolder singleton. The insert, insert-or-update,
 * update and delete methods each act on the series row only while id 11 is still in dtoHandles,
 * remove 11, then recurse into related objects through baseHandles, handing each call its own
 * clone of the list. A map keyed by DTO type name carries objects already written so later rows
 * can copy foreign key values from them. fillAllDefault builds a sample graph filled with
 * placeholder values.
 */
package com.melvitro.dto.series;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.equipment.EquipmentDto;
import com.melvitro.dto.equipment.EquipmentDtoHandle;
import com.melvitro.dto.filelocation.FileLocationDto;
import com.melvitro.dto.filelocation.FileLocationDtoHandle;
import com.melvitro.dto.instance.InstanceDto;
import com.melvitro.dto.instance.InstanceDtoHandle;
import com.melvitro.dto.study.StudyDto;
import com.melvitro.dto.study.StudyDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle registered under id 11, the id every persistence method below tests for in dtoHandles
 * before touching the series row itself.
 */
public class SeriesDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	/**
	 * Hands out a new handle rather than this one, so each caller gets its own instance, and each
	 * construction runs the key registration again.
	 */
	@Override
	public DTOBaseHandle getNewHandle() {
		return new SeriesDtoHandle();
	}

	public SeriesDtoHandle() {
		// Positions 0 to 20 are the stored columns and match the slot numbers used by
		// setDtoValueFast in setDtoDefValues. Positions 21 to 28 have an empty column name and
		// describe relations instead: lists for children and single objects for parents. The
		// instances entry nests a definition that points back to SeriesDto with 11, the reverse
		// side of the same link. The closing array holds 0, the slot of Pk, and the key-generation
		// loops read the primary key slots from that array.
		super(
				"SeriesDto",
				"com.melvitro.dto.series",
				"SE",
				"****** Desc 111 ******",
				11,
				new Object[] {
			    new DTOFieldDef("Pk", "SE_PK", "java.lang.String", "char", 32, 0, "", "", true,
                    "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("studyPk", "SE_STP", "java.lang.String", "char", 32, 1, "", "", false,
                    "StudyDto.Pk", "desc", "", true, 1, "SE", -1, 1, 4, null),
                new DTOFieldDef("modality", "SE_MO", "java.lang.String", "varchar", 128, 2, "", "8,60,", false,
                    "", "desc", "", true, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("seriesNumber", "SE_SN", "java.lang.Integer", "Integer", 0, 3, "", "20,11,", false,
                    "", "desc", "", false, 2, "SE", -1, 1, 0, null),
                new DTOFieldDef("seriesUID", "SE_SA", "java.lang.String", "varchar", 128, 4, "", "20,0e,", false,
                    "", "desc", "", true, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("numberOfSeriesRelatedInstances", "SE_SB", "java.lang.Integer", "Integer", 0, 5, "",
                    "20,1209,", false, "", "desc", "", false, 2, "SE", -1, 1, 0, null),
                new DTOFieldDef("performedProcedureStepID", "SE_SC", "java.lang.String", "varchar", 128, 6, "",
                    "40,253,", false, "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("performedProcedureStepStartDateTime", "SE_SF", "java.util.Date", "Date", 0, 7, "",
                    "40,244,", false, "", "desc", "", false, 6, "SE", -1, 1, 0, null),
                new DTOFieldDef("laterality", "SE_SH", "java.lang.String", "varchar", 128, 8, "", "20,60,", false,
                    "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("seriesDateTime", "SE_SI", "java.util.Date", "Date", 0, 9, "", "8,21-8,31,",
                    false, "", "desc", "", false, 6, "SE", -1, 1, 0, null),
                new DTOFieldDef("protocolName", "SE_SL", "java.lang.String", "varchar", 64, 10, "", "18,1030,",
                    false, "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("seriesDescription", "SE_SM", "java.lang.String", "varchar", 512, 11, "",
                    "8,103e,", false, "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("bodyPartExamined", "SE_SO", "java.lang.String", "varchar", 64, 12, "", "18,15,",
                    false, "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("patientPosition", "SE_SP", "java.lang.String", "varchar", 128, 13, "",
                    "18,5100,", false, "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("smallestPixelValueInSeries", "SE_SQ", "java.lang.Integer", "Integer", 0, 14,
                    "", "28,108,", false, "", "desc", "", false, 2, "SE", -1, 1, 0, null),
                new DTOFieldDef("largestPixelValueInSeries", "SE_SR", "java.lang.Integer", "Integer", 0, 15,
                    "", "28,109,", false, "", "desc", "", false, 2, "SE", -1, 1, 0, null),
                new DTOFieldDef("performedProcedureStepDescription", "SE_SS", "java.lang.String", "varchar", 255,
                    16, "", "40,254,", false, "", "desc", "", false, 1, "SE", -1, 1, 0,
                    null),
                new DTOFieldDef("commentsOnThePerformedProcedureStep", "SE_ST", "java.lang.String", "varchar",
                    255, 17, "", "40,280,", false, "", "desc", "", false, 1, "SE", -1, 1, 0,
                    null),
                new DTOFieldDef("userComment1", "SE_SCAA", "java.lang.String", "varchar", 128, 18, "", "", false,
                    "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("userComment2", "SE_SCX", "java.lang.String", "varchar", 128, 19, "", "", false,
			    "", "desc", "", false, 1, "SE", -1, 1, 0, null),
                new DTOFieldDef("StoreDateTime", "SE_SDT", "java.util.Date", "Date", 0, 20, "", "", false, "",
                    "desc", "", true, 6, "SE", -1, 1, 0, null),
				
                // children
				new DTOFieldDef("instances", "", "java.util.ArrayList", "", 0, 21,"", "", false, "", "desc",
						"com.melvitro.dto.instance.InstanceDto", false, 8, "SE",	19, 1, 3, new DTOFieldDef("Series", "", "com.melvitro.dto.series.SeriesDto", "", 0, 29,
				"", "", false, "", "desc", "com.melvitro.dto.series.SeriesDto", false, 7, "I0",
				11, 1, 3, null)),

				// parents
				new DTOFieldDef("study", "", "com.melvitro.dto.study.StudyDto", "", 0, 22,
						"", "", false, "", "desc", "com.melvitro.dto.study.StudyDto", false, 7,
						"SE", 4, 1, 3, null),
				new DTOFieldDef("equipment", "", "com.melvitro.dto.equipment.EquipmentDto", "", 0, 23,
						"", "", false, "", "desc", "com.melvitro.dto.equipment.EquipmentDto", false, 7,
						"SE", 17, 1, 3, null),
								

				// children
				new DTOFieldDef("fileLocations", "", "java.util.ArrayList", "", 0, 24,
						"", "", false, "", "desc", "com.melvitro.dto.filelocation.FileLocationDto", false, 8,
						"SE", 18, 1, 3, null), 
				new DTOFieldDef("SeriesRequestAttribute", "", "java.util.ArrayList", "", 0, 25,
						"", "", false, "", "desc", "com.melvitro.dto.series.SeriesRequestAttributeDto", false, 8,
						"SE", 15, 1, 3, null), 
				new DTOFieldDef("SeriesPerformedProt", "", "java.util.ArrayList", "", 0, 26,
						"", "", false, "", "desc", "com.melvitro.dto.series.SeriesPerformedProtDto", false, 8,
						"SE", 14, 1, 3, null), 
				new DTOFieldDef("PerformedProcedureStepSeq", "", "java.util.ArrayList", "", 0, 27,
						"", "", false, "", "desc", "com.melvitro.dto.series.PerformedProcedureStepSeqDto", false, 8,
						"SE", 12, 1, 3, null), 
				new DTOFieldDef("SeriesPhysicians", "", "java.util.ArrayList", "", 0, 28,
						"", "", false, "", "desc", "com.melvitro.dto.series.SeriesPhysicianDto", false, 8,
						"SE", 16, 1, 3, null)
				}, 
											
						        new int[] {0});
		
		// The mapEquals key guards vecForeign so the StudyDto foreign holder is added only when
		// the key is absent, not again if mapEquals already holds it. This holder drives the
		// foreign key lookup in _insert and _insertOrUpdate.
		if (!mapEquals.containsKey("1StudyDto0")) {
			vecForeign
					.addElement(new ForeignHolder("StudyDto", 0, 1, 4));
			mapEquals.put("1StudyDto0", "");
		}
		// Registered on every construction. The registry lookups it performs are keyed by name, so
		// a second run meets the already registered entries.
		initDtoKeyHolder();
	}

	/**
	 * Publishes the Pk column as primary key and studyPk as a foreign key of SeriesDto in the
	 * DtoKeyHolder singleton. Both definitions repeat the arguments of positions 0 and 1 in the
	 * constructor, so a change to either column has to be made in both places.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary(
				"SeriesDto",
				new DTOFieldDef("Pk", "SE_PK", "java.lang.String", "char", 32, 0,
						"", "", true, "", "desc", "", false, 1, "SE", -1,
						1, 0, null));
		// The tenth argument, StudyDto.Pk, names the parent column this foreign key refers to. The
		// same string is used as the lookup key just below.
		DtoKeyHolder.getInstance().addForeign("SeriesDto",
				new DTOFieldDef("studyPk", "SE_STP", "java.lang.String",
						"char", 32, 1, "", "", false, "StudyDto.Pk", "desc",
						"", true, 1, "SE", -1, 1,
						4, null));
		// Makes sure the parent side of the StudyDto.Pk reference is present in the registry. The
		// null check skips the call once the registry already returns a mapping for that key.
		if (DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null ) {
			StudyDtoHandle.initDtoKeyHolder();
		}
	}
	
	/**
	 * Java serialization calls this while reading a handle. Static singleton state is not part of
	 * a serialized object, so the key registration is run again here, and a handle read in a new
	 * JVM finds its keys registered.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
	ClassNotFoundException {
		initDtoKeyHolder();
	}

/**
 * Fills all 21 column slots with placeholder values; fillAllDefault uses it to build sample
 * graphs. Slots not listed here keep whatever value the DTO already had.
 */
public static void setDtoDefValues(SeriesDto dto) throws Exception {
		// The primary key slot gets a fresh GUID, so each call yields a distinct key even for
		// otherwise identical sample objects.
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
	    // The study foreign key is left null on purpose. _insert and _insertOrUpdate treat a null
	    // foreign slot as a request to copy the key from the parent study.
	    dto.setDtoValueFast(1, null);
        // String columns receive their own field name as a placeholder. For example, slot 2 holds
        // the text modality, which fits within the 128 length declared for that column.
        dto.setDtoValueFast(2, "modality");
        dto.setDtoValueFast(3, new Integer(0));
        dto.setDtoValueFast(4, "seriesUID");
        dto.setDtoValueFast(5, new Integer(0));
        dto.setDtoValueFast(6, "performedProcedureStepID");
        // Date slots get the current time at the moment of the call, so the three dates set here
        // may differ by a few milliseconds.
        dto.setDtoValueFast(7, new Date());
        dto.setDtoValueFast(8, "laterality");
        dto.setDtoValueFast(9, new Date());
        dto.setDtoValueFast(10, "protocolName");
        dto.setDtoValueFast(11, "seriesDescription");
        dto.setDtoValueFast(12, "bodyPartExamined");
        dto.setDtoValueFast(13, "patientPosition");
        dto.setDtoValueFast(14, new Integer(0));
        dto.setDtoValueFast(15, new Integer(0));
        dto.setDtoValueFast(16, "performedProcedureStepDescription");
        dto.setDtoValueFast(17, "commentsOnThePerformedProcedureStep");
        dto.setDtoValueFast(18, "userComment1");
        dto.setDtoValueFast(19, "userComment2");
        dto.setDtoValueFast(20, new Date());
	}

	/**
	 * Stores the new object in the inherited dto field as well as returning it, so that field
	 * always holds the most recently created SeriesDto.
	 */
	@Override
	public DtoBase getNewDto() throws Exception {
		dto = new SeriesDto();
		return dto;
	}

    /**
     * Public entry point for inserts. It starts the recursion with an empty map, so a call never
     * sees objects written by an earlier call.
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * Same as insert, but each object in the graph may be updated instead of inserted. The fresh
	 * map likewise limits key sharing to this one run.
	 */
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}
	
	/**
	 * Writes the series row, then recurses through instances, parents and the other child lists.
	 * The shared map lets a row copy its foreign key from an object written earlier in the same
	 * run. The return value is the sum of what executeInsertUpdate reported for this row and for
	 * every nested call.
	 */
	@Override
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		
		SeriesDto dto = (SeriesDto) dtoB;
		
		int modified = 0;

	    // Only the first visit to a series within a branch writes the row. Id 11 is removed below,
	    // and every nested call gets a clone made after that removal.
	    if (dtoHandles.contains(11)) {
	 	 PreparedStatement sql;
			 // check if all primaries are set, if not generate a default value.
	         for (int i=0; i<pKIndexes.length;i++) {
	        	 // With the constructor's key array this checks only slot 0. A null key gets a new
	        	 // GUID here, while a key that is already set is kept and inserted as is.
	        	 if ( dto.getDtoValue(pKIndexes[i]) == null ) {
	 				dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
	 		        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
	        	 }
	         }


	         // check if all Foreigns are set, if not search right value from the references or its parent.
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				// Only empty foreign slots are filled. A value the caller set already is written
				// unchanged, even if it disagrees with the parent object.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
 				dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for"
							+ " (DTO.index >" + foreignHolder.getMyIndex()+ ")");

					dbconn.stl().debug("Try to get ForeignKey from refMap: >"
							+ foreignHolder.getDtoName() + " with index >"
							+ foreignHolder.getParentIndex());

					// Objects written earlier in this run take priority. The map holds one object
					// per type name, so the most recently written StudyDto is the one used.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"
								+ foreignHolder.getDtoName()
								+ " with index >"+ foreignHolder.getParentIndex()
								+ " try to get it from ParentDTO ...");
						// Falls back to the parent object held by the series itself, looked up by
						// the holder's dictionary index.
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					// With no parent in either place the insert fails before any SQL for this row
					// is built.
					if (parent == null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");

					// Copies the parent's key value straight from its value array. The parent must
					// already carry that key, because parents are only written later in this
					// method, after the series row.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) {
						throw new Exception("ParentDTO ("+ foreignHolder.getDtoName()
								+ ") found but PrimaryKey (index:"
								+ foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
	         
             // Clears the change flags before the insert. After the row is written the object
             // matches the stored row, and a later update through createUpdateSql sends only
             // fields changed after this point.
             dto.setAllModifiedFields(false);
			// Put into the map before any child is visited, so instances and other children can
			// copy the series key from it. A second series written in the same run replaces this
			// entry.
			map.put("SeriesDto", dto);
			sql = createInsertSql(dbconn, dto.getValues(), getFields());
			// Builds the insert from every column definition and adds the count reported by
			// executeInsertUpdate. Id 11 is then removed from dtoHandles so no nested call writes
			// this series again.
			modified += dbconn.executeInsertUpdate(sql);
			
			// delete the handle from the insert Vector
			dtoHandles.remove(11);
			
    	  // call _insert on all children with PARENT_LINK_ID = 11
		}
	    if (dtoHandles.contains(19)) {
		// Instances are visited before the parents. Each one gets a clone of dtoHandles taken now,
		// without 11, so a child that follows its link back to the series skips the row, and
		// removals made in one child's branch do not affect its siblings.
		Iterator instancesIt = dto.getInstances().iterator();
	        while (instancesIt.hasNext()) {
			InstanceDto obj = (InstanceDto)instancesIt.next(); 
			        // The handle for each related type is found at the position that
			        // dtoHandles.indexOf returns for its id, here 19.
			        modified +=  baseHandles[dtoHandles.indexOf(19)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
				}
			}
			
        // call insert on all parents except my own PARENT_LINK_ID
		
				if (dto.getStudy() != null && dtoHandles.contains(4)) {
				// Parents are written after the series row and its instances. A null study or
				// equipment, or an id missing from dtoHandles, skips that parent without error.
				modified +=  baseHandles[dtoHandles.indexOf(4)]._insert(dbconn, dto.getStudy(), dtoHandles.cloneMe(), baseHandles, map);
			}
				if (dto.getEquipment() != null && dtoHandles.contains(17)) {
				modified +=  baseHandles[dtoHandles.indexOf(17)]._insert(dbconn, dto.getEquipment(), dtoHandles.cloneMe(), baseHandles, map);
			}
     
		// call insert on all children with PARENT_LINK_ID != 11
	    if (dtoHandles.contains(18)) {
		// The remaining child lists follow in the order 18, 15, 14, 12, 16. An empty list adds
		// nothing, and each element is passed to its handle's own _insert.
		Iterator fileLocationsIt = dto.getFileLocations().iterator();
	        while (fileLocationsIt.hasNext()) {
			FileLocationDto obj = (FileLocationDto)fileLocationsIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(18)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
				}
			}
	    if (dtoHandles.contains(15)) {
		Iterator SeriesRequestAttributeIt = dto.getSeriesRequestAttribute().iterator();
	        while (SeriesRequestAttributeIt.hasNext()) {
			SeriesRequestAttributeDto obj = (SeriesRequestAttributeDto)SeriesRequestAttributeIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(15)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
				}
			}
	    if (dtoHandles.contains(14)) {
		Iterator SeriesPerformedProtIt = dto.getSeriesPerformedProt().iterator();
	        while (SeriesPerformedProtIt.hasNext()) {
			SeriesPerformedProtDto obj = (SeriesPerformedProtDto)SeriesPerformedProtIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(14)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
				}
			}
	    if (dtoHandles.contains(12)) {
		Iterator PerformedProcedureStepSeqIt = dto.getPerformedProcedureStepSeq().iterator();
	        while (PerformedProcedureStepSeqIt.hasNext()) {
			PerformedProcedureStepSeqDto obj = (PerformedProcedureStepSeqDto)PerformedProcedureStepSeqIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(12)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
	}
			}
	    if (dtoHandles.contains(16)) {
		Iterator SeriesPhysiciansIt = dto.getSeriesPhysicians().iterator();
	        while (SeriesPhysiciansIt.hasNext()) {
			SeriesPhysicianDto obj = (SeriesPhysicianDto)SeriesPhysiciansIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(16)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
	}
	}
			// The total counts the series row, if it was written, and everything the nested calls
			// wrote.
			return modified;
		}
	
	/**
	 * Like _insert, but the key check decides per object between INSERT and UPDATE. A row whose
	 * keys were all set by the caller is treated as existing and updated.
	 */
	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		
		SeriesDto dto = (SeriesDto) dtoB;
		
		int modified = 0;

	    if (dtoHandles.contains(11)) {
		 PreparedStatement sql;
		 // check if all primaries are set, if not generate a default value.
         boolean isUpdate = true;
	     // isUpdate starts true and becomes false as soon as any primary key slot is null or holds
	     // a PreferedInsertPkValue.
	     for (int i=0; i<pKIndexes.length;i++) {
	        	 Object pkObj = dto.getDtoValue(pKIndexes[i]);
 	        	 // A PreferedInsertPkValue marks a key the caller wants to supply for a new row,
 	        	 // as opposed to a key of an existing row.
 	        	 if ( pkObj == null || pkObj instanceof PreferedInsertPkValue ) {
 	        		 if ( pkObj == null ) {
 	        			 dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
 	        			 dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
 	        		 }
 	        		 else {
 	        			dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
 	        			// Swaps the marker for the value returned by getPkFor, so the SQL gets a
 	        			// real key and not the wrapper object.
 	        			dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
 	        		 }
					// Example: a series with a null Pk gets a GUID and is inserted. A series whose
					// Pk holds a marker gets getPkFor() and is also inserted. Only a series with a
					// plain key value reaches the update branch.
					isUpdate = false;
 	        	 }
	    }

	         // check if all Foreigns are set, if not search right value from the references or its parent.
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
 				dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for"
							+ " (DTO.index >" + foreignHolder.getMyIndex()
							+ ")");

					dbconn.stl().debug("Try to get ForeignKey from refMap: >"
							+ foreignHolder.getDtoName() + " with index >"
							+ foreignHolder.getParentIndex());

					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"
								+ foreignHolder.getDtoName()
								+ " with index >"
								+ foreignHolder.getParentIndex()
								+ " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");

					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) {
						throw new Exception("ParentDTO ("+ foreignHolder.getDtoName()
								+ ") found but PrimaryKey (index:"
								+ foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
	         
			// Put into the map before the write decision, so children can copy the key even when
			// the update below is skipped.
			map.put("SeriesDto", dto);

             if (isUpdate) {
                 // The update runs only when the keys checked by areKeysNotNull are set and at
                 // least one field is marked modified. For example, a loaded series that nobody
                 // changed sends no SQL, but the recursion into related objects still runs.
                 if ( areKeysNotNull(dto.getValues(), "SeriesDto") && dto.isDtoModified() ) {
      			// The update is built from the modified-field flags, so only changed columns are
      			// written.
      			sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
			modified += dbconn.executeInsertUpdate(sql);
			
			// delete the handle from the insert Vector
			dtoHandles.remove(11);
                 } else {
                	 // Skipping still removes id 11, so nested calls do not visit this row again.
                	 dbconn.stl().trace("No SeriesDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");	    
         			 // delete the handle from the insert Vector
         			dtoHandles.remove(11);
                 }
             } else {
                 // The insert path clears the change flags first, as _insert does, then writes
                 // every column.
                 dto.setAllModifiedFields(false);
      			sql = createInsertSql(dbconn, dto.getValues(), getFields());
			modified += dbconn.executeInsertUpdate(sql);
			
			// delete the handle from the insert Vector
			dtoHandles.remove(11);
                 }
			
    	  // call _insertOrUpdate on all children with PARENT_LINK_ID = 11
		}
	    if (dtoHandles.contains(19)) {
		// Children and parents are visited with _insertOrUpdate in the same order as in _insert,
		// so each related object makes its own insert-or-update decision.
		Iterator instancesIt = dto.getInstances().iterator();
	        while (instancesIt.hasNext()) {
			InstanceDto obj = (InstanceDto)instancesIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(19)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
    	  }
        }
			
        // call insert on all parents except my own PARENT_LINK_ID
		
				if (dto.getStudy() != null && dtoHandles.contains(4)) {
				// The study is handled here only if it is set and its id 4 is still in dtoHandles.
				modified +=  baseHandles[dtoHandles.indexOf(4)]._insertOrUpdate(dbconn, dto.getStudy(), dtoHandles.cloneMe(), baseHandles, map);
			}
				if (dto.getEquipment() != null && dtoHandles.contains(17)) {
				modified +=  baseHandles[dtoHandles.indexOf(17)]._insertOrUpdate(dbconn, dto.getEquipment(), dtoHandles.cloneMe(), baseHandles, map);
			}
     
		// call insert on all children with PARENT_LINK_ID != 11
	    if (dtoHandles.contains(18)) {
		// Each file location, then the other child lists, is visited with a fresh clone of
		// dtoHandles, in the same order as in _insert.
		Iterator fileLocationsIt = dto.getFileLocations().iterator();
	        while (fileLocationsIt.hasNext()) {
			FileLocationDto obj = (FileLocationDto)fileLocationsIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(18)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		}
				}
	    if (dtoHandles.contains(15)) {
		Iterator SeriesRequestAttributeIt = dto.getSeriesRequestAttribute().iterator();
	        while (SeriesRequestAttributeIt.hasNext()) {
			SeriesRequestAttributeDto obj = (SeriesRequestAttributeDto)SeriesRequestAttributeIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(15)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		}
				}
	    if (dtoHandles.contains(14)) {
		Iterator SeriesPerformedProtIt = dto.getSeriesPerformedProt().iterator();
	        while (SeriesPerformedProtIt.hasNext()) {
			SeriesPerformedProtDto obj = (SeriesPerformedProtDto)SeriesPerformedProtIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(14)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		}
				}
	    if (dtoHandles.contains(12)) {
		Iterator PerformedProcedureStepSeqIt = dto.getPerformedProcedureStepSeq().iterator();
	        while (PerformedProcedureStepSeqIt.hasNext()) {
			PerformedProcedureStepSeqDto obj = (PerformedProcedureStepSeqDto)PerformedProcedureStepSeqIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(12)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		}
				}
	    if (dtoHandles.contains(16)) {
		Iterator SeriesPhysiciansIt = dto.getSeriesPhysicians().iterator();
	        while (SeriesPhysiciansIt.hasNext()) {
			SeriesPhysicianDto obj = (SeriesPhysicianDto)SeriesPhysiciansIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(16)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		}
				}
			// The sum covers the series row and all nested writes, whether each was an insert or
			// an update.
			return modified;
		}
	
	
	/**
	 * Update only. It takes no map and generates no keys, so a null primary key causes the row to
	 * be skipped, not given a key.
	 */
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {

		SeriesDto dto = (SeriesDto) dtoB;
		
		int modified = 0;
		
	    if (dtoHandles.contains(11)) {
		 dbconn.stl().debug("Start SQL-updateWithPk at:SeriesDto");
             // Unlike _insertOrUpdate this checks only the primary keys, so a null study foreign
             // key does not block the update.
             if ( arePrimaryKeysNotNull(dto.getValues(), "SeriesDto") && dto.isDtoModified() ) {
  			PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
		modified += dbconn.executeInsertUpdate(sql);
		
		// delete the handle from the insert Vector
		dtoHandles.remove(11);
             } else {
            	 dbconn.stl().debug("No SeriesDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");	    
     			 // delete the handle from the insert Vector
     			dtoHandles.remove(11);
             }
		}
			// Update all childrens
	    if (dtoHandles.contains(19)) {
		// Each instance gets an update on its own handle. Their rows are updated after the series
		// row.
		Iterator instancesIt = dto.getInstances().iterator();
	        while (instancesIt.hasNext()) {
			InstanceDto obj = (InstanceDto)instancesIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(19)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
			
        // call updateWithPk on all parents except my own PARENT_LINK_ID
				if (dto.getStudy() != null && dtoHandles.contains(4)) {
				// The parents are updated too when present and their ids are listed. This is the
				// only place study or equipment rows change in this method.
				modified +=  baseHandles[dtoHandles.indexOf(4)].updateWithPk(dbconn, dto.getStudy(), dtoHandles.cloneMe(), baseHandles);
			}
				if (dto.getEquipment() != null && dtoHandles.contains(17)) {
				modified +=  baseHandles[dtoHandles.indexOf(17)].updateWithPk(dbconn, dto.getEquipment(), dtoHandles.cloneMe(), baseHandles);
			}
			// Update all childrens
	    if (dtoHandles.contains(18)) {
		// File locations, then the remaining lists, each get updateWithPk in the same id order as
		// the insert paths.
		Iterator fileLocationsIt = dto.getFileLocations().iterator();
	        while (fileLocationsIt.hasNext()) {
			FileLocationDto obj = (FileLocationDto)fileLocationsIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(18)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(15)) {
		Iterator SeriesRequestAttributeIt = dto.getSeriesRequestAttribute().iterator();
	        while (SeriesRequestAttributeIt.hasNext()) {
			SeriesRequestAttributeDto obj = (SeriesRequestAttributeDto)SeriesRequestAttributeIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(15)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(14)) {
		Iterator SeriesPerformedProtIt = dto.getSeriesPerformedProt().iterator();
	        while (SeriesPerformedProtIt.hasNext()) {
			SeriesPerformedProtDto obj = (SeriesPerformedProtDto)SeriesPerformedProtIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(14)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(12)) {
		Iterator PerformedProcedureStepSeqIt = dto.getPerformedProcedureStepSeq().iterator();
	        while (PerformedProcedureStepSeqIt.hasNext()) {
			PerformedProcedureStepSeqDto obj = (PerformedProcedureStepSeqDto)PerformedProcedureStepSeqIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(12)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(16)) {
		Iterator SeriesPhysiciansIt = dto.getSeriesPhysicians().iterator();
	        while (SeriesPhysiciansIt.hasNext()) {
			SeriesPhysicianDto obj = (SeriesPhysicianDto)SeriesPhysiciansIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(16)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
			return modified;
		}
	
	/**
	 * Deletes the series row first, then passes deleteWithPk to instances, the study and equipment
	 * parents, and the other child lists.
	 */
	@Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {

		SeriesDto dto = (SeriesDto) dtoB;
		
		int modified = 0;
		
	    if (dtoHandles.contains(11)) {
		 dbconn.stl().debug("Start SQL-deleteWithPk at:SeriesDto");
             // A missing primary key only removes id 11, with no SQL. The recursion into related
             // objects still runs in that case.
             if (! arePrimaryKeysNotNull(dto.getValues(), "SeriesDto") ) {
            	 dbconn.stl().debug("No SeriesDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");	    
     			 // delete the handle from the insert Vector
     			dtoHandles.remove(11);
             } else {
  			// The delete statement is built from the current values and field definitions, and its
  			// reported count is added to the total.
  			PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
		modified += dbconn.executeInsertUpdate(sql);
		
		// delete the handle from the insert Vector
		dtoHandles.remove(11);
	    }
		}
			// Delete all childrens
	    if (dtoHandles.contains(19)) {
		// Children are visited after the series row is deleted, each with its own clone of
		// dtoHandles.
		Iterator instancesIt = dto.getInstances().iterator();
	        while (instancesIt.hasNext()) {
			InstanceDto obj = (InstanceDto)instancesIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(19)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
			
        // call deleteWithPk on all parents except my own PARENT_LINK_ID
				if (dto.getStudy() != null && dtoHandles.contains(4)) {
				// Parents are deleted as well when set and their ids 4 or 17 are in dtoHandles. A
				// caller that wants to keep the study must leave 4 out.
				modified +=  baseHandles[dtoHandles.indexOf(4)].deleteWithPk(dbconn, dto.getStudy(), dtoHandles.cloneMe(), baseHandles);
			}
				if (dto.getEquipment() != null && dtoHandles.contains(17)) {
				modified +=  baseHandles[dtoHandles.indexOf(17)].deleteWithPk(dbconn, dto.getEquipment(), dtoHandles.cloneMe(), baseHandles);
			}
			// Delete all childrens
	    if (dtoHandles.contains(18)) {
		// File locations and the remaining child lists are deleted in the same order as in the
		// other methods.
		Iterator fileLocationsIt = dto.getFileLocations().iterator();
	        while (fileLocationsIt.hasNext()) {
			FileLocationDto obj = (FileLocationDto)fileLocationsIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(18)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(15)) {
		Iterator SeriesRequestAttributeIt = dto.getSeriesRequestAttribute().iterator();
	        while (SeriesRequestAttributeIt.hasNext()) {
			SeriesRequestAttributeDto obj = (SeriesRequestAttributeDto)SeriesRequestAttributeIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(15)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(14)) {
		Iterator SeriesPerformedProtIt = dto.getSeriesPerformedProt().iterator();
	        while (SeriesPerformedProtIt.hasNext()) {
			SeriesPerformedProtDto obj = (SeriesPerformedProtDto)SeriesPerformedProtIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(14)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(12)) {
		Iterator PerformedProcedureStepSeqIt = dto.getPerformedProcedureStepSeq().iterator();
	        while (PerformedProcedureStepSeqIt.hasNext()) {
			PerformedProcedureStepSeqDto obj = (PerformedProcedureStepSeqDto)PerformedProcedureStepSeqIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(12)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
	    if (dtoHandles.contains(16)) {
		Iterator SeriesPhysiciansIt = dto.getSeriesPhysicians().iterator();
	        while (SeriesPhysiciansIt.hasNext()) {
			SeriesPhysicianDto obj = (SeriesPhysicianDto)SeriesPhysiciansIt.next(); 
			        modified +=  baseHandles[dtoHandles.indexOf(16)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
	}
			}
			return modified;
		}
	
	/**
	 * Builds a sample graph around the series: placeholder values here, plus one default object of
	 * each related type. vec records the type names already built and is shared across the whole
	 * recursion.
	 */
	public void fillAllDefault(SeriesDto dto, Vector<String> vec) throws Exception {

		// Placeholders come first, so the series has its own GUID before any related object is
		// attached.
		setDtoDefValues(dto);
		// Recording SeriesDto before recursing stops the related handles from building another
		// series when they follow their link back here.
		vec.add("SeriesDto");

		
		// Handle InstanceDto instances
		if ( ! vec.contains("InstanceDto") ) {
	    // Each related type is built at most once per graph. Its name is added to vec before its
	    // own fillAllDefault runs, so that call and its nested calls skip it.
	    InstanceDtoHandle instancesHandle = new InstanceDtoHandle();
	    InstanceDto instancesDto = new InstanceDto();
		vec.addElement("InstanceDto");
	    instancesHandle.fillAllDefault ( instancesDto, vec);
	    // Set to the mainDto (child)
		dto.addInstance ( instancesDto );
        }

		// Handle StudyDto study
		if ( ! vec.contains("StudyDto") ) {
	    // The study becomes the parent of the series, unless an earlier call already built a
	    // StudyDto. In that case the series has no study at all.
	    StudyDtoHandle studyHandle = new StudyDtoHandle();
	    StudyDto studyDto = new StudyDto();
		vec.addElement("StudyDto");
	    studyHandle.fillAllDefault ( studyDto, vec);
	    // Set to the mainDto (parent)
		dto.setStudy ( studyDto );
        }
		// Handle EquipmentDto equipment
		if ( ! vec.contains("EquipmentDto") ) {
	    // Equipment follows the same rule: built and attached only if no EquipmentDto was recorded
	    // in vec before.
	    EquipmentDtoHandle equipmentHandle = new EquipmentDtoHandle();
	    EquipmentDto equipmentDto = new EquipmentDto();
		vec.addElement("EquipmentDto");
	    equipmentHandle.fillAllDefault ( equipmentDto, vec);
	    // Set to the mainDto (parent)
		dto.setEquipment ( equipmentDto );
        }

		
		// Handle FileLocationDto fileLocations
		if ( ! vec.contains("FileLocationDto") ) {
	    // One default file location is built and added to the list, under the same vec rule.
	    FileLocationDtoHandle fileLocationsHandle = new FileLocationDtoHandle();
	    FileLocationDto fileLocationsDto = new FileLocationDto();
		vec.addElement("FileLocationDto");
	    fileLocationsHandle.fillAllDefault ( fileLocationsDto, vec);
	    // Set to the mainDto (child)
		dto.addFileLocation ( fileLocationsDto );
        }

		
		// Handle SeriesRequestAttributeDto SeriesRequestAttribute
		if ( ! vec.contains("SeriesRequestAttributeDto") ) {
	    // The request-attribute child is built under the same rule. The local name has a suffix
	    // only to differ from the type name.
	    SeriesRequestAttributeDtoHandle SeriesRequestAttributeHandle = new SeriesRequestAttributeDtoHandle();
	    SeriesRequestAttributeDto SeriesRequestAttributeDto1 = new SeriesRequestAttributeDto();
		vec.addElement("SeriesRequestAttributeDto");
	    SeriesRequestAttributeHandle.fillAllDefault ( SeriesRequestAttributeDto1, vec);
	    // Set to the mainDto (child)
		dto.addSeriesRequestAttribute ( SeriesRequestAttributeDto1 );
        }

		
		// Handle SeriesPerformedProtDto SeriesPerformedProt
		if ( ! vec.contains("SeriesPerformedProtDto") ) {
	    // One default performed-protocol child is built and added, unless vec already records
	    // SeriesPerformedProtDto.
	    SeriesPerformedProtDtoHandle SeriesPerformedProtHandle = new SeriesPerformedProtDtoHandle();
	    SeriesPerformedProtDto SeriesPerformedProtDto1 = new SeriesPerformedProtDto();
		vec.addElement("SeriesPerformedProtDto");
	    SeriesPerformedProtHandle.fillAllDefault ( SeriesPerformedProtDto1, vec);
	    // Set to the mainDto (child)
		dto.addSeriesPerformedProt ( SeriesPerformedProtDto1 );
        }

		
		// Handle PerformedProcedureStepSeqDto PerformedProcedureStepSeq
		if ( ! vec.contains("PerformedProcedureStepSeqDto") ) {
	    // The procedure-step sequence child is built and added under the same rule.
	    PerformedProcedureStepSeqDtoHandle PerformedProcedureStepSeqHandle = new PerformedProcedureStepSeqDtoHandle();
	    PerformedProcedureStepSeqDto PerformedProcedureStepSeqDto1 = new PerformedProcedureStepSeqDto();
		vec.addElement("PerformedProcedureStepSeqDto");
	    PerformedProcedureStepSeqHandle.fillAllDefault ( PerformedProcedureStepSeqDto1, vec);
	    // Set to the mainDto (child)
		dto.addPerformedProcedureStepSeq ( PerformedProcedureStepSeqDto1 );
        }

		
		// Handle SeriesPhysicianDto SeriesPhysicians
		if ( ! vec.contains("SeriesPhysicianDto") ) {
	    // The last related type. After this call vec holds every type name this graph reached, and
	    // a caller can reuse vec to avoid building the same types again.
	    SeriesPhysicianDtoHandle SeriesPhysiciansHandle = new SeriesPhysicianDtoHandle();
	    SeriesPhysicianDto SeriesPhysiciansDto = new SeriesPhysicianDto();
		vec.addElement("SeriesPhysicianDto");
	    SeriesPhysiciansHandle.fillAllDefault ( SeriesPhysiciansDto, vec);
	    // Set to the mainDto (child)
		dto.addSeriesPhysician ( SeriesPhysiciansDto );
        }

	}	
}
