/*
 * Holds one language record as six positional values with a parallel modified flag per field, and
 * supports filters, text dumps and externalization over them. Typed getters and setters index the
 * values array by the public int constants, and each setter also sets that field's flag to 1. The
 * handle's update statements read these flags. setDtoValue routes a numeric tag to the matching
 * setter. createFilterElement turns each non-null value into an equality condition. The child-DTO
 * methods reject every index.
 */
package com.melvitro.dto.patient;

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

@XmlType(namespace="http://server.wsdl.lanbelor.com/", name="languageDto")
public class LanguageDto extends DtoBase implements Externalizable {

    final private static long serialVersionUID = 1L;
    /**
     * These are the positions in values and modified; setDtoValue tags, FilterValue field numbers
     * and the dump's literal indexes all use the same 0 to 5 numbering, so they must change
     * together.
     */
    final public static int Pk = 0;
    final public static int PatientdmgPk = 1;
    final public static int CodeValue = 2;
    final public static int CodingSchemeDesignator = 3;
    final public static int CodingSchemeVersion = 4;
    final public static int CodeMeaning = 5;

    /**
     * Both arrays are sized 6 to match the constants; dtoDictIndex 3 is the number
     * LanguageDtoHandle looks for in dtoHandles before acting on a LanguageDto.
     */
    public LanguageDto() {
        super();
        values = new Object[6];
        modified = new byte[6];
        dtoDictIndex = 3;
        dtoGroupIndex = 1;
    }

    /**
     * Adopts the given arrays as they are, so they need at least six entries, and the incoming
     * modified flags are kept rather than reset.
     */
    public LanguageDto(Object[] values, byte[] modified, Object[] childsParents ) {
        super();
        this.values = values;
        this.modified = modified;
        dtoDictIndex = 3;
        dtoGroupIndex = 1;
    }

    public String getPk() {
        return (String) values[Pk];
    }

    public void setPk(String pk) {
        this.modified[Pk] = 1;
        values[Pk] = pk;
    }

    public String getPatientdmgPk() {
        return (String) values[PatientdmgPk];
    }

    public void setPatientdmgPk(String patientdmgPk) {
        this.modified[PatientdmgPk] = 1;
        values[PatientdmgPk] = patientdmgPk;
    }

    public String getCodeValue() {
        return (String) values[CodeValue];
    }

    public void setCodeValue(String codeValue) {
        this.modified[CodeValue] = 1;
        values[CodeValue] = codeValue;
    }

    public String getCodingSchemeDesignator() {
        return (String) values[CodingSchemeDesignator];
    }

    public void setCodingSchemeDesignator(String codingSchemeDesignator) {
        this.modified[CodingSchemeDesignator] = 1;
        values[CodingSchemeDesignator] = codingSchemeDesignator;
    }

    public String getCodingSchemeVersion() {
        return (String) values[CodingSchemeVersion];
    }

    public void setCodingSchemeVersion(String codingSchemeVersion) {
        this.modified[CodingSchemeVersion] = 1;
        values[CodingSchemeVersion] = codingSchemeVersion;
    }

    public String getCodeMeaning() {
        return (String) values[CodeMeaning];
    }

    public void setCodeMeaning(String codeMeaning) {
        this.modified[CodeMeaning] = 1;
        values[CodeMeaning] = codeMeaning;
    }

    public Object[] getValues() {
        return values;
    }

    /**
     * Flags every field as modified before swapping in the new array, so a later update receives
     * all fields as changed.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Tag numbers equal the field constants; for example, tag 2 goes to setCodeValue and marks
     * CodeValue modified. A tag outside 0 to 5 throws, and a non-String value fails the cast with
     * a ClassCastException.
     */
    public void setDtoValue(int tag, Object value) throws Exception {
        if (tag ==  0) {
            setPk((String) value);
        }
        else if (tag ==  1) {
            setPatientdmgPk((String) value);
        }
        else if (tag ==  2) {
            setCodeValue((String) value);
        }
        else if (tag ==  3) {
            setCodingSchemeDesignator((String) value);
        }
        else if (tag ==  4) {
            setCodingSchemeVersion((String) value);
        }
        else if (tag ==  5) {
            setCodeMeaning((String) value);
        }
        else throw new Exception("Unknown LanguageDto Tag:" + tag);
    }

    /**
     * Every call throws, since no dictionary index is accepted here; addOrSetDto and setDto below
     * behave the same way.
     */
    public Object getDto(int dtoDictIndex) throws Exception {
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    public void addOrSetDto(DtoBase obj) throws Exception {
            short dtoDictIndex = obj.getDtoDictIndex();
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    public void setDto(int dtoDictIndex, Object obj) throws Exception {
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Joins to parentfel when one is given, otherwise starts a new fetch, then adds field index,
     * "=" and value for each non-null field. Only the first condition picks an OR or AND group;
     * later ones are appended with setANDValue. Example: with only Pk and CodeValue set and
     * isORRelation true, an OR group is created from Pk, then CodeValue is added as an AND value.
     * With all values null no group is made.
     */
    public FilterElement createFilterElement(final Filter f, final FilterElement parentfel, final boolean isORRelation) {
        FilterElement fel;
        if (parentfel != null) {
    fel = f.createFetchResultAndRelationJoin(parentfel,new LanguageDtoHandle());
        } else {
    fel = f.createFetchResultAndRelation(new LanguageDtoHandle());
        }
        FilterGroup fgrp = null;
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                FilterValue fv = new FilterValue(i,"=",values[i]);
                if (fgrp == null) {
                    if (isORRelation) {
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

    public String toString() {
        return toStringDto(false,false);
    }

    /**
     * The dump is written to memory and returned as text; on an exception the trace is printed and
     * whatever was written before it is still returned.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAll) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            try {
                dumpDto(out,dumpChilds,dumpAll);
            } finally {
                out.close();
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll ) {
        try {
            dumpDto(out,dumpChilds,dumpAll,new java.util.HashMap<String, DtoBase>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the six values in field order, with null fields shown as 'null', then records the
     * class name in map with a null value.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map  ) throws Exception {
        out.write("*********************** d u m p D t o LanguageDto ****** S T A R T ******\n".getBytes());
        out.write(("********  Pk = '" + values[0] +"'\n").getBytes());
        out.write(("********  patientdmgPk = '" + values[1] +"'\n").getBytes());
        out.write(("********  CodeValue = '" + values[2] +"'\n").getBytes());
        out.write(("********  CodingSchemeDesignator = '" + values[3] +"'\n").getBytes());
        out.write(("********  CodingSchemeVersion = '" + values[4] +"'\n").getBytes());
        out.write(("********  CodeMeaning = '" + values[5] +"'\n").getBytes());
        map.put("LanguageDto",null);
        if (dumpChilds || dumpAll) {
            if ((!dumpAll)) {
                dumpChilds = false;
            }
        }
    }

    /**
     * Only base-class state is written, so readExternal stays symmetric by reading just what super
     * wrote.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.flush();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }
}
