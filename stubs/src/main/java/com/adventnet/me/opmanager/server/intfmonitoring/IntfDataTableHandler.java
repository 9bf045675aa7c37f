/*
 * Stand-in for the server's interface data tables: the names of the current raw traffic
 * tables (schema.sql: IfRaw for 32-bit counters, IfHCRaw for 64-bit counters).
 */
package com.adventnet.me.opmanager.server.intfmonitoring;

import java.util.Properties;

public class IntfDataTableHandler
{
	private static final IntfDataTableHandler INSTANCE = new IntfDataTableHandler();

	public static IntfDataTableHandler getInstance()
	{
		return INSTANCE;
	}

	/** {"IfRaw": 32-bit sample table, "IfHCRaw": 64-bit sample table}. */
	public Properties getRawTableNames()
	{
		Properties p = new Properties();
		p.setProperty("IfRaw", "IfRaw");
		p.setProperty("IfHCRaw", "IfHCRaw");
		return p;
	}
}
