/*
 * Holds one system report record as 20 loosely typed slots: values carries the field data and
 * modified carries a per-field flag, both indexed by the int constants below. Typed setters raise
 * a flag and store the value, typed getters cast the slot back, and setDtoValue reaches the same
 * setters through a numeric tag. createFilterElement builds equality conditions from the non-null
 * slots, and the dump methods render all slots as text. Serialization defers to DtoBase, and every
 * call of the three DTO-relation methods ends in an exception.
 */
package com.melvitro.dto.sysreport;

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

@XmlType(namespace = "http://server.wsdl.lanbelor.com/", name = "sysReportDto")
public class SysReportDto extends DtoBase implements Externalizable {

	/**
	 * Externalizable classes are still checked against this value on read, so changing it breaks
	 * loading of streams written with the current one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Indexes into values and modified, in the order of the field defs of SysReportDtoHandle.
	 */
	public static final int Pk = 0;
	/**
	 * Each constant doubles as a values slot, a modified flag position and the tag for setDtoValue
	 * and createFilterElement, so their numbers must stay aligned.
	 */
	public static final int CreationDateTime = 1;
	public static final int CreaNode = 2;
	public static final int Report = 3;
	public static final int LimitReport = 4;
	public static final int ReportName = 5;
	public static final int ServerGroup = 6;
	public static final int LoadNode = 7;
	public static final int LoadNodeName = 8;
	public static final int LoadNodeRoute = 9;
	public static final int InsertTime = 10;
	public static final int CntLimitReached = 11;
	public static final int FsLimitReached = 12;
	public static final int FqLimitReached = 13;
	public static final int LogLimitReached = 14;
	public static final int MemLimitReached = 15;
	public static final int LoadLimitReached = 16;
	public static final int LogInfo = 17;
	public static final int FqInfo = 18;
	/**
	 * Info is the highest index, 19, so the arrays need length 20.
	 */
	public static final int Info = 19;

	public SysReportDto() {
		// Sized one past Info so every constant is a valid index; slots start null and flags start
		// at 0.
		values = new Object[20];
		modified = new byte[20];
		dtoDictIndex = 46;
		dtoGroupIndex = 1;
	}

	/**
	 * The arrays are used as given. A null childsParents gets empty child lists.
	 */
	public SysReportDto(Object[] values, byte[] modified, Object[] childsParents) {
		// The lengths are not checked: arrays shorter than 20 make the accessors for missing
		// indexes throw ArrayIndexOutOfBoundsException.
		this.values = values;
		this.modified = modified;
		// Both constructors set the same dictionary and group indexes.
		dtoDictIndex = 46;
		dtoGroupIndex = 1;
	}

	public String getPk() {
		return (String) values[Pk];
	}

	public void setPk(String value) {
		// The flag is raised before the store, even for null or an unchanged value, so it marks
		// writes rather than real changes.
		modified[Pk] = 1;
		values[Pk] = value;
	}

	public Long getCreationDateTime() {
		// Timestamps are held as Long, not Date; a slot holding another type throws
		// ClassCastException here.
		return (Long) values[CreationDateTime];
	}

	public void setCreationDateTime(Long value) {
		modified[CreationDateTime] = 1;
		values[CreationDateTime] = value;
	}

	public String getCreaNode() {
		return (String) values[CreaNode];
	}

	public void setCreaNode(String value) {
		modified[CreaNode] = 1;
		values[CreaNode] = value;
	}

	/**
	 * The stored array itself is returned, so changing its bytes alters the report without raising
	 * the Report flag.
	 */
	public byte[] getReport() {
		return (byte[]) values[Report];
	}

	public void setReport(byte[] value) {
		modified[Report] = 1;
		values[Report] = value;
	}

	/**
	 * LimitReport is the only Boolean slot; an unset slot gives null, not false.
	 */
	public Boolean getLimitReport() {
		return (Boolean) values[LimitReport];
	}

	public void setLimitReport(Boolean value) {
		modified[LimitReport] = 1;
		values[LimitReport] = value;
	}

	public String getReportName() {
		return (String) values[ReportName];
	}

	public void setReportName(String value) {
		modified[ReportName] = 1;
		values[ReportName] = value;
	}

	public String getServerGroup() {
		return (String) values[ServerGroup];
	}

	public void setServerGroup(String value) {
		modified[ServerGroup] = 1;
		values[ServerGroup] = value;
	}

	public String getLoadNode() {
		return (String) values[LoadNode];
	}

	public void setLoadNode(String value) {
		modified[LoadNode] = 1;
		values[LoadNode] = value;
	}

