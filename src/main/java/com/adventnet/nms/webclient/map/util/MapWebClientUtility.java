package com.adventnet.nms.webclient.map.util;

import com.adventnet.me.opmanager.common.DefaultIconsHandler;

/**
 * Map icon settings of the web client (conf/MapIcons.properties): "mapIcon.<type>.<status>"
 * or "mapIcon.<type>" give the icon of a symbol type (device type, group, container, symbol).
 */
public class MapWebClientUtility
{
	private static MapWebClientUtility mapWebClientUtility = null;

	public static MapWebClientUtility getInstance()
	{
		if (mapWebClientUtility == null)
		{
			mapWebClientUtility = new MapWebClientUtility();
		}
		return mapWebClientUtility;
	}

	public String getIconForMap(String stringStatus, String type)
	{
		DefaultIconsHandler settings = DefaultIconsHandler.getInstance();
		String icon = settings.getSetting("mapIcon." + type + "." + stringStatus);
		return icon != null ? icon : settings.getSetting("mapIcon." + type);
	}
}
