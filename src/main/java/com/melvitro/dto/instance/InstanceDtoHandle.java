/*
 * Maps InstanceDto objects to table I0 and writes each one, with the objects hanging off it,
 * through a DBConnect. The constructor gives the base class 36 field definitions (29 columns at
 * positions 0 to 28, then 7 relations) and registers the key definitions in the DtoKeyHolder
 * singleton. The write methods _insert, _insertOrUpdate, updateWithPk and deleteWithPk share one
 * pattern: if handle number 19 is still in dtoHandles they run one statement for this row and
 * remove 19. Then each related object goes to the baseHandles entry at the same position as its
 * number, with a copy of dtoHandles, and the counts are summed. fillAllDefault builds a full
 * default object tree, using a name list so each type is filled at most once.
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
import com.melvitro.dto.series.SeriesDto;
import com.melvitro.dto.series.SeriesDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle for InstanceDto; the number 19 passed to the base constructor is the number every write
 * method looks for in dtoHandles before touching this table.
 */
public class InstanceDtoHandle extends DTOBaseHandle
{

  	private static final long serialVersionUID = 1L;

	/**
	 * Factory for a fresh handle of this type; each call runs the constructor again, so
	 * initDtoKeyHolder runs once more per handle made.
	 */
	public DTOBaseHandle getNewHandle(){return new InstanceDtoHandle();}

