/*
 * Describes the RP_PHY table for RpPhysicianDto and runs its insert, insert-or-update, update and
 * delete statements. The constructor passes the table name, the 19 column definitions and the key
 * index list to DTOBaseHandle. It then records the foreign link to RpDto and registers key
 * definitions with the shared DtoKeyHolder singleton. Each write method acts only while the number
 * 37, the same value given to the constructor, is in the caller's dtoHandles set, and it removes
 * that number afterwards. Before an insert, keys are filled: an empty primary key gets a generated
 * GUID, and an empty foreign key is copied from the parent RpDto found in the shared map or on the
 * DTO itself.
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

public  class  RpPhysicianDtoHandle extends DTOBaseHandle {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Lets base-class code obtain a fresh handle of this same concrete type.
	 */
	public DTOBaseHandle getNewHandle(){
		return new RpPhysicianDtoHandle();
	}


	public RpPhysicianDtoHandle(){
		
		// Arguments in order: DTO class name, its package, the RP_PHY table, a description, the
		// handle number 37 that every write method checks in dtoHandles, one DTOFieldDef per
		// column, and the index array {0}, which names the Pk column. The column definitions hold
		// positions 0 through 18, and these match the slot numbers used by setDtoValueFast in
		// setDtoDefValues.
		super( 
			  
			  
			  "RpPhysicianDto"
		, 
			  
			  
			  "com.melvitro.dto.rp"
		, 
			  
			  
			  "RP_PHY"
		, 
			  
		
			 "****** Desc 111 ******" /* - no table desc */
			
		,   
			  37
		
		,
		
		new Object[] {
			
			
															
		 
		new DTOFieldDef(
			  
			
			"Pk"
			,
			
			  
			
			"RP_PHY_PK"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"char"
			,
			
			   
			32
			,
			
			  
			0 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			true
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"RpPk"
			,
			
			  
			
			"RP_PHY_RPPK"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"char"
			,
			
			   
			32
			,
			
			  
			1 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			
			"RpDto.Pk"
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			true
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			4
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"relationType"
			,
			
			  
			
			"RP_PHY_PI3"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			2 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstCodeValue"
			,
			
			  
			
			"RP_PHY_I1"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			3 
			,
			
			  
			
			""
			,
			
			  
			
			"8,100,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			true
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstCodingSchemeDesignator"
			,
			
			  
			
			"RP_PHY_I2"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			4 
			,
			
			  
			
			""
			,
			
			  
			
			"8,102,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstCodingSchemeVersion"
			,
			
			  
			
			"RP_PHY_I3"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			5 
			,
			
			  
			
			""
			,
			
			  
			
			"8,103,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstCodeMeaning"
			,
			
			  
			
			"RP_PHY_I4"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			6 
			,
			
			  
			
			""
			,
			
			  
			
			"8,104,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstAddress"
			,
			
			  
			
			"RP_PHY_I5"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			7 
			,
			
			  
			
			""
			,
			
			  
			
			"8,81,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"InstName"
			,
			
			  
			
			"RP_PHY_I9"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			8 
			,
			
			  
			
			""
			,
			
			  
			
			"8,80,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersCodeValue"
			,
			
			  
			
			"RP_PHY_P1"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			9 
			,
			
			  
			
			""
			,
			
			  
			
			"8,100,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			true
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersCodingSchemeDesignator"
			,
			
			  
			
			"RP_PHY_P2"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			10 
			,
			
			  
			
			""
			,
			
			  
			
			"8,102,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersCodingSchemeVersion"
			,
			
			  
			
			"RP_PHY_P3"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			11 
			,
			
			  
			
			""
			,
			
			  
			
			"8,103,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersCodeMeaning"
			,
			
			  
			
			"RP_PHY_P4"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			12 
			,
			
			  
			
			""
			,
			
			  
			
			"8,104,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PerspersonAddress"
			,
			
			  
			
			"RP_PHY_P5"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			13 
			,
			
			  
			
			""
			,
			
			  
			
			"40,1102,"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersMobilePhone"
			,
			
			  
			
			"RP_PHY_P6"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			14 
			,
			
			  
			
			""
			,
			
			  
			
			"40,1103.0"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersHomePhone"
			,
			
			  
			
			"RP_PHY_P7"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			15 
			,
			
			  
			
			""
			,
			
			  
			
			"40,1103.1"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersCompanyPhone"
			,
			
			  
			
			"RP_PHY_P8"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			16 
			,
			
			  
			
			""
			,
			
			  
			
			"40,1103.2"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersOtherPhone"
			,
			
			  
			
			"RP_PHY_P9"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			32
			,
			
			  
			17 
			,
			
			  
			
			""
			,
			
			  
			
			"40,1103.3"
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			),
		

															
		 
		new DTOFieldDef(
			  
			
			"PersName"
			,
			
			  
			
			"RP_PHY_P12"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"varchar"
			,
			
			   
			128
			,
			
			  
			18 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			)
		

		}
		,
		
		  new int[] {
		
			 0
		
		}
		
		);
		
		// mapEquals keeps this foreign link from being appended to vecForeign more than once; only
		// the key's presence is checked here.
		if(!mapEquals.containsKey("1RpDto0") ){
	    	 
	    	 
			  // Ties the RpPk column to the parent RpDto. _insert and _insertOrUpdate read this
			  // holder's DTO name, own index, parent index and dictionary index to copy the
			  // parent's key into an empty RpPk.
			  vecForeign.addElement(new ForeignHolder( "RpDto" , 0 , 1 , 34));
	    	 
		 	mapEquals.put("1RpDto0" , "");  
	    }
	    

		// Registers the key definitions every time a handle is built; readObject repeats this
		// because Java deserialization does not run this constructor.
		initDtoKeyHolder();
			
	}
		
	

	/**
	 * Registers Pk as the primary key and RpPk as a foreign key under the name RpPhysicianDto in
	 * the process-wide DtoKeyHolder. These definitions repeat positions 0 and 1 of the
	 * constructor's field list, so a change to either column must be made in both places.
	 */
	public static void initDtoKeyHolder(){
		DtoKeyHolder.getInstance().addPrimary(
				"RpPhysicianDto",
		
				new DTOFieldDef(
			  
			
			"Pk"
			,
			
			  
			
			"RP_PHY_PK"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"char"
			,
			
			   
			32
			,
			
			  
			0 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			true 
			,
			
			  
			
			""
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			0
			,
			
			  
			null
			
			))
		;
		DtoKeyHolder.getInstance().addForeign(
				"RpPhysicianDto" ,
			
				new DTOFieldDef(
			  
			
			"RpPk"
			,
			
			  
			
			"RP_PHY_RPPK"
			,
			
			  
			
			"java.lang.String"
			,
			
			  
			
			"char"
			,
			
			   
			32
			,
			
			  
			1 
			,
			
			  
			
			""
			,
			
			  
			
			""
			,
			
			  
			false
			,
			
			  
			
			"RpDto.Pk"
			,
			
			  
			
			"desc"
			,
			
			  
			
			""
			,
			
			  
			true 
			,
			
			  
			1
			,
			
			  
			
			"RP_PHY"
			,
			
			  
			-1
			,
			
			  
			1
			,
			
			  
			4
			,
			
			  
			null
			
			))
		; 
		// If no parent mapping for RpDto.Pk is known yet, the parent handle registers its own keys
		// first, so the key that RpPk refers to is registered as well.
		if(DtoKeyHolder.getInstance().getMapParentForeign("RpDto.Pk") == null  ){
			RpDtoHandle.initDtoKeyHolder();
		}
	}
			
	 
	
		
			/**
			 * Runs when Java deserializes this handle, in place of the constructor, so the
			 * DtoKeyHolder entries also exist in a JVM that has only received the handle as a
			 * stream.
			 */
			private void readObject(ObjectInputStream in)
						throws IOException, ClassNotFoundException{
				this.	initDtoKeyHolder();
			}																									

			
				/**
				 * Fills a DTO with placeholder values. Slot 0 gets a new GUID. Slot 1, the RpPk
				 * foreign key, is set to null so an insert can take it from a parent. Slots 2 to
				 * 18 each get their own field name, with a lowercase first letter, as text.
				 */
				public static void setDtoDefValues(  RpPhysicianDto rpPhysicianDto) throws Exception{
					rpPhysicianDto.setDtoValueFast( 0 , Utilities.generateGUID(new Object()));
					rpPhysicianDto.setDtoValueFast( 1 , null  );
					rpPhysicianDto.setDtoValueFast( 2 , "relationType"   );
					rpPhysicianDto.setDtoValueFast( 3 , "instCodeValue"   );
					rpPhysicianDto.setDtoValueFast( 4 , "instCodingSchemeDesignator"   );
					rpPhysicianDto.setDtoValueFast( 5 , "instCodingSchemeVersion"   );
					rpPhysicianDto.setDtoValueFast( 6 , "instCodeMeaning"   );
					rpPhysicianDto.setDtoValueFast( 7 , "instAddress"   );
					rpPhysicianDto.setDtoValueFast( 8 , "instName"   );
					rpPhysicianDto.setDtoValueFast( 9 , "persCodeValue"   );
					rpPhysicianDto.setDtoValueFast( 10 , "persCodingSchemeDesignator"   );
					rpPhysicianDto.setDtoValueFast( 11 , "persCodingSchemeVersion"   );
					rpPhysicianDto.setDtoValueFast( 12 , "persCodeMeaning"   );
					rpPhysicianDto.setDtoValueFast( 13 , "perspersonAddress"   );
					rpPhysicianDto.setDtoValueFast( 14 , "persMobilePhone"   );
					rpPhysicianDto.setDtoValueFast( 15 , "persHomePhone"   );
					rpPhysicianDto.setDtoValueFast( 16 , "persCompanyPhone"   );
					rpPhysicianDto.setDtoValueFast( 17 , "persOtherPhone"   );
					rpPhysicianDto.setDtoValueFast( 18 , "persName"   );
 						}
	
		
