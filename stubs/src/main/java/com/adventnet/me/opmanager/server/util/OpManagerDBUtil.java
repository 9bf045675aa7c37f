/*
 * Stand-in for the server's device database helper: reads the stored inventory
 * (ManagedObject and related tables) on the shared connection.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class OpManagerDBUtil
{
	private static final OpManagerDBUtil INSTANCE = new OpManagerDBUtil();

	public static OpManagerDBUtil getInstance()
	{
		return INSTANCE;
	}

	static Connection connection()
	{
		try
		{
			return ConnectionPool.getInstance().getConnection();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("database not available", e);
		}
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
}
