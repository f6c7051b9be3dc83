-- PostgreSQL schema of the DICOM archive tables, one table per DTO handle (columns from its field defs).

-- PatientDto (0)
CREATE TABLE IF NOT EXISTS P0 (
  P0_PK char(32),
  P0_FN varchar(64),
  P0_GN varchar(64),
  P0_MN varchar(64),
  P0_NP varchar(64),
  P0_NS varchar(64),
  P0_PATID varchar(64),
  P0_SE varchar(1),
  P0_BD timestamp,
  P0_PID1 varchar(64),
  P0_PID2 varchar(64),
  P0_ONN varchar(64),
  P0_CC varchar(64),
  P0_NRS integer,
  P0_NRSE integer,
  P0_NRI integer,
  P0_RPPK char(32),
  P0_CHS varchar(32),
  P0_SDT timestamp,
  P0_SMAN varchar(256),
  PRIMARY KEY (P0_PK)
);
CREATE INDEX IF NOT EXISTS P0_P0_FN_IX ON P0 (P0_FN);
CREATE INDEX IF NOT EXISTS P0_P0_PATID_IX ON P0 (P0_PATID);
CREATE INDEX IF NOT EXISTS P0_P0_SDT_IX ON P0 (P0_SDT);
CREATE INDEX IF NOT EXISTS P0_P0_SMAN_IX ON P0 (P0_SMAN);

-- PatientDmgDto (1)
CREATE TABLE IF NOT EXISTS PD (
  PD_PK char(32),
  PD_PPK char(32),
  PD_EG varchar(16),
  PD_OP varchar(16),
  PD_PH varchar(255),
  PD_PC varchar(255),
  PD_PAG varchar(16),
  PD_PS varchar(16),
  PD_PW varchar(16),
  PD_IOPID varchar(64),
  PD_PBN varchar(64),
  PD_PMPN varchar(64),
  PD_MRL varchar(64),
  PD_PA varchar(64),
  PD_MR varchar(64),
  PD_BOS varchar(64),
  PD_COR varchar(64),
  PD_ROR varchar(64),
  PD_MPH varchar(16),
  PD_HPH varchar(16),
  PD_CPH varchar(16),
  PD_PRP varchar(64),
  PD_MA varchar(64),
  PD_CA varchar(64),
  PD_SS varchar(16),
  PD_PYS varchar(2),
  PD_LM timestamp,
  PD_SNE varchar(64),
  PD_PAS varchar(64),
  PRIMARY KEY (PD_PK)
);
CREATE INDEX IF NOT EXISTS PD_PD_PPK_IX ON PD (PD_PPK);

-- InsurancePlanDto (2)
CREATE TABLE IF NOT EXISTS INPL (
  INPL_PK char(32),
  INPL_P5 char(32),
  INPL_P1 varchar(128),
  INPL_P2 varchar(128),
  INPL_P3 varchar(32),
  INPL_P4 varchar(128),
  PRIMARY KEY (INPL_PK)
);
CREATE INDEX IF NOT EXISTS INPL_INPL_P5_IX ON INPL (INPL_P5);
CREATE INDEX IF NOT EXISTS INPL_INPL_P1_IX ON INPL (INPL_P1);

-- LanguageDto (3)
CREATE TABLE IF NOT EXISTS LANGU (
  LANGU_PK char(32),
  LANGU_P5 char(32),
  LANGU_P1 varchar(128),
  LANGU_P2 varchar(128),
  LANGU_P3 varchar(32),
  LANGU_P4 varchar(128),
  PRIMARY KEY (LANGU_PK)
);
CREATE INDEX IF NOT EXISTS LANGU_LANGU_P5_IX ON LANGU (LANGU_P5);
CREATE INDEX IF NOT EXISTS LANGU_LANGU_P1_IX ON LANGU (LANGU_P1);

-- StudyDto (4)
CREATE TABLE IF NOT EXISTS ST (
  ST_PK char(32),
  ST_PPK char(32),
  ST_UI varchar(128),
  ST_SD timestamp,
  ST_STII varchar(64),
  ST_AC varchar(64),
  ST_SDE varchar(1000),
  ST_ADC varchar(128),
  ST_STTA varchar(16),
  ST_STTB varchar(16),
  ST_STTC varchar(16),
  ST_STTD varchar(64),
  ST_STTE varchar(250),
  ST_MIST varchar(128),
  ST_OSTN varchar(128),
  ST_IPA varchar(128),
  ST_STI varchar(128),
  ST_STATI varchar(30),
  ST_SPR varchar(30),
  ST_SCM varchar(4000),
  ST_SRD timestamp,
  ST_SCD timestamp,
  ST_SCSSD timestamp,
  ST_SSLL varchar(250),
  ST_SLS varchar(250),
  ST_RS varchar(512),
  ST_RSER varchar(64),
  ST_REPD varchar(128),
  ST_RCA varchar(64),
  ST_SAD timestamp,
  ST_SCDA timestamp,
  ST_SVD timestamp,
  ST_SIS integer,
  ST_SISA integer,
  ST_SISB integer,
  ST_ACIS varchar(250),
  ST_AAAA varchar(32),
  ST_STTOU timestamp,
  ST_SDT timestamp,
  ST_AID varchar(64),
  PRIMARY KEY (ST_PK)
);
CREATE INDEX IF NOT EXISTS ST_ST_PPK_IX ON ST (ST_PPK);
CREATE INDEX IF NOT EXISTS ST_ST_UI_IX ON ST (ST_UI);
CREATE INDEX IF NOT EXISTS ST_ST_SD_IX ON ST (ST_SD);
CREATE INDEX IF NOT EXISTS ST_ST_AC_IX ON ST (ST_AC);
CREATE INDEX IF NOT EXISTS ST_ST_MIST_IX ON ST (ST_MIST);
CREATE INDEX IF NOT EXISTS ST_ST_SDT_IX ON ST (ST_SDT);
CREATE INDEX IF NOT EXISTS ST_ST_AID_IX ON ST (ST_AID);

