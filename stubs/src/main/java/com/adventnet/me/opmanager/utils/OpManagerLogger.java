/*
 * Stand-in for the server's logger: static log calls over java.util.logging. Never throws.
 */
package com.adventnet.me.opmanager.utils;

import com.adventnet.nms.util.NmsLogMgr;

import java.util.logging.Logger;

public class OpManagerLogger
{
	private static final Logger LOG = Logger.getLogger("opmanager");

	public static void printLog(int level, String msg)
	{
		LOG.log(NmsLogMgr.level(level), msg);
	}

	public static void printErr(int level, String msg, Throwable t)
	{
		LOG.log(NmsLogMgr.level(level), msg, t);
	}
}
