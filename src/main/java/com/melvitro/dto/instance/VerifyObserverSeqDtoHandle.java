/*
 * Describes VerifyObserverSeqDto rows in the VEOBSEQ table, persists them, and walks into their
 * VerifyingObserverIdentCodeSeqDto children. The constructor hands the column metadata and
 * primary-key positions to DTOBaseHandle and registers the foreign key to InstanceDto, while
 * initDtoKeyHolder publishes the same keys to the DtoKeyHolder singleton. Each write method acts
 * on this row only when 25 is in dtoHandles and removes 25 once it is handled. Then, if 24 is
 * present, it calls the child handle for every child with a copy of that list. Insert paths fill
 * empty keys and put this DTO in a shared map, so children can copy its Pk as their foreign key.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class VerifyObserverSeqDtoHandle extends DTOBaseHandle{

   private static final long serialVersionUID = 1L;
   
   /**
    * Returns a separately constructed handle; its constructor runs initDtoKeyHolder again, so
    * every new handle re-registers the keys.
    */
   public DTOBaseHandle getNewHandle(){ return new VerifyObserverSeqDtoHandle(); }
   
    public VerifyObserverSeqDtoHandle() {
        // Passes the entity name, package, table VEOBSEQ, a description, 25 (the index the write
        // methods look for in dtoHandles), the six field definitions in value-array order, and the
        // primary-key positions {0}. The last definition is not a column: it has an empty column
        // name, names the child DTO class and carries 24, the index the write methods check before
        // descending into children.
        super("VerifyObserverSeqDto", "com.melvitro.dto.instance", 
        "VEOBSEQ", "****** Desc 111 ******", 
        25, 
        new Object[] { 
          new DTOFieldDef("Pk", "VEOBSEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "VEOBSEQ", -1, 1, 0,
                                      null), 
          new DTOFieldDef("instancePK", "VEOBSEQ_P1", "java.lang.String", "char", 32, 1, "", "", false, 
                                     InstanceDto.class.getSimpleName()+"."+"Pk", 
                                      "desc", "", true, 1, "VEOBSEQ", -1, 1, 4,
                                      null), 
          new DTOFieldDef("verifyingOrganization", "VEOBSEQ_P2", "java.lang.String", "varchar", 128, 2, "", "40,A027,", false, "", "desc", "", false, 1, "VEOBSEQ", -1, 1, 0,
                                      null), 
          new DTOFieldDef("verificationDateTime", "VEOBSEQ_P3", "java.util.Date", "Date", 0, 3, "", "40,A030,", false, "", "desc", "", false, 6, "VEOBSEQ", -1, 1, 0,
                                      null), 
          new DTOFieldDef("verifyingObserverName", "VEOBSEQ_P4", "java.lang.String", "varchar", 64, 4, "", "40,A075,", false, "", "desc", "", false, 1, "VEOBSEQ", -1, 1, 0,
                                      null),
          new DTOFieldDef("verifyingObserverIdentCodeSeq", "", "java.util.ArrayList", "", 0, 5, "", "", false, "", "desc", 
                                      "com.melvitro.dto.instance.VerifyingObserverIdentCodeSeqDto", false, 8, "VEOBSEQ", 24, 1, 3,
                                      null), 
        }, 
        new int[] { 0 });

        // mapEquals works as a seen-set: the holder linking instancePK to InstanceDto's Pk is
        // appended to vecForeign only while this key is absent, so the same holder is not added
        // twice.
        if (!mapEquals.containsKey("1InstanceDto0")){
          vecForeign.addElement(new ForeignHolder("InstanceDto", 0, 1, 19));
          mapEquals.put("1InstanceDto0","");
        }
        // Runs on every construction, so the key dictionary is filled before this handle is used.
        initDtoKeyHolder();
    }

    /**
    * Every Handle has an own (unique) Name-Dictionary for the Classnames 
    * of the Primary- and Foreign-Keys. This Dictionary is over all Handles
    * (classes extends DTOBaseHandle) known in the DtoKeyHolder-Singleton.
    * The import of this Dictionary ist imported when the DTOBaseHandle got
    * an ObjectInput-Stream - in the Defaultconstructor for all postcreated
    * items.
    */
    public static void initDtoKeyHolder() 
    {
        // These primary and foreign definitions repeat entries 0 and 1 of the constructor's field
        // array, so a change to either column must be made in both places.
        DtoKeyHolder.getInstance().addPrimary(VerifyObserverSeqDto.class.getSimpleName(), 
          new DTOFieldDef("Pk", "VEOBSEQ_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "VEOBSEQ", -1, 1, 0,
                       null));
        DtoKeyHolder.getInstance().addForeign(VerifyObserverSeqDto.class.getSimpleName(), 
          new DTOFieldDef("instancePK", "VEOBSEQ_P1", "java.lang.String", "char", 32, 1, "", "", false, 
                     InstanceDto.class.getSimpleName()+"."+"Pk", 
                      "desc", "", true, 1, "VEOBSEQ", -1, 1, 4,
                        null));

        // Registers the parent's keys too when no mapping for InstanceDto.Pk exists yet; the null
        // check keeps that from re-running on every call.
        if (DtoKeyHolder.getInstance().getMapParentForeign(InstanceDto.class.getSimpleName()+"."+"Pk") == null)
          InstanceDtoHandle.initDtoKeyHolder();
    } 
    
    private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException {
    // if someone has Deserialisation, the Primary- and Foreign-Keys should 
    // Deserialise too. Then the DtoKeyHolder-Singleton ist required. 
    // If the Handle get instances of Dtos from Deserialistion then thin 
    // dictionary of DtoKeyHolder also needs some keys
      initDtoKeyHolder();
    }

  /**
   * Set the default values of the fields, including a generated PK; the FK stays empty.
   */
  static public void setDtoDefValues(VerifyObserverSeqDto dto)throws Exception 
  {
    // Index 0 gets a new GUID, index 1 (instancePK) stays null so the insert paths can copy it
    // from the parent, and indexes 2 and 4 get their own field names as placeholder text.
    dto.setDtoValueFast(0, com.melvitro.dto.base.Utilities.generateGUID(new Object()));
    dto.setDtoValueFast(1, null);
    dto.setDtoValueFast(2, "verifyingOrganization");
    // The timestamp is taken when the defaults are set, not when the row is written.
    dto.setDtoValueFast(3, new java.util.Date());
    dto.setDtoValueFast(4, "verifyingObserverName");
  }
  /**
   *  return the DTO we have connect to the handle
   */
  public DtoBase getNewDto() throws Exception{
    // Replaces the inherited dto field on each call, so the handle keeps only the last DTO it
    // created.
    dto = new VerifyObserverSeqDto();
    return dto;
  }
  
  public int insert(DBConnect dbconn, DtoBase dto,  FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception{
    // Starts with an empty parent map, which _insert fills as DTOs are written so that children
    // can find their parent.
    return _insert(dbconn, dto, dtoHandles, baseHandles, (HashMap<String, DtoBase>)new HashMap<String, DtoBase>());
  }
  
  public int insertOrUpdate(DBConnect dbconn, DtoBase dto,  FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception{
    // Same as insert, with a fresh parent map, but each row may become an UPDATE instead of an
    // INSERT.
    return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, (HashMap<String, DtoBase>)new HashMap<String, DtoBase>());
  }

  public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception{
    VerifyObserverSeqDto dto=(VerifyObserverSeqDto) dtoB;
    int modified = 0;
    // If 25 is absent, key filling and the INSERT are skipped for this row, but children listed
    // under 24 are still processed.
    if(dtoHandles.contains(25)){ 
      // Any primary key left null gets a new GUID, so the INSERT never runs with an empty Pk.
      for(int i=0; i<pKIndexes.length; i++){
        if(dto.getDtoValue(pKIndexes[i]) ==null){
          dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i+")");
          dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
        }
      }

      // For each empty foreign key, the parent is first looked up by name in map, where a parent
      // written earlier in this call chain put itself, and then through the DTO's own parent link.
      // The value at the parent index is copied in. Example: a parent InstanceDto with Pk "P1" in
      // map gives instancePK = "P1". A missing parent or a null parent key throws before any SQL
      // runs for this row.
      for(int i=0; i< vecForeign.size(); i++){
        ForeignHolder foreignHolder = vecForeign.elementAt(i);
        if(dto.getDtoValue(foreignHolder.getMyIndex()) ==null){
          dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
          dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" 
                              + foreignHolder.getParentIndex());
          DtoBase parent = map.get(foreignHolder.getDtoName());
          if(parent ==null){
            dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" 
                                + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
          }
          if(parent ==null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
          Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];//get the MASTER/PARENT PK and add to the CHILD
          if(objForeign ==null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      // Clears the modified flags before the INSERT, since every column is written; later updates
      // then see only fields changed after this point.
      dto.setAllModifiedFields(false);
      // Must come before the child loop: children look up their parent in map under this exact
      // name.
      map.put("VerifyObserverSeqDto", dto);
      PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
      // modified sums the counts executeInsertUpdate returns for this row and, below, for every
      // child call.
      modified += dbconn.executeInsertUpdate(sql);
      // Removing 25 stops this row from being written again with the same dtoHandles list.
      dtoHandles.remove(25);
    }

    if(dtoHandles.contains(24)) {
      Iterator verifyingObserverIdentCodeSeqIt = dto.getVerifyingObserverIdentCodeSeq().iterator();
      while(verifyingObserverIdentCodeSeqIt.hasNext()){
        VerifyingObserverIdentCodeSeqDto obj = (VerifyingObserverIdentCodeSeqDto)verifyingObserverIdentCodeSeqIt.next();
        // Each child gets a clone of dtoHandles, so whatever the child removes does not change the
        // list used to find the handle for the next child. baseHandles must hold the child handle
        // at the position where 24 sits in dtoHandles at that moment.
        modified += baseHandles[dtoHandles.indexOf(24)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
      }
    }
    return modified;
  }

  public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception{
    VerifyObserverSeqDto dto=(VerifyObserverSeqDto) dtoB;
    int modified = 0;
    if(dtoHandles.contains(25)){
      // The row is updated only if every primary key already holds a plain value; a null key or a
      // PreferedInsertPkValue switches to INSERT.
      boolean isUpdate = true;
      for(int i=0; i<pKIndexes.length; i++){
        Object pkObj = dto.getDtoValue(pKIndexes[i]);
        if(pkObj ==null || pkObj instanceof PreferedInsertPkValue){
          if(pkObj ==null){
            dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i+")");
            dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
          }
          else{
            dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i+")");
            // A PreferedInsertPkValue is unwrapped, and the key from getPkFor is stored as Pk for
            // the insert. Example: Pk null becomes a GUID and leads to an INSERT, while Pk "abc"
            // stays and leads to an UPDATE.
            dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
          }
          isUpdate = false;                
        }
      }
      for(int i=0; i< vecForeign.size(); i++){
        ForeignHolder foreignHolder = vecForeign.elementAt(i);
        if(dto.getDtoValue(foreignHolder.getMyIndex()) ==null){
          dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
          dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" 
                              + foreignHolder.getParentIndex());
          DtoBase parent = map.get(foreignHolder.getDtoName());
          if(parent ==null){
            dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" 
                                + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
          }
          if(parent ==null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
          Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];//get the MASTER/PARENT PK and add to the CHILD
          if(objForeign ==null) throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
          dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
        }
      }
      // Put in map before either branch, so children can take this Pk whether the row is inserted,
      // updated or skipped.
      map.put("VerifyObserverSeqDto", dto);
      if(isUpdate){
        // An UPDATE runs only if the key check passes and some field is flagged as modified, and
        // it writes just the flagged fields. Otherwise nothing is written, yet 25 is still
        // removed.
        if(areKeysNotNull(dto.getValues(),"VerifyObserverSeqDto") && dto.isDtoModified()){
          PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
          modified += dbconn.executeInsertUpdate(sql);
          dtoHandles.remove(25);
        }
        else{
          dbconn.stl().trace( "No VerifyObserverSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto " +
                           "from vecDtoHandles !!!! ");
          dtoHandles.remove(25);
        }
      }
      else{
        // Clears the flags as in _insert, because the INSERT writes all columns.
        dto.setAllModifiedFields(false);
        PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
        modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(25);
      }
    }
        
    if(dtoHandles.contains(24)) {
      Iterator verifyingObserverIdentCodeSeqIt = dto.getVerifyingObserverIdentCodeSeq().iterator();
      while(verifyingObserverIdentCodeSeqIt.hasNext()){
        VerifyingObserverIdentCodeSeqDto obj = (VerifyingObserverIdentCodeSeqDto)verifyingObserverIdentCodeSeqIt.next();
        modified += baseHandles[dtoHandles.indexOf(24)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
      }
    }
    return modified;
  }

  public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception{
    VerifyObserverSeqDto dto=(VerifyObserverSeqDto) dtoB;
    int modified=0;
    if(dtoHandles.contains(25)){
      dbconn.stl().debug("Start SQL-updateWithPk at:VerifyObserverSeqDto" );
      // No keys are generated and no parent map is kept here. A DTO without its primary key, or
      // with no modified field, is skipped, but its children are still visited.
      if(arePrimaryKeysNotNull(dto.getValues(),"VerifyObserverSeqDto") && dto.isDtoModified()){
        PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
	      modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(25);
      }
      else{
        dbconn.stl().debug( "No VerifyObserverSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto " +
                           "from vecDtoHandles !!!! ");
        dtoHandles.remove(25);
      }
    }
        
    if(dtoHandles.contains(24)) {
      Iterator verifyingObserverIdentCodeSeqIt = dto.getVerifyingObserverIdentCodeSeq().iterator();
      while(verifyingObserverIdentCodeSeqIt.hasNext()){
        VerifyingObserverIdentCodeSeqDto obj = (VerifyingObserverIdentCodeSeqDto)verifyingObserverIdentCodeSeqIt.next();
        modified += baseHandles[dtoHandles.indexOf(24)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
      }
    }
    return modified;
  }

  public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception{
    VerifyObserverSeqDto dto=(VerifyObserverSeqDto) dtoB;
    int modified=0;
    if(dtoHandles.contains(25)){
      dbconn.stl().debug("Start SQL-deleteWithPk at:VerifyObserverSeqDto" );
      // Only the primary key is checked, not the modified flags, so an unchanged DTO is still
      // deleted.
      if(arePrimaryKeysNotNull(dto.getValues(),"VerifyObserverSeqDto")){
        PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
	      modified += dbconn.executeInsertUpdate(sql);
        dtoHandles.remove(25);
      }
      else{
        dbconn.stl().debug( "No VerifyObserverSeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
        dtoHandles.remove(25);
      }
    }
        
    // This row's DELETE has already run by the time its children are deleted.
    if(dtoHandles.contains(24)) {
      Iterator verifyingObserverIdentCodeSeqIt = dto.getVerifyingObserverIdentCodeSeq().iterator();
      while(verifyingObserverIdentCodeSeqIt.hasNext()){
        VerifyingObserverIdentCodeSeqDto obj = (VerifyingObserverIdentCodeSeqDto)verifyingObserverIdentCodeSeqIt.next();
        modified += baseHandles[dtoHandles.indexOf(24)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
      }
    }
    return modified;
  }

  public void fillAllDefault(VerifyObserverSeqDto dto, Vector<String> vec) throws Exception
  {
    setDtoDefValues(dto);
    // vec records the DTO names already filled. The child is built only if its name is missing,
    // and its name is added before the recursive fill, so a child type that leads back here is not
    // created again.
    vec.add("VerifyObserverSeqDto");
    if(!vec.contains("VerifyingObserverIdentCodeSeqDto")){
      VerifyingObserverIdentCodeSeqDtoHandle verifyingObserverIdentCodeSeqHandle = new VerifyingObserverIdentCodeSeqDtoHandle();
      VerifyingObserverIdentCodeSeqDto verifyingObserverIdentCodeSeqDto = new VerifyingObserverIdentCodeSeqDto();
      vec.addElement("VerifyingObserverIdentCodeSeqDto");
      verifyingObserverIdentCodeSeqHandle.fillAllDefault(verifyingObserverIdentCodeSeqDto, vec);
      // Attaches one default child, so the result has one row at each level.
      dto.addVerifyingObserverIdentCodeSeq(verifyingObserverIdentCodeSeqDto);
    }
  }
}