	public String getLoadNodeName() {
		return (String) values[LoadNodeName];
	}

	public void setLoadNodeName(String value) {
		modified[LoadNodeName] = 1;
		values[LoadNodeName] = value;
	}

	public String getLoadNodeRoute() {
		return (String) values[LoadNodeRoute];
	}

	public void setLoadNodeRoute(String value) {
		modified[LoadNodeRoute] = 1;
		values[LoadNodeRoute] = value;
	}

	public Long getInsertTime() {
		return (Long) values[InsertTime];
	}

	public void setInsertTime(Long value) {
		modified[InsertTime] = 1;
		values[InsertTime] = value;
	}

	public String getCntLimitReached() {
		return (String) values[CntLimitReached];
	}

	public void setCntLimitReached(String value) {
		modified[CntLimitReached] = 1;
		values[CntLimitReached] = value;
	}

	public String getFsLimitReached() {
		return (String) values[FsLimitReached];
	}

	public void setFsLimitReached(String value) {
		modified[FsLimitReached] = 1;
		values[FsLimitReached] = value;
	}

	public String getFqLimitReached() {
		return (String) values[FqLimitReached];
	}

	public void setFqLimitReached(String value) {
		modified[FqLimitReached] = 1;
		values[FqLimitReached] = value;
	}

	public String getLogLimitReached() {
		return (String) values[LogLimitReached];
	}

	public void setLogLimitReached(String value) {
		modified[LogLimitReached] = 1;
		values[LogLimitReached] = value;
	}

	public String getMemLimitReached() {
		return (String) values[MemLimitReached];
	}

	public void setMemLimitReached(String value) {
		modified[MemLimitReached] = 1;
		values[MemLimitReached] = value;
	}

	public String getLoadLimitReached() {
		return (String) values[LoadLimitReached];
	}

	public void setLoadLimitReached(String value) {
		modified[LoadLimitReached] = 1;
		values[LoadLimitReached] = value;
	}

	public String getLogInfo() {
		return (String) values[LogInfo];
	}

	public void setLogInfo(String value) {
		modified[LogInfo] = 1;
		values[LogInfo] = value;
	}

	public String getFqInfo() {
		return (String) values[FqInfo];
	}

	public void setFqInfo(String value) {
		modified[FqInfo] = 1;
		values[FqInfo] = value;
	}

	public String getInfo() {
		return (String) values[Info];
	}

	public void setInfo(String value) {
		modified[Info] = 1;
		values[Info] = value;
	}

	@Override
	public Object[] getValues() {
		// The live array is handed out, not a copy, so writes through it skip the modified flags.
		return values;
	}

	/**
	 * Every field is flagged as modified before the array is replaced.
	 */
	public void setValues(Object[] values) {
		// Flags are raised first because a plain Object array carries no change information.
		setAllModifiedFields(true);
		this.values = values;
	}

	public void setDtoValue(int tag, Object value) throws Exception {
		// The cast chooses the setter's type: Report needs a byte[] and the two time fields need
		// Long, so passing an Integer for CreationDateTime throws ClassCastException before any
		// flag is raised. Null passes every cast and clears the field with its flag raised; an
		// unknown tag such as 20 reaches the final exception.
		if (tag == Pk)
			setPk((String) value);
		else if (tag == CreationDateTime)
			setCreationDateTime((Long) value);
		else if (tag == CreaNode)
			setCreaNode((String) value);
		else if (tag == Report)
			setReport((byte[]) value);
		else if (tag == LimitReport)
			setLimitReport((Boolean) value);
		else if (tag == ReportName)
			setReportName((String) value);
		else if (tag == ServerGroup)
			setServerGroup((String) value);
		else if (tag == LoadNode)
			setLoadNode((String) value);
		else if (tag == LoadNodeName)
			setLoadNodeName((String) value);
		else if (tag == LoadNodeRoute)
			setLoadNodeRoute((String) value);
		else if (tag == InsertTime)
			setInsertTime((Long) value);
		else if (tag == CntLimitReached)
			setCntLimitReached((String) value);
		else if (tag == FsLimitReached)
			setFsLimitReached((String) value);
		else if (tag == FqLimitReached)
			setFqLimitReached((String) value);
		else if (tag == LogLimitReached)
			setLogLimitReached((String) value);
		else if (tag == MemLimitReached)
			setMemLimitReached((String) value);
		else if (tag == LoadLimitReached)
			setLoadLimitReached((String) value);
		else if (tag == LogInfo)
			setLogInfo((String) value);
		else if (tag == FqInfo)
			setFqInfo((String) value);
		else if (tag == Info)
			setInfo((String) value);
		else
			throw new Exception("Unknown SysReportDto Tag:" + tag);
	}

