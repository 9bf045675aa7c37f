/*
 * Stand-in for the server's temporary file names: a new name under rootDir/temp/ for each call
 * (the folder is created), relative to PureUtils.rootDir and starting with "/".
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class GenerateTempFileName
{
	private static final AtomicLong COUNTER = new AtomicLong();

	public static String getNextTempFileName(String ext)
	{
		new File(PureUtils.rootDir, "temp").mkdirs();
		return "/temp/tmp" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ext;
	}
}
