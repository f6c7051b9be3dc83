package com.lanbelor.arr.db;

import com.lanbelor.arr.db.interfaces.AuditTrailManager;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Stores audit trails in the database named by the settings db.url, db.user and db.password
 * through Hibernate, which creates or updates the audit_trail, audit_part and audit_object
 * tables from the mappings.
 */
public class AuditTrailManagerImpl implements AuditTrailManager {

	private final SessionFactory sessionFactory = new Configuration()
			.addAnnotatedClass(AuditTrail.class)
			.addAnnotatedClass(AuditPart.class)
			.addAnnotatedClass(AuditObject.class)
			.setProperty("hibernate.connection.url", System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"))
			.setProperty("hibernate.connection.username", System.getProperty("db.user", "postgres"))
			.setProperty("hibernate.connection.password", System.getProperty("db.password", ""))
			.setProperty("hibernate.hbm2ddl.auto", "update")
			.buildSessionFactory();

	public void insertAudit(AuditTrail trail) {
		sessionFactory.inTransaction(session -> session.persist(trail));
	}

}
