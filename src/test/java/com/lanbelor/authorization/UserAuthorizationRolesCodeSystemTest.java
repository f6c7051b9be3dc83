/*
 * Checks UserAuthorizationRolesCodeSystem's access decisions. hasUserAccess must grant a request
 * only when every listed rule is allowed for the role, and rules the role does not list take the
 * code system's root default. Bad arguments or a missing code system must give false with exactly
 * one logged exception. Also checked: createAuthorizationMap for a role the code system lacks, and
 * the codesystem.dir setting for reading the code system from a folder instead of the test
 * resource.
 */
package com.lanbelor.authorization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lanbelor.translog.log.msg.STL;

/**
 * Access decisions from the code system TestAppRoles (test resource): root default false, role admin
 * with a shared section client.read (allowed) and client.write (not allowed), role oldstyle with
 * document.read and document.write alike but without sections.
 */
class UserAuthorizationRolesCodeSystemTest {

	/**
	 * Uses organisation id 1.2.3 and a fresh log per call, so logged errors are not inspected
	 * here; the varargs become the rule list.
	 */
	private static boolean access(String role, String... rules) {
		return UserAuthorizationRolesCodeSystem.hasUserAccess(Arrays.asList(rules), "TestApp", "1.2.3", role, new STL("test"));
	}

	@Test
	void grantsAnAllowedRuleOfTheRole() {
		STL t = new STL("test");
		assertTrue(UserAuthorizationRolesCodeSystem.hasUserAccess(List.of("client.read"), "TestApp", "1.2.3", "admin", t));
		assertTrue(t.getExceptions().isEmpty());
	}

	@Test
	void rulesAreAndLinkedAndUnlistedOnesTakeTheDefault() {
		// client.read alone is granted, so the false comes from client.write: one denied rule
		// denies the whole request.
		assertFalse(access("admin", "client.read", "client.write"));
		assertFalse(access("admin", "other.rule"));
		assertTrue(access("oldstyle", "document.read"));
		assertFalse(access("oldstyle", "document.read", "document.write"));
	}

	@Test
	void unknownRoleGetsOnlyTheDefault() throws Exception {
		// guest is not a role in the code system, so the map holds only the root default under the
		// key default.
		Map<String, Boolean> map = UserAuthorizationRolesCodeSystem.createAuthorizationMap(List.of("server", "shared"), "TestApp",
				"1.2.3", "guest", new STL("test"));
		assertEquals(Map.of("default", false), map);
		assertFalse(access("guest", "client.read"));
	}

	@Test
	void codeSystemFromTheFolderSettingWithDefaultTrue(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("TestAppRoles.xml"), "<codesystem><item key=\"TestAppRoles\" default=\"true\">"
				+ "<item key=\"admin\"><item key=\"shared\"><item key=\"client\"><item key=\"write\" allowed=\"false\"/>"
				+ "</item></item></item></item></codesystem>");
		// The setting is cleared in finally so later tests read the code system from the test
		// resource again.
		System.setProperty("codesystem.dir", dir.toString());
		try {
			// other.rule is not listed under admin, so it now takes the file's root default true.
			assertTrue(access("admin", "other.rule"));
			assertFalse(access("admin", "client.write"));
		} finally {
			System.clearProperty("codesystem.dir");
		}
	}

	@Test
	void badInputOrMissingCodeSystemGivesFalseWithTheErrorLogged() {
		String rulesMissing = "Access rules from request are NULL or EMPTY!";
		// Each row holds the rules, application name, organisation id and role, then the message
		// expected on the logged exception's cause; a blank id counts as missing.
		Object[][] calls = { { Collections.emptyList(), "TestApp", "1.2.3", "admin", rulesMissing },
				{ null, "TestApp", "1.2.3", "admin", rulesMissing },
				{ List.of("client.read"), null, "1.2.3", "admin", "No ApplicationName given!" },
				{ List.of("client.read"), "TestApp", " ", "admin", "User has no organisation id!" },
				{ List.of("client.read"), "TestApp", "1.2.3", null, "User has no login role!" },
				{ List.of("client.read"), "NoSuchApp", "1.2.3", "admin", "Code system NoSuchAppRoles not found" } };
		for (Object[] c : calls) {
			STL t = new STL("test");
			@SuppressWarnings("unchecked")
			List<String> rules = (List<String>) c[0];
			assertFalse(UserAuthorizationRolesCodeSystem.hasUserAccess(rules, (String) c[1], (String) c[2], (String) c[3], t));
			assertEquals(1, t.getExceptions().size(), Arrays.toString(c));
			assertEquals(c[4], t.getExceptions().get(0).getCause().getMessage());
		}
	}
}
