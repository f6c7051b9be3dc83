package com.melvitro.dto.filter;

import java.util.ArrayList;
import java.util.List;

import com.melvitro.dto.base.DTOBaseHandle;

/**
 * A query filter: the tables whose rows are fetched, each with its conditions and joined tables.
 */
public class Filter {

	private final List<FilterElement> elements = new ArrayList<FilterElement>();

	public FilterElement createFetchResultAndRelation(DTOBaseHandle handle) {
		FilterElement fel = new FilterElement(handle, null);
		elements.add(fel);
		return fel;
	}

	public FilterElement createFetchResultAndRelationJoin(FilterElement parent, DTOBaseHandle handle) {
		return new FilterElement(handle, parent);
	}

	public List<FilterElement> getElements() {
		return elements;
	}
}
