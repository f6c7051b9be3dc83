/*
 * Holds one record of three string columns (Pk, InstancePk, SeresUID) in the inherited values
 * array, with a parallel modified array that each setter flags, plus one list of
 * InstReferencedImageSeqDto children in childsParents slot 0. The public constants index both
 * arrays, and setDtoValue maps a numeric column index onto the typed setters. Generic callers
 * reach the child list through dictionary index 22 via getDto, setDto and addOrSetDto, while the
 * DTO itself carries index 21. createFilterElement turns the non-null columns into equality
 * filters, dumpDto writes a readable trace that can descend into children, and the Externalizable
 * methods write the child list after the base class's own state.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "instReferencedSeriesSeqDto")
public class InstReferencedSeriesSeqDto extends DtoBase implements Externalizable{

    private static final long serialVersionUID = 1;

   // ****** constant index Pk for values array
    public static final int Pk = 0;
   // ****** constant index InstancePk for values array
    public static final int InstancePk = 1;
   // ****** constant index SeresUID for values array
    public static final int SeresUID = 2;

   // ****** constant index ReferencedImageSeq childs object
    public static final int Child_referencedImageSeq = 0;

    /**
     * Sizes the arrays for the three columns and one child slot; the child list starts empty
     * rather than null so the add, remove and iteration code can cast and use it directly.
     * Externalizable deserialization also goes through this public no-arg constructor, which is
     * why readExternal can assign slot 0 straight away.
     */
    public InstReferencedSeriesSeqDto() {
        this.values  = new Object[3];
        this.modified = new byte[3];
        this.childsParents = new Object[1];
        this.childsParents[0] = new ArrayList<InstReferencedImageSeqDto>();
        this.childsParentsDictMap = new short[1];
        this.childsParentsDictMap[0] = 22;
        this.childEndIndex = 1;
        this.dtoDictIndex = 21;
        this.dtoGroupIndex = 1;
    }
    /**
     * Adopts the given arrays as they are, without checking their lengths, so values and modified
     * must each hold at least three entries. A null childs falls back to one empty list, and the
     * dictionary and group indexes are set to the same constants as in the no-arg constructor.
     */
    public InstReferencedSeriesSeqDto(Object[] values,byte[] modified,Object[] childs) {
        this.values    = values;
        this.modified  = modified;
        if (childs != null) {
            this.childsParents = childs;
        } else {
            this.childsParents    = new Object[1];
            this.childsParents[0] = new ArrayList<InstReferencedImageSeqDto>();
        }
        this.childsParentsDictMap = new short[1];
        this.childsParentsDictMap[0] = 22;
        this.childEndIndex    = 1;
        this.dtoDictIndex  = 21;
        this.dtoGroupIndex = 1;
    }

    public String getPk() {
        return (String)values[Pk];
    }

    public void setPk(String Pk_) {
        // The flag is set even when the argument is null, so clearing a column still counts as a
        // change for the later update.
        this.modified[Pk] = 1;
        this.values[Pk] = Pk_;
    }
    public String getInstancePk() {
        return (String)values[InstancePk];
    }

    public void setInstancePk(String InstancePk_) {
        this.modified[InstancePk] = 1;
        this.values[InstancePk] = InstancePk_;
    }
    public String getSeresUID() {
        return (String)values[SeresUID];
    }

    public void setSeresUID(String SeresUID_) {
        this.modified[SeresUID] = 1;
        this.values[SeresUID] = SeresUID_;
    }

    public Object[] getValues() {
        return values;
    }
    
    public void setValues(Object[] values) {
        // Marks every column modified because the whole array is replaced and any entry may differ
        // from what was stored.
        setAllModifiedFields(true);
        this.values = values;
    }

    /**
     * Routes by column position to the typed setters so each value is also flagged as modified; a
     * non-String value fails the cast, and any index outside 0 to 2 throws.
     */
    public void setDtoValue(int index,Object value) throws Exception {
        if (index == 0) {
            setPk((String)value);
        }
        else if (index == 1) {
            setInstancePk((String)value);
        }
        else if (index == 2) {
            setSeresUID((String)value);
        }
        else {
            throw new Exception("Unknown InstReferencedSeriesSeqDto Tag:" + index);
        }
    }

    /**
     * Returns the live list, so changes made through it change what the handle later inserts,
     * updates or deletes.
     */
    public ArrayList<InstReferencedImageSeqDto> getReferencedImageSeq() {
        return (ArrayList<InstReferencedImageSeqDto>)childsParents[0];
    }

    /**
     * Replaces the list reference; if null is passed, slot 0 stays null and the add, remove and
     * iterating methods then throw.
     */
    public void setReferencedImageSeq(ArrayList<InstReferencedImageSeqDto> models) {
        childsParents[0] = models;
    }

    public void addReferencedImageSeq(InstReferencedImageSeqDto model) {
        ((ArrayList<InstReferencedImageSeqDto>)childsParents[0]).add(model);
    }

    public void removeReferencedImageSeq(InstReferencedImageSeqDto model) {
        ((ArrayList<InstReferencedImageSeqDto>)childsParents[0]).remove(model);
    }

    /**
     * Removes by position, unlike the overload above which removes by equality; an out-of-range
     * index throws.
     */
    public void removeReferencedImageSeq(int index) {
        ((ArrayList<InstReferencedImageSeqDto>)childsParents[0]).remove(index);
    }

    /**
     * Only dictionary index 22, the referenced image list, is known here; every other index
     * throws.
     */
    public Object getDto(int dtoDictIndex_) throws Exception {
        if (dtoDictIndex_ == 22) {
            return childsParents[0];
        }
        throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex_);
    }

    /**
     * Appends when the given DTO reports dictionary index 22; add is used, so passing the same DTO
     * twice lists it twice.
     */
    public void addOrSetDto(DtoBase dto_) throws Exception {
        short index_ = dto_.getDtoDictIndex();
        if (index_ == 22) {
            ((ArrayList)childsParents[0]).add(dto_);
        }
        else {
            throw new Exception("addDto .. Unknown dtoDictIndex" + index_);
        }
    }

    public void setDto(int dtoDictIndex_,Object dto_) throws Exception {
        if (dtoDictIndex_ == 22) {
            childsParents[0] = dto_;
            if (dto_ == null) {}
        }
        else {
            throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex_);
        }
    }

    /**
     * Joins to the parent filter element when one is given, otherwise starts a root fetch. Each
     * non-null column becomes an equality test keyed by its column index. Only the first one is
     * affected by ORRelation, since it creates the group; every later one is added with
     * setANDValue. Example: with Pk and SeresUID set and ORRelation true, an OR group is created
     * from Pk and SeresUID is ANDed onto it. With no column set, no group is created.
     */
    public FilterElement createFilterElement(Filter filter,FilterElement parentFel,boolean ORRelation) {
        FilterElement fel = null;
        if (parentFel != null) {
            fel = filter.createFetchResultAndRelationJoin(parentFel,new InstReferencedSeriesSeqDtoHandle());
        } else {
            fel = filter.createFetchResultAndRelation(new InstReferencedSeriesSeqDtoHandle());
        }
        FilterGroup fgrp = null;
        for (int i=0;i<values.length;i++) {
            if (values[i] != null) {
            FilterValue fv = new FilterValue(i,"=",values[i]);
            if (fgrp == null) {
                    if (ORRelation) {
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

    public String toStringDto(boolean dumpChilds,boolean dumpAll) {
        // Exceptions from dumping or closing are printed and swallowed, so the caller gets
        // whatever text was written before the failure.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            try {
                this.dumpDto(out,dumpChilds,dumpAll);
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return out.toString();
    }

    public void dumpDto(OutputStream os_,boolean dumpChilds_,boolean dumpAll_)  {
        try {
            dumpDto(os_,dumpChilds_,dumpAll_,new HashMap<String,DtoBase>());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * refMap records type names already on the current dump path; a child type already listed
     * there is skipped, which stops endless recursion between DTO types.
     */
    public void dumpDto(OutputStream os_,boolean dumpChilds_,boolean dumpAll_,HashMap<String,DtoBase> refMap) throws Exception {

        os_.write("*********************** d u m p D t o InstReferencedSeriesSeqDto ****** S T A R T ******\n".getBytes());
        os_.write(("********  Pk = '"
                   + values[0]
                  + "'\n").getBytes());
        os_.write(("********  instancePk = '"
                   + values[1]
                  + "'\n").getBytes());
        os_.write(("********  seresUID = '"
                   + values[2]
                  + "'\n").getBytes());
        // Registers this type so descendants consulting the map see it as already dumped.
        refMap.put("InstReferencedSeriesSeqDto",null);
       if (dumpChilds_ || dumpAll_) {
        // Without dumpAll_, the children are still dumped but are told not to descend, so only
        // one child level appears.
        if (!dumpAll_) {
            dumpChilds_ = false;
        }
        Iterator<InstReferencedImageSeqDto> referencedImageSeqIt;
        if (!refMap.containsKey("InstReferencedImageSeqDto")) {
                referencedImageSeqIt = ((ArrayList)childsParents[0]).iterator();
                while (referencedImageSeqIt.hasNext()) {
                    try {
                        // Each child receives its own copy of refMap, so names a child adds do not
                        // hide the same type from its siblings; a failing child writes an error
                        // line and the loop goes on.
                        referencedImageSeqIt.next().dumpDto(os_,dumpChilds_,dumpAll_,(HashMap<String,DtoBase>)refMap.clone());
                    } catch (Exception ex) {
                        os_.write("Err.... object null ?? referencedImageSeq\n".getBytes());
                    }
                }
            }
        }
    }

    /**
     * Base state goes first and the child list after it; readExternal must read them back in this
     * same order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject((ArrayList)childsParents[0]);
        out.flush();
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        childsParents[0] = (ArrayList)in.readObject();
    }
}
