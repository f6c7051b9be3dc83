/*
 * Maps one record of six string fields (a primary key, a link to the key of a parent
 * VerifyObserverSeqDto record, and four code fields) to SQL insert, update and delete statements
 * built by base-class helpers. The constructor registers the field definitions and one foreign
 * link, then adds the key definitions to the shared DtoKeyHolder; readObject repeats that
 * registration after deserialization. Each write method acts only while handle number 24 is in
 * dtoHandles, and removes it once its statement runs or is skipped. The two insert paths fill
 * empty keys first, then store this record in the shared map under its own name so records handled
 * later can take their foreign keys from it.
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

public class VerifyingObserverIdentCodeSeqDtoHandle extends DTOBaseHandle {
	private static final long serialVersionUID = 1L;

	/**Return a new Handle **/
	public DTOBaseHandle getNewHandle() {return new VerifyingObserverIdentCodeSeqDtoHandle();}

	public VerifyingObserverIdentCodeSeqDtoHandle() {
		// The number 24 given here is the same one the write methods look for in dtoHandles. The
		// int array holds 0, the position of the Pk definition in the field list.
		super("VerifyingObserverIdentCodeSeqDto", "com.melvitro.dto.instance", "VOICS", "****** Desc 111 ******",24,
				new Object[] {
				new DTOFieldDef( "Pk","VOICS_PK", "java.lang.String", "char",32,0,"","",true,"","desc","",false,1,"VOICS",-1,1,0,null),
				new DTOFieldDef( "verifyObserverSeqPk","VOICS_P0", "java.lang.String", "char",32,1,"","",false,"VerifyObserverSeqDto.Pk","desc","",true,1,"VOICS",-1,1,4,null),
				new DTOFieldDef( "CodeValue","VOICS_P1", "java.lang.String", "varchar",128,2,"","8,100,",false,"","desc","",false,1,"VOICS",-1,1,0,null),
				new DTOFieldDef( "CodingSchemeDesignator","VOICS_P2", "java.lang.String", "varchar",128,3,"","8,102,",false,"","desc","",false,1,"VOICS",-1,1,0,null),
				new DTOFieldDef( "CodingSchemeVersion","VOICS_P3", "java.lang.String", "varchar",32,4,"","8,103,",false,"","desc","",false,1,"VOICS",-1,1,0,null),
				new DTOFieldDef( "CodeMeaning","VOICS_P4", "java.lang.String", "varchar",128,5,"","8,104,",false,"","desc","",false,1,"VOICS",-1,1,0,null),
		}, new int[] { 0 });

			//put the MapEquals-ForeignHolder in the specific DTOBaseHandle
			if(!this.mapEquals.containsKey("1VerifyObserverSeqDto0")){
				// The mapEquals check keeps this link from being added a second time when its key
				// is already present.
				this.vecForeign.addElement(new ForeignHolder("VerifyObserverSeqDto",0,1,25)); //Main Entry
				this.mapEquals.put("1VerifyObserverSeqDto0",""); //for checks
			}

	// Runs on every construction, including each handle made by getNewHandle, so the key
	// definitions are registered again each time.
	initDtoKeyHolder(); }

	/**
	 * Publishes this record's primary-key and foreign-key definitions to the DtoKeyHolder
	 * singleton under the record's name.
	 */
	public static void initDtoKeyHolder(){
		DtoKeyHolder.getInstance().addPrimary("VerifyingObserverIdentCodeSeqDto",new DTOFieldDef( "Pk","VOICS_PK", "java.lang.String", "char",32,0,"","",true,"","desc","",false,1,"VOICS",-1,1,0,null));
		DtoKeyHolder.getInstance().addForeign("VerifyingObserverIdentCodeSeqDto",new DTOFieldDef( "verifyObserverSeqPk","VOICS_P0", "java.lang.String", "char",32,1,"","",false,"VerifyObserverSeqDto.Pk","desc","",true,1,"VOICS",-1,1,4,null));
		// Registers the parent record's keys only when none are found for VerifyObserverSeqDto.Pk,
		// so the parent's init runs only when its entry is missing.
		if(DtoKeyHolder.getInstance().getMapParentForeign("VerifyObserverSeqDto.Pk") == null) VerifyObserverSeqDtoHandle.initDtoKeyHolder();
	}

    // Re-register the key definitions after deserialization
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    // DtoKeyHolder is reached through getInstance, so its contents are not part of this
	    // object's serialized form and must be rebuilt here.
	    initDtoKeyHolder();
    }

	/**
	 * Gives a new record a fresh GUID key and a null parent link, which the insert paths later
	 * fill from a parent record. The four code fields get fixed placeholder text.
	 */
	public static void setDtoDefValues(VerifyingObserverIdentCodeSeqDto dto) throws Exception  {
		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1,null);
		dto.setDtoValueFast(2,"codeValue");
		dto.setDtoValueFast(3,"codingSchemeDesignator");
		dto.setDtoValueFast(4,"codingSchemeVersion");
		dto.setDtoValueFast(5,"codeMeaning");
	}

	public DtoBase getNewDto() throws Exception {
		// Assigns the inherited dto field as well as returning the new record.
		dto = new VerifyingObserverIdentCodeSeqDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
			// A fresh empty map means no record is found there, so an empty foreign key can only
			// come from getParentDto.
			return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles,new HashMap<String, DtoBase>());
	}

	/**Insert NEW Dtos into DB.
	 * Missing Foreign-keys are taken from the refMap or the ParentDTO.
	 */
	@Override
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		VerifyingObserverIdentCodeSeqDto dto = (VerifyingObserverIdentCodeSeqDto)dtoB;
		PreparedStatement sql;
		Object objForeign;
		int i;
		DtoBase parent;
		int modified=0;
		// When 24 is absent, nothing runs and 0 is returned.
		if(dtoHandles.contains(24)){

				// The debug message prints the loop counter i, not the field index pKIndexes[i].
				for (i=0;i<pKIndexes.length;i++)if (dto.getDtoValue(pKIndexes[i]) == null){
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}

				// A foreign key that already has a value is kept. An empty one is read from the
				// parent found in the map by name, or else from getParentDto. Either a missing
				// parent or a parent whose key slot is null stops the insert with an exception.
				for(i=0;i<vecForeign.size();i++){
					ForeignHolder foreignHolder = vecForeign.elementAt(i);
					if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
						parent = map.get(foreignHolder.getDtoName());
						if(parent==null){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
							parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
						}
						if(parent!=null){
							// The value is read from the parent's values array at getParentIndex.
							objForeign = parent.getValues()[foreignHolder.getParentIndex()];
							if(objForeign!=null)
								dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
							else{
								throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
							}
						}else{
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						}
					}
				}

				// Clears the modified flags before the INSERT writes every field, so later update
				// passes do not treat these values as pending changes.
				dto.setAllModifiedFields(false);
				// Replaces any record stored earlier under this name.
				map.put("VerifyingObserverIdentCodeSeqDto", dto);

				sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);

				// If the statement throws, this line is not reached and 24 stays in the set.
				dtoHandles.remove(24);
			}
		return modified;
	}

	/**Insert OR UPDATE Dtos into DB.
	 * Missing Foreign-keys are taken from the refMap or the ParentDTO.
	 */
	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {
		VerifyingObserverIdentCodeSeqDto dto = (VerifyingObserverIdentCodeSeqDto)dtoB;
		PreparedStatement sql;
		Object objForeign;
		int i;
		DtoBase parent;
		int modified=0;
		if(dtoHandles.contains(24)){
				Object pkObj; //Temporarily holds the PrimaryKey Value
				// Starts as true and becomes false when any primary key needs a value. For
				// example, a null key gets a GUID and leads to an INSERT, while a key that already
				// holds a string leads to an UPDATE.
				boolean isUpdate=true; //primaryKey contains or generated GUID -> in this case we assume that it is an update

				for (i=0;i<pKIndexes.length;i++){
					pkObj = dto.getDtoValue(pKIndexes[i]);
					// A PreferedInsertPkValue is replaced by the value from getPkFor, and it also
					// forces the insert branch.
					if(pkObj == null || pkObj instanceof PreferedInsertPkValue){
                        if(pkObj == null) {
                            dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                            dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                        }else{
                            dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
                            dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
                        }
						isUpdate=false;
					}
				}

				// Foreign keys are resolved the same way as in _insert, before either branch runs.
				for(i=0;i<vecForeign.size();i++){
					ForeignHolder foreignHolder = vecForeign.elementAt(i);
					if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
						parent = map.get(foreignHolder.getDtoName());
						if(parent==null){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
							parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
						}
						if(parent!=null){
							objForeign = parent.getValues()[foreignHolder.getParentIndex()];
							if(objForeign!=null)
								dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
							else{
								throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
							}
						}else{
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						}
					}
				}

				map.put("VerifyingObserverIdentCodeSeqDto", dto);

					if(isUpdate){
						// An update runs only when areKeysNotNull passes and the record reports
						// changes. Otherwise nothing is written, but 24 is still removed, so the
						// record is not tried again.
						if(areKeysNotNull(dto.getValues(),"VerifyingObserverIdentCodeSeqDto") && dto.isDtoModified()){
							// Only the fields flagged as modified are passed along, so the
							// statement is built from the changed columns.
							sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
							modified += dbconn.executeInsertUpdate(sql);
							dtoHandles.remove(24);
						}else{
							dbconn.stl().trace("No VerifyingObserverIdentCodeSeqDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
							dtoHandles.remove(24);
						}
					}else{
						// New records are inserted whole, so the modified flags are cleared first,
						// as in _insert.
						dto.setAllModifiedFields(false);
						sql = createInsertSql(dbconn, dto.getValues(), getFields());
						modified += dbconn.executeInsertUpdate(sql);
						dtoHandles.remove(24);
					}
		}

		return modified;
	}

	/**Update Dtos in DB  using the PrimaryKey as index.
	 */
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {

		VerifyingObserverIdentCodeSeqDto dto = (VerifyingObserverIdentCodeSeqDto)dtoB;
		PreparedStatement sql;
		int modified=0;
		// Unlike _insertOrUpdate, no keys are generated or resolved here; a record with an empty
		// primary key is just skipped.
		if(dtoHandles.contains(24)){
				dbconn.stl().debug("Start SQL-updateWithPk at:VerifyingObserverIdentCodeSeqDto");
				// Uses arePrimaryKeysNotNull rather than areKeysNotNull, and also requires the
				// record to report changes.
				if(arePrimaryKeysNotNull(dto.getValues(),"VerifyingObserverIdentCodeSeqDto") && dto.isDtoModified()){
						sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
						modified += dbconn.executeInsertUpdate(sql);
						dtoHandles.remove(24);
				}else{
					dbconn.stl().debug("No VerifyingObserverIdentCodeSeqDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(24);
				}
		}

		return modified;
	}

	/**Delete Dtos from DB  using the PrimaryKey as index.
	 */
	@Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {

		VerifyingObserverIdentCodeSeqDto dto = (VerifyingObserverIdentCodeSeqDto)dtoB;
		PreparedStatement sql;
		int modified=0;
		if(dtoHandles.contains(24)){
				dbconn.stl().debug("Start SQL-deleteWithPk at:VerifyingObserverIdentCodeSeqDto");
				// A delete needs only the primary keys to be set; whether the record was modified
				// is not checked.
				if(arePrimaryKeysNotNull(dto.getValues(),"VerifyingObserverIdentCodeSeqDto")){
					sql = createDeleteSql(dbconn, dto.getValues(), getFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(24);
				}else{
					dbconn.stl().debug("No VerifyingObserverIdentCodeSeqDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(24);
				}
		}
		return modified;
	}

	/**Call all setDefaultFields-Methods
	 */
	public void fillAllDefault(VerifyingObserverIdentCodeSeqDto dto, Vector<String> vec) throws Exception  {
		// Fills the defaults, then adds this record's name to vec, so the caller can see which
		// record types were filled.
		setDtoDefValues(dto) ; vec.add("VerifyingObserverIdentCodeSeqDto");
	}
}
