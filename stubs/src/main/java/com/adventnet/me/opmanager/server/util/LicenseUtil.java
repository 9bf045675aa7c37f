/*
 * Stand-in for the server's licence check: no add-on is licensed.
 */
package com.adventnet.me.opmanager.server.util;

public class LicenseUtil
{
	private static final LicenseUtil INSTANCE = new LicenseUtil();

	public static LicenseUtil getInstance()
	{
		return INSTANCE;
	}

	/** Always false: no add-on licence is present. */
	public boolean isAddonPresent(String addonName)
	{
		return false;
	}
}
