/*
 * Builds and holds a registry of per-type creators for one DTO group, where each creator can make,
 * cache and hand out one dto and one handle of its type. The constructor calls initDtoHolders,
 * which fills a 49-slot array and a name-keyed map with the same 48 creator instances, and then
 * sets the inherited group name and number. Callers find a creator by dictionary index or by
 * simple class name. They then use it to get a shared cached object or a fresh, uncached one. The
 * two listing methods walk the array in index order and, through getDtoHandle, leave a handle
 * cached in each creator they include. Cached objects live only in the creators' dto and handle
 * fields, so a factory from getNewDtoCreatorFac shares none of them.
 */
package com.melvitro.dto.creator;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.creator.BaseDtoCreator;
import com.melvitro.dto.base.creator.DtoCreatorFac;
import com.melvitro.dto.equipment.EquipmentDto;
import com.melvitro.dto.equipment.EquipmentDtoHandle;
import com.melvitro.dto.filelocation.FileLocationDto;
import com.melvitro.dto.filelocation.FileLocationDtoHandle;
import com.melvitro.dto.instance.ConceptNameCodeSeqDto;
import com.melvitro.dto.instance.ConceptNameCodeSeqDtoHandle;
import com.melvitro.dto.instance.ContentTemplateSeqDto;
import com.melvitro.dto.instance.ContentTemplateSeqDtoHandle;
import com.melvitro.dto.instance.DcmHeaderDto;
import com.melvitro.dto.instance.DcmHeaderDtoHandle;
import com.melvitro.dto.instance.InstReferencedImageSeqDto;
import com.melvitro.dto.instance.InstReferencedImageSeqDtoHandle;
import com.melvitro.dto.instance.InstReferencedSeriesSeqDto;
import com.melvitro.dto.instance.InstReferencedSeriesSeqDtoHandle;
import com.melvitro.dto.instance.InstanceDto;
import com.melvitro.dto.instance.InstanceDtoHandle;
import com.melvitro.dto.instance.RefRequestSeqDto;
import com.melvitro.dto.instance.RefRequestSeqDtoHandle;
import com.melvitro.dto.instance.RequestProcCodeSeqDto;
import com.melvitro.dto.instance.RequestProcCodeSeqDtoHandle;
import com.melvitro.dto.instance.VerifyObserverSeqDto;
import com.melvitro.dto.instance.VerifyObserverSeqDtoHandle;
import com.melvitro.dto.instance.VerifyingObserverIdentCodeSeqDto;
import com.melvitro.dto.instance.VerifyingObserverIdentCodeSeqDtoHandle;
import com.melvitro.dto.isr.IsrDto;
import com.melvitro.dto.isr.IsrDtoHandle;
import com.melvitro.dto.isr.IsrPhysicianDto;
import com.melvitro.dto.isr.IsrPhysicianDtoHandle;
import com.melvitro.dto.patient.InsurancePlanDto;
import com.melvitro.dto.patient.InsurancePlanDtoHandle;
import com.melvitro.dto.patient.LanguageDto;
import com.melvitro.dto.patient.LanguageDtoHandle;
import com.melvitro.dto.patient.PatientDmgDto;
import com.melvitro.dto.patient.PatientDmgDtoHandle;
import com.melvitro.dto.patient.PatientDto;
import com.melvitro.dto.patient.PatientDtoHandle;
import com.melvitro.dto.pps.PpsCodeDto;
import com.melvitro.dto.pps.PpsCodeDtoHandle;
import com.melvitro.dto.pps.PpsDto;
import com.melvitro.dto.pps.PpsDtoHandle;
import com.melvitro.dto.rp.RpCodeDto;
import com.melvitro.dto.rp.RpCodeDtoHandle;
import com.melvitro.dto.rp.RpDto;
import com.melvitro.dto.rp.RpDtoHandle;
import com.melvitro.dto.rp.RpPhysicianDto;
import com.melvitro.dto.rp.RpPhysicianDtoHandle;
import com.melvitro.dto.rp.RpRefStudySeqDto;
import com.melvitro.dto.rp.RpRefStudySeqDtoHandle;
import com.melvitro.dto.sep.SepDto;
import com.melvitro.dto.sep.SepDtoHandle;
import com.melvitro.dto.series.PerformedProcedureStepSeqDto;
import com.melvitro.dto.series.PerformedProcedureStepSeqDtoHandle;
import com.melvitro.dto.series.RequestAttributeSpsDto;
import com.melvitro.dto.series.RequestAttributeSpsDtoHandle;
import com.melvitro.dto.series.SeriesDto;
import com.melvitro.dto.series.SeriesDtoHandle;
import com.melvitro.dto.series.SeriesPerformedProtDto;
import com.melvitro.dto.series.SeriesPerformedProtDtoHandle;
import com.melvitro.dto.series.SeriesPhysicianDto;
import com.melvitro.dto.series.SeriesPhysicianDtoHandle;
import com.melvitro.dto.series.SeriesRequestAttributeDto;
import com.melvitro.dto.series.SeriesRequestAttributeDtoHandle;
import com.melvitro.dto.sps.SpsDto;
import com.melvitro.dto.sps.SpsDtoHandle;
import com.melvitro.dto.sps.SpsPhysicianDto;
import com.melvitro.dto.sps.SpsPhysicianDtoHandle;
import com.melvitro.dto.sps.SpsProtDto;
import com.melvitro.dto.sps.SpsProtDtoHandle;
import com.melvitro.dto.study.ReferencedPatientSeqDto;
import com.melvitro.dto.study.ReferencedPatientSeqDtoHandle;
import com.melvitro.dto.study.ReferencedStudySeqDto;
import com.melvitro.dto.study.ReferencedStudySeqDtoHandle;
import com.melvitro.dto.study.StudyAdmittingDiagDto;
import com.melvitro.dto.study.StudyAdmittingDiagDtoHandle;
import com.melvitro.dto.study.StudyDto;
import com.melvitro.dto.study.StudyDtoHandle;
import com.melvitro.dto.study.StudyMandantDto;
import com.melvitro.dto.study.StudyMandantDtoHandle;
import com.melvitro.dto.study.StudyPhysicianDto;
import com.melvitro.dto.study.StudyPhysicianDtoHandle;
import com.melvitro.dto.study.StudyProcDto;
import com.melvitro.dto.study.StudyProcDtoHandle;
import com.melvitro.dto.study.StudyReqProcDto;
import com.melvitro.dto.study.StudyReqProcDtoHandle;
import com.melvitro.dto.sysreport.SysReportDto;
import com.melvitro.dto.sysreport.SysReportDtoHandle;
import com.melvitro.dto.system.SystemDto;
import com.melvitro.dto.system.SystemDtoHandle;
import com.melvitro.dto.visit.VisitCodeDto;
import com.melvitro.dto.visit.VisitCodeDtoHandle;
import com.melvitro.dto.visit.VisitDto;
import com.melvitro.dto.visit.VisitDtoHandle;
import com.melvitro.dto.visit.VisitInstitutionDto;
import com.melvitro.dto.visit.VisitInstitutionDtoHandle;
import com.melvitro.dto.visit.VisitPhysicianDto;
import com.melvitro.dto.visit.VisitPhysicianDtoHandle;

