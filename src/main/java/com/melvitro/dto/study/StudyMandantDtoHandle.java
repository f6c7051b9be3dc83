/*
 * Maps StudyMandantDto to the ST_MAN table and writes it to the database. The constructor hands
 * the three column definitions and key index 0 to DTOBaseHandle, adds one foreign key to StudyDto
 * to vecForeign, and registers both keys in the DtoKeyHolder singleton. Each write method acts
 * only while dtoHandles contains 43, runs at most one prepared statement, then removes 43 so the
 * record is not written again in the same pass. The insert paths fill missing primary keys with
 * GUIDs and missing foreign keys from a parent DTO, and refMap carries already-written DTOs by
 * name so later records can read their keys.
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

/**
 * Contains the String-Definition of the according database table and the java typ fitting to the database datatyp
 * and also informations about primary- and foreign-keys
 */
public class StudyMandantDtoHandle extends DTOBaseHandle{


	private static final long serialVersionUID = 1L;

	public DTOBaseHandle getNewHandle() {
		return( new StudyMandantDtoHandle() );
	}

	/**
	 * Pk and studyPk are declared as char with length 32 and mandant as varchar with length 64;
	 * studyPk names StudyDto.Pk as its reference, and the array {0} names field 0 as the key.
	 */
	public StudyMandantDtoHandle() {
		super("StudyMandantDto", "com.melvitro.dto.study",
						"ST_MAN","****** Desc 111 ******",
						43,
				 new Object[]{
				new DTOFieldDef( "Pk","ST_MAN_PK",
					"java.lang.String","char",32,
					0,"","",true,"",
					"desc","",
					false,1,
					"ST_MAN",-1,1,0,
					null),
				new DTOFieldDef( "studyPk","ST_MAN_PI2",
					"java.lang.String","char",32,
					1,"","",false,"StudyDto.Pk",
					"desc","",
					true,1,
					"ST_MAN",-1,1,4,
					null),
				new DTOFieldDef( "mandant","ST_MAN_MAN",
					"java.lang.String","varchar",64,
					2,"","",false,"",
					"desc","",
					true,1,
					"ST_MAN",-1,1,0,
					null)
				},new int[]{0});
				// The mapEquals entry keeps the same StudyDto foreign holder from being added to
				// vecForeign twice.
				if( !mapEquals.containsKey("1StudyDto0")) {
					vecForeign.addElement(new ForeignHolder("StudyDto", 0, 1,4));
					mapEquals.put("1StudyDto0","");
				}
				// Runs on every construction, including the new handles made by getNewHandle and
				// StudyMandantDto.createFilterElement.
				initDtoKeyHolder();
	}

	/**
	 * Static so it can run without a handle; the definitions repeat those given to the
	 * constructor. If nothing is registered yet for the parent key StudyDto.Pk, StudyDtoHandle's
	 * registration runs as well, so the referenced side is present.
	 */
	public static void initDtoKeyHolder(){
		DtoKeyHolder.getInstance().addPrimary("StudyMandantDto",
					new DTOFieldDef( "Pk","ST_MAN_PK",
						"java.lang.String","char",32,
						0,"","",true,"",
						"desc","",
						false,1,
						"ST_MAN",-1,1,0,
						null));
		DtoKeyHolder.getInstance().addForeign("StudyMandantDto",
					new DTOFieldDef( "studyPk","ST_MAN_PI2",
						"java.lang.String","char",32,
						1,"","",false,"StudyDto.Pk",
						"desc","",
						true,1,
						"ST_MAN",-1,1,4,
						null));
		if(DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null){
			StudyDtoHandle.initDtoKeyHolder();
		}
	}

