/*
 * Maps one database table, ISR_PHY, to IsrPhysicianDto. The constructor passes the inherited base
 * a list of field definitions with the primary key at index 0. It also registers one foreign link
 * to IsrDto and records both keys with the shared DtoKeyHolder. Each write method (insert,
 * insert-or-update, update, delete) acts only while this handle's dictionary index 33 is still in
 * the caller's dtoHandles set, and removes it afterwards so the same DTO is not written twice in
 * one pass. Before inserting, missing primary keys are generated and missing foreign keys are
 * copied from a parent DTO, found first in a shared refMap and then through the DTO itself.
 */
package com.melvitro.dto.isr;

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

@SuppressWarnings("unchecked")
public class IsrPhysicianDtoHandle extends DTOBaseHandle{ 

    private static final long serialVersionUID = 1L;


	/**
	 * Returns a fresh handle of this exact type, so callers that hold only a DTOBaseHandle can
	 * create another handle for this table.
	 */
	@Override
	public DTOBaseHandle getNewHandle() {
		return new IsrPhysicianDtoHandle();
	}

    /**
     * Hands the base class the DTO name, package, table, description, dictionary index 33, one
     * field definition per column in DTO value order (0 to 18), and the array of primary-key
     * positions, here only {0}.
     */
    public IsrPhysicianDtoHandle() {
		super("IsrPhysicianDto", // DtoName
		      "com.melvitro.dto.isr", // PackageName
		      "ISR_PHY", // DB TableName
		      "****** Desc 111 ******", // DTO Description
            33, // DTO DictionaryIndex
            new Object []
                 {
            	  // Note: Holds syntax for ONE field as DTOFieldDef
	            	new DTOFieldDef("Pk",         		    "ISR_PHY_PK",          	       "java.lang.String", "char", 32, 0, "", "", true,  "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("IsrPk",              "ISR_PHY_PI2",               "java.lang.String", "char", 32, 1, "", "", false, "IsrDto.Pk", "desc", "", true, 1,"ISR_PHY", -1, 1,4,null),
		            new DTOFieldDef("relationType",       "ISR_PHY_PI3",               "java.lang.String", "varchar", 128, 2, "", "", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("InstCodeValue",        "ISR_PHY_I1",              "java.lang.String", "varchar", 128, 3, "", "8,100,", false, "", "desc", "", true, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("InstCodingSchemeDesignator", "ISR_PHY_I2",                    "java.lang.String", "varchar", 128, 4, "", "8,102,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("InstCodingSchemeVersion",       "ISR_PHY_I3",              "java.lang.String", "varchar", 32, 5, "", "8,103,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("InstCodeMeaning",       "ISR_PHY_I4",              "java.lang.String", "varchar", 128, 6, "", "8,104,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("InstAddress",          "ISR_PHY_I5",                "java.lang.String", "varchar", 128, 7, "", "8,81,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
	            	new DTOFieldDef("InstName",         "ISR_PHY_I9",                "java.lang.String", "varchar", 128,  8, "", "8,80,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		               
		            new DTOFieldDef("PersCodeValue",        "ISR_PHY_P1",              "java.lang.String", "varchar", 128, 9, "", "8,100,", false, "", "desc", "", true, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersCodingSchemeDesignator", "ISR_PHY_P2",                    "java.lang.String", "varchar", 128, 10, "", "8,102,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersCodingSchemeVersion",       "ISR_PHY_P3",              "java.lang.String", "varchar", 32, 11, "", "8,103,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersCodeMeaning",       "ISR_PHY_P4",              "java.lang.String", "varchar", 128, 12, "", "8,104,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PerspersonAddress",          "ISR_PHY_P5",                "java.lang.String", "varchar", 128, 13, "", "40,1102,", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersMobilePhone",          "ISR_PHY_P6",                "java.lang.String", "varchar", 32, 14, "", "40,1103.0", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersHomePhone",          "ISR_PHY_P7",                "java.lang.String", "varchar", 32, 15, "", "40,1103.1", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersCompanyPhone",          "ISR_PHY_P8",                "java.lang.String", "varchar", 32, 16, "", "40,1103.2", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersOtherPhone",          "ISR_PHY_P9",                "java.lang.String", "varchar", 32, 17, "", "40,1103.3", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null),
		            new DTOFieldDef("PersName",         "ISR_PHY_P12",                "java.lang.String", "varchar", 128,  18, "", "", false, "", "desc", "", false, 1,"ISR_PHY", -1, 1,0,null)
		            
                 },
     // Holds the index of the primary key
            new int[]
                 {
                 0
                 }
              );

        // The mapEquals key stops the same ForeignHolder from being appended again when the
        // inherited collections already hold it, so the foreign loops below visit the IsrDto link
        // once.
        if (!mapEquals.containsKey("1IsrDto0"))	{
            vecForeign.addElement(new ForeignHolder("IsrDto",0,1,32));
            mapEquals.put("1IsrDto0","");
            }
        
        // Registering keys in the constructor means that creating any handle also fills
        // DtoKeyHolder, and through the check in initDtoKeyHolder, the parent IsrDto's keys as
        // well.
        initDtoKeyHolder();
        
    }
    
    /**
     * Records this DTO's primary key and its foreign key (the IsrPk field, which refers to
     * IsrDto.Pk) in the shared DtoKeyHolder. The definitions repeat entries 0 and 1 of the
     * constructor's field list, so a change to either column must be made in both places.
     */
    public static void initDtoKeyHolder() {
    	DtoKeyHolder.getInstance().addPrimary ("IsrPhysicianDto", new DTOFieldDef ("Pk","ISR_PHY_PK","java.lang.String","char",32,0,"","",true,"","desc","",false,1,"ISR_PHY",-1,1,0,null));
    	DtoKeyHolder.getInstance().addForeign ("IsrPhysicianDto", new DTOFieldDef ("IsrPk","ISR_PHY_PI2","java.lang.String","char",32,1,"","",false,"IsrDto.Pk","desc","",true,1,"ISR_PHY",-1,1,4,null));
   
    	// Initialises the parent IsrDto's keys only when DtoKeyHolder has no parent-foreign entry
    	// for IsrDto.Pk yet, so repeated construction does not re-register the parent.
    	if (DtoKeyHolder.getInstance().getMapParentForeign("IsrDto.Pk") == null)
    		IsrDtoHandle.initDtoKeyHolder();
    }
    
    /**
     * Runs on deserialization and re-registers the keys, so a handle read from a stream leaves
     * DtoKeyHolder filled just as a newly constructed one does.
     */
    private void readObject (java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    	initDtoKeyHolder();
    }

    
    
	/**
	 * Fills every one of the 19 value slots by index with defaults. The slot numbers must match
	 * the field order given to the constructor.
	 */
	public static void setDtoDefValues(IsrPhysicianDto dto) throws Exception {
		// Each call produces a new GUID for the primary key, so two DTOs filled here never share a
		// key.
		dto.setDtoValueFast(0,Utilities.generateGUID(new Object()));
		// The foreign key to IsrDto stays null on purpose, so _insert or _insertOrUpdate will
		// later take it from the parent DTO.
		dto.setDtoValueFast(1,null); // ParentPk
		// Slots 2 to 18 get placeholder text equal to the field name with a lower-case first
		// letter, for example slot 14 gets "persMobilePhone".
		dto.setDtoValueFast(2,"relationType"); 
		dto.setDtoValueFast(3,"instCodeValue");
		dto.setDtoValueFast(4,"instCodingSchemeDesignator"); 
		dto.setDtoValueFast(5,"instCodingSchemeVersion"); 
		dto.setDtoValueFast(6,"instCodeMeaning"); 
		dto.setDtoValueFast(7,"instAddress"); 
		dto.setDtoValueFast(8,"instName"); 
        dto.setDtoValueFast(9,"persCodeValue");
    	dto.setDtoValueFast(10,"persCodingSchemeDesignator"); 
    	dto.setDtoValueFast(11,"persCodingSchemeVersion"); 
    	dto.setDtoValueFast(12,"persCodeMeaning"); 
    	dto.setDtoValueFast(13,"perspersonAddress");
    	dto.setDtoValueFast(14,"persMobilePhone"); 
    	dto.setDtoValueFast(15,"persHomePhone");
    	dto.setDtoValueFast(16,"persCompanyPhone"); 
    	dto.setDtoValueFast(17,"persOtherPhone"); 
    	dto.setDtoValueFast(18,"persName"); 
    } 

    /**
     * Creates a new empty DTO, stores it in the inherited dto field, and returns that same
     * instance.
     */
    public DtoBase getNewDto() throws Exception {
    	dto = new IsrPhysicianDto();
    	return dto;
    }


    /**
     * Starts a top-level insert with an empty refMap. With no parent there yet, a missing foreign
     * key can only come from dto.getParentDto.
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
                      DTOBaseHandle[] baseHandles) throws Exception {
        return _insert(dbconn,dto,dtoHandles,baseHandles, new HashMap<String,DtoBase>());
    }
    
    /**
     * Same entry pattern as insert: a new empty refMap for each top-level call.
     */
    public int insertOrUpdate(DBConnect dbconn, DtoBase dto,
                              FastVecInt dtoHandles,
                              DTOBaseHandle[] baseHandles) throws Exception {
        return _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles, new HashMap<String,DtoBase>());
    }

    /**
     * Inserts one row when index 33 is still pending in dtoHandles. Otherwise it returns 0 and
     * writes nothing.
     */
    @Override
    public int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
                       DTOBaseHandle[] baseHandles, HashMap<String,DtoBase> refMap) throws Exception {

        IsrPhysicianDto dto = (IsrPhysicianDto)dtoB; 

        // Sums the counts returned by executeInsertUpdate. At most one statement runs here, so
        // this is that single result or 0.
        int modified = 0;
        if (dtoHandles.contains(33)) {
            // Look at primaryKeys
            for (int i=0;i<pKIndexes.length ;i++) {
                // Any null primary-key slot gets a GUID. With pKIndexes = {0}, a null Pk becomes a
                // new GUID before the row is built. The logged index is the loop position, not the
                // field index.
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    // replace the null pk-value with the generated one !
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                    dto.setDtoValueFast(pKIndexes[i],   Utilities.generateGUID(new Object()));
                    }
                }
            
            // look for foreigns. If one is null, take pk form parent if it is there
            for (int i=0;i<vecForeign.size() ;i++) {
                // For each registered foreign link, a null foreign-key slot is filled from the
                // parent's key. A slot that already has a value is left unchanged.
                ForeignHolder foreignHolder = vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    // A parent already stored in refMap under its DTO name (for example, an IsrDto
                    // inserted earlier in the same call tree) is preferred over looking it up
                    // through the DTO.
                    DtoBase parent = refMap.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+ foreignHolder.getDtoName() +" with index >" +    foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        // Falls back to the parent DTO attached to this DTO, found by the parent's
                        // dictionary index.
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                        }
                    // With no parent from either source, the insert fails before any SQL runs.
                    if (parent == null)    {
                        throw new Exception ("ParentDTO ("+ foreignHolder.getDtoName() +") not found. ");
                        }
                    // Reads the parent's value at the holder's parent index. A null there also
                    // aborts, because the row would otherwise be written with an empty foreign
                    // key.
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception ("ParentDTO ("+ foreignHolder.getDtoName() +") found but PrimaryKey (index:"+
                                             foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                        }
                    // Writes the parent's key into this DTO, so the value is sent in the INSERT.
                    dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
                    } 
                } // for over foreigns 
            // Clears the modified flags before the insert, so the DTO is seen as unmodified
            // afterwards, until it is changed again.
            dto.setAllModifiedFields(false); 
            // Publishes this DTO under its name, so children processed later with the same refMap
            // can copy its primary key.
            refMap.put("IsrPhysicianDto",dto);
            // The statement is built from all current values and all field definitions, so every
            // column is written, including the generated keys.
            PreparedStatement sql     = createInsertSql(dbconn, dto.getValues(), getFields());
            modified                 += dbconn.executeInsertUpdate(sql);
            // Removing 33 marks this DTO as done, so a repeated call in the same pass returns 0.
            dtoHandles.remove(33);
        } // End IF contains
        return modified;
        } // End INSERT
        
        
        
    /* If all primary keys are filled, the DTO is updated (when modified).
     *  Otherwise missing keys are generated or taken from PreferedInsertPkValue and the DTO is inserted.
     */
    @Override
    public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
                               DTOBaseHandle[] baseHandles,  HashMap<String,DtoBase> refMap) throws Exception {

        // Chooses between UPDATE and INSERT. A non-null primary key that is a
        // PreferedInsertPkValue counts as missing, so it forces an insert too.
        IsrPhysicianDto dto = (IsrPhysicianDto)dtoB; 

        int modified = 0;
        if (dtoHandles.contains(33)) {
            // Stays true only if every primary-key slot already holds a plain value. For example,
            // Pk = "abc" keeps it true, while Pk = null or a PreferedInsertPkValue sets it to
            // false.
            boolean isUpdate  = true;
            
            for (int i=0;i<pKIndexes.length ;i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                	if (pkObj == null) {
                		dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
                		dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
                	}
                	else { 
                		dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >"+i+")");
                		// Replaces the wrapper with the key value it carries, so the INSERT gets
                		// that value instead of a generated GUID.
                		dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor()); 
                	}
                	isUpdate = false;
                }
            }


