/*
 * Stand-in for the server's general utility singleton.
 */
package com.adventnet.me.opmanager.server.util;

public class OpManagerUtil
{
	private static final OpManagerUtil INSTANCE = new OpManagerUtil();

	public static OpManagerUtil getInstance()
	{
		return INSTANCE;
	}

	/** text with every match of regex replaced by with. */
	public String findAndReplaceAll(String text, String regex, String with)
	{
		return text == null ? null : text.replaceAll(regex, with);
	}
}
