package com.lanbelor.susi.http;

/**
 * A web application service: it runs and answers over HTTP like any HTTP service of the runtime.
 */
public class SusiWAR extends SusiHttpService {

	private static final long serialVersionUID = 1L;
}
