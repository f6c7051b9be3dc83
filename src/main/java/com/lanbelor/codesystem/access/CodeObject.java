package com.lanbelor.codesystem.access;

/**
 * An entry of a code system, named by its key.
 */
public abstract class CodeObject {

	private final String key;

	protected CodeObject(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
