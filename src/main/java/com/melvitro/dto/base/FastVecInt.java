package com.melvitro.dto.base;

/**
 * The handle numbers still to be processed in a cascade. A removed number leaves its slot empty,
 * so the position of every other number stays the position of its handle in the handle array.
 */
public class FastVecInt {

	private static final int EMPTY = -1;

	private int[] elements;

	public FastVecInt(int... elements) {
		this.elements = elements.clone();
	}

	public boolean contains(int value) {
		return indexOf(value) >= 0;
	}

	public int indexOf(int value) {
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] == value) {
				return i;
			}
		}
		return -1;
	}

	public void remove(int value) {
		int i = indexOf(value);
		if (i >= 0) {
			elements[i] = EMPTY;
		}
	}

	public FastVecInt cloneMe() {
		return new FastVecInt(elements);
	}
}