/**
 * Creates an empty RpPhysicianDto, stores it in the inherited dto field and returns it.
 */
public DtoBase getNewDto() throws Exception{
	dto = new RpPhysicianDto();
	return dto;
}
	
	
	
	/**
	 * Starts with a fresh, empty map of already written DTOs, so an empty RpPk can only be
	 * resolved through the DTO's own parent reference.
	 */
	public int insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles )
		 throws Exception{
		 
		return _insert(dbconn,dto,dtoHandles,baseHandles
							,new HashMap<String, DtoBase>()
						);
	}
	
	/**
	 * Uses a fresh, empty map for the same reason as insert.
	 */
	public int insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles )
		 throws Exception{
		 
		return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles
							,new HashMap<String, DtoBase>()
						);
	}
	
	
	
	/**
	 * Writes the DTO as a new row when handle 37 is pending. It returns the row count from
	 * executeInsertUpdate, or 0 when the handle is absent. The map holds DTOs already written in
	 * this pass, keyed by DTO name. This DTO is added under RpPhysicianDto before its statement
	 * runs, so child DTOs written later with the same map can take its Pk.
	 */
	@Override
	public int _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles
    												,HashMap<String, DtoBase> map
					  )throws Exception{
					  
		RpPhysicianDto dto = ( RpPhysicianDto)dtoB;
		int modified = 0;
		
		
			if( dtoHandles.contains( 37 ) ) {
					// Every null primary key slot gets a new GUID. A non-null key is left as it
					// is, so a key supplied by the caller is inserted unchanged.
					for (int i = 0; i < pKIndexes.length; i++) {
					if (dto.getDtoValue(pKIndexes[i]) == null) {
						dbconn.stl().debug( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					}
				}
				
				// For each registered foreign link whose own slot is null, the value comes from
				// the parent slot named by getParentIndex. The parent is looked up first by name
				// in map and then through the DTO's own parent reference. Example: with RpPk null
				// and map holding an RpDto whose key slot is "a1", RpPk becomes "a1". A missing
				// parent, or a parent whose key is null, throws, and no row is written.
				for (int i = 0; i < vecForeign.size(); i++) {

					ForeignHolder foreignHolder = vecForeign.elementAt(i);
					if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
											+foreignHolder.getMyIndex()+")");
											
						dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName()
												+ " with index >"  + foreignHolder.getParentIndex() );
						DtoBase parent = map.get(foreignHolder.getDtoName());
						if( parent == null ){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName()
										+ " with index >"  + foreignHolder.getParentIndex()
										+ " try to get it from ParentDTO ...");
							parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );	
						}
						if( parent == null ){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						}
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						
						if( objForeign == null  ){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
						}
						
						dto.setDtoValueFast(foreignHolder.getMyIndex() , objForeign);
						
					}
				}
				// Clears the modified flags before inserting. The insert is built from all values
				// and fields and is not given the flags, so afterwards the DTO reports no pending
				// changes.
				dto.setAllModifiedFields(false);
				map.put("RpPhysicianDto", dto);
				
				PreparedStatement  sql = createInsertSql(dbconn, dto.getValues(), getFields() );
				modified += dbconn.executeInsertUpdate(sql);	
				// Removing 37 marks this DTO as written, so a repeated call with the same
				// dtoHandles does nothing and returns 0.
				dtoHandles.remove( 37 );
				
			}
			
	return modified;
}		


					  
	/**
	 * Chooses between insert and update by looking at the primary keys. If every key slot already
	 * holds an ordinary value, the row is treated as existing and updated. If any key is null or a
	 * PreferedInsertPkValue, that key is filled and the row is inserted. Returns the row count, or
	 * 0 when handle 37 is absent or nothing was written.
	 */
	@Override
	public int _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles
    												,HashMap<String, DtoBase> map
					  )throws Exception{
					  
		RpPhysicianDto dto = ( RpPhysicianDto)dtoB;
		int modified = 0;
		
		
			if( dtoHandles.contains( 37  ) ) {
				boolean isUpdate = true;
				for (int i = 0; i < pKIndexes.length; i++) {
					Object pkObj = dto.getDtoValue(pKIndexes[i]);
					// A null key gets a GUID, while a PreferedInsertPkValue is replaced by the key
					// from its getPkFor. Either case forces an insert by setting isUpdate to
					// false.
					if ( (pkObj == null ) || (pkObj instanceof PreferedInsertPkValue) ) {
						if( pkObj == null ){
							dbconn.stl().debug( "One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")" );
							dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
						}else{
							dbconn.stl().debug( "PreferedInsertPkValue found for (DTO.index >" + i + ")" );
							dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
						}
						isUpdate = false;
					}
				}
				
				// Fills empty foreign keys the same way as _insert and throws the same exceptions.
				for (int i = 0; i < vecForeign.size(); i++) {

					ForeignHolder foreignHolder = vecForeign.elementAt(i);
					if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
						dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
											+foreignHolder.getMyIndex()+")");
											
						dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName()
												+ " with index >"  + foreignHolder.getParentIndex() );
						DtoBase parent = map.get(foreignHolder.getDtoName());
						if( parent == null ){
							dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName()
										+ " with index >"  + foreignHolder.getParentIndex()
										+ " try to get it from ParentDTO ...");
							parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );	
						}
						if( parent == null ){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
						}
						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
						
						if( objForeign == null  ){
							throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");
						}
						
						dto.setDtoValueFast(foreignHolder.getMyIndex() , objForeign);
						
					}
				}

				// Registered before the branch, so later DTOs in the pass can find this one
				// whether it was inserted or updated.
				map.put("RpPhysicianDto", dto);
				
				if( isUpdate )
				{
					// The update needs areKeysNotNull to pass and at least one modified field, and
					// its statement is built with the modified-field flags. If either test fails,
					// nothing is written, but handle 37 is still removed so the DTO is not retried
					// in this pass.
					if( areKeysNotNull(dto.getValues() , "RpPhysicianDto") && dto.isDtoModified()  ){
						PreparedStatement  sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields() ); 
						modified += dbconn.executeInsertUpdate(sql);	
						dtoHandles.remove( 37 );
		
					}
					else{
						dbconn.stl().trace("No RpPhysicianDto.update" + "   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
						dtoHandles.remove( 37 );
					}
				}
				else{
					// Clears the flags before writing every value, as in _insert.
					dto.setAllModifiedFields(false);
					PreparedStatement  sql = createInsertSql(dbconn, dto.getValues(), getFields() ); 
					modified += dbconn.executeInsertUpdate(sql);	
					dtoHandles.remove( 37 );
				}
				
				
			}
			
	return modified;
}		


	
/**
 * Updates an existing row without generating keys or filling foreign keys. It needs non-null
 * primary keys and at least one modified field; otherwise it writes nothing and returns 0. Handle
 * 37 is removed in both cases.
 */
