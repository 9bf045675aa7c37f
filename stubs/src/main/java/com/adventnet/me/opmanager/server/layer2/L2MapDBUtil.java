/*
 * Stand-in for the server's layer-2 map store: the networks-map settings (NetworksMapSettings),
 * its layout tuning (NetworksMapUserProps), the collected layer-2 data (L2Connectivity,
 * L2CollectionRun) and facts about stored maps (MapDB/MapSymbol/MapLink, ManagedObject).
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class L2MapDBUtil
{
	static final List<String> LAYOUTS = Arrays.asList("radial", "nodelink", "balloontree", "custom");
	static final List<String> ORIENTATIONS = Arrays.asList("lefttoright", "toptobottom");
	private static final L2MapDBUtil INSTANCE = new L2MapDBUtil();

	public static L2MapDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** The networks-map settings {seedDevice, layout, drawNetworks, drawOrphandDevices, samplingInterval}, or null when none are stored. */
	public Map getNetworkMapNames()
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT SEEDDEVICE, LAYOUT, DRAWNETWORKS, DRAWORPHANS, SAMPLINGINTERVAL FROM NetworksMapSettings WHERE MAPNAME=?"))
		{
			ps.setString(1, TopoMapMaker.NETWORKS_MAP);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				Map m = new HashMap();
				m.put("seedDevice", rs.getString(1));
				m.put("layout", rs.getString(2));
				m.put("drawNetworks", Boolean.valueOf("true".equals(rs.getString(3))));
				m.put("drawOrphandDevices", Boolean.valueOf("true".equals(rs.getString(4))));
				m.put("samplingInterval", Integer.valueOf(rs.getInt(5)));
				return m;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** Stores seed, layout and sampling interval (hours) of mapName; false for no seed or an unknown layout. */
	public boolean setNetworksMapDetails(String mapName, String seedDevice, String layout, int sampling)
	{
		if (seedDevice == null || seedDevice.trim().length() == 0 || "select".equals(seedDevice) || !LAYOUTS.contains(layout) || sampling <= 0)
			return false;
		return update("MERGE INTO NetworksMapSettings (MAPNAME, SEEDDEVICE, LAYOUT, SAMPLINGINTERVAL) KEY (MAPNAME) VALUES (?,?,?,?)",
			mapName, seedDevice.trim(), layout, sampling) > 0;
	}

	/** Makes layout the networks map's default; false for an unknown layout or when the map is not set up. */
	public boolean updateLayoutInNetworksMapTable(String layout)
	{
		return LAYOUTS.contains(layout) && update("UPDATE NetworksMapSettings SET LAYOUT=? WHERE MAPNAME=?", layout, TopoMapMaker.NETWORKS_MAP) > 0;
	}

	/** Stores the layout tuning values; false (nothing stored) when there are none or one is not valid. */
	public boolean updateNetworksMapUserProps(Properties props)
	{
		if (props == null || props.isEmpty())
			return false;
		for (String key : props.stringPropertyNames())
			if (!valid(key, props.getProperty(key)))
				return false;
		for (String key : props.stringPropertyNames())
			update("MERGE INTO NetworksMapUserProps (PROPNAME, PROPVALUE) KEY (PROPNAME) VALUES (?,?)", key, props.getProperty(key).trim());
		return true;
	}

	/** orientation is lefttoright or toptobottom; the other values are whole numbers. */
	static boolean valid(String key, String value)
	{
		if ("orientation".equals(key))
			return ORIENTATIONS.contains(value);
		try
		{
			Integer.parseInt(value.trim());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** The stored layout tuning values, name -> value. */
	public Map getNetworkMapsUserProps()
	{
		Map m = new LinkedHashMap();
		for (String[] r : rows("SELECT PROPNAME, PROPVALUE FROM NetworksMapUserProps ORDER BY PROPNAME"))
			m.put(r[0], r[1]);
		return m;
	}

	/** True once a layer-2 collection has completed. */
	public boolean isL2DataCollected()
	{
		return !rows("SELECT RUNID FROM L2CollectionRun WHERE COMPLETEDTIME IS NOT NULL").isEmpty();
	}

	/** The routers and switches that can seed the networks map, name -> display name (routers first). */
	public Map getAvailableRouterAndSwitches()
	{
		Map m = new LinkedHashMap();
		for (String[] r : rows("SELECT mo.NAME, mo.DISPLAYNAME FROM ManagedObject mo INNER JOIN OpManagerObject o ON o.NAME=mo.NAME WHERE o.CATEGORY IN ('Router', 'Switch') ORDER BY o.CATEGORY, mo.DISPLAYNAME"))
			m.put(r[0], r[1]);
		return m;
	}

	/** {switch, port, device} of every collected layer-2 link (of one switch when switchName is given). */
	public List<String[]> getL2Links(String switchName)
	{
		if (switchName == null)
			return rows("SELECT SWITCHNAME, PORTNAME, DEVICENAME FROM L2Connectivity ORDER BY SWITCHNAME, PORTNAME");
		return rows("SELECT SWITCHNAME, PORTNAME, DEVICENAME FROM L2Connectivity WHERE SWITCHNAME=? ORDER BY PORTNAME", switchName);
	}

	/** {maxX, maxY} of mapName's symbols, or null when it has none. */
	public int[] getMapSymbolsMaxXYValue(String mapName)
	{
		List<String[]> r = rows("SELECT MAX(X), MAX(Y) FROM MapSymbol WHERE MAPNAME=?", mapName);
		if (r.isEmpty() || r.get(0)[0] == null)
			return null;
		return new int[] {Integer.parseInt(r.get(0)[0]), Integer.parseInt(r.get(0)[1])};
	}

	/** The object's display name, or null when it is unknown. */
	public String getMODisplayName(String moName)
	{
		List<String[]> result = rows("SELECT DISPLAYNAME FROM ManagedObject WHERE NAME=?", moName);
		return result.isEmpty() ? null : result.get(0)[0];
	}

	/** The symbols of the view that stand for a topology object. */
	public int getDeviceCountForBView(String viewId)
	{
		return rows("SELECT s.NAME FROM MapSymbol s INNER JOIN ManagedObject mo ON mo.NAME=s.OBJNAME WHERE s.MAPNAME=?", viewId).size();
	}

	/** The ifName values of fromToItems that some MapLink stands for. */
	public Set getMapLinksObjectName(List fromToItems)
	{
		Set<String> known = new HashSet<String>();
		for (String[] r : rows("SELECT DISTINCT OBJNAME FROM MapLink WHERE OBJNAME IS NOT NULL"))
			known.add(r[0]);
		Set<String> result = new HashSet<String>();
		for (Object o : fromToItems)
			if (known.contains(((FromToItem)o).ifName))
				result.add(((FromToItem)o).ifName);
		return result;
	}

	/** Devices on no layer-2 link. */
	public List getOrphandDevicesName(Object unused)
	{
		List<String> names = new ArrayList<String>();
		for (String[] r : rows("SELECT NAME FROM OpManagerObject WHERE NAME NOT IN (SELECT SWITCHNAME FROM L2Connectivity UNION SELECT DEVICENAME FROM L2Connectivity) ORDER BY NAME"))
			names.add(r[0]);
		return names;
	}

	/** Records a layer-2 collection request, unless one is already pending. */
	void requestCollection()
	{
		if (rows("SELECT RUNID FROM L2CollectionRun WHERE COMPLETEDTIME IS NULL").isEmpty())
			update("INSERT INTO L2CollectionRun (REQUESTEDTIME) VALUES (?)", System.currentTimeMillis());
	}

	private List<String[]> rows(String sql, Object... args)
	{
		List<String[]> result = new ArrayList<String[]>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql))
		{
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery())
			{
				int n = rs.getMetaData().getColumnCount();
				while (rs.next())
				{
					String[] r = new String[n];
					for (int i = 0; i < n; i++)
						r[i] = rs.getString(i + 1);
					result.add(r);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	private int update(String sql, Object... args)
	{
		try
		{
			return ConnectionPool.update(sql, args);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return 0;
		}
	}
}
