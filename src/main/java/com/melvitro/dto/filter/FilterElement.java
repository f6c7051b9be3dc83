/*
 * Represents one table in a filter tree, holding its condition groups and the elements joined
 * beneath it, which Filter and the DTOs' createFilterElement build up.
 */
package com.melvitro.dto.filter;

import java.util.ArrayList;
import java.util.List;

import com.melvitro.dto.base.DTOBaseHandle;

/**
 * One table (by its handle) in a filter, with its condition groups and the tables joined to it.
 */
public class FilterElement {

	private final DTOBaseHandle handle;
	private final List<FilterGroup> groups = new ArrayList<FilterGroup>();
	private final List<FilterElement> joins = new ArrayList<FilterElement>();

	/**
	 * Package-private, so elements are made through Filter. A non-null parent gets this element
	 * appended to its joins at creation, and the handle is fixed for the element's lifetime.
	 */
	FilterElement(DTOBaseHandle handle, FilterElement parent) {
		this.handle = handle;
		if (parent != null) {
			parent.joins.add(this);
		}
	}

	public FilterGroup createORFilterGroup(FilterValue value) {
		FilterGroup g = new FilterGroup(true, value);
		groups.add(g);
		return g;
	}

	public FilterGroup createANDFilterGroup(FilterValue value) {
		FilterGroup g = new FilterGroup(false, value);
		groups.add(g);
		return g;
	}

	public DTOBaseHandle getHandle() {
		return handle;
	}

	public List<FilterGroup> getFilterGroups() {
		return groups;
	}

	public List<FilterElement> getJoins() {
		return joins;
	}
}
