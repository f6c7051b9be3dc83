package com.melvitro.dto.base;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.melvitro.cldto.base.shared.DTOFieldDef;

/**
 * Knows the primary and foreign key fields of every DTO whose handle was initialised. For each
 * primary key ("Dto.Field") it keeps a map of the foreign key fields that refer to it.
 */
public class DtoKeyHolder {

	private static final DtoKeyHolder instance = new DtoKeyHolder();

	private final HashMap<String, LinkedHashMap<String, DTOFieldDef>> primaries = new HashMap<>();
	private final HashMap<String, LinkedHashMap<String, DTOFieldDef>> foreigns = new HashMap<>();
	private final HashMap<String, HashMap<String, DTOFieldDef>> mapParentForeign = new HashMap<>();

	public static DtoKeyHolder getInstance() {
		return instance;
	}

	public synchronized void addPrimary(String dtoName, DTOFieldDef def) {
		primaries.computeIfAbsent(dtoName, k -> new LinkedHashMap<>()).put(def.getName(), def);
		mapParentForeign.computeIfAbsent(dtoName + "." + def.getName(), k -> new HashMap<>());
	}

	public synchronized void addForeign(String dtoName, DTOFieldDef def) {
		foreigns.computeIfAbsent(dtoName, k -> new LinkedHashMap<>()).put(def.getName(), def);
		HashMap<String, DTOFieldDef> children = mapParentForeign.get(def.getForeignKey());
		if (children != null) {
			children.put(dtoName, def);
		}
	}

	/**
	 * The foreign key fields (by DTO name) that refer to the given primary key, or null if that
	 * primary key is not known.
	 */
	public synchronized HashMap<String, DTOFieldDef> getMapParentForeign(String primaryKey) {
		return mapParentForeign.get(primaryKey);
	}

	synchronized Collection<DTOFieldDef> getPrimaries(String dtoName) {
		LinkedHashMap<String, DTOFieldDef> m = primaries.get(dtoName);
		return m == null ? new LinkedHashMap<String, DTOFieldDef>().values() : m.values();
	}

	synchronized Collection<DTOFieldDef> getForeigns(String dtoName) {
		LinkedHashMap<String, DTOFieldDef> m = foreigns.get(dtoName);
		return m == null ? new LinkedHashMap<String, DTOFieldDef>().values() : m.values();
	}
}
