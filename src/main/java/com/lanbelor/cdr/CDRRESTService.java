package com.lanbelor.cdr;

import com.lanbelor.susi.http.SusiHttpService;

/**
 * Base of the CDR application services: they run and answer over HTTP like any HTTP service of
 * the runtime.
 */
public class CDRRESTService extends SusiHttpService {

    private static final long serialVersionUID = 1L;
}
