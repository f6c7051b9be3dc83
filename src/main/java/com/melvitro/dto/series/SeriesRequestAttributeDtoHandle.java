/*
 * Persists SeriesRequestAttributeDto rows in the SRS table and cascades each operation to the
 * RequestAttributeSpsDto child list. The constructor hands the base class the field definitions
 * and primary key index, registers the SeriesDto foreign link, and registers key metadata in the
 * DtoKeyHolder singleton. Each write method follows one pattern: if dictionary index 15 (this DTO)
 * is in dtoHandles, it handles this row and removes 15; then, if 13 is present, it calls the child
 * handle found in baseHandles for every child, passing a fresh clone of dtoHandles. The insert
 * paths also share a map of processed DTOs keyed by name, which children use to copy foreign keys.
 */
package com.melvitro.dto.series;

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
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unused")
public class SeriesRequestAttributeDtoHandle extends DTOBaseHandle  {

	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see com.melvitro.dto.base.DTOBaseHandle#getNewHandle()
	 */
	public DTOBaseHandle getNewHandle() { return new SeriesRequestAttributeDtoHandle(); }
	
	public SeriesRequestAttributeDtoHandle()
	{
		// The definitions follow the DTO's index constants 0 to 4, so a DTOFieldDef's index
		// matches the position in values. The sixth entry describes the child list rather than a
		// column, using index 5 and dictionary index 13. The 15 here is the dictionary index that
		// dtoHandles is tested against in every write method.
		super( "SeriesRequestAttributeDto" , "com.melvitro.dto.series" , "SRS" , "****** Desc 111 ******" , 15 , 
			new Object[] { 
				new DTOFieldDef(  "Pk" , "SRS_PK" , "java.lang.String" , "char" ,  32 ,  SeriesRequestAttributeDto.Pk  , "" , "" , true  , "" , "desc" , "" , false , 1 , "SRS" , -1 , 1 , 0 , null  )
				,
				new DTOFieldDef(  "seriesPk" , "SRS_R3" , "java.lang.String" , "char" ,  32 ,  SeriesRequestAttributeDto.SeriesPk  , "" , "" , false  , "SeriesDto.Pk" , "desc" , "" , true , 1 , "SRS" , -1 , 1 , 4 , null  )
				,
				new DTOFieldDef(  "requestedProcID" , "SRS_R1" , "java.lang.String" , "varchar" ,  64 ,  SeriesRequestAttributeDto.RequestedProcID  , "" , "40,1001," , false  , "" , "desc" , "" , false , 1 , "SRS" , -1 , 1 , 0 , null  )
				,
				new DTOFieldDef(  "scheduledProcStepID" , "SRS_R2" , "java.lang.String" , "varchar" ,  64 ,  SeriesRequestAttributeDto.ScheduledProcStepID  , "" , "40,0009," , false  , "" , "desc" , "" , false , 1 , "SRS" , -1 , 1 , 0 , null  )
				,
				new DTOFieldDef(  "spsDescription" , "SRS_R4" , "java.lang.String" , "varchar" ,  128 ,  SeriesRequestAttributeDto.SpsDescription  , "" , "" , false  , "" , "desc" , "" , false , 1 , "SRS" , -1 , 1 , 0 , null  )
				,
				new DTOFieldDef( "requestAttributeSps", "" , "java.util.ArrayList" , "" ,  0 ,  5  , "" , "" , false  , "" , "desc" , "com.melvitro.dto.series.RequestAttributeSpsDto" , false , 8 , "SRS" , 13 , 1  , 3 , null  )
			} , new int[] { SeriesRequestAttributeDto.Pk }
			);
			
		// The "1SeriesDto0" key in mapEquals marks the SeriesDto link as already registered, so
		// the holder is added only while that key is absent.
		if ( ! mapEquals.containsKey( "1SeriesDto0" ))
		{
			// _insert and _insertOrUpdate read this holder to fill a null foreign value from a
			// SeriesDto parent's values.
			vecForeign.addElement( new ForeignHolder( "SeriesDto" , 0 , 1 , 11 ) );
			mapEquals.put( "1SeriesDto0" ,  "" );
		}
		
		// Runs on every construction, so each new handle registers its keys again in the
		// singleton.
		SeriesRequestAttributeDtoHandle.initDtoKeyHolder();
	}
	
