/*
 * Stand-in for the server's log manager: the named logs the client writes to, over
 * java.util.logging. Logging never throws.
 */
package com.adventnet.nms.util;

import java.util.logging.Level;

public class NmsLogMgr
{
	public static final Log MAPUSER = new Log("MAPUSER");
	public static final Log MAPERR = new Log("MAPERR");
	public static final Log TOPOERR = new Log("TOPOERR");
	public static final Log OPMMISC = new Log("OPMMISC");
	public static final Log REPORTS = new Log("REPORTS");

	/** The java.util.logging level of a log level 1 (most important) to 4 (debug). */
	public static Level level(int level)
	{
		return level <= 1 ? Level.SEVERE : level == 2 ? Level.WARNING : level == 3 ? Level.INFO : Level.FINE;
	}

	/** One named log; levels 1 (most important) to 4 (debug). */
	public static class Log
	{
		private final java.util.logging.Logger logger;

		Log(String name)
		{
			logger = java.util.logging.Logger.getLogger("nms." + name);
		}

		public void log(String msg, int level)
		{
			logger.log(level(level), msg);
		}

		public void fail(String msg, Throwable t)
		{
			logger.log(Level.WARNING, msg, t);
		}
	}
}
