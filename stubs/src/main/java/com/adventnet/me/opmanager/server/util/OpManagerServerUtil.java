/*
 * Stand-in for the server's static utilities.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

public class OpManagerServerUtil
{
	/** The TCP services monitored on deviceName: name -> port (as text), as RequestDispatcher 203's DISCOVERED_SERVICES. */
	public static Object getDiscoveredServices(String deviceName) throws Exception
	{
		return com.adventnet.me.opmanager.server.services.ServiceEditingAPI.getInstance().getDeviceServices(deviceName);
	}

	/** value rounded to 2 decimals. */
	public static double roundOff(double value)
	{
		return Math.round(value * 100d) / 100d;
	}

	/** The icon file (under /images/) of a device type or category (table CategoryIcon via DeviceTemplate), or null. */
	public static String getIconNameFromType(String type)
	{
		try (java.sql.PreparedStatement ps = com.adventnet.management.transaction.ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT ci.ICONNAME FROM CategoryIcon ci LEFT JOIN DeviceTemplate dt ON dt.CATEGORY=ci.CATEGORY WHERE dt.TYPENAME=? OR ci.CATEGORY=?"))
		{
			ps.setString(1, type);
			ps.setString(2, type);
			try (java.sql.ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The server API registered under name: the same handle as NmsUtil.getAPI(name). */
	public static Object getAPI(String name)
	{
		return NmsUtil.getAPI(name);
	}
}
