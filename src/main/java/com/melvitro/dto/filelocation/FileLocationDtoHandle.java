/*
 * Describes the 22 fields of a file-location record and carries out insert, insert-or-update,
 * update and delete for one record through a DBConnect. The constructor hands the field
 * definitions to the base handle, records one foreign link to SeriesDto in vecForeign and
 * registers the key definitions with the DtoKeyHolder singleton; deserialization registers them
 * again. Each write method acts only while the id 18 is in the passed FastVecInt and removes it
 * afterwards, so a second call with the same collection writes nothing. Before writing, empty
 * primary keys get generated GUIDs and empty foreign keys are copied from a parent found in the
 * shared map or on the dto.
 */
package com.melvitro.dto.filelocation;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.series.SeriesDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class FileLocationDtoHandle extends DTOBaseHandle{
		
    private static final long serialVersionUID = 1L;
    
	/**
	 * Each new handle runs the full constructor, so the foreign-link and key registration happen
	 * again for it.
	 */
	public DTOBaseHandle getNewHandle(){
		return new FileLocationDtoHandle();
	}
    
	/**
	 * Field positions 0 to 21 are the indexes used by setDtoValueFast and getDtoValue below;
	 * position 0 is the only definition flagged true and is the one registered as primary, and
	 * position 1 names "SeriesDto.Pk" as its target.
	 */
	public  FileLocationDtoHandle(){
        	super(	 "FileLocationDto",
        			 "com.melvitro.dto.filelocation", 
        			 "FL",
        			 "****** Desc 111 ******",
        			 18, new Object[]{

                              new DTOFieldDef("Pk", "FL_PK", "java.lang.String", "char", 32, 0, "", "",true,"","desc","",false,1,"FL",-1,1,0,null),

                              new DTOFieldDef("seriesPk", "FL_FL15", "java.lang.String", "char", 32, 1, "", "",false,"SeriesDto.Pk","desc","",true,1,"FL",-1,1,4,null), 

                              new DTOFieldDef("url", "FL_FL1", "java.lang.String", "varchar", 128, 2, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("mnt", "FL_FL2", "java.lang.String", "varchar", 128, 3, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("path", "FL_FL3", "java.lang.String", "varchar", 386, 4, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("dtype", "FL_FL4", "java.lang.String", "varchar", 128, 5, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("label", "FL_FL5", "java.lang.String", "varchar", 128, 6, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("online", "FL_FL6", "java.lang.Integer", "Integer", 0, 7, "", "",false,"","desc","",false,2,"FL",-1,1,0,null), 

                              new DTOFieldDef("creationDateTime", "FL_FL7", "java.util.Date", "Date", 0, 8, "", "",false,"","desc","",false,6,"FL",-1,1,0,null), 

                              new DTOFieldDef("touchedDateTime", "FL_FL9", "java.util.Date", "Date", 0, 9, "", "",false,"","desc","",false,6,"FL",-1,1,0,null), 

                              new DTOFieldDef("savedDateTime", "FL_FL11", "java.util.Date", "Date", 0, 10, "", "",false,"","desc","",false,6,"FL",-1,1,0,null), 

                              new DTOFieldDef("comment", "FL_FL13", "java.lang.String", "varchar", 250, 11, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("prior", "FL_FL14", "java.lang.Integer", "Integer", 0, 12, "", "",false,"","desc","",false,2,"FL",-1,1,0,null), 

                              new DTOFieldDef("ext1", "FL_FL16", "java.lang.String", "varchar", 250, 13, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("ext2", "FL_FL17", "java.lang.String", "varchar", 250, 14, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("ext3", "FL_FL18", "java.lang.String", "varchar", 250, 15, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("ext4", "FL_FL19", "java.lang.String", "varchar", 250, 16, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("flName", "FL_FL20", "java.lang.String", "varchar", 128, 17, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("Tsx", "FL_TS", "java.lang.String", "varchar", 250, 18, "", "",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("storageMediaFileSetID", "FL_STMID", "java.lang.String", "varchar", 250, 19, "", "88,130,",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("storeMediaFileSetUID", "FL_STMUID", "java.lang.String", "varchar", 250, 20, "", "88,140,",false,"","desc","",false,1,"FL",-1,1,0,null), 

                              new DTOFieldDef("retrieveAETitle", "FL_RAET", "java.lang.String", "varchar", 100, 21, "", "8,54,",false,"","desc","",false,1,"FL",-1,1,0,null)}, new int[]{0});
		// The "1SeriesDto0" marker in mapEquals stops the series ForeignHolder from being appended
		// to vecForeign a second time when the marker is already present.
		if (!mapEquals.containsKey("1SeriesDto0" )){
			vecForeign.addElement(new ForeignHolder("SeriesDto",0 , 1 ,11));		
			mapEquals.put("1SeriesDto0", ""); 
		}
				
		initDtoKeyHolder();
	}
		
	/**
	 * Registers the same primary and foreign definitions used by the constructor under the name
	 * "FileLocationDto"; it is static so it can run without an instance, as readObject and the
	 * constructor both do.
	 */
	public static void initDtoKeyHolder(){

		DtoKeyHolder.getInstance().addPrimary("FileLocationDto", new DTOFieldDef("Pk", "FL_PK", "java.lang.String", "char", 32, 0, "", "",true,"","desc","",false,1,"FL",-1,1,0,null));
		DtoKeyHolder.getInstance().addForeign("FileLocationDto", new DTOFieldDef("seriesPk", "FL_FL15", "java.lang.String", "char", 32, 1, "", "",false,"SeriesDto.Pk","desc","",true,1,"FL",-1,1,4,null));

		// Series keys are registered only when no parent-foreign entry for "SeriesDto.Pk" exists
		// yet, so repeated calls do not reinitialise SeriesDto each time.
		if (DtoKeyHolder.getInstance().getMapParentForeign("SeriesDto.Pk") == null) SeriesDtoHandle.initDtoKeyHolder();

 	}
		
	/**
	 * Re-registers the key definitions after deserialization.
	 */
	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}

	/**
	 * Gives every field a placeholder: a fresh GUID key, a null series key, each text field its
	 * own field name, integers 0 and all three dates the current time.
	 */
	public static void setDtoDefValues(FileLocationDto dto) throws Exception{ 

		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));

		// Leaving the series key null lets _insert or _insertOrUpdate later copy it from the
		// parent series record.
		dto.setDtoValueFast(1, null);

		dto.setDtoValueFast(2, "url");

		dto.setDtoValueFast(3, "mnt");

		dto.setDtoValueFast(4, "path");

		dto.setDtoValueFast(5, "dtype");

		dto.setDtoValueFast(6, "label");

		dto.setDtoValueFast(7, new Integer(0));

		// Each date gets its own new Date(), so the three timestamps can differ by a few
		// milliseconds.
		dto.setDtoValueFast(8, new Date());

		dto.setDtoValueFast(9, new Date());

		dto.setDtoValueFast(10, new Date());

		dto.setDtoValueFast(11, "comment");

		dto.setDtoValueFast(12, new Integer(0));

		dto.setDtoValueFast(13, "ext1");

		dto.setDtoValueFast(14, "ext2");

		dto.setDtoValueFast(15, "ext3");

		dto.setDtoValueFast(16, "ext4");

		dto.setDtoValueFast(17, "flName");

		dto.setDtoValueFast(18, "tsx");

		dto.setDtoValueFast(19, "storageMediaFileSetID");

		dto.setDtoValueFast(20, "storeMediaFileSetUID");

		dto.setDtoValueFast(21, "retrieveAETitle");
 	}
	
	/**
	 * The new dto is also kept in this.dto, so the handle refers to the most recently created
	 * record.
	 */
	public DtoBase getNewDto() throws Exception{
		this.dto = new FileLocationDto();
		return this.dto;
	}
		
	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		// A fresh empty map means the foreign key lookup in _insert falls through to the dto's own
		// parent.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	}
	 
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	}
		
	/**
	 * Fills missing keys, then always inserts; the map is shared across a chain of calls so
	 * parents written earlier can supply foreign keys to later children.
	 */
	public  int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception{
		
		DtoBase parent=null;
		FileLocationDto dto = (FileLocationDto) dtoB;
		PreparedStatement sql=null; 
		int modified = 0;

    	// Id 18 marks this record type as still pending in the work list; without it the method
    	// returns 0 and changes nothing.
    	if (dtoHandles.contains(18)){

			// First set all Primarys if empty -> generate it.
			for (int i = 0;i<pKIndexes.length;i++ ) {
				// An existing key is kept; only a null one is replaced, e.g. a null Pk becomes a
				// newly generated GUID.
				if (dto.getDtoValue(pKIndexes[i]) == null){
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					 dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));			
				}
			}

			// Second set all Foreigns if empty -> take them from the parent.
			for( int i=0;i< vecForeign.size();i++){
	
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
			
				// Only null foreign values are filled; a series key already set by the caller is
				// used as is.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null){
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

					//First try to get value from refMap
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
				
					// A parent stored in the map by an earlier step of the same chain is preferred
					// over the dto's own parent reference.
					parent = map.get(foreignHolder.getDtoName());

					//Seconde try to get it from the parentDto
					if (parent == null){
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
		
					// Failing to find a parent aborts before any SQL is built, so nothing is
					// written for this record.
					if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");


					// The parent's value at the holder's parent index becomes this record's
					// foreign value at the holder's own index.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

					if (objForeign == null){
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					 dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);			
				}
		
			}

			// All fields are marked unmodified because the insert writes every value, not just
			// changed ones.
			dto.setAllModifiedFields(false);
			// Storing the dto under its name lets children processed later with the same map take
			// their foreign keys from it.
			map.put("FileLocationDto", dto);
			sql = createInsertSql(dbconn,dto.getValues(),getFields()); 
			modified += dbconn.executeInsertUpdate(sql);
  	   		// Removing 18 marks this record as done so the same work list does not insert it
  	   		// twice.
  	   		dtoHandles.remove(18);
		}
    	
	   	
	   	return modified;
	}
		
	/**
	 * Chooses update or insert from the primary key state: a key that is null or a
	 * PreferedInsertPkValue forces an insert, otherwise the record is updated.
	 */
	public int _insertOrUpdate(DBConnect dbconn,  DtoBase dtoB, FastVecInt dtoHandles,DTOBaseHandle[] baseHandles, HashMap<String,DtoBase> map) throws Exception{
		
		DtoBase parent=null;
		FileLocationDto dto = (FileLocationDto) dtoB;
		PreparedStatement sql=null; 
		int modified = 0;

    	if (dtoHandles.contains(18)){
			boolean isUpdate = true;

			// First set all Primarys if empty -> generate it.
			for (int i = 0;i<pKIndexes.length;i++ ) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// Example: a Pk holding a PreferedInsertPkValue is replaced by its getPkFor()
				// result and isUpdate becomes false; a null Pk gets a GUID and also becomes an
				// insert.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue ){
					if (pkObj == null){
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					}else{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue) pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}

			// Second set all Foreigns if empty -> take them from the parent.
			for( int i=0;i< vecForeign.size();i++){
	
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
			
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null){
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

					//First try to get value from refMap
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
				
					parent = map.get(foreignHolder.getDtoName());

					//Seconde try to get it from the parentDto
					if (parent == null){
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
		
					if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");


					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

					if (objForeign == null){
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					 dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);			
				}
		
			}

			map.put("FileLocationDto", dto);
	    	if (isUpdate){

				// An update needs every key non-null and at least one modified field;
				// createUpdateSql receives the modified-field flags so only those columns are
				// written.
				if (areKeysNotNull(dto.getValues(),"FileLocationDto") && dto.isDtoModified()){
					sql = createUpdateSql(dbconn, dto.getValues(),getFields(),dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(18);
				}else{
	  	   			// When nothing qualifies, 18 is still removed, so the record is treated as
	  	   			// done and 0 is returned.
	  	   			dbconn.stl().trace("No FileLocationDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
			  	   	dtoHandles.remove(18);
				}
	    	}else{
			  	// Same insert path as _insert, including clearing the modified flags first.
			  	dto.setAllModifiedFields(false);
			  	sql = createInsertSql(dbconn,dto.getValues(),getFields());
			  	modified += dbconn.executeInsertUpdate(sql);
	   			dtoHandles.remove(18);
	    	}
		}
    	
	   	
	   	return modified;
	}	
	
	/**
	 * Unlike _insertOrUpdate, no keys are generated or copied here, and only the primary keys must
	 * be non-null before updating.
	 */
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt vecDtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		
		FileLocationDto dto = (FileLocationDto) dtoB;
		PreparedStatement sql=null; 
		int modified = 0;

    	if (vecDtoHandles.contains(18)){
			dbconn.stl().debug("Start SQL-updateWithPk at:FileLocationDto");
			// Either branch removes 18, so an unmodified record or one with a null key is dropped
			// from the work list without any SQL.
			if (arePrimaryKeysNotNull(dto.getValues(),"FileLocationDto") && dto.isDtoModified()){
				sql = createUpdateSql(dbconn, dto.getValues(),getFields(),dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
  	   			vecDtoHandles.remove(18);
			}else{
  	   			dbconn.stl().debug("No FileLocationDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
		  	   	vecDtoHandles.remove(18);
			}
    	}
    	
	   	
	   	return modified;
	}
		
	/**
	 * Deletes by primary key; unlike the update it does not require any field to be modified.
	 */
	public  int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt vecDtoHandles,DTOBaseHandle[] baseHandles) throws Exception{
		
		FileLocationDto dto = (FileLocationDto) dtoB;
		PreparedStatement sql=null; 
		int modified = 0;

    	if (vecDtoHandles.contains(18)){

			dbconn.stl().debug("Start SQL-deleteWithPk at:FileLocationDto");
			// A null primary key skips the delete but still removes 18, returning 0.
			if (arePrimaryKeysNotNull(dto.getValues(),"FileLocationDto")){
				sql = createDeleteSql(dbconn, dto.getValues(),getFields());
				modified += dbconn.executeInsertUpdate(sql);
	  	   		vecDtoHandles.remove(18);
			}else{
  	   			dbconn.stl().debug("No FileLocationDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
	  	   		vecDtoHandles.remove(18);
			}
		}
    	
	   	
	   	return modified;	
	}

	/**
	 * Fills the dto with the placeholders from setDtoDefValues and records its type name in vec
	 * for the caller.
	 */
	public void fillAllDefault(FileLocationDto dto, Vector<String> vec)throws Exception{
		setDtoDefValues(dto);
		vec.add("FileLocationDto");
	}

}