import java.util.HashMap;
import java.util.Vector;

/**
 * Factory for the "Archive" DTO group. It holds one creator per DTO type and reaches each by a
 * fixed index or by the DTO's simple class name. Each creator caches at most one dto and one
 * handle.
 */
public class DtoCreatorFacArchive extends DtoCreatorFac {
  /**
   * Indexed by dtoDictIndex, 0 to 48, and holds the same creator objects as dtoCreatorsMap, with
   * slot 45 left null. Each initDtoHolders call replaces it as a whole; it is never resized.
   */
  private BaseDtoCreator[] dtoCreators;

  /**
   * Keyed by DTO simple class name and holding 48 entries after initDtoHolders. Each value is the
   * identical object stored in dtoCreators, so both lookups share caches, but edits made through
   * getDtoCreatorsMap do not reach the array.
   */
  private HashMap<String, BaseDtoCreator> dtoCreatorsMap;

  /**
   * initDtoHolders runs before the group name and number are set. It reads neither of them, so
   * this order does not matter as long as it keeps not reading them.
   */
  public DtoCreatorFacArchive() {
    // Both fields stay null only until initDtoHolders runs two lines down. getDtoCreator and both
    // listing methods use them without a null check, so they rely on that call having run.
    dtoCreators = null;
    dtoCreatorsMap = null;
    initDtoHolders();

    // dtoGroupName and dtoGroup are inherited fields. They are set after the registry is built and
    // get the same values in every instance, so a factory from getNewDtoCreatorFac reports the
    // same group name and number.
    dtoGroupName = "Archive";
    dtoGroup = 1;
  }


  /**
   * Constant for this class, so every instance reports the same value.
   */
  public int getDtoGroupVersion() {
    // A literal rather than a field, so neither initDtoHolders nor any other call can change it at
    // runtime.
    return 1505;
  }


