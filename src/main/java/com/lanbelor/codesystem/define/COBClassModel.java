package com.lanbelor.codesystem.define;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shared class model: the classes of the services and modules, each registered under a name
 * (its class definition), so that the runtime can create instances by that name.
 */
public class COBClassModel {

	/** A class definition: the class registered under a name, and what it is for. */
	public record ClassDef(Class<?> type, String description) {
	}

	private static final COBClassModel INSTANCE = new COBClassModel();

	private final Map<String, ClassDef> classDefs = new LinkedHashMap<>();

	public static COBClassModel instance() {
		return INSTANCE;
	}

	public synchronized void addClassDef(final String name, final Class<?> type, final String description) {
		classDefs.put(name, new ClassDef(type, description));
	}

	/** @return the class definition registered under the name, or null */
	public synchronized ClassDef getClassDef(final String name) {
		return classDefs.get(name);
	}

	/** @return a copy of all class definitions by name, in the order they were registered */
	public synchronized Map<String, ClassDef> getClassDefs() {
		return new LinkedHashMap<>(classDefs);
	}
}
