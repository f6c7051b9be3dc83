package com.melvitro.cldto.base.shared;

import java.io.Serializable;

/**
 * Definition of one field of a DTO: its name, the table column it is stored in, the Java and
 * database types, its position in the DTO's values, its key role and, for a reference to other
 * DTOs, the referenced class and dictionary index. Plain Java, so the GWT client can use it too.
 */
public class DTOFieldDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Field type of a reference to one DTO. */
	public static final int TYPE_DTO = 7;
	/** Field type of a list of DTOs. */
	public static final int TYPE_DTO_LIST = 8;

	private String name;
	private String dbName;
	private String javaType;
	private String dbType;
	private int length;
	private int index;
	private String dbConstraint;
	private String dicomTag;
	private boolean primaryKey;
	private String foreignKey;
	private String description;
	private String refClassName;
	private boolean dbIndexed;
	private int type;
	private String tableName;
	private int refDtoDictIndex;
	private int dtoGroupIndex;
	private int keyKind;
	private DTOFieldDef backReference;

	protected DTOFieldDef() {
	}

	/**
	 * @param name field name in the DTO
	 * @param dbName column name, empty for a reference to other DTOs
	 * @param javaType class name of the value
	 * @param dbType database type (char, varchar, Date, Integer, LONG, BLOB)
	 * @param length column length of char and varchar
	 * @param index position of the value in the DTO
	 * @param dbConstraint extra column constraint, e.g. " unique not null "
	 * @param dicomTag the DICOM tag(s) the value comes from
	 * @param primaryKey whether the field is (part of) the primary key
	 * @param foreignKey referenced key as "Dto.Field", empty if none
	 * @param description text describing the field
	 * @param refClassName class of the referenced DTO(s), empty if none
	 * @param dbIndexed whether the column gets a database index
	 * @param type field type (1 text, 2 integer, 6 date, 7 DTO, 8 list of DTOs, ...)
	 * @param tableName the table of the DTO
	 * @param refDtoDictIndex dictionary index of the referenced DTO, -1 if none
	 * @param dtoGroupIndex DTO group of the field
	 * @param keyKind 0 plain field, 4 foreign key, 3 reference to other DTOs
	 * @param backReference the field of the referenced DTO that points back here, or null
	 */
	public DTOFieldDef(String name, String dbName, String javaType, String dbType, int length, int index, String dbConstraint,
			String dicomTag, boolean primaryKey, String foreignKey, String description, String refClassName, boolean dbIndexed,
			int type, String tableName, int refDtoDictIndex, int dtoGroupIndex, int keyKind, DTOFieldDef backReference) {
		this.name = name;
		this.dbName = dbName;
		this.javaType = javaType;
		this.dbType = dbType;
		this.length = length;
		this.index = index;
		this.dbConstraint = dbConstraint;
		this.dicomTag = dicomTag;
		this.primaryKey = primaryKey;
		this.foreignKey = foreignKey;
		this.description = description;
		this.refClassName = refClassName;
		this.dbIndexed = dbIndexed;
		this.type = type;
		this.tableName = tableName;
		this.refDtoDictIndex = refDtoDictIndex;
		this.dtoGroupIndex = dtoGroupIndex;
		this.keyKind = keyKind;
		this.backReference = backReference;
	}

	public String getName() {
		return name;
	}

	public String getDbName() {
		return dbName;
	}

	public String getDbType() {
		return dbType;
	}

	public int getIndex() {
		return index;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public String getForeignKey() {
		return foreignKey;
	}

	public String getTableName() {
		return tableName;
	}

	/** A reference to one or more other DTOs has no column of its own. */
	public boolean isDtoReference() {
		return type == TYPE_DTO || type == TYPE_DTO_LIST;
	}
}