    /**
     *   Constructor:  InstanceDtoHandle() 
     */
    public InstanceDtoHandle 
    ()
    {
    	
    	// Passes the DTO name, package, table name I0, description, this handle's number 19 and
    	// the field definitions. The second argument of each DTOFieldDef is its index, matching
    	// the positions used by setDtoValueFast below. The relation entries carry the numbers 11,
    	// 44, 21, 25, 26, 20 and 48, the same numbers the write methods test in dtoHandles for
    	// Series, DcmHeader and the five sequence lists. Only Pk, at index 0, has true in the
    	// ninth argument, and the trailing int array holds 0.
    	super 
    	(
	    "InstanceDto" , // dtoName
	    "com.melvitro.dto.instance", // dtoPackage
	    "I0" , // dbTable or tableName
	    "****** Desc 111 ******" , // desc
	    19 ,
	    new Object []
	      {
             new DTOFieldDef ( "Pk", "I0_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "seriesPk", "I0_IISE", "java.lang.String", "char", 32, 1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "I0", -1, 1, 4, null),
             new DTOFieldDef ( "instanceNumber", "I0_IA", "java.lang.Integer", "Integer", 0, 2, "", "20,13,", false, "", "desc", "", true, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "overlayNumber", "I0_IB", "java.lang.Integer", "Integer", 0, 3, "", "20,22,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "curveNumber", "I0_IC", "java.lang.Integer", "Integer", 0, 4, "", "20,24,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "lutNumber", "I0_ID", "java.lang.Integer", "Integer", 0, 5, "", "20,26,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "sopInstanceUID", "I0_IE", "java.lang.String", "varchar", 128, 6, "", "8,18,", false, "", "desc", "", true, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "sopClassUID", "I0_IFA", "java.lang.String", "varchar", 128, 7, "", "8,16,", false, "", "desc", "", true, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "rows", "I0_IG", "java.lang.Integer", "Integer", 0, 8, "", "28,10,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "columns", "I0_ICH", "java.lang.Integer", "Integer", 0, 9, "", "28,11,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "bitsAllocated", "I0_IJ", "java.lang.Integer", "Integer", 0, 10, "", "28,100,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "numberOfFrames", "I0_IK", "java.lang.Integer", "Integer", 0, 11, "", "28,8,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "Md5List", "I0_IL", "java.lang.String", "varchar", 256, 12, "", "", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "photometricInterpretation", "I0_IM", "java.lang.String", "varchar", 64, 13, "", "28,4,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "imageType", "I0_INA", "java.lang.String", "varchar", 128, 14, "", "8,8,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "contentDateTime", "I0_IP", "java.util.Date", "Date", 0, 15, "", "8,23-8,33,", false, "", "desc", "", false, 6, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "acquisitionNumber", "I0_IR", "java.lang.Integer", "Integer", 0, 16, "", "20,12,", false, "", "desc", "", false, 2, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "acquisitionDateTime", "I0_ISA", "java.util.Date", "Date", 0, 17, "", "8,22-8,32,", false, "", "desc", "", false, 6, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "imageComments", "I0_IU", "java.lang.String", "varchar", 2048, 18, "", "20,4000,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "presLabel", "I0_IV", "java.lang.String", "varchar", 128, 19, "", "70,80,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "presDescription", "I0_IW", "java.lang.String", "varchar", 128, 20, "", "70,81,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "presCreationDateTime", "I0_IX", "java.util.Date", "Date", 0, 21, "", "70,82-70,83,", false, "", "desc", "", false, 6, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "presCreatorName", "I0_IY", "java.lang.String", "varchar", 64, 22, "", "70,84,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "completionFlag", "I0_IIA", "java.lang.String", "varchar", 64, 23, "", "40,A491,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "verificationFlag", "I0_IIB", "java.lang.String", "varchar", 64, 24, "", "40,A493,", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "observationDateTime", "I0_IID", "java.util.Date", "Date", 0, 25, "", "40,A032,", false, "", "desc", "", false, 6, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "FlList", "I0_IFLL", "java.lang.String", "varchar", 256, 26, "", "", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "TsxList", "I0_TSX", "java.lang.String", "varchar", 256, 27, "", "", false, "", "desc", "", false, 1, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "StoreDateTime", "I0_SDT", "java.util.Date", "Date", 0, 28, "", "", false, "", "desc", "", true, 6, "I0", -1, 1, 0, null),
             new DTOFieldDef ( "Series", "", "com.melvitro.dto.series.SeriesDto", "", 0, 29, "", "", false, "", "desc", "com.melvitro.dto.series.SeriesDto", false, 7, "I0", 11, 1, 3, null) ,
             new DTOFieldDef ( "DcmHeader", "", "com.melvitro.dto.instance.DcmHeaderDto", "", 0, 30, "", "", false, "", "desc", "com.melvitro.dto.instance.DcmHeaderDto", false, 7, "I0", 44, 1, 3, null) ,
             new DTOFieldDef ( "refSeriesSeq", "", "java.util.ArrayList", "", 0, 31, "", "", false, "", "desc", "com.melvitro.dto.instance.InstReferencedSeriesSeqDto", false, 8, "I0", 21, 1, 3, null) ,
             new DTOFieldDef ( "VerifyingObserverSeq", "", "java.util.ArrayList", "", 0, 32, "", "", false, "", "desc", "com.melvitro.dto.instance.VerifyObserverSeqDto", false, 8, "I0", 25, 1, 3, null) ,
             new DTOFieldDef ( "RefRequestSeq", "", "java.util.ArrayList", "", 0, 33, "", "", false, "", "desc", "com.melvitro.dto.instance.RefRequestSeqDto", false, 8, "I0", 26, 1, 3, null) ,
             new DTOFieldDef ( "ConceptNameCodeSeq", "", "java.util.ArrayList", "", 0, 34, "", "", false, "", "desc", "com.melvitro.dto.instance.ConceptNameCodeSeqDto", false, 8, "I0", 20, 1, 3, null) ,
             new DTOFieldDef ( "ContentTemplateSeqDto", "", "java.util.ArrayList", "", 0, 35, "", "", false, "", "desc", "com.melvitro.dto.instance.ContentTemplateSeqDto", false, 8, "I0", 48, 1, 3, null) ,

		},
	    new int [] 
	         {0}
     );

     // Add ForeignKeys

    if( !mapEquals.containsKey("1SeriesDto0") )
    {
      // Records that index 1 (seriesPk) is filled from the SeriesDto parent. The write methods
      // read this holder back through getMyIndex, getParentIndex and getDtoDictIndex.
      vecForeign.addElement ( new ForeignHolder( "SeriesDto", 0, 1, 11 ) );
      // Marks the holder as added, so the check above skips the add when mapEquals already has
      // this key and vecForeign does not get a second copy.
      mapEquals.put("1SeriesDto0", "");
    }


	// Runs on every construction, so the key registry is filled whenever a handle exists, even
	// when the static method was never called directly.
	initDtoKeyHolder();
    } // InstanceDtoHandle() 

	/**
	 * Registers the primary and foreign key definitions of InstanceDto in the DtoKeyHolder
	 * singleton, then makes sure the parent SeriesDto keys are registered too.
	 */
	public static void initDtoKeyHolder()
	{
		// These two definitions repeat constructor entries 0 and 1 argument for argument; a change
		// to either column must be made in both places or the registry and the handle will
		// disagree.
		DtoKeyHolder.getInstance().addPrimary("InstanceDto" , new DTOFieldDef ( "Pk", "I0_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "I0", -1, 1, 0, null));
		DtoKeyHolder.getInstance().addForeign("InstanceDto" , new DTOFieldDef ( "seriesPk", "I0_IISE", "java.lang.String", "char", 32, 1, "", "", false, "SeriesDto.Pk", "desc", "", true, 1, "I0", -1, 1, 4, null));
		// Register the parent keys too if they are not known yet
		if( DtoKeyHolder.getInstance().getMapParentForeign("SeriesDto.Pk") == null )
		{
			// Called only when no parent entry is found for SeriesDto.Pk, so repeated handle
			// creation does not re-register the series keys each time.
			SeriesDtoHandle.initDtoKeyHolder();
		}
		return;
	}

  	/**
  	 * Runs when a handle is deserialized: the DtoKeyHolder singleton lives per JVM and is not part
  	 * of the serialized handle, so the keys are registered again here.
  	 */
  	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException 
	{
		initDtoKeyHolder();
	}


  /**
   * Fills all 29 column positions (0 to 28) of a new InstanceDto with default values; relation
   * positions 29 to 35 are not set here. Integer columns get 0, Date columns get the current time,
   * and most String columns get text equal to their own field name.
   */
  public static void setDtoDefValues( InstanceDto dto ) throws Exception
  {                       

    
    
    // The primary key gets a new value from Utilities.generateGUID, so a defaulted object already
    // has a key before any insert.
    dto.setDtoValueFast( 0, Utilities.generateGUID(new Object()));
    
    // seriesPk stays null; during _insert or _insertOrUpdate a null foreign key is filled from the
    // SeriesDto parent.
    dto.setDtoValueFast( 1, null );
        
    dto.setDtoValueFast( 2, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 3, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 4, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 5, new java.lang.Integer(0));
    
    // From here to position 27 the String columns receive fixed text; code that checks these
    // fields cannot tell a defaulted value from one that was set.
    dto.setDtoValueFast( 6, "sopInstanceUID");
    
    dto.setDtoValueFast( 7, "sopClassUID");
    
    dto.setDtoValueFast( 8, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 9, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 10, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 11, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 12, "md5List");
    
    dto.setDtoValueFast( 13, "photometricInterpretation");
    
    dto.setDtoValueFast( 14, "imageType");
    
    // Each Date default is created at its own call, so positions 15, 17, 21, 25 and 28 may differ
    // by a few milliseconds.
    dto.setDtoValueFast( 15, new java.util.Date());
    
    dto.setDtoValueFast( 16, new java.lang.Integer(0));
    
    dto.setDtoValueFast( 17, new java.util.Date());
    
    dto.setDtoValueFast( 18, "imageComments");
    
    dto.setDtoValueFast( 19, "presLabel");
    
    dto.setDtoValueFast( 20, "presDescription");
    
    dto.setDtoValueFast( 21, new java.util.Date());
    
    dto.setDtoValueFast( 22, "presCreatorName");
    
    dto.setDtoValueFast( 23, "completionFlag");
    
    dto.setDtoValueFast( 24, "verificationFlag");
    
    dto.setDtoValueFast( 25, new java.util.Date());
    
    dto.setDtoValueFast( 26, "flList");
    
    dto.setDtoValueFast( 27, "tsxList");
    
    dto.setDtoValueFast( 28, new java.util.Date());
    

  }// setDtoDefValues
  
  
  /**
   * Makes a new empty InstanceDto, stores it in the inherited dto field and returns it; no default
   * values are set.
   */
  public DtoBase getNewDto () throws Exception
  {
    dto = new InstanceDto();

    return dto;
  }

   /**
    * Entry point for inserting a tree. It starts with an empty reference map, so the first row
    * looks up foreign keys only through getParentDto.
    */
   public int insert( DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles ) throws Exception
    {
       return _insert( dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
    }

    /**
     * Entry point for insert-or-update with an empty reference map; like insert, it delegates to
     * the underscore version.
     */
    public int insertOrUpdate( DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles ) throws Exception
    {
       return _insertOrUpdate( dbconn, dto, dtoHandles, baseHandles, new HashMap<String,DtoBase>());
    }

	/**
	 * Inserts this row if 19 is still listed, then hands Series, DcmHeader and each element of the
	 * five lists to their handles' _insert. The return value is the sum of every
	 * executeInsertUpdate result in the tree. For example, one instance with two referenced-series
	 * elements, where each call returns 1, gives 3.
	 */
	public int _insert( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles , HashMap<String,DtoBase> map) throws Exception
    {

        InstanceDto dto = (InstanceDto)dtoB;
        int modified = 0;

        // When 19 is missing (already written or never requested), this row is skipped and only
        // its children are processed.
        if (dtoHandles.contains(19))
        {
        	// Generate a GUID for every empty primary key
        	for(int i=0;i<pKIndexes.length;i++){
        		// A null key gets a fresh GUID before the statement is built; a key that is
        		// already set is kept as it is.
        		if(dto.getDtoValue(pKIndexes[i]) == null){
                	dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
        			dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
        		}
        	}

            // Verify all ForeignKeys and Primarykeys from parent Querys directly from the parent DTO, normally have been
            // inserted in before ! -> otherwise it is a failure you have to quit ....
            for(int i=0;i<vecForeign.size();i++){
                 ForeignHolder foreignHolder = vecForeign.elementAt(i);
                 // Only empty foreign keys are resolved; a value set by the caller is never
                 // replaced by the parent's key.
                 if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
                        dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
						// The reference map holds the most recent DTO written under each name in
						// this call tree, so a row written earlier in the same run is found first.
						DtoBase parent = map.get(foreignHolder.getDtoName());
						if( parent == null )
						{
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							// Used when no map entry exists, for example when an InstanceDto is
							// the first object in the tree. getDtoDictIndex selects which parent
							// slot to read.
							parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
						}
						if( parent == null )
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() +  ") not found. " );
						// Reads the parent's value at the holder's parent index; that value
						// becomes this row's foreign key. The two throws above stop the insert
						// when no parent exists or its key is still null.
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if( objForeign == null )
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() +  ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty" );
                        dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                 }
            }

		    // Clears the modified flags that the update paths read through isDtoModified and
		    // getAllModifiedFields. The map.put that follows registers this instance, so children
		    // inserted below can take their foreign key from it.
		    dto.setAllModifiedFields(false);

            // fill in the reference map
			map.put("InstanceDto", dto);
            
        	// The insert uses every value in the DTO, not only modified fields.
        	PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields());
			modified += dbconn.executeInsertUpdate( sql );
            
 			// Removing 19 before the children run means every copy made by cloneMe below lacks 19,
 			// so this row is not inserted again during this pass.
 			dtoHandles.remove(19);
        }

        // The single relations are followed only when the object is non-null and its handle number
        // is listed. The handle is taken from baseHandles at the position where that number sits
        // in dtoHandles.
        if( dto.getSeries() != null && dtoHandles.contains(11))
        {
          int index = dtoHandles.indexOf(11);

          // Each child gets its own copy of dtoHandles, so numbers a child removes do not affect
          // its siblings; the map, by contrast, is shared and collects entries from every branch.
          modified += baseHandles[index]._insert( dbconn, dto.getSeries() , dtoHandles.cloneMe(), baseHandles, map );
        }
            
        if( dto.getDcmHeader() != null && dtoHandles.contains(44))
        {
          int index = dtoHandles.indexOf(44);

          modified += baseHandles[index]._insert( dbconn, dto.getDcmHeader() , dtoHandles.cloneMe(), baseHandles, map );
        }
            
        // List relations are checked only for their handle number, not for null, then each element
        // is inserted in iteration order with the same handle.
        if( dtoHandles.contains(21) )
        {
          InstReferencedSeriesSeqDto obj = null;
          int index = dtoHandles.indexOf(21);

          for( Iterator it= dto.getRefSeriesSeq().iterator(); it.hasNext(); )
          {
            obj = (InstReferencedSeriesSeqDto)it.next();
            modified += baseHandles[index]._insert( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map );
          }
        }
        if( dtoHandles.contains(25) )
        {
          VerifyObserverSeqDto obj = null;
          int index = dtoHandles.indexOf(25);

          for( Iterator it= dto.getVerifyingObserverSeq().iterator(); it.hasNext(); )
          {
            obj = (VerifyObserverSeqDto)it.next();
            modified += baseHandles[index]._insert( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map );
          }
        }
        if( dtoHandles.contains(26) )
        {
          RefRequestSeqDto obj = null;
          int index = dtoHandles.indexOf(26);

          for( Iterator it= dto.getRefRequestSeq().iterator(); it.hasNext(); )
          {
            obj = (RefRequestSeqDto)it.next();
            modified += baseHandles[index]._insert( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map );
          }
        }
        if( dtoHandles.contains(20) )
        {
          ConceptNameCodeSeqDto obj = null;
          int index = dtoHandles.indexOf(20);

          for( Iterator it= dto.getConceptNameCodeSeq().iterator(); it.hasNext(); )
          {
            obj = (ConceptNameCodeSeqDto)it.next();
            modified += baseHandles[index]._insert( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map );
          }
        }
        if( dtoHandles.contains(48) )
        {
          ContentTemplateSeqDto obj = null;
          int index = dtoHandles.indexOf(48);

          for( Iterator it= dto.getContentTemplateSeqDto().iterator(); it.hasNext(); )
          {
            obj = (ContentTemplateSeqDto)it.next();
            modified += baseHandles[index]._insert( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map );
          }
        }
        
        // Sum of all rows reported by this row and its children; 0 when nothing was listed.
        return modified;
    }	
	/**
	 * Same walk as _insert, but it decides per row whether to insert or update. A row is updated
	 * only if every primary key was already set to a plain value; a null key or a
	 * PreferedInsertPkValue turns it into an insert.
	 */
	public int _insertOrUpdate( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles , HashMap<String,DtoBase> map) throws Exception
    {

        InstanceDto dto = (InstanceDto)dtoB;
        int modified = 0;

        if (dtoHandles.contains(19))
        {
		  	// Starts as update and flips to insert as soon as one key has to be generated or taken
		  	// from a preferred value.
		  	boolean isUpdate = true;

		  	// Generate a GUID (or take the preferred value) for every empty primary key; this turns the update into an insert
	    	for(int i=0;i<pKIndexes.length;i++){
	    		Object pkObj = dto.getDtoValue(pKIndexes[i]);
	    		// Example: Pk null gives a new GUID and an insert. Pk holding a
	    		// PreferedInsertPkValue gives the value from getPkFor and an insert. Pk holding a
	    		// String leaves isUpdate true.
	    		if(pkObj == null || pkObj instanceof PreferedInsertPkValue){
	    			if( pkObj == null ){
	    				dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
	        			dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
	    			} else {
	    				dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
	    				// Replaces the marker object with the actual key value before the insert
	    				// statement is built, so the marker itself never reaches SQL.
	    				dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
	    			}

	    			isUpdate = false;
	    		}
	    	}

	    	// Verify all ForeignKeys and Primarykeys from parent Querys directly from the parent DTO, normally have been
	        // inserted in before ! -> otherwise it is a failure you have to quit ....
	        for(int i=0;i<vecForeign.size();i++){
	             ForeignHolder foreignHolder = vecForeign.elementAt(i);
	             if(dto.getDtoValue(foreignHolder.getMyIndex()) == null){
	                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
						dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
						DtoBase parent = map.get(foreignHolder.getDtoName());
						if( parent == null )
						{
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
							parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );
						}
						if( parent == null )
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() +  ") not found. " );
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						if( objForeign == null )
							throw new Exception( "ParentDTO (" + foreignHolder.getDtoName() +  ") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty" );
						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
	             }
	        }

            // fill in the reference map
			map.put("InstanceDto", dto);
              
         	// The map entry above is made on both branches, so children find this row whether it
         	// was inserted or updated.
         	if( isUpdate )
         	{ 
				// The update runs only when areKeysNotNull holds and the DTO reports changes. Its
				// statement is built from the modified-field list, so unchanged columns are not
				// written.
				if(areKeysNotNull( dto.getValues(), "InstanceDto" ) && dto.isDtoModified() )
				{
					PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					
					modified += dbconn.executeInsertUpdate( sql );
					dtoHandles.remove(19);
				}
				else
				{
					// Even when nothing is written, 19 is removed, so copies passed to children do
					// not list this row.
					dbconn.stl().trace("No InstanceDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(19);
				}
         	}
         	else
         	{
         		// Insert path, the same as in _insert: clear the modified flags, write all values,
         		// drop 19.
         		dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql( dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql );
            
				dtoHandles.remove(19);
         	}
        }

        
        // Children follow the same insert-or-update rule on their own keys and share the reference
        // map with this call.
        if( dto.getSeries() != null && dtoHandles.contains(11))
        {
          int index = dtoHandles.indexOf(11);

          modified += baseHandles[index]._insertOrUpdate( dbconn, dto.getSeries() , dtoHandles.cloneMe(), baseHandles, map);
        }
            
        if( dto.getDcmHeader() != null && dtoHandles.contains(44))
        {
          int index = dtoHandles.indexOf(44);

          modified += baseHandles[index]._insertOrUpdate( dbconn, dto.getDcmHeader() , dtoHandles.cloneMe(), baseHandles, map);
        }
            
        if( dtoHandles.contains(21) )
        {
          InstReferencedSeriesSeqDto obj = null;
          int index = dtoHandles.indexOf(21);

          for( Iterator it= dto.getRefSeriesSeq().iterator(); it.hasNext(); )
          {
            obj = (InstReferencedSeriesSeqDto)it.next();
            modified += baseHandles[index]._insertOrUpdate( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map);
          }
        }
        if( dtoHandles.contains(25) )
        {
          VerifyObserverSeqDto obj = null;
          int index = dtoHandles.indexOf(25);

          for( Iterator it= dto.getVerifyingObserverSeq().iterator(); it.hasNext(); )
          {
            obj = (VerifyObserverSeqDto)it.next();
            modified += baseHandles[index]._insertOrUpdate( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map);
          }
        }
        if( dtoHandles.contains(26) )
        {
          RefRequestSeqDto obj = null;
          int index = dtoHandles.indexOf(26);

          for( Iterator it= dto.getRefRequestSeq().iterator(); it.hasNext(); )
          {
            obj = (RefRequestSeqDto)it.next();
            modified += baseHandles[index]._insertOrUpdate( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map);
          }
        }
        if( dtoHandles.contains(20) )
        {
          ConceptNameCodeSeqDto obj = null;
          int index = dtoHandles.indexOf(20);

          for( Iterator it= dto.getConceptNameCodeSeq().iterator(); it.hasNext(); )
          {
            obj = (ConceptNameCodeSeqDto)it.next();
            modified += baseHandles[index]._insertOrUpdate( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map);
          }
        }
        if( dtoHandles.contains(48) )
        {
          ContentTemplateSeqDto obj = null;
          int index = dtoHandles.indexOf(48);

          for( Iterator it= dto.getContentTemplateSeqDto().iterator(); it.hasNext(); )
          {
            obj = (ContentTemplateSeqDto)it.next();
            modified += baseHandles[index]._insertOrUpdate( dbconn, obj , dtoHandles.cloneMe(), baseHandles, map);
          }
        }
        
        return modified;
    }	
	/**
	 * Updates this row by its primary key and walks the same relations as the insert methods. No
	 * keys are generated and no reference map is used, so every row must already carry its keys.
	 */
	public int updateWithPk( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles , DTOBaseHandle[] baseHandles ) throws Exception
    {

        InstanceDto dto = (InstanceDto)dtoB;
        int modified = 0;

        if ( dtoHandles.contains(19) )
        {
            dbconn.stl().debug("Start SQL-updateWithPk at:InstanceDto"); 

            // A null primary key or an unmodified DTO skips the statement; 19 is dropped either
            // way, and children are still visited.
            if( arePrimaryKeysNotNull( dto.getValues(), "InstanceDto") && dto.isDtoModified() )
            {
				PreparedStatement sql = createUpdateSql( dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());

				modified += dbconn.executeInsertUpdate( sql );
				dtoHandles.remove(19);
            }
            else
            {
				dbconn.stl().debug("No InstanceDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(19);
            }
        }
        // Children are updated after this row, each with its own copy of dtoHandles.
        if( dto.getSeries() != null && dtoHandles.contains(11))
        {
          int index = dtoHandles.indexOf(11);

          modified += baseHandles[index].updateWithPk( dbconn, dto.getSeries() , dtoHandles.cloneMe(), baseHandles);
        }
            
        if( dto.getDcmHeader() != null && dtoHandles.contains(44))
        {
          int index = dtoHandles.indexOf(44);

          modified += baseHandles[index].updateWithPk( dbconn, dto.getDcmHeader() , dtoHandles.cloneMe(), baseHandles);
        }
            
        if( dtoHandles.contains(21) )
        {
          InstReferencedSeriesSeqDto obj = null;
          int index = dtoHandles.indexOf(21);

          for( Iterator it= dto.getRefSeriesSeq().iterator(); it.hasNext(); )
          {
            obj = (InstReferencedSeriesSeqDto)it.next();
            modified += baseHandles[index].updateWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(25) )
        {
          VerifyObserverSeqDto obj = null;
          int index = dtoHandles.indexOf(25);

          for( Iterator it= dto.getVerifyingObserverSeq().iterator(); it.hasNext(); )
          {
            obj = (VerifyObserverSeqDto)it.next();
            modified += baseHandles[index].updateWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(26) )
        {
          RefRequestSeqDto obj = null;
          int index = dtoHandles.indexOf(26);

          for( Iterator it= dto.getRefRequestSeq().iterator(); it.hasNext(); )
          {
            obj = (RefRequestSeqDto)it.next();
            modified += baseHandles[index].updateWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(20) )
        {
          ConceptNameCodeSeqDto obj = null;
          int index = dtoHandles.indexOf(20);

          for( Iterator it= dto.getConceptNameCodeSeq().iterator(); it.hasNext(); )
          {
            obj = (ConceptNameCodeSeqDto)it.next();
            modified += baseHandles[index].updateWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(48) )
        {
          ContentTemplateSeqDto obj = null;
          int index = dtoHandles.indexOf(48);

          for( Iterator it= dto.getContentTemplateSeqDto().iterator(); it.hasNext(); )
          {
            obj = (ContentTemplateSeqDto)it.next();
            modified += baseHandles[index].updateWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        
        return modified;
    }	
	/**
	 * Deletes this row by primary key, then walks Series, DcmHeader and the five lists with
	 * deleteWithPk. The parent row is deleted before its children are visited.
	 */
	public int deleteWithPk( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles , DTOBaseHandle[] baseHandles ) throws Exception
    {
        InstanceDto dto = (InstanceDto)dtoB;
        int modified = 0;

        if ( dtoHandles.contains(19) )
        {
            dbconn.stl().debug("Start SQL-deleteWithPk at:InstanceDto");

            // Without a full primary key no delete statement is built; the row is only dropped
            // from the handle list, and its children are still processed.
            if( !arePrimaryKeysNotNull( dto.getValues(), "InstanceDto") )
            {
				dbconn.stl().debug("No InstanceDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(19);
            }
            else
            {
				// The delete statement is built from the current values and the field definitions;
				// nothing in this method resets those values afterward.
				PreparedStatement sql = createDeleteSql( dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate( sql );
				dtoHandles.remove(19);
            }
        }

        // The Series object reached from an instance is also passed to deleteWithPk when its
        // number 11 is listed, so listing 11 removes the series row too.
        if( dto.getSeries() != null && dtoHandles.contains(11))
        {
          int index = dtoHandles.indexOf(11);

          modified += baseHandles[index].deleteWithPk( dbconn, dto.getSeries() , dtoHandles.cloneMe(), baseHandles);
        }
            
        if( dto.getDcmHeader() != null && dtoHandles.contains(44))
        {
          int index = dtoHandles.indexOf(44);

          modified += baseHandles[index].deleteWithPk( dbconn, dto.getDcmHeader() , dtoHandles.cloneMe(), baseHandles);
        }
            
        if( dtoHandles.contains(21) )
        {
          InstReferencedSeriesSeqDto obj = null;
          int index = dtoHandles.indexOf(21);

          for( Iterator it= dto.getRefSeriesSeq().iterator(); it.hasNext(); )
          {
            obj = (InstReferencedSeriesSeqDto)it.next();
            modified += baseHandles[index].deleteWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(25) )
        {
          VerifyObserverSeqDto obj = null;
          int index = dtoHandles.indexOf(25);

          for( Iterator it= dto.getVerifyingObserverSeq().iterator(); it.hasNext(); )
          {
            obj = (VerifyObserverSeqDto)it.next();
            modified += baseHandles[index].deleteWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(26) )
        {
          RefRequestSeqDto obj = null;
          int index = dtoHandles.indexOf(26);

          for( Iterator it= dto.getRefRequestSeq().iterator(); it.hasNext(); )
          {
            obj = (RefRequestSeqDto)it.next();
            modified += baseHandles[index].deleteWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(20) )
        {
          ConceptNameCodeSeqDto obj = null;
          int index = dtoHandles.indexOf(20);

          for( Iterator it= dto.getConceptNameCodeSeq().iterator(); it.hasNext(); )
          {
            obj = (ConceptNameCodeSeqDto)it.next();
            modified += baseHandles[index].deleteWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        if( dtoHandles.contains(48) )
        {
          ContentTemplateSeqDto obj = null;
          int index = dtoHandles.indexOf(48);

          for( Iterator it= dto.getContentTemplateSeqDto().iterator(); it.hasNext(); )
          {
            obj = (ContentTemplateSeqDto)it.next();
            modified += baseHandles[index].deleteWithPk( dbconn, obj , dtoHandles.cloneMe(), baseHandles);
          }
        }
        

        return modified;
    }	
	/**
	 * Fills this DTO with defaults, then creates one default child for each relation whose DTO
	 * name is not yet in vec. The name is added before recursing, so a type that refers back to
	 * one already visited is not filled again and the recursion ends.
	 */
	public void fillAllDefault( InstanceDto dto, Vector<String> vec ) throws Exception
	{

		setDtoDefValues( dto );
		vec.add("InstanceDto");

		// vec is shared across the whole recursion. If SeriesDto was already filled higher up in
		// the tree, this instance is left without a Series object.
		if( ! vec.contains("SeriesDto") )
		{
		  SeriesDtoHandle SeriesHandle  = new SeriesDtoHandle();
		  SeriesDto SeriesDto1 = new SeriesDto();
		  vec.addElement("SeriesDto");

		  SeriesHandle.fillAllDefault( SeriesDto1, vec );
		  // The child is attached only after its own subtree has been filled by the recursive
		  // call.
		  dto.setSeries(SeriesDto1);
		}

		if( ! vec.contains("DcmHeaderDto") )
		{
		  DcmHeaderDtoHandle DcmHeaderHandle  = new DcmHeaderDtoHandle();
		  DcmHeaderDto DcmHeaderDto1 = new DcmHeaderDto();
		  vec.addElement("DcmHeaderDto");

		  DcmHeaderHandle.fillAllDefault( DcmHeaderDto1, vec );
		  dto.setDcmHeader(DcmHeaderDto1);
		}

		if( ! vec.contains("InstReferencedSeriesSeqDto") )
		{
		  InstReferencedSeriesSeqDtoHandle refSeriesSeqHandle  = new InstReferencedSeriesSeqDtoHandle();
		  InstReferencedSeriesSeqDto refSeriesSeqDto = new InstReferencedSeriesSeqDto();
		  vec.addElement("InstReferencedSeriesSeqDto");

		  refSeriesSeqHandle.fillAllDefault( refSeriesSeqDto, vec );
		  // The list relations get exactly one default element each, added through the add method
		  // rather than by replacing the list.
		  dto.addRefSeriesSeq(refSeriesSeqDto);
		}

		if( ! vec.contains("VerifyObserverSeqDto") )
		{
		  VerifyObserverSeqDtoHandle VerifyingObserverSeqHandle  = new VerifyObserverSeqDtoHandle();
		  VerifyObserverSeqDto VerifyingObserverSeqDto = new VerifyObserverSeqDto();
		  vec.addElement("VerifyObserverSeqDto");

		  VerifyingObserverSeqHandle.fillAllDefault( VerifyingObserverSeqDto, vec );
		  dto.addVerifyingObserverSeq(VerifyingObserverSeqDto);
		}

		if( ! vec.contains("RefRequestSeqDto") )
		{
		  RefRequestSeqDtoHandle RefRequestSeqHandle  = new RefRequestSeqDtoHandle();
		  RefRequestSeqDto RefRequestSeqDto1 = new RefRequestSeqDto();
		  vec.addElement("RefRequestSeqDto");

		  RefRequestSeqHandle.fillAllDefault( RefRequestSeqDto1, vec );
		  dto.addRefRequestSeq(RefRequestSeqDto1);
		}

		if( ! vec.contains("ConceptNameCodeSeqDto") )
		{
		  ConceptNameCodeSeqDtoHandle ConceptNameCodeSeqHandle  = new ConceptNameCodeSeqDtoHandle();
		  ConceptNameCodeSeqDto ConceptNameCodeSeqDto1 = new ConceptNameCodeSeqDto();
		  vec.addElement("ConceptNameCodeSeqDto");

		  ConceptNameCodeSeqHandle.fillAllDefault( ConceptNameCodeSeqDto1, vec );
		  dto.addConceptNameCodeSeq(ConceptNameCodeSeqDto1);
		}

		// Last relation: after this block, vec holds every DTO name reached from this call,
		// including those added by the recursive calls.
		if( ! vec.contains("ContentTemplateSeqDto") )
		{
		  ContentTemplateSeqDtoHandle ContentTemplateSeqDtoHandle1  = new ContentTemplateSeqDtoHandle();
		  ContentTemplateSeqDto ContentTemplateSeqDtoDto = new ContentTemplateSeqDto();
		  vec.addElement("ContentTemplateSeqDto");

		  ContentTemplateSeqDtoHandle1.fillAllDefault( ContentTemplateSeqDtoDto, vec );
		  dto.addContentTemplateSeqDto(ContentTemplateSeqDtoDto);
		}

	}
}
