/*
 * Maps PpsDto objects to rows of the PPS table and writes them through a DBConnect, together with
 * the PpsCodeDto list and the RpDto they hold. Each write method acts on this row only while
 * handle id 42 is in the FastVecInt it receives, and removes 42 once that row is handled. It then
 * recurses into the handles for ids 41 (the PpsCode list) and 34 (the rp object), giving each
 * child call a clone of the id list. Insert paths share a map of already-written DTOs keyed by
 * name, and empty foreign keys are filled from it. Key definitions go into the DtoKeyHolder
 * singleton on construction and on deserialization.
 */
package com.melvitro.dto.pps;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.rp.RpDto;
import com.melvitro.dto.rp.RpDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle with id 42; the write methods take dtoHandles and baseHandles so one call can walk a
 * whole tree of DTOs.
 */
public class PpsDtoHandle extends DTOBaseHandle{

  private static final long serialVersionUID = 1L;

  /**
   * Factory that returns a fresh, separate handle of this type.
   */
  public DTOBaseHandle getNewHandle() {
    return new PpsDtoHandle();
  }

  public PpsDtoHandle(){

    // Field definitions sit at positions 0 to 13, and that position is the index used by
    // getDtoValue and setDtoValueFast throughout. Position 0 is the only primary key (pKIndexes
    // {0}) and 1 holds the key of the parent RpDto. Positions 12 and 13 have no column and carry
    // the ids 41 and 34 that the write methods look up in dtoHandles.
    super("PpsDto", "com.melvitro.dto.pps", "PPS","****** Desc 111 ******" ,42,
      new Object[]{
             new DTOFieldDef("Pk","PPS_PK","java.lang.String","char",32,0,"",""
                              ,true,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("rpPk","PPS_RPPK","java.lang.String","char",32,1,"",""
                              ,false,"RpDto.Pk","desc","",true,1,"PPS",-1,1,4,null),
           new DTOFieldDef("PerfStationAET","PPS_PPS1","java.lang.String","varchar",64,2,"","0040,0241,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PerfStationName","PPS_PPS2","java.lang.String","varchar",64,3,"","0040,0242,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PerfLoc","PPS_PPS3","java.lang.String","varchar",64,4,"","0040,0243,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsStartDateTime","PPS_PPS4","java.lang.String","varchar",64,5,"","0040,0244-0040,0245,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsId","PPS_PPS5","java.lang.String","varchar",64,6,"","0040,0253,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsEndDateTime","PPS_PPS6","java.lang.String","varchar",64,7,"","0040,0250-0040,0251,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsStatus","PPS_PPS7","java.lang.String","varchar",64,8,"","0040,0252,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsDesc","PPS_PPS8","java.lang.String","varchar",64,9,"","0040,0254,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsComments","PPS_PPS9","java.lang.String","varchar",64,10,"","0040,0280,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpTypeDesc","PPS_PPS10","java.lang.String","varchar",64,11,"","0040,0255,"
                              ,false,"","desc","",false,1,"PPS",-1,1,0,null),
           new DTOFieldDef("PpsCode","","java.util.ArrayList","",0,12,"",""
                              ,false,"","","com.melvitro.dto.pps.PpsCodeDto",false,8,"PPS",41,1,3,null)
          ,new DTOFieldDef("rp","","com.melvitro.dto.rp.RpDto","",0,13,"",""
                              ,false,"","","com.melvitro.dto.rp.RpDto",false,7,"PPS",34,1,3,null)

      },new int []{ 0});

       // The mapEquals key guard adds the RpDto foreign holder only when that key is absent, so
       // vecForeign gets no duplicate entry for this relation.
       if (!mapEquals.containsKey("1RpDto0")) {
         vecForeign.addElement(new ForeignHolder("RpDto", 0, 1, 34));
         mapEquals.put("1RpDto0","");
       }

       initDtoKeyHolder();
  }
  /**
   * Registers the primary key Pk (column PPS_PK) and the foreign key rpPk, which points at
   * RpDto.Pk, in the shared DtoKeyHolder. When no entry for RpDto.Pk exists yet, RpDtoHandle
   * registers its own keys so the parent side is present too. Both the constructor and readObject
   * call it, so it can run more than once.
   */
  public static void initDtoKeyHolder(){
    DtoKeyHolder.getInstance().addPrimary("PpsDto", new DTOFieldDef("Pk","PPS_PK","java.lang.String","char",32,0,"",""
                              ,true,"","desc","",false,1,"PPS",-1,1,0,null));

    DtoKeyHolder.getInstance().addForeign("PpsDto", new DTOFieldDef("rpPk","PPS_RPPK","java.lang.String","char",32,1,"",""
                              ,false,"RpDto.Pk","desc","",true,1,"PPS",-1,1,4,null));

    if (DtoKeyHolder.getInstance().getMapParentForeign("RpDto.Pk") == null)
        RpDtoHandle.initDtoKeyHolder();
  }
  /**
   * Runs on deserialization, where the constructor of this class does not run, so the DtoKeyHolder
   * registrations still exist in the receiving JVM.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
     initDtoKeyHolder();
  }
  /**
   * Fills a DTO with defaults: a new GUID as primary key, and a null rpPk that the insert paths
   * later copy from the parent. Fields 2 to 11 get their field name with a lower-case first letter
   * as placeholder text; for example, index 6 becomes "ppsId". Indexes 12 and 13 are left as they
   * are.
   */
  public static void setDtoDefValues(PpsDto dto) throws Exception{
      dto.setDtoValueFast( 0,Utilities.generateGUID(new Object()));

      dto.setDtoValueFast( 1,  null);
      dto.setDtoValueFast( 2,"perfStationAET"); 
      dto.setDtoValueFast( 3,"perfStationName"); 
      dto.setDtoValueFast( 4,"perfLoc"); 
      dto.setDtoValueFast( 5,"ppsStartDateTime"); 
      dto.setDtoValueFast( 6,"ppsId"); 
      dto.setDtoValueFast( 7,"ppsEndDateTime"); 
      dto.setDtoValueFast( 8,"ppsStatus"); 
      dto.setDtoValueFast( 9,"ppsDesc"); 
      dto.setDtoValueFast( 10,"ppsComments"); 
      dto.setDtoValueFast( 11,"ppTypeDesc"); 
  }

  /**
   * Creates an empty PpsDto, keeps it in the inherited dto field and returns that same instance.
   */
  public DtoBase getNewDto() throws Exception {
     dto = new PpsDto();
     return dto;
  }
  /**
   * Entry point that starts the recursive insert with an empty map, so the map only holds DTOs
   * written within this one call tree.
   */
  public int insert(DBConnect dbconn, DtoBase dto,
                    FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws
      Exception {
    return _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap<String,DtoBase> ());
  }

  /**
   * Entry point for the insert-or-update walk, also starting with an empty map.
   */
  public int insertOrUpdate(DBConnect dbconn, DtoBase dto,
                            FastVecInt dtoHandles,
                            DTOBaseHandle[] baseHandles) throws Exception {
    return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap<String,DtoBase> ());
  }

