/*
 * Stand-in for the server's service-settings API: a device's dependency, kept in the
 * DeviceDependency table.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.util.Properties;

public class ServiceSettingsApi
{
	private static final ServiceSettingsApi HANDLE = new ServiceSettingsApi();

	public static ServiceSettingsApi getHandle()
	{
		return HANDLE;
	}

	/** Stops monitoring the TCP services given as "NAME_PORT" on deviceName; false if one was not monitored or on an error. */
	public boolean deleteServicesForMO(String deviceName, java.util.Vector services)
	{
		try
		{
			return com.adventnet.me.opmanager.server.services.ServiceEditingAPI.getInstance().deleteServicesForDevice(deviceName, services);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/** Stores "deviceName depends on p.device (while it is p.dependency)"; empty p or device "None" clears it. */
	public void updateDependency(String deviceName, Properties p)
	{
		String parent = p.getProperty("device");
		try
		{
			if (parent == null || parent.trim().length() == 0 || parent.trim().equals("None"))
			{
				try (PreparedStatement ps = ConnectionPool.connection().prepareStatement("DELETE FROM DeviceDependency WHERE NAME=?"))
				{
					ps.setString(1, deviceName);
					ps.executeUpdate();
				}
				return;
			}
			try (PreparedStatement ps = ConnectionPool.connection().prepareStatement("MERGE INTO DeviceDependency (NAME, DEPENDSON, DEPENDENCY) KEY (NAME) VALUES (?, ?, ?)"))
			{
				ps.setString(1, deviceName);
				ps.setString(2, parent.trim());
				ps.setString(3, p.getProperty("dependency", "Up"));
				ps.executeUpdate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
