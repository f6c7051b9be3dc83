/*
 * Carries the table metadata for StudyAdmittingDiagDto and writes such DTOs to the ST_ADM_DIAG
 * table through DBConnect. The constructor hands the base class the table name, dictionary index
 * 7, six field definitions and the key index list {0}. It then registers the StudyDto foreign
 * reference and fills the shared DtoKeyHolder registry. Each write method acts only while
 * dtoHandles contains 7, and every path inside removes 7, so a repeat call with the same
 * dtoHandles returns 0. Insert paths first fill empty primary keys with GUIDs and empty foreign
 * keys from a parent DTO, found through a name-keyed map shared across one cascade.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class StudyAdmittingDiagDtoHandle extends DTOBaseHandle
{
  private static final long serialVersionUID = 1L;
  
  public DTOBaseHandle getNewHandle()
  {
    // A fresh handle repeats the whole constructor setup, including key registration.
    return new StudyAdmittingDiagDtoHandle();
  }
  
  public StudyAdmittingDiagDtoHandle() {
    // Field definitions are positional: the sixth argument of each DTOFieldDef (0 to 5) matches
    // the slot constants in StudyAdmittingDiagDto. Only studyPk names StudyDto.Pk, and that is the
    // same definition initDtoKeyHolder registers as the foreign key.
    super("StudyAdmittingDiagDto", "com.melvitro.dto.study", "ST_ADM_DIAG", "****** Desc 111 ******", 7, new Object[] { new DTOFieldDef("Pk", "ST_ADM_DIAG_DIAGPK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null), new DTOFieldDef("studyPk", "ST_ADM_DIAG_DIAGP5", "java.lang.String", "char", 32, 1, "", "", false, "StudyDto.Pk", "desc", "", true, 1, "ST_ADM_DIAG", -1, 1, 4, null), new DTOFieldDef("CodeValue", "ST_ADM_DIAG_DIAGP1", "java.lang.String", "varchar", 128, 2, "", "8,100,", false, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null), new DTOFieldDef("CodingSchemeDesignator", "ST_ADM_DIAG_DIAGP2", "java.lang.String", "varchar", 128, 3, "", "8,102,", false, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null), new DTOFieldDef("CodingSchemeVersion", "ST_ADM_DIAG_DIAGP3", "java.lang.String", "varchar", 32, 4, "", "8,103,", false, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null), new DTOFieldDef("CodeMeaning", "ST_ADM_DIAG_DIAGP4", "java.lang.String", "varchar", 128, 5, "", "8,104,", false, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null) }, new int[] { 0 });
    
    // When mapEquals already holds this key, no second StudyDto ForeignHolder is added to
    // vecForeign. The insert paths walk vecForeign to fill empty foreign-key slots.
    if (!super.mapEquals.containsKey("1StudyDto0")) {
      super.vecForeign.addElement(new ForeignHolder("StudyDto", 0, 1, 4));
      super.mapEquals.put("1StudyDto0", "");
    }
    
    initDtoKeyHolder();
  }
  
  /**
   * Registers this DTO's primary and foreign key definitions in the DtoKeyHolder singleton. It
   * also initializes StudyDtoHandle's keys when nothing is yet registered under StudyDto.Pk, so
   * the parent side of the reference exists. It runs on every construction and every
   * deserialization.
   */
  public static void initDtoKeyHolder()
  {
    DtoKeyHolder.getInstance().addPrimary("StudyAdmittingDiagDto", new DTOFieldDef("Pk", "ST_ADM_DIAG_DIAGPK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "ST_ADM_DIAG", -1, 1, 0, null));
    DtoKeyHolder.getInstance().addForeign("StudyAdmittingDiagDto", new DTOFieldDef("studyPk", "ST_ADM_DIAG_DIAGP5", "java.lang.String", "char", 32, 1, "", "", false, "StudyDto.Pk", "desc", "", true, 1, "ST_ADM_DIAG", -1, 1, 4, null));
    if (DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null)
      StudyDtoHandle.initDtoKeyHolder();
  }
  
  /**
   * Rebuilds the key registrations when a handle is read back from a stream.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    initDtoKeyHolder();
  }
  






  public static void setDtoDefValues(StudyAdmittingDiagDto dto)
    throws Exception
  {
    // The defaults are a new GUID as Pk and no studyPk, which the insert paths then fill from the
    // parent. The four code slots get placeholder text.
    dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
    dto.setDtoValueFast(1, null);
    dto.setDtoValueFast(2, "codeValue");
    dto.setDtoValueFast(3, "codingSchemeDesignator");
    dto.setDtoValueFast(4, "codingSchemeVersion");
    dto.setDtoValueFast(5, "codeMeaning");
  }
  
  public DtoBase getNewDto()
    throws Exception
  {
    // The new DTO is kept in the inherited dto field as well as returned.
    dto = new StudyAdmittingDiagDto();
    return dto;
  }
  
  public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
    // Top-level entry points start a fresh map for one cascade. The underscore variants take a map
    // that can already carry DTOs written earlier in the same cascade.
    return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
  }
  
  public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
  {
    return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
  }
  






  public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
    throws Exception
  {
    StudyAdmittingDiagDto dto = (StudyAdmittingDiagDto)dtoB;
    int modified = 0;
    // If 7 was already removed, nothing is written and 0 is returned.
    if (dtoHandles.contains(7)) {
      // Every null primary-key slot gets a GUID before the insert.
      for (int i = 0; i < this.pKIndexes.length; i++) {
        if (dto.getDtoValue(this.pKIndexes[i]) == null) {
          dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
          dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
        }
      }
      

      // For each empty foreign-key slot, the parent is looked up first in map by DTO name, then
      // through the DTO's own parent link by dictionary index. The slot at getMyIndex gets the
      // parent's value at getParentIndex. A missing parent, or a parent whose key is null, aborts
      // with an exception before this DTO's insert.
      for (int i = 0; i < this.vecForeign.size(); i++) {
        ForeignHolder foreignHolder = this.vecForeign.elementAt(i);
        if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
          dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
          
          dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
          
          DtoBase parent = map.get(foreignHolder.getDtoName());
          if (parent == null) {
            dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            

            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
            if (parent == null) {
              throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
            }
          }
          
          Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
          if (objForeign == null) {
            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
          }
          
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      
      // The insert is built from all values and fields, not from the flags. The DTO is put into
      // map so child DTOs written later in the cascade can take their foreign keys from it.
      dto.setAllModifiedFields(false);
      map.put("StudyAdmittingDiagDto", dto);
      PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
      // The reported row count is added, and 7 is removed so this DTO is not inserted twice in one
      // cascade.
      modified += dbconn.executeInsertUpdate(sql);
      

      dtoHandles.remove(7);
    }
    

    return modified;
  }
  








  public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
    throws Exception
  {
    StudyAdmittingDiagDto dto = (StudyAdmittingDiagDto)dtoB;
    int modified = 0;
    if (dtoHandles.contains(7))
    {
      // The DTO is updated only when every primary-key slot already holds a plain value. A null
      // slot gets a GUID, and a PreferedInsertPkValue is replaced by its getPkFor() result; either
      // case switches to an insert. For example, Pk = "x" leads to an update, while Pk = null
      // leads to an insert with a new GUID.
      boolean isUpdate = true;
      for (int i = 0; i < this.pKIndexes.length; i++) {
        Object pkObj = dto.getDtoValue(this.pKIndexes[i]);
        if ((pkObj == null) || ((pkObj instanceof PreferedInsertPkValue))) {
          if (pkObj == null) {
            dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
            dto.setDtoValueFast(this.pKIndexes[i], Utilities.generateGUID(new Object()));
          } else {
            dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
            dto.setDtoValueFast(this.pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
          }
          
          isUpdate = false;
        }
      }
      

      // Foreign keys are filled as in _insert, and this runs before both updates and inserts.
      for (int i = 0; i < this.vecForeign.size(); i++) {
        ForeignHolder foreignHolder = this.vecForeign.elementAt(i);
        if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
          dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
          
          dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
          
          DtoBase parent = map.get(foreignHolder.getDtoName());
          if (parent == null) {
            dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            

            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
            if (parent == null) {
              throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
            }
          }
          
          Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
          if (objForeign == null) {
            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
          }
          
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      
      // The DTO is registered before the branch, so children can find it even when no update is
      // executed.
      map.put("StudyAdmittingDiagDto", dto);
      if (isUpdate)
      {
        // An update runs only if areKeysNotNull passes and the DTO reports a modification.
        // Otherwise 0 is added, but 7 is still removed, so the skipped update is not retried in
        // this cascade.
        if ((areKeysNotNull(dto.getValues(), "StudyAdmittingDiagDto")) && (dto.isDtoModified())) {
          PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
          modified += dbconn.executeInsertUpdate(sql);
          dtoHandles.remove(7);
        } else {
          dbconn.stl().trace("No StudyAdmittingDiagDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
          

          dtoHandles.remove(7);
        }
      } else {
        // The insert branch clears the flags as _insert does, because the insert takes every
        // value.
        dto.setAllModifiedFields(false);
        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
        modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(7);
      }
    }
    return modified;
  }
  

  /**
   * Updates an existing row and never fills keys. It checks arePrimaryKeysNotNull where
   * _insertOrUpdate checks areKeysNotNull. Either way 7 is removed, so a skipped update is not
   * retried with the same dtoHandles.
   */
  public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
    throws Exception
  {
    StudyAdmittingDiagDto dto = (StudyAdmittingDiagDto)dtoB;
    int modified = 0;
    if (dtoHandles.contains(7))
    {
      dbconn.stl().debug("Start SQL-updateWithPk at:StudyAdmittingDiagDto");
      if ((arePrimaryKeysNotNull(dto.getValues(), "StudyAdmittingDiagDto")) && (dto.isDtoModified())) {
        PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
        modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(7);
      } else {
        dbconn.stl().debug("No StudyAdmittingDiagDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
        

        dtoHandles.remove(7);
      }
    }
    return modified;
  }
  



  /**
   * Deletes by primary key only when the key slots are non-null. With a null key no SQL runs, 0 is
   * returned, and 7 is still removed.
   */
  public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
    throws Exception
  {
    StudyAdmittingDiagDto dto = (StudyAdmittingDiagDto)dtoB;
    int modified = 0;
    if (dtoHandles.contains(7))
    {
      dbconn.stl().debug("Start SQL-deleteWithPk at:StudyAdmittingDiagDto");
      if (!arePrimaryKeysNotNull(dto.getValues(), "StudyAdmittingDiagDto")) {
        dbconn.stl().debug("No StudyAdmittingDiagDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
        

        dtoHandles.remove(7);
      } else {
        PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
        modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(7);
      }
    }
    return modified;
  }
  



  public void fillAllDefault(StudyAdmittingDiagDto dto, Vector<String> vec)
    throws Exception
  {
    // The DTO is filled with defaults, and its name is then appended to vec.
    setDtoDefValues(dto);
    vec.add("StudyAdmittingDiagDto");
  }
}
