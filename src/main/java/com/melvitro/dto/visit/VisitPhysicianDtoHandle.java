/*
 * Persists VisitPhysicianDto records to the VIS_PHY table by describing its 19 columns to the base
 * handle and supplying the insert, insert-or-update, update and delete steps. The constructor
 * registers the column definitions, a single foreign link from VisitPk to VisitDto's Pk, and the
 * key definitions in the shared DtoKeyHolder singleton. Each write method acts only while handle
 * id 31 is present in the caller's dtoHandles set and removes it once handled, so a second call in
 * the same pass returns 0. Insert paths fill empty primary keys with generated GUIDs and empty
 * foreign keys from a parent DTO before running SQL built by the base class. The name-to-DTO map
 * passed through the underscore methods lets related handles find each other's keys during one
 * cascade.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class VisitPhysicianDtoHandle extends DTOBaseHandle
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Each new handle runs the full constructor, including initDtoKeyHolder, so creating handles
     * repeatedly re-registers the same keys in the singleton.
     */
    public DTOBaseHandle getNewHandle()
    {
        return new VisitPhysicianDtoHandle();
    }
    
    public VisitPhysicianDtoHandle()
    {
        // The id 31 given here is the same value every write method looks for in dtoHandles. Field
        // definitions are listed in index order 0 to 18, and those indexes are the ones
        // setDtoValueFast and getDtoValue use below. The final array names field 0, the Pk column,
        // as the key.
        super("VisitPhysicianDto", "com.melvitro.dto.visit", "VIS_PHY", "****** Desc 111 ******", 31,
            new Object[] { new DTOFieldDef("Pk", "VIS_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("VisitPk", "VIS_PHY_PI2", "java.lang.String", "char", 32, 1, "", "", false, "VisitDto.Pk", "desc", "", true, 1, "VIS_PHY", -1, 1, 4, null), 
                           new DTOFieldDef("relationType", "VIS_PHY_PI3", "java.lang.String", "varchar", 128, 2, "", "", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstCodeValue", "VIS_PHY_I1", "java.lang.String", "varchar", 128, 3, "", "8,100,", false, "", "desc", "", true, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstCodingSchemeDesignator", "VIS_PHY_I2", "java.lang.String", "varchar", 128, 4, "", "8,102,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstCodingSchemeVersion", "VIS_PHY_I3", "java.lang.String", "varchar", 32, 5, "", "8,103,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstCodeMeaning", "VIS_PHY_I4", "java.lang.String", "varchar", 128, 6, "", "8,104,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstAddress", "VIS_PHY_I5", "java.lang.String", "varchar", 128, 7, "", "8,81,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("InstName", "VIS_PHY_I9", "java.lang.String", "varchar", 128, 8, "", "8,80,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersCodeValue", "VIS_PHY_P1", "java.lang.String", "varchar", 128, 9, "", "8,100,", false, "", "desc", "", true, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersCodingSchemeDesignator", "VIS_PHY_P2", "java.lang.String", "varchar", 128, 10, "", "8,102,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersCodingSchemeVersion", "VIS_PHY_P3", "java.lang.String", "varchar", 32, 11, "", "8,103,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersCodeMeaning", "VIS_PHY_P4", "java.lang.String", "varchar", 128, 12, "", "8,104,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PerspersonAddress", "VIS_PHY_P5", "java.lang.String", "varchar", 128, 13, "", "40,1102,", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersMobilePhone", "VIS_PHY_P6", "java.lang.String", "varchar", 32, 14, "", "40,1103.0", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersHomePhone", "VIS_PHY_P7", "java.lang.String", "varchar", 32, 15, "", "40,1103.1", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersCompanyPhone", "VIS_PHY_P8", "java.lang.String", "varchar", 32, 16, "", "40,1103.2", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersOtherPhone", "VIS_PHY_P9", "java.lang.String", "varchar", 32, 17, "", "40,1103.3", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null), 
                           new DTOFieldDef("PersName", "VIS_PHY_P12", "java.lang.String", "varchar", 128, 18, "", "", false, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null) }, new int[] { 0 });
        // The mapEquals entry guards the shared foreign list so the VisitPk to VisitDto link is
        // added once even if this constructor runs again against the same inherited state.
        if (!mapEquals.containsKey("1VisitDto0"))
        {
            vecForeign.addElement(new ForeignHolder("VisitDto", 0, 1, 29));
            mapEquals.put("1VisitDto0", "");
        }
        // Runs after the foreign link is registered, so the key holder and the handle's own
        // foreign list are both populated before any insert.
        initDtoKeyHolder();
    }

    /**
     * Registers this DTO's primary key (Pk) and foreign key (VisitPk) definitions in the
     * singleton; these two definitions repeat fields 0 and 1 of the constructor and must stay
     * identical to them. If VisitDto's Pk is not yet known as a parent key, VisitDtoHandle is
     * initialized first so the foreign key has something to point at. Being static, it can run
     * without a handle instance, as readObject relies on.
     */
    public static void initDtoKeyHolder()
    {
        DtoKeyHolder.getInstance().addPrimary("VisitPhysicianDto", new DTOFieldDef("Pk", "VIS_PHY_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "VIS_PHY", -1, 1, 0, null) );
        DtoKeyHolder.getInstance().addForeign("VisitPhysicianDto", new DTOFieldDef("VisitPk", "VIS_PHY_PI2", "java.lang.String", "char", 32, 1, "", "", false, "VisitDto.Pk", "desc", "", true, 1, "VIS_PHY", -1, 1, 4, null) );
        if (DtoKeyHolder.getInstance().getMapParentForeign("VisitDto.Pk") == null)
            com.melvitro.dto.visit.VisitDtoHandle.initDtoKeyHolder();
    }
    
    // Key definitions live in a singleton, so register them again after deserialization
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
    {
        initDtoKeyHolder();
    }

    /**
     * Gives every field a default: Pk a fresh GUID, VisitPk null, and each remaining text field
     * its own field name in lower camel case. Leaving VisitPk null means _insert or
     * _insertOrUpdate will later copy it from the parent VisitDto rather than keep a placeholder.
     */
    public static void setDtoDefValues(VisitPhysicianDto dto) throws Exception
    {
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, null);
        dto.setDtoValueFast(2, "relationType");
        dto.setDtoValueFast(3, "instCodeValue");
        dto.setDtoValueFast(4, "instCodingSchemeDesignator");
        dto.setDtoValueFast(5, "instCodingSchemeVersion");
        dto.setDtoValueFast(6, "instCodeMeaning");
        dto.setDtoValueFast(7, "instAddress");
        dto.setDtoValueFast(8, "instName");
        dto.setDtoValueFast(9, "persCodeValue");
        dto.setDtoValueFast(10, "persCodingSchemeDesignator");
        dto.setDtoValueFast(11, "persCodingSchemeVersion");
        dto.setDtoValueFast(12, "persCodeMeaning");
        dto.setDtoValueFast(13, "perspersonAddress");
        dto.setDtoValueFast(14, "persMobilePhone");
        dto.setDtoValueFast(15, "persHomePhone");
        dto.setDtoValueFast(16, "persCompanyPhone");
        dto.setDtoValueFast(17, "persOtherPhone");
        dto.setDtoValueFast(18, "persName");
    }
    
    /**
     * Besides returning the new DTO, it replaces whatever this.dto held before, so the handle
     * keeps only the last DTO it created.
     */
    public DtoBase getNewDto() throws Exception
    {
        this.dto = new VisitPhysicianDto();
        return this.dto;
    }
    
    /**
     * Starts a fresh reference map, so parent lookup by name sees only DTOs stored during this
     * call and falls back to the DTO's own parent otherwise.
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception 
    {
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }
    
    /**
     * Same entry pattern as insert: a new empty map per top-level call.
     */
    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    @Override
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception 
    {
        VisitPhysicianDto dto;
        int modified;
        
        dto = (VisitPhysicianDto)dtoB;
        modified = 0;

        // When id 31 is absent, this DTO was already handled or not requested, and the method
        // returns 0 without touching the database.
        if (dtoHandles.contains(31))
        {
            PreparedStatement sql;

            // Any null primary key is filled with a generated GUID before the SQL is built, so an
            // insert never fails on a missing Pk; for example a DTO with Pk null gets a new GUID
            // here and keeps it afterwards.
            for (int i = 0; i < this.pKIndexes.length; i++)
            {
                if (dto.getDtoValue(this.pKIndexes[i]) == null)
                {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            // Only null foreign keys are resolved. The parent is looked up first by DTO name in
            // the shared map, then through the DTO's own parent reference. Missing parent or a
            // parent with an empty key both abort with an exception before any SQL runs.
            for (int i = 0; i < vecForeign.size(); i++)
            {
                ForeignHolder foreignHolder;
                Object objForeign;
                DtoBase parent;
                
                foreignHolder = vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
                {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    parent = map.get(foreignHolder.getDtoName());
                    if (parent==null)
                    {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    if (parent == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    // The foreign value is read from the parent's value array at the parent key
                    // index, so the parent's key must already be set, for instance by its own
                    // insert earlier in the same map.
                    objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Modified flags are cleared because the insert writes the whole value array, not just
            // changed fields.
            dto.setAllModifiedFields(false);
            // Stored under the type name so handles processed later in the cascade can resolve
            // foreign keys pointing here; a second VisitPhysicianDto in the same map replaces the
            // first.
            map.put("VisitPhysicianDto", dto);
            sql = createInsertSql(dbconn, dto.getValues(), getFields());
            modified += dbconn.executeInsertUpdate(sql);
            // Removing the id marks this DTO as done for the current pass.
            dtoHandles.remove(31);
        }
        return modified;
    }
    
    @Override
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
    {
        VisitPhysicianDto dto;
        int modified;
        
        dto = (VisitPhysicianDto)dtoB;
        modified = 0;

        if (dtoHandles.contains(31))
        {
            PreparedStatement sql;
            boolean isUpdate;
            Object obj;
           
            // Starts as an update and switches to insert as soon as any primary key is null or
            // carries a PreferedInsertPkValue.
            isUpdate = true;
            for (int i = 0; i < this.pKIndexes.length; i++)
            {
                obj = dto.getDtoValue(this.pKIndexes[i]);
                // A PreferedInsertPkValue is a request to insert with a chosen key: its getPkFor()
                // value replaces the marker in the key field and the row is inserted, not updated.
                if ((obj == null) || (obj instanceof PreferedInsertPkValue))
                {
                    if (obj == null)
                    {
                        dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
                    }
                    else
                    {
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(this.pKIndexes[i], ((PreferedInsertPkValue)obj).getPkFor());
                    }
                    isUpdate = false;
                }
            }
            // Same foreign key resolution as _insert: the map first, then the DTO's parent, with
            // an exception if neither yields a key.
            for (int i = 0; i < vecForeign.size(); i++)
            {
                ForeignHolder foreignHolder;
                Object objForeign;
                DtoBase parent;
                
                foreignHolder = vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
                {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    parent = map.get(foreignHolder.getDtoName());
                    if (parent==null)
                    {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    if (parent == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null)
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            map.put("VisitPhysicianDto", dto);
            if (isUpdate)
            {
                // An update runs only when areKeysNotNull passes and the DTO reports changes;
                // otherwise nothing is written, 0 is returned, and the id is still removed so the
                // DTO is not retried in this pass.
                if (areKeysNotNull(dto.getValues(), "VisitPhysicianDto") && dto.isDtoModified())
                {
                    // Only the fields flagged as modified are passed, so unchanged columns are
                    // left out of the update.
                    sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(31);
                }
                else
                {
                    dbconn.stl().trace("No VisitPhysicianDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(31);
                }
            }
            else
            {
                // The insert branch matches _insert: flags cleared, full value array written.
                dto.setAllModifiedFields(false);
                sql = createInsertSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(31);
            }
        }       
        return modified;

    }
    
    @Override
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception 
    {
        VisitPhysicianDto dto;
        int modified;
        
        dto = (VisitPhysicianDto)dtoB;
        modified = 0;

        if (dtoHandles.contains(31))
        {
            PreparedStatement sql;
      
            dbconn.stl().debug("Start SQL-updateWithPk at:" + "VisitPhysicianDto");

            // Unlike _insertOrUpdate, this path generates no keys and checks only the primary
            // keys; an unmodified DTO or a null Pk leads to no SQL, a return of 0 and removal of
            // the id.
            if (!arePrimaryKeysNotNull(dto.getValues(), "VisitPhysicianDto") || !dto.isDtoModified())
            {
                dbconn.stl().debug("No VisitPhysicianDto.updateWithPk" + "   Dto Primary or Foreign null or DTO has not been modified."
                        + "  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(31);
            }
            else
            {
                sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(31);
            }
        }
        return modified;
    }

    @Override
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception 
    {
        VisitPhysicianDto dto;
        int modified;

        dto = (VisitPhysicianDto)dtoB;
        modified = 0;

        if (dtoHandles.contains(31))
        {
            PreparedStatement sql;

            dbconn.stl().debug("Start SQL-deleteWithPk at:" + "VisitPhysicianDto");
            // Delete needs only a non-null primary key; modification state is not checked, so an
            // unchanged DTO is still deleted.
            if (!arePrimaryKeysNotNull(dto.getValues(), "VisitPhysicianDto"))
            {
                dbconn.stl().debug("No " + "VisitPhysicianDto" + ".deleteWithPk Dto Primary null " + " and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(31);
            }
            else
            {
                // The delete statement is built from the current value array, so the Pk held by
                // the DTO at call time selects the row.
                sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(31);
            }
        }

        return modified;
    }

    /**
     * Applies the defaults from setDtoDefValues and records the DTO name in the caller's vector,
     * which lets a caller collect the names of every DTO it has filled.
     */
    public void fillAllDefault(VisitPhysicianDto dto, Vector<String> vec) throws Exception
    {
        setDtoDefValues(dto);
        vec.add("VisitPhysicianDto");
    }
    
}
