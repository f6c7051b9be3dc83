/*
 * Holds one system record as a 14-slot values array with a parallel modified byte array, where
 * each typed setter flags its slot and then stores the value. setDtoValue routes a numeric tag to
 * the matching setter, so generic code can fill a record by position. createFilterElement turns
 * the non-null slots into equality conditions on a filter, and the dump methods render every slot
 * as text. Persistence is done by SystemDtoHandle, which is tied to this class through dictionary
 * index 47 and the slot indexes declared here.
 */
package com.melvitro.dto.system;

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
import java.util.Date;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlType;

/**
 * The XmlType annotation fixes the namespace and type name used when this class is bound to XML.
 */
@XmlType(namespace= "http://server.wsdl.lanbelor.com/",name= "systemDto")
public class SystemDto extends DtoBase
        implements Externalizable
{

    private static final long serialVersionUID = 1L;

    /**
     * Slot indexes into values and modified. They must match the slot index in each field
     * definition given by SystemDtoHandle; for example, Host is 4 and column SYS_HOST is declared
     * with index 4.
     */
    public static final int Pk =	0;
    public static final int LastUpd =	1;
    public static final int Type =	2;
    public static final int Id =	3;
    public static final int Host =	4;
    public static final int Oid =	5;
    public static final int PiId =	6;
    public static final int XdsId =	7;
    public static final int Name =	8;
    public static final int Dsc =	9;
    public static final int Url =	10;
    public static final int ParentSysId =	11;
    public static final int HcId =	12;
    public static final int Data =	13;

    /**
     * Creates one slot per index constant (0 to 13), with every value null and every flag 0.
     * Dictionary index 47 is the number that SystemDtoHandle looks for in dtoHandles.
     */
    public SystemDto()
    {
        this.values = new Object[14];
        this.modified = new byte[14];
        this.dtoDictIndex = 47;
        this.dtoGroupIndex = 1;
    }

    /**
     * Adopts the given arrays by reference without checking their length, so callers must pass
     * arrays of 14 entries.
     */
    public SystemDto(Object[] values, byte[] modified, Object[] childsParents)
    {
        this.values = values;
        this.modified = modified;
        this.dtoDictIndex = 47;
        this.dtoGroupIndex = 1;
    }

    /**
     * Each getter casts its slot to the declared type, so a slot holding another type, for example
     * after setValues with mismatched data, throws ClassCastException.
     */
    public String getPk()
    {
        return (String)this.values[Pk];
    }

    /**
     * Each setter sets the flag to 1 before storing, so assigning null or an unchanged value still
     * marks the field as modified.
     */
    public void setPk(String pk)
    {
        this.modified[Pk] = 1;
        this.values[Pk] = pk;
    }

    public Date getLastUpd()
    {
        return (Date)this.values[LastUpd];
    }

    public void setLastUpd(Date lastUpd)
    {
        this.modified[LastUpd] = 1;
        this.values[LastUpd] = lastUpd;
    }

    public String getType()
    {
        return (String)this.values[Type];
    }

    public void setType(String type)
    {
        this.modified[Type] = 1;
        this.values[Type] = type;
    }

    public String getId()
    {
        return (String)this.values[Id];
    }

    public void setId(String id)
    {
        this.modified[Id] = 1;
        this.values[Id] = id;
    }

    public String getHost()
    {
        return (String)this.values[Host];
    }

    public void setHost(String host)
    {
        this.modified[Host] = 1;
        this.values[Host] = host;
    }

    public String getOid()
    {
        return (String)this.values[Oid];
    }

    public void setOid(String oid)
    {
        this.modified[Oid] = 1;
        this.values[Oid] = oid;
    }

    public String getPiId()
    {
        return (String)this.values[PiId];
    }

    public void setPiId(String piId)
    {
        this.modified[PiId] = 1;
        this.values[PiId] = piId;
    }

    public String getXdsId()
    {
        return (String)this.values[XdsId];
    }

    public void setXdsId(String xdsId)
    {
        this.modified[XdsId] = 1;
        this.values[XdsId] = xdsId;
    }

    public String getName()
    {
        return (String)this.values[Name];
    }

    public void setName(String name)
    {
        this.modified[Name] = 1;
        this.values[Name] = name;
    }

    public String getDsc()
    {
        return (String)this.values[Dsc];
    }

    public void setDsc(String dsc)
    {
        this.modified[Dsc] = 1;
        this.values[Dsc] = dsc;
    }

    public String getUrl()
    {
        return (String)this.values[Url];
    }

    public void setUrl(String url)
    {
        this.modified[Url] = 1;
        this.values[Url] = url;
    }

    public String getParentSysId()
    {
        return (String)this.values[ParentSysId];
    }

    public void setParentSysId(String parentSysId)
    {
        this.modified[ParentSysId] = 1;
        this.values[ParentSysId] = parentSysId;
    }

    public String getHcId()
    {
        return (String)this.values[HcId];
    }

    public void setHcId(String hcId)
    {
        this.modified[HcId] = 1;
        this.values[HcId] = hcId;
    }

    public byte[] getData()
    {
        return (byte[])this.values[Data];
    }

    public void setData(byte[] data)
    {
        this.modified[Data] = 1;
        this.values[Data] = data;
    }

    /**
     * Returns the internal array itself, so writes through it change the record without touching
     * the modified flags.
     */
    public Object[] getValues() {
        return this.values;
    }

    /**
     * Flags every field as modified first, using the existing modified array, and then replaces
     * the values array by reference.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Tag 8, for example, casts value to String and calls setName, so the flag is set as with a
     * direct call. A tag outside 0 to 13 throws, and a value of the wrong type throws
     * ClassCastException before anything is stored.
     */
    public void setDtoValue(int tag, Object value) throws Exception
    {
        if (tag == 0)
            setPk((String)value);
        else if (tag == 1)
            setLastUpd((Date)value);
        else if (tag == 2)
            setType((String)value);
        else if (tag == 3)
            setId((String)value);
        else if (tag == 4)
            setHost((String)value);
        else if (tag == 5)
            setOid((String)value);
        else if (tag == 6)
            setPiId((String)value);
        else if (tag == 7)
            setXdsId((String)value);
        else if (tag == 8)
            setName((String)value);
        else if (tag == 9)
            setDsc((String)value);
        else if (tag == 10)
            setUrl((String)value);
        else if (tag == 11)
            setParentSysId((String)value);
        else if (tag == 12)
            setHcId((String)value);
        else if (tag == 13)
            setData((byte[])value);
        else
            throw new Exception("Unknown SystemDto Tag:" + tag);
    }

    /**
     * Throws for every dictionary index, so no nested DTO can be fetched from this type.
     */
    public Object getDto(int dtoDictIndex)
            throws Exception
    {
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Reads the index only to put it in the message; every object passed in is rejected.
     */
    public void addOrSetDto(DtoBase obj)
            throws Exception
    {
        short dtoDictIndex = obj.getDtoDictIndex();

        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Rejects every index, like addOrSetDto.
     */
    public void setDto(int dtoDictIndex, Object obj)
            throws Exception
    {
        throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
    }

    /**
     * Joins to parentfel when one is given, otherwise starts a standalone fetch, then adds an
     * equality condition for each non-null slot, keyed by slot index. Example: with only Name and
     * Url set and isORRelation false, slot 8 opens an AND group and slot 10 joins it through
     * setANDValue.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
        FilterElement fel = null;

        if (parentfel != null) {
            fel = f.createFetchResultAndRelationJoin(parentfel, new SystemDtoHandle());
        } else {
            fel = f.createFetchResultAndRelation(
                    new SystemDtoHandle());
        }
        FilterGroup fgrp = null;
        for (int i = 0; i < this.values.length; i++) {
            if (this.values[i] != null) {
                FilterValue fv = new FilterValue(i, "=", this.values[i]);
                // Only the first non-null slot decides the group kind, and every later slot is
                // added with setANDValue. If all slots are null, no group is made and fel has no
                // conditions.
                if (fgrp == null) {
                    if (isORRelation)
                        fgrp = fel.createORFilterGroup(fv);
                    else
                        fgrp = fel.createANDFilterGroup(fv);
                }
                else {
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

    /**
     * An exception from dumping or closing is printed and swallowed, so the result holds whatever
     * text was written before the failure.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAll) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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

    /**
     * Starts a fresh visited map and prints exceptions instead of throwing them.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
        try {
            dumpDto(out, dumpChilds, dumpAll, new HashMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one line per slot in index order, with the text encoded in the platform default
     * charset. Through string concatenation, null slots print as null and the byte array prints
     * through Object.toString, not as its bytes.
     */
    public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map)
            throws Exception
    {
        out.write("*********************** d u m p D t o SystemDto ****** S T A R T ******\n"
                .getBytes());
        out.write((
                "********  Pk = '" + this.values[0] + "'\n")
                .getBytes());
        out.write((
                "********  lastUpd = '" + this.values[1] + "'\n")
                .getBytes());
        out.write((
                "********  type = '" + this.values[2] + "'\n")
                .getBytes());
        out.write((
                "********  id = '" + this.values[3] + "'\n")
                .getBytes());
        out.write((
                "********  host = '" + this.values[4] + "'\n")
                .getBytes());
        out.write((
                "********  oid = '" + this.values[5] + "'\n")
                .getBytes());
        out.write((
                "********  piId = '" + this.values[6] + "'\n")
                .getBytes());
        out.write((
                "********  xdsId = '" + this.values[7] + "'\n")
                .getBytes());
        out.write((
                "********  name = '" + this.values[8] + "'\n")
                .getBytes());
        out.write((
                "********  dsc = '" + this.values[9] + "'\n")
                .getBytes());
        out.write((
                "********  url = '" + this.values[10] + "'\n")
                .getBytes());
        out.write((
                "********  parentSysId = '" + this.values[11] + "'\n")
                .getBytes());
        out.write((
                "********  hcId = '" + this.values[12] + "'\n")
                .getBytes());
        out.write((
                "********  data = '" + this.values[13] + "'\n")
                .getBytes());

        // Records SystemDto as visited, with a null entry, in the map shared by a recursive dump.
        map.put("SystemDto", null);

        if (((dumpChilds) || (dumpAll)) && (!dumpAll))
            dumpChilds = false;
    }

    /**
     * Field data is written by DtoBase; the flush then pushes out any buffered bytes.
     */
    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        super.writeExternal(out);
        out.flush();
    }

    /**
     * Reading is left to DtoBase, which matches writeExternal, since that adds no data of its own.
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
    }
}