	/**
	 * The child list or the related DTO with the given dictionary index.
	 */
	public Object getDto(int dtoDictIndex) throws Exception {
		// No dictionary index is matched, so every call throws with that index in the message.
		throw new Exception("getDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Adds a child to its list, or sets the related DTO, by the DTO's dictionary index.
	 */
	public void addOrSetDto(DtoBase obj) throws Exception {
		// The index is read only for the message; the call always throws.
		short dtoDictIndex = obj.getDtoDictIndex();
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object obj) throws Exception {
		// No index is matched, so this also always throws.
		throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * Every non-null field becomes an "=" condition on its field index. The first one opens the
	 * group, as OR or AND, and the others are added to it with AND. Children are not added.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		// A parent element gets the handle joined to it; without one the handle starts a new fetch
		// result.
		if (parentfel != null)
			fel = f.createFetchResultAndRelationJoin(parentfel, new SysReportDtoHandle());
		else
			fel = f.createFetchResultAndRelation(new SysReportDtoHandle());
		FilterGroup fgrp = null;
		// All slots are scanned, flagged or not. Example: CreationDateTime 5L and LimitReport TRUE
		// with isORRelation false open an AND group with FilterValue(1, "=", 5L), then add
		// FilterValue(4, "=", TRUE) through setANDValue.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			FilterValue fv = new FilterValue(i, "=", values[i]);
			// If every slot is null no group is made and fel is returned without conditions.
			if (fgrp == null) {
				if (isORRelation)
					fgrp = fel.createORFilterGroup(fv);
				else
					fgrp = fel.createANDFilterGroup(fv);
			} else
				fgrp.setANDValue(fv);
		}
		return fel;
	}

	@Override
	public String toString() {
		// Requests neither child dumping nor full dumping.
		return toStringDto(false, false);
	}

	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				// The finally closes the buffer even on failure; closing a ByteArrayOutputStream
				// has no effect, so its content is still returned.
				dumpDto(out, dumpChilds, dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Errors are printed, not thrown, so the text written before the failure is returned.
			e.printStackTrace();
		}
		return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			// Each top-level dump starts with a fresh map; any exception is printed and the
			// partial output stays in out.
			dumpDto(out, dumpChilds, dumpAll, new HashMap<String, DtoBase>());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap<String, DtoBase> map) throws Exception {
		out.write("*********************** d u m p D t o SysReportDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[0] + "'\n").getBytes());
		out.write(("********  CreationDateTime = '" + values[1] + "'\n").getBytes());
		out.write(("********  creaNode = '" + values[2] + "'\n").getBytes());
		// String concatenation prints a byte array by its type and identity hash, not by its
		// contents.
		out.write(("********  report = '" + values[3] + "'\n").getBytes());
		out.write(("********  limitReport = '" + values[4] + "'\n").getBytes());
		out.write(("********  reportName = '" + values[5] + "'\n").getBytes());
		out.write(("********  serverGroup = '" + values[6] + "'\n").getBytes());
		out.write(("********  loadNode = '" + values[7] + "'\n").getBytes());
		out.write(("********  loadNodeName = '" + values[8] + "'\n").getBytes());
		out.write(("********  loadNodeRoute = '" + values[9] + "'\n").getBytes());
		out.write(("********  insertTime = '" + values[10] + "'\n").getBytes());
		out.write(("********  cntLimitReached = '" + values[11] + "'\n").getBytes());
		out.write(("********  fsLimitReached = '" + values[12] + "'\n").getBytes());
		out.write(("********  fqLimitReached = '" + values[13] + "'\n").getBytes());
		out.write(("********  logLimitReached = '" + values[14] + "'\n").getBytes());
		out.write(("********  memLimitReached = '" + values[15] + "'\n").getBytes());
		out.write(("********  loadLimitReached = '" + values[16] + "'\n").getBytes());
		out.write(("********  logInfo = '" + values[17] + "'\n").getBytes());
		out.write(("********  fqInfo = '" + values[18] + "'\n").getBytes());
		out.write(("********  Info = '" + values[19] + "'\n").getBytes());
		// The class name is stored in the map with a null value after all 20 lines are written.
		map.put("SysReportDto", null);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// DtoBase writes all the state; the flush pushes buffered bytes to the stream before
		// returning.
		super.writeExternal(out);
		out.flush();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Mirrors writeExternal, reading only what DtoBase reads.
		super.readExternal(in);
	}
}
