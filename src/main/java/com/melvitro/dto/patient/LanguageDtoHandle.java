/*
 * Describes the LANGU columns for LanguageDto and runs its insert, insert-or-update, update and
 * delete statements through DBConnect. The constructor passes six field definitions to
 * DTOBaseHandle, adds one foreign link to PatientDmgDto and registers the keys with the
 * DtoKeyHolder singleton. Each write method acts only when dtoHandles contains 3, LanguageDto's
 * dictionary index, and then removes 3 so the same DTO is not written twice. Before writing, the
 * insert paths fill missing primary keys with GUIDs and empty foreign keys from a parent DTO. The
 * map passed between calls lets a stored DTO serve as parent for later steps.
 */
package com.melvitro.dto.patient;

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

public class LanguageDtoHandle extends DTOBaseHandle {
    final private static long serialVersionUID = 1L;

    public DTOBaseHandle getNewHandle() {
        return new LanguageDtoHandle();
    }

    /**
     * The field definitions follow the same 0 to 5 order as LanguageDto's constants, and the
     * trailing int array holds only index 0, the Pk position.
     */
    public LanguageDtoHandle() {
      super("LanguageDto","com.melvitro.dto.patient","LANGU","****** Desc 111 ******",3,new Object[] {
        new DTOFieldDef("Pk","LANGU_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"LANGU",-1,1,0,null)
        ,new DTOFieldDef("patientdmgPk","LANGU_P5","java.lang.String","char",32,1,"","",false,"PatientDmgDto.Pk","desc","",true,1,"LANGU",-1,1,4,null)
        ,new DTOFieldDef("CodeValue","LANGU_P1","java.lang.String","varchar",128,2,"","8,100,",false,"","desc","",true,1,"LANGU",-1,1,0,null)
        ,new DTOFieldDef("CodingSchemeDesignator","LANGU_P2","java.lang.String","varchar",128,3,"","8,102,",false,"","desc","",false,1,"LANGU",-1,1,0,null)
        ,new DTOFieldDef("CodingSchemeVersion","LANGU_P3","java.lang.String","varchar",32,4,"","8,103,",false,"","desc","",false,1,"LANGU",-1,1,0,null)
        ,new DTOFieldDef("CodeMeaning","LANGU_P4","java.lang.String","varchar",128,5,"","8,104,",false,"","desc","",false,1,"LANGU",-1,1,0,null)},new int[] { 0 });
      // The mapEquals key stops the PatientDmgDto ForeignHolder from being added to vecForeign a
      // second time when the key is already present.
      if (!mapEquals.containsKey("1PatientDmgDto0")) {
          vecForeign.addElement(new ForeignHolder("PatientDmgDto",0,1,1));
          mapEquals.put("1PatientDmgDto0","");
      }

      // Key registration runs on every construction, including handles made through getNewHandle.
      initDtoKeyHolder();

    }


    /**
     * Publishes Pk as primary key and patientdmgPk as a foreign key referencing PatientDmgDto.Pk
     * in the shared registry. When no parent mapping for PatientDmgDto.Pk is found,
     * PatientDmgDtoHandle registers its own keys, so the referenced side is present too.
     */
    public static void initDtoKeyHolder() {
        DtoKeyHolder.getInstance().addPrimary("LanguageDto",new DTOFieldDef("Pk","LANGU_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"LANGU",-1,1,0,null));
        DtoKeyHolder.getInstance().addForeign("LanguageDto",new DTOFieldDef("patientdmgPk","LANGU_P5","java.lang.String","char",32,1,"","",false,"PatientDmgDto.Pk","desc","",true,1,"LANGU",-1,1,4,null));
        if (DtoKeyHolder.getInstance().getMapParentForeign("PatientDmgDto.Pk") == null) PatientDmgDtoHandle.initDtoKeyHolder();
    }

    /**
     * Java deserialization does not run this class's constructor, so a handle read from a stream
     * registers its keys again here.
     */
    private void readObject(ObjectInputStream in) throws IOException,  ClassNotFoundException {
        initDtoKeyHolder();

    }

    /**
     * Each call gives a fresh GUID key. The foreign key stays null for the insert methods to fill
     * from the parent, and the four text fields get fixed placeholder strings.
     */
    public static void setDtoDefValues(LanguageDto dto) throws Exception {
        dto.setDtoValueFast(0,Utilities.generateGUID(new Object())); // Pk
        dto.setDtoValueFast(1,null); // patientdmgPk
        dto.setDtoValueFast(2, "codeValue"); // CodeValue
        dto.setDtoValueFast(3, "codingSchemeDesignator"); // CodingSchemeDesignator
        dto.setDtoValueFast(4, "codingSchemeVersion"); // CodingSchemeVersion
        dto.setDtoValueFast(5, "codeMeaning"); // CodeMeaning
    }

    /**
     * Also stores the new DTO in the inherited dto field before returning it.
     */
    public DtoBase getNewDto() throws Exception {
        dto = new LanguageDto();
        return dto;
    }

    /**
     * Each top-level call starts with an empty map, so a null foreign key is resolved through
     * getParentDto rather than from a DTO stored in map.
     */
    public int insert(DBConnect dbconn, DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception {
        return _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap<String, DtoBase>());
    }

    public int insertOrUpdate(DBConnect dbconn, DtoBase dto,FastVecInt  dtoHandles,DTOBaseHandle[] baseHandles) throws Exception {
        return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles, new HashMap<String, DtoBase>());
    }

    /**
     * Returns the row count from executeInsertUpdate, or 0 when dtoHandles lacks 3. Keys are
     * completed first, flags cleared, the DTO put into map under LanguageDto, and only then is the
     * insert built from the values array.
     */
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        LanguageDto dto  = (LanguageDto) dtoB;
        int modified = 0;
                if (dtoHandles.contains(3)) { // LanguageDto
                    // A null primary key is replaced with a new GUID, so the insert does not go
                    // out with a null Pk.
                    for (int i=0;i < pKIndexes.length;i++) {
                        if (dto.getDtoValue(pKIndexes[i]) == null) {
                            dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                            dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
                        }
                    }
                    // A null foreign key is copied from the parent's value at getParentIndex. The
                    // parent is looked up in map by DTO name, then through getParentDto. A missing
                    // parent or a null parent key throws before any SQL runs.
                    for (int i = 0; i < vecForeign.size();i++) { //  ForeignHolder
                        ForeignHolder foreignHolder = vecForeign.elementAt(i);
                        if (dto.getDtoValue(foreignHolder.getMyIndex()) == null ) { // ForeignKey is empty
                            dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                            dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                            DtoBase parent = map.get(foreignHolder.getDtoName());
                            if (parent == null) {
                                dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                                parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                            } // Parent
                            if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                            Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                            if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty" );
                            dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
                        } // ForeignHolder
                    } // for
                    // Flags are cleared before inserting, so a later update of this DTO only sees
                    // fields set afterwards.
                    dto.setAllModifiedFields(false);
                    map.put("LanguageDto",dto);
                    PreparedStatement sql = createInsertSql(dbconn, dto.getValues(),getFields());
                    modified = modified + dbconn.executeInsertUpdate(sql);
                    // Removing 3 keeps later passes over dtoHandles from inserting this DTO again.
                    dtoHandles.remove(3);
                } // LanguageDto

        return modified;
    }

    /**
     * Picks UPDATE or INSERT from the primary key alone. For example, a null Pk gets a new GUID
     * and sets isUpdate false, so the row is inserted. An existing Pk string leads to an update,
     * which runs only when the keys are non-null and isDtoModified is true.
     */
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
        LanguageDto dto  = (LanguageDto) dtoB;
        int modified = 0;
                if (dtoHandles.contains(3)) { // LanguageDto

                    boolean isUpdate = true;
                    for (int i=0;i < pKIndexes.length;i++) {
                        Object pkObj = dto.getDtoValue(pKIndexes[i]);
                        // A PreferedInsertPkValue is replaced by the key from getPkFor and forces
                        // an insert with that key instead of a generated one.
                        if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                            if (pkObj == null) {
                                dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                                dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
                            } else {
                                dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                                dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue) pkObj).getPkFor());
                            }
                            isUpdate = false;
                        }
                    }
                    for (int i = 0; i < vecForeign.size();i++) { //  ForeignHolder
                        ForeignHolder foreignHolder = vecForeign.elementAt(i);
                        if (dto.getDtoValue(foreignHolder.getMyIndex()) == null ) { // ForeignKey is empty
                            dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                            dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                            DtoBase parent = map.get(foreignHolder.getDtoName());
                            if (parent == null) {
                                dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                                parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                            } // Parent
                            if (parent == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                            Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                            if (objForeign == null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty" );
                            dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
                        } // ForeignHolder
                    } // for
                    // The DTO is put into map before either branch, so it is available as a parent
                    // whether it is updated, inserted or skipped.
                    map.put("LanguageDto",dto);
                    if (isUpdate) {
                        // If either check fails, no SQL runs and 0 is returned, yet 3 is still
                        // removed so the DTO is not tried again.
                        if (areKeysNotNull(dto.getValues(), "LanguageDto") && dto.isDtoModified()) {
                            PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(),getFields(),dto.getAllModifiedFields());
                            modified = modified + dbconn.executeInsertUpdate(sql);
                            dtoHandles.remove(3);
                        } else {
                            dbconn.stl().trace("No LanguageDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                            dtoHandles.remove(3);
                        }
                    } else {
                        dto.setAllModifiedFields(false);
                        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(),getFields());
                        modified = modified + dbconn.executeInsertUpdate(sql);
                        dtoHandles.remove(3);
                    }
                } // LanguageDto

        return modified;
    }

    /**
     * Unlike _insertOrUpdate, this checks only the primary keys and neither generates keys nor
     * fills foreign keys; a DTO with a null Pk or no modification leaves dtoHandles without any
     * SQL.
     */
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception {
        LanguageDto dto  = (LanguageDto) dtoB;
        int modified = 0;
                if (dtoHandles.contains(3)) { // LanguageDto
                    dbconn.stl().debug("Start SQL-updateWithPk at:LanguageDto");
                    if (arePrimaryKeysNotNull(dto.getValues(), "LanguageDto") && dto.isDtoModified()) {
                        PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(),getFields(),dto.getAllModifiedFields());
                        modified = modified + dbconn.executeInsertUpdate(sql);
                        dtoHandles.remove(3);
                    } else {
                        dbconn.stl().debug("No LanguageDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                        dtoHandles.remove(3);
                    }
                } // LanguageDto

            return modified;


    }

    /**
     * Runs the delete statement only when the primary key is non-null; otherwise 0 is returned. In
     * both cases 3 is removed from dtoHandles.
     */
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception {
        LanguageDto dto  = (LanguageDto) dtoB;
        int modified = 0;
                if (dtoHandles.contains(3)) { // LanguageDto
                    dbconn.stl().debug("Start SQL-deleteWithPk at:LanguageDto");
                    if (!arePrimaryKeysNotNull(dto.getValues(), "LanguageDto")) {
                        dbconn.stl().debug("No LanguageDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                        dtoHandles.remove(3);
                    } else {
                        PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(),getFields());
                        modified = modified + dbconn.executeInsertUpdate(sql);
                        dtoHandles.remove(3);
                    }
                } // LanguageDto
            return modified;
    }

    /**
     * Applies setDtoDefValues and appends LanguageDto to vec as the name of the DTO type that was
     * filled.
     */
    public void fillAllDefault(LanguageDto dto,Vector<String> vec) throws Exception {
        setDtoDefValues(dto);
        vec.add("LanguageDto");
    }
}
