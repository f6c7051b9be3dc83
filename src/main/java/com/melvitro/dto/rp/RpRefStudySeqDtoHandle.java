/*
 * Maps RpRefStudySeqDto records to the RPSREF table and writes them through DBConnect. The
 * constructor registers four column definitions, index 0 as the primary key and a foreign link
 * from field 1 to the RpDto primary key. The write methods fill in missing keys, then build and
 * run insert, update or delete statements. Each write method acts only while handle number 36 is
 * in the pending set dtoHandles, and removes it afterwards. The shared map stores this DTO under
 * its name, the same lookup used here to find a parent's key. Key registration in DtoKeyHolder
 * runs on construction and again on deserialization, and also registers the RpDto keys if they are
 * missing.
 */
package com.melvitro.dto.rp;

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

public class RpRefStudySeqDtoHandle extends DTOBaseHandle
{
    private static final long serialVersionUID = 1L;

    /**
     * Liefert ein DTOBaseHandle-Objekt
     *
     * @return DTOBaseHandle
     */
    public DTOBaseHandle getNewHandle()
    {
        // Each new handle runs the constructor, so the key registration in DtoKeyHolder happens
        // again on every call.
        return new RpRefStudySeqDtoHandle();
    }

    public RpRefStudySeqDtoHandle()
    {
        // The arguments give the DTO name, package, table RPSREF and the handle number 36 that
        // every write method checks in dtoHandles. The field definitions follow in index order 0
        // to 3, the order setDtoValueFast uses, and the last array lists index 0, the Pk field, as
        // the primary key.
        super("RpRefStudySeqDto",
                "com.melvitro.dto.rp",
                "RPSREF",
                "****** Desc 111 ******",
                36,
                new Object[] {
                new DTOFieldDef("Pk" ,"RPSREF_PK" ,"java.lang.String" ,"char" ,32 ,0 ,"" ,"" ,true ,"" ,"desc" ,"" ,false ,1 ,"RPSREF" ,-1 ,1 ,0 ,null),
                new DTOFieldDef("rpPk" ,"RPSREF_P5" ,"java.lang.String" ,"char" ,32 ,1 ,"" ,"" ,false ,"RpDto.Pk" ,"desc" ,"" ,true ,1 ,"RPSREF" ,-1 ,1 ,4 ,null),
                new DTOFieldDef("referencedSopClassUID" ,"RPSREF_P1" ,"java.lang.String" ,"varchar" ,128 ,2 ,"" ,"8,1150," ,false ,"" ,"desc" ,"" ,false ,1 ,"RPSREF" ,-1 ,1 ,0 ,null),
                new DTOFieldDef("referencedSopInstanceUID" ,"RPSREF_P2" ,"java.lang.String" ,"varchar" ,128 ,3 ,"" ,"8,1155," ,false ,"" ,"desc" ,"" ,false ,1 ,"RPSREF" ,-1 ,1 ,0 ,null)
                },
                new int[] {0});

        // The mapEquals entry keeps the RpDto link from being added to vecForeign a second time.
        if (!mapEquals.containsKey("1RpDto0")) {
            vecForeign.addElement(new ForeignHolder("RpDto" ,0 ,1 ,34));
            mapEquals.put("1RpDto0", "");
        }

        initDtoKeyHolder();
    }

    /**
     * Registers the same Pk and rpPk definitions the constructor passes to super, keyed by the DTO
     * name, in the DtoKeyHolder singleton.
     */
    public static void initDtoKeyHolder()
    {
        DtoKeyHolder.getInstance().addPrimary("RpRefStudySeqDto" ,new DTOFieldDef("Pk" ,"RPSREF_PK" ,"java.lang.String" ,"char" ,32 ,0 ,"" ,"" ,true ,"" ,"desc" ,"" ,false ,1 ,"RPSREF" ,-1 ,1 ,0 ,null));

        DtoKeyHolder.getInstance().addForeign("RpRefStudySeqDto" ,new DTOFieldDef("rpPk" ,"RPSREF_P5" ,"java.lang.String" ,"char" ,32 ,1 ,"" ,"" ,false ,"RpDto.Pk" ,"desc" ,"" ,true ,1 ,"RPSREF" ,-1 ,1 ,4 ,null));

        // The foreign field points at "RpDto.Pk", so when no parent entry exists under that name
        // the RpDto keys are registered first.
        if(DtoKeyHolder.getInstance().getMapParentForeign("RpDto.Pk") == null)
            RpDtoHandle.initDtoKeyHolder();
    }