	/**
	 * Registers Pk as the primary key and seriesPk as a foreign key pointing at "SeriesDto.Pk". If
	 * no parent mapping exists yet for "SeriesDto.Pk", it asks SeriesDtoHandle to register its
	 * keys too, so lookups in either direction find the parent.
	 */
	public static void initDtoKeyHolder()
	{
		DtoKeyHolder.getInstance().addPrimary( "SeriesRequestAttributeDto" ,
			new DTOFieldDef(  "Pk" , "SRS_PK" , "java.lang.String" , "char" ,  32 ,  SeriesRequestAttributeDto.Pk  , "" , "" , true  , "" , "desc" , "" , false , 1 , "SRS" , -1 , 1 , 0 , null  ) 
		);
		DtoKeyHolder.getInstance().addForeign( "SeriesRequestAttributeDto" ,
			new DTOFieldDef(  "seriesPk" , "SRS_R3" , "java.lang.String" , "char" ,  32 ,  SeriesRequestAttributeDto.SeriesPk  , "" , "" , false  , "SeriesDto.Pk" , "desc" , "" , true , 1 , "SRS" , -1 , 1 , 4 , null  ) 
		);
		
		if ( DtoKeyHolder.getInstance().getMapParentForeign( "SeriesDto.Pk" ) == null )
			SeriesDtoHandle.initDtoKeyHolder();
	}
	
	/**
	 * This deserialization hook reads nothing from the stream itself. It re-registers the key
	 * metadata so that the process reading the handle has the singleton entries.
	 */
	private void readObject(ObjectInputStream in)
	    throws IOException, ClassNotFoundException
	{
		SeriesRequestAttributeDtoHandle.initDtoKeyHolder();
	}

	/**
	 * Fills a DTO for default creation. Pk gets a new GUID, the foreign key stays null so that
	 * insert resolves it from a parent, and each text field is set to its own field name as a
	 * placeholder.
	 */
	public static void setDtoDefValues(SeriesRequestAttributeDto dto ) throws Exception { 	
			{ // primary
					
				dto.setDtoValueFast( SeriesRequestAttributeDto.Pk  , Utilities.generateGUID( new Object() ) );
			}
						
				dto.setDtoValueFast( SeriesRequestAttributeDto.SeriesPk , null ); // foreign
						
				dto.setDtoValueFast( SeriesRequestAttributeDto.RequestedProcID , "requestedProcID"  );
					
				dto.setDtoValueFast( SeriesRequestAttributeDto.ScheduledProcStepID , "scheduledProcStepID"  );
					
				dto.setDtoValueFast( SeriesRequestAttributeDto.SpsDescription , "spsDescription"  );
			
		}
	
	/**
	 * Stores the new DTO in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception 
	{
		dto = new SeriesRequestAttributeDto();
		return dto;
	}
	
	/**
	 * insert the complete hierarchical dto , dto and all their childs and childs of childs
	 * @param dbconn
	 * @param dto the SeriesRequestAttributeDto Dto
	 */
	public int insert( DBConnect dbconn , DtoBase dto , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles ) throws Exception
	{
		// A new empty map is used for each top-level call, so parent lookups start with nothing
		// known.
		return _insert( dbconn , dto , dtoHandles , baseHandles , new HashMap<String , DtoBase>() );
	}
	
	/**
	 * is similar to insert but make a check before insert if the dto exist
	 * and performs an update action on this dto.
	 * @param dbconn
	 * @param dto the SeriesRequestAttributeDto Dto
	 */
	public int insertOrUpdate( DBConnect dbconn , DtoBase dto , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insertOrUpdate(dbconn , dto , dtoHandles , baseHandles , new HashMap<String , DtoBase>() );
	}
	
