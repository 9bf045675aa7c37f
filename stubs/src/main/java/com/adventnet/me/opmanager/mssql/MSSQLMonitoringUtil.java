/*
 * Stand-in for the server's MSSQL monitoring helper: which polls belong to one SQL Server
 * instance (OIDs "MSSQL$<instance>." for a named instance, without the prefix for DEFAULT).
 */
package com.adventnet.me.opmanager.mssql;

import java.util.Properties;

public class MSSQLMonitoringUtil
{
	/** {instanceName} for a named or DEFAULT instance; null (no filter) when none is given. */
	public static Properties getMSSQLMatchProps(String instanceName)
	{
		if (instanceName == null || instanceName.trim().equals(""))
			return null;
		Properties p = new Properties();
		p.setProperty("instanceName", instanceName.trim());
		return p;
	}

	/** Whether the poll oid belongs to the instance in match. */
	public static boolean matches(Properties match, String oid)
	{
		String inst = match.getProperty("instanceName");
		if (inst.equals("DEFAULT"))
			return !oid.startsWith("MSSQL$");
		return oid.startsWith("MSSQL$" + inst + ".");
	}
}
