package com.adventnet.nms.webclient.map.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Map icon settings of the web client (conf/MapIcons.properties): "mapIcon.<type>.<status>"
 * or "mapIcon.<type>" give the icon of a symbol type (device type, group, container, symbol).
 */
public class MapWebClientUtility
{
	private static final MapWebClientUtility INSTANCE = new MapWebClientUtility();

	private final Properties settings = new Properties();

	private MapWebClientUtility()
	{
		try (InputStream in = MapWebClientUtility.class.getClassLoader().getResourceAsStream("conf/MapIcons.properties"))
		{
			if (in != null)
				settings.load(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static MapWebClientUtility getInstance()
	{
		return INSTANCE;
	}

	/** The icon path for type with status name stringStatus, or null when none is configured. */
	public String getIconForMap(String stringStatus, String type)
	{
		String icon = settings.getProperty("mapIcon." + type + "." + stringStatus);
		return icon != null ? icon : settings.getProperty("mapIcon." + type);
	}

	/** A setting of conf/MapIcons.properties, or null. */
	public String getSetting(String key)
	{
		return settings.getProperty(key);
	}
}
