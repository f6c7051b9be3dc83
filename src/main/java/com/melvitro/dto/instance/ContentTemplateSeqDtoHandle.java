/*
 * Maps ContentTemplateSeqDto to table CTMP_SEQ and runs its insert, insert-or-update,
 * update-by-key and delete-by-key statements. The constructor gives the base handle four column
 * definitions and primary index 0, records the foreign link from instancePK to InstanceDto, and
 * registers both keys in the shared DtoKeyHolder. Each write method acts only when dtoHandles
 * contains 48, this DTO's dictionary index, and removes 48 once it has handled the DTO, so a later
 * call with the same dtoHandles skips it. Before an insert, a missing primary key gets a generated
 * GUID and a missing foreign key is copied from a parent found in the shared map or through
 * getParentDto. The DTO then puts itself into that map under its class name, where later DTOs can
 * find it as their parent.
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

public class ContentTemplateSeqDtoHandle extends DTOBaseHandle
{
    
	private static final long serialVersionUID = 1L;
    
    /**
     * Returns a new handle with its own state on each call.
     */
    public DTOBaseHandle getNewHandle()
    {
    	return new ContentTemplateSeqDtoHandle();
    }

	public ContentTemplateSeqDtoHandle()
	{
		// Definition positions 0 to 3 match the DTO's column constants: CTMP_SEQ_PK char(32) is
		// the primary key, CTMP_SEQ_P0 char(32) refers to InstanceDto.Pk, and the last two are
		// varchar(128).
		super("ContentTemplateSeqDto","com.melvitro.dto.instance","CTMP_SEQ","****** Desc 111 ******",48, 
		new Object[] { 		
 			new DTOFieldDef("Pk",	"CTMP_SEQ_PK",	"java.lang.String",	"char",32,0,
				""+
				"",
				""+
				"",
				true,
				"",

				"desc",

				"",

				false,
				1,
				"CTMP_SEQ",
				-1,
				1,
				0,
				null	),

			   new DTOFieldDef("instancePK",	 "CTMP_SEQ_P0",	"java.lang.String","char",32,1,
				"",
				"",
				false,
				"InstanceDto.Pk",
				"desc",
				"",
				true,
				1,
				"CTMP_SEQ",
				-1,
				1,
				4,
				null	),

			   new DTOFieldDef("Templateidentifier",	 "CTMP_SEQ_P1",	"java.lang.String","varchar",128,2 ,
				"",
				"0040,DB00,",
				false,
				"",
				"desc",
				"",
				false,
				1,
				"CTMP_SEQ",
				-1,
				1,
				0,
				null	),

			   new DTOFieldDef("MappingResource",	 "CTMP_SEQ_P2",	"java.lang.String","varchar",128,3 ,
				"",
				"0008,0105,",
				false,
				"",
				"desc",
				"",
				false,
				1,
				"CTMP_SEQ",
				-1,
				1,
				0,
				null	)

			},new int[] { 0 } ); // primaryIndexes

		// The key is built from this column index 1, the parent name and the parent column index
		// 0, and it stops the same foreign link from being added twice to vecForeign.
		if(!mapEquals.containsKey("1"+"InstanceDto"+"0"))
		{
			vecForeign.addElement(new ForeignHolder("InstanceDto",0,1,19));
			mapEquals.put("1"+"InstanceDto"+"0","");
		}

		// Registration runs on every construction, not only once per class.
		initDtoKeyHolder();
	}

	/**
	 * Inits the dto key holder.
	 */
	public static void initDtoKeyHolder()
	{
		// Register in DtoKeyHolder
		DtoKeyHolder.getInstance().addPrimary("ContentTemplateSeqDto",
			new DTOFieldDef("Pk",	"CTMP_SEQ_PK",	"java.lang.String",	"char",32,0,
				"",
				"",
				true,
				"",

				"desc",

				"",

				false,
				1,
				"CTMP_SEQ",
				-1,
				1,
				0,
				null	));


		// Uses the same foreign definition that the constructor passes to the base handle.
		DtoKeyHolder.getInstance().addForeign("ContentTemplateSeqDto",
			new DTOFieldDef("instancePK","CTMP_SEQ_P0","java.lang.String","char",32,1,
				"",
				"",
				false,
				"InstanceDto.Pk",
				"desc",
				"",
				true,
				1,
				"CTMP_SEQ",
				-1,
				1,
				4,
				null	));


		// Registers InstanceDto's keys only when the holder has no entry for InstanceDto.Pk yet.
		if(DtoKeyHolder.getInstance().getMapParentForeign("InstanceDto.Pk")==null)
			InstanceDtoHandle.initDtoKeyHolder();


	}
	
	/**
	 * After deserialization this reruns the static key registration, so the holder is filled even
	 * in a JVM where no handle has been constructed.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
    {
	     initDtoKeyHolder();
	}
	
	public static void setDtoDefValues(ContentTemplateSeqDto dto) throws Exception
	{
		// Default row: a new GUID as Pk, a null foreign key that an insert later fills from the
		// parent, and fixed strings for columns 2 and 3.
		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1, null);
		dto.setDtoValueFast(2,"templateidentifier");
		dto.setDtoValueFast(3,"mappingResource");

	}
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#getNewDto()
	 */
	public DtoBase getNewDto() throws Exception
	{
		// Also stores the new DTO in the inherited dto field.
		dto = new ContentTemplateSeqDto();
		return dto;
	}
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#insert(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[])
	 */
	public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
		// Starts with an empty parent map, so any foreign-key lookup in this call has to fall back
		// to getParentDto.
		return this._insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#insertOrUpdate(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[])
	 */
	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
		return this._insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#_insert(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[], java.util.HashMap)
	 */
	@Override
	public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String, DtoBase> map) throws Exception
    {
		ContentTemplateSeqDto dto = (ContentTemplateSeqDto)dtoB;
		int modified				= 0;

		// 48 in dtoHandles means this DTO still waits to be written.
		if(dtoHandles.contains(48))
		{
		   /*Check Primary or Foreignkeys of the DTO if they are null else generate them....*/
		   for(int i=0; i<pKIndexes.length; i++)
		   {
			   // pKIndexes is {0}, so only Pk is checked, and a null Pk is replaced by a generated
			   // GUID.
			   if(dto.getDtoValue(pKIndexes[i])==null)
			   {
				   dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
				   dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
			   }
		   }
		   
		   // Foreigns from Parents of this DTO
		   
		   for(int i=0; i<vecForeign.size(); i++)
		   {
			   ForeignHolder foreignHolder = vecForeign.elementAt(i);	
			   if(dto.getDtoValue(foreignHolder.getMyIndex())==null)
			   {
				   dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
				// try to get it from refMap
				   	dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					// The parent is looked up in the shared map first and then through the DTO's
					// own parent link. If neither finds it, the method throws; if the parent is
					// found but its key is null, it also throws.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						// try to get it from Parent before
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					
					if (parent == null)
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}
					
					// Reads the parent's value at the parent index, which for this link is
					// InstanceDto's column 0, its Pk.
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign != null)
					{
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
					else
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					
			   }
		   }

		   // The insert SQL is built from all values and fields rather than from the flags;
		   // clearing them leaves the DTO unmodified once it is stored.
		   dto.setAllModifiedFields(false);

		   // Lets DTOs written later in the same call take this Pk as their foreign key.
		   map.put("ContentTemplateSeqDto",dto);
		   PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
		   modified += dbconn.executeInsertUpdate(sql);
		   
		   // Runs only after the statement succeeds; if it throws, 48 stays in dtoHandles.
		   dtoHandles.remove(48);
		   
		}
   		return modified;
    }

	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#_insertOrUpdate(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[], java.util.HashMap)
	 */
	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,HashMap<String, DtoBase> map) throws Exception 
    {
		ContentTemplateSeqDto dto = (ContentTemplateSeqDto)dtoB;
		int modified				= 0;
		if(dtoHandles.contains(48))
		{
	 	  /*Check Primary or Foreignkeys of the DTO if they are null else generate them....*/
	 	  boolean isUpdate=true;
		  for(int i=0; i<pKIndexes.length; i++)
		  {
		   
			  Object pkObj=dto.getDtoValue(pKIndexes[i]);
			   // A null Pk gets a GUID, and a PreferedInsertPkValue is replaced by its getPkFor()
			   // value. Both cases switch to insert: a null Pk leads to an INSERT, while Pk "abc"
			   // leads to an UPDATE.
			   if(pkObj==null || pkObj instanceof PreferedInsertPkValue)
			   {
				   if (pkObj==null)
				   {
					   dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
				       dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				   }
				   else
				   {
					   dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
					   dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
				   }
				   isUpdate=false;
			   }
		   }
	 	  
	 	   // Foreigns from Parents of this DTO
		   for(int i=0; i<vecForeign.size(); i++)
		   {
			   ForeignHolder foreignHolder = vecForeign.elementAt(i);	
			   if(dto.getDtoValue(foreignHolder.getMyIndex())==null)
			   {
				   dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
				// try to get it from refMap
				   	dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						// try to get it from Parent before
						dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					
					if (parent == null)
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}
					
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign != null)
					{
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
					}
					else
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
					}
					
			   }
		   }
	 			  
		   map.put("ContentTemplateSeqDto",dto);

		   if(isUpdate)
		   {  
			  // No statement runs unless the keys are non-null and some column is flagged. In
			  // either case 48 is removed, so the DTO is not tried again.
			  if(areKeysNotNull(dto.getValues(),"ContentTemplateSeqDto") && dto.isDtoModified())   
			  {	
				 PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
				 modified += dbconn.executeInsertUpdate(sql);
				 dtoHandles.remove(48);
			 }
			 else
			 {
				 dbconn.stl().trace("No ContentTemplateSeqDto.update " +
				   "  Dto Primary or Foreign null or DTO has not been modified. " +
				   " and remove Dto from vecDtoHandles !!!! ");
				 dtoHandles.remove(48);
			 }
		   }
		   else
		   {  
		 	   // The flags are cleared as in _insert, because the insert does not depend on them.
		 	   dto.setAllModifiedFields(false); 
			   PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			   modified += dbconn.executeInsertUpdate(sql);
			   dtoHandles.remove(48);
		   }
		 		  
		}
   		return modified;
    }
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#updateWithPk(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[])
	 */
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
		ContentTemplateSeqDto dto = (ContentTemplateSeqDto)dtoB;
		int modified				= 0;
		if(dtoHandles.contains(48))
		{
		   //Update 
	 	   dbconn.stl().debug("Start SQL-updateWithPk at:ContentTemplateSeqDto");
	 	   // Unlike the insert paths, this method neither generates keys nor fills foreign keys,
	 	   // so a null primary key means nothing is updated and 0 is returned.
	 	   if(arePrimaryKeysNotNull(dto.getValues(),"ContentTemplateSeqDto") && dto.isDtoModified())
	 	   { 
			 PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
			 modified += dbconn.executeInsertUpdate(sql);
			 dtoHandles.remove(48);
		   }
		   else
		   {
		     dbconn.stl().debug("No ContentTemplateSeqDto.updateWithPk" +
				  				 "   Dto Primary or Foreign null or DTO has not been modified. " +
								 " and remove Dto from vecDtoHandles !!!! ");
			 dtoHandles.remove(48);
		   }
		 		  
		}
   		return modified;
    }
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#deleteWithPk(com.melvitro.dto.db.DBConnect, com.melvitro.dto.base.DtoBase, com.melvitro.dto.base.FastVecInt, com.melvitro.dto.base.DTOBaseHandle[])
	 */
	@Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception
    {
		ContentTemplateSeqDto dto = (ContentTemplateSeqDto)dtoB;
		int modified				= 0;
        if(dtoHandles.contains(48))
		{
	 	   dbconn.stl().debug("Start SQL-deleteWithPk at:ContentTemplateSeqDto");
	 	   
	 	   // Without a primary key nothing is deleted, 0 is returned, and the DTO is still marked
	 	   // as handled.
	 	   if(!arePrimaryKeysNotNull(dto.getValues(),"ContentTemplateSeqDto"))
	 	   { 
	 		 dbconn.stl().debug("No ContentTemplateSeqDto.deleteWithPk Dto Primary null "
	 				 			 + " and remove Dto from vecDtoHandles !!!! ");
			 dtoHandles.remove(48);
	 	   }
	 	   else
	 	   {
			 PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
			 modified += dbconn.executeInsertUpdate(sql);
			 dtoHandles.remove(48);
	 	   }
		 		  
		}
   		return modified;
    }
	
	/**
	 * Fill all default.
	 *
	 * @param dto the dto
	 * @param vec the vec
	 * @throws Exception the exception
	 */
	public void fillAllDefault(ContentTemplateSeqDto dto,Vector<String> vec) throws Exception
	{
	   // Applies the defaults and records the class name in vec.
	   setDtoDefValues(dto);
	   vec.add("ContentTemplateSeqDto");
	}
	
}
