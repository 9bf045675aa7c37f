/*
 * Stand-in for the server's Windows-management check: WMI is only offered when this server
 * itself runs on Windows.
 */
package com.adventnet.me.opmanager.server.util;

public class WindowsMgmtUtil
{
	public static boolean doesOpMSupportWinMgmt()
	{
		return System.getProperty("os.name", "").toLowerCase().contains("windows");
	}
}