-- ReferencedPatientSeqDto (5)
CREATE TABLE IF NOT EXISTS REF_PAT_SEQ (
  REF_PAT_SEQ_PK char(32),
  REF_PAT_SEQ_FK char(32),
  REF_PAT_SEQ_P1 varchar(128),
  REF_PAT_SEQ_P2 varchar(128),
  PRIMARY KEY (REF_PAT_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS REF_PAT_SEQ_REF_PAT_SEQ_FK_IX ON REF_PAT_SEQ (REF_PAT_SEQ_FK);

-- ReferencedStudySeqDto (6)
CREATE TABLE IF NOT EXISTS REF_ST_SEQ (
  REF_ST_SEQ_PK char(32),
  REF_ST_SEQ_P5 char(32),
  REF_ST_SEQ_P1 varchar(128),
  REF_ST_SEQ_P2 varchar(128),
  PRIMARY KEY (REF_ST_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS REF_ST_SEQ_REF_ST_SEQ_P5_IX ON REF_ST_SEQ (REF_ST_SEQ_P5);

-- StudyAdmittingDiagDto (7)
CREATE TABLE IF NOT EXISTS ST_ADM_DIAG (
  ST_ADM_DIAG_DIAGPK char(32),
  ST_ADM_DIAG_DIAGP5 char(32),
  ST_ADM_DIAG_DIAGP1 varchar(128),
  ST_ADM_DIAG_DIAGP2 varchar(128),
  ST_ADM_DIAG_DIAGP3 varchar(32),
  ST_ADM_DIAG_DIAGP4 varchar(128),
  PRIMARY KEY (ST_ADM_DIAG_DIAGPK)
);
CREATE INDEX IF NOT EXISTS ST_ADM_DIAG_ST_ADM_DIAG_DIAGP5_IX ON ST_ADM_DIAG (ST_ADM_DIAG_DIAGP5);

-- StudyPhysicianDto (8)
CREATE TABLE IF NOT EXISTS ST_PHY (
  ST_PHY_PK char(32),
  ST_PHY_PI2 char(32),
  ST_PHY_PI3 varchar(128),
  ST_PHY_PI4 integer,
  ST_PHY_PI5 timestamp,
  ST_PHY_I1 varchar(128),
  ST_PHY_I2 varchar(128),
  ST_PHY_I3 varchar(32),
  ST_PHY_I4 varchar(128),
  ST_PHY_I5 varchar(128),
  ST_PHY_I9 varchar(128),
  ST_PHY_P1 varchar(128),
  ST_PHY_P2 varchar(128),
  ST_PHY_P3 varchar(32),
  ST_PHY_P4 varchar(128),
  ST_PHY_P5 varchar(128),
  ST_PHY_P6 varchar(32),
  ST_PHY_P7 varchar(32),
  ST_PHY_P8 varchar(32),
  ST_PHY_P9 varchar(32),
  ST_PHY_P12 varchar(128),
  PRIMARY KEY (ST_PHY_PK)
);
CREATE INDEX IF NOT EXISTS ST_PHY_ST_PHY_PI2_IX ON ST_PHY (ST_PHY_PI2);
CREATE INDEX IF NOT EXISTS ST_PHY_ST_PHY_PI3_IX ON ST_PHY (ST_PHY_PI3);
CREATE INDEX IF NOT EXISTS ST_PHY_ST_PHY_I1_IX ON ST_PHY (ST_PHY_I1);
CREATE INDEX IF NOT EXISTS ST_PHY_ST_PHY_P1_IX ON ST_PHY (ST_PHY_P1);
CREATE INDEX IF NOT EXISTS ST_PHY_ST_PHY_P12_IX ON ST_PHY (ST_PHY_P12);

-- StudyProcDto (9)
CREATE TABLE IF NOT EXISTS ST_PROC (
  ST_PROC_PK char(32),
  ST_PROC_P5 char(32),
  ST_PROC_P1 varchar(128),
  ST_PROC_P2 varchar(128),
  ST_PROC_P3 varchar(32),
  ST_PROC_P4 varchar(128),
  PRIMARY KEY (ST_PROC_PK)
);
CREATE INDEX IF NOT EXISTS ST_PROC_ST_PROC_P5_IX ON ST_PROC (ST_PROC_P5);

-- StudyReqProcDto (10)
CREATE TABLE IF NOT EXISTS ST_REQ_PROC (
  ST_REQ_PROC_PK char(32),
  ST_REQ_PROC_P5 char(32),
  ST_REQ_PROC_P1 varchar(128),
  ST_REQ_PROC_P2 varchar(128),
  ST_REQ_PROC_P3 varchar(32),
  ST_REQ_PROC_P4 varchar(128),
  PRIMARY KEY (ST_REQ_PROC_PK)
);
CREATE INDEX IF NOT EXISTS ST_REQ_PROC_ST_REQ_PROC_P5_IX ON ST_REQ_PROC (ST_REQ_PROC_P5);

-- SeriesDto (11)
CREATE TABLE IF NOT EXISTS SE (
  SE_PK char(32),
  SE_STP char(32),
  SE_MO varchar(128),
  SE_SN integer,
  SE_SA varchar(128),
  SE_SB integer,
  SE_SC varchar(128),
  SE_SF timestamp,
  SE_SH varchar(128),
  SE_SI timestamp,
  SE_SL varchar(64),
  SE_SM varchar(512),
  SE_SO varchar(64),
  SE_SP varchar(128),
  SE_SQ integer,
  SE_SR integer,
  SE_SS varchar(255),
  SE_ST varchar(255),
  SE_SCAA varchar(128),
  SE_SCX varchar(128),
  SE_SDT timestamp,
  PRIMARY KEY (SE_PK)
);
CREATE INDEX IF NOT EXISTS SE_SE_STP_IX ON SE (SE_STP);
CREATE INDEX IF NOT EXISTS SE_SE_MO_IX ON SE (SE_MO);
CREATE INDEX IF NOT EXISTS SE_SE_SA_IX ON SE (SE_SA);
CREATE INDEX IF NOT EXISTS SE_SE_SDT_IX ON SE (SE_SDT);

-- PerformedProcedureStepSeqDto (12)
CREATE TABLE IF NOT EXISTS REF_PPS_SEQ (
  REF_PPS_SEQ_PK char(32),
  REF_PPS_SEQ_FK char(32),
  REF_PPS_SEQ_P1 varchar(128),
  REF_PPS_SEQ_P2 varchar(128),
  PRIMARY KEY (REF_PPS_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS REF_PPS_SEQ_REF_PPS_SEQ_FK_IX ON REF_PPS_SEQ (REF_PPS_SEQ_FK);

-- RequestAttributeSpsDto (13)
CREATE TABLE IF NOT EXISTS RAT_SPS (
  RAT_SPS_PK char(32),
  RAT_SPS_FK char(32),
  RAT_SPS_P1 varchar(128),
  RAT_SPS_P2 varchar(128),
  RAT_SPS_P3 varchar(32),
  RAT_SPS_P4 varchar(128),
  RAT_SPS_RT varchar(128),
  PRIMARY KEY (RAT_SPS_PK)
);
CREATE INDEX IF NOT EXISTS RAT_SPS_RAT_SPS_FK_IX ON RAT_SPS (RAT_SPS_FK);

-- SeriesPerformedProtDto (14)
CREATE TABLE IF NOT EXISTS SER_PROT (
  SER_PROT_PK char(32),
  SER_PROT_FK char(32),
  SER_PROT_P1 varchar(128),
  SER_PROT_P2 varchar(128),
  SER_PROT_P3 varchar(32),
  SER_PROT_P4 varchar(128),
  SER_PROT_RT varchar(128),
  PRIMARY KEY (SER_PROT_PK)
);
CREATE INDEX IF NOT EXISTS SER_PROT_SER_PROT_FK_IX ON SER_PROT (SER_PROT_FK);

-- SeriesRequestAttributeDto (15)
CREATE TABLE IF NOT EXISTS SRS (
  SRS_PK char(32),
  SRS_R3 char(32),
  SRS_R1 varchar(64),
  SRS_R2 varchar(64),
  SRS_R4 varchar(128),
  PRIMARY KEY (SRS_PK)
);
CREATE INDEX IF NOT EXISTS SRS_SRS_R3_IX ON SRS (SRS_R3);

-- SeriesPhysicianDto (16)
CREATE TABLE IF NOT EXISTS SER_PHY (
  SER_PHY_PK char(32),
  SER_PHY_PI2 char(32),
  SER_PHY_PI3 varchar(128),
  SER_PHY_PI4 integer,
  SER_PHY_I1 varchar(128),
  SER_PHY_I2 varchar(128),
  SER_PHY_I3 varchar(32),
  SER_PHY_I4 varchar(128),
  SER_PHY_I5 varchar(128),
  SER_PHY_I9 varchar(128),
  SER_PHY_P1 varchar(128),
  SER_PHY_P2 varchar(128),
  SER_PHY_P3 varchar(32),
  SER_PHY_P4 varchar(128),
  SER_PHY_P5 varchar(128),
  SER_PHY_P6 varchar(32),
  SER_PHY_P7 varchar(32),
  SER_PHY_P8 varchar(32),
  SER_PHY_P9 varchar(32),
  SER_PHY_P12 varchar(128),
  PRIMARY KEY (SER_PHY_PK)
);
CREATE INDEX IF NOT EXISTS SER_PHY_SER_PHY_PI2_IX ON SER_PHY (SER_PHY_PI2);
CREATE INDEX IF NOT EXISTS SER_PHY_SER_PHY_I1_IX ON SER_PHY (SER_PHY_I1);
CREATE INDEX IF NOT EXISTS SER_PHY_SER_PHY_P1_IX ON SER_PHY (SER_PHY_P1);

-- EquipmentDto (17)
CREATE TABLE IF NOT EXISTS E0 (
  E0_PK char(32),
  E0_EPP char(32),
  E0_EA varchar(128),
  E0_EB varchar(128),
  E0_EC varchar(128),
  E0_EE varchar(128),
  E0_EF varchar(128),
  E0_EG varchar(128),
  E0_EH varchar(256),
  E0_EI varchar(128),
  E0_EJ timestamp,
  E0_EL varchar(128),
  E0_EEX varchar(128),
  E0_EEA varchar(64),
  PRIMARY KEY (E0_PK)
);
CREATE INDEX IF NOT EXISTS E0_E0_EPP_IX ON E0 (E0_EPP);
CREATE INDEX IF NOT EXISTS E0_E0_EA_IX ON E0 (E0_EA);
CREATE INDEX IF NOT EXISTS E0_E0_EB_IX ON E0 (E0_EB);
CREATE INDEX IF NOT EXISTS E0_E0_EEA_IX ON E0 (E0_EEA);

-- FileLocationDto (18)
CREATE TABLE IF NOT EXISTS FL (
  FL_PK char(32),
  FL_FL15 char(32),
  FL_FL1 varchar(128),
  FL_FL2 varchar(128),
  FL_FL3 varchar(386),
  FL_FL4 varchar(128),
  FL_FL5 varchar(128),
  FL_FL6 integer,
  FL_FL7 timestamp,
  FL_FL9 timestamp,
  FL_FL11 timestamp,
  FL_FL13 varchar(250),
  FL_FL14 integer,
  FL_FL16 varchar(250),
  FL_FL17 varchar(250),
  FL_FL18 varchar(250),
  FL_FL19 varchar(250),
  FL_FL20 varchar(128),
  FL_TS varchar(250),
  FL_STMID varchar(250),
  FL_STMUID varchar(250),
  FL_RAET varchar(100),
  PRIMARY KEY (FL_PK)
);
CREATE INDEX IF NOT EXISTS FL_FL_FL15_IX ON FL (FL_FL15);

-- InstanceDto (19)
CREATE TABLE IF NOT EXISTS I0 (
  I0_PK char(32),
  I0_IISE char(32),
  I0_IA integer,
  I0_IB integer,
  I0_IC integer,
  I0_ID integer,
  I0_IE varchar(128),
  I0_IFA varchar(128),
  I0_IG integer,
  I0_ICH integer,
  I0_IJ integer,
  I0_IK integer,
  I0_IL varchar(256),
  I0_IM varchar(64),
  I0_INA varchar(128),
  I0_IP timestamp,
  I0_IR integer,
  I0_ISA timestamp,
  I0_IU varchar(2048),
  I0_IV varchar(128),
  I0_IW varchar(128),
  I0_IX timestamp,
  I0_IY varchar(64),
  I0_IIA varchar(64),
  I0_IIB varchar(64),
  I0_IID timestamp,
  I0_IFLL varchar(256),
  I0_TSX varchar(256),
  I0_SDT timestamp,
  PRIMARY KEY (I0_PK)
);
CREATE INDEX IF NOT EXISTS I0_I0_IISE_IX ON I0 (I0_IISE);
CREATE INDEX IF NOT EXISTS I0_I0_IA_IX ON I0 (I0_IA);
CREATE INDEX IF NOT EXISTS I0_I0_IE_IX ON I0 (I0_IE);
CREATE INDEX IF NOT EXISTS I0_I0_IFA_IX ON I0 (I0_IFA);
CREATE INDEX IF NOT EXISTS I0_I0_SDT_IX ON I0 (I0_SDT);

-- ConceptNameCodeSeqDto (20)
CREATE TABLE IF NOT EXISTS CONCNAM_SEQ (
  CONCNAM_SEQ_PK char(32),
  CONCNAM_SEQ_P0 char(32),
  CONCNAM_SEQ_P1 varchar(128),
  CONCNAM_SEQ_P2 varchar(128),
  CONCNAM_SEQ_P3 varchar(32),
  CONCNAM_SEQ_P4 varchar(128),
  PRIMARY KEY (CONCNAM_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS CONCNAM_SEQ_CONCNAM_SEQ_P0_IX ON CONCNAM_SEQ (CONCNAM_SEQ_P0);

-- InstReferencedSeriesSeqDto (21)
CREATE TABLE IF NOT EXISTS REF_ISER_SEQ (
  REF_ISER_SEQ_PK char(32),
  REF_ISER_SEQ_P5 char(32),
  REF_ISER_SEQ_P2 varchar(64),
  PRIMARY KEY (REF_ISER_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS REF_ISER_SEQ_REF_ISER_SEQ_P5_IX ON REF_ISER_SEQ (REF_ISER_SEQ_P5);

-- InstReferencedImageSeqDto (22)
CREATE TABLE IF NOT EXISTS REF_INIMG_SEQ (
  REF_INIMG_SEQ_PK char(32),
  REF_INIMG_SEQ_P1 char(32),
  REF_INIMG_SEQ_P2 varchar(128),
  REF_INIMG_SEQ_P3 varchar(128),
  PRIMARY KEY (REF_INIMG_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS REF_INIMG_SEQ_REF_INIMG_SEQ_P1_IX ON REF_INIMG_SEQ (REF_INIMG_SEQ_P1);

-- RequestProcCodeSeqDto (23)
CREATE TABLE IF NOT EXISTS REQPROC_CSEQ (
  REQPROC_CSEQ_PK char(32),
  REQPROC_CSEQ_FK char(32),
  REQPROC_CSEQ_P1 varchar(128),
  REQPROC_CSEQ_P2 varchar(128),
  REQPROC_CSEQ_P3 varchar(32),
  REQPROC_CSEQ_P4 varchar(128),
  PRIMARY KEY (REQPROC_CSEQ_PK)
);
CREATE INDEX IF NOT EXISTS REQPROC_CSEQ_REQPROC_CSEQ_FK_IX ON REQPROC_CSEQ (REQPROC_CSEQ_FK);

-- VerifyingObserverIdentCodeSeqDto (24)
CREATE TABLE IF NOT EXISTS VOICS (
  VOICS_PK char(32),
  VOICS_P0 char(32),
  VOICS_P1 varchar(128),
  VOICS_P2 varchar(128),
  VOICS_P3 varchar(32),
  VOICS_P4 varchar(128),
  PRIMARY KEY (VOICS_PK)
);
CREATE INDEX IF NOT EXISTS VOICS_VOICS_P0_IX ON VOICS (VOICS_P0);

-- VerifyObserverSeqDto (25)
CREATE TABLE IF NOT EXISTS VEOBSEQ (
  VEOBSEQ_PK char(32),
  VEOBSEQ_P1 char(32),
  VEOBSEQ_P2 varchar(128),
  VEOBSEQ_P3 timestamp,
  VEOBSEQ_P4 varchar(64),
  PRIMARY KEY (VEOBSEQ_PK)
);
CREATE INDEX IF NOT EXISTS VEOBSEQ_VEOBSEQ_P1_IX ON VEOBSEQ (VEOBSEQ_P1);

-- RefRequestSeqDto (26)
CREATE TABLE IF NOT EXISTS REFREQSEQ (
  REFREQSEQ_PK char(32),
  REFREQSEQ_P1 char(32),
  REFREQSEQ_P2 varchar(64),
  REFREQSEQ_P3 varchar(64),
  REFREQSEQ_P4 varchar(64),
  PRIMARY KEY (REFREQSEQ_PK)
);
CREATE INDEX IF NOT EXISTS REFREQSEQ_REFREQSEQ_P1_IX ON REFREQSEQ (REFREQSEQ_P1);

-- SepDto (27)
CREATE TABLE IF NOT EXISTS SEP (
  SEP_PK char(32),
  SEP_PPK char(32),
  SEP_SID varchar(64),
  SEP_EEC varchar(128),
  SEP_EESDT timestamp,
  SEP_EESODT timestamp,
  PRIMARY KEY (SEP_PK)
);
CREATE INDEX IF NOT EXISTS SEP_SEP_PPK_IX ON SEP (SEP_PPK);
CREATE INDEX IF NOT EXISTS SEP_SEP_EEC_IX ON SEP (SEP_EEC);

-- VisitCodeDto (28)
CREATE TABLE IF NOT EXISTS VISC (
  VISC_VCPK char(32),
  VISC_VCP5 char(32),
  VISC_VCP1 varchar(128),
  VISC_VCP2 varchar(128),
  VISC_VCP3 varchar(32),
  VISC_VCP4 varchar(128),
  VISC_RT varchar(128),
  PRIMARY KEY (VISC_VCPK)
);
CREATE INDEX IF NOT EXISTS VISC_VISC_VCP5_IX ON VISC (VISC_VCP5);

-- VisitDto (29)
CREATE TABLE IF NOT EXISTS VISIT (
  VISIT_PK char(32),
  VISIT_SEPK char(32),
  VISIT_VIS1 varchar(64),
  VISIT_VIS2 varchar(64),
  VISIT_VIS4 varchar(64),
  VISIT_VIS5 varchar(64),
  VISIT_VIS6 varchar(64),
  VISIT_VIS7 varchar(64),
  VISIT_VIS8 varchar(64),
  VISIT_VIS9 varchar(64),
  VISIT_VIS10 varchar(64),
  VISIT_VIS11 varchar(64),
  VISIT_VIS12 varchar(64),
  VISIT_VIS14 varchar(64),
  VISIT_VIS16 varchar(32),
  VISIT_VIS17 timestamp,
  VISIT_VIS19 timestamp,
  VISIT_VIS20 varchar(64),
  VISIT_VIS22 timestamp,
  VISIT_VIS23 timestamp,
  VISIT_VIS24 varchar(64),
  PRIMARY KEY (VISIT_PK)
);
CREATE INDEX IF NOT EXISTS VISIT_VISIT_SEPK_IX ON VISIT (VISIT_SEPK);

-- VisitInstitutionDto (30)
CREATE TABLE IF NOT EXISTS VIS_INST (
  VIS_INST_PK char(32),
  VIS_INST_FK char(32),
  VIS_INST_I9 varchar(128),
  VIS_INST_I5 varchar(128),
  PRIMARY KEY (VIS_INST_PK)
);
CREATE INDEX IF NOT EXISTS VIS_INST_VIS_INST_FK_IX ON VIS_INST (VIS_INST_FK);

-- VisitPhysicianDto (31)
CREATE TABLE IF NOT EXISTS VIS_PHY (
  VIS_PHY_PK char(32),
  VIS_PHY_PI2 char(32),
  VIS_PHY_PI3 varchar(128),
  VIS_PHY_I1 varchar(128),
  VIS_PHY_I2 varchar(128),
  VIS_PHY_I3 varchar(32),
  VIS_PHY_I4 varchar(128),
  VIS_PHY_I5 varchar(128),
  VIS_PHY_I9 varchar(128),
  VIS_PHY_P1 varchar(128),
  VIS_PHY_P2 varchar(128),
  VIS_PHY_P3 varchar(32),
  VIS_PHY_P4 varchar(128),
  VIS_PHY_P5 varchar(128),
  VIS_PHY_P6 varchar(32),
  VIS_PHY_P7 varchar(32),
  VIS_PHY_P8 varchar(32),
  VIS_PHY_P9 varchar(32),
  VIS_PHY_P12 varchar(128),
  PRIMARY KEY (VIS_PHY_PK)
);
CREATE INDEX IF NOT EXISTS VIS_PHY_VIS_PHY_PI2_IX ON VIS_PHY (VIS_PHY_PI2);
CREATE INDEX IF NOT EXISTS VIS_PHY_VIS_PHY_I1_IX ON VIS_PHY (VIS_PHY_I1);
CREATE INDEX IF NOT EXISTS VIS_PHY_VIS_PHY_P1_IX ON VIS_PHY (VIS_PHY_P1);

-- IsrDto (32)
CREATE TABLE IF NOT EXISTS ISR (
  ISR_ISR0 char(32),
  ISR_VPK char(32),
  ISR_ISR1 varchar(64),
  ISR_ISR2 varchar(64),
  ISR_ISR3 varchar(64),
  ISR_ISR5 varchar(64),
  ISR_ISR7 varchar(64),
  ISR_ISR8 varchar(64),
  ISR_ISR9 timestamp,
  ISR_ISR10 varchar(64),
  ISR_ISR11 varchar(64),
  ISR_ISR12 varchar(64),
  ISR_ISR13 varchar(64),
  PRIMARY KEY (ISR_ISR0)
);
CREATE INDEX IF NOT EXISTS ISR_ISR_VPK_IX ON ISR (ISR_VPK);

-- IsrPhysicianDto (33)
CREATE TABLE IF NOT EXISTS ISR_PHY (
  ISR_PHY_PK char(32),
  ISR_PHY_PI2 char(32),
  ISR_PHY_PI3 varchar(128),
  ISR_PHY_I1 varchar(128),
  ISR_PHY_I2 varchar(128),
  ISR_PHY_I3 varchar(32),
  ISR_PHY_I4 varchar(128),
  ISR_PHY_I5 varchar(128),
  ISR_PHY_I9 varchar(128),
  ISR_PHY_P1 varchar(128),
  ISR_PHY_P2 varchar(128),
  ISR_PHY_P3 varchar(32),
  ISR_PHY_P4 varchar(128),
  ISR_PHY_P5 varchar(128),
  ISR_PHY_P6 varchar(32),
  ISR_PHY_P7 varchar(32),
  ISR_PHY_P8 varchar(32),
  ISR_PHY_P9 varchar(32),
  ISR_PHY_P12 varchar(128),
  PRIMARY KEY (ISR_PHY_PK)
);
CREATE INDEX IF NOT EXISTS ISR_PHY_ISR_PHY_PI2_IX ON ISR_PHY (ISR_PHY_PI2);
CREATE INDEX IF NOT EXISTS ISR_PHY_ISR_PHY_I1_IX ON ISR_PHY (ISR_PHY_I1);
CREATE INDEX IF NOT EXISTS ISR_PHY_ISR_PHY_P1_IX ON ISR_PHY (ISR_PHY_P1);

-- RpDto (34)
CREATE TABLE IF NOT EXISTS RP (
  RP_PK char(32),
  RP_IPK char(32),
  RP_RP1 varchar(64),
  RP_RP2 varchar(64),
  RP_RP3 varchar(64),
  RP_RP5 varchar(64),
  RP_RP9 varchar(64),
  RP_RP10 varchar(64),
  RP_RP11 varchar(64),
  RP_RP12 varchar(64),
  RP_RP13 varchar(64),
  RP_RP14 varchar(64),
  RP_RP15 varchar(64),
  PRIMARY KEY (RP_PK)
);
CREATE INDEX IF NOT EXISTS RP_RP_IPK_IX ON RP (RP_IPK);

-- RpCodeDto (35)
CREATE TABLE IF NOT EXISTS RPC (
  RPC_CPK char(32),
  RPC_CP5 char(32),
  RPC_CP1 varchar(128),
  RPC_CP2 varchar(128),
  RPC_CP3 varchar(32),
  RPC_CP4 varchar(128),
  RPC_RT varchar(128),
  PRIMARY KEY (RPC_CPK)
);
CREATE INDEX IF NOT EXISTS RPC_RPC_CP5_IX ON RPC (RPC_CP5);

-- RpRefStudySeqDto (36)
CREATE TABLE IF NOT EXISTS RPSREF (
  RPSREF_PK char(32),
  RPSREF_P5 char(32),
  RPSREF_P1 varchar(128),
  RPSREF_P2 varchar(128),
  PRIMARY KEY (RPSREF_PK)
);
CREATE INDEX IF NOT EXISTS RPSREF_RPSREF_P5_IX ON RPSREF (RPSREF_P5);

-- RpPhysicianDto (37)
CREATE TABLE IF NOT EXISTS RP_PHY (
  RP_PHY_PK char(32),
  RP_PHY_RPPK char(32),
  RP_PHY_PI3 varchar(128),
  RP_PHY_I1 varchar(128),
  RP_PHY_I2 varchar(128),
  RP_PHY_I3 varchar(32),
  RP_PHY_I4 varchar(128),
  RP_PHY_I5 varchar(128),
  RP_PHY_I9 varchar(128),
  RP_PHY_P1 varchar(128),
  RP_PHY_P2 varchar(128),
  RP_PHY_P3 varchar(32),
  RP_PHY_P4 varchar(128),
  RP_PHY_P5 varchar(128),
  RP_PHY_P6 varchar(32),
  RP_PHY_P7 varchar(32),
  RP_PHY_P8 varchar(32),
  RP_PHY_P9 varchar(32),
  RP_PHY_P12 varchar(128),
  PRIMARY KEY (RP_PHY_PK)
);
CREATE INDEX IF NOT EXISTS RP_PHY_RP_PHY_RPPK_IX ON RP_PHY (RP_PHY_RPPK);
CREATE INDEX IF NOT EXISTS RP_PHY_RP_PHY_I1_IX ON RP_PHY (RP_PHY_I1);
CREATE INDEX IF NOT EXISTS RP_PHY_RP_PHY_P1_IX ON RP_PHY (RP_PHY_P1);

-- SpsDto (38)
CREATE TABLE IF NOT EXISTS SPS (
  SPS_PK char(32),
  SPS_RPPK char(32),
  SPS_SPS2 varchar(64),
  SPS_SPS3 varchar(64),
  SPS_SPS4 varchar(64),
  SPS_SPS5 timestamp,
  SPS_SPS6 varchar(64),
  SPS_SPS7 varchar(64),
  SPS_SPS9 varchar(64),
  SPS_SPS11 varchar(64),
  SPS_SPS12 varchar(64),
  SPS_SPS13 varchar(64),
  SPS_SPS14 varchar(64),
  SPS_SPS15 varchar(64),
  SPS_SPS16 varchar(64),
  PRIMARY KEY (SPS_PK)
);
CREATE INDEX IF NOT EXISTS SPS_SPS_RPPK_IX ON SPS (SPS_RPPK);

-- SpsPhysicianDto (39)
CREATE TABLE IF NOT EXISTS SPS_PHY (
  SPS_PHY_PK char(32),
  SPS_PHY_SPSPK char(32),
  SPS_PHY_PI3 varchar(128),
  SPS_PHY_I1 varchar(128),
  SPS_PHY_I2 varchar(128),
  SPS_PHY_I3 varchar(32),
  SPS_PHY_I4 varchar(128),
  SPS_PHY_I5 varchar(128),
  SPS_PHY_I9 varchar(128),
  SPS_PHY_P1 varchar(128),
  SPS_PHY_P2 varchar(128),
  SPS_PHY_P3 varchar(32),
  SPS_PHY_P4 varchar(128),
  SPS_PHY_P5 varchar(128),
  SPS_PHY_P6 varchar(32),
  SPS_PHY_P7 varchar(32),
  SPS_PHY_P8 varchar(32),
  SPS_PHY_P9 varchar(32),
  SPS_PHY_P12 varchar(128),
  PRIMARY KEY (SPS_PHY_PK)
);
CREATE INDEX IF NOT EXISTS SPS_PHY_SPS_PHY_SPSPK_IX ON SPS_PHY (SPS_PHY_SPSPK);
CREATE INDEX IF NOT EXISTS SPS_PHY_SPS_PHY_I1_IX ON SPS_PHY (SPS_PHY_I1);
CREATE INDEX IF NOT EXISTS SPS_PHY_SPS_PHY_P1_IX ON SPS_PHY (SPS_PHY_P1);

-- SpsProtDto (40)
CREATE TABLE IF NOT EXISTS SPS_PROT (
  SPS_PROT_PK char(32),
  SPS_PROT_SPK char(32),
  SPS_PROT_P1 varchar(128),
  SPS_PROT_P2 varchar(128),
  SPS_PROT_P3 varchar(32),
  SPS_PROT_P4 varchar(128),
  SPS_PROT_RT varchar(128),
  PRIMARY KEY (SPS_PROT_PK)
);
CREATE INDEX IF NOT EXISTS SPS_PROT_SPS_PROT_SPK_IX ON SPS_PROT (SPS_PROT_SPK);

-- PpsCodeDto (41)
CREATE TABLE IF NOT EXISTS PPSC (
  PPSC_PK char(32),
  PPSC_FK char(32),
  PPSC_P1 varchar(128),
  PPSC_P2 varchar(128),
  PPSC_P3 varchar(32),
  PPSC_P4 varchar(128),
  PPSC_RT varchar(128),
  PRIMARY KEY (PPSC_PK)
);
CREATE INDEX IF NOT EXISTS PPSC_PPSC_FK_IX ON PPSC (PPSC_FK);

-- PpsDto (42)
CREATE TABLE IF NOT EXISTS PPS (
  PPS_PK char(32),
  PPS_RPPK char(32),
  PPS_PPS1 varchar(64),
  PPS_PPS2 varchar(64),
  PPS_PPS3 varchar(64),
  PPS_PPS4 varchar(64),
  PPS_PPS5 varchar(64),
  PPS_PPS6 varchar(64),
  PPS_PPS7 varchar(64),
  PPS_PPS8 varchar(64),
  PPS_PPS9 varchar(64),
  PPS_PPS10 varchar(64),
  PRIMARY KEY (PPS_PK)
);
CREATE INDEX IF NOT EXISTS PPS_PPS_RPPK_IX ON PPS (PPS_RPPK);

-- StudyMandantDto (43)
CREATE TABLE IF NOT EXISTS ST_MAN (
  ST_MAN_PK char(32),
  ST_MAN_PI2 char(32),
  ST_MAN_MAN varchar(64),
  PRIMARY KEY (ST_MAN_PK)
);
CREATE INDEX IF NOT EXISTS ST_MAN_ST_MAN_PI2_IX ON ST_MAN (ST_MAN_PI2);
CREATE INDEX IF NOT EXISTS ST_MAN_ST_MAN_MAN_IX ON ST_MAN (ST_MAN_MAN);

-- DcmHeaderDto (44)
CREATE TABLE IF NOT EXISTS DCMHDR (
  DCMHDR_PK char(32),
  DCMHDR_FK char(32),
  DCMHDR_HDR bytea,
  PRIMARY KEY (DCMHDR_PK)
);
CREATE INDEX IF NOT EXISTS DCMHDR_DCMHDR_FK_IX ON DCMHDR (DCMHDR_FK);

-- SysReportDto (46)
CREATE TABLE IF NOT EXISTS SRE (
  SRE_PK char(32),
  SRE_CD bigint,
  SRE_CN varchar(128),
  SRE_REP bytea,
  SRE_LIMR varchar(5),
  SRE_REN varchar(128),
  SRE_SGR varchar(128),
  SRE_LNO varchar(128),
  SRE_LNON varchar(128),
  SRE_LNOR varchar(512),
  SRE_INST bigint,
  SRE_LRCNT varchar(10),
  SRE_LRFS varchar(10),
  SRE_LRFQ varchar(10),
  SRE_LRLOG varchar(10),
  SRE_LRMEM varchar(10),
  SRE_LRLOAD varchar(10),
  SRE_LINF varchar(128),
  SRE_FINF varchar(128),
  SRE_GINF varchar(256),
  PRIMARY KEY (SRE_PK)
);

-- SystemDto (47)
CREATE TABLE IF NOT EXISTS SYS (
  SYS_PK char(32),
  SYS_UPD timestamp,
  SYS_TYPE varchar(128),
  SYS_ID varchar(128) unique not null,
  SYS_HOST varchar(32),
  SYS_OID varchar(256),
  SYS_PIID varchar(256),
  SYS_XDSID varchar(256),
  SYS_NAME varchar(128),
  SYS_DSC varchar(512),
  SYS_URL varchar(256),
  SYS_PARENT varchar(128),
  SYS_HCID varchar(256),
  SYS_DATA bytea,
  PRIMARY KEY (SYS_PK)
);

-- ContentTemplateSeqDto (48)
CREATE TABLE IF NOT EXISTS CTMP_SEQ (
  CTMP_SEQ_PK char(32),
  CTMP_SEQ_P0 char(32),
  CTMP_SEQ_P1 varchar(128),
  CTMP_SEQ_P2 varchar(128),
  PRIMARY KEY (CTMP_SEQ_PK)
);
CREATE INDEX IF NOT EXISTS CTMP_SEQ_CTMP_SEQ_P0_IX ON CTMP_SEQ (CTMP_SEQ_P0);

