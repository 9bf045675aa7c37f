/*
 * Stand-in for the server's device-type changer: gives a device the type of a stored device
 * template (DeviceTemplate) and that template's category. Monitors are not re-applied.
 */
package com.adventnet.me.opmanager.server.devicetype;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ApplyDeviceType
{
	/** Sets the device's type and category; fails for an unknown device or type. */
	public void applyDeviceType(String deviceName, String type) throws Exception
	{
		Connection c = ConnectionPool.getInstance().getConnection();
		String category;
		try (PreparedStatement ps = c.prepareStatement("SELECT CATEGORY FROM DeviceTemplate WHERE TYPENAME=?"))
		{
			ps.setString(1, type);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					throw new IllegalArgumentException("Unknown device type: " + type);
				category = rs.getString(1);
			}
		}
		try (PreparedStatement ps = c.prepareStatement("UPDATE ManagedObject SET TYPE=? WHERE NAME=?"))
		{
			ps.setString(1, type);
			ps.setString(2, deviceName);
			if (ps.executeUpdate() == 0)
				throw new IllegalArgumentException("Unknown device: " + deviceName);
		}
		try (PreparedStatement ps = c.prepareStatement("UPDATE OpManagerObject SET CATEGORY=? WHERE NAME=?"))
		{
			ps.setString(1, category);
			ps.setString(2, deviceName);
			ps.executeUpdate();
		}
	}
}
