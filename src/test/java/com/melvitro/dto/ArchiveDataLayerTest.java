/*
 * Integration test of the archive DTO layer against a real database: one static DBConnect, opened
 * and given the schema script before all tests and closed after them, is shared by every test, as
 * is the static creator factory. Handles come from the factory by creator number, and the same
 * numbers, wrapped in a FastVecInt, tell each write call which part of the DTO tree to walk. The
 * tests check four things: a patient tree is inserted, merged, updated and deleted, with results
 * read back by SQL; a child without a parent is refused; example DTOs become filter conditions;
 * and creators are looked up by index and by name.
 */
package com.melvitro.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.creator.DtoCreatorFacArchive;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.instance.InstanceDto;
import com.melvitro.dto.patient.PatientDto;
import com.melvitro.dto.pps.PpsCodeDto;
import com.melvitro.dto.series.PerformedProcedureStepSeqDto;
import com.melvitro.dto.series.SeriesDto;
import com.melvitro.dto.study.ReferencedPatientSeqDto;
import com.melvitro.dto.study.StudyDto;
import com.melvitro.dto.study.StudyDtoHandle;
import com.melvitro.dto.study.StudyMandantDto;
import com.melvitro.dto.study.StudyPhysicianDto;

class ArchiveDataLayerTest {

	/** Patient, study, series, instance and the study's and series' children taken along. */
	private static final int[] TREE = { 0, 4, 11, 19, 43, 8, 5, 12 };

	/**
	 * Set in createSchema and closed in close, so it is usable only between the two.
	 */
	private static DBConnect db;
	private static final DtoCreatorFacArchive fac = new DtoCreatorFacArchive();

