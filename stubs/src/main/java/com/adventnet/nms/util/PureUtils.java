/*
 * Stand-in for the server's path settings: rootDir is the web application's root folder
 * (the folder that holds WEB-INF/), ending with a separator.
 */
package com.adventnet.nms.util;

import java.io.File;

public class PureUtils
{
	public static String rootDir = findRoot();

	/** AIM_ROOT is WEB-INF/classes/ inside the webapp: its grandparent is the webapp root. */
	private static String findRoot()
	{
		File classes = new File(NmsUtil.AIM_ROOT);
		File webInf = classes.getParentFile();
		File root = webInf != null && "WEB-INF".equals(webInf.getName()) ? webInf.getParentFile() : classes;
		new File(root, "temp").mkdirs();	// the install's temporary folder
		return root.getAbsolutePath() + File.separator;
	}
}
