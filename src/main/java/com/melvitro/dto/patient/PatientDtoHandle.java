package com.melvitro.dto.patient;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.sep.SepDto;
import com.melvitro.dto.sep.SepDtoHandle;
import com.melvitro.dto.study.StudyDto;
import com.melvitro.dto.study.StudyDtoHandle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle for PatientDto. It holds the column definitions for table shortcut "P0". Insert,
 * insert-or-update, update and delete all work on the patient row first. Then they visit
 * PatientDmgDto, the service episodes and the studies, in that order.
 */
public class PatientDtoHandle extends DTOBaseHandle {

    /** 
     *  Serial ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * This method is a factory method to create a new DTOBaseHandle
     * 
     * @return  DTOBaseHandle
     */
    public DTOBaseHandle getNewHandle() {
        // Each call returns a new handle, and constructing it registers the primary key with
        // DtoKeyHolder again.
        return new PatientDtoHandle();
    }

    /**
     * Constructor for creation
     */
    public PatientDtoHandle() {
        // Each field definition's position is its value index. The "kind" numbers run 0 to 19 for
        // the columns and match the indices that setDtoValueFast uses; for example, 8 is Birthdate
        // and receives a Date. The three link definitions carry refindex 1, 27 and 4, which are
        // the dtoHandles numbers tested in the insert, update and delete methods. The definition
        // nested in each link describes the back-reference on the child's table.
        super("PatientDto", 
              "com.melvitro.dto.patient", 
              "P0", 
              "****** Desc 111 ******", 
              0, new Object[] { 
                  
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "Pk",               /* original */
                  "P0_PK",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "char",             /* sqlType */
                  32,                 /* precision */
                  0,                  /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  true,               /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: Pk
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "FamilyName",       /* original */
                  "P0_FN",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  1,                  /* kind */
                  "",                 /* default */
                  "10,10.0",          /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  true,               /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: FamilyName
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "GivenName",        /* original */
                  "P0_GN",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  2,                  /* kind */
                  "",                 /* default */
                  "10,10.1",          /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: GivenName
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "MiddleName",       /* original */
                  "P0_MN",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  3,                  /* kind */
                  "",                 /* default */
                  "10,10.2",          /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: MiddleName
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "NamePrefix",       /* original */
                  "P0_NP",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  4,                  /* kind */
                  "",                 /* default */
                  "10,10.3",          /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: NamePrefix
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "NameSuffix",       /* original */
                  "P0_NS",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  5,                  /* kind */
                  "",                 /* default */
                  "10,10.4",          /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: NameSuffix
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "PatID",            /* original */
                  "P0_PATID",         /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  6,                  /* kind */
                  "",                 /* default */
                  "10,20,",           /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  true,               /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: PatID
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "Sex",              /* original */
                  "P0_SE",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  1,                  /* precision */
                  7,                  /* kind */
                  "",                 /* default */
                  "10,40,",           /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: Sex
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "Birthdate",        /* original */
                  "P0_BD",            /* impl_type */
                  "java.util.Date",   /* javatype */
                  "Date",             /* sqlType */
                  0,                  /* precision */
                  8,                  /* kind */
                  "",                 /* default */
                  "10,30-10,32,",     /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  6,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: Birthdate
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "PatOtherIDs1",     /* original */
                  "P0_PID1",          /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  9,                  /* kind */
                  "",                 /* default */
                  "10,1000.0",        /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: PatOtherIDs1
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "PatOtherIDs2",     /* original */
                  "P0_PID2",          /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  10,                 /* kind */
                  "",                 /* default */
                  "10,1000.1",        /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: PatOtherIDs2
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "OtherNames",       /* original */
                  "P0_ONN",           /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  11,                 /* kind */
                  "",                 /* default */
                  "10,1001,",         /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: OtherNames
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "ConfidentialityConstrain", /* original */
                  "P0_CC",            /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  64,                 /* precision */
                  12,                 /* kind */
                  "",                 /* default */
                  "40,3001,",         /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: ConfidentialityConstrain
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "NumberOfRelatedStudies", /* original */
                  "P0_NRS",           /* impl_type */
                  "java.lang.Integer", /* javatype */
                  "Integer",          /* sqlType */
                  0,                  /* precision */
                  13,                 /* kind */
                  "",                 /* default */
                  "20,1200,",         /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  2,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: NumberOfRelatedStudies
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "NumberOfPatientRelatedSeries", /* original */
                  "P0_NRSE",          /* impl_type */
                  "java.lang.Integer", /* javatype */
                  "Integer",          /* sqlType */
                  0,                  /* precision */
                  14,                 /* kind */
                  "",                 /* default */
                  "20,1202,",         /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  2,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: NumberOfPatientRelatedSeries
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "NumberOfPatientRelatedInstances", /* original */
                  "P0_NRI",           /* impl_type */
                  "java.lang.Integer", /* javatype */
                  "Integer",          /* sqlType */
                  0,                  /* precision */
                  15,                 /* kind */
                  "",                 /* default */
                  "20,1204,",         /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  2,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: NumberOfPatientRelatedInstances
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "RelatedPatientPK", /* original */
                  "P0_RPPK",          /* impl_type */
                  "java.lang.String", /* javatype */
                  "char",             /* sqlType */
                  32,                 /* precision */
                  16,                 /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: RelatedPatientPK
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "Charset",          /* original */
                  "P0_CHS",           /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  32,                 /* precision */
                  17,                 /* kind */
                  "",                 /* default */
                  "8,5,",             /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  false,              /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: Charset
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "StoreDateTime",    /* original */
                  "P0_SDT",           /* impl_type */
                  "java.util.Date",   /* javatype */
                  "Date",             /* sqlType */
                  0,                  /* precision */
                  18,                 /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  true,               /* calculated */
                  6,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: StoreDateTime
                // Begin type: FIELD
                new DTOFieldDef(      /* name */
                  "StoreMandant",     /* original */
                  "P0_SMAN",          /* impl_type */
                  "java.lang.String", /* javatype */
                  "varchar",          /* sqlType */
                  256,                /* precision */
                  19,                 /* kind */
                  "",                 /* default */
                  "9,20",             /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "desc",             /* description CDATA */
                  "",                 /* dll */
                  true,               /* calculated */
                  1,                  /* datatype */
                  "P0",               /* tableshortcut */
                  -1,                 /* refindex (dto) */
                  1,                  /* relation */
                  0,                  /* isDate (e.g. 'scale' for sql.Date) */
                  null
                ), // end fielddef: StoreMandant
                
                // Begin type: DTO
                new DTOFieldDef(      /* name */
                  "PatientDmgDto",    /* original */
                  "",                 /* impl_type */
                  "com.melvitro.dto.patient.PatientDmgDto", /* javatype */
                  "",                 /* sqlType */
                  0,                  /* precision */
                  20,                 /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "ref to TestPatientDmgDto ...", /* description CDATA */
                  "com.melvitro.dto.patient.PatientDmgDto", /* dll */
                  false,              /* calculated */
                  7,                  /* datatype */
                  "P0",               /* tableshortcut */
                  1,                  /* refindex (dto) */
                  1,                  /* relation */
                  3,                  /* isDate (e.g. 'scale' for sql.Date) */
                  new DTOFieldDef(    /* Foreign for this dto */
                    "Patient",        /* original */
                    "",               /* impl_type */
                    "com.melvitro.dto.patient.PatientDto", /* javatype */
                    "",               /* sqlType */
                    0,                /* precision */
                    30,               /* kind */
                    "",               /* default */
                    "",               /* range */
                    false,            /* primary key */
                    "",               /* param-range */
                    "Ref to patient", /* description CDATA */
                    "com.melvitro.dto.patient.PatientDto", /* dll */
                    false,            /* calculated */
                    7,                /* datatype */
                    "PD",             /* tableshortcut */
                    0,                /* refindex (dto) */
                    1,                /* relation */
                    3,                /* isDate (e.g. 'scale' for sql.Date) */
                    null
                  ) // end foreign for this dto: Patient
                ), // end dto link: PatientDmgDto
                
                // Begin type: DTO
                new DTOFieldDef(      /* name */
                  "serviceEpisode",   /* original */
                  "",                 /* impl_type */
                  "java.util.ArrayList", /* javatype */
                  "",                 /* sqlType */
                  0,                  /* precision */
                  21,                 /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "ref to ServiceEpisode ...", /* description CDATA */
                  "com.melvitro.dto.sep.SepDto", /* dll */
                  false,              /* calculated */
                  8,                  /* datatype */
                  "P0",               /* tableshortcut */
                  27,                 /* refindex (dto) */
                  1,                  /* relation */
                  3,                  /* isDate (e.g. 'scale' for sql.Date) */
                  new DTOFieldDef(    /* Foreign for this dto */
                    "patient",        /* original */
                    "",               /* impl_type */
                    "com.melvitro.dto.patient.PatientDto", /* javatype */
                    "",               /* sqlType */
                    0,                /* precision */
                    7,                /* kind */
                    "",               /* default */
                    "",               /* range */
                    false,            /* primary key */
                    "",               /* param-range */
                    "ref to patient", /* description CDATA */
                    "com.melvitro.dto.patient.PatientDto", /* dll */
                    false,            /* calculated */
                    7,                /* datatype */
                    "SEP",            /* tableshortcut */
                    0,                /* refindex (dto) */
                    1,                /* relation */
                    3,                /* isDate (e.g. 'scale' for sql.Date) */
                    null
                  ) // end foreign for this dto: patient
                ), // end dto link: serviceEpisode
                
                // Begin type: DTO
                new DTOFieldDef(      /* name */
                  "Studies",          /* original */
                  "",                 /* impl_type */
                  "java.util.ArrayList", /* javatype */
                  "",                 /* sqlType */
                  0,                  /* precision */
                  22,                 /* kind */
                  "",                 /* default */
                  "",                 /* range */
                  false,              /* primary key */
                  "",                 /* param-range */
                  "ref to StudyDto",  /* description CDATA */
                  "com.melvitro.dto.study.StudyDto", /* dll */
                  false,              /* calculated */
                  8,                  /* datatype */
                  "P0",               /* tableshortcut */
                  4,                  /* refindex (dto) */
                  1,                  /* relation */
                  3,                  /* isDate (e.g. 'scale' for sql.Date) */
                  new DTOFieldDef(    /* Foreign for this dto */
                    "patient",        /* original */
                    "",               /* impl_type */
                    "com.melvitro.dto.patient.PatientDto", /* javatype */
                    "",               /* sqlType */
                    0,                /* precision */
                    40,               /* kind */
                    "",               /* default */
                    "",               /* range */
                    false,            /* primary key */
                    "",               /* param-range */
                    "ref to patient", /* description CDATA */
                    "com.melvitro.dto.patient.PatientDto", /* dll */
                    false,            /* calculated */
                    7,                /* datatype */
                    "ST",             /* tableshortcut */
                    0,                /* refindex (dto) */
                    1,                /* relation */
                    3,                /* isDate (e.g. 'scale' for sql.Date) */
                    null
                  ) // end foreign for this dto: patient
                ) // end dto link: Studies
                
            },
            new int[] { 
              0 
            });

        // set DTO Primary Key
        initDtoKeyHolder();

    } // end c'tor

