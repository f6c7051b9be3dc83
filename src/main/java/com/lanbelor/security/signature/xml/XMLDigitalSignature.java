package com.lanbelor.security.signature.xml;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Enveloped XML signatures (XML-DSig) of whole documents: signing, finding and validating.
 */
public class XMLDigitalSignature {

	private final XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");

	/**
	 * Signs the whole document (reference URI "", SHA-256 digest) and appends the signature, with
	 * the certificate chain in its KeyInfo, to the document element.
	 * @param alg The signature method URI, e.g. SignatureMethod.RSA_SHA256.
	 * @return The document, now signed.
	 */
	public Document envelopedSignature(X509Certificate[] chain, PrivateKey privateKey, Document doc,
			String alg) throws GeneralSecurityException, MarshalException, XMLSignatureException {
		Reference reference = factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
				Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)),
				null, null);
		SignedInfo signedInfo = factory.newSignedInfo(
				factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				factory.newSignatureMethod(alg, null), Collections.singletonList(reference));
		KeyInfoFactory keyInfoFactory = factory.getKeyInfoFactory();
		KeyInfo keyInfo = keyInfoFactory.newKeyInfo(
				Collections.singletonList(keyInfoFactory.newX509Data(Arrays.asList(chain))));
		factory.newXMLSignature(signedInfo, keyInfo).sign(new DOMSignContext(privateKey, doc.getDocumentElement()));
		return doc;
	}

	/**
	 * @return The first Signature element of the document, in place.
	 * @throws SignatureException When the document holds no signature.
	 */
	public Node findSignatureAsDocument(Document doc) throws SignatureException {
		NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (signatures.getLength() == 0)
			throw new SignatureException("The document holds no XML signature");
		return signatures.item(0);
	}

	/**
	 * Validates the signature against the key of the first certificate in its KeyInfo, whose chain
	 * the JVM's trust store must trust (else an XMLSignatureException).
	 * @throws SignatureException When the signature or a reference digest does not match.
	 */
	public void validate(Node signature) throws SignatureException, MarshalException, XMLSignatureException {
		DOMValidateContext context = new DOMValidateContext(new CertificateKeySelector(), signature);
		if (!factory.unmarshalXMLSignature(context).validate(context))
			throw new SignatureException("The XML signature is not valid");
	}

	/**
	 * Selects the public key of the first X.509 certificate in the KeyInfo, once its chain is trusted.
	 */
	private static class CertificateKeySelector extends KeySelector {

		@Override
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
				XMLCryptoContext context) throws KeySelectorException {
			if (keyInfo != null)
				for (Object info : keyInfo.getContent())
					if (info instanceof X509Data)
						for (Object data : ((X509Data) info).getContent())
							if (data instanceof X509Certificate) {
								PublicKey key = ((X509Certificate) data).getPublicKey();
								checkTrusted((X509Data) info, key.getAlgorithm());
								return () -> key;
							}
			throw new KeySelectorException("The signature's KeyInfo holds no X.509 certificate");
		}

		/**
		 * The certificates of the X509Data, in their order, must form a chain that the JVM's trust
		 * store (javax.net.ssl.trustStore, else cacerts) trusts.
		 */
		private static void checkTrusted(X509Data data, String keyAlgorithm) throws KeySelectorException {
			List<X509Certificate> chain = new ArrayList<>();
			for (Object certificate : data.getContent())
				if (certificate instanceof X509Certificate)
					chain.add((X509Certificate) certificate);
			try {
				TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustFactory.init((KeyStore) null);
				for (TrustManager trustManager : trustFactory.getTrustManagers())
					if (trustManager instanceof X509TrustManager)
						((X509TrustManager) trustManager).checkClientTrusted(chain.toArray(new X509Certificate[0]), keyAlgorithm);
			} catch (GeneralSecurityException e) {
				throw new KeySelectorException("The signature's certificate is not trusted", e);
			}
		}
	}

}
