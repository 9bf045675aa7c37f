/*
 * Stand-in for the server's logger: static log calls over java.util.logging. Never throws.
 */
package com.adventnet.me.opmanager.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OpManagerLogger
{
	private static final Logger LOG = Logger.getLogger("opmanager");

	private static Level level(int level)
	{
		return level <= 1 ? Level.SEVERE : level == 2 ? Level.WARNING : level == 3 ? Level.INFO : Level.FINE;
	}

	public static void printLog(int level, String msg)
	{
		LOG.log(level(level), msg);
	}

	public static void printErr(int level, String msg, Throwable t)
	{
		LOG.log(level(level), msg, t);
	}
}
