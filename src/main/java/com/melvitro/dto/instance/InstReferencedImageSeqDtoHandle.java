/*
 * Maps InstReferencedImageSeqDto to table REF_INIMG_SEQ and runs its insert, insert-or-update,
 * update and delete statements. The constructor passes four field definitions and adds one foreign
 * link to the parent InstReferencedSeriesSeqDto. It also registers the primary and foreign keys in
 * the shared DtoKeyHolder singleton, and readObject repeats that registration after
 * deserialization. Each write method acts only while dict index 22 is in vecDtoHandles and removes
 * it once its branch completes, so a second call with the same vector does nothing. Missing
 * primary keys get generated GUIDs, and missing foreign keys are copied from a parent DTO found in
 * the map or through getParentDto.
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

public class InstReferencedImageSeqDtoHandle extends DTOBaseHandle {
   private static final long serialVersionUID = 1L;
   
   public DTOBaseHandle getNewHandle() {
      return new InstReferencedImageSeqDtoHandle();
   }
   
   public InstReferencedImageSeqDtoHandle() {
      // The 22 passed here matches dtoDictIndex in the DTO and the number the write methods test
      // in vecDtoHandles; the trailing int array holds 0, the Pk slot index.
      super("InstReferencedImageSeqDto", "com.melvitro.dto.instance", "REF_INIMG_SEQ", "****** Desc 111 ******", 22,
      new Object[] {
                   new DTOFieldDef("Pk", "REF_INIMG_SEQ_PK", "java.lang.String", "char", 32, 0, "", "",
      true, "", "desc", "", false, 1, "REF_INIMG_SEQ", -1, 1, 0, null),
                new DTOFieldDef("inrefserseqPK", "REF_INIMG_SEQ_P1", "java.lang.String", "char", 32, 1, "", "",
      false, "InstReferencedSeriesSeqDto.Pk", "desc", "", true, 1, "REF_INIMG_SEQ", -1, 1, 4, null),
                   new DTOFieldDef("referencedSopClassUID", "REF_INIMG_SEQ_P2", "java.lang.String", "varchar", 128, 2, "", "8,1150,",
      false, "", "desc", "", false, 1, "REF_INIMG_SEQ", -1, 1, 0, null),
                   new DTOFieldDef("referencedSopInstanceUID", "REF_INIMG_SEQ_P3", "java.lang.String", "varchar", 128, 3, "", "8,1155,",
      false, "", "desc", "", false, 1, "REF_INIMG_SEQ", -1, 1, 0, null),
		   }
      ,
         new int[] {0});
  
      // mapEquals guards the foreign registration, so vecForeign receives this parent link at most
      // once per mapEquals. The insert methods read the holder's slot numbers back through
      // getMyIndex, getParentIndex and getDtoDictIndex.
      if (!this.mapEquals.containsKey("1InstReferencedSeriesSeqDto0")) {
         this.vecForeign.addElement(new ForeignHolder("InstReferencedSeriesSeqDto", 0, 1, 21));
         this.mapEquals.put("1InstReferencedSeriesSeqDto0", "");
      }

      // Key registration runs on every construction as well as after deserialization.
      InstReferencedImageSeqDtoHandle.initDtoKeyHolder();
   }
    
  /**
    * 
    * Routine anmelden jeder einzelner zulaessige primary- und foreign Key im DtoKeyHolder :
    * ********************** HANDLING OF Primary und Foreign KEY's ******************
    * Anmeldung Primary und Foreign Key.
    */
   public static void initDtoKeyHolder() {
                      
      // These DTOFieldDef arguments repeat the constructor's Pk and inrefserseqPK entries, so both
      // places must be changed together.
      DtoKeyHolder.getInstance().addPrimary(
         "InstReferencedImageSeqDto", new DTOFieldDef("Pk", "REF_INIMG_SEQ_PK", "java.lang.String", "char", 32, 0, "", "",
         true, "", "desc", "", false, 1, "REF_INIMG_SEQ", -1, 1, 0, null));
                          
      DtoKeyHolder.getInstance().addForeign(
         "InstReferencedImageSeqDto", new DTOFieldDef("inrefserseqPK", "REF_INIMG_SEQ_P1", "java.lang.String", "char", 32, 1, "", "",
         false, "InstReferencedSeriesSeqDto.Pk", "desc", "", true, 1, "REF_INIMG_SEQ", -1, 1, 4, null));

      // hat InstReferencedSeriesSeqDto keine registrierte Primary Key's , so lass 
      // die nachholen durch aufruf der routine von InstReferencedSeriesSeqDtoHandle
      if (DtoKeyHolder.getInstance().getMapParentForeign("InstReferencedSeriesSeqDto.Pk") == null)
         InstReferencedSeriesSeqDtoHandle.initDtoKeyHolder(); 
   }
   
   /**
    * ********************** HANDLING OF Primary und Foreign KEY's ******************
    * Diese Routine wird nach jede Deserialization von Serialisiertengespeicherte Daten aufgerufen.
    * Anmeldung Primary und Foreign Key
    * 
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      InstReferencedImageSeqDtoHandle.initDtoKeyHolder();
   }
   
   /**
    * Fills a DTO with starting values: a generated GUID as Pk, a null parent link, and literal
    * strings equal to the field names for the two UIDs. The writes go through setDtoValueFast
    * rather than the typed setters.
    */
   public static void setDtoDefValues(InstReferencedImageSeqDto dto) throws Exception {
      dto.setDtoValueFast(InstReferencedImageSeqDto.Pk, Utilities.generateGUID(new Object()));
      dto.setDtoValueFast(InstReferencedImageSeqDto.InrefserseqPK, null);
      dto.setDtoValueFast(InstReferencedImageSeqDto.ReferencedSopClassUID, "referencedSopClassUID");
      dto.setDtoValueFast(InstReferencedImageSeqDto.ReferencedSopInstanceUID, "referencedSopInstanceUID");
   }
   
   public DtoBase getNewDto() throws Exception {
      // Also keeps the new DTO in the handle's dto field before returning it.
      dto = new InstReferencedImageSeqDto();
      
      return dto;
      
   }
   
   public int insert(DBConnect dbconn, DtoBase dto, FastVecInt vecDtoHandles, DTOBaseHandle[] handles) throws Exception {
      // Public entry points start with an empty map. The underscore variants take the map so that
      // DTOs already written under their type name can supply foreign keys.
      return this._insert(dbconn, dto, vecDtoHandles, handles, new HashMap<String, DtoBase>());
   }
   
   public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt vecDtoHandles, DTOBaseHandle[] handles) throws Exception {
      return this._insertOrUpdate(dbconn, dto, vecDtoHandles, handles, new HashMap<String, DtoBase>());
   }
   
   public int _insert(DBConnect dbconn, DtoBase dtoB , FastVecInt vecDtoHandles, DTOBaseHandle[] handles, HashMap<String, DtoBase> map) throws Exception {
      InstReferencedImageSeqDto dto = (InstReferencedImageSeqDto)dtoB;
      int modified = 0;
      // 22 is this DTO's dict index; when it is absent, nothing is written and 0 is returned.
      if (vecDtoHandles.contains(22)) {
         Object obj = null;
       
         // Any null key slot gets a fresh GUID before the insert; the debug message logs the loop
         // position i, not the slot number.
         for (int i = 0; i < pKIndexes.length; i++) {
              obj = dto.getDtoValue(pKIndexes[i]);
              if (obj == null) {
                 dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                 dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
              } 
         }

         ForeignHolder foreignHolder = null;
         DtoBase parent=null;
         // For each null foreign slot, the parent is looked up first in map by type name, then
         // through the DTO's own parent link by dict index. For example, with inrefserseqPK null
         // and map holding an InstReferencedSeriesSeqDto, the value in that parent's key slot is
         // copied in. A missing parent, or a parent with an empty key, throws before any SQL runs.
         for (int i = 0; i < this.vecForeign.size(); i++){
             foreignHolder = this.vecForeign.elementAt(i);
             obj = dto.getDtoValue(foreignHolder.getMyIndex());
             if (obj == null) {
                 dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" 
                    + foreignHolder.getMyIndex() + ")");
             
                 dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() 
                              + " with index >" + foreignHolder.getParentIndex());             
                 parent = map.get(foreignHolder.getDtoName());
                 if (parent == null) {
                     dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() 
                                       + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");  
                     parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                 }
                 if (parent == null) {
                     throw new Exception("ParentDTO (" + foreignHolder.getDtoName() 
                                          + ") not found. ");
                 }
                 
                 obj = parent.getValues()[foreignHolder.getParentIndex()];
                 if (obj == null) {
                    throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" 
                                    + foreignHolder.getParentIndex() +  " for this ForeignKey is empty");
                 }    
                 dto.setDtoValueFast(foreignHolder.getMyIndex(), obj);
             }
         }
        // Modified flags are cleared, and this DTO is stored in map under its type name before the
        // INSERT, so later calls sharing this map can find it by name.
        dto.setAllModifiedFields(false);
        map.put("InstReferencedImageSeqDto", dto);
        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
        // The returned count adds whatever row count executeInsertUpdate reports.
        modified = modified + dbconn.executeInsertUpdate(sql);
        vecDtoHandles.remove(22);
      }
      return modified;
   }

   public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB , FastVecInt vecDtoHandles, DTOBaseHandle[] handles, HashMap<String, DtoBase> map) throws Exception {
      InstReferencedImageSeqDto dto = (InstReferencedImageSeqDto)dtoB;
      int modified = 0;
      if (vecDtoHandles.contains(22)) {
         // A null key is generated and a PreferedInsertPkValue is replaced by its getPkFor()
         // value, and either case forces an INSERT. An UPDATE is tried only when every key slot
         // already holds a plain value.
         boolean isUpdate = true;
         Object pkObj = null;
         for (int i = 0; i < pKIndexes.length; i++) {
            pkObj = dto.getDtoValue(pKIndexes[i]);
            if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
               if (pkObj == null) {
                  dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                  dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
               } else {
                  dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                  dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
               }
               isUpdate = false;
            } 
         }
      
         Object obj = null;
         ForeignHolder foreignHolder = null;
         DtoBase parent = null;
         for (int i = 0; i < this.vecForeign.size(); i++){
            foreignHolder = this.vecForeign.elementAt(i);
            obj = dto.getDtoValue(foreignHolder.getMyIndex());
            if (obj == null) {
               dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
               dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() 
                              + " with index >" + foreignHolder.getParentIndex());   
               parent = map.get(foreignHolder.getDtoName());
               if (parent == null) {
                  dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() 
                                       + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");  
                  parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
               } 
                 
               if (parent == null) {
                  throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
               }
                 
               obj = parent.getValues()[foreignHolder.getParentIndex()];
               if (obj == null) {
                  throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" 
                                       + foreignHolder.getParentIndex() +  " for this ForeignKey is empty");
               }
               dto.setDtoValueFast(foreignHolder.getMyIndex(), obj);
            }
         }
         map.put("InstReferencedImageSeqDto",dto);
         // The UPDATE needs non-null keys per areKeysNotNull and at least one modified field.
         // Otherwise nothing is written, but 22 is still removed, so the DTO counts as handled.
         if (isUpdate) {
            if (this.areKeysNotNull(dto.getValues(), "InstReferencedImageSeqDto") && dto.isDtoModified()) {
               PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
               modified = modified + dbconn.executeInsertUpdate(sql);
               vecDtoHandles.remove(22);
            }
            else {
            
               dbconn.stl().trace("No InstReferencedImageSeqDto.update   Dto Primary or Foreign null or DTO has not been modified. "
               + " and remove Dto from vecDtoHandles !!!! ");
               vecDtoHandles.remove(22);
            
            }
         } else {
            // Flags are cleared before the INSERT is built, in the same order as _insert.
            dto.setAllModifiedFields(false);
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            modified = modified + dbconn.executeInsertUpdate(sql);
            vecDtoHandles.remove(22);
         }
      }
      return modified;
   }

   /**
    * Updates the modified fields of a DTO whose primary keys are already set; unlike
    * _insertOrUpdate, it generates no keys and resolves no foreign keys.
    */
   public int updateWithPk(DBConnect dbconn, DtoBase dtoB , FastVecInt vecDtoHandles, DTOBaseHandle[] handles) throws Exception { 
      InstReferencedImageSeqDto dto = (InstReferencedImageSeqDto)dtoB;
      int modified = 0;

      if (vecDtoHandles.contains(22)) {
         dbconn.stl().debug("Start SQL-updateWithPk at:" + "InstReferencedImageSeqDto");


         if (this.arePrimaryKeysNotNull(dto.getValues(), "InstReferencedImageSeqDto") && dto.isDtoModified()) {

             PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
             modified = modified + dbconn.executeInsertUpdate(sql);
             vecDtoHandles.remove(22);
         } else {
           dbconn.stl().debug("No InstReferencedImageSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified. "
            + " and remove Dto from vecDtoHandles !!!! ");
               vecDtoHandles.remove(22);
          }
      }
      return modified;
   }

   /**
    * Deletes by primary key. With a null key nothing is executed, and in both cases 22 is removed.
    */
   public int deleteWithPk(DBConnect dbconn, DtoBase dtoB , FastVecInt vecDtoHandles, DTOBaseHandle[] handles) throws Exception { 
      InstReferencedImageSeqDto dto = (InstReferencedImageSeqDto)dtoB;
      int modified = 0;

         if (vecDtoHandles.contains(22)) {
             dbconn.stl().debug("Start SQL-deleteWithPk at:" + "InstReferencedImageSeqDto");

             if (this.arePrimaryKeysNotNull(dto.getValues(), "InstReferencedImageSeqDto") == false){
                dbconn.stl().debug("No InstReferencedImageSeqDto.deleteWithPk Dto Primary null "
                               + " and remove Dto from vecDtoHandles !!!! ");
                vecDtoHandles.remove(22);  
             } else {
                 PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                 modified = modified + dbconn.executeInsertUpdate(sql);
                 vecDtoHandles.remove(22);
             }
         }
      return modified;                    
   }
 
   public void fillAllDefault(InstReferencedImageSeqDto dto, Vector<String> dtoNames) throws Exception {

      // The DTO name is added to dtoNames once per call, after the defaults are set.
      InstReferencedImageSeqDtoHandle.setDtoDefValues(dto);
      // setDtoDefValues replaces any existing Pk with a new GUID, so calling this on a stored DTO
      // changes its key.
      dtoNames.add("InstReferencedImageSeqDto");
   }
}
