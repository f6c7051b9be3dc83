/*
 * Describes table REQPROC_CSEQ to the base handle and runs the insert, insert-or-update, update
 * and delete for RequestProcCodeSeqDto. Each write runs only while dictionary index 23 is in
 * dtoHandles and removes it afterwards, so a second call with the same dtoHandles does nothing.
 * Before an insert, empty primary keys get GUIDs and an empty foreign key is copied from the
 * parent found in the shared map or on the DTO; the DTO then puts itself in the map under its own
 * name. Keys are registered in the DtoKeyHolder registry both on construction and on
 * deserialization.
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

/**
 * Table REQPROC_CSEQ of RequestProcCodeSeqDto: its columns, its primary key Pk and its foreign key refRequestSeqPk to RefRequestSeqDto.Pk.
 */
public class RequestProcCodeSeqDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	public DTOBaseHandle getNewHandle() {
		return new RequestProcCodeSeqDtoHandle();
	}

	public RequestProcCodeSeqDtoHandle() {
		// Arguments: DTO name, package, table, description, dictionary index 23, the field defs in
		// the same order as the DTO's index constants, and the primary key indexes, here only 0.
		super("RequestProcCodeSeqDto", "com.melvitro.dto.instance", "REQPROC_CSEQ", "****** Desc 111 ******", 23,
			new Object[] {
				new DTOFieldDef("Pk", "REQPROC_CSEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null),
				new DTOFieldDef("refRequestSeqPk", "REQPROC_CSEQ_FK", "java.lang.String", "char", 32, 1, "", "", false, "RefRequestSeqDto.Pk", "desc", "", true, 1, "REQPROC_CSEQ", -1, 1, 4, null),
				new DTOFieldDef("CodeValue", "REQPROC_CSEQ_P1", "java.lang.String", "varchar", 128, 2, "", "8,100,", false, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null),
				new DTOFieldDef("CodingSchemeDesignator", "REQPROC_CSEQ_P2", "java.lang.String", "varchar", 128, 3, "", "8,102,", false, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null),
				new DTOFieldDef("CodingSchemeVersion", "REQPROC_CSEQ_P3", "java.lang.String", "varchar", 32, 4, "", "8,103,", false, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null),
				new DTOFieldDef("CodeMeaning", "REQPROC_CSEQ_P4", "java.lang.String", "varchar", 128, 5, "", "8,104,", false, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null)
			}, new int[] { 0 });
		// The mapEquals entry keeps vecForeign from getting a second holder for this relation; the
		// holder added is what fillForeignKeys walks.
		if (!mapEquals.containsKey("1RefRequestSeqDto0")) {
			vecForeign.addElement(new ForeignHolder("RefRequestSeqDto", 0, 1, 26));
			mapEquals.put("1RefRequestSeqDto0", "");
		}
		// Runs on every construction, so the keys are registered before any handle is used.
		initDtoKeyHolder();
	}

	/**
	 * Registers the primary and foreign key of RequestProcCodeSeqDto, and those of RefRequestSeqDto if not known yet.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("RequestProcCodeSeqDto",
			new DTOFieldDef("Pk", "REQPROC_CSEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "REQPROC_CSEQ", -1, 1, 0, null));
		DtoKeyHolder.getInstance().addForeign("RequestProcCodeSeqDto",
			new DTOFieldDef("refRequestSeqPk", "REQPROC_CSEQ_FK", "java.lang.String", "char", 32, 1, "", "", false, "RefRequestSeqDto.Pk", "desc", "", true, 1, "REQPROC_CSEQ", -1, 1, 4, null));
		// The parent's keys are registered only when no entry is found for RefRequestSeqDto.Pk.
		if (DtoKeyHolder.getInstance().getMapParentForeign("RefRequestSeqDto.Pk") == null) {
			RefRequestSeqDtoHandle.initDtoKeyHolder();
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The registry is reached through getInstance and not through the stream, so the keys are
		// registered again after deserialization.
		initDtoKeyHolder();
	}

	/**
	 * A fresh GUID as Pk, the foreign key left empty for the insert to take it from the parent.
	 */
	public static void setDtoDefValues(RequestProcCodeSeqDto dto) throws Exception {
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1, null);
		// The remaining fields get their own field names as default text.
		dto.setDtoValueFast(2, "CodeValue");
		dto.setDtoValueFast(3, "CodingSchemeDesignator");
		dto.setDtoValueFast(4, "CodingSchemeVersion");
		dto.setDtoValueFast(5, "CodeMeaning");
	}

	public DtoBase getNewDto() throws Exception {
		// The new DTO is also kept in the inherited dto field.
		dto = new RequestProcCodeSeqDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// A fresh map means the parent can only come from the DTO itself through getParentDto.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * An empty foreign key is taken from the parent in the map or held by the DTO; without one it
	 * throws.
	 */
	private void fillForeignKeys(DBConnect dbconn, RequestProcCodeSeqDto dto, HashMap<String, DtoBase> map) throws Exception {
		// Only null foreign keys are filled; a key already set is kept even if it differs from the
		// parent's primary key.
		for (int i = 0; i < vecForeign.size(); i++) {
			ForeignHolder foreignHolder = vecForeign.elementAt(i);
			if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
				dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
				// The map is searched first by DTO name, e.g. a RefRequestSeqDto that put itself
				// there earlier in the same pass, then the DTO's own parent by dictionary index.
				DtoBase parent = map.get(foreignHolder.getDtoName());
				if (parent == null) {
					parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
				}
				if (parent == null)
					throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
				Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
				if (objForeign == null)
					throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
				// The parent's primary key value is copied as is.
				dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
			}
		}
	}

	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		RequestProcCodeSeqDto dto = (RequestProcCodeSeqDto) dtoB;
		int modified = 0;
		// The DTO is skipped unless index 23 is still pending.
		if (dtoHandles.contains(23)) {
			for (int i = 0; i < pKIndexes.length; i++) {
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					// The message prints the loop counter, which equals the field index here
					// because pKIndexes is only {0}.
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			fillForeignKeys(dbconn, dto, map);
			// Flags are cleared because the insert writes every value, not only the changed ones.
			dto.setAllModifiedFields(false);
			// Put in the map before the SQL runs, so children handled later with the same map find
			// this DTO as their parent.
			map.put("RequestProcCodeSeqDto", dto);
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			// The result adds up what executeInsertUpdate returns.
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(23);
		}
		return modified;
	}

	/**
	 * Inserts when a primary key is empty or a PreferedInsertPkValue, otherwise updates the
	 * modified fields.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		RequestProcCodeSeqDto dto = (RequestProcCodeSeqDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(23)) {
			// Stays true only if every primary key is already set and not a PreferedInsertPkValue;
			// e.g. Pk "abc" updates, while a null Pk gets a GUID and inserts.
			boolean isUpdate = true;
			for (int i = 0; i < pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				if (pkObj == null) {
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					isUpdate = false;
				} else if (pkObj instanceof PreferedInsertPkValue) {
					// The marker is swapped for the key it carries before the insert.
					dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
					isUpdate = false;
				}
			}
			// Foreign keys are filled on both paths, so the map and parent lookup must work even
			// for an update.
			fillForeignKeys(dbconn, dto, map);
			map.put("RequestProcCodeSeqDto", dto);
			if (isUpdate) {
				// With any key null or nothing flagged, no SQL runs, only a trace, and 0 is
				// returned.
				if (areKeysNotNull(dto.getValues(), "RequestProcCodeSeqDto") && dto.isDtoModified()) {
					// The modified flags tell createUpdateSql which fields to write.
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
				} else {
					dbconn.stl().trace("No RequestProcCodeSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.");
				}
			} else {
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(23);
		}
		return modified;
	}

	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		RequestProcCodeSeqDto dto = (RequestProcCodeSeqDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(23)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:RequestProcCodeSeqDto");
			// Unlike _insertOrUpdate, no key is generated or filled and the map is not used; a
			// null primary key or no changes leaves the row untouched.
			if (arePrimaryKeysNotNull(dto.getValues(), "RequestProcCodeSeqDto") && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(23);
		}
		return modified;
	}

	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		RequestProcCodeSeqDto dto = (RequestProcCodeSeqDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(23)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:RequestProcCodeSeqDto");
			// Modified flags don't matter here; only a non-null primary key is needed.
			if (arePrimaryKeysNotNull(dto.getValues(), "RequestProcCodeSeqDto")) {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(23);
		}
		return modified;
	}

	public void fillAllDefault(RequestProcCodeSeqDto dto, Vector<String> dtoNames) throws Exception {
		setDtoDefValues(dto);
		// Vector.add appends, so calling twice lists the name twice.
		dtoNames.add("RequestProcCodeSeqDto");
	}
}
