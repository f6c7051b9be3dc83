/*
 * Holds one visit-code record as a seven-slot Object array indexed by the int constants Pk through
 * RelationType, with a parallel byte array in which each typed setter marks its slot as 1.
 * setDtoValue routes a slot number to the matching setter. createFilterElement turns every
 * non-null slot into an equality condition for a query filter built around a VisitCodeDtoHandle.
 * toString, toStringDto and dumpDto render the slots as text, while getDto, addOrSetDto and setDto
 * always throw because no child DTOs are handled here. Serialization is left to the base class's
 * writeExternal and readExternal.
 */
package com.melvitro.dto.visit;

import java.util.HashMap;

@javax.xml.bind.annotation.XmlType(namespace = "http://server.wsdl.example/", name = "visitCodeDto")
public class VisitCodeDto extends com.melvitro.dto.base.DtoBase implements java.io.Externalizable {

    private static final long serialVersionUID = 1L;
    /**
     * Slot indexes into values and modified, numbered 0 to 6 in the same order as the field
     * definitions passed in VisitCodeDtoHandle's constructor; both arrays are sized 7 to hold
     * them.
     */
    public final static int Pk = 0;
    public final static int VisitPk = 1;
    public final static int CodeValue = 2;
    public final static int CodingSchemeDesignator = 3;
    public final static int CodingSchemeVersion = 4;
    public final static int CodeMeaning = 5;
    public final static int RelationType = 6;

    public VisitCodeDto() {
        super();
        // A new array starts with every slot null and every byte 0, so each getter returns null
        // and no slot counts as modified until a setter runs.
        values = new Object[7];
        modified = new byte[7];
        // 28 is the same number the handle passes to its base class and looks for in dtoHandles,
        // so the two must stay equal.
        dtoDictIndex = 28;
        dtoGroupIndex = 1;
    }

    /**
     * Adopts the caller's arrays without copying them, so later changes through either reference
     * are shared; both need at least 7 slots for the getters and dumpDto.
     */
    public VisitCodeDto(java.lang.Object[] values, byte[] modified, Object[] childsParents) {
        super();
        this.values = values;
        this.modified = modified;
        dtoDictIndex = 28;
        dtoGroupIndex = 1;
    }

    /**
     * Casts the slot to String, so a non-String placed there through the array constructor or
     * setValues throws ClassCastException here.
     */
    public java.lang.String getPk() {
        return (java.lang.String) (values[Pk]);
    }

    /**
     * The flag is set before the value is stored, so assigning null or an unchanged value still
     * marks the slot as modified.
     */
    public void setPk(java.lang.String in) {
        modified[Pk] = 1;
        values[Pk] = in;
    }

    public java.lang.String getVisitPk() {
        return (java.lang.String) (values[VisitPk]);
    }

    public void setVisitPk(java.lang.String in) {
        modified[VisitPk] = 1;
        values[VisitPk] = in;
    }

    public java.lang.String getCodeValue() {
        return (java.lang.String) (values[CodeValue]);
    }

    public void setCodeValue(java.lang.String in) {
        modified[CodeValue] = 1;
        values[CodeValue] = in;
    }

    public java.lang.String getCodingSchemeDesignator() {
        return (java.lang.String) (values[CodingSchemeDesignator]);
    }

    public void setCodingSchemeDesignator(java.lang.String in) {
        modified[CodingSchemeDesignator] = 1;
        values[CodingSchemeDesignator] = in;
    }

    public java.lang.String getCodingSchemeVersion() {
        return (java.lang.String) (values[CodingSchemeVersion]);
    }

    public void setCodingSchemeVersion(java.lang.String in) {
        modified[CodingSchemeVersion] = 1;
        values[CodingSchemeVersion] = in;
    }

    public java.lang.String getCodeMeaning() {
        return (java.lang.String) (values[CodeMeaning]);
    }

    public void setCodeMeaning(java.lang.String in) {
        modified[CodeMeaning] = 1;
        values[CodeMeaning] = in;
    }

