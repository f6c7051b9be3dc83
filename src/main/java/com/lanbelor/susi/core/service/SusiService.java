package com.lanbelor.susi.core.service;

import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

/**
 * A service of the runtime, known by its key.
 */
public interface SusiService {

	String getKey();

	void setKey(String key);

	void start(STL log) throws SException;

	void stop(STL log) throws SException;
}
