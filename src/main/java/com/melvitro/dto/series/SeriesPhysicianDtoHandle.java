/*
 * Maps the SeriesPhysicianDto to the SER_PHY table and runs its insert, insert-or-update, update
 * and delete statements through DBConnect. The constructor passes twenty field definitions to the
 * superclass, with index 0 as the only primary key, and records seriesPk at index 1 as a foreign
 * key to SeriesDto.Pk. It also registers both keys with the DtoKeyHolder singleton. Each SQL
 * method acts only while the number 16, which the constructor also passes to the superclass, is in
 * dtoHandles, and removes it afterwards. Insert paths fill an empty primary key with a GUID and
 * copy an empty foreign key from a parent DTO, found first in the shared map and then through the
 * DTO itself.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handle holding SER_PHY metadata and the SQL steps for SeriesPhysicianDto; the table, field and
 * key arrays live in DTOBaseHandle.
 */
public class SeriesPhysicianDtoHandle extends DTOBaseHandle {
    private static final long serialVersionUID = 1L;

    /**
     * Gives a fresh handle of this type, so callers holding only a DTOBaseHandle can make another
     * one.
     */
    public DTOBaseHandle getNewHandle() {
        return new SeriesPhysicianDtoHandle();
    }

    public SeriesPhysicianDtoHandle() {
        // The field positions 0 to 19 in this array are the indexes used by setDtoValueFast and
        // getDtoValue across this class, and new int[] { 0 } makes Pk the only primary key.
        super("SeriesPhysicianDto", "com.melvitro.dto.series", "SER_PHY", "****** Desc 111 ******", 16, new Object[] {
                new DTOFieldDef("Pk", "SER_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("seriesPk", "SER_PHY_PI2", "java.lang.String", "char", 32, 1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "SER_PHY", -1, 1, 4, null),
                new DTOFieldDef("relationType", "SER_PHY_PI3", "java.lang.String", "varchar", 128, 2, "", "", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("index", "SER_PHY_PI4", "java.lang.Integer", "Integer", 0, 3, "", "", false, "", "desc", "", false, 2, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstCodeValue", "SER_PHY_I1", "java.lang.String", "varchar", 128, 4, "", "8,100,", false, "", "desc", "", true, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstCodingSchemeDesignator", "SER_PHY_I2", "java.lang.String", "varchar", 128, 5, "", "8,102,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstCodingSchemeVersion", "SER_PHY_I3", "java.lang.String", "varchar", 32, 6, "", "8,103,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstCodeMeaning", "SER_PHY_I4", "java.lang.String", "varchar", 128, 7, "", "8,104,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstAddress", "SER_PHY_I5", "java.lang.String", "varchar", 128, 8, "", "8,81,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("InstName", "SER_PHY_I9", "java.lang.String", "varchar", 128, 9, "", "8,80,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("PersCodeValue", "SER_PHY_P1", "java.lang.String", "varchar", 128, 10, "", "8,100,", false, "", "desc", "", true, 1, "SER_PHY", -1, 1, 0, null),
                new DTOFieldDef("PersCodingSchemeDesignator", "SER_PHY_P2", "java.lang.String", "varchar", 128, 11, "", "8,102,", false, "", "desc", "", false, 1, "SER_PHY", -1,
                        1, 0, null),
                new DTOFieldDef("PersCodingSchemeVersion", "SER_PHY_P3", "java.lang.String", "varchar", 32, 12, "", "8,103,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1,
                        0, null),
                new DTOFieldDef("PersCodeMeaning", "SER_PHY_P4", "java.lang.String", "varchar", 128, 13, "", "8,104,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PerspersonAddress", "SER_PHY_P5", "java.lang.String", "varchar", 128, 14, "", "40,1102,", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PersMobilePhone", "SER_PHY_P6", "java.lang.String", "varchar", 32, 15, "", "40,1103.0", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PersHomePhone", "SER_PHY_P7", "java.lang.String", "varchar", 32, 16, "", "40,1103.1", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PersCompanyPhone", "SER_PHY_P8", "java.lang.String", "varchar", 32, 17, "", "40,1103.2", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PersOtherPhone", "SER_PHY_P9", "java.lang.String", "varchar", 32, 18, "", "40,1103.3", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0,
                        null),
                new DTOFieldDef("PersName", "SER_PHY_P12", "java.lang.String", "varchar", 128, 19, "", "", false, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null) }, new int[] { 0 });

        // Keyed on the parent name, so the foreign holder for SeriesDto is added to vecForeign
        // only when mapEquals does not already hold this key.
        if (!mapEquals.containsKey("1SeriesDto0")) {
            vecForeign.addElement(new ForeignHolder("SeriesDto", 0, 1, 11));
            mapEquals.put("1SeriesDto0", "");
        }
        // Registration runs on every construction, so the keys are in DtoKeyHolder before any SQL
        // method of this handle runs.
        initDtoKeyHolder();
    }

    /**
     * Adds this DTO's primary key and its seriesPk foreign key to DtoKeyHolder, then registers
     * SeriesDto through its own handle if no parent entry for SeriesDto.Pk exists yet.
     */
    public static void initDtoKeyHolder() {
        DtoKeyHolder.getInstance().addPrimary("SeriesPhysicianDto", new DTOFieldDef("Pk", "SER_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SER_PHY", -1, 1, 0, null));

        DtoKeyHolder.getInstance()
                .addForeign("SeriesPhysicianDto",
                        new DTOFieldDef("seriesPk", "SER_PHY_PI2", "java.lang.String", "char", 32, 1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "SER_PHY", -1, 1,
                                4, null));
        // A null lookup means SeriesDto has not been registered, so its handle's initDtoKeyHolder
        // is called to fill in the parent side.
        if (DtoKeyHolder.getInstance().getMapParentForeign("SeriesDto.Pk") == null) {
            SeriesDtoHandle.initDtoKeyHolder();
        }
    }

    /**
     * Runs the key registration when a handle is deserialized, so DtoKeyHolder in the reading
     * process also holds this DTO's keys.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        initDtoKeyHolder();
    }

    /**
     * Fills every one of the twenty fields: index 0 gets a new GUID, index 1 (the foreign key)
     * stays null so an insert can copy it from the parent, index 3 gets 0, and each remaining
     * string field gets its own field name as placeholder text.
     */
    public static void setDtoDefValues(SeriesPhysicianDto dto) throws Exception {
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object())); // Primary
        dto.setDtoValueFast(1, null);
        dto.setDtoValueFast(2, "relationType");
        dto.setDtoValueFast(3, new Integer(0));
        dto.setDtoValueFast(4, "instCodeValue");
        dto.setDtoValueFast(5, "instCodingSchemeDesignator");
        dto.setDtoValueFast(6, "instCodingSchemeVersion");
        dto.setDtoValueFast(7, "instCodeMeaning");
        dto.setDtoValueFast(8, "instAddress");
        dto.setDtoValueFast(9, "instName");
        dto.setDtoValueFast(10, "persCodeValue");
        dto.setDtoValueFast(11, "persCodingSchemeDesignator");
        dto.setDtoValueFast(12, "persCodingSchemeVersion");
        dto.setDtoValueFast(13, "persCodeMeaning");
        dto.setDtoValueFast(14, "perspersonAddress");
        dto.setDtoValueFast(15, "persMobilePhone");
        dto.setDtoValueFast(16, "persHomePhone");
        dto.setDtoValueFast(17, "persCompanyPhone");
        dto.setDtoValueFast(18, "persOtherPhone");
        dto.setDtoValueFast(19, "persName");
    }

    /**
     * Stores the new DTO in the inherited dto field as well as returning it.
     */
    public DtoBase getNewDto() throws Exception {
        dto = new SeriesPhysicianDto();
        return dto;
    }

    // --------------------------------------------------------------
    // ******************** SQL
    // --------------------------------------------------------------
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // Starts with an empty map, so a missing foreign key can only come from the DTO's own
        // parent through getParentDto.
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // Same as insert: each top-level call begins with an empty map of parent DTOs.
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    @Override
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        // The cast throws ClassCastException if any other DTO type is passed.
        SeriesPhysicianDto dto = (SeriesPhysicianDto) dtoB;

        // Sums the rows reported by executeInsertUpdate; at most one statement runs, so the result
        // is its count or 0.
        int modified = 0;
        // If 16 is missing from dtoHandles, nothing runs and 0 is returned.
        if (dtoHandles.contains(16)) {

            // Check PrimaryKey
            for (int i = 0; i < pKIndexes.length; i++) {
                // A null key gets a new GUID; a value already set, even an empty string, is kept.
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            // Check Foreign

            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);
                // Only an empty foreign key is filled; a seriesPk set by the caller is never
                // replaced by the parent's value.
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    // The map holds DTOs already handled in the same call chain under their DTO
                    // names, as this method does for itself further down.
                    DtoBase parent = map.get(foreignHolder.getDtoName());

                    if (parent == null) {
                        dbconn.stl().trace(
                                "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex()
                                        + " try to get it from ParentDTO ...");
                        // Fallback when the map has no parent: the DTO's own parent link, looked
                        // up by the holder's dictionary index.
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    // With neither source yielding a parent, the insert stops with an exception
                    // before any SQL and leaves 16 in dtoHandles.
                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }

                    // Reads the parent's key straight from its values array at the holder's parent
                    // index; a null there also aborts the insert.
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex()
                                + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Reset all modified flags
            dto.setAllModifiedFields(false);
            // Start SQL
            // For reference in dependencies
            map.put("SeriesPhysicianDto", dto);

            // Every field value is sent, so the placeholder strings from setDtoDefValues reach the
            // table unless they were replaced.
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            modified += dbconn.executeInsertUpdate(sql);
            // Removing 16 marks this DTO as done, so a second pass with the same dtoHandles does
            // not insert it again.
            dtoHandles.remove(16);
        }
        return modified;
    }

