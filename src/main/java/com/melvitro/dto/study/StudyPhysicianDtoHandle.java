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
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handle for StudyPhysicianDto on table ST_PHY: 21 field definitions, field 0 as the only primary
 * key and field 1 (studyPk) as a foreign key to StudyDto.Pk. The insert, update and delete methods
 * act only while dtoHandles holds 8. They remove 8 on every path that does not throw, so a DTO is
 * written at most once per dtoHandles set.
 */
@SuppressWarnings({"unused","unchecked"})
public class StudyPhysicianDtoHandle
	extends DTOBaseHandle 
{
	private static final long serialVersionUID = 1L;

	// Factory for a fresh handle of this type. Each call runs the constructor again, including the
	// key registration in initDtoKeyHolder.
	public DTOBaseHandle getNewHandle() {
		return new StudyPhysicianDtoHandle();
	}
	

    // Every new handle repeats the base setup, the foreign key check and the static key
    // registration.
    public  StudyPhysicianDtoHandle() 
    {
        // Each DTOFieldDef index equals its position in this array and the slot that
        // setDtoDefValues fills, 0 to 20. Inserting or reordering a field shifts every later index
        // and every index written in setDtoDefValues. The 8 passed here is the same number the
        // write methods test for and remove in dtoHandles. The Pk and studyPk definitions are
        // repeated in initDtoKeyHolder and must be changed in both places.
        super(     

        	   "StudyPhysicianDto"                  // TypeName
        	   ,"com.melvitro.dto.study"          		   // PackageName
        	   ,"ST_PHY"                         			// tableName

        	   ,"****** Desc 111 ******"            // desc

    	       ,8

        		// build the dtoFieldDefinitions
        	   ,new Object[]{ 

        		//------------------------------------------------------------
                    new DTOFieldDef(
                        "Pk"
                        ,"ST_PHY_PK"                      // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"char"                      // sqlTypeName
                        ,32                        // length
                        ,0                         // index
                        ,""                        // formatVal
                        ,""                        // template
                        ,true                      // isIdentity  = primary key
                        ,""                        // foreignKey
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                     // isDupCheckField
                        ,1                         // isVisible
                        ,"ST_PHY"           	   // table
                        ,-1                        // stateField
                        ,1                         // maxLines
                        ,0                         // generateType
                        ,null                      // Object arrayBufferTemplate 
                    ),

        		//------------------------------------------------------------
                    // Foreign Key of StudyDto
                    new DTOFieldDef(
                        "studyPk"        // fieldName or TC-name or tableName
                        ,"ST_PHY_PI2"        // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"char"                      // sqlTypeName
                        ,32                        // length
                        ,1                         // index
                        ,""                        // formatVal
                        ,""                       // arrayBuffer.DICOM template**
        	   
                        ,false                     // isIdentity = not primary key
                        ,"StudyDto.Pk"         		// <== we use the Variablename of the corresponding DTO
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,true                      // isDupCheckField
                        ,1                         // isVisible
        	   
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,4     // generateType
                        ,null  //arrayBufferTemplate
                    ),

    		//------------------------------------------------------------
                     new DTOFieldDef(
                        "relationType"           // fieldName or TC-name or tableName
                        ,"ST_PHY_PI3"           // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,2                        // index
                        ,""                        // formatVal
                        ,""                        // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey  
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,true                      // isDupCheckField
                        ,1                         // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0  // generateType
                        ,null //arrayBufferTemplate
        	   ),
        		//------------------------------------------------------------
                     new DTOFieldDef(
                        "index"           // fieldName or TC-name or tableName
                        ,"ST_PHY_PI4"           	 // fieldName or TC-name or tableName
                        ,"java.lang.Integer"              // typeName
                        ,"Integer"                   // sqlTypeName
                        ,0                       // length
                        ,3                        // index
                        ,""                        // formatVal
                        ,""                        // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey  
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,2 // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),


                // report date
                new DTOFieldDef(
                    "studyReadDateTime"           // fieldName or TC-name or tableName
                    ,"ST_PHY_PI5"          // fieldName or TC-name or tableName
                    ,"java.util.Date"              // typeName
                    ,"Date"                   // sqlTypeName
                    ,0                       // length
                    ,4           // index
                    ,""                        // formatVal
                    ,"32,34-32,35," // arrayBuffer.DICOM template**
                    ,false                     // isIdentity = not primary key
                    ,""                        // foreignKey  
                    ,"desc"                    // desc
                    ,""                        // checkValue
                    ,false                      // isDupCheckField
                    ,6  // isVisible
                    ,"ST_PHY"             	 //tableName
                    ,-1
                    ,1 					//maxLines  = one line/value
                    ,0     				  // generateType
                    ,null //arrayBufferTemplate
                ),
                


                // dicom
        		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstCodeValue"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I1"        // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,5           // index
                        ,""                        // formatVal
                        ,"8,100," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,true                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),


           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstCodingSchemeDesignator"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I2"        // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,6           // index
                        ,""                        // formatVal
                        ,"8,102," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),
           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstCodingSchemeVersion"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I3"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,32                       // length
                        ,7          // index
                        ,""                        // formatVal
                        ,"8,103," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),

           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstCodeMeaning"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I4"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,8          // index
                        ,""                        // formatVal
                        ,"8,104," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),


          		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstAddress"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I5"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,9          // index
                        ,""                        // formatVal
                        ,"8,81," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),

           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "InstName"           // fieldName or TC-name or tableName
                        ,"ST_PHY_I9"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,10          // index
                        ,""                        // formatVal
                        ,"8,80," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),

           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "PersCodeValue"           // fieldName or TC-name or tableName
                        ,"ST_PHY_P1"        // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,11           // index
                        ,""                        // formatVal
                        ,"8,100," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,true                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),


           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "PersCodingSchemeDesignator"           // fieldName or TC-name or tableName
                        ,"ST_PHY_P2"        // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,12           // index
                        ,""                        // formatVal
                        ,"8,102," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),
           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "PersCodingSchemeVersion"           // fieldName or TC-name or tableName
                        ,"ST_PHY_P3"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,32                       // length
                        ,13          // index
                        ,""                        // formatVal
                        ,"8,103," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),

           		//------------------------------------------------------------
                     new DTOFieldDef(
                        "PersCodeMeaning"           // fieldName or TC-name or tableName
                        ,"ST_PHY_P4"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,14          // index
                        ,""                        // formatVal
                        ,"8,104," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),


          		//------------------------------------------------------------
                     new DTOFieldDef(
                        "PerspersonAddress"           // fieldName or TC-name or tableName
                        ,"ST_PHY_P5"         // fieldName or TC-name or tableName
                        ,"java.lang.String"              // typeName
                        ,"varchar"                   // sqlTypeName
                        ,128                       // length
                        ,15          // index
                        ,""                        // formatVal
                        ,"40,1102," // arrayBuffer.DICOM template**
                        ,false                     // isIdentity = not primary key
                        ,""                        // foreignKey 
                        ,"desc"                    // desc
                        ,""                        // checkValue
                        ,false                      // isDupCheckField
                        ,1      // isVisible
                        ,"ST_PHY"             	 //tableName
                        ,-1
                        ,1 					//maxLines  = one line/value
                        ,0     				  // generateType
                        ,null //arrayBufferTemplate
        	   ),

  		//------------------------------------------------------------
            new DTOFieldDef(
               "PersMobilePhone"           // fieldName or TC-name or tableName
                ,"ST_PHY_P6"         // fieldName or TC-name or tableName
                ,"java.lang.String"              // typeName
                ,"varchar"                   // sqlTypeName
                ,32                       // length
                ,16          // index
                ,""                        // formatVal
                ,"40,1103.0" // arrayBuffer.DICOM template**
                ,false                     // isIdentity = not primary key
                ,""                        // foreignKey 
                ,"desc"                    // desc
                ,""                        // checkValue
                ,false                      // isDupCheckField
                ,1      // isVisible
                ,"ST_PHY"             	 //tableName
                ,-1
                ,1 					//maxLines  = one line/value
                ,0     				  // generateType
                ,null //arrayBufferTemplate
	   ),

  		//------------------------------------------------------------
            new DTOFieldDef(
               "PersHomePhone"           // fieldName or TC-name or tableName
                ,"ST_PHY_P7"         // fieldName or TC-name or tableName
                ,"java.lang.String"              // typeName
                ,"varchar"                   // sqlTypeName
                ,32                       // length
                ,17          // index
                ,""                        // formatVal
                ,"40,1103.1" // arrayBuffer.DICOM template**
                ,false                     // isIdentity = not primary key
                ,""                        // foreignKey 
                ,"desc"                    // desc
                ,""                        // checkValue
                ,false                      // isDupCheckField
                ,1      // isVisible
                ,"ST_PHY"             	 //tableName
                ,-1
                ,1 					//maxLines  = one line/value
                ,0     				  // generateType
                ,null //arrayBufferTemplate
	   ),

  		//------------------------------------------------------------
            new DTOFieldDef(
               "PersCompanyPhone"           // fieldName or TC-name or tableName
                ,"ST_PHY_P8"         // fieldName or TC-name or tableName
                ,"java.lang.String"              // typeName
                ,"varchar"                   // sqlTypeName
                ,32                       // length
                ,18          // index
                ,""                        // formatVal
                ,"40,1103.2" // arrayBuffer.DICOM template**
                ,false                     // isIdentity = not primary key
                ,""                        // foreignKey 
                ,"desc"                    // desc
                ,""                        // checkValue
                ,false                      // isDupCheckField
                ,1      // isVisible
                ,"ST_PHY"             	 //tableName
                ,-1
                ,1 					//maxLines  = one line/value
                ,0     				  // generateType
                ,null //arrayBufferTemplate
	   ),

  		//------------------------------------------------------------
            new DTOFieldDef(
               "PersOtherPhone"           // fieldName or TC-name or tableName
                ,"ST_PHY_P9"         // fieldName or TC-name or tableName
                ,"java.lang.String"              // typeName
                ,"varchar"                   // sqlTypeName
                ,32                       // length
                ,19          // index
                ,""                        // formatVal
                ,"40,1103.3" // arrayBuffer.DICOM template**
                ,false                     // isIdentity = not primary key
                ,""                        // foreignKey 
                ,"desc"                    // desc
                ,""                        // checkValue
                ,false                      // isDupCheckField
                ,1      // isVisible
                ,"ST_PHY"             	 //tableName
                ,-1
                ,1 					//maxLines  = one line/value
                ,0     				  // generateType
                ,null //arrayBufferTemplate
	   ),



           		//------------------------------------------------------------
                new DTOFieldDef(
                   "PersName"           // fieldName or TC-name or tableName
                   ,"ST_PHY_P12"         // fieldName or TC-name or tableName
                   ,"java.lang.String"    // typeName
                   ,"varchar"                   // sqlTypeName
                   ,128                       // length
                   ,20    // index
                   ,""                        // formatVal
                   ,"" 	// arrayBuffer.DICOM template**
                   ,false                     // isIdentity = not primary key
                   ,""                        // foreignKey 
                   ,"desc"                    // desc
                   ,""                        // checkValue
                   ,true                      // isDupCheckField
                   ,1      // isVisible
                   ,"ST_PHY"             	 //tableName
                   ,-1
                   ,1 					//maxLines  = one line/value
                   ,0     				  // generateType
                   ,null //arrayBufferTemplate
                ),
        }
                    	   
            // %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
            // define the Primary Keys 
            // %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
            ,new int[]{
                        0,
                        }

        	   );
        		   
        // define the ForeignKeys
        // %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
            if (! mapEquals.containsKey("1"+"StudyDto"+0)) {
                    // The mapEquals key stops a repeated construction from adding a second
                    // StudyDto holder to vecForeign. The key string and the holder must be changed
                    // together.
                    vecForeign.addElement(new ForeignHolder("StudyDto",0,1,4));  // ForeignKey from StudyDto
                    mapEquals.put("1"+"StudyDto"+0,"");
            }
            

        // init the DtoKeyHolder
        initDtoKeyHolder();
    	
    }
    
    // Registers this DTO's primary key and its studyPk foreign key in the shared DtoKeyHolder,
    // then makes sure the StudyDto parent is registered as well. It runs on every construction and
    // every deserialization of a handle, so it runs many times.
    static public void initDtoKeyHolder() {
    	// init the DtoKeyHolder
    	DtoKeyHolder.getInstance().addPrimary("StudyPhysicianDto",
                new DTOFieldDef(
                    "Pk"
                    ,"ST_PHY_PK"                      // fieldName or TC-name or tableName
                    ,"java.lang.String"              // typeName
                    ,"char"                      // sqlTypeName
                    ,32                        // length
                    ,0                         // index
                    ,""                        // formatVal
                    ,""                        // template
                    ,true                      // isIdentity  = primary key
                    ,""                        // foreignKey
                    ,"desc"                    // desc
                    ,""                        // checkValue
                    ,false                     // isDupCheckField
                    ,1                         // isVisible
                    ,"ST_PHY"           	   // table
                    ,-1                        // stateField
                    ,1                         // maxLines
                    ,0                         // generateType
                    ,null                      // Object arrayBufferTemplate 
               )
               );
    	    
    	    
    	   // StudyDto
    	   
    	    // ForeignKey  
    	    DtoKeyHolder.getInstance().addForeign("StudyPhysicianDto",
              new DTOFieldDef(
                 "studyPk"        // fieldName or TC-name or tableName
                 ,"ST_PHY_PI2"        // fieldName or TC-name or tableName
                 ,"java.lang.String"              // typeName
                 ,"char"                      // sqlTypeName
                 ,32                        // length
                 ,1                         // index
                 ,""                        // formatVal
                 ,""                       // arrayBuffer.DICOM template**
	   
                 ,false                     // isIdentity = not primary key
                 ,"StudyDto.Pk"                         // foreignKey
                 ,"desc"                    // desc
                 ,""                        // checkValue
                 ,true                      // isDupCheckField
                 ,1                         // isVisible
	   
                 ,"ST_PHY"             	 //tableName
                 ,-1
                 ,1 					//maxLines  = one line/value
                 ,4                         // generateType
                 , null                      // arrayBufferTemplate
                 ));
    	// add the parent
            if (DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null) {
                // The parent is registered only when no parent mapping for StudyDto.Pk exists yet,
                // which keeps repeated calls from re-running it. The string must match the
                // foreignKey value "StudyDto.Pk" above.
                StudyDtoHandle.initDtoKeyHolder(); // init the parent if necessary
            }
    }

	
    // Java serialization calls this when a handle is read back. It repeats the key registration,
    // so a handle that arrives only through deserialization still finds its keys in DtoKeyHolder.
    private void readObject( ObjectInputStream in )
    throws IOException, ClassNotFoundException {
        // init the DtoKeyHolder
        initDtoKeyHolder();

    }

	 // Fills every slot: a fresh GUID as primary key, null for studyPk, zero for index, the
	 // current time, and placeholder strings that repeat the field names. Exceptions from the DTO
	 // setter pass through.
	 public static void setDtoDefValues(StudyPhysicianDto dto) 
	 throws Exception {
			// default Values
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));        
		// A null here makes _insert and _insertOrUpdate copy the key from the parent StudyDto.
		// They throw if no parent or no parent key can be found.
		dto.setDtoValueFast(1, null);                                    
		dto.setDtoValueFast(2, "relationType");           
		dto.setDtoValueFast(3, new Integer(0));  
		// This holds the time the defaults were filled, not the time of the insert.
		dto.setDtoValueFast(4, new Date());  
	 	
		// Placeholder text. The longest one for a 32-character column, instCodingSchemeVersion,
		// has 23 characters, so every default fits the lengths defined above.
		dto.setDtoValueFast(5, "instCodeValue");                                  
		dto.setDtoValueFast(6, "instCodingSchemeDesignator");                                  
		dto.setDtoValueFast(7, "instCodingSchemeVersion");                                  
		dto.setDtoValueFast(8, "instCodeMeaning");                                  
		dto.setDtoValueFast(9, "instAddress");                                  
		dto.setDtoValueFast(10, "instName");                                  

		dto.setDtoValueFast(11, "persCodeValue");                                  
		dto.setDtoValueFast(12, "persCodingSchemeDesignator");                                  
		dto.setDtoValueFast(13, "persCodingSchemeVersion");                                  
		dto.setDtoValueFast(14, "persCodeMeaning");                                  
		dto.setDtoValueFast(15, "perspersonAddress");                                  
		dto.setDtoValueFast(16, "persMobilePhone");                                  
		dto.setDtoValueFast(17, "persHomePhone");                                  
		dto.setDtoValueFast(18, "persCompanyPhone");                                  
		dto.setDtoValueFast(19, "persOtherPhone");                                  
		dto.setDtoValueFast(20, "persName");                                  
		
	 }


	/** factory method to get a new DTO */
	public DtoBase getNewDto() throws Exception {
	     	// Also stores the new DTO in the handle's dto field, replacing the one held before.
	     	dto = new StudyPhysicianDto();
	        return dto;
	    }
	  

	/**
	 * insert ...
	 *  - the parameter "dto" must be a StudyPhysicianDto
	 */
	 public int insert(DBConnect dbconn,  DtoBase dto, FastVecInt dtoHandles,  DTOBaseHandle handles[])
	   	throws Exception {
			
     		// Starts with an empty reference map, so in this call a foreign key can only come from
     		// the DTO's own getParentDto.
     		return _insert(dbconn,dto,dtoHandles,handles,new HashMap<>());
	 }
	 
	 public int insertOrUpdate(DBConnect dbconn,  DtoBase dto, FastVecInt dtoHandles,  DTOBaseHandle handles[])
		throws Exception {
			
     		// Starts with an empty reference map, so a missing foreign key can only come from
     		// getParentDto.
     		return _insertOrUpdate(dbconn,dto,dtoHandles,handles,new HashMap<>());

	 }

	 // Inserts the row when dtoHandles holds 8. A null primary key gets a GUID and a null foreign
	 // key is copied from the parent. The DTO is put in map under its class name and 8 is removed.
	 // Returns the count from executeInsertUpdate, or 0 when 8 was absent. Throws when a parent or
	 // its key is missing, leaving 8 in dtoHandles and nothing written.
	 @Override
	public int _insert(DBConnect dbconn,  DtoBase dtoB, FastVecInt dtoHandles,  DTOBaseHandle handles[], HashMap<String,DtoBase> map)
	   	throws Exception {
     					
  	    StudyPhysicianDto dto= (StudyPhysicianDto) dtoB;
			  
  	    int modified    = 0;
		
		// insert Object of this DTO
		if( dtoHandles.contains(8) )
		{
				
			// check Primary Key for new=Insert, but not for update
	            for (int i = 0; i < pKIndexes.length; i++) { 
	                // check for empty Primary Key 
	                if ( dto.getDtoValue( pKIndexes[i] ) == null) {
	                    // The logged number is the loop position, not the field index. With the
	                    // single key both are 0.
	                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
	                    // Only null is replaced. Any other value, an empty string included, is
	                    // kept and written as the key.
	                    dto.setDtoValueFast( pKIndexes[i], Utilities.generateGUID(new Object()) );
	                }
	            }

          // check Foreign Key == store values from the parent in the DTO
		    for (int i = 0; i < vecForeign.size(); i++) {
		       	ForeignHolder foreignHolder = vecForeign.elementAt(i);
		    	
	             // check for empty Foreign Key 
	            if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null) {
	                dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
			    	
			    	// try to get it from mapRef
			    	dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() );
			    	// The map is searched first, because a parent handled earlier with the same
			    	// map put itself there under its class name, the way this class puts itself in
			    	// under "StudyPhysicianDto".
			    	DtoBase parent = map.get( foreignHolder.getDtoName() ); 
			    	if (parent == null) {
				    	// Trace only. Falling back to the parent attached to the DTO is the normal
				    	// path whenever the map was started empty.
				    	dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
	 			    	// try to get ForeignKey from ParentDTO
			    		parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
   		   			}
			    	
			    	// Throwing here leaves 8 in dtoHandles and writes nothing for this DTO.
			    	if (parent == null) {
			    		throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
			    	} else {
			    		// maybe ForeignValue is still null 
			    		Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
			    		// A parent that exists but has no key yet cannot supply one, so the insert
			    		// stops instead of writing a null foreign key.
			    		if (objForeign == null) {
			    			throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
			    		}
			    		// Only an empty foreign key is filled. A value already set is never
			    		// compared with the parent's key.
			    		dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
			    	}
	             }

		    }
		
		  // The modified flags are cleared before writing. The insert takes all values whatever
		  // their flags, and afterwards the DTO reads as unmodified, so a following update writes
		  // nothing unless a setter runs again.
		  dto.setAllModifiedFields(false);
		  // Registered under the class name so child handles sharing this map can copy this DTO's
		  // key. A second StudyPhysicianDto in the same map replaces the first.
		  map.put("StudyPhysicianDto", dto);
		  PreparedStatement sql = createInsertSql(dbconn, dto.getValues(),getFields() );
		  modified+= dbconn.executeInsertUpdate(sql);
		  
		// remove this Dto/Class
		dtoHandles.remove(8); 
		}
				
		return modified;		
	}
	
	// Chooses insert or update from the primary key: a null key or a PreferedInsertPkValue means
	// insert, anything else means update. An update runs only when areKeysNotNull holds and the
	// DTO is modified. Otherwise nothing is written but 8 is still removed, so the DTO is not
	// tried again with this dtoHandles set.
	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle handles[],HashMap<String,DtoBase> map) throws Exception {

        StudyPhysicianDto dto= (StudyPhysicianDto) dtoB;
  	  
        int modified    = 0;

        // insert or update Object of this DTO
        if( dtoHandles.contains(8) )
        {
      	  
      	  boolean isUpdate = true; // first we try it as an update, via checking the primary keys
      	  
            // test on primary_key                     
            for (int i = 0; i < pKIndexes.length; i++) { 
                Object pkObj = dto.getDtoValue( pKIndexes[i] );
                
                // check for empty Primary Key 
                if ( pkObj == null || pkObj instanceof PreferedInsertPkValue ) {
                  	// A null key gets a new GUID. A PreferedInsertPkValue is replaced by the key
                  	// from getPkFor. Either way the row is treated as new.
                  	if (pkObj == null) {
                            dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                            dto.setDtoValueFast( pKIndexes[i], Utilities.generateGUID(new Object()) );
                      	} else {
                            dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
                            // use the preferred primary key for the insert
                            dto.setDtoValueFast( pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor() );
                      	}
                      	// A single replaced key field is enough to turn the whole row into an
                      	// insert.
                      	isUpdate = false;
                }
            }


         // check Foreign Key == store values from the parent in the DTO
           for (int i = 0; i < vecForeign.size(); i++) {
            	ForeignHolder foreignHolder = vecForeign.elementAt(i);
            	
                 // check for empty Foreign Key 
               if ( dto.getDtoValue( foreignHolder.getMyIndex() ) == null) {
                   // Foreign keys are filled for updates as well as inserts, and only when empty.
                   // An existing studyPk is left as it is.
                   dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
              	
              	// try to get it from mapRef
              	dbconn.stl().debug("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() );
              	DtoBase parent = map.get( foreignHolder.getDtoName() ); 
              	if (parent == null) {
  	              	dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex() +" try to get it from ParentDTO ...");
  	 			    // try to get ForeignKey from ParentDTO
                                            parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
	                        }
                                
                        if (parent == null) {
                  throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
                        } else {
                    		// maybe ForeignValue is still null 
                    		Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
			    		if (objForeign == null) {
			    			throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
			    		}
			    		dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);                       
                        }
              }

           }
           // Registered before the insert or update decision, so children sharing the map can take
           // this DTO's key even when no update is written.
           map.put("StudyPhysicianDto", dto);
            // %%%%%%%%%%%%%%%%%% Update or Insert
            if (isUpdate)  { 
                // An unmodified DTO produces no SQL. Which keys areKeysNotNull checks is decided
                // by the base handle from the class name given.
                if (areKeysNotNull(dto.getValues(),"StudyPhysicianDto") && dto.isDtoModified())
                {
                    // Only fields flagged as modified go into the update. This method does not
                    // clear the flags afterwards, unlike the insert branch.
                    PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(), getFields(), dto.getAllModifiedFields() );
                    modified += dbconn.executeInsertUpdate(sql);
                    
                    // remove this Dto/Class
                    dtoHandles.remove(8); 
                }
                else 
                {
                    // One message covers both a failed key check and an unmodified DTO. 8 is
                    // removed in both cases.
                    dbconn.stl().trace("No StudyPhysicianDto.update "+
                        "  Dto Primary or Foreign null or DTO has not been modified. "+
                        " and remove Dto from vecDtoHandles !!!! ");
                    // remove this Dto/Class
                    dtoHandles.remove(8); 
                }
            }
            else {
            	// INSERT 
                // we have already done the nullChecks in this case
                dto.setAllModifiedFields(false);
                // Every field is written, including any placeholder defaults left by
                // setDtoDefValues.
                PreparedStatement sql = createInsertSql(dbconn,dto.getValues(), getFields() );
                modified+= dbconn.executeInsertUpdate(sql);
                
				// remove this Dto/Class
				dtoHandles.remove(8); 
          }

      }
        	
      return modified;		
	}
	 
	 // Updates by primary key only. No key is generated and no foreign key is filled from a
	 // parent. It needs non-null primary keys and a modified DTO; otherwise it logs, removes 8 and
	 // returns 0.
	 @Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle handles[])
		throws Exception {
		  	
		  StudyPhysicianDto dto= (StudyPhysicianDto) dtoB;
  		  
		  int modified    = 0;
  				
		  // update Object of this DTO
		  if( dtoHandles.contains(8) )
		  {
	          dbconn.stl().debug("Start SQL-updateWithPk at:StudyPhysicianDto");
	          if (arePrimaryKeysNotNull(dto.getValues(),"StudyPhysicianDto") && dto.isDtoModified())
	          {
	              PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(), getFields(), dto.getAllModifiedFields() );
	              modified += dbconn.executeInsertUpdate(sql);
	              
                    // remove this Dto/Class
                    dtoHandles.remove(8); 
	          }
	          else 
	          {
	              dbconn.stl().debug("No StudyPhysicianDto.updateWithPk "+
	                      "  Dto Primary or Foreign null or DTO has not been modified. "+
	                      " and remove Dto from vecDtoHandles !!!! ");
                    // remove this Dto/Class
                    dtoHandles.remove(8); 
	          }
		  }
				
		  return modified;		
	}

	

	 // Deletes by primary key whenever the key is set, whether or not the DTO is modified. With a
	 // null primary key it writes nothing, removes 8 and returns 0.
	 @Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle handles[])
		throws Exception {
	  	
		  StudyPhysicianDto dto= (StudyPhysicianDto) dtoB;
  		  
		  int modified    = 0;
  				
		  // delete Object of this DTO
		  if( dtoHandles.contains(8) )
		  {
	          dbconn.stl().debug("Start SQL-deleteWithPk at:StudyPhysicianDto");
	          if (! arePrimaryKeysNotNull(dto.getValues(),"StudyPhysicianDto") )
	          {
	              dbconn.stl().debug("No StudyPhysicianDto.deleteWithPk "+
	                      "Dto Primary null "+
	                      " and remove Dto from vecDtoHandles !!!! ");
                    // remove this Dto/Class
                    dtoHandles.remove(8); 
	          }

	          else 
	          {
	        	  // build "delete from XXXX where PrimaryKeys"
                  PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(), getFields() );
                  modified += dbconn.executeInsertUpdate(sql);
                  
                // remove this Dto/Class
                dtoHandles.remove(8); 
	          }
		  }
				
		  return modified;		
	}

	
	
	 
	 /* *******************************************************************  
	  * call default Handler
	  */
	public void fillAllDefault(StudyPhysicianDto dto, Vector<String>dtoNames) throws Exception {
		// Defaults are set first and the class name is added after, so a setter that throws leaves
		// the list unchanged.
		setDtoDefValues(dto);
		// Appended without a duplicate check, so calling this twice adds the name twice.
		dtoNames.add("StudyPhysicianDto");
	}
   
}
