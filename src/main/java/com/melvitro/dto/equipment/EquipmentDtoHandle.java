/*
 * Handle that describes the EquipmentDto record and writes it to the database through the
 * inherited SQL helpers. The constructor registers a table of field definitions, the single
 * primary-key index and one link to a parent SeriesDto, and then registers the key definitions in
 * the DtoKeyHolder singleton. The insert, insert-or-update, update and delete methods only act
 * while dtoHandles contains 17, and they remove 17 once they have run, so a second call on the
 * same set does nothing. Before an insert writes a row, any empty primary key gets a generated
 * GUID and any empty seriesPk is copied from a parent DTO, taken either from the shared map or
 * from the DTO's own parent link.
 */
package com.melvitro.dto.equipment;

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

/**
 * <p>Title: DTOHandle for  EquipmentDto</p>
 * <p>Description: desc</p>
 */

public class EquipmentDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1;

	@Override
	public DTOBaseHandle getNewHandle() {
		// Gives back a fresh handle of this type, already registered by its constructor.
		return new EquipmentDtoHandle();
	}

	public EquipmentDtoHandle() {
		// The index argument in each field definition matches the entry's position in the array,
		// from 0 to 13, and the setters elsewhere in this class use those same positions. The int
		// array {0} marks Pk as the only primary-key field. The number 17 passed here is the value
		// every CRUD method below looks for in dtoHandles.
		super("EquipmentDto", "com.melvitro.dto.equipment", "E0", "****** Desc 111 ******", 17
                                                  //index
                                                  ,new Object[]{
		                                           new DTOFieldDef("Pk", "E0_PK", "java.lang.String", "char", 32       //index:0
		                                                           , 0, "", "", true, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("seriesPk", "E0_EPP", "java.lang.String", "char", 32       //index:1
		                                                           , 1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "E0", -1, 1,4, null)
		                                          ,new DTOFieldDef("manufacturer", "E0_EA", "java.lang.String", "varchar", 128       //index:2
		                                                           , 2, "", "8,70,", false, "", "desc", "", true, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("institutionName", "E0_EB", "java.lang.String", "varchar", 128       //index:3
		                                                           , 3, "", "8,80,", false, "", "desc", "", true, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("institutionAddress", "E0_EC", "java.lang.String", "varchar", 128       //index:4
		                                                           , 4, "", "8,81,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("institutionDepartmentName", "E0_EE", "java.lang.String", "varchar", 128       //index:5
		                                                           , 5, "", "8,1040,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("manufacturersModelName", "E0_EF", "java.lang.String", "varchar", 128       //index:6
		                                                           , 6, "", "8,1090,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("deviceSerialNumber", "E0_EG", "java.lang.String", "varchar", 128       //index:7
		                                                           , 7, "", "18,1000,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("SoftwareVersion", "E0_EH", "java.lang.String", "varchar", 256       //index:8
		                                                           , 8, "", "18,1020,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("spatialResolution", "E0_EI", "java.lang.String", "varchar", 128       //index:9
		                                                           , 9, "", "18,1050,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("datetimeOfLastCalibration", "E0_EJ", "java.util.Date", "Date", 0  //index:10
		                                                           ,10, "", "18,1200,", false, "", "desc", "", false, 6, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("pixelPaddingValue", "E0_EL", "java.lang.String", "varchar", 128       //index:11
		                                                           ,11, "", "28,120,", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("userComment1", "E0_EEX", "java.lang.String", "varchar", 128       //index:12
		                                                           ,12, "", "", false, "", "desc", "", false, 1, "E0", -1, 1,0, null)
		                                          ,new DTOFieldDef("stationName", "E0_EEA", "java.lang.String", "varchar", 64       //index:13
		                                                           ,13, "", "8,1010,", false, "", "desc", "", true, 1, "E0", -1, 1,0, null)

		
		                                            },

		         new int[]{0}        // Array aller Indexe die Primary Key - Werte besitzen
		         );
		// erzeuge eine Liste der verknüpften "Parent"-DTO Objekte
		if( !mapEquals.containsKey( "1SeriesDto0") ) { 
			// The check on "1SeriesDto0" keeps this parent link from being added to vecForeign
			// more than once while mapEquals holds that key. The insert methods later read the
			// link through getMyIndex, getParentIndex, getDtoDictIndex and getDtoName.
			vecForeign.addElement( new ForeignHolder( "SeriesDto", 0, 1, 11)  );
			mapEquals.put("1SeriesDto0", "");
		}
		// The registry is filled on every construction, and the registering method also runs after
		// deserialization.
		initDtoKeyHolder();
	}

	/**
	 * Registers Pk as the primary key and seriesPk as a foreign key pointing at "SeriesDto.Pk". If
	 * the registry has no parent entry for "SeriesDto.Pk" yet, SeriesDtoHandle registers its own
	 * keys, so the parent side is known before anything looks it up.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("EquipmentDto"
				, new DTOFieldDef("Pk", "E0_PK", "java.lang.String", "char", 32       //index:0
		                , 0, "", "", true, "", "desc", "", false, 1, "E0", -1, 1,0, null));

		DtoKeyHolder.getInstance().addForeign("EquipmentDto"
				, new DTOFieldDef("seriesPk", "E0_EPP", "java.lang.String", "char", 32 ,       //index:1
                  1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "E0", -1, 1,4, null));

		if (DtoKeyHolder.getInstance() . getMapParentForeign("SeriesDto.Pk" ) == null) {
			SeriesDtoHandle.initDtoKeyHolder();
		}
	}

	/**
	 * Deserialization refills the static DtoKeyHolder registry, so a handle that arrives in a
	 * fresh JVM still finds its key definitions.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}

	/**
	 * Writes the defaults in field-table order, because ii starts at 0 and goes up by one on each
	 * call, so reordering these lines would shift values into the wrong fields. Pk gets a new GUID
	 * and datetimeOfLastCalibration gets the current time. seriesPk stays null so that an insert
	 * fills it from the parent. Each text field gets a string holding its field name.
	 */
	public static void setDtoDefValues(EquipmentDto dto) throws Exception {
		int ii = 0;
		dto.setDtoValueFast( ii++, Utilities.generateGUID(new Object()) ); // Pk: index 0
		dto.setDtoValueFast( ii++, null); // seriesPk: index 1
		dto.setDtoValueFast( ii++, "manufacturer"); // manufacturer: index 2
		dto.setDtoValueFast( ii++, "institutionName"); // institutionName: index 3
		dto.setDtoValueFast( ii++, "institutionAddress"); // institutionAddress: index 4
		dto.setDtoValueFast( ii++, "institutionDepartmentName"); // institutionDepartmentName: index 5
		dto.setDtoValueFast( ii++, "manufacturersModelName"); // manufacturersModelName: index 6
		dto.setDtoValueFast( ii++, "deviceSerialNumber"); // deviceSerialNumber: index 7
		dto.setDtoValueFast( ii++, "softwareVersion"); // SoftwareVersion: index 8
		dto.setDtoValueFast( ii++, "spatialResolution"); // spatialResolution: index 9
		dto.setDtoValueFast( ii++, new Date()); // datetimeOfLastCalibration: index 10
		dto.setDtoValueFast( ii++, "pixelPaddingValue"); // pixelPaddingValue: index 11
		dto.setDtoValueFast( ii++, "userComment1"); // userComment1: index 12
		dto.setDtoValueFast( ii++, "stationName"); // stationName: index 13

	}

	/**
	 * Stores the new DTO in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception {
		dto = new EquipmentDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
	 	// Starts with an empty map, so only DTOs saved during this call can be found as parents.
	 	return _insert( dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
	 	// Same fresh, empty parent map as insert, passed on to the insert-or-update path.
	 	return _insertOrUpdate( dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	@Override
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {

		EquipmentDto dto = (EquipmentDto)dtoB;

		int modified = 0;
		// 17 is this handle's entry in dtoHandles. If it is absent, the DTO was already handled or
		// was never requested, and 0 is returned.
		if(dtoHandles.contains(17) ) {
			// Die Primary-Key Felder !!
			for(int i = 0; i < pKIndexes.length; ++i) {
				// Example: if Pk at index 0 is null, a GUID is generated before the row is
				// written. An existing Pk is kept as it is.
				if(dto.getDtoValue(pKIndexes[i]) == null) {
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}

			// Die Foreign-Key Felder
			for(int i = 0; i < vecForeign.size(); ++i ) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				// Only an empty foreign key is resolved; a seriesPk the caller has already set is
				// left alone.
				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex());
					// A parent saved earlier in the same call is found in the map by the name
					// "SeriesDto". Otherwise the DTO's own parent link, found by the dictionary
					// index, is used. If neither exists, the insert fails with an exception before
					// any SQL runs.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if( parent==null ) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if( parent==null ) {
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName() +") not found. ");
					}
					// The parent's value at the holder's parent index is copied into this DTO's
					// own foreign-key index. An empty value there also stops the insert.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign == null) {
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName() +") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}

			// All modified flags are cleared before the insert, so later updates only send fields
			// changed after this write.
			dto.setAllModifiedFields( false );    // because of insert !!!!
			// Registering this DTO under its own name lets child handles that run later in the
			// same call take their foreign key from it.
			map.put("EquipmentDto", dto);
			PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), this.getFields() );
			// The result is the count that executeInsertUpdate reports, added to modified.
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(17);
		}
		return modified;
	}

	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception {

		EquipmentDto dto = (EquipmentDto)dtoB;

		int modified = 0;

		if(dtoHandles.contains(17) ) {
			// Die Primary-Key Felder !!
			boolean isUpdate = true;
			for(int i = 0; i < pKIndexes.length; ++i) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID. A PreferedInsertPkValue is replaced by the key it
				// returns from getPkFor. In both cases the row is inserted rather than updated.
				// Example: Pk "abc" keeps isUpdate true, while Pk null turns it false.
				if(pkObj == null ||   pkObj instanceof PreferedInsertPkValue ){
					if(pkObj == null ) {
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
			// Die Foreign-Key Felder
			for(int i = 0; i < vecForeign.size(); ++i ) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				// Foreign keys are resolved the same way as in _insert, so even the update path
				// can throw when a null seriesPk has no parent to take it from.
				if( dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if( parent==null ) {
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName() +" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
					}
					
					if( parent==null ) {
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName() +") not found. ");
					}
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign == null) {
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName() +") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}

			// The DTO is put in the map before the update-or-insert choice, so child handles find
			// it on both paths.
			map.put("EquipmentDto", dto);
			if(isUpdate) {
				// An update needs all keys to be non-null and at least one modified field.
				// Otherwise no SQL runs, but the handle is still removed from dtoHandles.
				if(areKeysNotNull( dto.getValues(), "EquipmentDto") && dto.isDtoModified()) {
					// Only the fields flagged as modified go into the update statement.
					PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields() );
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(17);
				}
				else {
					dbconn.stl().trace("No EquipmentDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(17);
				}
			}
			else {
				// The insert branch clears the modified flags just as _insert does.
				dto.setAllModifiedFields( false );    // because of insert !!!!
				PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), this.getFields() );
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(17);
			}
		}
		return modified;
	}

	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		
		EquipmentDto dto = (EquipmentDto)dtoB;

		int modified = 0;
		if(dtoHandles.contains(17) ) {
			dbconn.stl().debug("Start SQL-updateWithPk at:EquipmentDto");
			// Only the primary keys are checked here, unlike the areKeysNotNull check in
			// _insertOrUpdate, so a null seriesPk does not block this update. An unmodified DTO is
			// skipped.
			if(arePrimaryKeysNotNull( dto.getValues(), "EquipmentDto") && dto.isDtoModified() ) {
				PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), this.getFields(), dto.getAllModifiedFields() );
				modified += dbconn.executeInsertUpdate(sql);
				// The handle is removed on both branches, so the DTO is not tried again in the
				// same set.
				dtoHandles.remove(17);
			}
			else {
				dbconn.stl().debug("No EquipmentDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(17);
			}
		}
		return modified;
	}

	@Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {

		EquipmentDto dto = (EquipmentDto)dtoB;

		int modified = 0;
		if(dtoHandles.contains(17) ) {
			dbconn.stl().debug("Start SQL-deleteWithPk at:EquipmentDto");
			// Without a primary key there is nothing to match the row against, so no SQL is
			// executed and 0 is returned.
			if(!arePrimaryKeysNotNull( dto.getValues(), "EquipmentDto")) {
				dbconn.stl().debug("No EquipmentDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(17);
			}
			else {
				// The delete statement is built from the current values and the field table.
				PreparedStatement sql = createDeleteSql( dbconn, dto.getValues(), this.getFields() );
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(17);
			}
		}
		return modified;
	}

	/**
	 * Fills in the defaults and records the DTO name in vec, which the caller supplies and which
	 * grows by one entry on each call.
	 */
	public void fillAllDefault(EquipmentDto dto, Vector<String> vec) throws Exception {
		setDtoDefValues(dto);
		vec.add("EquipmentDto");
	}

}
