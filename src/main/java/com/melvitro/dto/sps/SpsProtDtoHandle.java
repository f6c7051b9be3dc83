/*
 * Maps SpsProtDto objects to rows of table SPS_PROT, which has seven columns: Pk is the primary
 * key and SpsPk is a foreign key pointing to SpsDto.Pk. The constructor passes the field
 * definitions to DTOBaseHandle and registers both keys in the DtoKeyHolder singleton. The insert
 * paths fill in missing keys before any SQL runs: a null Pk gets a GUID, and a null SpsPk is
 * copied from the parent DTO. Every write method acts only when dtoHandles contains 40, the number
 * also given to super, and removes it after its SQL runs, so a repeated call in the same pass does
 * nothing.
 */
package com.melvitro.dto.sps;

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

public class SpsProtDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	public DTOBaseHandle getNewHandle() {
		return new SpsProtDtoHandle();
	}

	public SpsProtDtoHandle() {
		// The array order matches each DTOFieldDef's index argument (0 to 6) and the positions
		// used by setDtoValueFast below, so reordering entries would shift every index-based
		// access.
		super("SpsProtDto","com.melvitro.dto.sps","SPS_PROT","****** Desc 111 ******",40,
		new Object[] {
			   new DTOFieldDef("Pk","SPS_PROT_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
			 , new DTOFieldDef("SpsPk","SPS_PROT_SPK","java.lang.String","char",32,1,"","",false,"SpsDto.Pk","desc","",true,1,"SPS_PROT",-1,1,4,null)
			 , new DTOFieldDef("CodeValue","SPS_PROT_P1","java.lang.String","varchar",128,2,"","8,100,",false,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
			 , new DTOFieldDef("CodingSchemeDesignator","SPS_PROT_P2","java.lang.String","varchar",128,3,"","8,102,",false,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
			 , new DTOFieldDef("CodingSchemeVersion","SPS_PROT_P3","java.lang.String","varchar",32,4,"","8,103,",false,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
			 , new DTOFieldDef("CodeMeaning","SPS_PROT_P4","java.lang.String","varchar",128,5,"","8,104,",false,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
			 , new DTOFieldDef("relationType","SPS_PROT_RT","java.lang.String","varchar",128,6,"","",false,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
		}
		, new int[]{0}
		);

		// The marker key "1SpsDto0" stops a second ForeignHolder for the SpsDto link from being
		// added when mapEquals already holds it.
		if (!mapEquals.containsKey("1SpsDto0")) 
		{
			vecForeign.addElement(new ForeignHolder("SpsDto",   0, 1, 38));
			mapEquals.put("1SpsDto0",   "");
		}
		// Runs on every construction, so building any handle makes sure the key registry knows
		// this DTO and its parent.
		initDtoKeyHolder();
	}//...Init
	
	/**
	 * Adds the Pk definition as primary and the SpsPk definition as foreign under "SpsProtDto" in
	 * the shared DtoKeyHolder.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("SpsProtDto"
				,new DTOFieldDef("Pk","SPS_PROT_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"SPS_PROT",-1,1,0,null)
		);
		DtoKeyHolder.getInstance().addForeign("SpsProtDto"
				, new DTOFieldDef("SpsPk","SPS_PROT_SPK","java.lang.String","char",32,1,"","",false,"SpsDto.Pk","desc","",true,1,"SPS_PROT",-1,1,4,null)
		);
		// Registers the parent SpsDto keys only when no mapping for "SpsDto.Pk" exists yet.
		if (DtoKeyHolder.getInstance().getMapParentForeign("SpsDto.Pk") ==null)
			SpsDtoHandle.initDtoKeyHolder();
	}

	// wird nach ObjectInputStream.readObjects aufgerufen
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// The registry lives in a static singleton and is not carried in the serialized handle, so
		// it is filled again after deserialization.
		initDtoKeyHolder();
	}

	/**
	 * After this call, Pk holds a fresh GUID, SpsPk is null so an insert will copy it from the
	 * parent, and fields 2 to 6 hold placeholder text such as "codeValue" at index 2.
	 */
	public static void setDtoDefValues(SpsProtDto dto) throws Exception {
	/*Pk*/dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
	/*SpsPk*/dto.setDtoValueFast(1,null);
	/*CodeValue*/dto.setDtoValueFast(2,"codeValue");
	/*CodingSchemeDesignator*/dto.setDtoValueFast(3,"codingSchemeDesignator");
	/*CodingSchemeVersion*/dto.setDtoValueFast(4,"codingSchemeVersion");
	/*CodeMeaning*/dto.setDtoValueFast(5,"codeMeaning");
	/*relationType*/dto.setDtoValueFast(6,"relationType");
	}

	public DtoBase getNewDto() throws Exception {
		// Also stores the new DTO in the inherited dto field, replacing any earlier one.
		dto = new SpsProtDto();
		return dto;
	}

	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// Each top-level call starts with an empty parent map, so foreign keys resolve only from
		// DTOs processed within this call or from the DTO's own parent link.
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles,new HashMap<String,DtoBase>());

	}//...insertOrUpdate

	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String, DtoBase> map) throws Exception 
	{ 
		SpsProtDto dto = (SpsProtDto) dtoB;
		int modified =0;
		if (dtoHandles.contains(40)) 
		{
			// Check-Primary and Generate it
			for (int i = 0; i < pKIndexes.length; i++) 
			{
				// Each null primary-key position gets a new GUID; the log prints the loop counter
				// i, not the field position.
				if (dto.getDtoValue(pKIndexes[i])  ==null) 
				{
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			}//..for
			// Check-Foreign and Generate it
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) ==null) 
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >"+ foreignHolder.getParentIndex());
					// The map is keyed by DTO name, so a parent processed earlier in the same
					// chain is found here before falling back to dto.getParentDto.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if(parent ==null )
					{
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >"+ foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					// A missing parent, or a parent whose key is still null, aborts with an
					// exception before any SQL runs and leaves 40 in dtoHandles.
					if(parent ==null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName()+") not found. ");
					else
					{
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if(objForeign ==null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
						else
							dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
				}
			}//..for foreign
			//Update AllModifiedFields
			dto.setAllModifiedFields(false);
			//Pushback upd DTO
			map.put("SpsProtDto", dto);
			// Modified flags are cleared and the DTO is put into the map before the SQL runs, so
			// the map holds it under "SpsProtDto" even if the insert throws.
			PreparedStatement sql = createInsertSql(dbconn,dto.getValues(), getFields());
			modified+=dbconn.executeInsertUpdate(sql);			

			// Removal happens only after executeInsertUpdate returns, so a failed insert leaves 40
			// in dtoHandles.
			dtoHandles.remove(40);
		}//..if
		return modified;
	}//...insert
	
	@SuppressWarnings("rawtypes")
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String,DtoBase> map) throws Exception {
		SpsProtDto dto = (SpsProtDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(40)) 
		{
			// Starts as an update and switches to insert mode as soon as any primary-key position
			// needs a value.
			boolean isUpdate = true;//false when a Pk is null or a PreferedInsertPkValue
			// Check-Primary and Generate it
			for (int i = 0; i < pKIndexes.length; i++) 
			{
				Object pkObj = dto.getDtoValue(pKIndexes[i]); 
				// A PreferedInsertPkValue is swapped for the key from getPkFor(), so the row is
				// inserted with that chosen key instead of a GUID.
				if (pkObj ==null || pkObj instanceof PreferedInsertPkValue) 
				{
					if(pkObj ==null )
					{
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					}
					else
					{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
					}
					// One null or preferred key is enough to insert the whole row; for example, a
					// null Pk becomes a GUID and the row is inserted.
					isUpdate = false;
				}
			}//..for
			// Check-Foreign and Generate it
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) ==null) 
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >"+ foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if(parent ==null )
					{
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >"+ foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if(parent ==null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName()+") not found. ");
					else
					{
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if(objForeign ==null)
							throw new Exception("ParentDTO (" + foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
						else
							dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
				}
			}//..for foreign
			//Pushback upd DTO
			map.put("SpsProtDto", dto);

			if (isUpdate) // Update
			{
				// An update is skipped, without error, when areKeysNotNull fails or nothing was
				// modified, yet 40 is still removed so the DTO is not retried.
				if (!(areKeysNotNull(dto.getValues(), "SpsProtDto")) || !dto.isDtoModified()) 
				{
					dbconn.stl().trace("No SpsProtDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				}
				else			
				{
					// Only the fields marked modified are passed, so unchanged columns are left
					// out of the update.
					PreparedStatement sql = createUpdateSql( dbconn,dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified+=dbconn.executeInsertUpdate(sql);
				}
				dtoHandles.remove(40);
			}
			else // Insert-Mode
			{
				//Update AllModifiedFields
				dto.setAllModifiedFields(false);
				// The foreign-key step above has already filled SpsPk, so the insert uses the same
				// resolved values as the plain insert path.
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(40);
			}

		}//..if
		return modified;
	}//...insertOrUpdate	
	
	@SuppressWarnings("rawtypes")
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB,	FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception 
	{ 
		SpsProtDto dto = (SpsProtDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(40)) 
		{
			dbconn.stl().debug("Start SQL-updateWithPk at:SpsProtDto");
			// Unlike _insertOrUpdate, this checks only primary keys through arePrimaryKeysNotNull
			// and does not fill keys, so a null Pk means nothing is written.
			if (!(arePrimaryKeysNotNull(dto.getValues(), "SpsProtDto")) || !dto.isDtoModified()) 
			{
				dbconn.stl().debug("No SpsProtDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
			}
			else	
			{
				PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified+= dbconn.executeInsertUpdate(sql);			
			}
			dtoHandles.remove(40);
		}//..if
		return modified;
	}//...update	
	
	@SuppressWarnings("rawtypes")
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB,	FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception 
	{
		SpsProtDto dto = (SpsProtDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(40)) 
		{
			dbconn.stl().debug("Start SQL-deleteWithPk at:SpsProtDto");
			// A delete needs only non-null primary keys; the modified state is not checked here.
			if (!(arePrimaryKeysNotNull(dto.getValues(), "SpsProtDto"))) 
			{
				dbconn.stl().debug("No SpsProtDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
			}
			else			
			{
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified+=dbconn.executeInsertUpdate(sql);			
			}
			dtoHandles.remove(40);
		}//..if
		return modified;
	}//...deleteWithPk	
	
	/**
	 * Applies the defaults and records "SpsProtDto" in vec, which lets the caller see which DTO
	 * types were filled.
	 */
	public void fillAllDefault(SpsProtDto dto, Vector<String> vec) throws Exception {
		setDtoDefValues(dto);
		vec.add("SpsProtDto");
	}


}//...classEnd
