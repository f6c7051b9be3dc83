package com.lanbelor.translog.log.obj;

/**
 * Levels of the transaction log.
 */
public enum STLLevel {
	TRACE, DEBUG, INFO, WARN, ERROR
}
