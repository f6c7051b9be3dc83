/*
 * Maps the study record to and from its database table, and walks a StudyDto tree to insert,
 * insert-or-update, update or delete rows for it and its attached child objects. The constructor
 * hands the base handle the table layout (one field definition per column or reference), records
 * the PatientDto foreign-key link, and registers the key definitions with the shared DtoKeyHolder.
 * Each write method acts on this DTO only while the number 4 is in dtoHandles, then removes 4 and
 * passes a cloned handle list down to each child group. Within a run, the HashMap shared by
 * _insert and _insertOrUpdate lets later objects copy foreign keys from parents written earlier.
 * fillAllDefault builds a sample tree of placeholder values and uses a name vector so no DTO type
 * is filled twice.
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
import com.melvitro.dto.patient.PatientDto;
import com.melvitro.dto.patient.PatientDtoHandle;
import com.melvitro.dto.series.SeriesDto;
import com.melvitro.dto.series.SeriesDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class StudyDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns a new handle of this type, so each caller gets its own instance, built through the
	 * constructor below and therefore also registering the key definitions again.
	 */
	@Override
	public DTOBaseHandle getNewHandle() {
		return new StudyDtoHandle();
	}

	/**
	 * Sets up the table description, adds the PatientDto foreign-key link at most once per
	 * mapEquals, and registers keys with DtoKeyHolder, in that order.
	 */
	public StudyDtoHandle() {

		// Definition order fixes each field's index: entries 0 to 39 are stored column values and
		// match the indexes used by setDtoValueFast, while 40 to 48 have no column name and
		// describe the patient reference and the child lists. The last argument marks index 0 (Pk)
		// as the only primary key, and pKIndexes in the write methods walks this array.
		super("StudyDto", "com.melvitro.dto.study", "ST", "****** Desc 111 ******", 4, new Object[] {
				new DTOFieldDef("Pk", "ST_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("patientPk", "ST_PPK", "java.lang.String", "char", 32, 1, "", "", false,"PatientDto.Pk", "desc"," ",true, 1, "ST", -1, 1, 4, null),
				new DTOFieldDef("studyUID", "ST_UI", "java.lang.String", "varchar", 128, 2, "", "20,0d,", false, "", "study uid", "", true, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studydatetime", "ST_SD", "java.util.Date", "Date", 0, 3, "", "8,20-8,30,", false, "", "study Date", "", true, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyID", "ST_STII", "java.lang.String", "varchar", 64, 4, "", "20,10,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("accessionNumber", "ST_AC", "java.lang.String", "varchar", 64, 5, "", "8,50,", false, "", "accession nr", "", true, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyDescription", "ST_SDE", "java.lang.String", "varchar", 1000, 6, "", "8,1030,", false, "", "study description", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("admittingDiagnoseDescription", "ST_ADC", "java.lang.String", "varchar", 128, 7, "", "8,1080,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("patientsAge", "ST_STTA", "java.lang.String", "varchar", 16, 8, "", "10,1010,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("patientsSize", "ST_STTB", "java.lang.String", "varchar", 16, 9, "", "10,1020,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("patientsWeight", "ST_STTC", "java.lang.String", "varchar", 16, 10, "", "10,1030,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("occupation", "ST_STTD", "java.lang.String", "varchar", 64, 11, "", "10,2180,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("additionalPatientsHistory", "ST_STTE", "java.lang.String", "varchar", 250, 12, "", "10,21B0,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("modalitiesInStudy", "ST_MIST", "java.lang.String", "varchar", 128, 13, "", "8,61,", false, "", "modalities in study", "", true, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("otherStudyNr", "ST_OSTN", "java.lang.String", "varchar", 128, 14, "", "20,1070,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("interpretationAuthor", "ST_IPA", "java.lang.String", "varchar", 128, 15, "", "4008,10c,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyIDIssuer", "ST_STI", "java.lang.String", "varchar", 128, 16, "", "32,12,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyStatusID", "ST_STATI", "java.lang.String", "varchar", 30, 17, "", "32,0a,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyPriorityID", "ST_SPR", "java.lang.String", "varchar", 30, 18, "", "32,0c,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyComments", "ST_SCM", "java.lang.String", "varchar", 4000, 19, "", "32,4000,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("readDateTime", "ST_SRD", "java.util.Date", "Date", 0, 20, "", "32,34-32,35,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("scheduledStudyStartDateTime", "ST_SCD", "java.util.Date", "Date", 0, 21, "", "32,1000,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("scheduledStudyStopDateTime", "ST_SCSSD", "java.util.Date", "Date", 0, 22, "", "32,1010,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("scheduledStudyLocation", "ST_SSLL", "java.lang.String", "varchar", 250, 23, "", "32,1020,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("scheduledStudyLocationAET", "ST_SLS", "java.lang.String", "varchar", 250, 24, "", "32,1021,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("reasonForStudy", "ST_RS", "java.lang.String", "varchar", 512, 25, "", "32,1030,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("requestingService", "ST_RSER", "java.lang.String", "varchar", 64, 26, "", "32,1033,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("requestingProcedureDescription", "ST_REPD", "java.lang.String", "varchar", 128, 27, "", "32,1060,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("requestingContrastAgent", "ST_RCA", "java.lang.String", "varchar", 64, 28, "", "32,1070,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyArrivalDateTime", "ST_SAD", "java.util.Date", "Date", 0, 29, "", "32,1040,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyCompletionDateTime", "ST_SCDA", "java.util.Date", "Date", 0, 30, "", "32,1050,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("studyVerifiedDateTime", "ST_SVD", "java.util.Date", "Date", 0, 31, "", "32,32,", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("seriesInStudy", "ST_SIS", "java.lang.Integer", "Integer", 0, 32, "", "20,1000,", false, "", "desc", "", false, 2, "ST", -1, 1, 0, null),
				new DTOFieldDef("numberOfStudyRelatedSeries", "ST_SISA", "java.lang.Integer", "Integer", 0, 33, "", "20,1206,", false, "", "desc", "", false, 2, "ST", -1, 1, 0, null),
				new DTOFieldDef("numberOfStudyRelatedInstances", "ST_SISB", "java.lang.Integer", "Integer", 0, 34, "", "20,1208,", false, "", "desc", "", false, 2, "ST", -1, 1, 0, null),
				new DTOFieldDef("acquisitionsInStudy", "ST_ACIS", "java.lang.String", "varchar", 250, 35, "", "20,1004,", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("insuranceFlag", "ST_AAAA", "java.lang.String", "varchar", 32, 36, "", "", false, "", "desc", "", false, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("touchedDateTime", "ST_STTOU", "java.util.Date", "Date", 0, 37, "", "", false, "", "desc", "", false, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("StoreDateTime", "ST_SDT", "java.util.Date", "Date", 0, 38, "", "", false, "", "desc", "", true, 6, "ST", -1, 1, 0, null),
				new DTOFieldDef("admissionID", "ST_AID", "java.lang.String", "varchar", 64, 39, "", "38,10,", false, "", "Admission ID", "", true, 1, "ST", -1, 1, 0, null),
				new DTOFieldDef("patient", "", "com.melvitro.dto.patient.PatientDto", "", 0, 40, "", "", false, "", "ref to patient", "com.melvitro.dto.patient.PatientDto", false, 7, "ST", 0, 1, 3, null),
				new DTOFieldDef("series", "", "java.util.ArrayList", "", 0, 41, "", "", false, "", "ref to series", "com.melvitro.dto.series.SeriesDto", false, 8, "ST", 11, 1, 3,
						new DTOFieldDef("study", "", "com.melvitro.dto.study.StudyDto", "", 0, 22, "", "", false, "", "desc", "com.melvitro.dto.study.StudyDto", false, 7, "SE", 4, 1, 3, null)),
				new DTOFieldDef("studyMandant", "", "java.util.ArrayList", "", 0, 42, "", "", false, "", "ref to pat seq", "com.melvitro.dto.study.StudyMandantDto", false, 8, "ST", 43, 1, 3, null),
				new DTOFieldDef("StudyPhysicians", "", "java.util.ArrayList", "", 0, 43, "", "", false, "", "ref to pat seq", "com.melvitro.dto.study.StudyPhysicianDto", false, 8, "ST", 8, 1, 3, null),
				new DTOFieldDef("studyReqProc", "", "java.util.ArrayList", "", 0, 44, "", "", false, "", "ref to requested procedure Codes", "com.melvitro.dto.study.StudyReqProcDto", false, 8, "ST", 10, 1, 3, null),
				new DTOFieldDef("studyProc", "", "java.util.ArrayList", "", 0, 45, "", "", false, "", "ref to procedure Codes", "com.melvitro.dto.study.StudyProcDto", false, 8, "ST", 9, 1, 3, null),
				new DTOFieldDef("studyAdmittingDiag", "", "java.util.ArrayList", "", 0, 46, "", "", false, "", "ref to admitting diagnose codes", "com.melvitro.dto.study.StudyAdmittingDiagDto", false, 8, "ST", 7, 1, 3, null),
				new DTOFieldDef("referencedStudySeq", "", "java.util.ArrayList", "", 0, 47, "", "", false, "", "ref to study seq", "com.melvitro.dto.study.ReferencedStudySeqDto", false, 8, "ST", 6, 1, 3, null),
				new DTOFieldDef("referencedPatientSeq", "", "java.util.ArrayList", "", 0, 48, "", "", false, "", "ref to pat seq", "com.melvitro.dto.study.ReferencedPatientSeqDto", false, 8, "ST", 5, 1, 3, null) }, new int[] { 0 } // PrimaryKeyIndex
		);

		// This key is checked before vecForeign gets a new ForeignHolder, so a second handle built
		// on the same map does not add the PatientDto link twice.
		String foreignHolderKey = "1PatientDto0";
		if (!mapEquals.containsKey(foreignHolderKey)) {
			vecForeign.addElement(new ForeignHolder("PatientDto", 0, 1, 0));
			mapEquals.put(foreignHolderKey, "");
		}
		// Runs on every construction; the registration it makes is also redone by readObject
		// below.
		initDtoKeyHolder();
	}

	// Initialize the KeyHolder-Class
	public static void initDtoKeyHolder() {
		// These two definitions repeat entries 0 and 1 of the constructor's array and must be kept
		// identical to them when either copy changes.
		DtoKeyHolder.getInstance().addPrimary("StudyDto", new DTOFieldDef("Pk", "ST_PK", "java.lang.String", "char", 32, 0, "", "", true, "",
				"desc", "", false, 1, "ST", -1, 1, 0, null));
		// The foreign key field patientPk refers to "PatientDto.Pk", which is the lookup key
		// tested just below.
		DtoKeyHolder.getInstance().addForeign("StudyDto", new DTOFieldDef("patientPk", "ST_PPK", "java.lang.String", "char", 32, 1, "", "", false,
				"PatientDto.Pk", "desc", " ", true, 1, "ST", -1, 1, 4, null));
		// Registers the patient side only when DtoKeyHolder has no parent entry for
		// "PatientDto.Pk" yet, so the study keys never refer to an unregistered parent.
		if (DtoKeyHolder.getInstance().getMapParentForeign("PatientDto.Pk") == null) {
			PatientDtoHandle.initDtoKeyHolder();
		}
	}

	/**
	 * Called by Java serialization when a handle is read from a stream; it re-registers the key
	 * definitions with the DtoKeyHolder instance of the reading process.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}

	/**
	 * Writes placeholder values into slots 0 to 39 by index, so the order must follow the field
	 * definitions in the constructor. A new GUID becomes the primary key, text slots get their own
	 * field name, date slots get the current time and the three count slots get zero.
	 */
	public static void setDtoDefValues(StudyDto dto) throws Exception {
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
		// patientPk stays null on purpose, so that a later _insert or _insertOrUpdate resolves it
		// from the parent PatientDto.
		dto.setDtoValueFast(1, null);
		dto.setDtoValueFast(2, "studyUID");
		dto.setDtoValueFast(3, new java.util.Date());
		dto.setDtoValueFast(4, "studyID");
		dto.setDtoValueFast(5, "accessionNumber");
		dto.setDtoValueFast(6, "studyDescription");
		dto.setDtoValueFast(7, "admittingDiagnoseDescription");
		dto.setDtoValueFast(8, "patientsAge");
		dto.setDtoValueFast(9, "patientsSize");
		dto.setDtoValueFast(10, "patientsWeight");
		dto.setDtoValueFast(11, "occupation");
		dto.setDtoValueFast(12, "additionalPatientsHistory");
		dto.setDtoValueFast(13, "modalitiesInStudy");
		dto.setDtoValueFast(14, "otherStudyNr");
		dto.setDtoValueFast(15, "interpretationAuthor");
		dto.setDtoValueFast(16, "studyIDIssuer");
		dto.setDtoValueFast(17, "studyStatusID");
		dto.setDtoValueFast(18, "studyPriorityID");
		dto.setDtoValueFast(19, "studyComments");
		dto.setDtoValueFast(20, new java.util.Date());
		dto.setDtoValueFast(21, new java.util.Date());
		dto.setDtoValueFast(22, new java.util.Date());
		dto.setDtoValueFast(23, "scheduledStudyLocation");
		dto.setDtoValueFast(24, "scheduledStudyLocationAET");
		dto.setDtoValueFast(25, "reasonForStudy");
		dto.setDtoValueFast(26, "requestingService");
		dto.setDtoValueFast(27, "requestingProcedureDescription");
		dto.setDtoValueFast(28, "requestingContrastAgent");
		dto.setDtoValueFast(29, new java.util.Date());
		dto.setDtoValueFast(30, new java.util.Date());
		dto.setDtoValueFast(31, new java.util.Date());
		// Slots 32 to 34 are the Integer fields seriesInStudy, numberOfStudyRelatedSeries and
		// numberOfStudyRelatedInstances.
		dto.setDtoValueFast(32, new Integer(0));
		dto.setDtoValueFast(33, new Integer(0));
		dto.setDtoValueFast(34, new Integer(0));
		dto.setDtoValueFast(35, "acquisitionsInStudy");
		dto.setDtoValueFast(36, "insuranceFlag");
		dto.setDtoValueFast(37, new java.util.Date());
		dto.setDtoValueFast(38, new java.util.Date());
		dto.setDtoValueFast(39, "admissionID");
	}

	@Override
	public DtoBase getNewDto() throws Exception {
		// Stores the new object in the inherited dto field as well as returning it, so the handle
		// keeps a reference to the last DTO it created.
		dto = new StudyDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// Starts a recursive insert with an empty map; objects stored along the way are the
		// parents later children take their foreign keys from.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// Same entry point for insert-or-update, again with a fresh map so no parent from an
		// earlier call leaks into this one.
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * Inserts this StudyDto, then each attached child whose handle number is still in dtoHandles,
	 * and returns the sum of the counts from executeInsertUpdate. baseHandles is read at
	 * dtoHandles.indexOf(n), so the handle list and the handle array must hold matching positions.
	 */
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		StudyDto dto = (StudyDto) dtoB;
		Iterator it;
		int modified = 0;
		ForeignHolder foreignHolder;
		// Presence of 4 means this StudyDto still has to be written; it is removed once the row is
		// written.
		if (dtoHandles.contains(4)) {
			// Any null primary key gets a fresh GUID before the row is written, because children
			// need a key to copy into their own foreign key fields.
			for (int i = 0; i < pKIndexes.length; i++) {
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					// If the key is null generate a GUID as Primary for this DTO.......
					// Cause we need the PK for the referencing Objects
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			// generate the foreignKey
			for (int i = 0; i < vecForeign.size(); i++) {
				foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					// The map is keyed by DTO name, so it holds only the latest object of each
					// type stored in this run.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						// Fallback when no parent of that type has been stored in this run yet,
						// using the reference held by the DTO itself.
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null) {
						// Without a parent the foreign key cannot be filled, so the whole insert
						// stops here rather than writing a row with a null reference.
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					} else {
						// The parent index selects which of the parent's values becomes this DTO's
						// foreign key; for example a PatientDto whose key slot holds a GUID hands
						// that GUID to patientPk.
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign == null) {
							// A parent whose key slot is still empty also aborts the insert, so
							// the patient must already hold its key before the study is processed.
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
						}
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}

				}
			}

			//** Insert of this DTO.
			dto.setAllModifiedFields(false);
			// Makes this study the parent for children processed below, which find it under
			// "StudyDto" when filling their own foreign keys.
			map.put("StudyDto", dto);
			// The insert statement is built from every value of the DTO, not only modified ones,
			// after the modified flags were cleared.
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			modified += dbconn.executeInsertUpdate(sql);
			// Removing 4 from this list means the cloned lists passed to children no longer
			// contain it, so a child walking back up to the study does not insert it again.
			dtoHandles.remove(4); // remove it from the handle-Vector !!!!!!!!
		}

		// Process the referenced DTOs
		if (dto.getPatient() != null && dtoHandles.contains(0)) {
			// The patient is handled only when present; it gets its own clone of the handle list,
			// so what it removes does not affect the sibling groups below.
			modified += baseHandles[dtoHandles.indexOf(0)]._insert(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
		}

		// Handle 11 covers the series list; each SeriesDto is inserted with its own clone, and the
		// study is already in the map for its foreign key.
		if (dtoHandles.contains(11)) {
			it = dto.getSeries().iterator();
			while (it.hasNext()) {
				SeriesDto obj = (SeriesDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(11)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		// The remaining lists (43, 8, 10, 9, 7, 6, 5) follow the same pattern: one recursive call
		// per element, each with a fresh clone of the current handle list.
		if (dtoHandles.contains(43)) {
			it = dto.getStudyMandant().iterator();
			while (it.hasNext()) {
				StudyMandantDto obj = (StudyMandantDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(43)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(8)) {
			it = dto.getStudyPhysicians().iterator();
			while (it.hasNext()) {
				StudyPhysicianDto obj = (StudyPhysicianDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(8)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(10)) {
			it = dto.getStudyReqProc().iterator();
			while (it.hasNext()) {
				StudyReqProcDto obj = (StudyReqProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(10)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(9)) {
			it = dto.getStudyProc().iterator();
			while (it.hasNext()) {
				StudyProcDto obj = (StudyProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(9)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(7)) {
			it = dto.getStudyAdmittingDiag().iterator();
			while (it.hasNext()) {
				StudyAdmittingDiagDto obj = (StudyAdmittingDiagDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(7)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(6)) {
			it = dto.getReferencedStudySeq().iterator();
			while (it.hasNext()) {
				ReferencedStudySeqDto obj = (ReferencedStudySeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(6)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(5)) {
			it = dto.getReferencedPatientSeq().iterator();
			while (it.hasNext()) {
				ReferencedPatientSeqDto obj = (ReferencedPatientSeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(5)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		// The total adds the row counts of this DTO and all nested calls, so an empty tree with 4
		// absent returns zero.
		return modified;
	}

	/**
	 * Like _insert, but decides per call whether this study is inserted or updated, then walks the
	 * same child groups with _insertOrUpdate.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		StudyDto dto = (StudyDto) dtoB;
		Iterator it;
		int modified = 0;
		ForeignHolder foreignHolder;
		boolean isUpdate;
		if (dtoHandles.contains(4)) {
			// Starts as an update and turns into an insert only if a primary key has to be
			// supplied below.
			isUpdate = true;
			for (int i = 0; i < pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID; a PreferedInsertPkValue in the key slot is replaced by
				// the value from its getPkFor, so a caller can choose the key of a new row.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
					if (pkObj == null) {
						// If the key is null generate a GUID as Primary for this
						// DTO.......
						// Cause we need the PK for the referencing Objects
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					} else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
					}
					// Either case means no row exists for this key yet, so an insert follows
					// rather than an update.
					isUpdate = false; // then this is an Insert !
				}
			}

			// generate the foreignKey
			for (int i = 0; i < vecForeign.size(); i++) {
				foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null) {
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
					} else {
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if (objForeign == null) {
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
						}
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
				}
			}
			// The study is stored in the map before the insert or update runs, so children can
			// take its key whichever way it is written.
			map.put("StudyDto", dto);

			//** Insert / Update of this DTO.
			if (isUpdate) {
				// An update runs only when areKeysNotNull accepts the values and the DTO reports a
				// change; the statement covers the fields flagged as modified.
				if (areKeysNotNull(dto.getValues(), "StudyDto") && dto.isDtoModified()) {
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					// Number 4 is removed in both branches, so an unchanged study is skipped for
					// the rest of the run instead of being visited again.
					dtoHandles.remove(4);
				} else {
					dbconn.stl().trace("No StudyDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(4);
				}
			} else {
				// Flags are cleared before an insert because the insert writes all values anyway;
				// the update branch above leaves the flags unchanged.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(4); // remove it from the handle-Vector !!!!!!!!
			}
		}

		// Process the referenced DTOs
		if (dto.getPatient() != null && dtoHandles.contains(0)) {
			// Children are processed with _insertOrUpdate, each again with its own clone of the
			// handle list and the shared map.
			modified += baseHandles[dtoHandles.indexOf(0)]._insertOrUpdate(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
		}

		if (dtoHandles.contains(11)) {
			it = dto.getSeries().iterator();
			while (it.hasNext()) {
				SeriesDto obj = (SeriesDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(11)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(43)) {
			it = dto.getStudyMandant().iterator();
			while (it.hasNext()) {
				StudyMandantDto obj = (StudyMandantDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(43)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(8)) {
			it = dto.getStudyPhysicians().iterator();
			while (it.hasNext()) {
				StudyPhysicianDto obj = (StudyPhysicianDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(8)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(10)) {
			it = dto.getStudyReqProc().iterator();
			while (it.hasNext()) {
				StudyReqProcDto obj = (StudyReqProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(10)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(9)) {
			it = dto.getStudyProc().iterator();
			while (it.hasNext()) {
				StudyProcDto obj = (StudyProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(9)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(7)) {
			it = dto.getStudyAdmittingDiag().iterator();
			while (it.hasNext()) {
				StudyAdmittingDiagDto obj = (StudyAdmittingDiagDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(7)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(6)) {
			it = dto.getReferencedStudySeq().iterator();
			while (it.hasNext()) {
				ReferencedStudySeqDto obj = (ReferencedStudySeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(6)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		if (dtoHandles.contains(5)) {
			it = dto.getReferencedPatientSeq().iterator();
			while (it.hasNext()) {
				ReferencedPatientSeqDto obj = (ReferencedPatientSeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(5)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}

		// Returns the summed row counts of this study and everything below it.
		return modified;
	}

	/**
	 * Updates this study by its primary key and recurses into the same child groups; unlike the
	 * insert methods it generates no keys and uses no parent map.
	 */
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		StudyDto dto = (StudyDto) dtoB;
		Iterator it;
		int modified = 0;
		// As before, 4 in the list means this study still has to be handled in this run.
		if (dtoHandles.contains(4)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:StudyDto");

			// Only primary keys are checked here, not foreign keys, and nothing is written unless
			// the DTO reports a modification.
			if (arePrimaryKeysNotNull(dto.getValues(), "StudyDto") && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(4);
			} else {
				dbconn.stl().debug("No StudyDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(4);
			}
		}

		// Process the referenced DTOs
		if (dto.getPatient() != null && dtoHandles.contains(0)) {
			// Each nested update gets a clone of the list from which 4 has already been removed.
			modified += baseHandles[dtoHandles.indexOf(0)].updateWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
		}

		if (dtoHandles.contains(11)) {
			it = dto.getSeries().iterator();
			while (it.hasNext()) {
				SeriesDto obj = (SeriesDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(11)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(43)) {
			it = dto.getStudyMandant().iterator();
			while (it.hasNext()) {
				StudyMandantDto obj = (StudyMandantDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(43)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(8)) {
			it = dto.getStudyPhysicians().iterator();
			while (it.hasNext()) {
				StudyPhysicianDto obj = (StudyPhysicianDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(8)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(10)) {
			it = dto.getStudyReqProc().iterator();
			while (it.hasNext()) {
				StudyReqProcDto obj = (StudyReqProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(10)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(9)) {
			it = dto.getStudyProc().iterator();
			while (it.hasNext()) {
				StudyProcDto obj = (StudyProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(9)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(7)) {
			it = dto.getStudyAdmittingDiag().iterator();
			while (it.hasNext()) {
				StudyAdmittingDiagDto obj = (StudyAdmittingDiagDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(7)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(6)) {
			it = dto.getReferencedStudySeq().iterator();
			while (it.hasNext()) {
				ReferencedStudySeqDto obj = (ReferencedStudySeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(6)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(5)) {
			it = dto.getReferencedPatientSeq().iterator();
			while (it.hasNext()) {
				ReferencedPatientSeqDto obj = (ReferencedPatientSeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(5)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		return modified;
	}

	/**
	 * Deletes this study's row by primary key, then runs deleteWithPk on the patient and on every
	 * child list whose handle number is present.
	 */
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		StudyDto dto = (StudyDto) dtoB;
		Iterator it;
		int modified = 0;
		if (dtoHandles.contains(4)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:StudyDto");

			// With a null primary key there is nothing to match, so the row is skipped and 4 is
			// still removed.
			if (!arePrimaryKeysNotNull(dto.getValues(), "StudyDto")) {
				dbconn.stl().debug("No StudyDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(4);
			} else {
				// The study row is deleted before any child is visited; the children are then
				// reached through the lists still held in memory.
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(4);
			}
		}

		// Process the referenced DTOs
		if (dto.getPatient() != null && dtoHandles.contains(0)) {
			// Child deletes return row counts that add up with this one into the result.
			modified += baseHandles[dtoHandles.indexOf(0)].deleteWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
		}

		if (dtoHandles.contains(11)) {
			it = dto.getSeries().iterator();
			while (it.hasNext()) {
				SeriesDto obj = (SeriesDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(11)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(43)) {
			it = dto.getStudyMandant().iterator();
			while (it.hasNext()) {
				StudyMandantDto obj = (StudyMandantDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(43)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(8)) {
			it = dto.getStudyPhysicians().iterator();
			while (it.hasNext()) {
				StudyPhysicianDto obj = (StudyPhysicianDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(8)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(10)) {
			it = dto.getStudyReqProc().iterator();
			while (it.hasNext()) {
				StudyReqProcDto obj = (StudyReqProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(10)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(9)) {
			it = dto.getStudyProc().iterator();
			while (it.hasNext()) {
				StudyProcDto obj = (StudyProcDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(9)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(7)) {
			it = dto.getStudyAdmittingDiag().iterator();
			while (it.hasNext()) {
				StudyAdmittingDiagDto obj = (StudyAdmittingDiagDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(7)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(6)) {
			it = dto.getReferencedStudySeq().iterator();
			while (it.hasNext()) {
				ReferencedStudySeqDto obj = (ReferencedStudySeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(6)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		if (dtoHandles.contains(5)) {
			it = dto.getReferencedPatientSeq().iterator();
			while (it.hasNext()) {
				ReferencedPatientSeqDto obj = (ReferencedPatientSeqDto) it.next();
				modified += baseHandles[dtoHandles.indexOf(5)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}

		return modified;
	}

	// fill always this StudyDto and all its Children .... with Default-Values recursive !!!!
	public void fillAllDefault(StudyDto dto, Vector<String> vec) throws Exception {
		// Placeholder values go into this study first, then one default child per type not yet
		// named in vec.
		setDtoDefValues(dto);
		// Added without a contains check, so vec may hold "StudyDto" more than once; only contains
		// is used on it, so duplicates do no harm.
		vec.add("StudyDto");
		// vec lists the types already filled in this run; for example, when PatientDtoHandle
		// starts the fill and has already added "PatientDto", no second patient is created here.
		if (!vec.contains("PatientDto")) {
			PatientDtoHandle patientHandle = new PatientDtoHandle();
			PatientDto patientDto = new PatientDto();
			// The name is added before the nested fill, so a handle further down that refers back
			// to PatientDto sees it and stops, which keeps the recursion finite.
			vec.addElement("PatientDto");
			patientHandle.fillAllDefault(patientDto, vec);
			// The patient is attached only after its own subtree is filled.
			dto.setPatient(patientDto);

		}
		// Each list gets exactly one default element, and only when its type is not yet in vec;
		// the same pattern repeats for every child type below.
		if (!vec.contains("SeriesDto")) {
			SeriesDtoHandle seriesHandle = new SeriesDtoHandle();
			SeriesDto seriesDto = new SeriesDto();
			vec.addElement("SeriesDto");
			seriesHandle.fillAllDefault(seriesDto, vec);
			dto.addSerie(seriesDto);

		}
		if (!vec.contains("StudyMandantDto")) {
			StudyMandantDtoHandle studyMandantHandle = new StudyMandantDtoHandle();
			StudyMandantDto studyMandantDto = new StudyMandantDto();
			vec.addElement("StudyMandantDto");
			studyMandantHandle.fillAllDefault(studyMandantDto, vec);
			dto.addStudyMandant(studyMandantDto);

		}
		if (!vec.contains("StudyPhysicianDto")) {
			StudyPhysicianDtoHandle StudyPhysiciansHandle = new StudyPhysicianDtoHandle();
			StudyPhysicianDto StudyPhysiciansDto = new StudyPhysicianDto();
			vec.addElement("StudyPhysicianDto");
			StudyPhysiciansHandle.fillAllDefault(StudyPhysiciansDto, vec);
			dto.addStudyPhysician(StudyPhysiciansDto);

		}
		if (!vec.contains("StudyReqProcDto")) {
			StudyReqProcDtoHandle studyReqProcHandle = new StudyReqProcDtoHandle();
			StudyReqProcDto studyReqProcDto = new StudyReqProcDto();
			vec.addElement("StudyReqProcDto");
			studyReqProcHandle.fillAllDefault(studyReqProcDto, vec);
			dto.addStudyReqProc(studyReqProcDto);

		}
		if (!vec.contains("StudyProcDto")) {
			StudyProcDtoHandle studyProcHandle = new StudyProcDtoHandle();
			StudyProcDto studyProcDto = new StudyProcDto();
			vec.addElement("StudyProcDto");
			studyProcHandle.fillAllDefault(studyProcDto, vec);
			dto.addStudyProc(studyProcDto);

		}
		if (!vec.contains("StudyAdmittingDiagDto")) {
			StudyAdmittingDiagDtoHandle studyAdmittingDiagHandle = new StudyAdmittingDiagDtoHandle();
			StudyAdmittingDiagDto studyAdmittingDiagDto = new StudyAdmittingDiagDto();
			vec.addElement("StudyAdmittingDiagDto");
			studyAdmittingDiagHandle.fillAllDefault(studyAdmittingDiagDto, vec);
			dto.addStudyAdmittingDiag(studyAdmittingDiagDto);

		}
		if (!vec.contains("ReferencedStudySeqDto")) {
			ReferencedStudySeqDtoHandle referencedStudySeqHandle = new ReferencedStudySeqDtoHandle();
			ReferencedStudySeqDto referencedStudySeqDto = new ReferencedStudySeqDto();
			vec.addElement("ReferencedStudySeqDto");
			referencedStudySeqHandle.fillAllDefault(referencedStudySeqDto, vec);
			dto.addReferencedStudySeq(referencedStudySeqDto);

		}
		if (!vec.contains("ReferencedPatientSeqDto")) {
			ReferencedPatientSeqDtoHandle referencedPatientSeqHandle = new ReferencedPatientSeqDtoHandle();
			ReferencedPatientSeqDto referencedPatientSeqDto = new ReferencedPatientSeqDto();
			vec.addElement("ReferencedPatientSeqDto");
			referencedPatientSeqHandle.fillAllDefault(referencedPatientSeqDto, vec);
			dto.addReferencedPatientSeq(referencedPatientSeqDto);

		}
	}
}
