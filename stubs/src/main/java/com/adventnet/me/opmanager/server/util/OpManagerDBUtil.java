/*
 * Stand-in for the server's device database helper: reads the stored inventory
 * (ManagedObject and related tables) on the shared connection.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.TopoAPI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.column;
import static com.adventnet.management.transaction.ConnectionPool.query;

public class OpManagerDBUtil
{
	private static OpManagerDBUtil opManagerDBUtil = null;

	public static synchronized OpManagerDBUtil getInstance()
	{
		if (opManagerDBUtil == null)
			opManagerDBUtil = new OpManagerDBUtil();
		return opManagerDBUtil;
	}

	/** The stored device object (topology store), or null when unknown or not a device. */
	public OpManagerObject getMO(String deviceName)
	{
		try
		{
			Object mo = TopoAPI.getInstance().getByName(deviceName);
			return mo instanceof OpManagerObject ? (OpManagerObject) mo : null;
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Names of the devices whose category is in the SQL list categories (quoted, e.g. "'Switch','Router'"). */
	public List getDeviceListForCategory(String categories)
	{
		List<String> names = new ArrayList<String>();
		List<String> wanted = new ArrayList<String>();
		for (String c : categories.split(","))
			wanted.add(c.trim().replaceAll("^'|'$", ""));
		try
		{
			for (Object[] device : query("SELECT NAME, CATEGORY FROM OpManagerObject ORDER BY NAME"))
				if (wanted.contains(device[1]))
					names.add((String) device[0]);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return names;
	}

	/** {TYPE, CATEGORY, DISPLAYNAME} of the device, or null when it is unknown. */
	public String[] getDeviceProps(String name)
	{
		try
		{
			List<Object[]> devices = query("SELECT mo.TYPE, opm.CATEGORY, mo.DISPLAYNAME FROM ManagedObject mo LEFT JOIN OpManagerObject opm ON opm.NAME=mo.NAME WHERE mo.NAME=?", name);
			if (!devices.isEmpty())
				return new String[] {(String) devices.get(0)[0], (String) devices.get(0)[1], (String) devices.get(0)[2]};
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/** The device's display name; the name itself when it is unknown or has none. */
	public String getDisplayName(String deviceName)
	{
		try
		{
			List<Object> displayNames = column("SELECT DISPLAYNAME FROM ManagedObject WHERE NAME=?", deviceName);
			if (!displayNames.isEmpty() && ((String) displayNames.get(0)).length() > 0)
				return (String) displayNames.get(0);
		}
		catch (SQLException e)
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

	public void deleteDefaultBVEntry(String mapName)
	{
		ConnectionPool.updateOrLog("DELETE FROM DefaultBusinessView WHERE MAPNAME=?", mapName);
	}

	/** Names of the devices that have no symbol on the geographic map (Google_Map.netmap). */
	public Vector getNonGMapMObjects()
	{
		Vector<String> names = new Vector<String>();
		try
		{
			for (Object name : column("SELECT opm.NAME FROM OpManagerObject opm WHERE NOT EXISTS (SELECT 1 FROM MapSymbol s WHERE s.MAPNAME=? AND (s.OBJNAME=opm.NAME OR s.NAME=opm.NAME)) ORDER BY opm.NAME", "Google_Map.netmap"))
				names.add((String) name);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return names;
	}

}
