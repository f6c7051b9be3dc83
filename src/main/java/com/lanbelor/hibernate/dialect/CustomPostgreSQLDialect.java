/*
 * Extends Hibernate's PostgreSQL dialect without adding or changing any behavior.
 */
package com.lanbelor.hibernate.dialect;

public class CustomPostgreSQLDialect extends org.hibernate.dialect.PostgreSQLDialect {



}
