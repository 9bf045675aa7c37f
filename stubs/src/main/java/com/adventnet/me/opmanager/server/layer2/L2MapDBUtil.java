/*
 * Stand-in for the server's layer-2 map store: the networks-map settings (table
 * NetworksMapSettings) and facts about stored maps (MapDB/MapSymbol/MapLink, ManagedObject).
 */
package com.adventnet.me.opmanager.server.layer2;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class L2MapDBUtil
{
	private static final L2MapDBUtil INSTANCE = new L2MapDBUtil();

	public static L2MapDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** The networks-map settings {seedDevice, layout, drawNetworks, drawOrphandDevices, samplingInterval}, or null when none are stored. */
	public Map getNetworkMapNames()
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT SEEDDEVICE, LAYOUT, DRAWNETWORKS, DRAWORPHANS, SAMPLINGINTERVAL FROM NetworksMapSettings WHERE MAPNAME='TopoMap.netmap'"); ResultSet rs = ps.executeQuery())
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
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The object's display name, or null when it is unknown. */
	public String getMODisplayName(String moName)
	{
		List<String> v = strings("SELECT DISPLAYNAME FROM ManagedObject WHERE NAME=?", moName);
		return v.isEmpty() ? null : v.get(0);
	}

	/** The symbols of the view that stand for a topology object. */
	public int getDeviceCountForBView(String viewId)
	{
		return strings("SELECT s.NAME FROM MapSymbol s INNER JOIN ManagedObject mo ON mo.NAME=s.OBJNAME WHERE s.MAPNAME=?", viewId).size();
	}

	/** The ifName values of fromToItems that some MapLink stands for. */
	public Set getMapLinksObjectName(List fromToItems)
	{
		Set<String> known = new HashSet<String>(strings("SELECT DISTINCT OBJNAME FROM MapLink WHERE OBJNAME IS NOT NULL"));
		Set<String> result = new HashSet<String>();
		for (Object o : fromToItems)
			if (known.contains(((FromToItem)o).ifName))
				result.add(((FromToItem)o).ifName);
		return result;
	}

	/** Devices that no link of the networks map (TopoMap.netmap) reaches. */
	public List getOrphandDevicesName(Object unused)
	{
		return strings("SELECT NAME FROM OpManagerObject WHERE NAME NOT IN (SELECT SOURCE FROM MapLink WHERE MAPNAME=? UNION SELECT DEST FROM MapLink WHERE MAPNAME=?) ORDER BY NAME", "TopoMap.netmap", "TopoMap.netmap");
	}

	private List<String> strings(String sql, String... args)
	{
		List<String> v = new ArrayList<String>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql))
		{
			for (int i = 0; i < args.length; i++)
				ps.setString(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					v.add(rs.getString(1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return v;
	}
}
