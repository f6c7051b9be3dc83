/*
 * Maps StudyProcDto records to rows of the ST_PROC table and writes them through a DBConnect. The
 * constructor gives the superclass six column definitions, primary-key position 0 and a link from
 * studyPk to StudyDto.Pk, and registers the same keys in the shared DtoKeyHolder. Each write
 * method acts only while handle index 9 is still in the caller's dtoHandles list, and removes it
 * once handled. Missing keys are filled before any SQL is built: primary keys get generated GUIDs,
 * and the foreign key comes from a parent found in the reference map or on the DTO itself.
 */
package com.melvitro.dto.study;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.db.DBConnect;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class StudyProcDtoHandle extends com.melvitro.dto.base.DTOBaseHandle
{
	private static final long serialVersionUID = 1L;

	/**
	 * Returns a new instance rather than this one, built through the constructor below, which also
	 * runs the key registration again.
	 */
	public com.melvitro.dto.base.DTOBaseHandle getNewHandle()
	{
		return new StudyProcDtoHandle();
	}

	public StudyProcDtoHandle()
	{
		// The 9 is the index that every write method looks for in dtoHandles. The six definitions
		// sit at positions 0 to 5, the same indexes setDtoDefValues writes. The trailing array
		// lists the primary-key positions, here only 0 (Pk).
		super("StudyProcDto",
				"com.melvitro.dto.study",
				"ST_PROC",
				"****** Desc 111 ******",
				9,
				new Object[]
				{
				/* Pos: 0   -> this DtoField prio */
				new DTOFieldDef("Pk",
						"ST_PROC_PK",
						"java.lang.String",
						"char",
						32,
						0,
						"",
						"",
						true,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null),
				/* Pos: 1   -> this DtoField prio */
				new DTOFieldDef("studyPk",
						"ST_PROC_P5",
						"java.lang.String",
						"char",
						32,
						1,
						"",
						"",
						false,
						"StudyDto.Pk",
						"desc",
						"",
						true,
						1,
						"ST_PROC",
						-1,
						1,
						4,
						null),
				/* Pos: 2   -> this DtoField prio */
				new DTOFieldDef("CodeValue",
						"ST_PROC_P1",
						"java.lang.String",
						"varchar",
						128,
						2,
						"",
						"8,100,",
						false,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null),
				/* Pos: 3   -> this DtoField prio */
				new DTOFieldDef("CodingSchemeDesignator",
						"ST_PROC_P2",
						"java.lang.String",
						"varchar",
						128,
						3,
						"",
						"8,102,",
						false,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null),
				/* Pos: 4   -> this DtoField prio */
				new DTOFieldDef("CodingSchemeVersion",
						"ST_PROC_P3",
						"java.lang.String",
						"varchar",
						32,
						4,
						"",
						"8,103,",
						false,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null),
				/* Pos: 5   -> this DtoField prio */
				new DTOFieldDef("CodeMeaning",
						"ST_PROC_P4",
						"java.lang.String",
						"varchar",
						128,
						5,
						"",
						"8,104,",
						false,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null)
				},
				new int[]
				{
				0
				});

		// The marker key is stored right after the add, so a later run through this code with the
		// same map does not append a second StudyDto link to vecForeign.
		if (!mapEquals.containsKey("1StudyDto0"))
		{
			vecForeign.addElement(new com.melvitro.dto.base.ForeignHolder("StudyDto", 0, 1, 4));
			mapEquals.put("1StudyDto0", "");
		}

		// Registering in the constructor means every new handle, including one from getNewHandle,
		// leaves the DtoKeyHolder entries in place.
		initDtoKeyHolder();
	}

	/**
	 * Registers Pk as the primary key and studyPk as the foreign key of StudyProcDto with the
	 * DtoKeyHolder singleton, repeating the constructor's definitions for those two columns. When
	 * no parent mapping for StudyDto.Pk is known yet, StudyDtoHandle's own registration is
	 * triggered as well.
	 */
	public static void initDtoKeyHolder()
	{

		// Prim
		com.melvitro.dto.base.DtoKeyHolder.getInstance().addPrimary("StudyProcDto",
				new DTOFieldDef("Pk",
						"ST_PROC_PK",
						"java.lang.String",
						"char",
						32,
						0,
						"",
						"",
						true,
						"",
						"desc",
						"",
						false,
						1,
						"ST_PROC",
						-1,
						1,
						0,
						null));

		// Foreign
		com.melvitro.dto.base.DtoKeyHolder.getInstance().addForeign("StudyProcDto",
				new DTOFieldDef("studyPk",
						"ST_PROC_P5",
						"java.lang.String",
						"char",
						32,
						1,
						"",
						"",
						false,
						"StudyDto.Pk",
						"desc",
						"",
						true,
						1,
						"ST_PROC",
						-1,
						1,
						4,
						null));

		// search for ParentDto
		if (com.melvitro.dto.base.DtoKeyHolder.getInstance().getMapParentForeign("StudyDto.Pk") == null)
			StudyDtoHandle.initDtoKeyHolder();
	}

	/************************* READ OBJECT *********************************/
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// Java deserialisation does not run this class's constructor, so the static key
		// registration is repeated here for handles read from a stream.
		initDtoKeyHolder();
	}

	/**
	 * Fills a record with defaults: a fresh GUID as primary key, no StudyDto link yet, and fixed
	 * placeholder text in the four code columns.
	 */
	public static void setDtoDefValues(StudyProcDto dto) throws Exception
	{
		dto.setDtoValueFast(0, com.melvitro.dto.base.Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(1, null);
		dto.setDtoValueFast(2, "codeValue");
		dto.setDtoValueFast(3, "codingSchemeDesignator");
		dto.setDtoValueFast(4, "codingSchemeVersion");
		dto.setDtoValueFast(5, "codeMeaning");
	}

	/**
	 * Keeps the new instance in the inherited dto field as well as returning it.
	 */
	public DtoBase getNewDto() throws Exception
	{
		dto = new StudyProcDto();
		return dto;
	}

	/**
	 * Starts a top-level insert with an empty reference map, so parent lookups fall back to the
	 * DTO's own parent link unless handles add entries during the call.
	 */
	public int insert(DBConnect dbconn, DtoBase dto, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	public int insertOrUpdate(DBConnect dbconn, DtoBase dto, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{
		return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
	}

	/******************** CALL Interface Methods *****************************/
	@Override
	public int _insert(DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles,
			com.melvitro.dto.base.DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	{
		StudyProcDto dto = (StudyProcDto) dtoB;
		int modified = 0;

		// If index 9 is absent, nothing is written and 0 is returned.
		if (dtoHandles.contains(9))
		{
			// Only null primary keys are replaced; a key that is already set is inserted as is.
			for (int i = 0; i < pKIndexes.length; ++i)
			{
				if (dto.getDtoValue(pKIndexes[i]) == null) // is there a primary ?
				{
					dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID(new Object()));
				}
			}
			for (int i = 0; i < vecForeign.size(); ++i)
			{
				com.melvitro.dto.base.ForeignHolder foreignHolder = (com.melvitro.dto.base.ForeignHolder) vecForeign.elementAt(i);

				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) // is there a foreign ?
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >"
										+ foreignHolder.getParentIndex());

					// Parent lookup goes in two steps: first a DTO stored in the map under the
					// parent's name during this call, then the parent attached to this record. If
					// both are null, the insert fails before any SQL runs.
					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						dbconn.stl()
								.trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >"
										+ foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
					{
						throw (new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "));
					}
					// The foreign value is copied from the parent's value array at the holder's
					// parent index. For example, a parent whose key column holds "s1" gives this
					// record studyPk "s1".
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];

					if (objForeign == null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");

					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Modified flags are cleared before the INSERT is built; createInsertSql receives all
			// values and field definitions regardless of the flags.
			dto.setAllModifiedFields(false);
			// Publishing this record under its own name lets handles processed later in the same
			// call find it through the map as a parent.
			map.put("StudyProcDto", dto);

			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			modified += dbconn.executeInsertUpdate(sql);
			// Removing 9 marks the record as done, so another pass with the same dtoHandles skips
			// it.
			dtoHandles.remove(9); // remove from list
		}
		return modified;
	}

	@Override
	public int _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles,
			com.melvitro.dto.base.DTOBaseHandle[] baseHandles, HashMap<String, DtoBase> map) throws Exception
	{
		StudyProcDto dto = (StudyProcDto) dtoB;
		int modified = 0;

		if (dtoHandles.contains(9))
		{
			// The record starts out treated as an update. A single primary key that is null or a
			// PreferedInsertPkValue switches the whole record to an insert.
			boolean isUpdate = true;
			for (int i = 0; i < pKIndexes.length; ++i)
			{
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				if (pkObj == null || pkObj instanceof com.melvitro.dto.base.PreferedInsertPkValue) // is there a primary ?
				{
					if (pkObj == null)
					{
						dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i],
											com.melvitro.dto.base.Utilities.generateGUID(new Object()));
					}
					else
					// use PreferedInsertPkValue
					{
						dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						// A PreferedInsertPkValue wrapper is replaced by the key it carries, so
						// that key is inserted instead of a generated GUID.
						dto.setDtoValueFast(pKIndexes[i],
											((com.melvitro.dto.base.PreferedInsertPkValue) pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}
			for (int i = 0; i < vecForeign.size(); ++i)
			{
				com.melvitro.dto.base.ForeignHolder foreignHolder = (com.melvitro.dto.base.ForeignHolder) vecForeign.elementAt(i);
				// check if Foreign
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) // is there a foreign ?
				{
					dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
					dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >"
										+ foreignHolder.getParentIndex());

					DtoBase parent = map.get(foreignHolder.getDtoName());
					if (parent == null)
					{
						dbconn.stl()
								.trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >"
										+ foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent == null)
					{
						throw (new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "));
					}
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if (objForeign == null)
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex()
								+ " for this ForeignKey is empty");

					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Stored before the insert-or-update choice, so later handles can use it as a parent
			// even when no SQL is sent for it.
			map.put("StudyProcDto", dto); // for reuse
			if (isUpdate)
			{
				// Unlike updateWithPk, this checks with areKeysNotNull, and only modified fields
				// are sent. Example: Pk "abc" set and the DTO reporting no modification takes the
				// else branch, which sends no SQL, returns 0 and still removes index 9.
				if (areKeysNotNull(dto.getValues(), "StudyProcDto") && dto.isDtoModified()) // don't send unwanted updates
				{
					PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					modified += dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(9); // remove from list
				}
				else
				{
					dbconn.stl()
							.trace("No StudyProcDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(9);
				}
			} // end isUpdate
			else
			{
				// Mirrors _insert: flags are cleared and every column is inserted, with the key
				// fields already filled above.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(9); // remove from list
			}
		}
		return modified;
	}

	/******************** CALL Interface Methods *****************************/
	@Override
	public int updateWithPk(DBConnect dbconn, DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles,
			com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{

		StudyProcDto dto = (StudyProcDto) dtoB;
		int modified = 0;

		if (dtoHandles.contains(9))
		{
			dbconn.stl().debug("Start SQL-updateWithPk at:StudyProcDto");

			// Only primary keys are checked here. The UPDATE covers just the fields reported by
			// getAllModifiedFields, and index 9 is dropped from dtoHandles in both branches.
			if (arePrimaryKeysNotNull(dto.getValues(), "StudyProcDto") && dto.isDtoModified()) // don't send unwanted updates
			{
				PreparedStatement sql = this.createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(9); // remove from list
			}
			else
			{
				dbconn.stl()
						.debug("No StudyProcDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(9);
			}
		}

		return modified;
	}

	/******************** CALL Interface Methods *****************************/
	@Override
	public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles,
			com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
	{

		StudyProcDto dto = (StudyProcDto) dtoB;
		int modified = 0;

		if (dtoHandles.contains(9))
		{

			dbconn.stl().debug("Start SQL-deleteWithPk at:StudyProcDto");

			// A delete needs only non-null primary keys, and the modification state is not
			// checked. With a null key, the record is removed from dtoHandles without any SQL.
			if (arePrimaryKeysNotNull(dto.getValues(), "StudyProcDto"))
			{
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
				modified += dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(9); // remove from list
			}
			else
			{
				dbconn.stl().debug("No StudyProcDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				dtoHandles.remove(9);
			}
		}
		return modified;
	}

	/**
	 * Applies setDtoDefValues and then appends this DTO's name to the caller's list.
	 */
	public void fillAllDefault(StudyProcDto dto, Vector<String> vec) throws Exception
	{
		setDtoDefValues(dto);
		vec.add("StudyProcDto");
	}
}