  /**
   * Calling this again replaces both the array and the map with new creators. Every dto and handle
   * cached by the previous creators is dropped, and references callers got from getDtoCreators or
   * getDtoCreatorsMap keep pointing at the old ones.
   */
  public void initDtoHolders() {
    // The array has 49 slots, indices 0 to 48, and each index is the dtoDictIndex that
    // getDtoCreator(int) takes. Index 45 is never filled, so 48 creators are registered and slot
    // 45 stays null. A new DTO type must get a free index, and the array size must cover the
    // highest index used.
    dtoCreators = new BaseDtoCreator[49];
    // A plain HashMap with default capacity, which grows as the 48 entries go in. The keys below
    // are all distinct, so its final size is 48. A repeated key would make the later put replace
    // the earlier creator in the map only, while the array kept both.
    dtoCreatorsMap = new HashMap<String, BaseDtoCreator>();

    // Each creator instance is stored once and referenced by both its array slot and its map
    // entry. A dto or handle cached through getDtoCreator(4) is therefore the same object seen
    // through getDtoCreator("StudyDto"). The map key is always the DTO's simple class name. The
    // order of these statements does not matter; only the index-to-type and name-to-type pairings
    // do.
    dtoCreators[4] = new DtoCreatorStudyDto();
    dtoCreatorsMap.put("StudyDto", dtoCreators[4]);
    dtoCreators[10] = new DtoCreatorStudyReqProcDto();
    dtoCreatorsMap.put("StudyReqProcDto",
        dtoCreators[10]);
    dtoCreators[18] = new DtoCreatorFileLocationDto();
    dtoCreatorsMap.put("FileLocationDto",
        dtoCreators[18]);
    dtoCreators[14] = new DtoCreatorSeriesPerformedProtDto();
    dtoCreatorsMap.put("SeriesPerformedProtDto",
        dtoCreators[14]);
    dtoCreators[36] = new DtoCreatorRpRefStudySeqDto();
    dtoCreatorsMap.put("RpRefStudySeqDto",
        dtoCreators[36]);
    dtoCreators[39] = new DtoCreatorSpsPhysicianDto();
    dtoCreatorsMap.put("SpsPhysicianDto",
        dtoCreators[39]);
    dtoCreators[1] = new DtoCreatorPatientDmgDto();
    dtoCreatorsMap.put("PatientDmgDto", dtoCreators[1]);
    dtoCreators[37] = new DtoCreatorRpPhysicianDto();
    dtoCreatorsMap.put("RpPhysicianDto",
        dtoCreators[37]);
    dtoCreators[43] = new DtoCreatorStudyMandantDto();
    dtoCreatorsMap.put("StudyMandantDto",
        dtoCreators[43]);
    dtoCreators[21] = new DtoCreatorInstReferencedSeriesSeqDto();
    dtoCreatorsMap.put("InstReferencedSeriesSeqDto",
        dtoCreators[21]);
    dtoCreators[32] = new DtoCreatorIsrDto();
    dtoCreatorsMap.put("IsrDto", dtoCreators[32]);
    dtoCreators[12] = new DtoCreatorPerformedProcedureStepSeqDto();
    dtoCreatorsMap.put("PerformedProcedureStepSeqDto",
        dtoCreators[12]);
    dtoCreators[17] = new DtoCreatorEquipmentDto();
    dtoCreatorsMap.put("EquipmentDto", dtoCreators[17]);
    // Index 0 is the first slot both listing methods visit, so the PatientDto handle becomes
    // element 0 of the getDtoHandlesAsVec result.
    dtoCreators[0] = new DtoCreatorPatientDto();
    dtoCreatorsMap.put("PatientDto", dtoCreators[0]);
    // Index 46 is the first slot after the empty 45. In the getDtoHandlesAsVec result its handle
    // sits at position 45, one below its index, and the same shift applies to every later slot.
    dtoCreators[46] = new DtoCreatorSysReportDto();
    dtoCreatorsMap.put("SysReportDto", dtoCreators[46]);
    dtoCreators[16] = new DtoCreatorSeriesPhysicianDto();
    dtoCreatorsMap.put("SeriesPhysicianDto",
        dtoCreators[16]);
    dtoCreators[22] = new DtoCreatorInstReferencedImageSeqDto();
    dtoCreatorsMap.put("InstReferencedImageSeqDto",
        dtoCreators[22]);
    dtoCreators[24] = new DtoCreatorVerifyingObserverIdentCodeSeqDto();
    dtoCreatorsMap.put("VerifyingObserverIdentCodeSeqDto",
        dtoCreators[24]);
    dtoCreators[3] = new DtoCreatorLanguageDto();
    dtoCreatorsMap.put("LanguageDto", dtoCreators[3]);
    dtoCreators[2] = new DtoCreatorInsurancePlanDto();
    dtoCreatorsMap.put("InsurancePlanDto",
        dtoCreators[2]);
    dtoCreators[34] = new DtoCreatorRpDto();
    dtoCreatorsMap.put("RpDto", dtoCreators[34]);
    dtoCreators[33] = new DtoCreatorIsrPhysicianDto();
    dtoCreatorsMap.put("IsrPhysicianDto",
        dtoCreators[33]);
    dtoCreators[25] = new DtoCreatorVerifyObserverSeqDto();
    dtoCreatorsMap.put("VerifyObserverSeqDto",
        dtoCreators[25]);
    dtoCreators[8] = new DtoCreatorStudyPhysicianDto();
    dtoCreatorsMap.put("StudyPhysicianDto",
        dtoCreators[8]);
    dtoCreators[7] = new DtoCreatorStudyAdmittingDiagDto();
    dtoCreatorsMap.put("StudyAdmittingDiagDto",
        dtoCreators[7]);
    dtoCreators[20] = new DtoCreatorConceptNameCodeSeqDto();
    dtoCreatorsMap.put("ConceptNameCodeSeqDto",
        dtoCreators[20]);
    dtoCreators[27] = new DtoCreatorSepDto();
    dtoCreatorsMap.put("SepDto", dtoCreators[27]);
    // Index 44 is the last slot whose position in the getDtoHandlesAsVec result equals its array
    // index.
    dtoCreators[44] = new DtoCreatorDcmHeaderDto();
    dtoCreatorsMap.put("DcmHeaderDto", dtoCreators[44]);
    dtoCreators[26] = new DtoCreatorRefRequestSeqDto();
    dtoCreatorsMap.put("RefRequestSeqDto",
        dtoCreators[26]);
    dtoCreators[13] = new DtoCreatorRequestAttributeSpsDto();
    dtoCreatorsMap.put("RequestAttributeSpsDto",
        dtoCreators[13]);
    dtoCreators[30] = new DtoCreatorVisitInstitutionDto();
    dtoCreatorsMap.put("VisitInstitutionDto",
        dtoCreators[30]);
    dtoCreators[31] = new DtoCreatorVisitPhysicianDto();
    dtoCreatorsMap.put("VisitPhysicianDto",
        dtoCreators[31]);
    dtoCreators[38] = new DtoCreatorSpsDto();
    dtoCreatorsMap.put("SpsDto", dtoCreators[38]);
    dtoCreators[28] = new DtoCreatorVisitCodeDto();
    dtoCreatorsMap.put("VisitCodeDto", dtoCreators[28]);
    // Index 48 is the reason the array has 49 slots. A registration at index 49 would throw
    // ArrayIndexOutOfBoundsException here unless the array size at the top of this method grew as
    // well.
    dtoCreators[48] = new DtoCreatorContentTemplateSeqDto();
    dtoCreatorsMap.put("ContentTemplateSeqDto",
        dtoCreators[48]);
    dtoCreators[6] = new DtoCreatorReferencedStudySeqDto();
    dtoCreatorsMap.put("ReferencedStudySeqDto",
        dtoCreators[6]);
    // Index 47 lies between SysReportDto at 46 and ContentTemplateSeqDto at 48, the three filled
    // slots above the gap at 45.
    dtoCreators[47] = new DtoCreatorSystemDto();
    dtoCreatorsMap.put("SystemDto", dtoCreators[47]);
    dtoCreators[42] = new DtoCreatorPpsDto();
    dtoCreatorsMap.put("PpsDto", dtoCreators[42]);
    dtoCreators[23] = new DtoCreatorRequestProcCodeSeqDto();
    dtoCreatorsMap.put("RequestProcCodeSeqDto",
        dtoCreators[23]);
    dtoCreators[19] = new DtoCreatorInstanceDto();
    dtoCreatorsMap.put("InstanceDto", dtoCreators[19]);
    dtoCreators[15] = new DtoCreatorSeriesRequestAttributeDto();
    dtoCreatorsMap.put("SeriesRequestAttributeDto",
        dtoCreators[15]);
    dtoCreators[11] = new DtoCreatorSeriesDto();
    dtoCreatorsMap.put("SeriesDto", dtoCreators[11]);
    dtoCreators[40] = new DtoCreatorSpsProtDto();
    dtoCreatorsMap.put("SpsProtDto", dtoCreators[40]);
    dtoCreators[5] = new DtoCreatorReferencedPatientSeqDto();
    dtoCreatorsMap.put("ReferencedPatientSeqDto",
        dtoCreators[5]);
    dtoCreators[41] = new DtoCreatorPpsCodeDto();
    dtoCreatorsMap.put("PpsCodeDto", dtoCreators[41]);
    dtoCreators[9] = new DtoCreatorStudyProcDto();
    dtoCreatorsMap.put("StudyProcDto", dtoCreators[9]);
    dtoCreators[29] = new DtoCreatorVisitDto();
    dtoCreatorsMap.put("VisitDto", dtoCreators[29]);
    dtoCreators[35] = new DtoCreatorRpCodeDto();
    // This is the last registration. After it, the array holds 48 non-null slots and the map 48
    // entries, and both listing methods and getDtoCreatorsMap reflect those counts until someone
    // edits the returned array or map.
    dtoCreatorsMap.put("RpCodeDto", dtoCreators[35]);
  }


  /**
   * The new factory builds its own set of creators, so nothing cached in this factory's creators
   * is shared with it.
   */
  public DtoCreatorFac getNewDtoCreatorFac() {
    // Because the copy goes through the full constructor, it gets the same group name, number and
    // index layout, and every one of its creators starts with an empty cache.
    return new DtoCreatorFacArchive();
  }


  /**
   * Throws ArrayIndexOutOfBoundsException for indices outside 0 to 48. Returns null for index 45,
   * which has no creator in this group.
   */
  public BaseDtoCreator getDtoCreator(int dtoDictIndex) {
    // Example: getDtoCreator(19) gives the InstanceDto creator and getDtoCreator(45) gives null,
    // so chaining getDto() straight onto index 45 throws NullPointerException. getDtoCreator(49)
    // or getDtoCreator(-1) throws before any creator is reached.
    return dtoCreators[dtoDictIndex];
  }


  /**
   * Lookup is by exact, case-sensitive simple class name, such as "StudyDto". Returns null for an
   * unknown name or for null, because no null key is ever stored.
   */
  public BaseDtoCreator getDtoCreator(String dtoName) {
    // Example: "SeriesDto" returns the object at index 11, while "seriesDto" or the fully
    // qualified class name returns null.
    return dtoCreatorsMap.get(dtoName);
  }


