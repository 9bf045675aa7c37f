/*
 * Stand-in for the NMS server's utility class: settings from conf/serverparameters.conf,
 * the message bundle, the install root and the server's API handles.
 */
package com.adventnet.nms.util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class NmsUtil
{
	/** The install root (the folder that holds conf/), ending with a separator. */
	public static String AIM_ROOT = findRoot();

	private static Properties parameters;

	private static String findRoot()
	{
		URL url = NmsUtil.class.getClassLoader().getResource("conf/serverparameters.conf");
		if (url == null || !"file".equals(url.getProtocol()))
			return new File(".").getAbsolutePath() + File.separator;
		return new File(url.getPath()).getParentFile().getParent() + File.separator;
	}

	/** A server setting; "" when it is not set. */
	public static synchronized String getParameter(String name)
	{
		if (parameters == null)
		{
			parameters = new Properties();
			try (InputStream in = NmsUtil.class.getClassLoader().getResourceAsStream("conf/serverparameters.conf"))
			{
				if (in != null)
					parameters.load(in);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return parameters.getProperty(name, "");
	}

	/** The text for key from the message bundle, or the key itself. */
	public static String GetString(String key)
	{
		try
		{
			return ResourceBundle.getBundle("ApplicationResources").getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/** The server's relational API: runs the SQL it is given on ConnectionPool's shared connection. */
	public static final RelationalAPI relapi = new RelationalAPI();

	public static class RelationalAPI
	{
		/** Runs sql; true when it gave a result set. */
		public boolean execute(String sql) throws Exception
		{
			try (java.sql.Statement st = com.adventnet.management.transaction.ConnectionPool.getInstance().getConnection().createStatement())
			{
				return st.execute(sql);
			}
		}
	}

	/** The server API registered under name, or null. */
	public static Object getAPI(String name)
	{
		if ("TopoAPI".equals(name))
			return com.adventnet.nms.topodb.TopoAPI.getInstance();
		if ("PollAPI".equals(name))
			return com.adventnet.nms.poll.PollAPI.getInstance();
		if ("MapAPI".equals(name))
			return com.adventnet.nms.mapdb.MapAPI.getInstance();
		if ("TreeAPI".equals(name))
			return com.adventnet.nms.fe.common.NmsTreeAPI.getInstance();
		return null;
	}
}
