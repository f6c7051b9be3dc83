/*
 * Holds one coded identifier row that belongs to a VerifyObserverSeqDto: six values in a
 * positional array, with parallel byte flags that each setter sets to 1 so update code can tell
 * which fields changed. The int constants are both the array positions and the tags accepted by
 * setDtoValue. It has no child DTOs, so the child accessors all throw. It can also turn its filled
 * fields into an equality filter and print itself, and it leaves Externalizable serialization to
 * DtoBase.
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

/**
 * The XmlType name sets the type name used when this DTO is bound to XML.
 */
@XmlType(namespace="http://server.wsdl.lanbelor.com/", name = "verifyingObserverIdentCodeSeqDto")
public class VerifyingObserverIdentCodeSeqDto extends DtoBase implements Externalizable{



  private static final long serialVersionUID = 1L;



  /**
   * The constants run from 0 to 5, matching the length-6 arrays built by the default constructor.
   */
  final public static int Pk=0;

  final public static int VerifyObserverSeqPk=1;

  final public static int CodeValue=2;

  final public static int CodingSchemeDesignator=3;

  final public static int CodingSchemeVersion=4;

  final public static int CodeMeaning=5;


  public VerifyingObserverIdentCodeSeqDto(){
    super();
    values = new Object[6];
    modified = new byte[6];
    // 24 is the index VerifyObserverSeqDtoHandle checks in dtoHandles before it descends into
    // these children.
    dtoDictIndex = 24;
    dtoGroupIndex = 1;
  }

  /**
   * Stores the given arrays as they are, without copying or a length check; childsParents is not
   * used.
   */
  public VerifyingObserverIdentCodeSeqDto(Object[] values, byte[] modified, Object[] childsParents) {
    super();
    this.values = values;
    this.modified = modified;
    dtoDictIndex = 24;
    dtoGroupIndex = 1;
  }


  /**
   * PrimaryKey
   * @return Pk
   */
  public String getPk(){ return (String)values[Pk]; }

  public void setPk(String pk){
	// Flags the field before storing, so even setting an unchanged value counts as a change.
	modified[Pk] = 1;
    values[Pk]	  														    = pk;
  }

  /**
   * The PK of the parent VerifyObserverSeqDto
   * @return verifyObserverSeqPk
   */
  public String getVerifyObserverSeqPk(){ return (String)values[VerifyObserverSeqPk]; }

  public void setVerifyObserverSeqPk(String verifyObserverSeqPk){
	modified[VerifyObserverSeqPk] = 1;
    values[VerifyObserverSeqPk]	  														    = verifyObserverSeqPk;
  }

  /**
   * Code value.
   * @return codeValue
   */
  public String getCodeValue(){ return (String)values[CodeValue]; }

  public void setCodeValue(String codeValue){
	modified[CodeValue] = 1;
    values[CodeValue]	  														    = codeValue;
  }

  /**
   * The designator of the coding scheme
   * @return codingSchemeDesignator
   */
  public String getCodingSchemeDesignator(){ return (String)values[CodingSchemeDesignator]; }

  public void setCodingSchemeDesignator(String codingSchemeDesignator){
	modified[CodingSchemeDesignator] = 1;
    values[CodingSchemeDesignator]	  														    = codingSchemeDesignator;
  }

  /**
   * Version of the coding scheme
   * @return codingSchemeVersion
   */
  public String getCodingSchemeVersion(){ return (String)values[CodingSchemeVersion]; }

  public void setCodingSchemeVersion(String codingSchemeVersion){
	modified[CodingSchemeVersion] = 1;
    values[CodingSchemeVersion]	  														    = codingSchemeVersion;
  }

  /**
   * The human-readable meaning of the code
   * @return codeMeaning
   */
  public String getCodeMeaning(){ return (String)values[CodeMeaning]; }

  public void setCodeMeaning(String codeMeaning){
	modified[CodeMeaning] = 1;
    values[CodeMeaning]	  														    = codeMeaning;
  }

  public Object[] getValues() {
    return values;
  }

  public void setValues(Object[] values){
    // Flags all fields through the existing flags array, then swaps in the new values; the flags
    // array itself is kept.
    setAllModifiedFields(true);
    this.values = values;
  }

