package com.melvitro.dto.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.lanbelor.translog.log.msg.STL;

/**
 * A JDBC connection to the archive database with its transaction log. URL and credentials come
 * from the settings db.url, db.user and db.password.
 */
public class DBConnect implements AutoCloseable {

	private final Connection connection;
	private final STL stl;

	public DBConnect() throws SQLException {
		connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"),
				System.getProperty("db.user", "postgres"), System.getProperty("db.password", ""));
		stl = new STL(DBConnect.class.getName());
	}

	public Connection getConnection() {
		return connection;
	}

	public STL stl() {
		return stl;
	}

	/**
	 * Runs the statement, closes it and gives the number of rows written.
	 */
	public int executeInsertUpdate(PreparedStatement sql) throws SQLException {
		try {
			return sql.executeUpdate();
		} finally {
			sql.close();
		}
	}

	@Override
	public void close() throws SQLException {
		connection.close();
	}
}
