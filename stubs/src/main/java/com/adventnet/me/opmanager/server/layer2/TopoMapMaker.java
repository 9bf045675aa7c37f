/*
 * Stand-in for the server's networks-map maker: builds the networks map from the collected
 * layer-2 links (L2Connectivity, which device sits on which switch port), starting at the seed
 * device; places the cells for the layout (radial: rings, nodelink: levels of a tree,
 * balloontree: children around their parent, custom: the stored positions) and stores the map
 * through MapAPI (TopoMap.netmap, or a business view).
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class TopoMapMaker
{
	static final String NETWORKS_MAP = "TopoMap.netmap";
	static final int MARGIN = 40;
	/** Symbol properties the map maker sets itself; the other stored ones are the user's. */
	private static final List<String> OWN = Arrays.asList("name", "mapName", "objName", "x", "y", "latitude", "longitude", "width", "height",
		"status", "className", "objType", "parentName");
	private static final TopoMapMaker INSTANCE = new TopoMapMaker();

	public static TopoMapMaker getInstance()
	{
		return INSTANCE;
	}

	/** Redraws mapName from the stored settings; see the 5-argument form. 3 when no settings are stored. */
	public int drawNetworksMap(String mapName) throws Exception
	{
		Map settings = L2MapDBUtil.getInstance().getNetworkMapNames();
		if (settings == null)
			return 3;
		return drawNetworksMap(mapName, (String)settings.get("seedDevice"), (String)settings.get("layout"), (Boolean)settings.get("drawOrphandDevices"), (Boolean)settings.get("drawNetworks"));
	}

	/** Stores the networks map reached from seed as mapName: 1 done, 2 seed has no layer-2 link, 3 seed unknown. */
	public int drawNetworksMap(String mapName, String seed, String layout, boolean drawOrphans, boolean drawNetworks) throws Exception
	{
		if (seed == null || TopoAPI.getInstance().getByName(seed) == null)
			return 3;
		Map props = createNetworksMapProps(mapName, seed, layout, drawNetworks);
		List cells = (List)props.get("symList");
		if (((List)props.get("lnkList")).isEmpty())
			return 2;
		if (drawOrphans)
			addOrphans(cells, mapName);
		MapAPI api = MapAPI.getInstance();
		if (!api.doesTheMapExist(mapName))
		{
			MapDB map = new MapDB(mapName);
			if (NETWORKS_MAP.equals(mapName))
				map.setLabel("Networks Map");
			api.addMap(map);
		}
		updateMapSymbols(cells, (List)props.get("lnkList"), mapName, true);
		return 1;
	}

	/** Overlays the properties the user saved on moName's symbol of the networks map (label, type, icon, ...). */
	public void setUserProsInMapSymbols(Properties symbol, String moName)
	{
		try
		{
			Properties saved = MapAPI.getInstance().getSymbolProperties(NETWORKS_MAP, moName);
			if (saved != null)
				overlay(symbol, saved);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Copies the user's properties of saved onto symbol; a resolved icon path ("/...") is kept. */
	private static void overlay(Properties symbol, Properties saved)
	{
		for (String k : saved.stringPropertyNames())
		{
			if (OWN.contains(k) || "iconName".equals(k) && symbol.getProperty(k, "").startsWith("/"))
				continue;
			symbol.setProperty(k, saved.getProperty(k));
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

	/** The cell of device name for map viewId, or null when the device is unknown. */
	MapCell cell(String name, String viewId) throws Exception
	{
		ManagedObject mo = TopoAPI.getInstance().getByName(name);
		if (mo == null)
			return null;
		MapCell c = new MapCell();
		c.mainName = name;
		c.mapSymb = c.createSymbolProps(mo, mo instanceof OpManagerObject ? ((OpManagerObject)mo).getCategory() : mo.getType(), viewId);
		return c;
	}

	/**
	 * {symList: MapCells, lnkList: FromToItems} of the devices layer-2 links join to seedMo (else the
	 * stored seed device), placed for layout (else the stored one, else custom).
	 */
	public Map createNetworksMapProps(String viewId, String seedMo, String layout, boolean drawNetworks) throws Exception
	{
		Map settings = L2MapDBUtil.getInstance().getNetworkMapNames();
		if (seedMo == null && settings != null)
			seedMo = (String)settings.get("seedDevice");
		List<String[]> rows = L2MapDBUtil.getInstance().getL2Links(null);
		List cells = new ArrayList();
		Map<String, Integer> level = new HashMap<String, Integer>();
		Map<String, List<String>> children = new LinkedHashMap<String, List<String>>();
		MapCell seed = seedMo == null ? null : cell(seedMo, viewId);
		if (seed != null)
		{
			seed.isSeedCell = true;
			cells.add(seed);
			level.put(seedMo, 0);
		}
		for (int i = 0; i < cells.size(); i++)
		{
			MapCell c = (MapCell)cells.get(i);
			children.put(c.mainName, new ArrayList<String>());
			for (String[] r : rows)
			{
				String other = c.mainName.equals(r[0]) ? r[2] : c.mainName.equals(r[2]) ? r[0] : null;
				MapCell neighbour = other == null || level.containsKey(other) ? null : cell(other, viewId);
				if (neighbour == null)
					continue;
				neighbour.skip = !drawNetworks && "network".equalsIgnoreCase(neighbour.mapSymb.getProperty("type"));
				cells.add(neighbour);
				level.put(other, level.get(c.mainName) + 1);
				children.get(c.mainName).add(other);
			}
		}
		List links = new ArrayList();
		for (String[] r : rows)
			if (level.containsKey(r[0]) && level.containsKey(r[2]))
				links.add(new FromToItem(r[0], r[2], r[1]));
		if (!cells.isEmpty())
			place(cells, level, children, layoutOrDefault(layout, settings), viewId);
		Map m = new HashMap();
		m.put("symList", cells);
		m.put("lnkList", links);
		return m;
	}

	private static String layoutOrDefault(String layout, Map settings)
	{
		if (L2MapDBUtil.LAYOUTS.contains(layout))
			return layout;
		return settings != null && L2MapDBUtil.LAYOUTS.contains(settings.get("layout")) ? (String)settings.get("layout") : "custom";
	}

	/** Sets x, y of the cells (cells[0] is the seed, the root of children). */
	private void place(List cells, Map<String, Integer> level, Map<String, List<String>> children, String layout, String viewId) throws Exception
	{
		Map<String, double[]> at = new HashMap<String, double[]>();
		String root = ((MapCell)cells.get(0)).mainName;
		if ("custom".equals(layout))
		{
			custom(cells, viewId);
			return;
		}
		Map tuningProps = L2MapDBUtil.getInstance().getNetworkMapsUserProps();
		if ("radial".equals(layout))
		{
			Map<Integer, List<String>> rings = new HashMap<Integer, List<String>>();
			for (Object o : cells)
			{
				String n = ((MapCell)o).mainName;
				if (!rings.containsKey(level.get(n)))
					rings.put(level.get(n), new ArrayList<String>());
				rings.get(level.get(n)).add(n);
			}
			int radius = tuning(tuningProps, "radius", 150);
			for (Map.Entry<Integer, List<String>> ring : rings.entrySet())
				for (int i = 0; i < ring.getValue().size(); i++)
				{
					double a = 2 * Math.PI * i / ring.getValue().size() - Math.PI / 2;
					at.put(ring.getValue().get(i), new double[] {ring.getKey() * radius * Math.cos(a), ring.getKey() * radius * Math.sin(a)});
				}
		}
		else if ("nodelink".equals(layout))
		{
			tree(root, children, level, new double[1], at, tuningProps);
			if ("lefttoright".equals(tuningText(tuningProps, "orientation", "toptobottom")))
				for (double[] p : at.values())
				{
					double t = p[0];
					p[0] = p[1];
					p[1] = t;
				}
		}
		else
			balloon(root, children, 0, 0, 0, true, tuning(tuningProps, "balloonRadius", 130), at);
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
		for (double[] p : at.values())
		{
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
		}
		for (Object o : cells)
		{
			MapCell c = (MapCell)o;
			c.x = Math.round(at.get(c.mainName)[0] - minX) + MARGIN;
			c.y = Math.round(at.get(c.mainName)[1] - minY) + MARGIN;
		}
	}

	/** Node-link: levels treespacing apart; leaves nodespacing apart, subtrees subtreespacing more; a parent over its children. */
	private void tree(String n, Map<String, List<String>> children, Map<String, Integer> level, double[] next, Map<String, double[]> at, Map tuningProps)
	{
		List<String> ch = children.get(n);
		double across;
		if (ch.isEmpty())
		{
			across = next[0];
			next[0] += tuning(tuningProps, "nodespacing", 110);
		}
		else
		{
			for (String c : ch)
			{
				tree(c, children, level, next, at, tuningProps);
				if (!children.get(c).isEmpty())
					next[0] += tuning(tuningProps, "subtreespacing", 40);
			}
			across = (at.get(ch.get(0))[0] + at.get(ch.get(ch.size() - 1))[0]) / 2;
		}
		at.put(n, new double[] {across, level.get(n) * tuning(tuningProps, "treespacing", 130)});
	}

	/** Balloon tree: the root's children on a circle around it, deeper ones on a half circle facing away from their parent. */
	private void balloon(String n, Map<String, List<String>> children, double x, double y, double dir, boolean root, double r, Map<String, double[]> at)
	{
		at.put(n, new double[] {x, y});
		List<String> ch = children.get(n);
		for (int i = 0; i < ch.size(); i++)
		{
			double a = root ? 2 * Math.PI * i / ch.size() - Math.PI / 2 : dir - Math.PI / 2 + Math.PI * (i + 0.5) / ch.size();
			balloon(ch.get(i), children, x + r * Math.cos(a), y + r * Math.sin(a), a, false, Math.max(80, r * 0.8), at);
		}
	}

	/** Custom: each cell where viewId (else the networks map) stores it; the others in a row below. */
	private void custom(List cells, String viewId) throws Exception
	{
		MapAPI api = MapAPI.getInstance();
		Map<String, Properties> stored = new HashMap<String, Properties>();
		for (Properties p : api.getSymbols(api.doesTheMapExist(viewId) ? viewId : NETWORKS_MAP))
			stored.put(p.getProperty("name"), p);
		int maxY = MARGIN - 120;
		for (Object o : cells)
		{
			MapCell c = (MapCell)o;
			Properties p = stored.get(c.mainName);
			if (p != null)
			{
				c.x = Integer.parseInt(p.getProperty("x"));
				c.y = Integer.parseInt(p.getProperty("y"));
				maxY = Math.max(maxY, (int)c.y);
			}
		}
		int x = MARGIN;
		for (Object o : cells)
		{
			MapCell c = (MapCell)o;
			if (!stored.containsKey(c.mainName))
			{
				c.x = x;
				c.y = maxY + 120;
				x += 110;
			}
		}
	}

	/** Adds the devices on no layer-2 link in rows of 7 below the map. */
	private void addOrphans(List cells, String mapName) throws Exception
	{
		int maxY = 0, i = 0;
		for (Object o : cells)
			maxY = Math.max(maxY, (int)((MapCell)o).y);
		for (Object name : L2MapDBUtil.getInstance().getOrphandDevicesName(null))
		{
			MapCell c = getCell(cells, (String)name) == null ? cell((String)name, mapName) : null;
			if (c == null)
				continue;
			c.x = MARGIN + (i % 7) * 110;
			c.y = maxY + 120 * (1 + i / 7);
			cells.add(c);
			i++;
		}
	}

	private int tuning(Map tuningProps, String key, int def)
	{
		try
		{
			return Integer.parseInt(tuningText(tuningProps, key, null));
		}
		catch (Exception e)
		{
			return def;
		}
	}

	private String tuningText(Map tuningProps, String key, String def)
	{
		Object value = tuningProps.get(key);
		return value == null ? def : (String)value;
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

	/**
	 * Stores the cells (not repeated or skipped ones) and the links between stored cells as
	 * mapName's symbols and links, keeping the user's properties of symbols already there; replace
	 * first removes the map's symbols and links. A link's objName is its interface when that is a
	 * known object, else its source. Positions are kept as latitude/longitude too.
	 */
	public void updateMapSymbols(List symList, List lnkList, String mapName, boolean replace) throws Exception
	{
		MapAPI api = MapAPI.getInstance();
		if (!api.doesTheMapExist(mapName))
			api.addMap(new MapDB(mapName));
		Map<String, Properties> old = new HashMap<String, Properties>();
		for (Properties p : api.getSymbols(mapName))
			old.put(p.getProperty("name"), p);
		if (replace)
		{
			for (String n : old.keySet())
				api.deleteSymbol(mapName, n);
			for (Properties p : api.getLinks(mapName))
				api.deleteLink(mapName, p.getProperty("name"));
		}
		Set<String> stored = new HashSet<String>();
		for (Object o : symList)
		{
			MapCell c = (MapCell)o;
			if (c.repeated || c.skip || c.mapSymb == null)
				continue;
			Properties p = new Properties();
			p.putAll(c.mapSymb);
			if (old.containsKey(c.mainName))
				overlay(p, old.get(c.mainName));
			p.setProperty("name", c.mainName);
			p.setProperty("x", String.valueOf((int)c.x));
			p.setProperty("y", String.valueOf((int)c.y));
			p.setProperty("latitude", p.getProperty("x"));
			p.setProperty("longitude", p.getProperty("y"));
			if (!api.addSymbol(mapName, p))
				api.updateSymbol(mapName, p);
			stored.add(c.mainName);
		}
		for (Object o : lnkList)
		{
			FromToItem link = (FromToItem)o;
			if (!stored.contains(link.fromParent) || !stored.contains(link.toParent))
				continue;
			Properties p = new Properties();
			p.setProperty("name", link.fromParent + "_" + link.toParent);
			p.setProperty("label", link.fromParent + "_" + link.toParent);
			p.setProperty("source", link.fromParent);
			p.setProperty("dest", link.toParent);
			p.setProperty("thickness", "2");
			p.setProperty("objName", link.ifName != null && L2MapDBUtil.getInstance().getMODisplayName(link.ifName) != null ? link.ifName : link.fromParent);
			api.addLink(mapName, p);
		}
	}
}
