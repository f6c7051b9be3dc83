/*
 * Holds one admitting-diagnosis record as six string slots in the inherited values array, with a
 * parallel modified byte array that every named setter flags. The handle later passes those flags
 * to its update SQL through getAllModifiedFields. The Pk to CodeMeaning constants are the slot
 * indexes shared by the getters, setters, setDtoValue and the dump. There are no child DTOs here,
 * so getDto, addOrSetDto and setDto reject every index with an exception. createFilterElement
 * turns the non-null slots into equality filters, and serialization is left to DtoBase.
 */
package com.melvitro.dto.study;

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

@XmlType(namespace = "http://server.wsdl.vendor.example/", name = "studyAdmittingDiagDto")
public class StudyAdmittingDiagDto extends DtoBase implements Externalizable
{
  private static final long serialVersionUID = 1L;
  /**
   * Slot indexes into values and modified. They must stay 0 to 5 in this order, matching the array
   * size of 6 and the sixth argument of each DTOFieldDef in StudyAdmittingDiagDtoHandle.
   */
  public static final int Pk = 0;
  public static final int StudyPk = 1;
  public static final int CodeValue = 2;
  public static final int CodingSchemeDesignator = 3;
  public static final int CodingSchemeVersion = 4;
  public static final int CodeMeaning = 5;
  
  public StudyAdmittingDiagDto()
  {
    // One slot per index constant. A new DTO starts with every value null and every modified flag
    // 0.
    this.values = new Object[6];
    this.modified = new byte[6];
    // StudyAdmittingDiagDtoHandle looks for 7 in dtoHandles before it writes this DTO, so the two
    // values must match.
    super.dtoDictIndex = 7;
    super.dtoGroupIndex = 1;
  }
  
  /**
   * childsParents is not kept. Both arrays are stored by reference, not copied, so they need at least
   * six slots and outside changes to them show through.
   */
  public StudyAdmittingDiagDto(Object[] valuesIn, byte[] modifiedIn, Object[] childsParents) {
    this.values = valuesIn;
    this.modified = modifiedIn;
    super.dtoDictIndex = 7;
    super.dtoGroupIndex = 1;
  }
  
  public String getPk() {
    return (String)this.values[Pk];
  }
  

  public void setPk(String pkIn)
  {
    // The flag is set before the value is stored, so setting null or an unchanged value still
    // counts as a change.
    this.modified[Pk] = 1;
    this.values[Pk] = pkIn;
  }
  

  public String getStudyPk()
  {
    return (String)this.values[StudyPk];
  }
  

  public void setStudyPk(String StudyPkIn)
  {
    this.modified[StudyPk] = 1;
    this.values[StudyPk] = StudyPkIn;
  }
  

  public String getCodeValue()
  {
    return (String)this.values[CodeValue];
  }
  

  public void setCodeValue(String CodeValueIn)
  {
    this.modified[CodeValue] = 1;
    this.values[CodeValue] = CodeValueIn;
  }
  

  public String getCodingSchemeDesignator()
  {
    return (String)this.values[CodingSchemeDesignator];
  }
  

  public void setCodingSchemeDesignator(String CodingSchemeDesignatorIn)
  {
    this.modified[CodingSchemeDesignator] = 1;
    this.values[CodingSchemeDesignator] = CodingSchemeDesignatorIn;
  }
  

  public String getCodingSchemeVersion()
  {
    return (String)this.values[CodingSchemeVersion];
  }
  

  public void setCodingSchemeVersion(String CodingSchemeVersionIn)
  {
    this.modified[CodingSchemeVersion] = 1;
    this.values[CodingSchemeVersion] = CodingSchemeVersionIn;
  }
  

  public String getCodeMeaning()
  {
    return (String)this.values[CodeMeaning];
  }
  

  public void setCodeMeaning(String CodeMeaningIn)
  {
    this.modified[CodeMeaning] = 1;
    this.values[CodeMeaning] = CodeMeaningIn;
  }
  





  public Object[] getValues()
  {
    return this.values;
  }
  
  /**
   * The new array is stored by reference, not copied, and is read by index 0 to 5, so it needs at
   * least six slots.
   */
  public void setValues(Object[] values)
  {
    setAllModifiedFields(true);
    this.values = values;
  }
  








