/*
 * Stand-in for the server's ping helper: the platform's ping command line, four echo requests.
 */
package com.adventnet.nms.util;

public class OpManagerPing
{
	public static String getCommand(String host)
	{
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1)
			return "ping -n 4 " + host;
		return "ping -c 4 " + host;
	}
}
