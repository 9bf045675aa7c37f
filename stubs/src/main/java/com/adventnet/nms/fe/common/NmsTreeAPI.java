/*
 * Stand-in for the server's tree API: the map tree's node for a map, whose panel properties are
 * the map's stored user properties (MapAPI, table MapDB) with BACKGROUND-COLOR "r,g,b"
 * defaulting to white.
 */
package com.adventnet.nms.fe.common;

import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;

import java.util.Properties;

public class NmsTreeAPI
{
	private static final NmsTreeAPI INSTANCE = new NmsTreeAPI();

	public static NmsTreeAPI getInstance()
	{
		return INSTANCE;
	}

	/** The tree node of map mapName as user sees it, or null when the map does not exist. */
	public PanelTreeNode getPanelTreeNode(String user, String mapName) throws Exception
	{
		MapDB map = MapAPI.getInstance().getMap(mapName);
		if (map == null)
			return null;
		Properties p = new Properties();
		p.setProperty("BACKGROUND-COLOR", "255,255,255");
		p.putAll(map.getProperties());
		return new PanelTreeNode(p);
	}
}
