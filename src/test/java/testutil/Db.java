/*
 * Opens a JDBC connection with the URL, user and password of JdbcFlinkConfig and runs the schema
 * script from the test classpath one statement at a time. It offers update and query helpers that
 * bind values as positional parameters, and close ends the connection.
 */
package testutil;

import com.bravetix.tlc.flink.config.JdbcFlinkConfig;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * A connection to the H2 server of ./services (config/db.properties), with the tables of
 * tlc-schema.sql created when missing (a server started elsewhere may hold an older schema).
 */
public final class Db implements AutoCloseable {

	private final Connection conn;

	public Db() throws Exception {
		JdbcFlinkConfig db = new JdbcFlinkConfig();
		conn = DriverManager.getConnection(db.getUrl(), db.getUser(), db.getPassword());
		String script;
		try (InputStream in = Db.class.getResourceAsStream("/tlc-schema.sql")) {
			// Whole-line -- comments are dropped first, so a semicolon inside a comment can't
			// break up a statement when the text is split on ;.
			script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
		}
		try (Statement stm = conn.createStatement()) {
			for (String sql : script.split(";")) {
				// The text after the last ; is blank and skipped.
				if (!sql.isBlank()) {
					stm.execute(sql);
				}
			}
		}
	}

	public int update(String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = prepare(sql, values)) {
			return ps.executeUpdate();
		}
	}

	/** Each row as a list of its columns' values. */
	public List<List<Object>> rows(String sql, Object... values) throws SQLException {
		List<List<Object>> rows = new ArrayList<>();
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				List<Object> row = new ArrayList<>();
				// JDBC columns count from 1, and getObject keeps each value in the driver's own
				// Java type.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getObject(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// Parameter i+1 takes values[i], so the values must follow the ? marks in order.
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	@Override
	public void close() throws SQLException {
		conn.close();
	}
}
