/*
 * Maps VisitCodeDto to the VISC table and runs its inserts, updates and deletes. The constructor
 * hands the base class the seven column definitions in slot order, marks slot 0 as the key and
 * registers one foreign link to VisitDto; initDtoKeyHolder records the same key columns in the
 * shared DtoKeyHolder, both on construction and on deserialization. Every write method works only
 * while dtoHandles contains 28 and removes 28 once it is done, so a second call with the same set
 * does nothing and returns 0. Before an insert, empty primary keys get fresh GUIDs and an empty
 * VisitPk is copied from the parent VisitDto, taken from the shared map or through the DTO's
 * parent link.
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

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class VisitCodeDtoHandle extends com.melvitro.dto.base.DTOBaseHandle {

    private static final long serialVersionUID = 1L;

    public com.melvitro.dto.base.DTOBaseHandle getNewHandle() {
        return new VisitCodeDtoHandle();
    }

    public VisitCodeDtoHandle() {
        // Definitions are listed in slot order 0 to 6 to match the VisitCodeDto constants; the
        // trailing array holds slot 0, the Pk column.
        super("VisitCodeDto", "com.melvitro.dto.visit", "VISC", "****** Desc 111 ******", 28, new Object[]{
            new DTOFieldDef("Pk", "VISC_VCPK", "java.lang.String",
            "char", 32, 0, "", "", true,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null),
            new DTOFieldDef("VisitPk", "VISC_VCP5", "java.lang.String",
            "char", 32, 1, "", "", false,
            "VisitDto.Pk", "desc", "", true, 1, "VISC", -1, 1, 4, null),
            new DTOFieldDef("CodeValue", "VISC_VCP1", "java.lang.String",
            "varchar", 128, 2, "", "8,100,", false,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null),
            new DTOFieldDef("CodingSchemeDesignator", "VISC_VCP2", "java.lang.String",
            "varchar", 128, 3, "", "8,102,", false,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null),
            new DTOFieldDef("CodingSchemeVersion", "VISC_VCP3", "java.lang.String",
            "varchar", 32, 4, "", "8,103,", false,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null),
            new DTOFieldDef("CodeMeaning", "VISC_VCP4", "java.lang.String",
            "varchar", 128, 5, "", "8,104,", false,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null),
            new DTOFieldDef("relationType", "VISC_RT", "java.lang.String",
            "varchar", 128, 6, "", "", false,
            "", "desc", "", false, 1, "VISC", -1, 1, 0, null)},
                new int[]{0});
        // The marker key in mapEquals keeps the VisitDto link from being added to vecForeign a
        // second time; its value is only an empty string.
        if (!mapEquals.containsKey("1VisitDto0")) {
            vecForeign.addElement(new ForeignHolder("VisitDto", 0, 1, 29));
            mapEquals.put("1VisitDto0", "");
        }
        initDtoKeyHolder();
    }

    /**
     * Add Keyfields to DtoKeyHolder which are used for inserting dto's.
     */
    public static void initDtoKeyHolder() {
        DtoKeyHolder.getInstance().addPrimary("VisitCodeDto", new DTOFieldDef("Pk", "VISC_VCPK", "java.lang.String",
                "char", 32, 0, "", "", true,
                "", "desc", "", false, 1, "VISC", -1, 1, 0, null));
        DtoKeyHolder.getInstance().addForeign("VisitCodeDto", new DTOFieldDef("VisitPk", "VISC_VCP5", "java.lang.String",
                "char", 32, 1, "", "", false,
                "VisitDto.Pk", "desc", "", true, 1, "VISC", -1, 1, 4, null));
        // VisitDto.Pk is the key that VisitPk refers to; if the holder has nothing registered for
        // it yet, the parent handle registers its own keys first.
        if (DtoKeyHolder.getInstance().getMapParentForeign("VisitDto.Pk") == null) {
            VisitDtoHandle.initDtoKeyHolder();
        }
    }

    /**
     * Used on deserialization to initialise the DtoKeyHolder.
     */
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        // Needed because the constructor, which otherwise calls initDtoKeyHolder, does not run for
        // an instance restored by deserialization.
        initDtoKeyHolder();
    }

    public static void setDtoDefValues(VisitCodeDto dto)
            throws Exception {
        // Pk gets a new GUID and VisitPk stays null so that an insert can fill it from the parent;
        // slots 2 to 6 get placeholder text.
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, null);
        dto.setDtoValueFast(2, ("codeValue"));
        dto.setDtoValueFast(3, ("codingSchemeDesignator"));
        dto.setDtoValueFast(4, ("codingSchemeVersion"));
        dto.setDtoValueFast(5, ("codeMeaning"));
        dto.setDtoValueFast(6, ("relationType"));
    }

    public com.melvitro.dto.base.DtoBase getNewDto() throws Exception {

        // Stores the new DTO in the inherited dto field as well as returning it.
        dto = new VisitCodeDto();
        return dto;
    }

    public int insert(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dto, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception {
        // The map passed on is new and empty, so the parent lookup in _insert always misses here
        // and falls back to getParentDto.
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<>());
    }

    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // Same as insert: with an empty map, the foreign key can only come from the DTO's parent
        // link.
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<>());
    }

    /**
     * When a filled map is passed, an entry under "VisitDto" supplies the foreign key before
     * getParentDto is tried.
     */
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        VisitCodeDto dto = (VisitCodeDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(28)) {
            // Any null primary-key slot gets a fresh GUID, so the INSERT does not go out with that
            // key empty.
            for (int i = 0; i < pKIndexes.length; i++) {
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            ForeignHolder foreignHolder;
            // For each foreign link whose slot is empty, the value comes from the parent's key
            // slot; for example, with VisitPk null and a parent VisitDto whose key slot holds
            // "v1", VisitPk becomes "v1". A missing parent or a parent with a null key throws, and
            // nothing is written.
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
                    if (parent != null) {
                        Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                        if (objForeign != null) {
                            dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                        } else {
                            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                        }
                    } else {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                }
            }
            // This runs before the statement, so the flags are already cleared even if
            // executeInsertUpdate then throws.
            dto.setAllModifiedFields(false);
            // Registering this DTO under "VisitCodeDto" lets later steps sharing the same map find
            // it.
            map.put("VisitCodeDto", dto);
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            modified += dbconn.executeInsertUpdate(sql);
            // Removing 28 marks this DTO as handled, so the contains check above skips it on a
            // repeat call.
            dtoHandles.remove(28);
        }
        return modified;
    }

    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        VisitCodeDto dto = (VisitCodeDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(28)) {
            // isUpdate stays true only when every primary-key slot already holds an ordinary
            // value. Example: Pk = "abc" leads to an UPDATE, while a null Pk gets a GUID and a
            // PreferedInsertPkValue is replaced by its getPkFor() result; both of those lead to an
            // INSERT.
            boolean isUpdate = true;
            for (int i = 0; i < pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                if (pkObj == null || pkObj instanceof com.melvitro.dto.base.PreferedInsertPkValue) {
                    if(pkObj == null){
                      dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                      dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    }else{
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }
            ForeignHolder foreignHolder;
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
                    if (parent != null) {
                        Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                        if (objForeign != null) {
                            dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                        } else {
                            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                        }
                    } else {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                }
            }
            map.put("VisitCodeDto", dto);
            if (isUpdate) {
                // The UPDATE needs non-null keys and a modified DTO; otherwise nothing is sent,
                // yet 28 is still removed, so the DTO counts as handled and 0 is returned.
                if (areKeysNotNull(dto.getValues(), "VisitCodeDto") && dto.isDtoModified()) {
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(28);
                } else {
                    dbconn.stl().trace("No VisitCodeDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from " + "vecDtoHandles !!!! ");
                    dtoHandles.remove(28);
                }
            } else {
                // Same order as in _insert: flags cleared first, then the INSERT.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(28);
            }
        }
        return modified;
    }

    /**
     * Unlike _insertOrUpdate, no key is generated or taken from a parent, and only the primary key
     * is checked, through arePrimaryKeysNotNull instead of areKeysNotNull.
     */
    public int updateWithPk(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception {
        com.melvitro.dto.visit.VisitCodeDto dto = (com.melvitro.dto.visit.VisitCodeDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(28)) {
            dbconn.stl().debug("Start SQL-updateWithPk at:VisitCodeDto");
            if (arePrimaryKeysNotNull(dto.getValues(), "VisitCodeDto")
                    && dto.isDtoModified()) {
                java.sql.PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(),
                        getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(28);
            } else {
                dbconn.stl().debug("No VisitCodeDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from " + "vecDtoHandles !!!! ");
                dtoHandles.remove(28);
            }
        }
        return modified;
    }

    public int deleteWithPk(com.melvitro.dto.db.DBConnect dbconn,
            com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles)
            throws Exception {
        com.melvitro.dto.visit.VisitCodeDto dto = (com.melvitro.dto.visit.VisitCodeDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(28)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:VisitCodeDto");
            // A delete needs only a non-null primary key, not a modified DTO; with a null key
            // nothing is sent, 28 is still removed and 0 is returned.
            if (!arePrimaryKeysNotNull(dto.getValues(), "VisitCodeDto")) {
                dbconn.stl().debug("No VisitCodeDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(28);
            } else {
                java.sql.PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(28);
            }
        }
        return modified;
    }

    /**
     * Fills dto with the defaults from setDtoDefValues and then records the type name in vec.
     */
    public void fillAllDefault(com.melvitro.dto.visit.VisitCodeDto dto, Vector<String> vec) throws Exception {
        setDtoDefValues(dto);
        vec.add("VisitCodeDto");
    }
}
