/*
 * Maps InstReferencedSeriesSeqDto to the REF_ISER_SEQ table: the constructor gives the base handle
 * the column definitions, primary key position 0 and one foreign key from instancePk to
 * InstanceDto.Pk. The insert, insert-or-update, update and delete methods share one pattern: while
 * 21 is in the FastVecInt, they handle this DTO's own row and then remove 21. Then, if 22 is
 * present, each referenced image child goes to the handle at 22's position in baseHandles with a
 * copy of the vector. The refMap carries DTOs by type name, so children can fill their foreign
 * keys from the row just written.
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
import java.util.Iterator;
import java.util.Vector;

public class InstReferencedSeriesSeqDtoHandle extends DTOBaseHandle {

   private static final long serialVersionUID = 1;

   public DTOBaseHandle getNewHandle() {
       return new InstReferencedSeriesSeqDtoHandle();
   }
   public InstReferencedSeriesSeqDtoHandle() {
       // The first three definitions match the column positions 0 to 2 used by the DTO. The fourth
       // has no column name and names InstReferencedImageSeqDto, so it describes the child list,
       // not a stored column. The trailing array lists 0 as the only primary key position.
       super("InstReferencedSeriesSeqDto","com.melvitro.dto.instance","REF_ISER_SEQ","****** Desc 111 ******",21,
           new Object[] {new DTOFieldDef("Pk","REF_ISER_SEQ_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"REF_ISER_SEQ",-1,1,0,null),new DTOFieldDef("instancePk","REF_ISER_SEQ_P5","java.lang.String","char",32,1,"","",false,"InstanceDto.Pk","desc","",true,1,"REF_ISER_SEQ",-1,1,4,null),new DTOFieldDef("seresUID","REF_ISER_SEQ_P2","java.lang.String","varchar",64,2,"","20,0E,",false,"","desc","",false,1,"REF_ISER_SEQ",-1,1,0,null),new DTOFieldDef("referencedImageSeq","","java.util.ArrayList","",0,3,"","",false,"","desc","com.melvitro.dto.instance.InstReferencedImageSeqDto",false,8,"REF_ISER_SEQ",22,1,3,null)},
           new int[] {0});
    // The mapEquals key keeps the InstanceDto foreign holder from being appended to vecForeign
    // more than once.
    if (!mapEquals.containsKey("1InstanceDto0")) {
       vecForeign.addElement(new ForeignHolder("InstanceDto",0,1,19));
        mapEquals.put("1InstanceDto0","");
    }
      initDtoKeyHolder();
   }
   /**
    * Publishes this type's primary and foreign key fields to the DtoKeyHolder singleton. When no
    * entry for InstanceDto.Pk exists yet, it also registers InstanceDto's keys, so the foreign
    * key's target can be looked up.
    */
   public static void initDtoKeyHolder() {
        DtoKeyHolder.getInstance().addPrimary("InstReferencedSeriesSeqDto",new DTOFieldDef("Pk","REF_ISER_SEQ_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"REF_ISER_SEQ",-1,1,0,null));
        DtoKeyHolder.getInstance().addForeign("InstReferencedSeriesSeqDto",new DTOFieldDef("instancePk","REF_ISER_SEQ_P5","java.lang.String","char",32,1,"","",false,"InstanceDto.Pk","desc","",true,1,"REF_ISER_SEQ",-1,1,4,null));
        if (DtoKeyHolder.getInstance().getMapParentForeign("InstanceDto.Pk") == null) {
            InstanceDtoHandle.initDtoKeyHolder();
        }
   }
   /**
    * Runs on Java deserialization in place of the constructor, so the key registry is filled even
    * in a process that only receives a serialized handle.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
         initDtoKeyHolder();
   }

   /**
    * Gives Pk a fresh GUID, leaves instancePk null so the insert methods later take it from a
    * parent, and stores a fixed text in seresUID.
    */
   public static void setDtoDefValues(InstReferencedSeriesSeqDto dto) throws Exception {
    dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
    dto.setDtoValueFast(1,null);
    dto.setDtoValueFast(2,"seresUID");

   }

   public DtoBase getNewDto() throws Exception {
      // Also stores the new DTO in the inherited dto field, so the handle keeps a reference to the
      // most recently created instance.
      dto = new InstReferencedSeriesSeqDto();
      return dto;
   }
   public int insert(DBConnect dbc,DtoBase dto,FastVecInt fvec,DTOBaseHandle[] baseHandles) throws Exception {
      return _insert(dbc,dto,fvec,baseHandles,new HashMap<String,DtoBase>());
   }
   public int insertOrUpdate(DBConnect dbc,DtoBase dto,FastVecInt fvec,DTOBaseHandle[] baseHandles) throws Exception {
      return _insertOrUpdate(dbc,dto,fvec,baseHandles,new HashMap<String,DtoBase>());
   }
   /**
    * Returns the row counts from executeInsertUpdate summed over this row and all descendants; if
    * 21 is absent, only the children are processed.
    */
   public int _insert(DBConnect dbc, DtoBase dto, FastVecInt fvec, DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> refMap) throws Exception {
      int rc     = 0;
      InstReferencedSeriesSeqDto dto_ = (InstReferencedSeriesSeqDto)dto;
      if (fvec.contains(21)) {
         // Any null primary key gets a GUID, so the insert always carries a key value.
         for (int i_=0;i_<pKIndexes.length;i_++) {
            if (dto_.getDtoValue(pKIndexes[i_]) == null) {
               dbc.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i_ + ")");
               dto_.setDtoValueFast(pKIndexes[i_],Utilities.generateGUID(new Object()));
            }
         }
         for (int i_=0;i_<vecForeign.size();i_++) {
            ForeignHolder fh = vecForeign.elementAt(i_);
            // A null foreign key is copied from the parent's primary key, found first in refMap
            // under the parent type name and otherwise through the DTO's own parent link. A
            // missing parent, or a parent whose key is null, throws before any SQL runs for this
            // row. A foreign key the caller has set is never overwritten.
            if (dto_.getDtoValue(fh.getMyIndex()) == null) {
               dbc.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
               dbc.stl().debug("Try to get ForeignKey from refMap: >" + fh.getDtoName() + " with index >" + fh.getParentIndex());
               DtoBase pDto = refMap.get(fh.getDtoName());
               if (pDto == null) {
                  dbc.stl().trace("Parent from refMap is null ! ParentDTO: >" + fh.getDtoName() + " with index >" + fh.getParentIndex() + " try to get it from ParentDTO ...");
                     pDto = dto_.getParentDto(fh.getDtoDictIndex());
                  }
                  if (pDto == null)
                     throw new Exception("ParentDTO (" + fh.getDtoName() + ") not found. ");
                  Object foreign = pDto.getValues()[fh.getParentIndex()];
                  if (foreign == null) {
                     throw new Exception("ParentDTO (" + fh.getDtoName() + ") found but PrimaryKey (index:" + fh.getParentIndex() + " for this ForeignKey is empty");
                  }
                  dto_.setDtoValueFast(fh.getMyIndex(),foreign);
               }
            }
            // The insert is built from all values, not from the modified flags, so the flags are
            // cleared to match the stored state.
            dto_.setAllModifiedFields(false);
            // Stored before the children run so each child's foreign key lookup finds this DTO
            // under its type name.
            refMap.put("InstReferencedSeriesSeqDto",dto_);
            PreparedStatement ps = createInsertSql(dbc,dto_.getValues(),getFields());
            rc  += dbc.executeInsertUpdate(ps);
            // Removing 21 keeps the nested calls, which receive copies of this vector, from
            // writing this row again.
            fvec.remove(21);
         }
         if (fvec.contains(22)) {
            Iterator<InstReferencedImageSeqDto> it = dto_.getReferencedImageSeq().iterator();
            while (it.hasNext()) {
               InstReferencedImageSeqDto imageSeqDto = it.next();
               // Each child gets a clone of the vector, so removals inside one child's call do not
               // affect its siblings, while refMap is shared and keeps what earlier children
               // added.
               rc  += baseHandles[fvec.indexOf(22)]._insert(dbc,(imageSeqDto),fvec.cloneMe(),baseHandles,refMap);
            }
         }
         return rc;
      }
   /**
    * Resolves keys the same way as _insert but chooses between UPDATE and INSERT from the primary
    * key. Example: a DTO whose Pk is already set takes the update path. One whose Pk is null or a
    * PreferedInsertPkValue gets a key assigned and is inserted.
    */
   public int _insertOrUpdate(DBConnect dbc, DtoBase dto, FastVecInt fvec, DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> refMap) throws Exception {
      int rc     = 0;
      InstReferencedSeriesSeqDto dto_ = (InstReferencedSeriesSeqDto)dto;
      if (fvec.contains(21)) {
         boolean update = true;
         for (int i_=0;i_<pKIndexes.length;i_++) {
            Object obj = dto_.getDtoValue(pKIndexes[i_]);
            // A PreferedInsertPkValue is replaced by the key it carries, which lets the caller
            // choose the key of a new row; either replacement forces the insert path.
            if ((obj == null) || (obj instanceof PreferedInsertPkValue)) {
               if (obj == null) {
                  dbc.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i_ + ")");
                  dto_.setDtoValueFast(pKIndexes[i_],Utilities.generateGUID(new Object()));
               } else {
                  dbc.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i_ + ")");
                  dto_.setDtoValueFast(pKIndexes[i_],((PreferedInsertPkValue)obj).getPkFor());
               }
               update = false;
            }
         }
         for (int i_=0;i_<vecForeign.size();i_++) {
            ForeignHolder fh = vecForeign.elementAt(i_);
            if (dto_.getDtoValue(fh.getMyIndex()) == null) {
               dbc.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
               dbc.stl().debug("Try to get ForeignKey from refMap: >" + fh.getDtoName() + " with index >" + fh.getParentIndex());
               DtoBase pDto = refMap.get(fh.getDtoName());
               if (pDto == null) {
                  dbc.stl().trace("Parent from refMap is null ! ParentDTO: >" + fh.getDtoName() + " with index >" + fh.getParentIndex() + " try to get it from ParentDTO ...");
                     pDto = dto_.getParentDto(fh.getDtoDictIndex());
                  }
                  if (pDto == null)
                     throw new Exception("ParentDTO (" + fh.getDtoName() + ") not found. ");
                  Object foreign = pDto.getValues()[fh.getParentIndex()];
                  if (foreign == null) {
                     throw new Exception("ParentDTO (" + fh.getDtoName() + ") found but PrimaryKey (index:" + fh.getParentIndex() + " for this ForeignKey is empty");
                  }
                  dto_.setDtoValueFast(fh.getMyIndex(),foreign);
               }
            }
            refMap.put("InstReferencedSeriesSeqDto",dto_);
            if (update) {
               // When any key is null or no column has been flagged, no SQL runs and rc is
               // unchanged; 21 is still removed and the children are still processed.
               if (!areKeysNotNull(dto_.getValues(),"InstReferencedSeriesSeqDto") || !dto_.isDtoModified()) {
                  dbc.stl().trace("No InstReferencedSeriesSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                  fvec.remove(21);
               } else {
                  PreparedStatement ps = createUpdateSql(dbc,dto_.getValues(),getFields(),dto_.getAllModifiedFields());
                  rc  += dbc.executeInsertUpdate(ps);
                  fvec.remove(21);
               }
            } else {
               // Flags are cleared before inserting, as in _insert.
               dto_.setAllModifiedFields(false);
               PreparedStatement ps = createInsertSql(dbc,dto_.getValues(),getFields());
               rc  += dbc.executeInsertUpdate(ps);
               fvec.remove(21);
            }
         }
         if (fvec.contains(22)) {
            Iterator<InstReferencedImageSeqDto> it = dto_.getReferencedImageSeq().iterator();
            while (it.hasNext()) {
               InstReferencedImageSeqDto imageSeqDto = it.next();
               rc  += baseHandles[fvec.indexOf(22)]._insertOrUpdate(dbc,(imageSeqDto),fvec.cloneMe(),baseHandles,refMap);
            }
         }
         return rc;
      }
   /**
    * Unlike _insertOrUpdate, this resolves no foreign keys and only requires the primary key to be
    * non-null before updating.
    */
   public int updateWithPk(DBConnect dbc, DtoBase dto, FastVecInt fvec,DTOBaseHandle[] baseHandles) throws Exception {
      int rc = 0;
      InstReferencedSeriesSeqDto dto_ = (InstReferencedSeriesSeqDto)dto;
      if (fvec.contains(21)) {
         dbc.stl().debug("Start SQL-updateWithPk at:InstReferencedSeriesSeqDto");
         if (!arePrimaryKeysNotNull(dto_.getValues(),"InstReferencedSeriesSeqDto") || !dto_.isDtoModified()) {
            dbc.stl().debug("No InstReferencedSeriesSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
            fvec.remove(21);
         } else {
            PreparedStatement ps = createUpdateSql(dbc,dto_.getValues(),getFields(),dto_.getAllModifiedFields());
            rc += dbc.executeInsertUpdate(ps);
            fvec.remove(21);
         }
      }
      if (fvec.contains(22)) {
         Iterator<InstReferencedImageSeqDto> it = dto_.getReferencedImageSeq().iterator();
         while (it.hasNext()) {
            InstReferencedImageSeqDto imageSeqDto = it.next();
            rc += baseHandles[fvec.indexOf(22)].updateWithPk(dbc,(imageSeqDto),fvec.cloneMe(),baseHandles);
         }
      }
      return rc;
   }
   /**
    * Deletes this row before descending, so each child's delete runs after its parent row is
    * already gone; a null primary key skips the delete, but the children are still visited.
    */
   public int deleteWithPk(DBConnect dbc, DtoBase dto, FastVecInt fvec, DTOBaseHandle[] baseHandles) throws Exception {
      int rc     = 0;
      InstReferencedSeriesSeqDto dto_ = (InstReferencedSeriesSeqDto)dto;
      if (fvec.contains(21)) {
         dbc.stl().debug("Start SQL-deleteWithPk at:InstReferencedSeriesSeqDto");
         if (!arePrimaryKeysNotNull(dto_.getValues(),"InstReferencedSeriesSeqDto")) {
            dbc.stl().debug("No InstReferencedSeriesSeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
            fvec.remove(21);
         } else {
            PreparedStatement ps = createDeleteSql(dbc,dto_.getValues(),getFields());
            rc  += dbc.executeInsertUpdate(ps);
            fvec.remove(21);
         }
      }
      if (fvec.contains(22)) {
         Iterator<InstReferencedImageSeqDto> it = dto_.getReferencedImageSeq().iterator();
         while (it.hasNext()) {
            InstReferencedImageSeqDto imageSeqDto = it.next();
            rc  += baseHandles[fvec.indexOf(22)].deleteWithPk(dbc,(imageSeqDto),fvec.cloneMe(),baseHandles);
         }
      }
      return rc;
   }
   /**
    * dtoNames stops the recursion. A child type is filled only when it is not yet listed, and its
    * name is added before descending into it.
    */
   public void fillAllDefault(InstReferencedSeriesSeqDto dto,Vector<String> dtoNames) throws Exception {
      // setDtoDefValues gives this DTO a new GUID as Pk, so each call produces a distinct key.
      setDtoDefValues(dto);
      dtoNames.add("InstReferencedSeriesSeqDto");
      if (!dtoNames.contains("InstReferencedImageSeqDto")) {
         InstReferencedImageSeqDtoHandle referencedImageSeqHandle = new InstReferencedImageSeqDtoHandle();
         InstReferencedImageSeqDto referencedImageSeqDto = new InstReferencedImageSeqDto();
         dtoNames.addElement("InstReferencedImageSeqDto");
         referencedImageSeqHandle.fillAllDefault(referencedImageSeqDto,dtoNames);
         // The default child is appended only after it has been filled recursively, so the result
         // holds one child per type level until a type repeats.
         dto.addReferencedImageSeq(referencedImageSeqDto);
      }
   }
}