    public java.lang.String getRelationType() {
        return (java.lang.String) (values[RelationType]);
    }

    public void setRelationType(java.lang.String in) {
        modified[RelationType] = 1;
        values[RelationType] = in;
    }

    public Object[] getValues() {
        return values;
    }

    /**
     * The caller's array replaces the current one as is, without a copy, so it should hold 7 slots
     * in the order of the constants.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Every branch casts to String, so a non-String value fails with ClassCastException; a tag
     * outside 0 to 6, such as 7, throws with the message "Unknown VisitCodeDto Tag:7".
     */
    public void setDtoValue(int tag, Object value) throws Exception {
        if (tag == Pk) {
            setPk((String) value);
        } else if (tag == VisitPk) {
            setVisitPk((String) value);
        } else if (tag == CodeValue) {
            setCodeValue((String) value);
        } else if (tag == CodingSchemeDesignator) {
            setCodingSchemeDesignator((String) value);
        } else if (tag == CodingSchemeVersion) {
            setCodingSchemeVersion((String) value);
        } else if (tag == CodeMeaning) {
            setCodeMeaning((String) value);
        } else if (tag == RelationType) {
            setRelationType((String) value);
        } else {
            throw new Exception("Unknown VisitCodeDto Tag:" + tag);
        }
    }

    /**
     * No child DTO index is recognised here, so each call ends in an exception.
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

    public com.melvitro.dto.filter.FilterElement createFilterElement(com.melvitro.dto.filter.Filter f, com.melvitro.dto.filter.FilterElement parentfel,
            boolean isORRelation) {
        com.melvitro.dto.filter.FilterElement fel = null;
        if (parentfel != null) {
            fel = f.createFetchResultAndRelationJoin(parentfel, new VisitCodeDtoHandle());
        } else {
            fel = f.createFetchResultAndRelation(new VisitCodeDtoHandle());
        }
        com.melvitro.dto.filter.FilterGroup fgrp = null;

        // Walks the slots in index order; the first non-null slot opens an OR or AND group
        // depending on isORRelation, and each later non-null slot is added with setANDValue. For
        // example, with only Pk and CodeValue set, the group starts with Pk = value and CodeValue
        // = value is added to it; with no slot set, fel is returned without any group.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                com.melvitro.dto.filter.FilterValue fv = new com.melvitro.dto.filter.FilterValue(i, "=", values[i]);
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

        return toStringDto(false, false);
    }

    public String toStringDto(boolean dumpChilds, boolean dumpAll) {
        // Collects the dump in memory; any exception is printed, and whatever was written up to
        // that point is still returned, so the caller never sees an exception.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            try {
                this.dumpDto(out, dumpChilds, dumpAll);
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
            // Starts the dump with an empty map; exceptions are printed rather than passed on.
            dumpDto(out, dumpChilds, dumpAll, new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, com.melvitro.dto.base.DtoBase> map) throws Exception {
        // Each line is turned into bytes with the platform default charset.
        out.write("*********************** d u m p D t o VisitCodeDto ****** S T A R T ******\n".getBytes());
        out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
        out.write(("********  VisitPk = '" + values[1] + "'\n").getBytes());
        out.write(("********  CodeValue = '" + values[2] + "'\n").getBytes());
        out.write(("********  CodingSchemeDesignator = '" + values[3] + "'\n").getBytes());
        out.write(("********  CodingSchemeVersion = '" + values[4] + "'\n").getBytes());
        out.write(("********  CodeMeaning = '" + values[5] + "'\n").getBytes());
        out.write(("********  relationType = '" + values[6] + "'\n").getBytes());
        // Records this type's name in the shared map, with a null value.
        map.put("VisitCodeDto", null);
        if ((dumpChilds || dumpAll) && !dumpAll) {
            dumpChilds = false;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Only what the base class writes goes out; the flush pushes it to the stream before
        // returning.
        super.writeExternal(out);
        out.flush();
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        super.readExternal(in);
    }
}
