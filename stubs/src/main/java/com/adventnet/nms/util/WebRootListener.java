/*
 * Stand-in for the server's start-up of the web root: sets PureUtils.rootDir to the folder the
 * webapp is served from (so images written there can be loaded by the browser).
 */
package com.adventnet.nms.util;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class WebRootListener implements ServletContextListener
{
	public void contextInitialized(ServletContextEvent event)
	{
		String root = event.getServletContext().getRealPath("/");
		if (root == null)
			return;
		File dir = new File(root);
		new File(dir, "temp").mkdirs();
		PureUtils.rootDir = dir.getAbsolutePath() + File.separator;
	}

	public void contextDestroyed(ServletContextEvent event)
	{
	}
}
