/*
 * Stand-in for the server's default icon settings (conf/MapIcons.properties): LED icons by
 * object type and status ("led.<type>.<status>") and the object types whose map symbols carry
 * a status icon ("statusIcon.<objType>", default true for device symbols, objType -1), and the
 * settings' other keys, such as the web client's map icons.
 */
package com.adventnet.me.opmanager.common;

import java.io.InputStream;
import java.util.Properties;

public class DefaultIconsHandler
{
	private static final DefaultIconsHandler INSTANCE = new DefaultIconsHandler();

	private final Properties config = new Properties();

	private DefaultIconsHandler()
	{
		try (InputStream in = DefaultIconsHandler.class.getClassLoader().getResourceAsStream("conf/MapIcons.properties"))
		{
			if (in != null)
				config.load(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static DefaultIconsHandler getInstance()
	{
		return INSTANCE;
	}

	/** The LED icon configured for (key, status), or null. */
	public String getLEDIcon(String key, String status)
	{
		return config.getProperty("led." + key + "." + status);
	}

	/** Any other setting of conf/MapIcons.properties, or null. */
	public String getSetting(String key)
	{
		return config.getProperty(key);
	}

	public boolean doesNeedStatusIcon(String objType)
	{
		return Boolean.parseBoolean(config.getProperty("statusIcon." + objType, String.valueOf("-1".equals(objType))));
	}
}
