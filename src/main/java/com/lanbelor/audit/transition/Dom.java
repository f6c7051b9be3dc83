package com.lanbelor.audit.transition;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the attributes and child elements of a DICOM audit message.
 */
class Dom {

	/**
	 * @return The attribute's value, or null when the element has no such attribute.
	 */
	static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * @return The attribute's integer value, or 0 when the element has no such attribute.
	 */
	static int intAttribute(Element element, String name) {
		String value = attribute(element, name);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	/**
	 * @return The direct child elements with the given local name, in document order.
	 */
	static List<Element> children(Element element, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName()))
				children.add((Element) n);
		return children;
	}

	/**
	 * @return The first direct child element with the given local name, or null.
	 */
	static Element child(Element element, String localName) {
		List<Element> children = children(element, localName);
		return children.isEmpty() ? null : children.get(0);
	}

}
