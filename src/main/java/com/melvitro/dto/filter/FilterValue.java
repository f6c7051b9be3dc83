package com.melvitro.dto.filter;

/**
 * One condition: the value of the field at the given index compared with the operator.
 */
public class FilterValue {

	private final int fieldIndex;
	private final String operator;
	private final Object value;

	public FilterValue(int fieldIndex, String operator, Object value) {
		this.fieldIndex = fieldIndex;
		this.operator = operator;
		this.value = value;
	}

	public int getFieldIndex() {
		return fieldIndex;
	}

	public String getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}
}
