package com.melvitro.dto.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions that all must hold (AND); the group itself is joined to the element's other groups
 * by OR or by AND.
 */
public class FilterGroup {

	private final boolean orRelation;
	private final List<FilterValue> values = new ArrayList<FilterValue>();

	FilterGroup(boolean orRelation, FilterValue first) {
		this.orRelation = orRelation;
		values.add(first);
	}

	public void setANDValue(FilterValue value) {
		values.add(value);
	}

	public boolean isORRelation() {
		return orRelation;
	}

	public List<FilterValue> getValues() {
		return values;
	}
}
