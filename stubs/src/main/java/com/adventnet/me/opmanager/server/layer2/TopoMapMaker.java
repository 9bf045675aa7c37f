/*
 * Stand-in for the server's networks-map maker: the layer-2 picture is the stored networks map
 * (TopoMap.netmap in MapAPI); its symbols are the cells, its links the device-to-device links.
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;
import com.adventnet.nms.topodb.TopoAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class TopoMapMaker
{
	static final String NETWORKS_MAP = "TopoMap.netmap";
	private static final TopoMapMaker INSTANCE = new TopoMapMaker();

	public static TopoMapMaker getInstance()
	{
		return INSTANCE;
	}

	/** Redraws mapName from the stored settings; see the 5-argument form. 3 when no settings are stored. */
	public int drawNetworksMap(String mapName) throws Exception
	{
		Map s = L2MapDBUtil.getInstance().getNetworkMapNames();
		if (s == null)
			return 3;
		return drawNetworksMap(mapName, (String)s.get("seedDevice"), (String)s.get("layout"), (Boolean)s.get("drawOrphandDevices"), (Boolean)s.get("drawNetworks"));
	}

	/** 1 when the map (created if absent) has links from seed; 2 when it has none; 3 when seed is unknown. */
	public int drawNetworksMap(String mapName, String seed, String layout, boolean drawOrphans, boolean drawNetworks) throws Exception
	{
		if (TopoAPI.getInstance().getByName(seed) == null)
			return 3;
		if (!MapAPI.getInstance().doesTheMapExist(mapName))
			MapAPI.getInstance().addMap(new MapDB(mapName));
		Map props = createNetworksMapProps(mapName, seed, layout, drawNetworks);
		return ((List)props.get("lnkList")).isEmpty() ? 2 : 1;
	}

	/** Overlays the properties the user saved on moName's symbol of the networks map (label, icon, type, ...). */
	public void setUserProsInMapSymbols(Properties symbol, String moName)
	{
		try
		{
			Properties saved = MapAPI.getInstance().getSymbolProperties(NETWORKS_MAP, moName);
			if (saved == null)
				return;
			for (String k : new String[] {"name", "mapName", "x", "y", "width", "height", "status", "className"})
				saved.remove(k);
			symbol.putAll(saved);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The cell whose mainName is key, or null. */
	public MapCell getCell(List cells, String key)
	{
		for (Object o : cells)
			if (((MapCell)o).mainName.equals(key))
				return (MapCell)o;
		return null;
	}

	/** {symList: MapCells, lnkList: FromToItems} of the networks map, seed's cell marked. */
	public Map createNetworksMapProps(String viewId, String seedMo, String layout, boolean drawNetworks) throws Exception
	{
		List cells = new ArrayList();
		for (Properties p : MapAPI.getInstance().getSymbols(NETWORKS_MAP))
		{
			MapCell c = new MapCell();
			c.mainName = p.getProperty("name");
			c.mapSymb = p;
			p.setProperty("mapName", viewId);
			c.x = Double.parseDouble(p.getProperty("x", "0"));
			c.y = Double.parseDouble(p.getProperty("y", "0"));
			c.isSeedCell = c.mainName.equals(seedMo);
			c.skip = !drawNetworks && "network".equalsIgnoreCase(p.getProperty("type"));
			cells.add(c);
		}
		List links = new ArrayList();
		for (Properties p : MapAPI.getInstance().getLinks(NETWORKS_MAP))
			links.add(new FromToItem(p.getProperty("source"), p.getProperty("dest"), p.getProperty("objName")));
		Map m = new HashMap();
		m.put("symList", cells);
		m.put("lnkList", links);
		return m;
	}

	/** The stored map's properties, or null. */
	public Properties getMapProps(String viewId) throws Exception
	{
		MapDB map = MapAPI.getInstance().getMap(viewId);
		return map == null ? null : map.getProperties();
	}

	/** The stored MapSymbol or MapLink objects of criteria's mapName (else viewId). */
	public Vector getMapObjects(Properties criteria, String viewId, String cls) throws Exception
	{
		return MapAPI.getInstance().getMapObjects(criteria.getProperty("mapName", viewId), cls);
	}

	/** Stores the cells and links as mapName's symbols and links (the map is created if absent; existing ones are kept). */
	public void updateMapSymbols(List symList, List lnkList, String mapName, boolean replace) throws Exception
	{
		MapAPI api = MapAPI.getInstance();
		if (!api.doesTheMapExist(mapName))
			api.addMap(new MapDB(mapName));
		for (Object o : symList)
		{
			MapCell c = (MapCell)o;
			if (c.repeated || c.mapSymb == null)
				continue;
			Properties p = (Properties)c.mapSymb.clone();
			p.setProperty("name", c.mainName);
			p.setProperty("x", String.valueOf((int)c.x));
			p.setProperty("y", String.valueOf((int)c.y));
			api.addSymbol(mapName, p);
		}
		for (Object o : lnkList)
		{
			FromToItem f = (FromToItem)o;
			Properties p = new Properties();
			p.setProperty("name", f.fromParent + "_" + f.toParent);
			p.setProperty("label", f.fromParent + "_" + f.toParent);
			p.setProperty("source", f.fromParent);
			p.setProperty("dest", f.toParent);
			if (f.ifName != null)
				p.setProperty("objName", f.ifName);
			api.addLink(mapName, p);
		}
	}
}
