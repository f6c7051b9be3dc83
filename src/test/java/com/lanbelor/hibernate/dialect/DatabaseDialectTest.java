/*
 * Checks that DatabaseDialect.resolveDialect maps the name PostgreSQL, and a live connection's
 * metadata, to Hibernate's PostgreSQLDialect, and gives null for an unknown name.
 */
package com.lanbelor.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;

import org.hibernate.dialect.PostgreSQLDialect;
import org.junit.jupiter.api.Test;

class DatabaseDialectTest {

	@Test
	void resolvesPostgreSQLByName() throws Exception {
		assertInstanceOf(PostgreSQLDialect.class, DatabaseDialect.resolveDialect("PostgreSQL"));
	}

	@Test
	void resolvesPostgreSQLFromTheLiveConnection() throws Exception {
		// Needs a reachable PostgreSQL; db.url, db.user and db.password override the local
		// defaults.
		try (Connection c = DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"),
				System.getProperty("db.user", "postgres"), System.getProperty("db.password", ""))) {
			assertInstanceOf(PostgreSQLDialect.class, DatabaseDialect.resolveDialect(c.getMetaData()));
		}
	}

	@Test
	void unknownDatabaseGivesNoDialect() throws Exception {
		assertNull(DatabaseDialect.resolveDialect("NoSuchDatabase"));
	}
}
