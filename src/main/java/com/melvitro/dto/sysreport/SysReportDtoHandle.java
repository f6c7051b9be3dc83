/*
 * Maps a 20-column system report record with prefix SRE to its database table and writes one such
 * DTO per call as an insert, insert-or-update, update or delete. Each write runs only while the
 * handle number 46 is in the caller's pending set and removes it afterwards, so a DTO is written
 * at most once per pass. Before writing, null primary keys are filled with GUIDs and null foreign
 * keys are copied from a parent. The parent is found in a shared name-to-DTO map or on the DTO
 * itself. Each write then registers this DTO in that map under "SysReportDto" for later handles to
 * read.
 */
package com.melvitro.dto.sysreport;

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
import java.sql.PreparedStatement;
import java.util.HashMap;

public class SysReportDtoHandle extends DTOBaseHandle
{

    private static final long serialVersionUID = 1L;



    /**
     * Returns a fresh handle rather than this one, so callers get a handle with no `dto` left over
     * from an earlier getNewDto.
     */
    public DTOBaseHandle getNewHandle()
    {
        return new SysReportDtoHandle();
    }
	

	
	/**
	 * Passes the handle number 46, which every write method checks in dtoHandles, and the field
	 * table whose positions (0 to 19) are the indexes used by setDtoValueFast below. The final
	 * array {0} marks "Pk" as the only primary key column.
	 */
	public SysReportDtoHandle() {
		super("SysReportDto", "com.melvitro.dto.sysreport", "SRE", "****** Desc 111 ******", 46,
				new Object[]{
					new DTOFieldDef("Pk", "SRE_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("CreationDateTime", "SRE_CD", "java.lang.Long", "LONG", 0, 1, "", "", false, "", "desc", "", false, 5, "SRE", -1,1,0, null),
					new DTOFieldDef("creaNode", "SRE_CN", "java.lang.String", "varchar", 128, 2, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("report", "SRE_REP", "byte[]", "BLOB", 0, 3, "", "", false, "", "", "", false, 0, "SRE", -1,1,0, null),
					new DTOFieldDef("limitReport", "SRE_LIMR", "java.lang.Boolean", "varchar", 5, 4, "", "", false, "", "desc", "", false, 3, "SRE", -1,1,0, null),
					new DTOFieldDef("reportName", "SRE_REN", "java.lang.String", "varchar", 128, 5, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("serverGroup", "SRE_SGR", "java.lang.String", "varchar", 128, 6, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("loadNode", "SRE_LNO", "java.lang.String", "varchar", 128, 7, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("loadNodeName", "SRE_LNON", "java.lang.String", "varchar", 128, 8, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("loadNodeRoute", "SRE_LNOR", "java.lang.String", "varchar", 512, 9, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("insertTime", "SRE_INST", "java.lang.Long", "LONG", 0, 10, "", "", false, "", "desc", "", false, 5, "SRE", -1,1,0, null),
					new DTOFieldDef("cntLimitReached", "SRE_LRCNT", "java.lang.String", "varchar", 10, 11, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("fsLimitReached", "SRE_LRFS", "java.lang.String", "varchar", 10, 12, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("fqLimitReached", "SRE_LRFQ", "java.lang.String", "varchar", 10, 13, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("logLimitReached", "SRE_LRLOG", "java.lang.String", "varchar", 10, 14, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("memLimitReached", "SRE_LRMEM", "java.lang.String", "varchar", 10, 15, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("loadLimitReached", "SRE_LRLOAD", "java.lang.String", "varchar", 10, 16, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("logInfo", "SRE_LINF", "java.lang.String", "varchar", 128, 17, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("fqInfo", "SRE_FINF", "java.lang.String", "varchar", 128, 18, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null),
					new DTOFieldDef("Info", "SRE_GINF", "java.lang.String", "varchar", 256, 19, "", "", false, "", "", "", false, 1, "SRE", -1,1,0, null)
				}, 
				new int[]{0});
		
		// Registers the key after super so DtoKeyHolder knows the primary key for "SysReportDto"
		// as soon as any handle exists.
		initDtoKeyHolder();
	}
	
	/**
	 * Repeats the same "Pk" definition as field 0 of the constructor table, so a change to that
	 * column must be made in both places.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("SysReportDto", new DTOFieldDef("Pk", "SRE_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SRE", -1,1,0, null));
	}
	
	/**
	 * Deserialization skips the constructor, so the key registration is redone here for a handle
	 * read from a stream.
	 */
	private void readObject(java.io.ObjectInputStream in)
        throws IOException, ClassNotFoundException
   	{
   		initDtoKeyHolder();
   	}

	/**
	 * Fills every column except 1 (CreationDateTime), 3 (report) and 10 (insertTime) with
	 * defaults: a new GUID key, TRUE for limitReport and placeholder text elsewhere. The
	 * *LimitReached placeholders are cut to 10 characters to fit their varchar(10) width, for
	 * example "cntLimitReached" becomes "cntLimitRe".
	 */
	public static void setDtoDefValues(SysReportDto dto) throws Exception {
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(2, "creaNode");
		dto.setDtoValueFast(4, Utilities.TRUE);
		dto.setDtoValueFast(5, "reportName");
		dto.setDtoValueFast(6, "serverGroup");
		dto.setDtoValueFast(7, "loadNode");
		dto.setDtoValueFast(8, "loadNodeName");
		dto.setDtoValueFast(9, "loadNodeRoute");
		dto.setDtoValueFast(11, "cntLimitRe");
		dto.setDtoValueFast(12, "fsLimitRea");
		dto.setDtoValueFast(13, "fqLimitRea");
		dto.setDtoValueFast(14, "logLimitRe");
		dto.setDtoValueFast(15, "memLimitRe");
		dto.setDtoValueFast(16, "loadLimitR");
		dto.setDtoValueFast(17, "logInfo");
		dto.setDtoValueFast(18, "fqInfo");
		dto.setDtoValueFast(19, "info");
	}
	
	/**
	 * Stores the new DTO in the inherited `dto` field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception
    {
    	dto = new SysReportDto();
    	return dto;
    }


    /**
     * Starts with an empty parent map, so any null foreign key here can only be filled from the
     * DTO's own parent.
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
    	return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	}
    
    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
    	return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	}
    
    /**
     * Returns the row count from executeInsertUpdate, or 0 when 46 is no longer pending. The map
     * carries DTOs already written in the same pass, keyed by DTO name.
     */
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String,DtoBase> map) throws Exception
	{
		SysReportDto dto = (SysReportDto)dtoB;
		int modified = 0;


		if (dtoHandles.contains(46)) {
			
			// Any null key gets a fresh GUID, so the insert never goes out without a primary key.
			for(int i=0;i<pKIndexes.length;i++) {
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			
			
    		//Get ForeignKeys of the actual DTO ...
			for(int i=0;i<vecForeign.size();i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
									
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					
					if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
    		
    		// Clears the change flags before the insert, so a later update of the same DTO sends
    		// only fields changed after this point.
    		dto.setAllModifiedFields(false);

			// Registered before the SQL runs, so handles that come later in the pass can take this
			// DTO's keys as their foreign keys.
			map.put("SysReportDto", dto);
    		PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
    	 	modified += dbconn.executeInsertUpdate(sql);

    		//Now remove from handle
    		dtoHandles.remove(46);
    	}
    	return modified; 
	}
	
	/**
	 * Chooses between insert and update by the primary key values. If every key holds an ordinary
	 * value, the DTO is updated. If any key is null or a PreferedInsertPkValue, it is inserted.
	 */
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String,DtoBase> map) throws Exception
	{
		SysReportDto dto = (SysReportDto)dtoB;
		int modified = 0;


		if (dtoHandles.contains(46)) {
			
			boolean isUpdate = true;
			
			
			//PrimaryKey(s) of the actual DTO ...
			for(int i=0;i<pKIndexes.length;i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID, and a PreferedInsertPkValue is replaced by its getPkFor
				// value. Either case forces an insert. For example, key "X" gives an update, while
				// a null key gives a new GUID and an insert.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue ) { 
					if (pkObj == null) {
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					}
					else {
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}
			
			
    		//Get ForeignKeys of the actual DTO ...
			for(int i=0;i<vecForeign.size();i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
									
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					
					if (parent == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			
			// The DTO is registered even if the update branch below ends up writing nothing.
			map.put("SysReportDto", dto);


    		if (isUpdate) {
    			// The update sends only the fields flagged in getAllModifiedFields. An unmodified
    			// DTO or a failed key check skips the SQL but still drops 46, so it is not retried
    			// in this pass.
    			if (areKeysNotNull(dto.getValues(), "SysReportDto") && dto.isDtoModified()) {
    				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
        			modified += dbconn.executeInsertUpdate(sql);

        			//Now remove from handle
        			dtoHandles.remove(46);
    			}
	    		else {
	    			dbconn.stl().trace("No SysReportDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
	    			dtoHandles.remove(46);
	    		}
    		}
	    	else {
	    		// Same flag reset as in _insert, for the same reason.
	    		dto.setAllModifiedFields(false);
	    		PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
	        	modified += dbconn.executeInsertUpdate(sql);

	    		//Now remove from handle
	    		dtoHandles.remove(46);
	    	}

    	
    	}
    	return modified; 
	}
    
    
    /**
     * Unlike _insertOrUpdate, no keys are generated or resolved here, so a DTO whose primary key
     * is null is skipped rather than written.
     */
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
    	SysReportDto dto = (SysReportDto)dtoB;
		int modified = 0;


		if (dtoHandles.contains(46)) {
			dbconn.stl().debug("Start SQL-updateWithPk at:SysReportDto");
			// Uses arePrimaryKeysNotNull, where _insertOrUpdate uses areKeysNotNull.
			if (arePrimaryKeysNotNull(dto.getValues(), "SysReportDto") && dto.isDtoModified()) {
    			PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
    			modified += dbconn.executeInsertUpdate(sql);

    			//Now remove from handle
    			dtoHandles.remove(46);
		
    		}
    		else {
    			dbconn.stl().debug("No SysReportDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
    			dtoHandles.remove(46);
    		}

    	}
    	return modified; 
	}



	/**
	 * Deletes by primary key. A null key means nothing is deleted and 0 is returned, yet 46 is
	 * still removed.
	 */
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		SysReportDto dto = (SysReportDto)dtoB;
		int modified = 0;


		if (dtoHandles.contains(46)) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:SysReportDto");
    		if (!arePrimaryKeysNotNull(dto.getValues(), "SysReportDto")) {
    			dbconn.stl().debug("No SysReportDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
    			dtoHandles.remove(46);
    		}
    		else {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
			 	modified += dbconn.executeInsertUpdate(sql);

				//Now remove from handle
				dtoHandles.remove(46);
    		}
    	}
    	return modified;
	}
	
	
	/**
	 * Applies the defaults and appends the DTO name to vec, so the caller can collect the names of
	 * the DTOs that were filled.
	 */
	public void fillAllDefault(SysReportDto dto, java.util.Vector<String> vec) throws Exception
	{
		setDtoDefValues(dto);
		vec.add("SysReportDto");
	}



}
