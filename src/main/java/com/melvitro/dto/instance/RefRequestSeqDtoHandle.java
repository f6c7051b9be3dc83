/*
 * Maps RefRequestSeqDto to table REFREQSEQ and performs insert, insert-or-update, update and
 * delete for one DTO and then, recursively, for its RequestProcCodeSeqDto children. Each operation
 * acts on this record only while dictionary index 26 is in the FastVecInt handle list, and it
 * removes 26 once done. It handles children only while 23 is there, calling the handle stored at
 * 23's position in the handles array, with a cloned list for each child. Before an insert, empty
 * primary keys get a generated GUID and empty foreign keys are copied from the parent DTO, which
 * is found in a shared map keyed by DTO name or through the DTO's own parent link. The constructor
 * and readObject register the key fields with the DtoKeyHolder singleton.
 */
package com.melvitro.dto.instance;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.db.DBConnect;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class RefRequestSeqDtoHandle extends com.melvitro.dto.base.DTOBaseHandle {
	
  private static final long serialVersionUID = 1L;

	public com.melvitro.dto.base.DTOBaseHandle getNewHandle() {
		return new RefRequestSeqDtoHandle();
	}

	public RefRequestSeqDtoHandle() {  
		// Passes the DTO name, package, table name, description, dictionary index 26 and one field
		// definition per DTO position; the definitions are in the same order as the values
		// indexes, and the last one describes the child list under index 23.
		super(
       	"RefRequestSeqDto"
      ,"com.melvitro.dto.instance"
      ,"REFREQSEQ"
      ,"****** Desc 111 ******"
      , 26
			, new Object[] { 
         new DTOFieldDef("Pk","REFREQSEQ_PK","java.lang.String","char"
          	,32,0
						,""
						,""
						,true
						,""
						,"desc"
						,""
						,false
						,1
						,"REFREQSEQ"
						,-1,1,0,null
				)
				,new DTOFieldDef(
						"instancePK"
						,"REFREQSEQ_P1"
            ,"java.lang.String"
						,"char"
						,32
						,1
						,""
						,""
						,false
						,"InstanceDto.Pk"
						,"desc"
						,""
						,true
						,1,"REFREQSEQ"
						,-1,1,4,null
				)
				,new DTOFieldDef("studyInstanceUID","REFREQSEQ_P2","java.lang.String","varchar"
          	,64,2
						,""
						,"20,0D,"
						,false
						,""
						,"desc"
						,""
						,false
						,1
						,"REFREQSEQ"
						,-1,1,0,null
				)
				,new DTOFieldDef("accnr","REFREQSEQ_P3","java.lang.String","varchar"
          	,64,3
						,""
						,"8,50,"
						,false
						,""
						,"desc"
						,""
						,false
						,1
						,"REFREQSEQ"
						,-1,1,0,null
				)
				,new DTOFieldDef("requestedProcID","REFREQSEQ_P4","java.lang.String","varchar"
          	,64,4
						,""
						,"40,1001,"
						,false
						,""
						,"desc"
						,""
						,false
						,1
						,"REFREQSEQ"
						,-1,1,0,null
				)
				,
				new DTOFieldDef("requestProcCodeSeq","","java.util.ArrayList","" ,0,5
						, ""
      	  , ""
      	  , false
      	  , ""
							,"desc"
							,"com.melvitro.dto.instance.RequestProcCodeSeqDto"
							,false
							,8
							,"REFREQSEQ"
							,23,1,3,null  	  )     
			},
      new int[] {  0  }
    );

		// The key check keeps repeated construction from adding the same InstanceDto foreign
		// holder to vecForeign more than once.
		if (mapEquals.containsKey("1InstanceDto0") == false) {
			vecForeign.addElement(new ForeignHolder("InstanceDto",0,1,19));
			mapEquals.put("1InstanceDto0","");
		}
		// Runs on every construction, so the primary and foreign key definitions are passed to
		// DtoKeyHolder each time a handle is created.
		RefRequestSeqDtoHandle.initDtoKeyHolder();
	}
	
  /**
   * Registers Pk as primary key and instancePK as a foreign key referencing InstanceDto.Pk, then
   * makes sure the InstanceDto side is registered if no entry for it exists yet.
   */
  public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("RefRequestSeqDto", 

       	new DTOFieldDef("Pk","REFREQSEQ_PK","java.lang.String","char"
          	,32,0
						,""
						,""
						,true
						,""
						,"desc"
						,""
						,false
						,1
						,"REFREQSEQ"
						,-1,1,0,null
				)
		 );

		DtoKeyHolder.getInstance().addForeign("RefRequestSeqDto",
				new DTOFieldDef(
						"instancePK"
						,"REFREQSEQ_P1"
            ,"java.lang.String"
						,"char"
						,32
						,1
						,""
						,""
						,false
						,"InstanceDto.Pk"
						,"desc"
						,""
						,true
						,1,"REFREQSEQ"
						,-1,1,4,null
				)
		 );

		if (DtoKeyHolder.getInstance().getMapParentForeign("InstanceDto.Pk") == null) {
			InstanceDtoHandle.initDtoKeyHolder ();
		}
	}

  /**
   * Java serialization does not run this class's constructor, so the key registration is repeated
   * here after a handle is deserialized.
   */
  private void readObject(java.io.ObjectInputStream in)
		   throws IOException, ClassNotFoundException {
  	RefRequestSeqDtoHandle.initDtoKeyHolder ();
  }

  // Definition der Default werte.....
	public static void setDtoDefValues(RefRequestSeqDto dto)
      throws Exception {
		// Pk gets a fresh GUID, instancePK stays null so that inserting fills it from the parent,
		// and the remaining fields get placeholder text equal to their field names.
		dto.setDtoValueFast(0,com.melvitro.dto.base.Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"studyInstanceUID");
		dto.setDtoValueFast(3,"accnr");
		dto.setDtoValueFast(4,"requestedProcID");
	}

  public com.melvitro.dto.base.DtoBase getNewDto() throws Exception {
		// Also stores the new DTO in the inherited dto field before returning it.
		dto = new RefRequestSeqDto();
		return dto;
	}

  public int insert (DBConnect dbconn
  		                  ,com.melvitro.dto.base.DtoBase dto
  		                  , FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle handles[])
  throws Exception { 
  	// Starts with an empty parent map; nested calls share the map so that children can find this
  	// DTO as their parent.
  	return _insert(dbconn, dto, dtoHandles, handles, new HashMap<String, DtoBase>());
  }

  public int insertOrUpdate (DBConnect dbconn
  		                  ,com.melvitro.dto.base.DtoBase dto
  		                  , FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle handles[])
  throws Exception { 
  	return _insertOrUpdate(dbconn, dto, dtoHandles, handles, new HashMap<String, DtoBase>());
  }

  public int _insert (DBConnect dbconn
                    ,com.melvitro.dto.base.DtoBase dtoB
                    , FastVecInt dtoHandles
                    , com.melvitro.dto.base.DTOBaseHandle handles[]
                    , HashMap<String, DtoBase> map
  		                                        )
  throws Exception { 
  	int modified=0;
  	RefRequestSeqDto dto = (RefRequestSeqDto) dtoB;

  	// 26 is this DTO's own dictionary index; it is absent after this record has already been
  	// handled or when the caller leaves it out.
  	if (dtoHandles.contains(26) == true) {
    	for (int i=0; i<pKIndexes.length; i++) {
    		// A null key is replaced with a GUID, and a key that is already set is kept as it is.
    		if (dto.getDtoValue(pKIndexes[i]) == null) {
    			dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
    			dto.setDtoValueFast(pKIndexes[i],
    			                     com.melvitro.dto.base.Utilities.generateGUID(new Object())); 
    		} 	
    	}
			for (int i=0; i<vecForeign.size(); i++) {
    		ForeignHolder foreignHolder = vecForeign.elementAt(i);
    		// Only empty foreign keys are filled, so a value the caller set explicitly is kept.
    		if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
    			dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
    			
    			// hole den parentDto direkt aus der Map;
    			dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
    			// The map entry for the parent's DTO name is tried first, and the DTO's own parent
    			// reference only when the map has none; if both fail, or the parent's key is still
    			// null, the insert throws before any SQL runs.
    			DtoBase parent = map.get(foreignHolder.getDtoName());
    			if (parent == null) {
	    			dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						// hole den parentDto direkt aus dem eigenen Dto;
	    			parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
    			}
    			if (parent == null) 
    				throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
    			Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];    				
    			if (objForeign == null)
    				throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
     			dto.setDtoValueFast(foreignHolder.getMyIndex(),
    			                     objForeign);
    		}
    	}
  		// Flags are cleared before the insert, so the stored record starts out unmodified.
  		dto.setAllModifiedFields(false);
			// Registered before the child loop so that each RequestProcCodeSeqDto can take its
			// foreign key from this DTO through the map.
			map.put("RefRequestSeqDto", dto);
    	PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
    	modified+=dbconn.executeInsertUpdate(sql);
    	// Removing 26 keeps the same handle list from inserting this record a second time.
    	dtoHandles.remove(26);
  	}

  	if (dtoHandles.contains(23) == true) {
			Iterator<RequestProcCodeSeqDto> requestProcCodeSeqIt = ((ArrayList<RequestProcCodeSeqDto>)dto.getRequestProcCodeSeq()).iterator();		  
			while (requestProcCodeSeqIt.hasNext()) {
		    RequestProcCodeSeqDto obj = (RequestProcCodeSeqDto)requestProcCodeSeqIt.next();
		    // The cloned list gives each child its own copy to remove entries from; the map is not
		    // cloned, so every sibling and descendant sees the same parents.
		    modified+=handles[dtoHandles.indexOf(23)]
	    	   ._insert(dbconn, obj, dtoHandles.cloneMe(), handles, map);
	    }
		}
  	return modified;
  }

  
  public int _insertOrUpdate (DBConnect dbconn
                    ,com.melvitro.dto.base.DtoBase dtoB
                    , FastVecInt dtoHandles
                    , com.melvitro.dto.base.DTOBaseHandle handles[]
                    , HashMap<String, DtoBase> map
  		                                        )
  throws Exception { 
  	int modified=0;
  	RefRequestSeqDto dto = (RefRequestSeqDto) dtoB;

  	if (dtoHandles.contains(26) == true) {
    	// Stays true only if every primary key is already set and none is a PreferedInsertPkValue;
    	// any generated or preferred key switches this record to insert.
    	boolean isUpdate = true;
			for (int i=0; i<pKIndexes.length; i++) {
    		Object pkObj = dto.getDtoValue(pKIndexes[i]);
    		if ( pkObj == null || pkObj instanceof com.melvitro.dto.base.PreferedInsertPkValue) {
    			if (pkObj == null) {
	    			dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
	    			dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID(new Object())); 
    			}
    			else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
						// The wrapper is replaced by the key it carries, so the insert stores that
						// value instead of a GUID.
						dto.setDtoValueFast(pKIndexes[i],	((com.melvitro.dto.base.PreferedInsertPkValue) pkObj).getPkFor()); 
    			}
    			isUpdate = false;
    		} 	
    	}
			for (int i=0; i<vecForeign.size(); i++) {
    		ForeignHolder foreignHolder = vecForeign.elementAt(i);
    		if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
    			dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
    			
    			// hole den parentDto direkt aus der Map;
    			dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
    			DtoBase parent = map.get(foreignHolder.getDtoName());
    			if (parent == null) {
	    			dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						// hole den parentDto direkt aus dem eigenen Dto;
	    			parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
    			}
    			if (parent == null) 
    				throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
    			Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];    				
    			if (objForeign == null)
    				throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
     			dto.setDtoValueFast(foreignHolder.getMyIndex(),
    			                     objForeign);
    		}
    	}
			map.put("RefRequestSeqDto", dto);
    	// For example, with Pk already set and no setter called since load, isDtoModified is
    	// false, so no SQL runs and only 26 is removed; with Pk null, a GUID is generated and the
    	// insert branch runs.
    	if (isUpdate == true) {
    	// wenn UPDATE, dann immer solange wie keine modifizierten Felder, alle Primaerkeys ungleich null
				if (areKeysNotNull(dto.getValues() ,"RefRequestSeqDto") == false
						|| dto.isDtoModified() == false) {
      		dbconn.stl().trace("No RefRequestSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
      		// If the key check fails or nothing changed, nothing is written, but 26 is still
      		// removed so this record counts as handled.
      		dtoHandles.remove(26);
      	}
      	else {
      		if (dtoHandles.contains(26) == true) {
        		PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
    	   		modified+=dbconn.executeInsertUpdate(sql);
    	   		dtoHandles.remove(26);
      		}
      	}
    	}	
    	else {
  		  // Same as _insert: clear the flags, then insert all fields.
  		  dto.setAllModifiedFields(false);
    		PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
    		modified+=dbconn.executeInsertUpdate(sql);
    		dtoHandles.remove(26);
    	}
  	}

  	if (dtoHandles.contains(23) == true) {
			Iterator<RequestProcCodeSeqDto> requestProcCodeSeqIt = ((ArrayList<RequestProcCodeSeqDto>)dto.getRequestProcCodeSeq()).iterator();		  
			while (requestProcCodeSeqIt.hasNext()) {
		    RequestProcCodeSeqDto obj = (RequestProcCodeSeqDto)requestProcCodeSeqIt.next();
		    modified+=handles[dtoHandles.indexOf(23)]
	    	   ._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), handles, map);
	    }
		}
  	return modified;
  }

  
  /**
   * Unlike _insertOrUpdate, this neither generates keys nor fills foreign keys and keeps no parent
   * map; the record is updated only when its primary keys are set and at least one field is
   * flagged, and it then writes the flagged columns.
   */
  public int updateWithPk (DBConnect dbconn
		                      ,DtoBase dtoB
		                      , FastVecInt dtoHandles
		                      , DTOBaseHandle handles[]
		                         )
    throws Exception { 
  	int modified=0;
  	RefRequestSeqDto dto = (RefRequestSeqDto) dtoB;

  	if (dtoHandles.contains(26) == true) {
      dbconn.stl().debug("Start SQL-updateWithPk at:RefRequestSeqDto");
			// wenn UPDATE, dann immer solange wie keine modifizierten Felder, alle Primaerkeys ungleich null
			if (arePrimaryKeysNotNull(dto.getValues() ,"RefRequestSeqDto") == false
					|| dto.isDtoModified() == false) {
    		dbconn.stl().debug("No RefRequestSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
    		dtoHandles.remove(26);
    	}
    	else {
    		if (dtoHandles.contains(26) == true) {
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
	    		modified+=dbconn.executeInsertUpdate(sql);
    	   	dtoHandles.remove(26);
    		}
    	}
  	}

  	if (dtoHandles.contains(23) == true) {
			Iterator<RequestProcCodeSeqDto> requestProcCodeSeqIt = ((ArrayList<RequestProcCodeSeqDto>)dto.getRequestProcCodeSeq()).iterator();		  
			while (requestProcCodeSeqIt.hasNext()) {
		    RequestProcCodeSeqDto obj = (RequestProcCodeSeqDto)requestProcCodeSeqIt.next();
		    modified+=handles[dtoHandles.indexOf(23)]
	    	   .updateWithPk(dbconn, obj, dtoHandles.cloneMe(), handles );
	    }
		}
  	return modified;
	}  

  /**
   * Deletes this record by primary key first and then runs the same delete for each child; without
   * a primary key, only this record's delete is skipped, and the children are still visited.
   */
  public int deleteWithPk (DBConnect dbconn
		                      ,DtoBase dtoB
		                      , FastVecInt dtoHandles
		                      , DTOBaseHandle handles[]
		                         )
    throws Exception { 
  	int modified=0;
  	RefRequestSeqDto dto = (RefRequestSeqDto) dtoB;

  	if (dtoHandles.contains(26) == true) {
      dbconn.stl().debug("Start SQL-deleteWithPk at:RefRequestSeqDto");
			if (arePrimaryKeysNotNull(dto.getValues() ,"RefRequestSeqDto")	== false) {
				dbconn.stl().debug("No RefRequestSeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(26);
			}
			else {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified+=dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(26);
			}
  	}

  	if (dtoHandles.contains(23) == true) {
			Iterator<RequestProcCodeSeqDto> requestProcCodeSeqIt = ((ArrayList<RequestProcCodeSeqDto>)dto.getRequestProcCodeSeq()).iterator();		  
			while (requestProcCodeSeqIt.hasNext()) {
		    RequestProcCodeSeqDto obj = (RequestProcCodeSeqDto)requestProcCodeSeqIt.next();
		    modified+=handles[dtoHandles.indexOf(23)]
	    	   .deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), handles );
	    }
		}
  	return modified;
  }

  /**
   * Fills this DTO with defaults and attaches one default child; vec collects the DTO type names
   * already filled, so types that refer back to each other do not recurse without end.
   */
  public void fillAllDefault(RefRequestSeqDto dto, Vector<String> vec) throws Exception {
		setDtoDefValues(dto);
    vec.add("RefRequestSeqDto");
    
    // The child type name is added before the recursive call, so a deeper level that reaches
    // RequestProcCodeSeqDto again skips it.
    if (vec.contains("RequestProcCodeSeqDto") == false) {
	    RequestProcCodeSeqDtoHandle requestProcCodeSeqHandle       = new RequestProcCodeSeqDtoHandle();
	    RequestProcCodeSeqDto requestProcCodeSeqDto                = new RequestProcCodeSeqDto();	      
	      vec.addElement("RequestProcCodeSeqDto");
	      requestProcCodeSeqHandle.fillAllDefault(requestProcCodeSeqDto, vec);
				dto.addRequestProcCodeSeq(requestProcCodeSeqDto);
    }
  }
	
}
