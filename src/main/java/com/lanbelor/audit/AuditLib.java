package com.lanbelor.audit;

import com.lanbelor.audit.transition.AuditMessageType;

import javax.xml.namespace.QName;

import org.opensaml.core.xml.XMLObject;
import org.opensaml.core.xml.config.XMLObjectProviderRegistrySupport;
import org.opensaml.core.xml.io.Unmarshaller;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Unmarshals DICOM audit messages through OpenSAML, which must be initialized before this class
 * is first used (InitializationService.initialize()).
 */
public class AuditLib {

	/**
	 * The DICOM audit message element, which has no namespace.
	 */
	private static final QName AUDIT_MESSAGE = new QName("AuditMessage");

	static {
		XMLObjectProviderRegistrySupport.getUnmarshallerFactory().registerUnmarshaller(AUDIT_MESSAGE,
				element -> {
					try {
						return new AuditMessageType(element);
					} catch (IllegalArgumentException e) {
						throw new UnmarshallingException(e);
					}
				});
	}

	/**
	 * Unmarshals the document element with the unmarshaller registered for it: an AuditMessage
	 * becomes an AuditMessageType, other elements whatever OpenSAML makes of them.
	 * @throws UnmarshallingException When no unmarshaller is registered for the element or it
	 *             cannot be read.
	 */
	public static XMLObject fromElement(Document doc) throws UnmarshallingException {
		Element root = doc.getDocumentElement();
		Unmarshaller unmarshaller = XMLObjectProviderRegistrySupport.getUnmarshallerFactory().getUnmarshaller(root);
		if (unmarshaller == null)
			throw new UnmarshallingException("No unmarshaller for element " + root.getNodeName());
		return unmarshaller.unmarshall(root);
	}

}
