package com.lanbelor.codesystem.access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An item of a code system: its key, its attributes and its child items, read from an
 * {@code <item key="...">} element of the code-system file.
 */
public class CodeItem extends CodeObject {

	private final Map<String, String> attributes = new HashMap<String, String>();
	private final List<CodeObject> childs = new ArrayList<CodeObject>();

	CodeItem(Element element) {
		super(element.getAttribute("key"));
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			if (!"key".equals(attr.getNodeName())) {
				attributes.put(attr.getNodeName(), attr.getNodeValue());
			}
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && "item".equals(child.getNodeName())) {
				childs.add(new CodeItem((Element) child));
			}
		}
	}

	/**
	 * @return the child item with the given key, or null if there is none
	 */
	public CodeItem getCI(String key) {
		for (CodeObject child : childs) {
			if (child instanceof CodeItem && key.equals(child.getKey())) {
				return (CodeItem) child;
			}
		}
		return null;
	}

	public List<CodeObject> getChilds() {
		return childs;
	}

	/**
	 * @return the attribute read as a boolean ("true" in any case), or the default if the item does not carry it
	 */
	public boolean getAttrValBool(String name, boolean defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}
}
