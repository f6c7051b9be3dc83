/*
 * Describes the SPS_PHY table to the generic DTO layer and writes SpsPhysicianDto rows to it. The
 * constructor hands the base class 19 field definitions and adds one foreign holder that points at
 * SpsDto. It also registers the primary and foreign key in the DtoKeyHolder singleton. Every write
 * method acts only while the number 39 is still in dtoHandles and removes it afterwards, so within
 * one run this handle writes at most once. Before inserting, empty keys are completed: an empty
 * primary key gets a GUID, and an empty foreign key is copied from the parent, taken from the
 * call's map or from the DTO itself.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

/**
 * Table SPS_PHY of SpsPhysicianDto: its columns, its primary key Pk and its foreign key SpsPk to SpsDto.Pk.
 */
public class SpsPhysicianDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	/**
	 * Each call runs the constructor, so the keys are registered with DtoKeyHolder again for every
	 * new handle.
	 */
	public DTOBaseHandle getNewHandle() {
		return new SpsPhysicianDtoHandle();
	}

	public SpsPhysicianDtoHandle() {
		// The 39 passed here is the same number the write methods look for in dtoHandles, and the
		// array { 0 } lists field 0, Pk, as the primary key.
		super("SpsPhysicianDto", "com.melvitro.dto.sps", "SPS_PHY", "****** Desc 111 ******", 39,
			new Object[] {
				new DTOFieldDef("Pk", "SPS_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("SpsPk", "SPS_PHY_SPSPK", "java.lang.String", "char", 32, 1, "", "", false, "SpsDto.Pk", "desc", "", true, 1, "SPS_PHY", -1, 1, 4, null),
				new DTOFieldDef("relationType", "SPS_PHY_PI3", "java.lang.String", "varchar", 128, 2, "", "", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstCodeValue", "SPS_PHY_I1", "java.lang.String", "varchar", 128, 3, "", "8,100,", false, "", "desc", "", true, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstCodingSchemeDesignator", "SPS_PHY_I2", "java.lang.String", "varchar", 128, 4, "", "8,102,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstCodingSchemeVersion", "SPS_PHY_I3", "java.lang.String", "varchar", 32, 5, "", "8,103,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstCodeMeaning", "SPS_PHY_I4", "java.lang.String", "varchar", 128, 6, "", "8,104,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstAddress", "SPS_PHY_I5", "java.lang.String", "varchar", 128, 7, "", "8,81,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("InstName", "SPS_PHY_I9", "java.lang.String", "varchar", 128, 8, "", "8,80,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersCodeValue", "SPS_PHY_P1", "java.lang.String", "varchar", 128, 9, "", "8,100,", false, "", "desc", "", true, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersCodingSchemeDesignator", "SPS_PHY_P2", "java.lang.String", "varchar", 128, 10, "", "8,102,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersCodingSchemeVersion", "SPS_PHY_P3", "java.lang.String", "varchar", 32, 11, "", "8,103,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersCodeMeaning", "SPS_PHY_P4", "java.lang.String", "varchar", 128, 12, "", "8,104,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PerspersonAddress", "SPS_PHY_P5", "java.lang.String", "varchar", 128, 13, "", "40,1102,", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersMobilePhone", "SPS_PHY_P6", "java.lang.String", "varchar", 32, 14, "", "40,1103.0", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersHomePhone", "SPS_PHY_P7", "java.lang.String", "varchar", 32, 15, "", "40,1103.1", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersCompanyPhone", "SPS_PHY_P8", "java.lang.String", "varchar", 32, 16, "", "40,1103.2", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersOtherPhone", "SPS_PHY_P9", "java.lang.String", "varchar", 32, 17, "", "40,1103.3", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null),
				new DTOFieldDef("PersName", "SPS_PHY_P12", "java.lang.String", "varchar", 128, 18, "", "", false, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null)
			}, new int[] { 0 });
		// The mapEquals key guards the add, so a holder for SpsDto is not put into vecForeign a
		// second time, which would make fillForeignKeys visit it twice.
		if (!mapEquals.containsKey("1SpsDto0")) {
			vecForeign.addElement(new ForeignHolder("SpsDto", 0, 1, 38));
			mapEquals.put("1SpsDto0", "");
		}
		initDtoKeyHolder();
	}

	/**
	 * Registers the primary and foreign key of SpsPhysicianDto, and those of SpsDto if not known yet.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("SpsPhysicianDto",
			new DTOFieldDef("Pk", "SPS_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SPS_PHY", -1, 1, 0, null));
		DtoKeyHolder.getInstance().addForeign("SpsPhysicianDto",
			new DTOFieldDef("SpsPk", "SPS_PHY_SPSPK", "java.lang.String", "char", 32, 1, "", "", false, "SpsDto.Pk", "desc", "", true, 1, "SPS_PHY", -1, 1, 4, null));
		// SpsDto's keys are registered only when no parent entry for SpsDto.Pk is known yet.
		if (DtoKeyHolder.getInstance().getMapParentForeign("SpsDto.Pk") == null) {
			SpsDtoHandle.initDtoKeyHolder();
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Java deserialization does not run this class's constructor, so the keys are registered
		// here again for a handle that was read from a stream.
		initDtoKeyHolder();
	}

	/**
	 * A fresh GUID as Pk, the foreign key left empty for the insert to take it from the parent.
	 */
	public static void setDtoDefValues(SpsPhysicianDto dto) throws Exception {
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
		// Left null so that _insert or _insertOrUpdate fills it from the parent through
		// fillForeignKeys.
		dto.setDtoValueFast(1, null);
		// Every other field gets its own name as text, e.g. field 14 becomes "PersMobilePhone" and
		// field 18 becomes "PersName".
		dto.setDtoValueFast(2, "relationType");
		dto.setDtoValueFast(3, "InstCodeValue");
		dto.setDtoValueFast(4, "InstCodingSchemeDesignator");
		dto.setDtoValueFast(5, "InstCodingSchemeVersion");
		dto.setDtoValueFast(6, "InstCodeMeaning");
		dto.setDtoValueFast(7, "InstAddress");
		dto.setDtoValueFast(8, "InstName");
		dto.setDtoValueFast(9, "PersCodeValue");
		dto.setDtoValueFast(10, "PersCodingSchemeDesignator");
		dto.setDtoValueFast(11, "PersCodingSchemeVersion");
		dto.setDtoValueFast(12, "PersCodeMeaning");
		dto.setDtoValueFast(13, "PerspersonAddress");
		dto.setDtoValueFast(14, "PersMobilePhone");
		dto.setDtoValueFast(15, "PersHomePhone");
		dto.setDtoValueFast(16, "PersCompanyPhone");
		dto.setDtoValueFast(17, "PersOtherPhone");
		dto.setDtoValueFast(18, "PersName");
	}

	public DtoBase getNewDto() throws Exception {
		// The new DTO is also kept in the inherited dto field, replacing any earlier one.
		dto = new SpsPhysicianDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// A fresh map for each top-level call; _insert puts this DTO into it, so DTOs handled
		// later in the same call can take their foreign keys from it.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * An empty foreign key is taken from the parent in the map or held by the DTO; without one it
	 * throws.
	 */
	private void fillForeignKeys(DBConnect dbconn, SpsPhysicianDto dto, HashMap<String, DtoBase> map) throws Exception {
		// Each holder names the parent DTO, its dictionary index, the parent field to read and the
		// field of this DTO to fill.
		for (int i = 0; i < vecForeign.size(); i++) {
			ForeignHolder foreignHolder = vecForeign.elementAt(i);
			// Only empty foreign keys are filled; a value that is already set stays as it is.
			if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
				dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
				// A parent that was put into the map earlier in this call wins over the parent
				// attached to the DTO, e.g. an SpsDto that was just given a GUID supplies that
				// GUID even if getParentDto would return another DTO.
				DtoBase parent = map.get(foreignHolder.getDtoName());
				if (parent == null) {
					parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
				}
				if (parent == null)
					throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
				Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
				if (objForeign == null)
					throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
				dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
			}
		}
	}

	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		SpsPhysicianDto dto = (SpsPhysicianDto) dtoB;
		int modified = 0;
		// 39 still being in dtoHandles means this handle has not written yet in this run; removing
		// it at the end stops a second write.
		if (dtoHandles.contains(39)) {
			for (int i = 0; i < pKIndexes.length; i++) {
				// A null primary key gets a fresh GUID; a key that is already set goes into the
				// insert unchanged.
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			// Runs after the primary key step and before the SQL is built, because the insert
			// statement is made from dto.getValues() and has to carry the filled foreign key.
			fillForeignKeys(dbconn, dto, map);
			// The flags are cleared because the insert writes every field at once.
			dto.setAllModifiedFields(false);
			// Put into the map only after its primary key is set, so a child that is filled from
			// the map gets a key that is not null.
			map.put("SpsPhysicianDto", dto);
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			// modified adds up what executeInsertUpdate returns; it stays 0 when 39 is not in
			// dtoHandles.
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(39);
		}
		return modified;
	}

	/**
	 * Inserts when a primary key is empty or a PreferedInsertPkValue, otherwise updates the
	 * modified fields.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		SpsPhysicianDto dto = (SpsPhysicianDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(39)) {
			// Starts as an update and turns into an insert as soon as one key is null or a
			// PreferedInsertPkValue, e.g. a null Pk gets a GUID and is inserted, a plain Pk "A1"
			// is updated, and a wrapped Pk is replaced by its getPkFor() value and inserted.
			boolean isUpdate = true;
			for (int i = 0; i < pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				if (pkObj == null) {
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					isUpdate = false;
				} else if (pkObj instanceof PreferedInsertPkValue) {
					dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
					isUpdate = false;
				}
			}
			// Foreign keys are filled on both the insert path and the update path.
			fillForeignKeys(dbconn, dto, map);
			map.put("SpsPhysicianDto", dto);
			if (isUpdate) {
				// No SQL runs unless the keys pass areKeysNotNull and some field is flagged as
				// modified; otherwise the trace line is the only effect.
				if (areKeysNotNull(dto.getValues(), "SpsPhysicianDto") && dto.isDtoModified()) {
					// Only the fields flagged in getAllModifiedFields go into the update.
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
				} else {
					dbconn.stl().trace("No SpsPhysicianDto.update   Dto Primary or Foreign null or DTO has not been modified.");
				}
			} else {
				// From here on the insert branch matches _insert.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			// Removed on every path, including when the update was skipped.
			dtoHandles.remove(39);
		}
		return modified;
	}

	/**
	 * Unlike _insertOrUpdate, no key is generated or taken from a parent and no map is used; the
	 * update runs only when the primary key is set and the DTO is modified.
	 */
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		SpsPhysicianDto dto = (SpsPhysicianDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(39)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:SpsPhysicianDto");
			if (arePrimaryKeysNotNull(dto.getValues(), "SpsPhysicianDto") && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(39);
		}
		return modified;
	}

	/**
	 * Deletes by primary key whether or not the DTO is modified; a null key deletes nothing but
	 * still removes 39 from dtoHandles.
	 */
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		SpsPhysicianDto dto = (SpsPhysicianDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(39)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:SpsPhysicianDto");
			if (arePrimaryKeysNotNull(dto.getValues(), "SpsPhysicianDto")) {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(39);
		}
		return modified;
	}

	public void fillAllDefault(SpsPhysicianDto dto, Vector<String> dtoNames) throws Exception {
		// The defaults come first and the name is added after them, so dtoNames lists each DTO
		// once its defaults are in place.
		setDtoDefValues(dto);
		dtoNames.add("SpsPhysicianDto");
	}
}
