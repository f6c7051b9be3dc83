package com.lanbelor.codesystem.access;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.lanbelor.exception.SException;

/**
 * A code system read from its XML file: a {@code <codesystem>} element holding nested
 * {@code <item key="...">} elements, whose other XML attributes are the items' attributes.
 */
public class SpiritCodeSystem {

	private final String name;
	private final List<CodeItem> items = new ArrayList<CodeItem>();

	SpiritCodeSystem(String name, InputStream in) throws SException {
		this.name = name;
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && "item".equals(child.getNodeName())) {
					items.add(new CodeItem((Element) child));
				}
			}
		} catch (Exception e) {
			throw new SException("Code system " + name + " could not be read", e);
		}
	}

	/**
	 * @return the top-level item with the given key
	 * @throws SException if the code system has no such item
	 */
	public CodeItem getCINotNull(String key) throws SException {
		for (CodeItem item : items) {
			if (item.getKey().equals(key)) {
				return item;
			}
		}
		throw new SException("Code item " + key + " not found in code system " + name);
	}
}