			// look for foreigns. If one is null, take pk form parent if it is there
			for (int i=0;i<vecForeign.size() ;i++) {
				// Foreign keys are resolved in the same way as in _insert, before either branch
				// runs, so an update can also fill an empty foreign key.
				ForeignHolder foreignHolder = vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = refMap.get(foreignHolder.getDtoName());
					if (parent == null) { 
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >"+ foreignHolder.getDtoName() +" with index >" +    foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex()); }
					if (parent == null)	{
						throw new Exception ("ParentDTO ("+ foreignHolder.getDtoName() +") not found. "); }
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null) {
						throw new Exception ("ParentDTO ("+ foreignHolder.getDtoName() +") found but PrimaryKey (index:"+ 
								foreignHolder.getParentIndex() + " for this ForeignKey is empty"); }
					dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
		            } 
		        } // for over foreigns 
            // The DTO goes into refMap before the write, in both the insert and the update case.
            refMap.put("IsrPhysicianDto",dto);
            if (isUpdate) {
               // Updates only when all keys are non-null and something changed. createUpdateSql
               // receives the modified-field flags so it can limit the update to the changed
               // columns.
               if (areKeysNotNull(dto.getValues(),"IsrPhysicianDto") && dto.isDtoModified()) {
                  PreparedStatement sql                  = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
                  modified                += dbconn.executeInsertUpdate(sql);
                  dtoHandles.remove(33);
                   } 
                else {
                     // Index 33 is removed even when nothing is written, so an unmodified DTO is
                     // not retried in this pass.
                     dbconn.stl().trace("No IsrPhysicianDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                     dtoHandles.remove(33);
                     }
                }
            else    {
                // The insert branch matches _insert: it clears the modified flags, writes every
                // field and removes index 33.
                dto.setAllModifiedFields(false); 
                PreparedStatement sql  = createInsertSql(dbconn, dto.getValues(), getFields());
                modified               += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(33);
                } 
            } // End IF contains
            
        // Returns 1 or more only when a statement ran and reported changed rows. In every other
        // case it returns 0.
        return modified;
        } // End InsertOrUpdate
        
        

    /**
     * Updates by primary key only. Unlike _insertOrUpdate it generates no keys and resolves no
     * foreign keys.
     */
    @Override
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
                            DTOBaseHandle[] baseHandles) throws Exception {

        IsrPhysicianDto dto = (IsrPhysicianDto)dtoB; 

        int modified = 0;
        if (dtoHandles.contains(33)) {
            dbconn.stl().debug("Start SQL-updateWithPk at:IsrPhysicianDto");
            // Uses arePrimaryKeysNotNull rather than areKeysNotNull, so only the primary key has
            // to be present, and the DTO must be marked modified.
            if (arePrimaryKeysNotNull(dto.getValues(),"IsrPhysicianDto") && dto.isDtoModified())  {
                PreparedStatement sql             = createUpdateSql(dbconn, dto.getValues(), getFields(),dto.getAllModifiedFields());
                modified                         += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(33);
                }
            else  {
            	// Index 33 is removed in this branch as well, so a skipped update is not attempted
            	// again in the same pass.
            	dbconn.stl().debug("No IsrPhysicianDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
            	dtoHandles.remove(33);
            	}
            }
        return modified;
        } // End UpdateWithPk
        

        /**
         * Deletes the row matching the DTO's primary key, and only while index 33 is pending.
         */
        @Override
        public int deleteWithPk( DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles,
                              DTOBaseHandle[] baseHandles) throws Exception  {


        IsrPhysicianDto dto = (IsrPhysicianDto)dtoB; 

        int modified = 0;
        if (dtoHandles.contains(33)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:IsrPhysicianDto");
            // A null primary key makes the delete a no-op that still clears the pending index, so
            // no statement without a key is run.
            if (!arePrimaryKeysNotNull(dto.getValues(),"IsrPhysicianDto")) {
                dbconn.stl().debug("No IsrPhysicianDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(33);
                }
            else    {
                // The delete statement is built from the current values and field definitions, and
                // its row count becomes the return value.
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                modified             += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(33);
                } 
            }
        return modified;
        }
           
        
        
        /**
         * Fills the DTO with setDtoDefValues and appends this DTO's name to vec, letting the
         * caller record which DTO types received defaults.
         */
        public void fillAllDefault(IsrPhysicianDto dto,Vector<String> vec) throws Exception {
            setDtoDefValues(dto);
            vec.add("IsrPhysicianDto");
        }

        
}
