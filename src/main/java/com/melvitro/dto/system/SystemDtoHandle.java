/*
 * Describes the SYS table for SystemDto and writes SystemDto records to it. The constructor gives
 * the base class one field definition per slot, naming the column, the Java and SQL types and the
 * length, with slot 0 as the only primary key, and registers that key with the DtoKeyHolder
 * singleton. Each write method acts only when dtoHandles contains 47, this type's dictionary
 * index, and removes 47 in every branch where it acts, so the record is not handled again unless
 * 47 is added back. The map passed to _insert and _insertOrUpdate lets later DTOs in the same
 * batch take foreign-key values from this record.
 */
package com.melvitro.dto.system;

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
import java.util.Vector;

public class SystemDtoHandle extends DTOBaseHandle {
    private static final long serialVersionUID = 1L;

    /**
     * Returns a fresh handle, so callers do not share the dto field set by getNewDto.
     */
    public DTOBaseHandle getNewHandle() {
        return new SystemDtoHandle();
    }

    public SystemDtoHandle()
    {
        // The sixth argument of each DTOFieldDef is the slot index and must equal the matching
        // SystemDto constant. The final array {0} makes slot 0 (SYS_PK, char 32) the primary key.
        // Only id carries the constraint string unique not null, and data is the only BLOB column.
        super("SystemDto", "com.melvitro.dto.system", "SYS", "****** Desc 111 ******", 47, new Object[] { new DTOFieldDef("Pk", "SYS_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("lastUpd", "SYS_UPD", "java.util.Date", "Date", 0, 1, "", "", false, "", "desc", "", false, 6, "SYS", -1, 1, 0, null), new DTOFieldDef("type", "SYS_TYPE", "java.lang.String", "varchar", 128, 2, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("id", "SYS_ID", "java.lang.String", "varchar", 128, 3, " unique not null ", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("host", "SYS_HOST", "java.lang.String", "varchar", 32, 4, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("oid", "SYS_OID", "java.lang.String", "varchar", 256, 5, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("piId", "SYS_PIID", "java.lang.String", "varchar", 256, 6, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("xdsId", "SYS_XDSID", "java.lang.String", "varchar", 256, 7, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("name", "SYS_NAME", "java.lang.String", "varchar", 128, 8, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("dsc", "SYS_DSC", "java.lang.String", "varchar", 512, 9, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("url", "SYS_URL", "java.lang.String", "varchar", 256, 10, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("parentSysId", "SYS_PARENT", "java.lang.String", "varchar", 128, 11, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("hcId", "SYS_HCID", "java.lang.String", "varchar", 256, 12, "", "", false, "", "", "", false, 1, "SYS", -1, 1, 0, null), new DTOFieldDef("data", "SYS_DATA", "byte[]", "BLOB", 0, 13, "", "", false, "", "", "", false, 0, "SYS", -1, 1, 0, null) }, new int[] { 0 });

        // Runs on every construction, not once per class.
        initDtoKeyHolder();
    }

    /**
     * Builds a new definition equal to the Pk entry in the constructor; the two must be changed
     * together if the key column changes.
     */
    public static void initDtoKeyHolder()
    {
        DtoKeyHolder.getInstance().addPrimary("SystemDto", new DTOFieldDef(
                "Pk", "SYS_PK",
                "java.lang.String", "char",
                32,
                0,
                "",
                "", true,
                "",
                "desc",
                "",
                false, 1, "SYS", -1, 1, 0, null));
    }

    /**
     * Java serialization calls this private hook when a handle is deserialized, so the key is also
     * registered in the receiving JVM, where the static key holder is not restored from the
     * stream.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        initDtoKeyHolder();
    }

    /**
     * Fills slots 0 to 12 with sample values: a new GUID as key, the current time, and each
     * remaining string field set to its own field name. Data in slot 13 is left as it was. Writes
     * go through setDtoValueFast, not the typed setters.
     */
    public static void setDtoDefValues(SystemDto dto) throws Exception
    {
        Object obj = new Object();
        dto.setDtoValueFast(0, Utilities.generateGUID(obj));
        dto.setDtoValueFast(1, new Date());
        dto.setDtoValueFast(2, "type");
        dto.setDtoValueFast(3, "id");
        dto.setDtoValueFast(4, "host");
        dto.setDtoValueFast(5, "oid");
        dto.setDtoValueFast(6, "piId");
        dto.setDtoValueFast(7, "xdsId");
        dto.setDtoValueFast(8, "name");
        dto.setDtoValueFast(9, "dsc");
        dto.setDtoValueFast(10, "url");
        dto.setDtoValueFast(11, "parentSysId");
        dto.setDtoValueFast(12, "hcId");
    }

    /**
     * Creates an empty SystemDto, keeps it in the inherited dto field and returns that same
     * instance.
     */
    public DtoBase getNewDto()
            throws Exception
    {
        this.dto = new SystemDto();
        return this.dto;
    }

    /**
     * Both public entry points start with an empty map, so foreign keys can then come only from
     * parents reached through getParentDto.
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception
    {
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }

    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception
    {
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }

    /**
     * Inserts without checking whether the row exists. In order, it fills missing keys, fills
     * missing foreign keys, clears the modified flags, publishes the record in map, then builds
     * and runs the INSERT. Returns the count from executeInsertUpdate, or 0 when 47 is absent.
     */
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
            throws Exception
    {
        SystemDto dto = (SystemDto)dtoB;

        int modified = 0;
        if (dtoHandles.contains(47))
        {
            // With pKIndexes {0}, a null Pk gets a new GUID; an existing Pk is kept as it is.
            for (int i = 0; i < this.pKIndexes.length; i++) {
                if (dto.getDtoValue(this.pKIndexes[i]) == null)
                {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            // Fills only null foreign keys. The parent is looked up first in map by DTO name, then
            // through getParentDto by dictionary index, and its slot at getParentIndex is copied.
            for (int i = 0; i <  this.vecForeign.size(); i++) {
                ForeignHolder foreignHolder = this.vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = map.get(foreignHolder.getDtoName());

                    if (parent == null)
                    {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    // A missing parent, or a parent whose referenced slot is null, throws before
                    // any SQL is built and leaves 47 in dtoHandles.
                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // The flags can be cleared first, because the INSERT is built from the full values
            // array and the fields, not from the flags.
            dto.setAllModifiedFields(false);
            // Published before execution so DTOs handled later in the batch can read this record's
            // keys; another SystemDto put in the same map replaces it.
            map.put("SystemDto", dto);

            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), this.getFields());
            modified += dbconn.executeInsertUpdate(sql);

            dtoHandles.remove(47);

        }

        return modified;
    }

    /**
     * Chooses UPDATE or INSERT from the primary key values alone, without querying the table.
     */
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
            throws Exception
    {
        SystemDto dto = (SystemDto)dtoB;

        int modified = 0;
        if (dtoHandles.contains(47))
        {
            // Stays true only if every key slot already holds a plain value. Example: a null Pk
            // becomes a GUID and forces an insert; a PreferedInsertPkValue is replaced by its
            // getPkFor() result and also forces an insert.
            boolean isUpdate = true;

            for (int i = 0; i < this.pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(this.pKIndexes[i]);
                if ((pkObj == null) || ((pkObj instanceof PreferedInsertPkValue)))
                {
                    if (pkObj == null) {
                        dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
                    }
                    else {
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(this.pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }

            for (int i = 0; i <  this.vecForeign.size(); i++) {
                ForeignHolder foreignHolder = this.vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = map.get(foreignHolder.getDtoName());

                    if (parent == null)
                    {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Unlike _insert, the flags are not cleared before this point, since the update branch
            // passes them to createUpdateSql.
            map.put("SystemDto", dto);

            // The update runs only when areKeysNotNull accepts the values and the record is
            // flagged modified. Otherwise nothing is written, but 47 is still removed, so an
            // unmodified record is skipped.
            if (isUpdate) {
                if ((areKeysNotNull(dto.getValues(), "SystemDto")) && 
                        (dto.isDtoModified())) {
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);

                    dtoHandles.remove(47);
                }
                else {
                    dbconn.stl().trace("No SystemDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(47);
                }
            }
            else {
                // Same as _insert: flags cleared, then the full row inserted.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), this.getFields());
                modified += dbconn.executeInsertUpdate(sql);

                dtoHandles.remove(47);
            }

        }

        return modified;
    }

    /**
     * Updates only flagged columns, keyed by the current values. It never generates keys or fills
     * foreign keys, and it checks with arePrimaryKeysNotNull, not the areKeysNotNull used by
     * _insertOrUpdate.
     */
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception
    {
        SystemDto dto = (SystemDto)dtoB;

        int modified = 0;
        if (dtoHandles.contains(47))
        {
            dbconn.stl().debug("Start SQL-updateWithPk at:SystemDto");
            if ((arePrimaryKeysNotNull(dto.getValues(), "SystemDto")) && 
                    (dto.isDtoModified())) {
                PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);

                dtoHandles.remove(47);
            }
            else {
                dbconn.stl().debug("No SystemDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(47);
            }

        }

        return modified;
    }

    /**
     * A record that fails the key check is dropped from dtoHandles with no SQL, and the method
     * returns 0.
     */
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception
    {
        SystemDto dto = (SystemDto)dtoB;

        int modified = 0;
        if (dtoHandles.contains(47)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:SystemDto");

            if (!arePrimaryKeysNotNull(dto.getValues(), "SystemDto")) {
                dbconn.stl().debug("No SystemDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(47);
            } else {
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), this.getFields());
                modified += dbconn.executeInsertUpdate(sql);

                dtoHandles.remove(47);
            }

        }

        return modified;
    }

    /**
     * Appends the DTO name to vec on every call, even when the name is already there.
     */
    public void fillAllDefault(SystemDto dto, Vector<String> vec)
            throws Exception
    {
        setDtoDefValues(dto);
        vec.add("SystemDto");
    }
}