  /**
   * Returns the internal array itself, including the null slot 45. Writing into it changes what
   * getDtoCreator(int) and both handle-listing methods see, but not the map.
   */
  public BaseDtoCreator[] getDtoCreators() {
    // Example: setting slot 34 of the returned array to null makes both listing methods skip it
    // and getDtoCreator(34) return null, while getDtoCreator("RpDto") still finds the creator.
    return dtoCreators;
  }


  /**
   * Returns the internal map itself. Changes to it affect getDtoCreator(String) but not the array.
   */
  public HashMap<String, BaseDtoCreator> getDtoCreatorsMap() {
    // Example: removing "RpDto" from the returned map makes getDtoCreator("RpDto") return null,
    // while getDtoCreator(34) and both listing methods still reach that creator.
    return dtoCreatorsMap;
  }

  /**
   * Produces one handle per registered creator, in index order (0, 1, 2, ... 44, 46, 47, 48), not
   * in registration order. For this group that is 48 elements. getDtoHandle creates a handle when
   * none is cached, so after this call every registered creator holds a cached handle.
   */
  public Vector<DTOBaseHandle> getDtoHandlesAsVec() {
    // A new Vector is built on each call. Its elements are the creators' cached handles, so a
    // later call returns the same handle objects again unless setNewDtoHandle ran in between.
    Vector<DTOBaseHandle> vec = new Vector<DTOBaseHandle>();
    // The bound is the array length, 49, not the number of creators, so a larger array from a
    // changed initDtoHolders is walked without further edits.
    for(int i = 0; i < dtoCreators.length; i++) {
      // not every index of the array is used by this group
      if(dtoCreators[i] == null) {
        continue;
      }
      // With the array as initDtoHolders leaves it, a handle's position in the result drifts from
      // its array index after the gap. Index 44 lands at position 44, index 46 at position 45 and
      // index 48 at position 47, giving 48 elements in all.
      vec.addElement(dtoCreators[i].getDtoHandle());
    }
    return vec;
  }

  /**
   * Skips empty slots and creators whose getBaseHandle() returns null. The element added is
   * getDtoHandle(), which creates and caches a handle when none exists. Order follows the array
   * index.
   */
  public Vector<DTOBaseHandle> getAllNotNullHandles() {
	  // Unlike getDtoHandlesAsVec, the result length depends on what getBaseHandle returns for
	  // each creator. It can be anywhere from 0 to 48 elements, and positions need not match array
	  // indices.
	  Vector<DTOBaseHandle> vec = new Vector<DTOBaseHandle>();
	  for(int i = 0; i < dtoCreators.length; i++) {
		  // The slot check comes first, so && short-circuits before getBaseHandle is called on the
		  // empty index 45.
		  if(dtoCreators[i] != null && dtoCreators[i].getBaseHandle() != null) {
			  vec.addElement(dtoCreators[i].getDtoHandle());
		  }
	  }
	  return vec;
  }
  
  /**
   * Creator at index 4. Every inner creator below follows the same rules. The set* methods always
   * replace the cached object. The getNew* methods always return a fresh, uncached object. getDto
   * and getDtoHandle create lazily and then return the cached object. The getCached* methods never
   * create anything. Being non-static, each creator keeps a reference to its enclosing factory.
   */
  class DtoCreatorStudyDto extends BaseDtoCreator {
    /**
     * Replaces any cached dto with a new empty StudyDto. Later getDto and getCachedDto calls
     * return this one, not the earlier one.
     */
    public DtoBase setNewDto() {
      dto = new StudyDto();
      // Returns the field just assigned, so the result is the same object that getDto and
      // getCachedDto return next. setNewDto() == getDto() holds until another set call.
      return dto;
    }

    /**
     * Each call returns a new StudyDto. The creator's cached dto is left untouched.
     */
    public DtoBase getNewDto() {
      return new StudyDto();
    }

    /**
     * Builds a StudyDto from the given arrays without caching it. The cached dto is left
     * untouched.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      // The three arrays go to the StudyDto constructor unchanged. This creator neither checks
      // them nor keeps a reference to them.
      return new StudyDto(values, modified, childsParents);
    }

    /**
     * Replaces any cached handle. Later getDtoHandle calls return this one.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyDtoHandle();
      return handle;
    }

    /**
     * Each call returns a new handle. The cached handle is left untouched.
     */
    public DTOBaseHandle getNewDtoHandle() {
      return new StudyDtoHandle();
    }

    /**
     * Created on the first call, then the same instance is returned until setNewDto or setDto
     * changes it.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyDto();
      }
      return dto;
    }

    /**
     * Created on the first call and then reused. The handle-listing methods of the factory rely on
     * this, so listing handles leaves one cached here.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      // Only null triggers creation, so after setNewDtoHandle the listing methods return that
      // handle rather than building another one.
      if(handle == null) {
        handle = new StudyDtoHandle();
      }
      return handle;
    }
    
    /**
     * Returns null until getDto, setNewDto or a non-null setDto has run. Unlike getDto, it never
     * creates an instance.
     */
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Returns null until getDtoHandle or setNewDtoHandle has run.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Accepts any DtoBase, including null. After null, the next getDto builds a fresh StudyDto.
     * After another subtype, getDto returns that object as is.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for StudyReqProcDto at index 10. Its caching rules are those of DtoCreatorStudyDto.
   */
  class DtoCreatorStudyReqProcDto extends BaseDtoCreator {
    /**
     * Both getDtoCreator(10) and getDtoCreator("StudyReqProcDto") reach this creator, so a
     * StudyReqProcDto set here is what either lookup's getDto returns afterwards.
     */
    public DtoBase setNewDto() {
      dto = new StudyReqProcDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new StudyReqProcDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new StudyReqProcDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyReqProcDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new StudyReqProcDtoHandle();
    }

    /**
     * Example: two getDto() calls give one StudyReqProcDto. After setNewDto(), a third getDto()
     * gives the newer object, while the reference from the first call still points at the old one.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyReqProcDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new StudyReqProcDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for FileLocationDto at index 18, with the same caching rules.
   */
  class DtoCreatorFileLocationDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new FileLocationDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new FileLocationDto();
    }

    /**
     * Builds from the supplied values, modified and childsParents arrays without touching the
     * cached dto. getDto afterwards still returns whatever was cached before, or a new empty
     * FileLocationDto.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new FileLocationDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new FileLocationDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new FileLocationDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new FileLocationDto();
      }
      return dto;
    }

    /**
     * Both listing methods call this method. The first listing leaves a FileLocationDtoHandle
     * cached here, and later listings reuse it.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new FileLocationDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SeriesPerformedProtDto at index 14, with the same caching rules.
   */
  class DtoCreatorSeriesPerformedProtDto extends BaseDtoCreator {
    /**
     * Called on a creator that already caches a dto, this drops that dto from the cache. Code
     * elsewhere that holds the old SeriesPerformedProtDto keeps its own reference.
     */
    public DtoBase setNewDto() {
      dto = new SeriesPerformedProtDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SeriesPerformedProtDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SeriesPerformedProtDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SeriesPerformedProtDtoHandle();
      return handle;
    }

