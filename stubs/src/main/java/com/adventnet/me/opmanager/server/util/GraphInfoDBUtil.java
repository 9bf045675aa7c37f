/*
 * Stand-in for the server's graph-information store: default alarm texts of a monitor.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class GraphInfoDBUtil
{
	private static final GraphInfoDBUtil INSTANCE = new GraphInfoDBUtil();

	public static GraphInfoDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** [0] the default alarm message, [1] the default clear message of the monitor p (DISPLAYNAME, policyName). */
	public String[] getDefaultAlarmMessages(Properties p)
	{
		String name = p.getProperty("DISPLAYNAME");
		if (name == null || name.equals(""))
			name = p.getProperty("policyName", p.getProperty("name", "Monitor"));
		return new String[] {name + " has crossed its threshold", name + " is back to normal"};
	}
}