@Override
public int  updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles)
												throws Exception{
			 
	RpPhysicianDto dto = ( RpPhysicianDto)dtoB;
	int modified = 0;
	if( dtoHandles.contains( 37 ) ) {
		dbconn.stl().debug("Start SQL-updateWithPk at:" + "RpPhysicianDto");
					
			if( arePrimaryKeysNotNull(dto.getValues() , "RpPhysicianDto") && dto.isDtoModified()  ){
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields() );
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove( 37 );
			}
			else{
				dbconn.stl().debug("No RpPhysicianDto.updateWithPk" + "   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove( 37 );
			}
		}
		return modified;
	} 
		
				
/**
 * Deletes the row identified by the primary key values. When arePrimaryKeysNotNull fails, nothing
 * is deleted and 0 is returned. Handle 37 is removed either way, so this acts once per pass.
 */
@Override
public int  deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle[] baseHandles)
												throws Exception{
			 
	RpPhysicianDto dto = ( RpPhysicianDto)dtoB;
	int modified = 0;
	if( dtoHandles.contains( 37 ) ) {
		dbconn.stl().debug("Start SQL-deleteWithPk at:" + "RpPhysicianDto");
					
			if( arePrimaryKeysNotNull(dto.getValues() , "RpPhysicianDto")  ){
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields() );
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove( 37 );
			}
			else{
				dbconn.stl().debug("No RpPhysicianDto.deleteWithPk " + "Dto Primary null " + " and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove( 37 );
			}
		}
		return modified;
	} 
		
			
	/**
	 * Fills the placeholder defaults and records this DTO's name in dtoNames, appending one
	 * entry per call.
	 */
	public void fillAllDefault(RpPhysicianDto rpPhysicianDto  , Vector<String> dtoNames) throws Exception{
		
			 
		setDtoDefValues(rpPhysicianDto);
		dtoNames.add("RpPhysicianDto");
			
	}

	

}