    /**
     * Each call yields a distinct handle. Comparing two results with == gives false, and neither
     * result is the object getDtoHandle returns.
     */
    public DTOBaseHandle getNewDtoHandle() {
      return new SeriesPerformedProtDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SeriesPerformedProtDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SeriesPerformedProtDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RpRefStudySeqDto at index 36, with the same caching rules.
   */
  class DtoCreatorRpRefStudySeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new RpRefStudySeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RpRefStudySeqDto();
    }

    /**
     * Every call builds a new RpRefStudySeqDto from the arrays it is given, and never consults the
     * cached dto.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RpRefStudySeqDto(values, modified, childsParents);
    }

    /**
     * Replaces the cached handle even if one exists. A handle collected earlier by
     * getDtoHandlesAsVec is then no longer the one the next listing returns.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new RpRefStudySeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RpRefStudySeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new RpRefStudySeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RpRefStudySeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SpsPhysicianDto at index 39, with the same caching rules.
   */
  class DtoCreatorSpsPhysicianDto extends BaseDtoCreator {
    /**
     * Index 39 and the key "SpsPhysicianDto" share this instance, so the replacement is visible
     * through both lookups.
     */
    public DtoBase setNewDto() {
      dto = new SpsPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SpsPhysicianDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SpsPhysicianDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SpsPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SpsPhysicianDtoHandle();
    }

    /**
     * Creation is lazy: a creator never asked for its dto holds none, so getCachedDto stays null
     * for SpsPhysicianDto until this method runs once.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new SpsPhysicianDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SpsPhysicianDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for PatientDmgDto at index 1, with the same caching rules.
   */
  class DtoCreatorPatientDmgDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new PatientDmgDto();
      return dto;
    }

    /**
     * Returns a fresh PatientDmgDto on every call. Two calls give two distinct objects, and
     * neither becomes the cached one.
     */
    public DtoBase getNewDto() {
      return new PatientDmgDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new PatientDmgDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new PatientDmgDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new PatientDmgDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new PatientDmgDto();
      }
      return dto;
    }

    /**
     * Index 1 is the second slot both listing methods visit, so this handle is element 1 of the
     * getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new PatientDmgDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RpPhysicianDto at index 37, with the same caching rules.
   */
  class DtoCreatorRpPhysicianDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new RpPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RpPhysicianDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RpPhysicianDto(values, modified, childsParents);
    }