  /**
   * Routes through the typed setters, so the field is flagged as modified. A tag outside 0..5
   * throws, and a value that is not a String fails the cast.
   */
  public void setDtoValue(int tag, Object value) throws Exception {
    if(tag==Pk)
      setPk((String)value);
    else if(tag==VerifyObserverSeqPk)
      setVerifyObserverSeqPk((String)value);
    else if(tag==CodeValue)
      setCodeValue((String)value);
    else if(tag==CodingSchemeDesignator)
      setCodingSchemeDesignator((String)value);
    else if(tag==CodingSchemeVersion)
      setCodingSchemeVersion((String)value);
    else if(tag==CodeMeaning)
      setCodeMeaning((String)value);
    else
      throw new Exception("Unknown VerifyingObserverIdentCodeSeqDto Tag:" + tag);
  }


  /**
   * With no child DTOs, this and the next two accessors throw for any index.
   */
  public Object getDto(int dtoDictIndex) throws Exception {
    throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }

  public void addOrSetDto(com.melvitro.dto.base.DtoBase obj) throws Exception {
    short dtoDictIndex = obj.getDtoDictIndex();
    throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }

  public void setDto(int dtoDictIndex, Object obj) throws Exception {
    throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }


  /**
   * Without a parent element the filter starts here; with one, this handle is joined to it.
   */
  public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation){
    FilterElement fel = null;
    if(parentfel!=null)
      fel = f.createFetchResultAndRelationJoin(parentfel,new VerifyingObserverIdentCodeSeqDtoHandle());
    else
      fel = f.createFetchResultAndRelation(new VerifyingObserverIdentCodeSeqDtoHandle());

    {FilterGroup fgrp = null;
    // Every non-null value becomes an equality test on its index. The first opens the group, OR or
    // AND by isORRelation, and every later one is added with AND. Example: CodeValue "X" and
    // CodeMeaning "Y" set, rest null, gives index 2 = "X" AND index 5 = "Y"; with all values null
    // the element gets no group.
    for(int i=0;i<values.length;i++){
      if(values[i]!=null){
        FilterValue fv = new FilterValue(i,"=",values[i]);
        if(fgrp==null){
          if(isORRelation)
            fgrp = fel.createORFilterGroup(fv);
          else
            fgrp = fel.createANDFilterGroup(fv);
        }
        else
          fgrp.setANDValue(fv);
      }
    }}
    return fel;
  }

  public String toString() {
    return toStringDto(false, false);
  }

  public String toStringDto(boolean dumpChilds, boolean dumpAll) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    // Errors while dumping are printed, and whatever was written before them is still returned.
    try {
        try {
            dumpDto(out, dumpChilds, dumpAll);
        } finally {
            out.close();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return out.toString();
  }

  public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll) {
      try {
          dumpDto(out, dumpChilds, dumpAll, new HashMap<String, com.melvitro.dto.base.DtoBase>());
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, com.melvitro.dto.base.DtoBase> map) throws Exception {
    // Strings become bytes in the platform default charset, and a null value prints as 'null'.
    out.write("*********************** d u m p D t o VerifyingObserverIdentCodeSeqDto ****** S T A R T ******\n".getBytes());
    out.write(("********  Pk = '" + values[Pk] + "'\n").getBytes());
    out.write(("********  verifyObserverSeqPk = '" + values[VerifyObserverSeqPk] + "'\n").getBytes());
    out.write(("********  CodeValue = '" + values[CodeValue] + "'\n").getBytes());
    out.write(("********  CodingSchemeDesignator = '" + values[CodingSchemeDesignator] + "'\n").getBytes());
    out.write(("********  CodingSchemeVersion = '" + values[CodingSchemeVersion] + "'\n").getBytes());
    out.write(("********  CodeMeaning = '" + values[CodeMeaning] + "'\n").getBytes());

    map.put("VerifyingObserverIdentCodeSeqDto", null);
    if((dumpChilds || dumpAll))
      if(!dumpAll)  dumpChilds = false;
  }
  
    /**
    * Here Serialisation
    *
    * @param o  ObjectOutput
    * @throws IOException
    */
    public void writeExternal(ObjectOutput o) throws IOException {
      // Writes nothing beyond DtoBase's data, so readExternal needs only the superclass call.
      super.writeExternal(o);
      o.flush();
    }

    /**
    * Here Deserialisation
    *
    * @param o  ObjectInput
    * @throws IOException 
    * @throws ClassNotFoundException
    */
    public void readExternal(ObjectInput o) throws IOException, ClassNotFoundException{
      super.readExternal(o);
    }
    



}
