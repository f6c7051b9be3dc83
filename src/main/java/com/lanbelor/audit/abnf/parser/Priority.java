package com.lanbelor.audit.abnf.parser;

/**
 * The PRI part of a syslog header (RFC 5424): facility * 8 + severity.
 */
public class Priority {

	private final int value;

	/**
	 * @param value The PRI value as received, 0 to 191.
	 */
	public Priority(int value) {
		this.value = value;
	}

	/**
	 * @return The severity, 0 (emergency) to 7 (debug).
	 */
	public int getSeverity() {
		return value % 8;
	}

}
