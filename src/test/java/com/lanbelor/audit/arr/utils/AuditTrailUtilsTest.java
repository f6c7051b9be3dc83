/*
 * Checks AuditTrailUtils.storeinDB, which takes a decoded syslog message carrying an audit XML
 * document and writes it to the audit_trail table. For the structured formats it also writes
 * audit_part and audit_object rows keyed by audit_trail_id. The storing manager is either handed
 * in with setManager or looked up under JNDI_NAME, which is bound before and unbound after each
 * test. Each message gets a random message ID, so plain JDBC queries find its rows by
 * syslogmessageid even when the database still holds rows from earlier runs. The signature test
 * covers signing the stored XML and verifying an incoming signature against the trust store named
 * in system properties.
 */
package com.lanbelor.audit.arr.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.arr.db.AuditTrailManagerImpl;
import com.lanbelor.audit.abnf.parser.DecodedSyslogMessage;
import com.lanbelor.audit.abnf.parser.Priority;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.XMLSignatureException;

import org.eclipse.jetty.jndi.NamingUtil;
import org.joda.time.DateTime;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuditTrailUtilsTest {

	private static final String JNDI_NAME = "java:global/audit/audittrail";

	/**
	 * Audit message in the DICOM form, with codes given as csd-code and originalText. Its outcome
	 * counts as a failure, one participant has no UserIsRequestor, and the object has three
	 * details.
	 */
	private static final String DICOM = """
			<AuditMessage>
			  <EventIdentification EventActionCode="E" EventDateTime="2026-12-17T11:30:00Z" EventOutcomeIndicator="4">
			    <EventID csd-code="110114" codeSystemName="DCM" originalText="User Authentication"/>
			    <EventTypeCode csd-code="110122" codeSystemName="DCM" originalText="Login"/>
			  </EventIdentification>
			  <ActiveParticipant UserID="alice" UserIsRequestor="false" NetworkAccessPointID="ws1" NetworkAccessPointTypeCode="1">
			    <RoleIDCode csd-code="110153" codeSystemName="DCM" originalText="Source"/>
			  </ActiveParticipant>
			  <ActiveParticipant UserID="pacs"/>
			  <AuditSourceIdentification AuditSourceID="src1" AuditEnterpriseSiteID="site1">
			    <AuditSourceTypeCode csd-code="4" codeSystemName="DCM" originalText="Application Server"/>
			  </AuditSourceIdentification>
			  <ParticipantObjectIdentification ParticipantObjectID="P1" ParticipantObjectTypeCode="1" ParticipantObjectTypeCodeRole="1">
			    <ParticipantObjectIDTypeCode csd-code="2" codeSystemName="RFC-3881" originalText="Patient Number"/>
			    <ParticipantObjectName>Doe^Jöhn</ParticipantObjectName>
			    <ParticipantObjectDetail type="a" value="1"/>
			    <ParticipantObjectDetail type="b" value="2"/>
			    <ParticipantObjectDetail type="c" value="3"/>
			  </ParticipantObjectIdentification>
			</AuditMessage>""";

	/**
	 * The same kind of message in the RFC 3881 form, with code, codeSystem and displayName
	 * attributes and a successful outcome.
	 */
	private static final String RFC3881 = """
			<AuditMessage>
			  <EventIdentification EventActionCode="R" EventDateTime="2026-12-17T11:00:00Z" EventOutcomeIndicator="0">
			    <EventID code="110112" codeSystem="1.2.840.10008.2.16.4" codeSystemName="DCM" displayName="Query"/>
			    <EventTypeCode code="ITI-18" codeSystem="1.3.6.1.4.1.19376.1.2" codeSystemName="IHE Transactions" displayName="Registry Stored Query"/>
			  </EventIdentification>
			  <ActiveParticipant UserID="alice" UserIsRequestor="True" NetworkAccessPointTypeCode="2">
			    <RoleIDCode code="110153" codeSystem="1.2.840.10008.2.16.4" codeSystemName="DCM" displayName="Source"/>
			  </ActiveParticipant>
			  <AuditSourceIdentification AuditSourceID="reg1">
			    <AuditSourceTypeCode code="4" codeSystem="1.3.6.1.4.1.19376.1.2" codeSystemName="RFC-3881"/>
			  </AuditSourceIdentification>
			  <ParticipantObjectIdentification ParticipantObjectID="P1" ParticipantObjectTypeCode="2" ParticipantObjectTypeCodeRole="24">
			    <ParticipantObjectIDTypeCode code="ITI-18" codeSystem="1.3.6.1.4.1.19376.1.2" codeSystemName="IHE Transactions"/>
			    <ParticipantObjectQuery>c2VsZWN0</ParticipantObjectQuery>
			    <ParticipantObjectDetail type="QueryEncoding" value="UTF-8"/>
			  </ParticipantObjectIdentification>
			</AuditMessage>""";

	/**
	 * A message in neither form, which storeinDB keeps only as XML.
	 */
	private static final String PROVISIONAL = "<IHEYr4><UserAuthenticated><LocalUsername>alice</LocalUsername></UserAuthenticated></IHEYr4>";

	private static AuditTrailManagerImpl manager;

	@BeforeAll
	static void startManager() {
		// Created once; the same instance is both bound in JNDI and handed in with setManager, so
		// every test writes through one manager.
		manager = new AuditTrailManagerImpl();
	}

	@BeforeEach
	void bindManager() throws Exception {
		NamingUtil.bind(new InitialContext(), JNDI_NAME, manager);
	}

	@AfterEach
	void unbindManager() throws Exception {
		new InitialContext().unbind(JNDI_NAME);
	}

	@Test
	void storesDicomMessageWithTheManagerFoundInJndi() throws Exception {
		DecodedSyslogMessage m = message(DICOM);
		// No manager is set, so storeinDB looks one up under JNDI_NAME; with no key or certificate
		// the XML is stored unsigned.
		new AuditTrailUtils().storeinDB(m, false, false, null, null, null);

		Map<String, Object> trail = trail(m.getMsgID());
		assertEquals("E", trail.get("eventactioncode"));
		assertEquals(DateTime.parse("2026-12-17T11:30:00Z").getMillis(), ((java.sql.Timestamp) trail.get("eventdatetime")).getTime());
		assertEquals("4", trail.get("eventoutcomeindicator"));
		// Outcome indicator 4 is stored as a failure, while 0 in the RFC 3881 test is not.
		assertEquals(true, trail.get("failure"));
		assertEquals("110114", trail.get("eventidcode"));
		assertEquals("User Authentication", trail.get("eventiddescription"));
		assertEquals("110122", trail.get("eventtypecode"));
		assertEquals("src1", trail.get("auditsourceid"));
		assertEquals("site1", trail.get("auditenterprisesiteid"));
		assertEquals("4", trail.get("auditsourcetypecode"));
		assertSyslogHeader(trail);
		// The original XML, non-ASCII name included, is kept in the trail row.
		assertTrue(((String) trail.get("xml")).contains("Doe^Jöhn"));

		List<Map<String, Object>> parts = rows("audit_part", trail.get("id"));
		// Rows are ordered by id, so they follow the order of the participants in the XML.
		assertEquals(2, parts.size());
		assertEquals("alice", parts.get(0).get("userid"));
		assertEquals(false, parts.get(0).get("userisrequestor"));
		assertEquals("1", parts.get(0).get("networkaccesspointtypecode"));
		assertEquals("110153", parts.get(0).get("roleidcode"));
		assertEquals("pacs", parts.get(1).get("userid"));
		// A participant without UserIsRequestor is stored as requestor true, while the first
		// participant's explicit false stays false.
		assertEquals(true, parts.get(1).get("userisrequestor"));

		List<Map<String, Object>> objects = rows("audit_object", trail.get("id"));
		assertEquals(1, objects.size());
		Map<String, Object> object = objects.get(0);
		assertEquals("P1", object.get("participantobjectid"));
		// The data life cycle is absent from the XML yet stored as 0.
		assertEquals("0", object.get("participantobjectdatalifecycle"));
		assertEquals("Patient Number", object.get("participantobjectidtypedescription"));
		assertEquals("Doe^Jöhn", object.get("participantobjectname"));
		// The detail type is the first detail's, while detailvalue1 holds the second detail's
		// value.
		assertEquals("a", object.get("participantobjectdetailtype"));
		assertEquals("2", object.get("participantobjectdetailvalue1"));
	}

	@Test
	void storesRfc3881MessageWithTheManagerHandedIn() throws Exception {
		DecodedSyslogMessage m = message(RFC3881);
		AuditTrailUtils utils = new AuditTrailUtils();
		// With a manager handed in, no JNDI lookup takes place.
		utils.setManager(manager);
		utils.storeinDB(m, true, false, null, null, null);

		Map<String, Object> trail = trail(m.getMsgID());
		assertEquals(false, trail.get("failure"));
		// the EventID's code and its code system each land in their own field
		assertEquals("110112", trail.get("eventidcode"));
		assertEquals("1.2.840.10008.2.16.4", trail.get("eventidcodesystem"));
		assertEquals("1.3.6.1.4.1.19376.1.2", trail.get("eventtypecodesystem"));
		assertEquals("RFC-3881", trail.get("auditsourcetypecodesystemname"));
		assertSyslogHeader(trail);

		List<Map<String, Object>> parts = rows("audit_part", trail.get("id"));
		assertEquals(1, parts.size());
		// The capitalised attribute value True is read as true.
		assertEquals(true, parts.get(0).get("userisrequestor"));
		assertEquals("1.2.840.10008.2.16.4", parts.get(0).get("roleidcodesystem"));
		List<Map<String, Object>> objects = rows("audit_object", trail.get("id"));
		assertEquals(1, objects.size());
		// The query element's text is stored exactly as it appears in the XML.
		assertEquals("c2VsZWN0", objects.get(0).get("participantobjectquery"));
		assertEquals("QueryEncoding", objects.get(0).get("participantobjectdetailtype"));
	}

	@Test
	void storesProvisionalMessageAsXmlOnly() throws Exception {
		DecodedSyslogMessage m = message(PROVISIONAL);
		new AuditTrailUtils().storeinDB(m, true, false, null, null, null);

		Map<String, Object> trail = trail(m.getMsgID());
		// The message has no event time of its own, yet the column is still filled.
		assertNotNull(trail.get("eventdatetime"));
		assertTrue(((String) trail.get("xml")).contains("<LocalUsername>alice</LocalUsername>"));
		assertSyslogHeader(trail);
		// Nothing is split into participant rows for this format.
		assertEquals(0, rows("audit_part", trail.get("id")).size());
	}

	@Test
	void signsAndStoresOnlyMessagesWhoseTrustedSignatureVerifies(@TempDir Path dir) throws Exception {
		Path keystore = dir.resolve("audit.p12");
		// keytool from the running JDK makes a PKCS12 store holding one RSA key pair and its
		// self-signed certificate; exit code 0 is required before the store is loaded.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "audit", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=audit",
				"-validity", "2", "-storetype", "PKCS12", "-keystore", keystore.toString(),
				"-storepass", "secret", "-keypass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore)) {
			ks.load(in, "secret".toCharArray());
		}
		PrivateKey key = (PrivateKey) ks.getKey("audit", "secret".toCharArray());
		X509Certificate certificate = (X509Certificate) ks.getCertificate("audit");

		DecodedSyslogMessage m = message(RFC3881);
		// With a key, certificate and signature method given, the stored XML gains an XML-DSig
		// signature that carries the certificate.
		new AuditTrailUtils().storeinDB(m, true, false, key, certificate, SignatureMethod.RSA_SHA256);
		String signed = (String) trail(m.getMsgID()).get("xml");
		assertTrue(signed.contains("http://www.w3.org/2000/09/xmldsig#"));
		assertTrue(signed.contains("<X509Certificate>"));

		// the check is on the sender's signature, before this store signs
		DecodedSyslogMessage unsigned = message(RFC3881);
		// The third argument turns verification on; this rejection leaves no row, which the count
		// at the end confirms.
		assertThrows(SignatureException.class,
				() -> new AuditTrailUtils().storeinDB(unsigned, true, true, key, certificate, SignatureMethod.RSA_SHA256));
		// a certificate that the trust store does not hold
		DecodedSyslogMessage untrusted = message(signed);
		// With no trust store property set, the XML signed by the first store is rejected with
		// XMLSignatureException. message() gives it a new ID, so its count does not include the
		// first row.
		assertThrows(XMLSignatureException.class,
				() -> new AuditTrailUtils().storeinDB(untrusted, true, true, null, null, null));

		// Naming the generated keystore as the trust store makes its own certificate trusted for
		// the verifying calls below. The finally block clears both properties so later tests run
		// without them.
		System.setProperty("javax.net.ssl.trustStore", keystore.toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		try {
			DecodedSyslogMessage trusted = message(signed);
			new AuditTrailUtils().storeinDB(trusted, true, true, null, null, null);
			assertEquals(1, count(trusted.getMsgID()));
			// Changing one attribute after signing must make verification fail and store nothing.
			DecodedSyslogMessage tampered = message(signed.replace("UserID=\"alice\"", "UserID=\"mallory\""));
			assertThrows(SignatureException.class,
					() -> new AuditTrailUtils().storeinDB(tampered, true, true, null, null, null));
			assertEquals(0, count(tampered.getMsgID()));
		} finally {
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
		}
		// Both messages rejected before the trust store was set left no rows.
		assertEquals(0, count(unsigned.getMsgID()));
		assertEquals(0, count(untrusted.getMsgID()));
	}

	@Test
	void aManagerHandedInNeedsNoJndiBinding() throws Exception {
		// Removing the binding leaves the handed-in manager as the only way to store; the finally
		// block binds it again so later tests find it.
		new InitialContext().unbind(JNDI_NAME);
		try {
			DecodedSyslogMessage m = message(RFC3881);
			AuditTrailUtils utils = new AuditTrailUtils();
			utils.setManager(manager);
			utils.storeinDB(m, true, false, null, null, null);
			assertEquals(1, count(m.getMsgID()));

			DecodedSyslogMessage unbound = message(RFC3881);
			// A fresh AuditTrailUtils with no manager falls back to JNDI and fails with
			// NameNotFoundException before anything is stored.
			assertThrows(NameNotFoundException.class, () -> new AuditTrailUtils().storeinDB(unbound, true, false, null, null, null));
			assertEquals(0, count(unbound.getMsgID()));
		} finally {
			NamingUtil.bind(new InitialContext(), JNDI_NAME, manager);
		}
	}

	private static DecodedSyslogMessage message(String xml) {
		// Priority 85 is facility 10 times 8 plus severity 5, so the stored syslog priority is 85
		// mod 8 = 5. Host, app name and process ID are the values assertSyslogHeader checks, and
		// the random UUID is the message ID every query looks for.
		return new DecodedSyslogMessage(new Priority(85), 1, DateTime.parse("2026-12-17T12:00:00Z"), "modality1",
				"ARR", "42", UUID.randomUUID().toString(), xml);
	}

	private static void assertSyslogHeader(Map<String, Object> trail) {
		assertEquals("modality1", trail.get("sysloghostname"));
		assertEquals("ARR", trail.get("syslogappname"));
		assertEquals("42", trail.get("syslogprocid"));
		assertEquals(5, trail.get("syslogpriority"));
		assertEquals(1, trail.get("syslogversion"));
		assertEquals(DateTime.parse("2026-12-17T12:00:00Z").getMillis(),
				((java.sql.Timestamp) trail.get("syslogtimestamp")).getTime());
	}

	private static Connection connect() throws Exception {
		// Connection settings come from the db.url, db.user and db.password system properties,
		// falling back to built-in defaults when they are unset.
		return DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"),
				System.getProperty("db.user", "postgres"), System.getProperty("db.password", ""));
	}

	private static Map<String, Object> trail(String msgID) throws Exception {
		List<Map<String, Object>> trails = select("select * from audit_trail where syslogmessageid = ?", msgID);
		// Exactly one trail row per message ID is required, so a duplicate store fails here.
		assertEquals(1, trails.size());
		return trails.get(0);
	}

	private static int count(String msgID) throws Exception {
		return select("select * from audit_trail where syslogmessageid = ?", msgID).size();
	}

	private static List<Map<String, Object>> rows(String table, Object trailId) throws Exception {
		// The table name is joined into the SQL and only the trail id is bound as a parameter.
		return select("select * from " + table + " where audit_trail_id = ? order by id", trailId);
	}

	private static List<Map<String, Object>> select(String sql, Object value) throws Exception {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Each query opens and closes its own connection. Keys are the driver's column names, and
		// values are the JDBC objects, such as Timestamp and Boolean, that the assertions cast and
		// compare.
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setObject(1, value);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					Map<String, Object> row = new HashMap<String, Object>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
						row.put(rs.getMetaData().getColumnName(i), rs.getObject(i));
					rows.add(row);
				}
			}
		}
		return rows;
	}
}