  /**
   * Each index from 0 to 5 goes through the matching named setter, so its modified flag is set as
   * well. A non-String value fails the cast with ClassCastException, and any other index throws.
   */
  public void setDtoValue(int idx, Object _value)
    throws Exception
  {
    if (idx == 0) {
      setPk((String)_value);
    } else if (idx == 1) {
      setStudyPk((String)_value);
    } else if (idx == 2) {
      setCodeValue((String)_value);
    } else if (idx == 3) {
      setCodingSchemeDesignator((String)_value);
    } else if (idx == 4) {
      setCodingSchemeVersion((String)_value);
    } else if (idx == 5) {
      setCodeMeaning((String)_value);
    } else {
      throw new Exception("Unknown StudyAdmittingDiagDto Tag:" + idx);
    }
  }
  








  /**
   * This type has no child DTOs, so every index is rejected.
   */
  public Object getDto(int dtoDictIndex)
    throws Exception
  {
    throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }
  








  public void addOrSetDto(DtoBase dtoB)
    throws Exception
  {
    // The incoming DTO's index is read only to name it in the error; nothing is ever added.
    int idx = dtoB.getDtoDictIndex();
    throw new Exception("addDto .. Unknown dtoDictIndex" + idx);
  }
  








  public void setDto(int dtoDictIndex, Object obj)
    throws Exception
  {
    throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }
  








  /**
   * Builds a fetch filter for this DTO type, joined under parentfel when one is given. It adds one
   * equality FilterValue per non-null slot, keyed by the slot index. Only the first match decides
   * the group type. For example, with Pk = "a", CodeValue = "b" and orRelation true, an OR group
   * opens with (0, "=", "a"), and (2, "=", "b") is then added through setANDValue. If every slot
   * is null, no group is made and the bare element is returned.
   */
  public FilterElement createFilterElement(Filter filter, FilterElement parentfel, boolean orRelation)
  {
    FilterElement fel = null;
    
    if (parentfel != null) {
      fel = filter.createFetchResultAndRelationJoin(parentfel, new StudyAdmittingDiagDtoHandle());
    } else {
      fel = filter.createFetchResultAndRelation(new StudyAdmittingDiagDtoHandle());
    }
    
    FilterGroup fgrp = null;
    for (int i = 0; i < this.values.length; i++) {
      if (this.values[i] != null) {
        FilterValue fv = new FilterValue(i, "=", this.values[i]);
        
        if (fgrp == null) {
          if (orRelation) {
            fgrp = fel.createORFilterGroup(fv);
          } else {
            fgrp = fel.createANDFilterGroup(fv);
          }
        } else {
          fgrp.setANDValue(fv);
        }
      }
    }
    return fel;
  }
  
  public String toString()
  {
    return toStringDto(false, false);
  }
  
  public String toStringDto(boolean dumpChilds, boolean dumpAll)
  {
    // The dump goes into an in-memory buffer. Any exception is printed, and whatever was written
    // before it is still returned.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      try {
        dumpDto(out, dumpChilds, dumpAll);
      }
      finally {
        out.close();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return out.toString();
  }
  
  public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll)
  {
    try
    {
      dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map)
    throws Exception
  {
    // getBytes uses the platform default charset. A null slot is printed as the text null.
    out.write("*********************** d u m p D t o StudyAdmittingDiagDto ****** S T A R T ******\n".getBytes());
    out.write(("********  Pk = '" + this.values[0] + "'\n").getBytes());
    out.write(("********  studyPk = '" + this.values[1] + "'\n").getBytes());
    out.write(("********  CodeValue = '" + this.values[2] + "'\n").getBytes());
    out.write(("********  CodingSchemeDesignator = '" + this.values[3] + "'\n").getBytes());
    out.write(("********  CodingSchemeVersion = '" + this.values[4] + "'\n").getBytes());
    out.write(("********  CodeMeaning = '" + this.values[5] + "'\n").getBytes());
    
    // The DTO's name is recorded in map with a null value.
    map.put("StudyAdmittingDiagDto", null);
    
    if (dumpChilds) {
      if (!dumpAll) {
        dumpChilds = false;
      }
    }
  }
  
  /**
   * All slot data is written by DtoBase; the stream is flushed afterwards.
   */
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    super.writeExternal(out);
    out.flush();
  }
  
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
  }
}
