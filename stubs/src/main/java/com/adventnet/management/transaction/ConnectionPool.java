/*
 * Stand-in for the server's connection pool: one shared, auto-commit connection to the
 * in-memory H2 database whose URL is the setting DB_URL (conf/serverparameters.conf or a
 * system property). schema.sql, then seed.sql, are run when it first opens.
 */
package com.adventnet.management.transaction;

import com.adventnet.nms.util.NmsUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;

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
		String url = NmsUtil.getParameter("DB_URL");
		if (url.equals(""))
			url = "jdbc:h2:mem:opmanager;DB_CLOSE_DELAY=-1";
		Class.forName("org.h2.Driver");
		connection = DriverManager.getConnection(url, "sa", "");
		connection.setAutoCommit(true);
		runScript("schema.sql");
		runScript("seed.sql");
	}

	private void runScript(String name) throws Exception
	{
		InputStream in = ConnectionPool.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			return;
		try (Reader reader = new InputStreamReader(in, "UTF-8"))
		{
			RunScript.execute(connection, reader);
		}
	}

	public Connection getConnection()
	{
		return connection;
	}
}