    @Override
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        // Same key handling as _insert, but the state of the primary key decides between UPDATE
        // and INSERT.
        SeriesPhysicianDto dto = (SeriesPhysicianDto) dtoB;

        int modified = 0;
        if (dtoHandles.contains(16)) {

            // Check PrimaryKey
            boolean isUpdate = true; // false once a primary key had to be set, then insert
            for (int i = 0; i < pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                // A PreferedInsertPkValue in the key slot is replaced by the value from its
                // getPkFor and also forces an insert.
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                    if (pkObj == null) {
                        dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }
            // Check Foreign
            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);
                // The foreign key is filled before the choice between update and insert, so an
                // update can also receive a key copied from the parent.
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = map.get(foreignHolder.getDtoName());

                    if (parent == null) {
                        dbconn.stl().trace(
                                "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex()
                                        + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }

                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex()
                                + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // For reference in dependencies
            map.put("SeriesPhysicianDto", dto);

            // On the update path the modified flags are not reset, so createUpdateSql receives the
            // set of changed fields from getAllModifiedFields.
            if (isUpdate) {
                // Needs the inherited areKeysNotNull check and at least one modified field.
                // Otherwise no SQL runs, yet 16 is still removed, so the DTO is not retried in
                // this run.
                if (areKeysNotNull(dto.getValues(), "SeriesPhysicianDto") && dto.isDtoModified()) {
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(16);
                } else {
                    dbconn.stl().trace(
                            "No SeriesPhysicianDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(16);
                }
            } else {
                // Reset all modified flags
                dto.setAllModifiedFields(false);
                // Start SQL
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(16);
            }
        }
        return modified;
    }

    @Override
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // Updates by existing primary key only: no key is generated, no foreign key is copied and
        // the map is not used.
        SeriesPhysicianDto dto = (SeriesPhysicianDto) dtoB;

        int modified = 0;
        if (dtoHandles.contains(16)) {
            dbconn.stl().debug("Start SQL-updateWithPk at:SeriesPhysicianDto");
            // A null Pk or a DTO with no modified fields skips the update and returns 0.
            if (arePrimaryKeysNotNull(dto.getValues(), "SeriesPhysicianDto") && dto.isDtoModified()) {
                PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(16);
            } else {
                dbconn.stl().debug(
                        "No SeriesPhysicianDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                // 16 is removed even when nothing was written, so a later pass skips this DTO.
                dtoHandles.remove(16);
            }
        }
        return modified;
    }

    @Override
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        SeriesPhysicianDto dto = (SeriesPhysicianDto) dtoB;

        int modified = 0;
        // Deletes by primary key only; whether fields were modified plays no part here.
        if (dtoHandles.contains(16)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:SeriesPhysicianDto");
            // Without a primary key no DELETE is built and 0 is returned, but the handle is still
            // marked done.
            if (!arePrimaryKeysNotNull(dto.getValues(), "SeriesPhysicianDto")) {
                dbconn.stl().debug("No SeriesPhysicianDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(16);
            } else {
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(16);
            }
        }
        return modified;
    }

    // ---------------------------------------------------------------------------
    // ---- Default fill for explicit initialization
    // ---------------------------------------------------------------------------

    public void fillAllDefault(SeriesPhysicianDto dto, Vector<String> vec) throws Exception {
        setDtoDefValues(dto);
        vec.add("SeriesPhysicianDto");
    }

}