	/**
	 * Java deserialization does not run this class's constructor, so the key registry is filled
	 * here instead.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}

	/**
	 * Defaults are a fresh GUID as Pk, no studyPk (left for the foreign-key lookup at insert time)
	 * and the literal mandant, set through setDtoValueFast instead of the typed setters.
	 */
	public static void setDtoDefValues(StudyMandantDto dto ) throws Exception{

		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"mandant");
	}

	/**
	 * Keeps the new DTO in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception {
		dto=new StudyMandantDto();
		return dto;
	}

    /**
     * Starts with an empty refMap, so a missing foreign key can only come from dto.getParentDto.
     */
    public int insert(DBConnect dbconn, DtoBase dto,  FastVecInt dtoHandles ,DTOBaseHandle []baseHandles) throws Exception {
		return( _insert(dbconn, dto,dtoHandles,baseHandles, new HashMap<String, DtoBase>()));
    		}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles ,DTOBaseHandle [] baseHandles) throws Exception {
		return( _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>()));
	}

	public int _insert(DBConnect dbconn, DtoBase dtoB,  FastVecInt dtoHandles , DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> refMap ) throws Exception {

		StudyMandantDto dto = (StudyMandantDto)dtoB;
		int modified=0;

        // 43 is this DTO's dictionary index; when it is absent nothing is written and 0 is
        // returned.
        if(dtoHandles.contains(43)){

			for(int i = 0; i < (int) pKIndexes.length; i++){

				// Any null primary key gets a new GUID before the insert.
				if(dto.getDtoValue(pKIndexes[i]) == null) {
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			}

			for(int i = 0; i < vecForeign.size(); i++) {

				ForeignHolder foreignHolder = vecForeign.elementAt(i);

				// A null foreign key is taken from the parent: first the DTO stored under the
				// parent name in refMap by an earlier write in the same pass, else the one linked
				// to this DTO. Example: studyPk null and refMap holding a StudyDto whose value at
				// the parent index is s1 sets studyPk to s1. A missing parent or an empty parent
				// key throws, and nothing is inserted.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

                    dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+ foreignHolder.getParentIndex());
					DtoBase parent = refMap.get(foreignHolder.getDtoName());

					if(parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+ foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}

					if (parent == null)
						throw (new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. "));

					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

					if (objForeign == null)
						throw (new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty"));

					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// The insert statement is built from all values and fields, not from the flags, so
			// they can be cleared first.
			dto.setAllModifiedFields(false);
			// Published before executing so later records in the same pass can take this Pk as
			// their foreign key.
			refMap.put("StudyMandantDto", dto);
		    	PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
                              		// Adds the count returned by executeInsertUpdate.
                              		modified += dbconn.executeInsertUpdate( sql );
     	    	dtoHandles.remove(43);
			}
	    return modified;
	    }

	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB,  FastVecInt dtoHandles , DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> refMap ) throws Exception {

		StudyMandantDto dto=(StudyMandantDto)dtoB;
		int modified=0;

		if(dtoHandles.contains(43)) {

			// Starts as an update and switches to insert as soon as any key is null or holds a
			// PreferedInsertPkValue.
			boolean isUpdate = true;

			for(int i = 0; i < (int) pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);

				// A null key becomes a GUID, and a PreferedInsertPkValue is replaced by its
				// getPkFor value, so the insert uses that key. Example: Pk null is inserted with a
				// GUID, while Pk "abc" stays on the update path.
				if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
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

			for(int i = 0; i < vecForeign.size(); i++){

				ForeignHolder foreignHolder = vecForeign.elementAt(i);

				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

                    dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+ foreignHolder.getParentIndex());
					DtoBase parent = refMap.get(foreignHolder.getDtoName());

					if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+ foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
                                                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}

					if (parent == null)
						throw (new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. "));

					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

					if (objForeign == null)
						throw (new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty"));


					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
									}
							}

                                      	// Registered before either branch, even when the update is
                                      	// skipped, so later records still find it.
                                      	refMap.put("StudyMandantDto", dto);
                                     if(isUpdate){
          // Updates only when areKeysNotNull passes and some field is flagged modified; the
          // statement uses the modified flags, which this path does not clear. Otherwise the
          // handle is removed without writing and 0 is returned.
          if(areKeysNotNull(dto.getValues(), "StudyMandantDto") && dto.isDtoModified()){
				       		         PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
				       		         modified += dbconn.executeInsertUpdate( sql );
		         	         dtoHandles.remove(43);
		         	    }
	                       else{
                                           	           dbconn.stl().trace("No StudyMandantDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					   dtoHandles.remove(43);
					  }
                	}
                else{
			// The insert branch matches _insert: flags cleared, all values written.
			dto.setAllModifiedFields(false);
		        	PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
		        	modified += dbconn.executeInsertUpdate( sql );
			dtoHandles.remove(43);
			}
		}
        return modified;
	}

	public int updateWithPk(DBConnect dbconn, DtoBase dtoB,  FastVecInt dtoHandles ,DTOBaseHandle [] baseHandles) throws Exception {

		StudyMandantDto  dto=(StudyMandantDto)dtoB ;
		int modified=0;

		if(dtoHandles.contains(43)){
            dbconn.stl().debug("Start SQL-updateWithPk at:StudyMandantDto");

			// Unlike _insertOrUpdate, this checks only the primary keys and never fills any key; a
			// null key or an unmodified DTO removes the handle with 0 rows written.
			if(arePrimaryKeysNotNull(dto.getValues(), "StudyMandantDto") && dto.isDtoModified()){

		           	 PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(), getFields(), dto.getAllModifiedFields());
				 modified += dbconn.executeInsertUpdate( sql );
				 dtoHandles.remove(43);
				 }
			else{
                                dbconn.stl().debug("No StudyMandantDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(43);
				}
		}
		return modified;
	}

	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB,  FastVecInt dtoHandles ,DTOBaseHandle [] baseHandles) throws Exception {

		StudyMandantDto  dto=(StudyMandantDto)dtoB ;
		int modified=0;

		if(dtoHandles.contains(43)){
            dbconn.stl().debug("Start SQL-deleteWithPk at:StudyMandantDto");

			// Deletes only when arePrimaryKeysNotNull passes; otherwise the handle is dropped and
			// 0 is returned.
			if(!arePrimaryKeysNotNull(dto.getValues(), "StudyMandantDto") ) {
                dbconn.stl().debug("No StudyMandantDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(43);
			}
			else {
				PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql );
				dtoHandles.remove(43);
			}
		}

		return modified;
	}

    /**
     * Applies the defaults and appends this type's name, one entry per call, to dtoNames.
     */
    public void fillAllDefault(StudyMandantDto dto, Vector<String> dtoNames ) throws Exception {
        setDtoDefValues(dto);
dtoNames.add("StudyMandantDto");
    }

	}
