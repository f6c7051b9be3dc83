package com.lanbelor.xml.writer;

import java.io.IOException;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Writes DOM documents as XML text.
 */
@SuppressWarnings("deprecation")
public class XmlSerializer {

	/**
	 * Writes the document to the writer in the given output format.
	 */
	public void serialize(Document doc, Writer writer, OutputFormat format) throws IOException {
		new XMLSerializer(writer, format).serialize(doc);
	}

}
