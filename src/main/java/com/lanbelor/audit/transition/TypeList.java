package com.lanbelor.audit.transition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;

/**
 * The repeated child elements of one name, each read into its type, in document order.
 */
public abstract class TypeList<T> {

	private final List<T> items = new ArrayList<T>();

	TypeList(Element parent, String localName, Function<Element, T> reader) {
		for (Element child : Dom.children(parent, localName))
			items.add(reader.apply(child));
	}

	public int getSize() {
		return items.size();
	}

	public T get(int i) {
		return items.get(i);
	}

}