	@BeforeAll
	static void createSchema() throws Exception {
		db = new DBConnect();
		try (InputStream in = DBConnect.class.getResourceAsStream("/com/melvitro/dto/archive-schema.sql");
				Statement st = db.getConnection().createStatement()) {
			// The whole script is read as UTF-8 and sent in one execute call.
			st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@AfterAll
	static void close() throws Exception {
		db.close();
	}

	/**
	 * Returns one handle per creator number, in argument order, so index i of the result matches
	 * numbers[i].
	 */
	private static DTOBaseHandle[] handles(int... numbers) {
		DTOBaseHandle[] h = new DTOBaseHandle[numbers.length];
		for (int i = 0; i < numbers.length; i++) {
			h[i] = fac.getDtoCreator(numbers[i]).getDtoHandle();
		}
		return h;
	}

	/**
	 * Binds key to the query's single placeholder and returns the first column of the first row,
	 * or null when no row matches; null is how the delete and the failed insert are checked.
	 */
	private static String value(String sql, String key) throws Exception {
		try (PreparedStatement ps = db.getConnection().prepareStatement(sql)) {
			ps.setString(1, key);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	@Test
	void storesUpdatesAndDeletesAPatientTree() throws Exception {
		PatientDto patient = new PatientDto();
		patient.setFamilyName("Muster");
		patient.setPatID("P-1");
		StudyDto study = new StudyDto();
		study.setStudyUID("1.2.3");
		patient.addStudie(study);
		StudyMandantDto mandant = new StudyMandantDto();
		mandant.setMandant("m1");
		study.addStudyMandant(mandant);
		StudyPhysicianDto physician = new StudyPhysicianDto();
		study.addStudyPhysician(physician);
		ReferencedPatientSeqDto refPatient = new ReferencedPatientSeqDto();
		refPatient.setReferencedSopInstanceUID("9.8");
		study.addReferencedPatientSeq(refPatient);
		SeriesDto series = new SeriesDto();
		series.setSeriesUID("1.2.3.4");
		study.addSerie(series);
		PerformedProcedureStepSeqDto pps = new PerformedProcedureStepSeqDto();
		pps.setReferencedSopInstanceUID("7.6");
		series.addPerformedProcedureStepSeq(pps);
		InstanceDto instance = new InstanceDto();
		instance.setSopInstanceUID("1.2.3.4.5");
		series.addInstance(instance);

		DTOBaseHandle[] h = handles(TREE);
		// Eight DTOs are in the tree: patient, study, mandant, physician, referenced patient,
		// series, performed procedure step and instance, and each one is counted once.
		assertEquals(8, h[0].insert(db, patient, new FastVecInt(TREE), h));

		// keys generated, foreign keys taken from the parents
		assertEquals("Muster", value("SELECT P0_FN FROM P0 WHERE P0_PK = ?", patient.getPk()));
		// Keys are compared as strings, and each child's foreign key column must hold its parent's
		// generated key.
		assertEquals(patient.getPk(), value("SELECT ST_PPK FROM ST WHERE ST_PK = ?", study.getPk()));
		assertEquals(study.getPk(), value("SELECT ST_MAN_PI2 FROM ST_MAN WHERE ST_MAN_PK = ?", mandant.getPk()));
		assertEquals(study.getPk(), value("SELECT ST_PHY_PI2 FROM ST_PHY WHERE ST_PHY_PK = ?", physician.getPk()));
		assertEquals(study.getPk(), value("SELECT REF_PAT_SEQ_FK FROM REF_PAT_SEQ WHERE REF_PAT_SEQ_PK = ?", refPatient.getPk()));
		assertEquals(study.getPk(), value("SELECT SE_STP FROM SE WHERE SE_PK = ?", series.getPk()));
		assertEquals(series.getPk(), value("SELECT REF_PPS_SEQ_FK FROM REF_PPS_SEQ WHERE REF_PPS_SEQ_PK = ?", pps.getPk()));
		assertEquals(series.getPk(), value("SELECT I0_IISE FROM I0 WHERE I0_PK = ?", instance.getPk()));

		// insertOrUpdate: the modified study is updated, the new mandant inserted
		study.setStudyDescription("changed");
		StudyMandantDto second = new StudyMandantDto();
		second.setMandant("m2");
		study.addStudyMandant(second);
		// Only the changed study and the new second mandant count, so unchanged rows are not
		// rewritten.
		assertEquals(2, h[0].insertOrUpdate(db, patient, new FastVecInt(TREE), h));
		assertEquals("changed", value("SELECT ST_SDE FROM ST WHERE ST_PK = ?", study.getPk()));
		assertEquals(study.getPk(), value("SELECT ST_MAN_PI2 FROM ST_MAN WHERE ST_MAN_PK = ?", second.getPk()));

		// updateWithPk writes the modified fields: the series, and the study, whose flags the
		// update above left set
		series.setSeriesDescription("head");
		assertEquals(2, h[0].updateWithPk(db, patient, new FastVecInt(TREE), h));
		assertEquals("head", value("SELECT SE_SM FROM SE WHERE SE_PK = ?", series.getPk()));
		// The series UID, which was not changed here, keeps its stored value after the update.
		assertEquals("1.2.3.4", value("SELECT SE_SA FROM SE WHERE SE_PK = ?", series.getPk()));

		// Nine rows are removed: the eight inserted first plus the second mandant added by
		// insertOrUpdate.
		assertEquals(9, h[0].deleteWithPk(db, patient, new FastVecInt(TREE), h));
		assertNull(value("SELECT P0_PK FROM P0 WHERE P0_PK = ?", patient.getPk()));
		assertNull(value("SELECT I0_PK FROM I0 WHERE I0_PK = ?", instance.getPk()));
	}

	@Test
	void emptyForeignKeyWithoutParentFails() throws Exception {
		StudyMandantDto mandant = new StudyMandantDto();
		mandant.setPk("orphan-mandant");
		// The mandant has a key but no parent StudyDto, so its empty foreign key cannot be filled
		// and the insert throws, naming the missing parent class.
		Exception e = assertThrows(Exception.class, () -> handles(43)[0].insert(db, mandant, new FastVecInt(43), handles(43)));
		assertTrue(e.getMessage().contains("ParentDTO (StudyDto) not found"), e.getMessage());
		// Nothing is written under the preset key when the insert fails.
		assertNull(value("SELECT ST_MAN_PK FROM ST_MAN WHERE ST_MAN_PK = ?", "orphan-mandant"));
	}

	@Test
	void exampleDtoGivesOneEqualsConditionPerSetField() {
		StudyDto example = new StudyDto();
		example.setStudyUID("1.2.3");
		example.setAccessionNumber("A7");

		Filter filter = new Filter();
		// With a null parent element, the new element goes to the top level of the filter; false
		// gives an AND group.
		FilterElement and = example.createFilterElement(filter, null, false);
		assertSame(and, filter.getElements().get(0));
		assertInstanceOf(StudyDtoHandle.class, and.getHandle());
		assertEquals(1, and.getFilterGroups().size());
		FilterGroup g = and.getFilterGroups().get(0);
		assertFalse(g.isORRelation());
		// One condition is made per field that was set, in the order StudyUID then
		// AccessionNumber, and unset fields give none.
		assertEquals(2, g.getValues().size());
		assertEquals(StudyDto.StudyUID, g.getValues().get(0).getFieldIndex());
		assertEquals("=", g.getValues().get(0).getOperator());
		assertEquals("1.2.3", g.getValues().get(0).getValue());
		assertEquals(StudyDto.AccessionNumber, g.getValues().get(1).getFieldIndex());

		SeriesDto child = new SeriesDto();
		child.setModality("CT");
		// Passing the parent element adds the child as one of its joins instead of a top-level
		// element, and true makes its group an OR relation.
		FilterElement join = child.createFilterElement(filter, and, true);
		assertSame(join, and.getJoins().get(0));
		assertTrue(join.getFilterGroups().get(0).isORRelation());
	}

	@Test
	void creatorsByIndexAndByName() {
		assertInstanceOf(PpsCodeDto.class, fac.getDtoCreator(41).getNewDto());
		// Lookup by index and by simple class name returns the same creator instance.
		assertSame(fac.getDtoCreator(41), fac.getDtoCreator("PpsCodeDto"));
		assertSame(fac.getDtoCreator("StudyDto").getDtoHandle(), fac.getDtoCreator(4).getDtoHandle());
		// An unknown name or index gives null rather than an exception.
		assertNull(fac.getDtoCreator("NoSuchDto"));
		assertNull(fac.getDtoCreator(45));
		assertNotNull(fac.getDtoCreator(5).getDtoHandle());
	}
}
