package com.lanbelor.ehr.standin;

import com.lanbelor.ehr.base.plugin.pdqconsumer.gwt.remoting.client.EhrRS_Pdq;
import com.lanbelor.ehr.shared.exception.EhrException;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRq;
import com.lanbelor.ehr.shared.transfer.pixpat.EhrPatientRsp;
import com.melvitro.cldto.base.creator.DtoGroupCreatorFacCl;
import com.melvitro.cldtoehr.creator.DtoCreatorFacClEHR;
import com.melvitro.cldtoehr.pat.EhrDomainClientDto;
import com.melvitro.cldtoehr.pat.EhrPIDClientDto;
import com.melvitro.cldtoehr.pat.EhrPatientClientDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the EHR server's PDQ supplier (not part of this product): searches the patients of
 * PdqPatients.txt (lines "family name;id^domain,id^domain...") for those with the query's family
 * name (when set, ignoring case) and every one of its identifiers (a domain given on both sides
 * must agree).
 */
public class PdqServlet extends EhrStandInServlet implements EhrRS_Pdq {

    static {
        // the query's patient is read on this side too
        DtoGroupCreatorFacCl.registerDtoGroupCreatorFac(new DtoCreatorFacClEHR());
    }

    @Override
    public EhrPatientRsp queryForPatients(EhrPatientRq request) throws EhrException {
        loggedInUser();
        ArrayList<EhrPatientClientDto> found = new ArrayList<>();
        for (EhrPatientClientDto patient : patients()) {
            if (matches(request.getRequestData(), patient)) {
                found.add(patient);
            }
        }
        return new EhrPatientRsp(found);
    }

    private static boolean matches(EhrPatientClientDto query, EhrPatientClientDto patient) {
        if (query.getFamilyName() != null && !query.getFamilyName().equalsIgnoreCase(patient.getFamilyName())) {
            return false;
        }
        if (query.getPid() != null) {
            for (EhrPIDClientDto wanted : query.getPid()) {
                if (patient.getPid().stream().noneMatch(pid -> pid.getPatientID().equals(wanted.getPatientID())
                        && (domain(wanted) == null || domain(wanted).equals(domain(pid))))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String domain(EhrPIDClientDto pid) {
        return pid.getDomain() == null ? null : pid.getDomain().getAuthUniversalID();
    }

    private static ArrayList<EhrPatientClientDto> patients() throws EhrException {
        ArrayList<EhrPatientClientDto> patients = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(PdqServlet.class.getResourceAsStream("PdqPatients.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split(";");
                EhrPatientClientDto patient = new EhrPatientClientDto();
                patient.setFamilyName(fields[0]);
                ArrayList<EhrPIDClientDto> pids = new ArrayList<>();
                for (String identifier : fields[1].split(",")) {
                    String[] parts = identifier.split("\\^");
                    EhrDomainClientDto domain = new EhrDomainClientDto();
                    domain.setAuthUniversalID(parts[1]);
                    EhrPIDClientDto pid = new EhrPIDClientDto();
                    pid.setPatientID(parts[0]);
                    pid.setDomain(domain);
                    pids.add(pid);
                }
                patient.setPid(pids);
                patients.add(patient);
            }
        } catch (IOException e) {
            throw new EhrException("Reading the PDQ patients failed: " + e.getMessage());
        }
        return patients;
    }
}