	/**
	 * used internally for inserting hierarchical dto
	 * @param dbconn
	 * @param dtoB
	 */
	public int _insert( DBConnect dbconn ,  DtoBase dtoB  , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles , HashMap<String , DtoBase> map ) throws Exception
	{
		SeriesRequestAttributeDto dto = (SeriesRequestAttributeDto)dtoB;
		int modified = 0;
		
		// Only acts on this row if index 15 is still listed. A caller can therefore skip this row
		// and still cascade to the children by leaving 15 out.
		if ( dtoHandles.contains( 15 ))
		{
			// Any null primary key is filled with a fresh GUID before the foreign keys are
			// resolved.
			for ( int i = 0 ; i < pKIndexes.length ; i++ )
				if ( dto.getDtoValue( pKIndexes[ i ] ) == null )
				{
					dbconn.stl().debug( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
					dto.setDtoValueFast( pKIndexes[ i ] , Utilities.generateGUID( new Object() ) );
				}
					
	
			// Each null foreign value is copied from a parent's key. The parent is first looked up
			// by DTO name in the shared map and then through dto.getParentDto. Both a missing
			// parent and a parent with a null key throw, so the insert fails instead of writing an
			// orphan row.
			for ( int i = 0 ; i < vecForeign.size() ; i++ )
			{	
				ForeignHolder foreignHolder =  vecForeign.elementAt( i );
				
				if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null )
				{
					dbconn.stl().debug( "One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")" );
					
					dbconn.stl().debug( "Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
	
					DtoBase parent = map.get( foreignHolder.getDtoName() );
					
					if ( parent == null )
					{
						dbconn.stl().trace( "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
	
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
					}
					
					if ( parent == null )
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") not found. "  );
					
					Object objForeign = parent.getValues()[ foreignHolder.getParentIndex() ];
					
					if ( objForeign == null  )
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() +  " for this ForeignKey is empty"  );
					
					dto.setDtoValueFast( foreignHolder.getMyIndex() , objForeign );
				}
			}
			
			// Modified flags are cleared here, after key generation, so the DTO counts as
			// unchanged once the insert succeeds.
			dto.setAllModifiedFields( false );
			// Registering this DTO before the children are processed lets each
			// RequestAttributeSpsDto resolve its foreign key from it through the map.
			map.put( "SeriesRequestAttributeDto"  , dto );
			PreparedStatement sql = createInsertSql( dbconn , dto.getValues() , getFields() );
			modified += dbconn.executeInsertUpdate( sql );
			// Removing 15 before the children get their clones keeps any nested handle from
			// processing this DTO type again.
			dtoHandles.remove( 15 );
		}
								
		if (dtoHandles.contains( 13 ))
		{
			Iterator requestAttributeSpsIt = dto.getRequestAttributeSps().iterator();
					
			while( requestAttributeSpsIt.hasNext() )
			{
				RequestAttributeSpsDto obj = (RequestAttributeSpsDto)requestAttributeSpsIt.next();
				// The child handle is taken from baseHandles at the position 13 holds in
				// dtoHandles. Each child gets its own clone, so removals made in one child's
				// branch don't affect its siblings.
				modified += baseHandles[ dtoHandles.indexOf( 13 ) ]._insert( dbconn , obj , dtoHandles.cloneMe() , baseHandles , map );
			}
		}
		// The result is the sum of the row counts reported by executeInsertUpdate for this row and
		// all descendants.
		return modified;
	}
	
