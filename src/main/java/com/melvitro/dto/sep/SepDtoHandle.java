/*
 * Holds the field metadata for SepDto records in the SEP table and writes whole object graphs
 * rooted at them: the SEP row, then each linked visit, then the linked patient. The dtoHandles
 * list works as a to-do list of handle indexes, where 27 stands for this handle, 29 for visits and
 * 0 for the patient. Each write method handles its own row only while 27 is in the list, removes
 * it, and passes a fresh copy of the list to every child call. The insert paths share a
 * name-to-DTO map across the walk, so a DTO written later can copy a parent's key into an empty
 * foreign-key field. Key definitions live in the DtoKeyHolder singleton and are registered again
 * on every construction and deserialization.
 */
package com.melvitro.dto.sep;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.patient.PatientDto;
import com.melvitro.dto.patient.PatientDtoHandle;
import com.melvitro.dto.visit.VisitDto;
import com.melvitro.dto.visit.VisitDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class SepDtoHandle extends com.melvitro.dto.base.DTOBaseHandle
{
	
	private static final long serialVersionUID=1L;

	
	   /**
	    * Builds a new handle through the no-argument constructor, so it carries the same field
	    * definitions and repeats the key registration.
	    */
	   public DTOBaseHandle getNewHandle()
	      {
	          return new SepDtoHandle();
	      }

public SepDtoHandle()
{
	// Passes the entity name, package, table SEP, a description text, this handle's index 27, and
	// the field definitions. Positions 0 to 5 map to SEP columns; PatPk at position 1 points at
	// PatientDto.Pk. Positions 6 and 7 have no column and describe the visit list and the patient
	// reference. The visit entry nests a back-reference from VISIT to SepDto under index 27. The
	// trailing array lists 0, the Pk field, as the primary key.
	super("SepDto", "com.melvitro.dto.sep", "SEP", "****** Desc 111 ******", 27, new Object[] {
                new DTOFieldDef("Pk", "SEP_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SEP", -1, 1, 0, null) ,
                new DTOFieldDef("PatPk", "SEP_PPK", "java.lang.String", "char", 32, 1, "", "", false, "PatientDto.Pk", "desc", " ", true, 1, "SEP" ,-1, 1, 4, null) ,                
                new DTOFieldDef("SepId", "SEP_SID", "java.lang.String", "varchar", 64, 2, "", "", false, "", "desc", "", false, 1, "SEP" ,-1, 1, 0, null) ,
                new DTOFieldDef("SepComment", "SEP_EEC", "java.lang.String", "varchar", 128, 3, "", "", false, "", "desc", "", true, 1, "SEP" ,-1, 1, 0, null) ,
                new DTOFieldDef("SepStartDateTime", "SEP_EESDT", "java.util.Date", "Date", 0, 4, "", "", false, "", "desc", "", false, 6, "SEP" ,-1, 1, 0, null) ,
                new DTOFieldDef("SepStopDateTime", "SEP_EESODT", "java.util.Date", "Date", 0, 5, "", "", false, "", "desc", "", false, 6, "SEP" ,-1, 1, 0, null) ,
                new DTOFieldDef("visit", "", "java.util.ArrayList", "", 0, 6, "", "", false, "", "ref to visits", "com.melvitro.dto.visit.VisitDto", false, 8, "SEP" ,29, 1, 3, 
                		new DTOFieldDef("Sep", "", "com.melvitro.dto.sep.SepDto", "", 0, 25, "", "", false, "", "", "com.melvitro.dto.sep.SepDto", false, 7, "VISIT" ,27, 1, 3, null)) ,
                new DTOFieldDef("patient", "", "com.melvitro.dto.patient.PatientDto", "", 0, 7, "", "", false, "", "ref to patient", "com.melvitro.dto.patient.PatientDto", false, 7, "SEP" ,0, 1, 3, null)
            }, new int[] {
             0
         });
   // *** Parent Dtos ***
    if (!mapEquals.containsKey("1PatientDto0"))
    {
        // Records the patient as a parent, so the insert paths can fill PatPk from a patient's key
        // when PatPk is null.
        vecForeign.addElement(new ForeignHolder("PatientDto", 0, 1, 0));
        // The marker key is the one tested above, so the same ForeignHolder is added only once no
        // matter how many handles are built.
        mapEquals.put("1PatientDto0", "");
    }
    // Runs on every construction, so any code holding a handle can find SepDto's keys in
    // DtoKeyHolder.
    initDtoKeyHolder();
}

	
/**
 * Registers Pk as SepDto's primary key and PatPk as its foreign key. Then it registers
 * PatientDto's keys as well, but only when no parent-foreign entry for PatientDto.Pk exists yet.
 */
public static void initDtoKeyHolder()
{
    DtoKeyHolder.getInstance().addPrimary("SepDto", new DTOFieldDef("Pk", "SEP_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "SEP", -1, 1, 0, null));
    DtoKeyHolder.getInstance().addForeign("SepDto", new DTOFieldDef("PatPk", "SEP_PPK", "java.lang.String", "char", 32, 1, "", "", false, "PatientDto.Pk", "desc", " ", true, 1, "SEP", -1, 1, 4, null));
    if (DtoKeyHolder.getInstance().getMapParentForeign("PatientDto.Pk") == null)
    {
        com.melvitro.dto.patient.PatientDtoHandle.initDtoKeyHolder();
    }
}	

    /**
     * Java serialization calls this when a handle is read back. The singleton's contents are not
     * part of this object's serialized state, so the keys are registered again in the receiving
     * JVM.
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
       {
           initDtoKeyHolder();
       }

    /**
     * Fills positions 0 to 5 with placeholders: a new GUID key, a null patient key, two literal
     * strings, and the current time for both dates. The reference positions 6 and 7 are left
     * untouched.
     */
    public static void setDtoDefValues(SepDto dto) throws Exception
    {
       
            dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
            // Left null on purpose; the insert paths later copy it from the patient's key.
            dto.setDtoValueFast(1, null);
            dto.setDtoValueFast(2, "sepId");

            dto.setDtoValueFast(3, "sepComment");

            dto.setDtoValueFast(4,  new java.util.Date() );

            dto.setDtoValueFast(5, new java.util.Date() );
    }
    
/**
 * Also replaces the inherited dto field, so the handle keeps a reference to the last DTO it
 * created.
 */
public DtoBase getNewDto() throws Exception {
		  dto = new SepDto();
		  return dto;
 }
 
	
	 public  int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle baseHandles[]) throws Exception {
       // Starts with an empty map, so no DTO from an earlier call can serve as a foreign-key
       // source.
       return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }
	
	 public  int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle baseHandles[]) throws Exception {
       return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    } 
	
	/**
	 * Inserts the SEP row, then recurses into visits and the patient. It fills a missing primary
	 * key with a GUID. It fills a missing foreign key from the shared map first, then from the
	 * DTO's own parent. If neither yields a value, it throws before any SQL runs for this row.
	 */
	public    int _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
	       throws Exception {
		  SepDto dto = (SepDto)dtoB;
	       int modified = 0;
	       // Children receive copies made after 27 is removed, so a visit handle that walks back
	       // to its SepDto through index 27 finds it gone and does not insert it a second time.
	       if (dtoHandles.contains(27)) {
	           for (int i = 0; i < pKIndexes.length; i++)
	           {
	               if (dto.getDtoValue(pKIndexes[i]) == null)
	               {
	                   dbconn.stl().debug((new StringBuilder()).append("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >").append(i).append(")").toString());
	                   dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
	               }
	           }

	           for (int i = 0; i < vecForeign.size(); i++)
	           {
	               ForeignHolder foreignHolder = vecForeign.elementAt(i);
	               if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
	               {
	                   dbconn.stl().debug((new StringBuilder()).append("One of the ForeignKey(s) is empty -> generate it for (DTO.index >").append(foreignHolder.getMyIndex()).append(")").toString());
	                   dbconn.stl().debug((new StringBuilder()).append("Try to get ForeignKey from refMap: >").append(foreignHolder.getDtoName()).append(" with index >").append(foreignHolder.getParentIndex()).toString());
	                   // Example: a SepDto whose PatPk is null is inserted as the root. The map
	                   // has no PatientDto yet, because the patient is written after this row, so
	                   // the key must come from getParentDto. If that also returns null, the
	                   // exception below stops the insert.
	                   DtoBase pp = map.get(foreignHolder.getDtoName());
	                   if (pp == null)
	                   {
	                       dbconn.stl().trace((new StringBuilder()).append("Parent from refMap is null ! ParentDTO: >").append(foreignHolder.getDtoName()).append(" with index >").append(foreignHolder.getParentIndex()).append(" try to get it from ParentDTO ...").toString());
	                       pp = dto.getParentDto(foreignHolder.getDtoDictIndex());
	                   }
	                   if (pp == null)
	                       throw new Exception((new StringBuilder()).append("ParentDTO (").append(foreignHolder.getDtoName()).append(") not found. ").toString());
	                   Object objForeign = pp.getValues()[foreignHolder.getParentIndex()];
	                   if (objForeign == null)
	                       throw new Exception((new StringBuilder()).append("ParentDTO (").append(foreignHolder.getDtoName()).append(") found but PrimaryKey (index:").append(foreignHolder.getParentIndex()).append(" for this ForeignKey is empty").toString());
	                   dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
	               }
	           }

	           // The insert writes every column, so the change flags are cleared first. A later
	           // update then only sees changes made after this point.
	           dto.setAllModifiedFields(false);
	           // Stored before the visits are written, so each visit can take this row's Pk as its
	           // foreign key from the map.
	           map.put("SepDto", dto);
	           PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
	           modified += dbconn.executeInsertUpdate(sql);
	           dtoHandles.remove(27);
	       }
	       // Each visit gets its own copy of the list, so indexes removed while writing one visit
	       // are still present for the next one.
	       if (dtoHandles.contains(29))
	       {
		       for (Iterator visitIt = dto.getVisit().iterator(); visitIt.hasNext();)
	            {
	              VisitDto obj = (VisitDto)visitIt.next();
	               modified += baseHandles[dtoHandles.indexOf(29)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
	            }
	        }

	        // A null patient, or a list without index 0, skips the patient without error.
	        if (dto.getPatient() != null && dtoHandles.contains(0))
	        {
	            modified += baseHandles[dtoHandles.indexOf(0)]._insert(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
	        }
	       // Sum of the row counts from every statement run in this subtree.
	       return modified;
	    }

	/**
	 * Chooses between update and insert for each DTO. The row is updated only when every
	 * primary-key value is present and none is a PreferedInsertPkValue. Otherwise it is inserted,
	 * with a generated or preferred key. Foreign-key filling and recursion follow the same steps
	 * as _insert.
	 */
	public   int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map)
	       throws Exception {
		  SepDto dto = (SepDto)dtoB;
	       int modified = 0;
	       if (dtoHandles.contains(27))
	       {
	           boolean isUpdate = true;
	           for (int i = 0; i < pKIndexes.length; i++)
	           {
	               Object pkObj = dto.getDtoValue(pKIndexes[i]);
	               // A PreferedInsertPkValue is a placeholder that carries the key to use. It is
	               // swapped for getPkFor(), so the SQL receives the real key and not the wrapper
	               // object.
	               if (pkObj == null || (pkObj instanceof PreferedInsertPkValue))
	               {
	                   if (pkObj == null) {
		                   dbconn.stl().debug((new StringBuilder()).append("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >").append(i).append(")").toString());
	                       dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
	                   } else {
		                   dbconn.stl().debug((new StringBuilder()).append("PreferedInsertPkValue found for (DTO.index >").append(i).append(")").toString());
	                       dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
	                   }
	                   
	                   // One missing or preferred key is enough to turn the whole row into an
	                   // insert.
	                   isUpdate = false;
	               }
	           }

	           for (int i = 0; i < vecForeign.size(); i++)
	           {
	               ForeignHolder foreignHolder = vecForeign.elementAt(i);
	               if (dto.getDtoValue(foreignHolder.getMyIndex()) == null)
	               {
	                   dbconn.stl().debug((new StringBuilder()).append("One of the ForeignKey(s) is empty -> generate it for (DTO.index >").append(foreignHolder.getMyIndex()).append(")").toString());
	                   dbconn.stl().debug((new StringBuilder()).append("Try to get ForeignKey from refMap: >").append(foreignHolder.getDtoName()).append(" with index >").append(foreignHolder.getParentIndex()).toString());
	                   DtoBase pp = map.get(foreignHolder.getDtoName());
	                   if (pp == null)
	                   {
	                       dbconn.stl().trace((new StringBuilder()).append("Parent from refMap is null ! ParentDTO: >").append(foreignHolder.getDtoName()).append(" with index >").append(foreignHolder.getParentIndex()).append(" try to get it from ParentDTO ...").toString());
	                       pp = dto.getParentDto(foreignHolder.getDtoDictIndex());
	                   }
	                   if (pp == null)
	                       throw new Exception((new StringBuilder()).append("ParentDTO (").append(foreignHolder.getDtoName()).append(") not found. ").toString());
	                   Object objForeign = pp.getValues()[foreignHolder.getParentIndex()];
	                   if (objForeign == null)
	                       throw new Exception((new StringBuilder()).append("ParentDTO (").append(foreignHolder.getDtoName()).append(") found but PrimaryKey (index:").append(foreignHolder.getParentIndex()).append(" for this ForeignKey is empty").toString());
	                   dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
	               }
	           }

	           map.put("SepDto", dto);
	           if (isUpdate)
	           {
	               // An update needs non-null keys and at least one change. Either way 27 is
	               // removed, so this DTO is not visited again further down the walk.
	               if (areKeysNotNull(dto.getValues(), "SepDto") && dto.isDtoModified())
	               {
	                   // Gets the modified-field flags, so the update statement is built from what
	                   // changed since the flags were last cleared.
	                   PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
	                   modified += dbconn.executeInsertUpdate(sql);
	                   dtoHandles.remove(27);
	               } else
	               {
	                   dbconn.stl().trace("No SepDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
	                   dtoHandles.remove(27);
	               }
	           } else
	           {
	               // Same as the plain insert: the flags are cleared because all columns are
	               // written.
	               dto.setAllModifiedFields(false);
	               PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
	               modified += dbconn.executeInsertUpdate(sql);
	               dtoHandles.remove(27);
	           }
	       }
	       
		       if (dtoHandles.contains(29))
		       {
			       for (Iterator visitIt = dto.getVisit().iterator(); visitIt.hasNext();)
		            {
		              VisitDto obj = (VisitDto)visitIt.next();
		               // Visits and the patient take the same insert-or-update decision against
		               // their own keys.
		               modified += baseHandles[dtoHandles.indexOf(29)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
		            }
		        }

	        if (dto.getPatient() != null && dtoHandles.contains(0))
	        {
	            modified += baseHandles[dtoHandles.indexOf(0)]._insertOrUpdate(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles, map);
	        }
	       return modified;
	    }
	

	/**
	 * Updates an existing graph by primary key only. It generates no keys, fills no foreign keys
	 * and shares no map. A row whose primary key is null, or that is unchanged, is skipped without
	 * error.
	 */
	public  int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
	       throws Exception {
		  SepDto dto = (SepDto)dtoB;
	       int modified = 0;
	       if (dtoHandles.contains(27))
	       {
	           dbconn.stl().debug("Start SQL-updateWithPk at:SepDto");
	           // Only primary keys are tested here, whereas _insertOrUpdate also goes through
	           // areKeysNotNull.
	           if (arePrimaryKeysNotNull(dto.getValues(), "SepDto") && dto.isDtoModified())
	           {
	               PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
	               modified += dbconn.executeInsertUpdate(sql);
	               dtoHandles.remove(27);
	           } else
	           {
	               dbconn.stl().debug("No SepDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
	               dtoHandles.remove(27);
	           }
	       }
	       
	       if (dtoHandles.contains(29))
		       {
			       for (Iterator visitIt = dto.getVisit().iterator(); visitIt.hasNext();)
		            {
		              VisitDto obj = (VisitDto)visitIt.next();
		               modified += baseHandles[dtoHandles.indexOf(29)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		            }
		        }

	        if (dto.getPatient() != null && dtoHandles.contains(0))
	        {
	            modified += baseHandles[dtoHandles.indexOf(0)].updateWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
	        }
	       return modified;
	    }


	/**
	 * Deletes this row by primary key, then recurses with deleteWithPk into each visit and then
	 * into the patient. A null primary key skips only this row; the children are still visited.
	 */
	public   int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
	       throws Exception {
		  SepDto dto = (SepDto)dtoB;
	       int modified = 0;
	       if (dtoHandles.contains(27))
	       {
	           dbconn.stl().debug("Start SQL-deleteWithPk at:SepDto");
	           if (!arePrimaryKeysNotNull(dto.getValues(), "SepDto"))
	           {
	               dbconn.stl().debug("No SepDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
	               dtoHandles.remove(27);
	           } else
	           {
	               // Runs only when every primary key is present, so the delete always has key
	               // values to match on.
	               PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
	               modified += dbconn.executeInsertUpdate(sql);
	               dtoHandles.remove(27);
	           }
	       }
	       
	       // Visits are reached only through this SEP's own list. Each one gets a separate copy of
	       // the to-do list, as in the insert paths.
	       if (dtoHandles.contains(29))
		       {
			       for (Iterator visitIt = dto.getVisit().iterator(); visitIt.hasNext();)
		            {
		              VisitDto obj = (VisitDto)visitIt.next();
		               modified += baseHandles[dtoHandles.indexOf(29)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
		            }
		        }

	        if (dto.getPatient() != null && dtoHandles.contains(0))
	        {
	            modified += baseHandles[dtoHandles.indexOf(0)].deleteWithPk(dbconn, dto.getPatient(), dtoHandles.cloneMe(), baseHandles);
	        }
	       return modified;
	    }

	     /**
	      * Builds a default graph of this SEP, one default visit and a default patient. vec
	      * records which DTO names are already filled, so the mutual recursion between handles
	      * stops. Example: with an empty vec, vec becomes SepDto, VisitDto, and then whatever the
	      * visit handle adds. If the visit branch adds PatientDto itself, this SEP gets no patient
	      * of its own.
	      */
	     public void fillAllDefault(SepDto dto, Vector<String> vec) throws Exception {
		        setDtoDefValues(dto);
		        // Added before recursing, so a child handle that checks for SepDto does not build
		        // a second SEP.
		        vec.add("SepDto");
		        if (!vec.contains("VisitDto")) {
		            VisitDtoHandle visitHandle = new VisitDtoHandle();
		            VisitDto visitDto = new VisitDto();
		            // The name is added before filling, so the visit's own recursion sees VisitDto
		            // as already handled.
		            vec.addElement("VisitDto");
		            visitHandle.fillAllDefault(visitDto, vec);
		            dto.addVisit(visitDto);
		        }   
		        
		        if (!vec.contains("PatientDto")) {
		            PatientDtoHandle patientHandle = new PatientDtoHandle();
		            PatientDto patientDto = new PatientDto();
		            // Added before filling for the same reason, keeping the patient handle from
		            // creating another patient below it.
		            vec.addElement("PatientDto");
		            patientHandle.fillAllDefault(patientDto, vec);
		            dto.setPatient(patientDto);
		        }        
	    }  

	
}