    /**
     * Static function which registers the primary key with the DtoKeyHolder.
     */
    public static void initDtoKeyHolder() {
        // This definition repeats the Pk field from the constructor (column P0_PK, char, length
        // 32), so the two must be changed together. The constructor calls this method, so every
        // new handle registers the key again.
        DtoKeyHolder.getInstance().addPrimary("PatientDto",   // Dto Name 
                new DTOFieldDef("Pk", "P0_PK", "java.lang.String", "char", 32, 0, "", "", true, "", "desc", "", false, 1, "P0", -1, 1, 0, null));

    }

    /**
     * Called on deserialization; registers the primary key with the DtoKeyHolder again.
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization does not run this class's constructor, so the primary key is registered
        // again here.
        initDtoKeyHolder();
    }

    /**
     * Sets DTO Values to default placeholder values
     * @param dto
     * @throws Exception
     */
    public static void setDtoDefValues(PatientDto dto) throws Exception {
        // Indices follow the order of the field definitions in the constructor. Index 0 is the
        // primary key, and a new GUID on every call keeps placeholder DTOs distinct from each
        // other.
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));
        dto.setDtoValueFast(1, "familyName");
        dto.setDtoValueFast(2, "givenName");
        dto.setDtoValueFast(3, "middleName");
        dto.setDtoValueFast(4, "namePrefix");
        dto.setDtoValueFast(5, "nameSuffix");
        dto.setDtoValueFast(6, "patID");
        // Sex is declared with precision 1, so its placeholder is a single character.
        dto.setDtoValueFast(7, "s");
        // Birthdate here and StoreDateTime at index 18 are declared as java.util.Date, and both
        // receive the current time.
        dto.setDtoValueFast(8, new Date());
        dto.setDtoValueFast(9, "patOtherIDs1");
        dto.setDtoValueFast(10, "patOtherIDs2");
        dto.setDtoValueFast(11, "otherNames");
        dto.setDtoValueFast(12, "confidentialityConstrain");
        // Indices 13 to 15 are the three Integer counters for related studies, series and
        // instances, and they start at 0.
        dto.setDtoValueFast(13, new Integer(0));
        dto.setDtoValueFast(14, new Integer(0));
        dto.setDtoValueFast(15, new Integer(0));
        dto.setDtoValueFast(16, "relatedPatientPK");
        dto.setDtoValueFast(17, "charset");
        dto.setDtoValueFast(18, new Date());
        dto.setDtoValueFast(19, "storeMandant");
    }

    /**
     * factory method to create a new Dto
     * 
     * @return The new created Dto
     */
    public DtoBase getNewDto() throws Exception {
        // The new DTO is also stored in the inherited dto field, replacing whatever an earlier
        // call left there.
        dto = new PatientDto();
        return dto;
    }

    /**
     * Performs an insert of a Dto (with it's dependencies)
     * 
     * @param dbconn DBConnection
     * @param dto The 'main'-dto
     * @param dtoHandles List of Index of relevant DTOs (stack) (OUT)
     * @param baseHandles Array of all relevant DtoTypes
     * @return Number of modified rows
     */
    public int insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // A fresh map for each top-level call means parents registered by an earlier call are
        // never used to fill foreign keys.
        return _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    /**
     * Performs an insert or update of a Dto
     * 
     * @param dbconn
     * @param dto
     * @param dtoHandles List of Index of relevant DTOs (stack) (OUT)
     * @param baseHandles Array of all relevant DtoTypes
     */
    public int insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // A fresh map for each top-level call means parents registered by an earlier call are
        // never used to fill foreign keys.
        return _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap<String, DtoBase>());
    }

    /**
     *  Performs an insert of the Dto
     *  
     * @param dbconn DBConnection
     * @param dtoB The 'main'-dto
     * @param dtoHandles Vector of Index of relevant DTOs (stack)
     * @param baseHandles Array of all relevant DtoTypes
     */
    public int _insert(DBConnect dbconn, 
                       DtoBase dtoB, 
                       FastVecInt dtoHandles, 
                       DTOBaseHandle[] baseHandles, 
                       HashMap<String, DtoBase> map) throws Exception {
        // A handle list that routes another DTO type to this handle fails here with a
        // ClassCastException.
        PatientDto dto = (PatientDto) dtoB;
        int modified = 0;
        // Index 0 is this DTO's own entry in dtoHandles. When it is absent, the patient row is
        // skipped but the children below are still visited.
        if (dtoHandles.contains(0)) {
            // Every null primary key gets a fresh GUID. Keys already set are kept, so a caller can
            // supply its own key.
            for (int i = 0; i < pKIndexes.length; i++) {
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    // The logged i is the position in pKIndexes, not the field index. With
                    // pKIndexes holding only index 0, both are 0.
                    dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }

            // Only foreign keys that are still null get filled; a value already set is kept as is.
            // The map of DTOs written earlier in this call tree is tried first, then the parent
            // reached through the DTO dictionary index.
            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    // The map is keyed by DTO type name, so only the most recently written DTO of
                    // that type can supply the key.
                    DtoBase parent = map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    // If neither source yields a parent, the whole insert stops with an exception.
                    // No row is written with an empty foreign key.
                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    // A parent whose key slot at getParentIndex() is still null also stops the
                    // insert. Parents must therefore be written, or have their keys set, before
                    // their children.
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // Modified flags are cleared because the row is written in full. _insertOrUpdate and
            // updateWithPk only issue an update when isDtoModified() is true.
            dto.setAllModifiedFields(false);
            // Registered before the children are inserted, so a child with an empty foreign key
            // can take this row's key from the map under "PatientDto". A later PatientDto in the
            // same call tree replaces this entry.
            map.put("PatientDto", dto);
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            modified += dbconn.executeInsertUpdate(sql);
            // Removing index 0 marks this row as handled for the remainder of this handle list.
            dtoHandles.remove(0);
        }

        //PatientDmgDto
        if (dto.getPatientDmgDto() != null) {
            // PatientDmgDto is a single reference (refindex 1), so it is visited only when set.
            // Its handle is taken from baseHandles at the position where 1 sits in dtoHandles.
            if (dtoHandles.contains(1))
                modified += baseHandles[dtoHandles.indexOf(1)]._insert(dbconn, dto.getPatientDmgDto(), dtoHandles.cloneMe(), baseHandles, map);
        }

        //sep
        if (dtoHandles.contains(27)) {
            // Index 27 is the refindex of serviceEpisode. Each episode gets its own clone of
            // dtoHandles, so indices removed while writing one episode stay available for the
            // next.
            Iterator serviceEpisodeIt = dto.getServiceEpisode().iterator();
            while (serviceEpisodeIt.hasNext()) {
                SepDto obj = (SepDto) serviceEpisodeIt.next();
                modified += baseHandles[dtoHandles.indexOf(27)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }

        //studies
        if (dtoHandles.contains(4)) {
            // Index 4 is the refindex of Studies. Studies are written after the patient row has
            // been put into the map, so an empty foreign key in a study can be filled from it.
            Iterator studiesIt = dto.getStudies().iterator();
            while (studiesIt.hasNext()) {
                StudyDto obj = (StudyDto) studiesIt.next();
                modified += baseHandles[dtoHandles.indexOf(4)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // This is the sum of rows reported by every statement run for this DTO and all children
        // reached from it.
        return modified;
    }

    /**
     * Performs an insert or update of the Dto
     * 
     * @param dbconn DBConnection
     * @param dtoB The 'main'-dto
     * @param dtoHandles Vector of Index of relevant DTOs (stack)
     * @param baseHandles Array of all relevant DtoTypes
     */
    public int _insertOrUpdate(DBConnect dbconn, 
                               DtoBase dtoB, 
                               FastVecInt dtoHandles, 
                               DTOBaseHandle[] baseHandles, 
                               HashMap<String, DtoBase> map) throws Exception {
        PatientDto dto = (PatientDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(0)) {
            // This starts as true and only the key loop clears it. It stays true only when every
            // primary key already holds a plain value.
            boolean isUpdate = true;
            for (int i = 0; i < pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                // A key counts as new when it is null or wrapped in PreferedInsertPkValue. Either
                // case forces an insert instead of an update, so a single such key among several
                // primary keys turns the whole row into an insert.
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                    if (pkObj == null) {
                        dbconn.stl().debug("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        dbconn.stl().debug("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        // The wrapper is swapped for the value from getPkFor() before the insert
                        // statement is built, so the statement never receives the
                        // PreferedInsertPkValue object itself.
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }

            // This is the same foreign-key filling as in _insert. It runs on the update path as
            // well, so a null foreign key on an existing row is filled from its parent before the
            // update statement is built.
            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    dbconn.stl().debug("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    dbconn.stl().debug("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = map.get(foreignHolder.getDtoName());
                    if (parent == null) {
                        dbconn.stl().trace("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    }
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }
                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }
            // Registered before the children are visited, so a child with an empty foreign key can
            // copy this row's key from the map under "PatientDto". A later PatientDto in the same
            // call tree replaces this entry.
            map.put("PatientDto", dto);

            if (isUpdate) {
                // This path checks areKeysNotNull, whereas updateWithPk checks
                // arePrimaryKeysNotNull. An unmodified DTO produces no statement and adds 0 to the
                // count.
                if (areKeysNotNull(dto.getValues(), "PatientDto") && dto.isDtoModified()) {
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    modified += dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(0);
                } else {
                    dbconn.stl().trace("No PatientDto.update   Dto Primary or Foreign null or DTO has not been modified." + "  and remove Dto from vecDtoHandles !!!! ");
                    // Index 0 is removed in both branches, so skipping an unmodified or keyless
                    // row still lets the children below run.
                    dtoHandles.remove(0);
                }
            } else {
                // This is the insert path, taken when any key was missing or preferred. It behaves
                // like _insert: flags are cleared and the full row is written.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
            }
        }

        //PatientDmgDto
        if (dto.getPatientDmgDto() != null) {
            if (dtoHandles.contains(1))
                modified += baseHandles[dtoHandles.indexOf(1)]._insertOrUpdate(dbconn, dto.getPatientDmgDto(), dtoHandles.cloneMe(), baseHandles, map);
        }

        //sep
        if (dtoHandles.contains(27)) {
            Iterator serviceEpisodeIt = dto.getServiceEpisode().iterator();
            while (serviceEpisodeIt.hasNext()) {
                SepDto obj = (SepDto) serviceEpisodeIt.next();
                modified += baseHandles[dtoHandles.indexOf(27)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }

        //studies
        if (dtoHandles.contains(4)) {
            Iterator studiesIt = dto.getStudies().iterator();
            while (studiesIt.hasNext()) {
                StudyDto obj = (StudyDto) studiesIt.next();
                modified += baseHandles[dtoHandles.indexOf(4)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        return modified;
    }

    /**
     * Performs an update of a Dto (Primary Key >must< be set)
     * 
     * @param dbconn The DBConnect
     * @param dtoB The 'main'-dto
     * @param dtoHandles Vector of Index of relevant DTOs (stack)
     * @param baseHandles Array of all relevant DtoTypes
     */
    public int updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        PatientDto dto = (PatientDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(0)) {
            dbconn.stl().debug("Start SQL-updateWithPk at:PatientDto");
            // No key is generated here. A row with a null primary key, or one that has not been
            // modified, is skipped with only a debug message and adds 0.
            if (arePrimaryKeysNotNull(dto.getValues(), "PatientDto") && dto.isDtoModified()) {
                PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
            } else {
                dbconn.stl().debug("No PatientDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified." + "  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(0);
            }
        }

        //PatientDmgDto
        if (dto.getPatientDmgDto() != null) {
            if (dtoHandles.contains(1))
                modified += baseHandles[dtoHandles.indexOf(1)].updateWithPk(dbconn, dto.getPatientDmgDto(), dtoHandles.cloneMe(), baseHandles);
        }

        //sep
        if (dtoHandles.contains(27)) {
            Iterator serviceEpisodeIt = dto.getServiceEpisode().iterator();
            while (serviceEpisodeIt.hasNext()) {
                SepDto obj = (SepDto) serviceEpisodeIt.next();
                modified += baseHandles[dtoHandles.indexOf(27)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }

        //studies
        if (dtoHandles.contains(4)) {
            Iterator studiesIt = dto.getStudies().iterator();
            while (studiesIt.hasNext()) {
                StudyDto obj = (StudyDto) studiesIt.next();
                modified += baseHandles[dtoHandles.indexOf(4)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        return modified;
    }

    /**
    * Performs a deleteWithPk of the Dto
    * 
    * @param dbconn
    * @param dtoB The 'main'-dto
    * @param dtoHandles Vector of Index of relevant DTOs (stack)
    * @param baseHandles Array of all relevant DtoTypes
    */
    public int deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        PatientDto dto = (PatientDto) dtoB;
        int modified = 0;
        if (dtoHandles.contains(0)) {
            dbconn.stl().debug("Start SQL-deleteWithPk at:PatientDto");
            // When the primary key is incomplete, no delete statement is built for this row. The
            // children below are still visited.
            if (!arePrimaryKeysNotNull(dto.getValues(), "PatientDto")) {
                dbconn.stl().debug("No PatientDto.deleteWithPk Dto Primary null" + "  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(0);
            } else {
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
                modified += dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(0);
            }
        }

        //PatientDmgDto
        if (dto.getPatientDmgDto() != null) {
            // Children are visited after this row's delete statement, in the same order as for
            // insert: PatientDmgDto, service episodes, then studies.
            if (dtoHandles.contains(1))
                modified += baseHandles[dtoHandles.indexOf(1)].deleteWithPk(dbconn, dto.getPatientDmgDto(), dtoHandles.cloneMe(), baseHandles);
        }

        //sep
        if (dtoHandles.contains(27)) {
            Iterator serviceEpisodeIt = dto.getServiceEpisode().iterator();
            while (serviceEpisodeIt.hasNext()) {
                SepDto obj = (SepDto) serviceEpisodeIt.next();
                modified += baseHandles[dtoHandles.indexOf(27)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }

        //studies
        if (dtoHandles.contains(4)) {
            Iterator studiesIt = dto.getStudies().iterator();
            while (studiesIt.hasNext()) {
                StudyDto obj = (StudyDto) studiesIt.next();
                modified += baseHandles[dtoHandles.indexOf(4)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        return modified;
    }

    /**
     * Fills all default values into the 'main'-dto and the referenced dtos.
     * Be carefull - never save this!
     * 
     * @param dto main-dto
     * @param vec names of the dtos already filled
     */
    public void fillAllDefault(PatientDto dto, Vector<String> vec) throws Exception {
        // The names collected in vec stop the recursion. Each referenced type is filled at most
        // once per vec, so a child that refers back to PatientDto does not fill it again.
        setDtoDefValues(dto);
        vec.add("PatientDto");

        if (!vec.contains("PatientDmgDto")) {
            PatientDmgDtoHandle patientDmgDtoHandle = new PatientDmgDtoHandle();
            PatientDmgDto patientDmgDto = new PatientDmgDto();
            // The name is added before the child fills itself, so a cycle that leads back through
            // this child ends here.
            vec.addElement("PatientDmgDto");
            patientDmgDtoHandle.fillAllDefault(patientDmgDto, vec);
            dto.setPatientDmgDto(patientDmgDto);
        }

        if (!vec.contains("SepDto")) {
            SepDtoHandle serviceEpisodeHandle = new SepDtoHandle();
            SepDto serviceEpisodeDto = new SepDto();
            vec.addElement("SepDto");
            serviceEpisodeHandle.fillAllDefault(serviceEpisodeDto, vec);
            // Only a single episode is added, holding placeholder values.
            dto.addServiceEpisode(serviceEpisodeDto);
        }

        if (!vec.contains("StudyDto")) {
            StudyDtoHandle studiesHandle = new StudyDtoHandle();
            StudyDto studiesDto = new StudyDto();
            vec.addElement("StudyDto");
            studiesHandle.fillAllDefault(studiesDto, vec);
            // Only a single study is added, holding placeholder values.
            dto.addStudie(studiesDto);
        }
    }

} // end class PatientDtoHandle