    /**
     * After this call, getCachedDtoHandle, getDtoHandle and the listing methods all yield the
     * RpPhysicianDtoHandle made here, until the next setNewDtoHandle.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new RpPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RpPhysicianDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new RpPhysicianDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RpPhysicianDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Passing null clears the cache, so getCachedDto returns null and the next getDto builds a new
     * RpPhysicianDto.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for StudyMandantDto at index 43, with the same caching rules.
   */
  class DtoCreatorStudyMandantDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new StudyMandantDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new StudyMandantDto();
    }

    /**
     * The values, modified and childsParents arrays go to the StudyMandantDto constructor as
     * given. Nothing here checks their lengths or whether they are null.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new StudyMandantDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyMandantDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new StudyMandantDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyMandantDto();
      }
      return dto;
    }

    /**
     * Index 43 is below the gap at 45, so this handle is at position 43 in the getDtoHandlesAsVec
     * result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new StudyMandantDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for InstReferencedSeriesSeqDto at index 21, with the same caching rules.
   */
  class DtoCreatorInstReferencedSeriesSeqDto extends BaseDtoCreator {
    /**
     * Example: getDto() returns A and setNewDto() returns B. getDto() and getCachedDto() now both
     * return B, and this creator no longer refers to A.
     */
    public DtoBase setNewDto() {
      dto = new InstReferencedSeriesSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new InstReferencedSeriesSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new InstReferencedSeriesSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new InstReferencedSeriesSeqDtoHandle();
      return handle;
    }

    /**
     * A handle made here is not cached, so neither getAllNotNullHandles nor getDtoHandlesAsVec
     * ever returns it.
     */
    public DTOBaseHandle getNewDtoHandle() {
      return new InstReferencedSeriesSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new InstReferencedSeriesSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new InstReferencedSeriesSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for IsrDto at index 32, with the same caching rules.
   */
  class DtoCreatorIsrDto extends BaseDtoCreator {
    /**
     * Reached by getDtoCreator(32) or getDtoCreator("IsrDto"), and both lookups see the IsrDto
     * cached here.
     */
    public DtoBase setNewDto() {
      dto = new IsrDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new IsrDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new IsrDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new IsrDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new IsrDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new IsrDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new IsrDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Reading the field never creates a handle, unlike getDtoHandle, which the listing methods
     * call.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for PerformedProcedureStepSeqDto at index 12, with the same caching rules.
   */
  class DtoCreatorPerformedProcedureStepSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new PerformedProcedureStepSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new PerformedProcedureStepSeqDto();
    }

    /**
     * Builds a PerformedProcedureStepSeqDto from caller-supplied arrays. The result stays outside
     * the cache unless it is passed to setDto afterwards.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new PerformedProcedureStepSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new PerformedProcedureStepSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new PerformedProcedureStepSeqDtoHandle();
    }

    /**
     * Only a null field triggers creation. Once a dto is cached, repeated calls return it
     * unchanged.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new PerformedProcedureStepSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new PerformedProcedureStepSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for EquipmentDto at index 17, with the same caching rules.
   */
  class DtoCreatorEquipmentDto extends BaseDtoCreator {
    /**
     * Resets the cached dto to an empty EquipmentDto, discarding whatever getDto or setDto put
     * there before.
     */
    public DtoBase setNewDto() {
      dto = new EquipmentDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new EquipmentDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new EquipmentDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new EquipmentDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new EquipmentDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new EquipmentDto();
      }
      return dto;
    }

    /**
     * Created on the first listing or direct call and kept until setNewDtoHandle replaces it. A
     * factory from getNewDtoCreatorFac starts without it.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new EquipmentDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for PatientDto at index 0, the first slot in index order, with the same caching rules.
   */
  class DtoCreatorPatientDto extends BaseDtoCreator {
    /**
     * Index 0 and the key "PatientDto" share this creator, so getDtoCreator(0).setNewDto() changes
     * what getDtoCreator("PatientDto").getDto() returns.
     */
    public DtoBase setNewDto() {
      dto = new PatientDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new PatientDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new PatientDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new PatientDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new PatientDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new PatientDto();
      }
      return dto;
    }

    /**
     * This is the handle of the first slot, so it becomes element 0 of the getDtoHandlesAsVec
     * result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new PatientDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SysReportDto at index 46, with the same caching rules.
   */
  class DtoCreatorSysReportDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new SysReportDto();
      return dto;
    }

    /**
     * Returns a new SysReportDto every time, independent of the cached one.
     */
    public DtoBase getNewDto() {
      return new SysReportDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SysReportDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SysReportDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SysReportDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SysReportDto();
      }
      return dto;
    }

    /**
     * Index 46 follows the empty slot 45, so this handle is at position 45, not 46, in the
     * getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SysReportDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SeriesPhysicianDto at index 16, with the same caching rules.
   */
  class DtoCreatorSeriesPhysicianDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new SeriesPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SeriesPhysicianDto();
    }

    /**
     * The array contents pass through to the SeriesPhysicianDto constructor. The creator keeps no
     * reference to them or to the result.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SeriesPhysicianDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SeriesPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SeriesPhysicianDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SeriesPhysicianDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SeriesPhysicianDtoHandle();
      }
      return handle;
    }
    
    /**
     * Returns null on a fresh creator. getDto, setNewDto or setDto with a non-null value must run
     * first before a SeriesPhysicianDto shows up here.
     */
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for InstReferencedImageSeqDto at index 22, with the same caching rules.
   */
  class DtoCreatorInstReferencedImageSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new InstReferencedImageSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new InstReferencedImageSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new InstReferencedImageSeqDto(values, modified, childsParents);
    }

    /**
     * Replaces any handle that an earlier getDtoHandle or listing call cached here.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new InstReferencedImageSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new InstReferencedImageSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new InstReferencedImageSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new InstReferencedImageSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Installs the given object as the cached dto by reference, without copying it, so later
     * changes the caller makes to it show through getDto.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VerifyingObserverIdentCodeSeqDto at index 24, with the same caching rules.
   */
  class DtoCreatorVerifyingObserverIdentCodeSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new VerifyingObserverIdentCodeSeqDto();
      return dto;
    }

    /**
     * Example: on a fresh creator, two getNewDto() calls followed by getCachedDto() still give
     * null, because neither call caches its result.
     */
    public DtoBase getNewDto() {
      return new VerifyingObserverIdentCodeSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VerifyingObserverIdentCodeSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VerifyingObserverIdentCodeSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VerifyingObserverIdentCodeSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VerifyingObserverIdentCodeSeqDto();
      }
      return dto;
    }

    /**
     * Reached by index 24 or by the name "VerifyingObserverIdentCodeSeqDto", and both lookups
     * share the handle cached here.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VerifyingObserverIdentCodeSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for LanguageDto at index 3, with the same caching rules.
   */
  class DtoCreatorLanguageDto extends BaseDtoCreator {
    /**
     * The returned object and the cached one are identical, so anything the caller does to it is
     * seen by later getDto callers.
     */
    public DtoBase setNewDto() {
      dto = new LanguageDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new LanguageDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new LanguageDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new LanguageDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new LanguageDtoHandle();
    }

    /**
     * Example: on a new creator getCachedDto() is null. After one getDto() it returns that same
     * LanguageDto.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new LanguageDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new LanguageDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for InsurancePlanDto at index 2, with the same caching rules.
   */
  class DtoCreatorInsurancePlanDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new InsurancePlanDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new InsurancePlanDto();
    }

    /**
     * Each call creates an InsurancePlanDto from the given arrays. The cached dto is neither
     * consulted nor replaced.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new InsurancePlanDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new InsurancePlanDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new InsurancePlanDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new InsurancePlanDto();
      }
      return dto;
    }

    /**
     * Index 2 puts this handle at position 2 of the getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new InsurancePlanDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RpDto at index 34, with the same caching rules.
   */
  class DtoCreatorRpDto extends BaseDtoCreator {
    /**
     * Reached as getDtoCreator(34) or getDtoCreator("RpDto"), and both lookups see this
     * replacement.
     */
    public DtoBase setNewDto() {
      dto = new RpDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RpDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RpDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new RpDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RpDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new RpDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RpDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Reads the field only, so it returns null until getDtoHandle, a listing method or
     * setNewDtoHandle creates a handle here.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for IsrPhysicianDto at index 33, with the same caching rules.
   */
  class DtoCreatorIsrPhysicianDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new IsrPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new IsrPhysicianDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new IsrPhysicianDto(values, modified, childsParents);
    }

    /**
     * Replaces the cached handle. An earlier handle stays usable by whoever holds it, but
     * getDtoHandle no longer returns it.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new IsrPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new IsrPhysicianDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new IsrPhysicianDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new IsrPhysicianDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Setting null and then calling getDto builds a fresh IsrPhysicianDto, because getDto tests
     * only for null.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VerifyObserverSeqDto at index 25, with the same caching rules.
   */
  class DtoCreatorVerifyObserverSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new VerifyObserverSeqDto();
      return dto;
    }

    /**
     * Returns a fresh VerifyObserverSeqDto on each call and never stores it in the dto field.
     */
    public DtoBase getNewDto() {
      return new VerifyObserverSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VerifyObserverSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VerifyObserverSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VerifyObserverSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VerifyObserverSeqDto();
      }
      return dto;
    }

    /**
     * Index 25 and the name "VerifyObserverSeqDto" reach the same creator, so this lazily built
     * handle is shared by both lookups.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VerifyObserverSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for StudyPhysicianDto at index 8, with the same caching rules.
   */
  class DtoCreatorStudyPhysicianDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new StudyPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new StudyPhysicianDto();
    }

    /**
     * Builds a StudyPhysicianDto from the three arrays as passed. To cache the result, hand it to
     * setDto.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new StudyPhysicianDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new StudyPhysicianDtoHandle();
    }

    /**
     * Example: setDto(x) followed by getDto() returns x, while setDto(null) followed by getDto()
     * returns a new StudyPhysicianDto.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyPhysicianDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new StudyPhysicianDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for StudyAdmittingDiagDto at index 7, with the same caching rules.
   */
  class DtoCreatorStudyAdmittingDiagDto extends BaseDtoCreator {
    /**
     * Replaces the cached dto with an empty StudyAdmittingDiagDto even when one already exists.
     */
    public DtoBase setNewDto() {
      dto = new StudyAdmittingDiagDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new StudyAdmittingDiagDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new StudyAdmittingDiagDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyAdmittingDiagDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new StudyAdmittingDiagDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyAdmittingDiagDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new StudyAdmittingDiagDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Reads only, so unlike getDtoHandle it leaves the creator unchanged when no handle exists.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for ConceptNameCodeSeqDto at index 20, with the same caching rules.
   */
  class DtoCreatorConceptNameCodeSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new ConceptNameCodeSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new ConceptNameCodeSeqDto();
    }

    /**
     * Passes values, modified and childsParents unchanged to the ConceptNameCodeSeqDto constructor
     * and returns the result without caching it.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new ConceptNameCodeSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new ConceptNameCodeSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new ConceptNameCodeSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new ConceptNameCodeSeqDto();
      }
      return dto;
    }

    /**
     * Created once per creator. Because getNewDtoCreatorFac builds new creators, each factory ends
     * up with its own ConceptNameCodeSeqDtoHandle.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new ConceptNameCodeSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SepDto at index 27, with the same caching rules.
   */
  class DtoCreatorSepDto extends BaseDtoCreator {
    /**
     * getDtoCreator(27) and getDtoCreator("SepDto") share this creator, so both see the SepDto set
     * here.
     */
    public DtoBase setNewDto() {
      dto = new SepDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SepDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SepDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SepDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SepDtoHandle();
    }

    /**
     * Returns the SepDto cached by setNewDto or setDto when one is present, and creates a new one
     * only when the field is empty.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new SepDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SepDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for DcmHeaderDto at index 44, the last filled slot before the empty index 45, with the
   * same caching rules.
   */
  class DtoCreatorDcmHeaderDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new DcmHeaderDto();
      return dto;
    }

    /**
     * Returns an independent DcmHeaderDto on each call and leaves the cached dto as it is.
     */
    public DtoBase getNewDto() {
      return new DcmHeaderDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new DcmHeaderDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new DcmHeaderDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new DcmHeaderDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new DcmHeaderDto();
      }
      return dto;
    }

    /**
     * Index 44 is the last index below the gap, so this handle's position in the
     * getDtoHandlesAsVec result matches its index, 44.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new DcmHeaderDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RefRequestSeqDto at index 26, with the same caching rules.
   */
  class DtoCreatorRefRequestSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new RefRequestSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RefRequestSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RefRequestSeqDto(values, modified, childsParents);
    }

    /**
     * After this, getDtoHandle returns the new RefRequestSeqDtoHandle rather than any earlier one.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new RefRequestSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RefRequestSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new RefRequestSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RefRequestSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Assigns the reference only, so the creator and the caller then share the same object.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RequestAttributeSpsDto at index 13, with the same caching rules.
   */
  class DtoCreatorRequestAttributeSpsDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new RequestAttributeSpsDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RequestAttributeSpsDto();
    }

    /**
     * Builds a RequestAttributeSpsDto from the given arrays without checking them or caching the
     * result.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RequestAttributeSpsDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new RequestAttributeSpsDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RequestAttributeSpsDtoHandle();
    }

    /**
     * Example: the first call creates and caches a RequestAttributeSpsDto, and the second call
     * returns that same object.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new RequestAttributeSpsDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RequestAttributeSpsDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VisitInstitutionDto at index 30, with the same caching rules.
   */
  class DtoCreatorVisitInstitutionDto extends BaseDtoCreator {
    /**
     * Index 30 and the key "VisitInstitutionDto" share this creator, and therefore this
     * replacement.
     */
    public DtoBase setNewDto() {
      dto = new VisitInstitutionDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new VisitInstitutionDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VisitInstitutionDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VisitInstitutionDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VisitInstitutionDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VisitInstitutionDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VisitInstitutionDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Null until a handle is cached. Reading it does not create one.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VisitPhysicianDto at index 31, with the same caching rules.
   */
  class DtoCreatorVisitPhysicianDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new VisitPhysicianDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new VisitPhysicianDto();
    }

    /**
     * Constructs an uncached object from the given arrays, so getDto still returns whatever was
     * cached before.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VisitPhysicianDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VisitPhysicianDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VisitPhysicianDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VisitPhysicianDto();
      }
      return dto;
    }

    /**
     * Index 31 is below the gap, so this handle sits at position 31 in the getDtoHandlesAsVec
     * result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VisitPhysicianDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SpsDto at index 38, with the same caching rules.
   */
  class DtoCreatorSpsDto extends BaseDtoCreator {
    /**
     * Replaces the cached SpsDto. References obtained from earlier getDto calls keep the old
     * object.
     */
    public DtoBase setNewDto() {
      dto = new SpsDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SpsDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SpsDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SpsDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SpsDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SpsDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SpsDtoHandle();
      }
      return handle;
    }
    
    /**
     * Returns the field as it is, which may be null or a non-SpsDto object passed to setDto.
     */
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VisitCodeDto at index 28, with the same caching rules.
   */
  class DtoCreatorVisitCodeDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new VisitCodeDto();
      return dto;
    }

    /**
     * Every call returns a distinct VisitCodeDto, so two results are never the same object.
     */
    public DtoBase getNewDto() {
      return new VisitCodeDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VisitCodeDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VisitCodeDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VisitCodeDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VisitCodeDto();
      }
      return dto;
    }

    /**
     * Reached through getDtoCreator(28) or getDtoCreator("VisitCodeDto"), and both lookups share
     * the handle cached here.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VisitCodeDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for ContentTemplateSeqDto at index 48, the highest index and the last slot of the
   * 49-element array, with the same caching rules.
   */
  class DtoCreatorContentTemplateSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new ContentTemplateSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new ContentTemplateSeqDto();
    }

    /**
     * Builds a ContentTemplateSeqDto from the arrays as given and returns it without caching it.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new ContentTemplateSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new ContentTemplateSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new ContentTemplateSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new ContentTemplateSeqDto();
      }
      return dto;
    }

    /**
     * As the highest slot, this creator supplies the last element of the getDtoHandlesAsVec
     * result, at position 47.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new ContentTemplateSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for ReferencedStudySeqDto at index 6, with the same caching rules.
   */
  class DtoCreatorReferencedStudySeqDto extends BaseDtoCreator {
    /**
     * getDtoCreator(6) and getDtoCreator("ReferencedStudySeqDto") reach this creator, so this
     * replacement shows through both.
     */
    public DtoBase setNewDto() {
      dto = new ReferencedStudySeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new ReferencedStudySeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new ReferencedStudySeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new ReferencedStudySeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new ReferencedStudySeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new ReferencedStudySeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new ReferencedStudySeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Returns the stored handle or null and never creates one.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SystemDto at index 47, with the same caching rules.
   */
  class DtoCreatorSystemDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new SystemDto();
      return dto;
    }

    /**
     * Returns a new SystemDto per call. The cached dto is neither read nor written.
     */
    public DtoBase getNewDto() {
      return new SystemDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SystemDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SystemDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SystemDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SystemDto();
      }
      return dto;
    }

    /**
     * Index 47 is above the gap, so this handle is at position 46 in the getDtoHandlesAsVec
     * result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SystemDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for PpsDto at index 42, with the same caching rules.
   */
  class DtoCreatorPpsDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new PpsDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new PpsDto();
    }

    /**
     * Constructs a PpsDto from caller-supplied arrays. Pass it to setDto to make it the cached
     * one.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new PpsDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new PpsDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new PpsDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new PpsDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new PpsDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * Overwrites the cached dto with the argument, null included.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RequestProcCodeSeqDto at index 23, with the same caching rules.
   */
  class DtoCreatorRequestProcCodeSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new RequestProcCodeSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RequestProcCodeSeqDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RequestProcCodeSeqDto(values, modified, childsParents);
    }

    /**
     * Discards any cached RequestProcCodeSeqDtoHandle in favour of a new one.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new RequestProcCodeSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RequestProcCodeSeqDtoHandle();
    }

    /**
     * Creates a dto only when the field is null; otherwise the cached RequestProcCodeSeqDto comes
     * back.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new RequestProcCodeSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RequestProcCodeSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for InstanceDto at index 19, with the same caching rules.
   */
  class DtoCreatorInstanceDto extends BaseDtoCreator {
    /**
     * Reached by getDtoCreator(19) and getDtoCreator("InstanceDto"), and both see the new
     * InstanceDto.
     */
    public DtoBase setNewDto() {
      dto = new InstanceDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new InstanceDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new InstanceDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new InstanceDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new InstanceDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new InstanceDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new InstanceDtoHandle();
      }
      return handle;
    }
    
    /**
     * Null on a fresh creator until getDto, setNewDto or setDto fills it.
     */
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SeriesRequestAttributeDto at index 15, with the same caching rules.
   */
  class DtoCreatorSeriesRequestAttributeDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new SeriesRequestAttributeDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SeriesRequestAttributeDto();
    }

    /**
     * The array arguments go straight to the SeriesRequestAttributeDto constructor, and the result
     * is not cached.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SeriesRequestAttributeDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SeriesRequestAttributeDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SeriesRequestAttributeDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SeriesRequestAttributeDto();
      }
      return dto;
    }

    /**
     * Index 15 puts this handle at position 15 of the getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SeriesRequestAttributeDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SeriesDto at index 11, with the same caching rules.
   */
  class DtoCreatorSeriesDto extends BaseDtoCreator {
    /**
     * Index 11 and the key "SeriesDto" share this creator, so replacing the dto here changes what
     * getDto returns through both lookups.
     */
    public DtoBase setNewDto() {
      dto = new SeriesDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new SeriesDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SeriesDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SeriesDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SeriesDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SeriesDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SeriesDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Reads without creating anything, so it shows whether a SeriesDtoHandle was ever cached.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for SpsProtDto at index 40, with the same caching rules.
   */
  class DtoCreatorSpsProtDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new SpsProtDto();
      return dto;
    }

    /**
     * Returns a fresh SpsProtDto on each call, unrelated to the cached one.
     */
    public DtoBase getNewDto() {
      return new SpsProtDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new SpsProtDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new SpsProtDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new SpsProtDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new SpsProtDto();
      }
      return dto;
    }

    /**
     * Index 40 is below the gap, so this handle is at position 40 in the getDtoHandlesAsVec
     * result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new SpsProtDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for ReferencedPatientSeqDto at index 5, with the same caching rules.
   */
  class DtoCreatorReferencedPatientSeqDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new ReferencedPatientSeqDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new ReferencedPatientSeqDto();
    }

    /**
     * Passes the three arrays to the ReferencedPatientSeqDto constructor and returns the new
     * object without caching it.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new ReferencedPatientSeqDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new ReferencedPatientSeqDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new ReferencedPatientSeqDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new ReferencedPatientSeqDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new ReferencedPatientSeqDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    /**
     * A null argument empties the cache, so the next getDto creates a fresh
     * ReferencedPatientSeqDto.
     */
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for PpsCodeDto at index 41, with the same caching rules.
   */
  class DtoCreatorPpsCodeDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new PpsCodeDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new PpsCodeDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new PpsCodeDto(values, modified, childsParents);
    }

    /**
     * Replaces the cached handle, so the next listing call returns this PpsCodeDtoHandle.
     */
    public DTOBaseHandle setNewDtoHandle() {
      handle = new PpsCodeDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new PpsCodeDtoHandle();
    }

    /**
     * Example: getCachedDto() gives null, getDto() then creates P, and getCachedDto() now gives P.
     */
    public DtoBase getDto() {
      if(dto == null) {
        dto = new PpsCodeDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new PpsCodeDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for StudyProcDto at index 9, with the same caching rules.
   */
  class DtoCreatorStudyProcDto extends BaseDtoCreator {
    /**
     * Reached through getDtoCreator(9) or getDtoCreator("StudyProcDto"), and both see this
     * replacement.
     */
    public DtoBase setNewDto() {
      dto = new StudyProcDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new StudyProcDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new StudyProcDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new StudyProcDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new StudyProcDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new StudyProcDto();
      }
      return dto;
    }

    /**
     * Index 9 puts this handle at position 9 of the getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new StudyProcDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for VisitDto at index 29, with the same caching rules.
   */
  class DtoCreatorVisitDto extends BaseDtoCreator {
    public DtoBase setNewDto() {
      dto = new VisitDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new VisitDto();
    }

    /**
     * Builds a VisitDto from the supplied arrays and leaves the cache as it was.
     */
    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new VisitDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new VisitDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new VisitDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new VisitDto();
      }
      return dto;
    }

    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new VisitDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    /**
     * Null until a VisitDtoHandle is cached. Calling this never creates one.
     */
    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }

  /**
   * Creator for RpCodeDto at index 35, with the same caching rules.
   */
  class DtoCreatorRpCodeDto extends BaseDtoCreator {
    /**
     * This creator, at index 35, is the last one registered in initDtoHolders. The call replaces
     * its cached RpCodeDto.
     */
    public DtoBase setNewDto() {
      dto = new RpCodeDto();
      return dto;
    }

    public DtoBase getNewDto() {
      return new RpCodeDto();
    }

    public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
      return new RpCodeDto(values, modified, childsParents);
    }

    public DTOBaseHandle setNewDtoHandle() {
      handle = new RpCodeDtoHandle();
      return handle;
    }

    public DTOBaseHandle getNewDtoHandle() {
      return new RpCodeDtoHandle();
    }

    public DtoBase getDto() {
      if(dto == null) {
        dto = new RpCodeDto();
      }
      return dto;
    }

    /**
     * Index 35 is below the gap, so this handle is element 35 of the getDtoHandlesAsVec result.
     */
    @Override
	public DTOBaseHandle getDtoHandle() {
      if(handle == null) {
        handle = new RpCodeDtoHandle();
      }
      return handle;
    }
    
    public DtoBase getCachedDto() {
      return dto;
    }

    public DTOBaseHandle getCachedDtoHandle() {
      return handle;
    }
    
    public void setDto(DtoBase dto) {
      this.dto = dto;
    }
  }



}
