/*
 * Holds one REFREQSEQ record as five string fields in a positional values array, with a parallel
 * modified array that flags which fields were set, and one child list of RequestProcCodeSeqDto in
 * childsParents. Typed setters and setDtoValue write a field and flag it; RefRequestSeqDtoHandle
 * later reads values and the flags to build SQL. The getDto, setDto and addOrSetDto methods reach
 * the child list by dictionary index 23, and dict index 26 identifies this DTO itself.
 * createFilterElement turns the non-null fields into equality filters, dumpDto prints the record
 * and optionally its children, and writeExternal and readExternal serialize the base state
 * followed by the child list.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "refRequestSeqDto")
public class RefRequestSeqDto extends DtoBase implements Externalizable {
	
  private static final long serialVersionUID = 1L;

	/**
	 * Positions of each field in values and modified; the five constants cover indexes 0 to 4,
	 * which is why both arrays are created with length 5.
	 */
	public final static int Pk                           = 0;
	public final static int InstancePK                           = 1;
	public final static int StudyInstanceUID                           = 2;
	public final static int Accnr                           = 3;
	public final static int RequestedProcID                           = 4;

	/**
	 * Slot in childsParents, numbered separately from the field positions above, so both Pk and
	 * this constant are 0 without clashing.
	 */
	public final static int Child_requestProcCodeSeq = 0;

	/**
	 * Externalizable needs this public no-arg constructor, and readExternal depends on the
	 * childsParents slot it creates.
	 */
	public RefRequestSeqDto() {
		values = new Object[5];
		modified = new byte[5];
		childsParents = new Object[] { new ArrayList<RequestProcCodeSeqDto>() };
		// dictionary index of each child list slot in childsParents
		childsParentsDictMap = new short[] { 23 };
		childEndIndex = 1;
		// Matches the 26 that RefRequestSeqDtoHandle passes to its superclass and looks for in the
		// handle list before writing this record.
		dtoDictIndex = 26;
		dtoGroupIndex = 1;
	}

	/**
	 * The given arrays are stored as they are, not copied, so the caller's arrays and this DTO
	 * stay linked; they need at least 5 entries, and a null childsParents falls back to one empty
	 * child list.
	 */
	public RefRequestSeqDto(Object[] values, byte[] modified, Object[] childsParents) {
		this.values = values;
		this.modified = modified;
		if (childsParents != null) {
			this.childsParents = childsParents;
		} else {
			this.childsParents = new Object[] { new ArrayList<RequestProcCodeSeqDto>() };
		}
		childsParentsDictMap = new short[] { 23 };
		childEndIndex = 1;
		dtoDictIndex = 26;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String pk) {
		// Setting the flag is what lets an update write only the changed columns, because the
		// handle passes getAllModifiedFields to createUpdateSql.
		modified[Pk] = (byte)1;
		this.values[Pk] = pk;
	}

	public String getInstancePK() {
		return (String) values[InstancePK];
	}

	public void setInstancePK(String instancePK) {
		modified[InstancePK] = (byte)1;
		this.values[InstancePK] = instancePK;
	}

	public String getStudyInstanceUID() {
		return (String) values[StudyInstanceUID];
	}

	public void setStudyInstanceUID(String studyInstanceUID) {
		modified[StudyInstanceUID] = (byte)1;
		this.values[StudyInstanceUID] = studyInstanceUID;
	}

	public String getAccnr() {
		return (String) values[Accnr];
	}

	public void setAccnr(String accnr) {
		modified[Accnr] = (byte)1;
		this.values[Accnr] = accnr;
	}

	public String getRequestedProcID() {
		return (String) values[RequestedProcID];
	}

	public void setRequestedProcID(String requestedProcID) {
		modified[RequestedProcID] = (byte)1;
		this.values[RequestedProcID] = requestedProcID;
	}

	public Object[] getValues() {
		return values;
	}
	
	public void setValues(Object[] values) {
		// Every field is flagged as modified, so a later update writes all columns; the new array
		// must still hold 5 entries in field order.
		setAllModifiedFields(true);
		this.values = values;
	}

	/**
	 * Dispatches a positional tag to the matching setter, so the modified flag is set as well; a
	 * non-String value fails its cast, and a tag outside 0 to 4 throws.
	 */
	public void setDtoValue(int tag, Object value) throws Exception {
		if (tag == Pk) {
			setPk((String)value);
		} else if (tag == InstancePK) {
			setInstancePK((String)value);
		} else if (tag == StudyInstanceUID) {
			setStudyInstanceUID((String)value);
		} else if (tag == Accnr) {
			setAccnr((String)value);
		} else if (tag == RequestedProcID) {
			setRequestedProcID((String)value);
		} else {
			throw new Exception("Unknown RefRequestSeqDto Tag:"+tag);
		}
	}

	public ArrayList<RequestProcCodeSeqDto> getRequestProcCodeSeq() {
		// Returns the live list, so adding to it directly has the same effect as
		// addRequestProcCodeSeq.
		return (ArrayList<RequestProcCodeSeqDto>) childsParents[Child_requestProcCodeSeq];
	}

	public void setRequestProcCodeSeq(ArrayList<RequestProcCodeSeqDto> requestProcCodeSeq) {
		this.childsParents[Child_requestProcCodeSeq] = requestProcCodeSeq;
	}

	public void addRequestProcCodeSeq(RequestProcCodeSeqDto requestProcCodeSeq) {
		((ArrayList<RequestProcCodeSeqDto>) childsParents[Child_requestProcCodeSeq]).add(requestProcCodeSeq);
	}

	public void removeRequestProcCodeSeq(RequestProcCodeSeqDto requestProcCodeSeq) {
		((ArrayList<RequestProcCodeSeqDto>) childsParents[Child_requestProcCodeSeq]).remove(requestProcCodeSeq);
	}
	
	public void removeRequestProcCodeSeq(int index) {
		((ArrayList<RequestProcCodeSeqDto>) childsParents[Child_requestProcCodeSeq]).remove(index);
	}
	
  public java.lang.Object getDto(int dtoDictIndex) throws Exception {
    // Only dictionary index 23, the child list, is known here; any other index throws.
    if (dtoDictIndex == 23) {
      return childsParents[Child_requestProcCodeSeq];
    } 
    else
      throw new Exception ("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
  }
	
  public void addOrSetDto(DtoBase obj) throws Exception {
    short dtoDictIndex = obj.getDtoDictIndex();
    // Uses the index reported by the given object rather than a parameter, and always appends, so
    // adding the same child twice gives two entries.
    if (dtoDictIndex == 23) {
      ((ArrayList) childsParents[Child_requestProcCodeSeq]).add(obj);
    }
    else
      throw new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
  }
	
	public void setDto(int dtoDictIndex, java.lang.Object obj) throws Exception {
    if (dtoDictIndex == 23) {
			// Replaces the whole slot; anything other than an ArrayList of RequestProcCodeSeqDto
			// later fails the casts in the getters and dumpDto.
			childsParents[Child_requestProcCodeSeq] = obj;
    } 
    else
      throw new Exception ("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
  }
	
	/**
	 * Make it possible that from outside the DTO has been filter created !
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
	{ 
	  FilterElement fel;
	  // With a parent element the result is joined to it; without one it starts its own fetch.
	  if (parentfel != null)
	    fel = f.createFetchResultAndRelationJoin(parentfel, new RefRequestSeqDtoHandle());
	  else	
	    fel = f.createFetchResultAndRelation(new RefRequestSeqDtoHandle());		

	  FilterGroup fgrp = null;
	  for (int i=0; i<values.length; i++) 
	  {
	    if (values[i] != null) {
	      // The field position i serves as the filter's field id, so values[3] becomes a filter on
	      // Accnr.
	      FilterValue fv = new FilterValue(i,"=",values[i]);
	      // Only the first non-null field chooses the group type; for example, with Pk and Accnr
	      // set and isORRelation true, Pk opens an OR group and Accnr is still added with
	      // setANDValue.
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

  public String toString() {
    return toStringDto(false,false);
  }

  /**
   * Any exception is printed and whatever was written before it is returned, so the result can be
   * incomplete.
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

  public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll) {	  
    try {
      dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The map records which DTO types are already on the current dump path, so type cycles stop.
   */
  public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {	  
    out.write(("*********************** d u m p D t o RefRequestSeqDto ****** S T A R T ******\n").getBytes());
    out.write(("********  Pk = '"+values[Pk]+"'\n").getBytes());
    out.write(("********  instancePK = '"+values[InstancePK]+"'\n").getBytes());
    out.write(("********  studyInstanceUID = '"+values[StudyInstanceUID]+"'\n").getBytes());
    out.write(("********  accnr = '"+values[Accnr]+"'\n").getBytes());
    out.write(("********  requestedProcID = '"+values[RequestedProcID]+"'\n").getBytes());
		// Marks this type as visited; the value itself is never read.
		map.put("RefRequestSeqDto", null);

    if ((dumpChilds)||(dumpAll)) {
    	// Without dumpAll, children are printed with dumpChilds false, so only one level below
    	// this DTO appears.
    	if (!dumpAll)
    		dumpChilds = false;
    	if (!map.containsKey("RequestProcCodeSeqDto")) {
    		Iterator<RequestProcCodeSeqDto> requestProcCodeSeqIt = ((ArrayList<RequestProcCodeSeqDto>)childsParents[Child_requestProcCodeSeq]).iterator();
    		while (requestProcCodeSeqIt.hasNext()) {
    			try {
    				// Each child gets its own copy of the map, so types seen in one child's branch
    				// do not hide them in a sibling's branch.
    				requestProcCodeSeqIt.next().dumpDto(out, dumpChilds, dumpAll, (HashMap<String, DtoBase>) map.clone());
    			} catch (Exception e) {
    				out.write(("Err.... object null ?? requestProcCodeSeq\n").getBytes()); 
    			}
    		}
    	}
    }
  }
	
  public void writeExternal(ObjectOutput out) throws IOException {
  	super.writeExternal(out);
	  // readExternal reads in exactly this order, base state first and then the child list, so the
	  // two methods must change together.
	  out.writeObject((ArrayList<RequestProcCodeSeqDto>) childsParents[Child_requestProcCodeSeq]);
  	out.flush();
  }
	
  @SuppressWarnings("unchecked")
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
  	super.readExternal(in);
		// Overwrites the list made by the no-arg constructor; a null written out comes back as
		// null.
		childsParents[Child_requestProcCodeSeq] = (ArrayList<RequestProcCodeSeqDto>) in.readObject();
  }

}
