/*
 * Stand-in for the server's device-details helper: device lists, types, dependency and poll
 * settings, read from the stored inventory (ManagedObject, OpManagerObject, DeviceTemplate,
 * DeviceDependency, DevicePollSettings).
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class DeviceDetailsUtil
{
	/** The names of all device types (templates), sorted. */
	public static Vector getAllDeviceTypes() throws SQLException
	{
		Vector types = new Vector();
		try (PreparedStatement ps = ConnectionPool.connection().prepareStatement("SELECT TYPENAME FROM DeviceTemplate ORDER BY TYPENAME"); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				types.add(rs.getString(1));
		}
		return types;
	}

	/** The device's properties (moID, name, displayName, type, category, pollEnabled, protocol, pollPeriod in seconds), or null when unknown. */
	public static Properties getMOProperties(String deviceName) throws SQLException
	{
		if (deviceName == null)
			return null;
		String sql = "SELECT m.MOID, m.DISPLAYNAME, m.TYPE, m.STATUSPOLLENABLED, m.POLLINTERVAL, o.CATEGORY, p.PROTOCOL"
			+ " FROM ManagedObject m LEFT JOIN OpManagerObject o ON o.NAME=m.NAME LEFT JOIN DevicePollSettings p ON p.NAME=m.NAME WHERE m.NAME=?";
		try (PreparedStatement ps = ConnectionPool.connection().prepareStatement(sql))
		{
			ps.setString(1, deviceName);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				Properties p = new Properties();
				p.setProperty("moID", String.valueOf(rs.getLong(1)));
				p.setProperty("name", deviceName);
				p.setProperty("displayName", rs.getString(2));
				p.setProperty("type", rs.getString(3));
				p.setProperty("pollEnabled", rs.getString(4));
				p.setProperty("pollPeriod", String.valueOf(rs.getInt(5)));
				p.setProperty("category", rs.getString(6) == null ? "" : rs.getString(6));
				p.setProperty("protocol", rs.getString(7) == null ? "ICMP" : rs.getString(7));
				return p;
			}
		}
	}

	/** {"list": device names, "displayList": their display names in the same order}; fresh Vectors. */
	public static Properties getDeviceLists() throws SQLException
	{
		Vector names = new Vector();
		Vector displayNames = new Vector();
		try (PreparedStatement ps = ConnectionPool.connection().prepareStatement(
			"SELECT m.NAME, m.DISPLAYNAME FROM ManagedObject m JOIN OpManagerObject o ON o.NAME=m.NAME ORDER BY m.DISPLAYNAME, m.NAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				names.add(rs.getString(1));
				displayNames.add(rs.getString(2));
			}
		}
		Properties lists = new Properties();
		lists.put("list", names);
		lists.put("displayList", displayNames);
		return lists;
	}

	/** The device that deviceName depends on, or null for none. */
	public static String getDependentDevice(String deviceName) throws SQLException
	{
		try (PreparedStatement ps = ConnectionPool.connection().prepareStatement("SELECT DEPENDSON FROM DeviceDependency WHERE NAME=?"))
		{
			ps.setString(1, deviceName);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