  /**
   * Inserts this DTO when id 42 is selected, then the PpsCode children and the rp object. Returns
   * the sum of the counts from executeInsertUpdate across the tree.
   */
  public int _insert(DBConnect dbconn, DtoBase dtoB,FastVecInt dtoHandles
                            , DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception {

      PpsDto dto = (PpsDto) dtoB;
      int modified = 0;

      // After the row is written, 42 is removed, so the cloned lists passed to children lack it
      // and any handle below that checks 42 skips this row.
      if (dtoHandles.contains(42))  {
        // Any null primary key gets a new GUID before the insert; with pKIndexes {0}, only Pk is
        // checked.
        for (int i = 0; i < pKIndexes.length; i++) {
            if (dto.getDtoValue(pKIndexes[i]) == null) {
                dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i +")");
                dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
            }
        }

        ForeignHolder foreignHolder;
        DtoBase parent;
        Object objForeign;
        // Fills each empty foreign key from the parent's key. It first looks for the DTO stored in
        // map under the parent name, then for the parent linked to this DTO. A missing parent, or
        // a parent with a null key, throws, so a row whose foreign key this loop cannot fill is
        // not inserted.
        for (int i = 0; i < vecForeign.size(); i++) {
              foreignHolder = vecForeign.elementAt(i);
              if (dto.getDtoValue(foreignHolder.getMyIndex()) ==  null){
                dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
                dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex());
                parent = map.get(foreignHolder.getDtoName());
                if (parent == null) {
                    dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex()
                                       +" try to get it from ParentDTO ...");
                    parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                }
                if (parent == null) throw new Exception ("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");

                objForeign = parent.getValues()[foreignHolder.getParentIndex()];

                if (objForeign ==  null)
                 throw new Exception ("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()
                                      +" for this ForeignKey is empty");

                dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
             }
        }

        // The insert is built from all values and fields rather than the modified flags, so the
        // flags are cleared and later updates see only changes made after this point.
        dto.setAllModifiedFields(false);


        // Stored before the children run, so handles called below can find this DTO under the name
        // PpsDto when resolving their own foreign keys.
        map.put("PpsDto",dto);