	/**
	 * used internally for inserting or updating hierarchical dto: a dto whose primary keys
	 * are all set is updated, otherwise missing keys are generated and the dto is inserted.
	 * @param dbconn
	 * @param dtoB
	 */
	public int _insertOrUpdate( DBConnect dbconn , DtoBase dtoB  , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles , HashMap<String , DtoBase> map ) throws Exception
	{
		SeriesRequestAttributeDto dto = (SeriesRequestAttributeDto)dtoB;
		int modified = 0;
		if ( dtoHandles.contains( 15 )) 
		{
			// isUpdate stays true only if every primary key already holds a plain value. A null
			// key gets a GUID and a PreferedInsertPkValue is replaced by its getPkFor() result,
			// and either case forces an insert. For example, a DTO whose Pk is null gets a GUID
			// and is inserted.
			boolean isUpdate = true;
			for ( int i = 0 ; i < pKIndexes.length ; i++ )
			{
				Object pkObj = dto.getDtoValue( pKIndexes[ i ] );
				
				if ( pkObj == null || pkObj instanceof PreferedInsertPkValue )
				{
					
					if ( pkObj == null )
					{
						dbconn.stl().debug( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
						dto.setDtoValueFast( pKIndexes[ i ] , Utilities.generateGUID( new Object() ) );
					}
					else
					{
						dbconn.stl().debug( "PreferedInsertPkValue found for (DTO.index >" + i + ")" );
						dto.setDtoValueFast( pKIndexes[ i ] , ((PreferedInsertPkValue)pkObj).getPkFor() );
					}
					isUpdate = false;
				}
			}
			
			for ( int i = 0 ; i < vecForeign.size() ; i++ )
			{	
				ForeignHolder foreignHolder =  vecForeign.elementAt( i );
				
				if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null )
				{
					dbconn.stl().debug( "One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")" );
					
					dbconn.stl().debug( "Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() );
	
					
					DtoBase parent = map.get( foreignHolder.getDtoName() );
					
					if ( parent == null )
					{
						dbconn.stl().trace( "Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ..." );
	
						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
					}
					
					if ( parent == null )
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") not found. "  );
					
					Object objForeign = parent.getValues()[ foreignHolder.getParentIndex() ];
					
					if ( objForeign == null  )
						throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() +  " for this ForeignKey is empty"  );
					
					dto.setDtoValueFast( foreignHolder.getMyIndex() , objForeign );
				}
			}
			
			
			// The map entry is added for both the insert and the update branch, so children can
			// always resolve their foreign key from this DTO.
			map.put( "SeriesRequestAttributeDto"  , dto );
			if ( !isUpdate )
			{
				// Flags are cleared only on the insert path. The update path reads them through
				// getAllModifiedFields.
				dto.setAllModifiedFields( false );
				PreparedStatement sql = createInsertSql( dbconn , dto.getValues() , getFields() );
				modified += dbconn.executeInsertUpdate( sql );
				dtoHandles.remove( 15 );
			}
			else
			{
				// An update is issued only when areKeysNotNull accepts the values and at least one
				// field is flagged as modified. Otherwise nothing is written, but 15 is still
				// removed and the children are still processed.
				if ( areKeysNotNull( dto.getValues() , "SeriesRequestAttributeDto" ) && dto.isDtoModified() )
				{
					PreparedStatement sql = createUpdateSql( dbconn , dto.getValues() , getFields() , dto.getAllModifiedFields() );
					modified += dbconn.executeInsertUpdate( sql );
					dtoHandles.remove( 15 );	
				}
				else
				{
					dbconn.stl().trace( "No SeriesRequestAttributeDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
					dtoHandles.remove( 15 );
				}
			}
		}
		if (dtoHandles.contains( 13 ))
		{
			Iterator requestAttributeSpsIt = dto.getRequestAttributeSps().iterator();
					
			while( requestAttributeSpsIt.hasNext() )
			{
				RequestAttributeSpsDto obj = (RequestAttributeSpsDto)requestAttributeSpsIt.next();
				modified += baseHandles[ dtoHandles.indexOf( 13 ) ]._insertOrUpdate( dbconn , obj , dtoHandles.cloneMe() , baseHandles , map );
			}
		}
		return modified;
	}
	
	
	/**
	 * performs an update on SQL table and corresponding DTO Class SeriesRequestAttributeDto
	 * with field Pk (Primarykey)
	 * @param dbconn
	 * @param dtoB SeriesRequestAttributeDto
	 * @throws Exception
	 */
	public int updateWithPk( DBConnect dbconn ,  DtoBase dtoB , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles ) throws Exception 	
	{
		SeriesRequestAttributeDto dto = (SeriesRequestAttributeDto)dtoB;
		int modified = 0;
		
		if ( dtoHandles.contains( 15 ))
		{
			dbconn.stl().debug( "Start SQL-updateWithPk at:SeriesRequestAttributeDto" );
			// This path uses arePrimaryKeysNotNull and no parent map, so no keys are generated or
			// resolved. A row with a null Pk or no modified fields is skipped, while its children
			// are still updated.
			if ( arePrimaryKeysNotNull( dto.getValues() , "SeriesRequestAttributeDto" ) && dto.isDtoModified() )
			{
				PreparedStatement sql = createUpdateSql( dbconn , dto.getValues() , getFields() , dto.getAllModifiedFields() );
				modified += dbconn.executeInsertUpdate( sql );
				
				dtoHandles.remove( 15 );	
			}
			else
			{
				dbconn.stl().debug( "No SeriesRequestAttributeDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove( 15 );
			}
		}
		if (dtoHandles.contains( 13 ))
		{
			Iterator requestAttributeSpsIt = dto.getRequestAttributeSps().iterator();
					
			while( requestAttributeSpsIt.hasNext() )
			{
				RequestAttributeSpsDto obj = (RequestAttributeSpsDto)requestAttributeSpsIt.next();
				modified += baseHandles[ dtoHandles.indexOf( 13 ) ].updateWithPk( dbconn , obj , dtoHandles.cloneMe() , baseHandles );
			}
		}
		return modified;
	}	
	
	/**
	 * performs a delete on SQL table and corresponding DTO Class SeriesRequestAttributeDto
	 * with field Pk (Primary Key)
	 * @param dbconn
	 * @param dtoB SeriesRequestAttributeDto
	 * @throws Exception
	 */
	public int deleteWithPk( DBConnect dbconn ,  DtoBase dtoB  , FastVecInt dtoHandles , DTOBaseHandle[] baseHandles ) throws Exception 
	{
		SeriesRequestAttributeDto dto = (SeriesRequestAttributeDto)dtoB;
		int modified = 0;
		
		if ( dtoHandles.contains( 15 ))
		{
			dbconn.stl().debug( "Start SQL-deleteWithPk at:SeriesRequestAttributeDto" );
			// A null primary key skips this row's delete without failing, and the children are
			// still processed.
			if ( ! arePrimaryKeysNotNull( dto.getValues() , "SeriesRequestAttributeDto" ))
			{
				dbconn.stl().debug( "No SeriesRequestAttributeDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! " );
				dtoHandles.remove( 15 );
			}
			else
			{
				// This row's delete is issued before its children are visited, so parent rows go
				// before child rows.
				PreparedStatement sql = createDeleteSql( dbconn ,  dto.getValues() , getFields() );
				modified += dbconn.executeInsertUpdate( sql );
				dtoHandles.remove( 15 );
			}
		}
		if (dtoHandles.contains( 13 ))
		{
			Iterator requestAttributeSpsIt = dto.getRequestAttributeSps().iterator();
					
			while( requestAttributeSpsIt.hasNext() )
			{
				RequestAttributeSpsDto obj = (RequestAttributeSpsDto)requestAttributeSpsIt.next();
				modified += baseHandles[ dtoHandles.indexOf( 13 ) ].deleteWithPk( dbconn , obj , dtoHandles.cloneMe() , baseHandles );
			}
		}
		return modified;
	}

	/**
	 * vec lists the DTO type names already defaulted in this fill. This DTO's name is added before
	 * the child handle's fillAllDefault runs, and that call receives the same vec.
	 */
	public void fillAllDefault(SeriesRequestAttributeDto dto, Vector<String> vec) throws Exception 
	{
		setDtoDefValues(dto);
		vec.add("SeriesRequestAttributeDto");
		// At most one default child is created, and only while RequestAttributeSpsDto is not yet
		// in vec. Its name is added before the child's own fill runs.
		if (!vec.contains("RequestAttributeSpsDto"))
		{

			RequestAttributeSpsDtoHandle requestAttributeSpsHandle = new RequestAttributeSpsDtoHandle();
			RequestAttributeSpsDto requestAttributeSpsDto = new RequestAttributeSpsDto();
			vec.addElement("RequestAttributeSpsDto");
			requestAttributeSpsHandle.fillAllDefault(requestAttributeSpsDto, vec);
			dto.addRequestAttributeSp(requestAttributeSpsDto);

		}

	}
}
