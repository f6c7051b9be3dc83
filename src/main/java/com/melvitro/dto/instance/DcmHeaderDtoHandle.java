/*
 * Maps DcmHeaderDto onto table DCMHDR and writes it to the database. The constructor hands the
 * three column definitions to the base handle and registers the foreign key to InstanceDto, while
 * the static initDtoKeyHolder records both keys in the shared DtoKeyHolder. The write methods act
 * only while dictionary index 44 is still in the dtoHandles set and remove it once done, so one
 * set writes the DTO at most once. Before an insert, empty primary keys get GUIDs and empty
 * foreign keys are copied from the parent InstanceDto.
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
 * Table DCMHDR of DcmHeaderDto: its columns, its primary key Pk and its foreign key instancePk to InstanceDto.Pk.
 */
public class DcmHeaderDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	public DTOBaseHandle getNewHandle() {
		return new DcmHeaderDtoHandle();
	}

	public DcmHeaderDtoHandle() {
		// The final array names field 0, Pk, as the only primary-key field.
		super("DcmHeaderDto", "com.melvitro.dto.instance", "DCMHDR", "****** Desc 111 ******", 44,
			new Object[] {
				new DTOFieldDef("Pk", "DCMHDR_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "DCMHDR", -1, 1, 0, null),
				new DTOFieldDef("instancePk", "DCMHDR_FK", "java.lang.String", "char", 32, 1, "", "", false, "InstanceDto.Pk", "desc", "", true, 1, "DCMHDR", -1, 1, 4, null),
				new DTOFieldDef("header", "DCMHDR_HDR", "byte[]", "BLOB", 0, 2, "", "", false, "", "desc", "", false, 0, "DCMHDR", -1, 1, 0, null)
			}, new int[] { 0 });
		// The key keeps the same ForeignHolder from being added twice. The number 19 is
		// InstanceDto's dictionary index, 1 is the index of instancePk here and 0 is the index of
		// InstanceDto's Pk; fillForeignKeys reads these numbers back.
		if (!mapEquals.containsKey("1InstanceDto0")) {
			vecForeign.addElement(new ForeignHolder("InstanceDto", 0, 1, 19));
			mapEquals.put("1InstanceDto0", "");
		}
		initDtoKeyHolder();
	}

	/**
	 * Registers the primary and foreign key of DcmHeaderDto, and those of InstanceDto if not known yet.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("DcmHeaderDto",
			new DTOFieldDef("Pk", "DCMHDR_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "DCMHDR", -1, 1, 0, null));
		DtoKeyHolder.getInstance().addForeign("DcmHeaderDto",
			new DTOFieldDef("instancePk", "DCMHDR_FK", "java.lang.String", "char", 32, 1, "", "", false, "InstanceDto.Pk", "desc", "", true, 1, "DCMHDR", -1, 1, 4, null));
		// The parent's keys are registered only when DtoKeyHolder does not yet know
		// InstanceDto.Pk.
		if (DtoKeyHolder.getInstance().getMapParentForeign("InstanceDto.Pk") == null) {
			InstanceDtoHandle.initDtoKeyHolder();
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Java serialization calls this when a handle is read back, so the keys are also
		// registered in the JVM that receives it.
		initDtoKeyHolder();
	}

	/**
	 * A fresh GUID as Pk, the foreign key left empty for the insert to take it from the parent.
	 */
	public static void setDtoDefValues(DcmHeaderDto dto) throws Exception {
		// A null foreign key is what fillForeignKeys treats as empty. The header starts as an
		// empty array rather than null.
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1, null);
		dto.setDtoValueFast(2, new byte[0]);
	}

	public DtoBase getNewDto() throws Exception {
		// The new DTO is also kept in the handle's dto field, replacing any earlier one.
		dto = new DcmHeaderDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// Each top-level call starts with an empty map, so fillForeignKeys can find the parent
		// only through the DTO's own parent link.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/**
	 * An empty foreign key is taken from the parent in the map or held by the DTO; without one it
	 * throws.
	 */
	private void fillForeignKeys(DBConnect dbconn, DcmHeaderDto dto, HashMap<String, DtoBase> map) throws Exception {
		for (int i = 0; i < vecForeign.size(); i++) {
			ForeignHolder foreignHolder = vecForeign.elementAt(i);
			// Only null counts as empty, and a foreign key that is already set is kept even if it
			// differs from the parent's key. Example: with instancePk null and a parent
			// InstanceDto with Pk "p1" in the map, index 1 becomes "p1".
			if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
				dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
				// The map is searched first, by the parent's DTO name, and the DTO's own parent
				// link is used only when the map has no entry.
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
		DcmHeaderDto dto = (DcmHeaderDto) dtoB;
		int modified = 0;
		// 44 is this table's dictionary index; removing it afterwards makes a second call with the
		// same set do nothing.
		if (dtoHandles.contains(44)) {
			for (int i = 0; i < pKIndexes.length; i++) {
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			fillForeignKeys(dbconn, dto, map);
			// Flags are cleared before the insert because the row about to be written holds all
			// current values.
			dto.setAllModifiedFields(false);
			// Registering this DTO in the map lets later calls that share the map use it as a
			// parent.
			map.put("DcmHeaderDto", dto);
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			// The count from executeInsertUpdate is added to the result as the number of rows
			// changed.
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(44);
		}
		return modified;
	}

	/**
	 * Inserts when a primary key is empty or a PreferedInsertPkValue, otherwise updates the
	 * modified fields.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		DcmHeaderDto dto = (DcmHeaderDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(44)) {
			boolean isUpdate = true;
			// Example: a Pk of "x" keeps isUpdate true. A null Pk gets a GUID, a
			// PreferedInsertPkValue is replaced by its getPkFor value, and either case turns the
			// call into an insert.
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
			fillForeignKeys(dbconn, dto, map);
			map.put("DcmHeaderDto", dto);
			if (isUpdate) {
				// An update needs all keys set and at least one field flagged; otherwise nothing
				// is written and 0 is returned. The flags stay set after the update.
				if (areKeysNotNull(dto.getValues(), "DcmHeaderDto") && dto.isDtoModified()) {
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
				} else {
					dbconn.stl().trace("No DcmHeaderDto.update   Dto Primary or Foreign null or DTO has not been modified.");
				}
			} else {
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(44);
		}
		return modified;
	}

	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		DcmHeaderDto dto = (DcmHeaderDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(44)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:DcmHeaderDto");
			// Unlike _insertOrUpdate, only the primary keys are checked and no foreign key is
			// filled in.
			if (arePrimaryKeysNotNull(dto.getValues(), "DcmHeaderDto") && dto.isDtoModified()) {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(44);
		}
		return modified;
	}

	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		DcmHeaderDto dto = (DcmHeaderDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(44)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:DcmHeaderDto");
			// The delete ignores the modified flags and needs only the primary keys.
			if (arePrimaryKeysNotNull(dto.getValues(), "DcmHeaderDto")) {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
			}
			dtoHandles.remove(44);
		}
		return modified;
	}

	public void fillAllDefault(DcmHeaderDto dto, Vector<String> dtoNames) throws Exception {
		// The defaults go into dto and the DTO's name is recorded in dtoNames.
		setDtoDefValues(dto);
		dtoNames.add("DcmHeaderDto");
	}
}
