/*
 * Stand-in for the server's device database helper: reads the stored inventory
 * (ManagedObject and related tables) on the shared connection.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class OpManagerDBUtil
{
	private static final OpManagerDBUtil INSTANCE = new OpManagerDBUtil();

	public static OpManagerDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** The stored device object (topology store), or null when unknown or not a device. */
	public com.adventnet.me.opmanager.topodb.OpManagerObject getMO(String deviceName)
	{
		try
		{
			Object mo = com.adventnet.nms.topodb.TopoAPI.getInstance().getByName(deviceName);
			return mo instanceof com.adventnet.me.opmanager.topodb.OpManagerObject ? (com.adventnet.me.opmanager.topodb.OpManagerObject) mo : null;
		}
		catch (java.sql.SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Names of the devices whose category is in the SQL list categories (quoted, e.g. "'Switch','Router'"). */
	public java.util.List getDeviceListForCategory(String categories)
	{
		java.util.List<String> names = new java.util.ArrayList<String>();
		java.util.List<String> wanted = new java.util.ArrayList<String>();
		for (String c : categories.split(","))
			wanted.add(c.trim().replaceAll("^'|'$", ""));
		try (PreparedStatement ps = connection().prepareStatement("SELECT NAME, CATEGORY FROM OpManagerObject ORDER BY NAME"); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				if (wanted.contains(rs.getString(2)))
					names.add(rs.getString(1));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return names;
	}

	/** {TYPE, CATEGORY, DISPLAYNAME} of the device, or null when it is unknown. */
	public String[] getDeviceProps(String name)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT mo.TYPE, opm.CATEGORY, mo.DISPLAYNAME FROM ManagedObject mo LEFT JOIN OpManagerObject opm ON opm.NAME=mo.NAME WHERE mo.NAME=?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
					return new String[] {rs.getString(1), rs.getString(2), rs.getString(3)};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/** The device's display name; the name itself when it is unknown or has none. */
	public String getDisplayName(String deviceName)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT DISPLAYNAME FROM ManagedObject WHERE NAME=?"))
		{
			ps.setString(1, deviceName);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next() && rs.getString(1) != null && rs.getString(1).length() > 0)
					return rs.getString(1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return deviceName;
	}

	/** Removes the business view's links (MapLink rows of mapName); mgName is its group object. */
	public void deleteLinksFromView(String mapName, String mgName)
	{
		ConnectionPool.updateOrLog("DELETE FROM MapLink WHERE MAPNAME=?", mapName);
	}

	/** Removes the users' default-business-view entries that name mapName. */
	public void deleteDefaultBVEntry(String mapName)
	{
		ConnectionPool.updateOrLog("DELETE FROM DefaultBusinessView WHERE MAPNAME=?", mapName);
	}

	/** Names of the devices that have no symbol on the geographic map (Google_Map.netmap). */
	public java.util.Vector getNonGMapMObjects()
	{
		java.util.Vector<String> names = new java.util.Vector<String>();
		try (PreparedStatement ps = connection().prepareStatement("SELECT opm.NAME FROM OpManagerObject opm WHERE NOT EXISTS (SELECT 1 FROM MapSymbol s WHERE s.MAPNAME=? AND (s.OBJNAME=opm.NAME OR s.NAME=opm.NAME)) ORDER BY opm.NAME"))
		{
			ps.setString(1, "Google_Map.netmap");
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					names.add(rs.getString(1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return names;
	}

}