        // Built from the values after key filling, so the generated GUID and the copied foreign
        // key are part of the insert.
        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(),  getFields());
        modified +=  dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(42);
    } // end of if Dto
    // Each PpsCode child gets its own clone of dtoHandles, so ids removed while handling one child
    // don't hide rows from its siblings. The handle used is the one in baseHandles at the position
    // of 41 in dtoHandles.
    if (dtoHandles.contains(41))  {
       Iterator ppsCodeIt = dto.getPpsCode().iterator();
       PpsCodeDto obj;
       while (ppsCodeIt.hasNext()){
         obj = (PpsCodeDto) ppsCodeIt.next();
         modified += baseHandles[dtoHandles.indexOf(41)]._insert(dbconn, obj,dtoHandles.cloneMe(), baseHandles,map);
       }
    }
    // rp is checked for null first and is written only when it is set.
    if ((dto.getRp() !=null) && dtoHandles.contains(34))  {
        modified += baseHandles[dtoHandles.indexOf(34)]._insert(dbconn, dto.getRp(),dtoHandles.cloneMe(), baseHandles,map);
    }
    return modified;
  } // end of insert
  /**
   * Chooses insert or update for this DTO from the state of its primary key, then recurses into
   * the children the same way.
   */
  public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles
                             ,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map ) throws Exception  {
    PpsDto dto = (PpsDto) dtoB;
    int modified = 0;

    if (dtoHandles.contains(42))  {
       // Starts as an update; any primary key that is null or holds a PreferedInsertPkValue
       // switches it to insert. For example, a null Pk gets a GUID and is inserted, and a
       // PreferedInsertPkValue is replaced by its getPkFor() value and inserted. A Pk that already
       // holds a string leads to an update.
       boolean isUpdate = true;
       Object pkObj = null;
       for (int i = 0; i < pKIndexes.length; i++) {
            pkObj = dto.getDtoValue(pKIndexes[i]);

            if ((pkObj == null) || (pkObj instanceof PreferedInsertPkValue)) {
                if (pkObj == null) {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i
                                       + ")");
                    dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
                } else {
                    dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i
                                       + ")");
                    dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue) pkObj).getPkFor());
                }
                isUpdate = false;
            }
        }


        Object objForeign;
        DtoBase parent;
        ForeignHolder foreignHolder;
        // Same foreign key resolution as in _insert, run on both paths, so a null rpPk is filled
        // before either statement is built.
        for (int i = 0; i < vecForeign.size(); i++) {
              foreignHolder = vecForeign.elementAt(i);
              if (dto.getDtoValue(foreignHolder.getMyIndex()) ==  null){
                dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
                dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex());
                parent = map.get(foreignHolder.getDtoName());
                if (parent == null) {
                    dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex()
                                       +" try to get it from ParentDTO ...");
                    parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                }
                if (parent == null) throw new Exception ("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");

                objForeign = parent.getValues()[foreignHolder.getParentIndex()];

                if (objForeign ==  null)
                 throw new Exception ("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()
                                      +" for this ForeignKey is empty");

                dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
             }
        }

        PreparedStatement sql; 

       // Stored before either branch, so children can find this DTO even when its update is
       // skipped.
       map.put("PpsDto",dto);
       if(isUpdate) {
         // The update runs only when areKeysNotNull passes and some field was changed; its changed
         // columns come from the modified flags. Either way 42 is removed, so the row is not
         // retried further down the tree.
         if (areKeysNotNull(dto.getValues(), "PpsDto") && dto.isDtoModified()) {
           sql = createUpdateSql(dbconn, dto.getValues(),
                                              getFields(),
                                              dto.getAllModifiedFields());
           modified +=dbconn.executeInsertUpdate(sql);
           dtoHandles.remove(42);
         }else {
            dbconn.stl().trace("No PpsDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
            dtoHandles.remove(42);
         }
       }else {

            // Insert branch: the flags are cleared as in _insert, before the full-row insert.
            dto.setAllModifiedFields(false);
            sql = createInsertSql(dbconn, dto.getValues(),
                                                getFields());
            modified +=  dbconn.executeInsertUpdate(sql);
            dtoHandles.remove(42);
       }

    } // end of if Dto
   // Each child goes through _insertOrUpdate and decides insert or update for itself.
   if (dtoHandles.contains(41))  {
       Iterator ppsCodeIt = dto.getPpsCode().iterator();
       PpsCodeDto obj;
       while (ppsCodeIt.hasNext()){
         obj = (PpsCodeDto) ppsCodeIt.next();
         modified += baseHandles[dtoHandles.indexOf(41)]._insertOrUpdate(dbconn, obj,dtoHandles.cloneMe(), baseHandles,map);
       }
    }
    if ((dto.getRp() !=null) && dtoHandles.contains(34))  {
        modified += baseHandles[dtoHandles.indexOf(34)]._insertOrUpdate(dbconn, dto.getRp(),dtoHandles.cloneMe(), baseHandles,map);
    }
    return modified;
  }



  /**
   * Updates by primary key without filling any keys or passing a map. A DTO with a null primary
   * key or no modified field is skipped, but 42 is still removed and the children are still
   * visited.
   */
  public int updateWithPk(DBConnect dbconn, DtoBase dtoB,FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
      PpsDto dto = (PpsDto) dtoB;
      int modified =0;

      PreparedStatement sql; 
      if (dtoHandles.contains(42))  {
        dbconn.stl().debug("Start SQL-updateWithPk at:PpsDto");
        if (arePrimaryKeysNotNull(dto.getValues(),"PpsDto") && dto.isDtoModified() ) {
          sql = createUpdateSql(dbconn, dto.getValues(),getFields(),dto.getAllModifiedFields());
          modified += dbconn.executeInsertUpdate(sql);
          dtoHandles.remove(42);
        } else {
          dbconn.stl().debug("No PpsDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
          dtoHandles.remove(42);
        }
     } // end of if Dto
     if (dtoHandles.contains(41))  {
        Iterator ppsCodeIt = dto.getPpsCode().iterator();
        PpsCodeDto obj;
        while (ppsCodeIt.hasNext()){
           obj = (PpsCodeDto) ppsCodeIt.next();
           modified += baseHandles[dtoHandles.indexOf(41)].updateWithPk(dbconn, obj,dtoHandles.cloneMe(), baseHandles);
        }
     }
     if ((dto.getRp() !=null) && dtoHandles.contains(34))  {
          modified += baseHandles[dtoHandles.indexOf(34)].updateWithPk(dbconn, dto.getRp(),dtoHandles.cloneMe(), baseHandles);
     }
     return modified;
  }




  /**
   * Deletes this row by primary key before visiting the PpsCode children and rp, so this row goes
   * first. With a null primary key, only the children are processed.
   */
  public int deleteWithPk(DBConnect dbconn, DtoBase dtoB,FastVecInt dtoHandles, DTOBaseHandle[] baseHandles ) throws Exception {
      PpsDto dto = (PpsDto) dtoB;
      int modified =0;

      PreparedStatement sql; 
      if (dtoHandles.contains(42))  {
          dbconn.stl().debug("Start SQL-deleteWithPk at:PpsDto");
          if (arePrimaryKeysNotNull(dto.getValues(),"PpsDto")) {
              sql = createDeleteSql(dbconn, dto.getValues(),getFields());
              modified += dbconn.executeInsertUpdate(sql);
          dtoHandles.remove(42);
      } else  {
              dbconn.stl().debug("No PpsDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
              dtoHandles.remove(42);
          }
       } // end of if Dto
       if (dtoHandles.contains(41))  {
           Iterator ppsCodeIt = dto.getPpsCode().iterator();
           PpsCodeDto obj;
           while (ppsCodeIt.hasNext()){
             obj = (PpsCodeDto) ppsCodeIt.next();
             modified += baseHandles[dtoHandles.indexOf(41)].deleteWithPk(dbconn, obj,dtoHandles.cloneMe(), baseHandles);
           }
       }
       if ((dto.getRp() !=null) && dtoHandles.contains(34))  {
              modified += baseHandles[dtoHandles.indexOf(34)].deleteWithPk(dbconn, dto.getRp(),dtoHandles.cloneMe(), baseHandles);
       }
       return modified;
   }

   /**
    * Builds a default object tree: defaults for this DTO, then one default PpsCodeDto added to its
    * list and one default RpDto set as rp, each filled by its own handle. vec records the DTO
    * names already filled, and each name is added before its nested call. A nested fillAllDefault
    * that checks vec finds the name there and does not build that type again.
    */
   public void fillAllDefault(PpsDto dto,Vector<String> vec) throws Exception{
     setDtoDefValues(dto);
     vec.add("PpsDto");
     if (!vec.contains("PpsCodeDto")){
       PpsCodeDtoHandle ppsCodeHandle = new PpsCodeDtoHandle();
       PpsCodeDto ppsCodeDto = new PpsCodeDto();
       vec.addElement("PpsCodeDto");
        ppsCodeHandle.fillAllDefault(ppsCodeDto,vec);
        dto.addPpsCode(ppsCodeDto);
     }
     if (!vec.contains("RpDto")){
       RpDtoHandle rpHandle = new RpDtoHandle();
       RpDto rpDto = new RpDto();
       vec.addElement("RpDto");
        rpHandle.fillAllDefault(rpDto,vec);
        dto.setRp(rpDto);
     }
  }

}