    /**
     * Registration lives in the DtoKeyHolder singleton of the running JVM, so a handle read from a
     * stream registers its keys again here.
     */
    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException
    {
        initDtoKeyHolder();
    }

    /**
     * Setzt Default Werte fuer ein Dto.
     *
     * @param dto RpRefStudySeqDto
     * @throws java.lang.Exception
     */
    public static void setDtoDefValues(RpRefStudySeqDto dto) throws Exception
    {
        // Index 0 gets a fresh GUID and index 1 stays null so the write methods fill it from the
        // parent; indexes 2 and 3 receive their own field names as values.
        dto.setDtoValueFast(0,  Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, null);
        dto.setDtoValueFast(2, "referencedSopClassUID");
        dto.setDtoValueFast(3, "referencedSopInstanceUID");
    }

    /**
     * Liefert das Dto
     *
     * @throws java.lang.Exception
     * @return DtoBase
     */
    public DtoBase getNewDto() throws Exception
    {
        // The new DTO is also kept in the inherited dto field, not only returned.
        dto = new RpRefStudySeqDto();
        return dto;
    }

    /**
     * Speichert das UebergabeDto in der DB.
     *
     * @param dbconn DBConnect
     * @param dto DtoBase
     * @param dtoHandles FastVecInt
     * @param  baseHandles DTOBaseHandle[]
     * @throws java.lang.Exception
     * @return int
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        // A new empty map means no parent can be found there, so a null rpPk has to come from the
        // DTO's own parent link through getParentDto, or the insert throws.
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    /**
     * Speichert das UebergabeDto in der DB oder aktualisiert dieses in der DB.
     *
     * @param dbconn DBConnect
     * @param dto DtoBase
     * @param dtoHandles FastVecInt
     * @param  baseHandles DTOBaseHandle[]
     * @throws java.lang.Exception
     * @return int
     */
    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        // Same as insert: with an empty map, a null foreign key can only be filled from the DTO's
        // parent link.
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    /**
     * Speichert das UebergabeDto in der DB.
     *
     * @param dbconn DBConnect
     * @param dtoB DtoBase
     * @param dtoHandles FastVecInt
     * @param baseHandles DTOBaseHandle[]
     * @param map HashMap
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
    {
        RpRefStudySeqDto dto = (RpRefStudySeqDto) dtoB;

        int modified = 0;
        // Nothing is written unless 36 is still pending, so a second call in the same pass returns
        // 0.
        if (dtoHandles.contains(36)) {
            for (int i=0; i< pKIndexes.length; i++) {
                // Any null primary key gets a new GUID before the insert, so Pk is never null in
                // the statement.
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }

            for (int i=0; i<vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);

                // Only null foreign keys are filled; a value already present is kept even if it
                // differs from the parent's key.
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    // The map comes first, then the parent link. For example, if an RpDto was
                    // written earlier with this map, its Pk (parent index) is copied into rpPk.
                    DtoBase parent = map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    // A missing parent or a parent with a null key throws before any SQL runs, so
                    // no row with an empty foreign key is inserted.
                    if (parent == null) throw(new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "));
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

                    if (objForeign == null) throw(new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"));
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // The insert writes every column, so the modified flags are cleared before it.
            dto.setAllModifiedFields(false);
            // The DTO goes into the map before the SQL runs, so it is present under its name even
            // if the insert then throws.
            map.put("RpRefStudySeqDto", dto);
            PreparedStatement sql = this.createInsertSql(dbconn ,dto.getValues() ,this.getFields());
            modified += dbconn.executeInsertUpdate(sql);
            // Removing 36 marks this DTO as done for the rest of the pass.
            dtoHandles.remove(36);
        }
        return modified;
    }

    /**
     * Aktualisiert das Uebergabedto in der DB oder speichert dieses.
     *
     * @param dbconn DBConnect
     * @param dtoB DtoBase
     * @param dtoHandles FastVecInt
     * @param baseHandles DTOBaseHandle[]
     * @param map HashMap
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
    {

        RpRefStudySeqDto dto = (RpRefStudySeqDto) dtoB;

        int modified = 0;
        if (dtoHandles.contains(36)) {
            // The DTO starts as an update and switches to an insert as soon as any primary key is
            // null or a PreferedInsertPkValue.
            boolean isUpdate = true;

            for (int i=0; i<pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                if (pkObj == null || (pkObj instanceof PreferedInsertPkValue)) {
                    if (pkObj == null) {
                        dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
                        // A PreferedInsertPkValue is replaced by the key it carries from
                        // getPkFor(), and the row is inserted with that key instead of a GUID.
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }

            for (int i=0; i<vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);

                // The foreign keys are resolved in the same way as in _insert: map first, then the
                // parent link, and an exception if neither gives a value.
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }
                    if (parent == null) throw(new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "));
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

                    if (objForeign == null) throw(new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"));
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // The map entry is made before the branch, so it exists even when the update path
            // writes nothing.
            map.put("RpRefStudySeqDto", dto);

            if (isUpdate) {
                // The update runs only when areKeysNotNull passes and the DTO reports a change;
                // otherwise no SQL runs and the method returns 0.
                if (this.areKeysNotNull(dto.getValues(), "RpRefStudySeqDto") && (dto.isDtoModified())) {
                    // Only the fields listed by getAllModifiedFields go into the update statement.
                    PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(36);
                } else {
                    dbconn.stl().trace("No RpRefStudySeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    // The handle is removed on both branches, so a skipped update is not tried
                    // again in this pass.
                    dtoHandles.remove(36);
                }
            } else {
                // This path is the same as _insert: the flags are cleared and every column is
                // written.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = this.createInsertSql(dbconn ,dto.getValues() ,this.getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(36);
            }
        }
        return modified;
    }

    /**
     * Aktualisiert das Uebergabedto in der DB.
     *
     * @param dbconn DBConnect
     * @param dtoB DtoBase
     * @param dtoHandles FastVecInt
     * @param baseHandles DTOBaseHandle[]
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        RpRefStudySeqDto dto = (RpRefStudySeqDto) dtoB;

        int modified = 0;
        if (dtoHandles.contains(36)) {
            dbconn.stl().debug("Start SQL-updateWithPk at:RpRefStudySeqDto");
            // No keys are generated here: a null primary key or an unchanged DTO leads to no
            // statement, and the handle is still removed.
            if (this.arePrimaryKeysNotNull(dto.getValues(), "RpRefStudySeqDto") && (dto.isDtoModified())) {
                // As in _insertOrUpdate, only the modified fields are sent.
                PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(36);
            } else {
                dbconn.stl().debug("No RpRefStudySeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(36);
            }
        }
        return modified;
    }

    /**
     * Loescht das Uebergabedto in der DB.
     *
     * @param dbconn DBConnect
     * @param dtoB DtoBase
     * @param dtoHandles FastVecInt
     * @param baseHandles DTOBaseHandle[]
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
        RpRefStudySeqDto dto = (RpRefStudySeqDto) dtoB;

        int modified = 0;
        if (dtoHandles.contains(36)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:RpRefStudySeqDto");
            // A null primary key skips the delete without an error, and the method returns 0.
            if (!this.arePrimaryKeysNotNull(dto.getValues(), "RpRefStudySeqDto")) {
                dbconn.stl().debug("No RpRefStudySeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(36);
            } else {
                // The delete statement is built from the DTO's values and field list; its count is
                // added to the result.
                PreparedStatement sql = this.createDeleteSql(dbconn, dto.getValues(), this.getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(36);
            }
        }
        return modified;
    }

    /**
     * Setzt Default Werte im Dto und traegt den Dto-Namen in den Vektor ein.
     *
     * @param dto RpRefStudySeqDto
     * @param vec Vector
     * @throws java.lang.Exception
     */
    public void fillAllDefault(RpRefStudySeqDto dto, Vector<String> vec) throws Exception
    {
        // add default values to dto
        this.setDtoDefValues(dto);
        // The name added is the same key used in the map and in DtoKeyHolder.
        vec.add("RpRefStudySeqDto");
    }

}
