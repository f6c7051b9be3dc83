package com.melvitro.dto.base;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.db.DBConnect;

/**
 * The table behind one DTO class: its field definitions, primary key indexes and foreign keys, and
 * the prepared INSERT, UPDATE and DELETE statements built from them. Subclasses store a DTO with
 * its related DTOs; dtoHandles lists the handle numbers still to be done and baseHandles the
 * handles at the same positions.
 */
public abstract class DTOBaseHandle implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String dtoName;
	protected String packageName;
	protected String tableName;
	protected String description;
	protected int dtoDictIndex;
	protected Object[] fields;
	protected int[] pKIndexes;
	protected Vector<ForeignHolder> vecForeign = new Vector<ForeignHolder>();
	protected HashMap<String, String> mapEquals = new HashMap<String, String>();
	protected DtoBase dto;

	protected DTOBaseHandle(String dtoName, String packageName, String tableName, String description, int dtoDictIndex,
			Object[] fields, int[] pKIndexes) {
		this.dtoName = dtoName;
		this.packageName = packageName;
		this.tableName = tableName;
		this.description = description;
		this.dtoDictIndex = dtoDictIndex;
		this.fields = fields;
		this.pKIndexes = pKIndexes;
	}

	public abstract DTOBaseHandle getNewHandle();

	public abstract DtoBase getNewDto() throws Exception;

	public abstract int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

	public abstract int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

	public abstract int _insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,
			HashMap<String, DtoBase> map) throws Exception;

	public abstract int _insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,
			HashMap<String, DtoBase> map) throws Exception;

	public abstract int updateWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

	public abstract int deleteWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception;

	public Object[] getFields() {
		return fields;
	}

	/**
	 * INSERT of every column of the table with the given values.
	 */
	public PreparedStatement createInsertSql(DBConnect dbconn, Object[] values, Object[] fields) throws SQLException {
		List<DTOFieldDef> columns = new ArrayList<DTOFieldDef>();
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (Object o : fields) {
			DTOFieldDef def = (DTOFieldDef) o;
			if (def.isDtoReference()) {
				continue;
			}
			if (!columns.isEmpty()) {
				names.append(", ");
				marks.append(", ");
			}
			names.append(def.getDbName());
			marks.append('?');
			columns.add(def);
		}
		PreparedStatement ps = dbconn.getConnection().prepareStatement(
				"INSERT INTO " + tableName + " (" + names + ") VALUES (" + marks + ")");
		int p = 1;
		for (DTOFieldDef def : columns) {
			setParameter(ps, p++, values[def.getIndex()], def);
		}
		return ps;
	}

	/**
	 * UPDATE of the modified columns of the row with the given primary key.
	 */
	public PreparedStatement createUpdateSql(DBConnect dbconn, Object[] values, Object[] fields, byte[] modified) throws SQLException {
		List<DTOFieldDef> columns = new ArrayList<DTOFieldDef>();
		StringBuilder set = new StringBuilder();
		for (Object o : fields) {
			DTOFieldDef def = (DTOFieldDef) o;
			if (def.isDtoReference() || modified[def.getIndex()] == 0) {
				continue;
			}
			if (!columns.isEmpty()) {
				set.append(", ");
			}
			set.append(def.getDbName()).append(" = ?");
			columns.add(def);
		}
		List<DTOFieldDef> keys = primaryKeys(fields);
		PreparedStatement ps = dbconn.getConnection().prepareStatement(
				"UPDATE " + tableName + " SET " + set + " WHERE " + whereKeys(keys));
		int p = 1;
		for (DTOFieldDef def : columns) {
			setParameter(ps, p++, values[def.getIndex()], def);
		}
		for (DTOFieldDef def : keys) {
			setParameter(ps, p++, values[def.getIndex()], def);
		}
		return ps;
	}

	/**
	 * DELETE of the row with the given primary key.
	 */
	public PreparedStatement createDeleteSql(DBConnect dbconn, Object[] values, Object[] fields) throws SQLException {
		List<DTOFieldDef> keys = primaryKeys(fields);
		PreparedStatement ps = dbconn.getConnection().prepareStatement("DELETE FROM " + tableName + " WHERE " + whereKeys(keys));
		int p = 1;
		for (DTOFieldDef def : keys) {
			setParameter(ps, p++, values[def.getIndex()], def);
		}
		return ps;
	}

	/**
	 * Whether all primary and foreign key values of the named DTO are set.
	 */
	public boolean areKeysNotNull(Object[] values, String dtoName) {
		for (DTOFieldDef def : DtoKeyHolder.getInstance().getForeigns(dtoName)) {
			if (values[def.getIndex()] == null) {
				return false;
			}
		}
		return arePrimaryKeysNotNull(values, dtoName);
	}

	/**
	 * Whether all primary key values of the named DTO are set.
	 */
	public boolean arePrimaryKeysNotNull(Object[] values, String dtoName) {
		for (DTOFieldDef def : DtoKeyHolder.getInstance().getPrimaries(dtoName)) {
			if (values[def.getIndex()] == null) {
				return false;
			}
		}
		return true;
	}

	private List<DTOFieldDef> primaryKeys(Object[] fields) {
		List<DTOFieldDef> keys = new ArrayList<DTOFieldDef>();
		for (int index : pKIndexes) {
			for (Object o : fields) {
				DTOFieldDef def = (DTOFieldDef) o;
				if (!def.isDtoReference() && def.getIndex() == index) {
					keys.add(def);
				}
			}
		}
		return keys;
	}

	private static String whereKeys(List<DTOFieldDef> keys) {
		StringBuilder where = new StringBuilder();
		for (DTOFieldDef def : keys) {
			if (where.length() > 0) {
				where.append(" AND ");
			}
			where.append(def.getDbName()).append(" = ?");
		}
		return where.toString();
	}

	/**
	 * Binds a value by its column type: text columns take the value's text (a Boolean too), date
	 * columns a time stamp (text is left to the database to read).
	 */
	private static void setParameter(PreparedStatement ps, int p, Object value, DTOFieldDef def) throws SQLException {
		String dbType = def.getDbType();
		boolean text = "char".equals(dbType) || "varchar".equals(dbType);
		if (value == null) {
			ps.setNull(p, text ? Types.VARCHAR : Types.OTHER);
		} else if (text) {
			ps.setString(p, value.toString());
		} else if (value instanceof java.util.Date) {
			ps.setTimestamp(p, new Timestamp(((java.util.Date) value).getTime()));
		} else if ("Date".equals(dbType)) {
			ps.setObject(p, value, Types.OTHER);
		} else {
			ps.setObject(p, value);
		}
	}
}
