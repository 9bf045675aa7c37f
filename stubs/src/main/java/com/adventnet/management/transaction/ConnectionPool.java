/*
 * Stand-in for the server's connection pool: one shared, auto-commit connection to the
 * in-memory H2 database whose URL is the setting DB_URL (conf/serverparameters.conf). schema.sql, then seed.sql, are run when it first opens.
 */
package com.adventnet.management.transaction;

import com.adventnet.nms.util.NmsUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;

public class ConnectionPool
{
	private static ConnectionPool instance;

	private Connection connection;

	public static synchronized ConnectionPool getInstance() throws Exception
	{
		if (instance == null)
		{
			ConnectionPool pool = new ConnectionPool();
			pool.open();
			instance = pool;
		}
		return instance;
	}

	private void open() throws Exception
	{
		Class.forName("org.h2.Driver");
		connection = DriverManager.getConnection(NmsUtil.getParameter("DB_URL"), "sa", "");
		connection.setAutoCommit(true);
		runScript("schema.sql");
		runScript("seed.sql");
	}

	private void runScript(String name) throws Exception
	{
		InputStream in = ConnectionPool.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			return;
		Reader reader = new InputStreamReader(in, "UTF-8");
		try
		{
			RunScript.execute(connection, reader);
		}
		finally
		{
			reader.close();
		}
	}

	public Connection getConnection()
	{
		return connection;
	}

	/** The shared connection; a failure to open the database is an SQLException. */
	public static Connection connection() throws SQLException
	{
		try
		{
			return getInstance().getConnection();
		}
		catch (Exception e)
		{
			throw new SQLException("database not available", e);
		}
	}

	/** Runs an INSERT/UPDATE/DELETE/MERGE with args as its parameters; the row count. */
	public static int update(String sql, Object... args) throws SQLException
	{
		PreparedStatement statement = connection().prepareStatement(sql);
		try
		{
			for (int i = 0; i < args.length; i++)
				statement.setObject(i + 1, args[i]);
			return statement.executeUpdate();
		}
		finally
		{
			statement.close();
		}
	}

	/** update, for callers that go on after a failed statement: the error is printed, not thrown. */
	public static void updateOrLog(String sql, Object... args)
	{
		try
		{
			update(sql, args);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/** Every result row of a query with args as its parameters, as its column values. */
	public static List<Object[]> query(String sql, Object... args) throws SQLException
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		PreparedStatement statement = connection().prepareStatement(sql);
		try
		{
			for (int i = 0; i < args.length; i++)
				statement.setObject(i + 1, args[i]);
			ResultSet results = statement.executeQuery();
			int columnCount = results.getMetaData().getColumnCount();
			while (results.next())
			{
				Object[] row = new Object[columnCount];
				for (int i = 0; i < columnCount; i++)
					row[i] = results.getObject(i + 1);
				rows.add(row);
			}
		}
		finally
		{
			statement.close();
		}
		return rows;
	}

	/** The first column of every result row. */
	public static List<Object> column(String sql, Object... args) throws SQLException
	{
		List<Object> values = new ArrayList<Object>();
		for (Object[] row : query(sql, args))
			values.add(row[0]);
		return values;
	}
}
