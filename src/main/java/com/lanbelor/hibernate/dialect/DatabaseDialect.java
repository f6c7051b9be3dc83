/*
 * Resolves a Hibernate Dialect from database identification details by wrapping them in a
 * DialectResolutionInfo and handing it to Hibernate's StandardDialectResolver. Two overloads
 * funnel into the eight-argument one: one takes only a product name, and the other reads every
 * value from JDBC DatabaseMetaData. The class keeps no state, so calls need no order.
 */
package com.lanbelor.hibernate.dialect;

import java.sql.SQLException;

public class DatabaseDialect {
    public static org.hibernate.dialect.Dialect resolveDialect(String databaseName) throws SQLException {
        // Passes zero versions and null strings, so resolution rests on the name alone.
        return resolveDialect(databaseName, null, 0, 0, null, 0, 0, null);
    }

    public static org.hibernate.dialect.Dialect resolveDialect(java.sql.DatabaseMetaData metaData) throws SQLException {
        // Each DatabaseMetaData getter can throw SQLException, which propagates to the caller.
        return resolveDialect(metaData.getDatabaseProductName(),
                metaData.getDatabaseProductVersion(),
                metaData.getDatabaseMajorVersion(),
                metaData.getDatabaseMinorVersion(),
                metaData.getDriverName(),
                metaData.getDriverMajorVersion(),
                metaData.getDriverMinorVersion(),
                metaData.getSQLKeywords());
    }

    public static org.hibernate.dialect.Dialect resolveDialect(final String databaseName
            , final String databaseVersion
            , final int databaseMajorVersion
            , final int databaseMinorVersion
            , final String driverName
            , final int driverMajorVersion
            , final int driverMinorVersion
            , final String keywords) {
        // Anonymous adapter that returns the captured final parameters as given, so nulls and
        // zeros reach the resolver unvalidated.
        org.hibernate.engine.jdbc.dialect.spi.DialectResolutionInfo info = new org.hibernate.engine.jdbc
                .dialect.spi.DialectResolutionInfo() {
            @Override
            public String getDriverName() {
                return driverName;
            }

            @Override
            public int getDriverMinorVersion() {
                return driverMinorVersion;
            }

            @Override
            public int getDriverMajorVersion() {
                return driverMajorVersion;
            }

            @Override
            public String getDatabaseName() {
                return databaseName;
            }

            @Override
            public int getDatabaseMinorVersion() {
                return databaseMinorVersion;
            }

            @Override
            public int getDatabaseMajorVersion() {
                return databaseMajorVersion;
            }

            @Override
            public String getDatabaseVersion() {
                return databaseVersion;
            }

            @Override
            public String getSQLKeywords() {
                return keywords;
            }
        };
        // A fresh resolver is built on every call, and its result is returned unchanged.
        return new org.hibernate.engine.jdbc.dialect.internal.StandardDialectResolver().resolveDialect(info);
    }
}
