package com.lanbelor.translog.log.obj;

/**
 * An exception recorded in the transaction log.
 */
public class STLException {

	private final Throwable cause;

	public STLException(Throwable cause) {
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return String.valueOf(cause);
	}
}
