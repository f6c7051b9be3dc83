/*
 * Holds one row's four string fields in a positional values array, with a parallel modified array
 * whose slot is set to 1 whenever a typed setter or setDtoValue writes that field. The index
 * constants serve as slot numbers in both arrays and as the column index given to each
 * FilterValue. createFilterElement turns non-null fields into equality filters under one AND or OR
 * group, and the dump methods write a text listing of the fields. Externalizable handling is left
 * to DtoBase, and this type has no child DTOs, so every child accessor throws.
 */
package com.melvitro.dto.instance;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "instReferencedImageSeqDto")
public class InstReferencedImageSeqDto extends DtoBase implements Externalizable {
   
   private static final long serialVersionUID = 1L;
   
   /**
    * Slot positions shared by values, modified, the typed accessors, setDtoValue and the dump; the
    * default constructor sizes both arrays at 4 to hold slots 0 through 3.
    */
   public static final int Pk = 0;
   public static final int InrefserseqPK = 1;
   public static final int ReferencedSopClassUID = 2;
   public static final int ReferencedSopInstanceUID = 3;

   
   public InstReferencedImageSeqDto() {
      super();
      // Both arrays get one slot per index constant; dtoDictIndex 22 is the same number the handle
      // tests for in vecDtoHandles.
      this.values = new Object[4]; 
      this.modified = new byte[4];
      this.dtoDictIndex = (short)22;
      this.dtoGroupIndex=(short)1;
   }
   
   /**
    * Adopts the given arrays as they are, so they must already be at least 4 long and follow the
    * same slot order.
    */
   public InstReferencedImageSeqDto(Object[] values , byte[] modified, Object[] childsParents) {
      super();
      
      this.values = values;
      this.modified = modified;
      this.dtoDictIndex = (short)22;
      this.dtoGroupIndex=(short)1;
   }
   
  public String getPk(){
     return (String)values[Pk];
  }
  /**
   * Each setter flags its slot before storing, so the handle's createUpdateSql receives the field
   * as changed through getAllModifiedFields.
   */
  public void setPk(String value){
     this.modified[Pk]=1;
     this.values[Pk]=value;
  }
  public String getInrefserseqPK(){
     return (String)values[InrefserseqPK];
  }
  public void setInrefserseqPK(String value){
     this.modified[InrefserseqPK]=1;
     this.values[InrefserseqPK]=value;
  }
  public String getReferencedSopClassUID(){
     return (String)values[ReferencedSopClassUID];
  }
  public void setReferencedSopClassUID(String value){
     this.modified[ReferencedSopClassUID]=1;
     this.values[ReferencedSopClassUID]=value;
  }
  public String getReferencedSopInstanceUID(){
     return (String)values[ReferencedSopInstanceUID];
  }
  public void setReferencedSopInstanceUID(String value){
     this.modified[ReferencedSopInstanceUID]=1;
     this.values[ReferencedSopInstanceUID]=value;
  }
      
  public Object[] getValues() {
     return this.values;
  }
   
  /**
   * Flags every field as modified through setAllModifiedFields(true), then adopts the given array
   * reference in place of the current one.
   */
  public void setValues(Object[] values) {
     this.setAllModifiedFields(true);
     this.values = values;
  }
         
   /**
    * Routes a positional write to the matching typed setter, so the modified flag is set just as
    * it is with the named setters. A value that is not a String fails with ClassCastException, and
    * an index outside 0 to 3 throws.
    */
   public void setDtoValue(int index, Object value) throws Exception {
      
      if (index == this.Pk)
         setPk((String)value);
      else if (index == this.InrefserseqPK)
         setInrefserseqPK((String)value);
      else if (index == this.ReferencedSopClassUID)
         setReferencedSopClassUID((String)value);
      else if (index == this.ReferencedSopInstanceUID)
         setReferencedSopInstanceUID((String)value);
      else
        throw new Exception("Unknown InstReferencedImageSeqDto Tag:"+index);
    }
    
   /**
    * No child DTO types exist for this class, so lookup, add and set by tag always throw.
    */
   public Object getDto(int tag) throws Exception {
      throw new Exception("getDto .. Unknown dtoDictIndex"+tag);
    }
      
   public void addOrSetDto(DtoBase dto) throws Exception { 
      short tag = dto.getDtoDictIndex();
      throw new Exception("addDto .. Unknown dtoDictIndex"+tag);
   
   }    
       
   public void setDto(int tag, Object value) throws Exception {
      throw new Exception("addDto .. Unknown dtoDictIndex"+tag);
   }
       
   /**
    * Registers this DTO type as a fetch result, joined to parentfel when one is given, then adds
    * an equality FilterValue for each non-null slot. The first value opens the group, as OR or AND
    * per isORRelation, and later ones are appended with setANDValue. For example, with Pk and
    * ReferencedSopClassUID set and isORRelation true, the OR group starts from Pk and ANDs
    * ReferencedSopClassUID. With every slot null, no group is created and only the fetch element
    * is returned.
    */
   public FilterElement createFilterElement(Filter mainFilter ,  FilterElement parentfel, boolean isORRelation) {
 
      FilterElement fel;
     
      if (parentfel != null)
         fel = mainFilter.createFetchResultAndRelationJoin(parentfel, new InstReferencedImageSeqDtoHandle());
      else
         fel = mainFilter.createFetchResultAndRelation(new InstReferencedImageSeqDtoHandle());
     
      FilterGroup fgrp = null;
      for (int i = 0; i < this.values.length; i++) {
         if (this.values[i] == null) continue;
         FilterValue fv = new FilterValue(i, "=", this.values[i]);
         if (fgrp == null) {

            if (isORRelation == true)
               fgrp = fel.createORFilterGroup(fv);
            else
               fgrp = fel.createANDFilterGroup(fv);
     
         } else
            fgrp.setANDValue(fv);  
      }

      return fel;
   }
   
   public String toString() {
      return this.toStringDto(false, false);
   }
    
   /**
    * Dumps into an in-memory buffer; exceptions are printed rather than rethrown, so the returned
    * text may hold a partial dump.
    */
   public String toStringDto(boolean dumpChilds, boolean dumpAll) {
   
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
         try {
            dumpDto(out, dumpChilds, dumpAll);
         } finally {
            out.close();
         }
      } catch(Exception E) {
         E.printStackTrace();
      }
      return out.toString();
   }

   /**
    * Starts the dump with a fresh map and prints any exception instead of passing it on.
    */
   public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
      try {
         dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Writes a start banner and one quoted line per field, with a null field shown as 'null', then
    * records this type's name in map with a null value.
    */
   public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
      out.write("*********************** d u m p D t o InstReferencedImageSeqDto ****** S T A R T ******\n".getBytes());
      out.write(("********  Pk = '"+this.values[Pk]+"'\n").getBytes());
      out.write(("********  inrefserseqPK = '"+this.values[InrefserseqPK]+"'\n").getBytes());
      out.write(("********  referencedSopClassUID = '"+this.values[ReferencedSopClassUID]+"'\n").getBytes());
      out.write(("********  referencedSopInstanceUID = '"+this.values[ReferencedSopInstanceUID]+"'\n").getBytes());

      map.put("InstReferencedImageSeqDto", null);
      if (dumpChilds == true || dumpAll == true) {

         if (dumpChilds == true && dumpAll == false)
            dumpChilds = false;

     
      }
   }


   // Externalizable
   public void writeExternal(ObjectOutput out) throws IOException {
      // All field state is written and read by DtoBase; the flush pushes any buffered bytes out
      // after that.
      super.writeExternal(out);
      out.flush();
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
   }

}
