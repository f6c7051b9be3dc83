/*
 * Maps RpCodeDto to the RPC table and runs its insert, insert-or-update, update and delete. The
 * constructor hands the base class seven column definitions in slot order with slot 0 as primary
 * key, records one foreign link to RpDto, and registers the keys in the shared DtoKeyHolder. Each
 * write method acts only while dictionary index 35 is in dtoHandles and removes it afterwards, so
 * a batch handles this type once. Inserts first fill missing keys, then publish the DTO in the
 * shared map so DTOs written later can read its key.
 */
package com.melvitro.dto.rp;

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

public class RpCodeDtoHandle extends DTOBaseHandle
{
	private static final long serialVersionUID = 1L;

	public DTOBaseHandle getNewHandle()
	{
		return new RpCodeDtoHandle();
	}

	public RpCodeDtoHandle()
	{
		// Each DTOFieldDef's index argument equals the slot constant in RpCodeDto; the closing int
		// array names slot 0 as the primary key.
		super("RpCodeDto", "com.melvitro.dto.rp", "RPC", "****** Desc 111 ******", 35, new Object[]
			{
			new DTOFieldDef("Pk", "RPC_CPK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "RPC", -1, 1, 0, null)
		  , new DTOFieldDef("RpPk", "RPC_CP5", "java.lang.String", "char", 32, 1, "", "", false, "RpDto.Pk", "desc", "", true, 1, "RPC", -1, 1, 4, null)
		  , new DTOFieldDef("CodeValue", "RPC_CP1", "java.lang.String", "varchar", 128, 2, "", "8,100,", false, "", "desc", "",false, 1, "RPC", -1, 1, 0, null)
		  , new DTOFieldDef("CodingSchemeDesignator", "RPC_CP2", "java.lang.String", "varchar", 128, 3, "", "8,102,", false, "", "desc", "",false, 1, "RPC", -1, 1, 0, null)
		  , new DTOFieldDef("CodingSchemeVersion", "RPC_CP3", "java.lang.String", "varchar", 32, 4, "", "8,103,", false, "", "desc", "",false, 1, "RPC", -1, 1, 0, null)
		  , new DTOFieldDef("CodeMeaning", "RPC_CP4", "java.lang.String", "varchar", 128, 5, "", "8,104,", false, "", "desc", "", false,1, "RPC", -1, 1, 0, null)
		  , new DTOFieldDef("relationType", "RPC_RT", "java.lang.String", "varchar", 128, 6, "", "", false, "", "desc", "", false, 1, "RPC", -1, 1, 0, null)
		  }, new int[]
			{ 0 });
		
		// The key check keeps repeated construction from appending the same RpDto ForeignHolder
		// twice.
		if(!mapEquals.containsKey("1RpDto0"))
		{
		    vecForeign.addElement(new ForeignHolder("RpDto", 0, 1, 34));
		    mapEquals.put("1RpDto0", "");
		}
		  
		  initDtoKeyHolder();
	}

	/**
	 * Registers this type's primary and foreign key definitions with the singleton, then, if the
	 * parent key RpDto.Pk is not yet known, has RpDtoHandle register its own so the foreign key
	 * can be resolved.
	 */
	public static void initDtoKeyHolder()
	{
		DtoKeyHolder.getInstance().addPrimary("RpCodeDto", 
				new DTOFieldDef("Pk", "RPC_CPK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "",  false, 1, "RPC", -1, 1, 0, null));
		
		DtoKeyHolder.getInstance().addForeign("RpCodeDto", 
		          new DTOFieldDef("RpPk", "RPC_CP5", "java.lang.String", "char", 32, 1, "", "", false, "RpDto.Pk", "desc", "", true, 1, "RPC", -1, 1, 4, null));
		
		if(DtoKeyHolder.getInstance().getMapParentForeign("RpDto.Pk") == null)
		    RpDtoHandle.initDtoKeyHolder();
	}

	/**
	 * Rebuilds the key registration when a handle is deserialized, since the singleton's contents
	 * are not part of the stream.
	 */
	private void readObject(ObjectInputStream in) 
	throws IOException, ClassNotFoundException
	{	
		 initDtoKeyHolder();
	}
	
	/**
	 * Gives a fresh GUID key, leaves the parent link null for _insert to resolve, and puts each
	 * field's name in as placeholder text.
	 */
	public static void setDtoDefValues(RpCodeDto dto) throws Exception
	{
		dto.setDtoValueFast(RpCodeDto.Pk	 	,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(RpCodeDto.RpPk		,null);
		dto.setDtoValueFast(RpCodeDto.CodeValue ,"codeValue");
		dto.setDtoValueFast(RpCodeDto.CodingSchemeDesignator		,"codingSchemeDesignator");
		dto.setDtoValueFast(RpCodeDto.CodingSchemeVersion		,"codingSchemeVersion");
		dto.setDtoValueFast(RpCodeDto.CodeMeaning		,"codeMeaning"); 
		dto.setDtoValueFast(RpCodeDto.RelationType       ,"relationType"); 
	}

	/**
	 * Also keeps the new instance in the inherited dto field.
	 */
	public DtoBase getNewDto() throws Exception
	{
		dto = new RpCodeDto();
		return dto;
	}
	
	/**
	 * Starts with an empty parent map, so here a missing foreign key can be found only through
	 * getParentDto.
	 */
	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	{
		RpCodeDto dto = (RpCodeDto) dtoB;
		int modified = 0;

		// Index 35 is this type's dictionary index; because it is removed at the end, a repeated
		// call in the same batch returns 0.
		if (dtoHandles.contains(35))
		{
			for (int i = 0; i < pKIndexes.length; i++)
			{
				// Any null primary key slot gets a fresh GUID, so the insert never sends a null
				// key.
				if (dto.getDtoValue(pKIndexes[i]) == null)
				{
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}

			for (int i = 0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = vecForeign.elementAt(i);

				// A missing foreign key is copied from the parent: first the DTO published in map
				// under the parent's name, then the one found by getParentDto. E.g. with RpPk null
				// and an RpDto in map whose key slot holds 'abc', RpPk becomes 'abc'; no parent,
				// or a parent with a null key, throws before any SQL runs.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex()+ ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName()+ " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName()+ " with index >" + foreignHolder.getParentIndex()	+ " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
					{
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName()	+ ") not found. ");
					}
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
					{
						throw new Exception("ParentDTO ("+ foreignHolder.getDtoName()+ ") found but PrimaryKey (index:"+ foreignHolder.getParentIndex()+ " for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}

			// Flags are cleared before the insert, and the DTO is published in map so DTOs
			// inserted after it can take its Pk.
			dto.setAllModifiedFields(false);
			map.put("RpCodeDto", dto);
			PreparedStatement sql = this.createInsertSql(dbconn, dto.getValues(), getFields());
			
			modified += dbconn.executeInsertUpdate(sql);
			dtoHandles.remove(35);
		}

		return modified;
	}

	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	{
		RpCodeDto dto = (RpCodeDto) dtoB;
		int modified = 0;
		if (dtoHandles.contains(35))
		{

			boolean isUpdate = true;

			for (int i = 0; i < pKIndexes.length; i++)
			{
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				// A null key gets a GUID and a PreferedInsertPkValue is replaced by its getPkFor
				// value; either way the row counts as new, so isUpdate turns false and an insert
				// follows.
				if ((pkObj == null) || (pkObj instanceof PreferedInsertPkValue))
				{
					if (pkObj == null)
					{
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					}
					else
					{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}

			for (int i = 0; i < vecForeign.size(); i++)
			{
				ForeignHolder foreignHolder = vecForeign.elementAt(i);

				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex()+ ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName()+ " with index >"+ foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName()+ " with index >" + foreignHolder.getParentIndex()+ " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
					{
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName()+ ") not found. ");
					}
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
					{
						throw new Exception("ParentDTO ("+ foreignHolder.getDtoName()+ ") found but PrimaryKey (index:"+ foreignHolder.getParentIndex()+ " for this ForeignKey is empty");
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}

			map.put("RpCodeDto", dto);
			if (isUpdate)
			{
				// An existing row is written only when its keys are set and some field changed;
				// otherwise no SQL runs and 0 is returned, but the index is still removed.
				if (this.areKeysNotNull(dto.getValues(), "RpCodeDto")&& dto.isDtoModified())
				{
					PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(35);
				}
				else
				{
					dbconn.stl().trace("No RpCodeDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(35);
				}
			}
			else
			{
				// New rows clear the change flags before the insert, as _insert does.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = this.createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(35);
			}
		}
		return modified;
	}

	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		RpCodeDto dto = (RpCodeDto) dtoB;
		int modified = 0;

		if (dtoHandles.contains(35))
		{
			dbconn.stl().debug("Start SQL-updateWithPk at:RpCodeDto");

			// A skipped row still leaves dtoHandles, so the batch does not try it again.
			if (this.arePrimaryKeysNotNull(dto.getValues(), "RpCodeDto")&& dto.isDtoModified())
			{
				PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(35);
			}
			else
			{
				dbconn.stl().debug("No RpCodeDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(35);
			}
		}
		return modified;
	}

	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
	{
		RpCodeDto dto = (RpCodeDto) dtoB;
		int modified = 0;

		if (dtoHandles.contains(35))
		{
			dbconn.stl().debug("Start SQL-deleteWithPk at:RpCodeDto");

			// Without a primary key no delete is issued and 0 is returned.
			if (!this.arePrimaryKeysNotNull(dto.getValues(), "RpCodeDto"))
			{
				dbconn.stl().debug("No RpCodeDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(35);
			}
			else
			{
				PreparedStatement sql = this.createDeleteSql(dbconn, dto	.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(35);
			}
		}
		return modified;
	}

	/**
	 * Records the type name in vec after filling, so the caller can list which DTOs received
	 * defaults.
	 */
	public void fillAllDefault(RpCodeDto dto, Vector<String> vec) throws Exception
	{
		RpCodeDtoHandle.setDtoDefValues(dto);
		vec.add("RpCodeDto");
	}
}
