/*
 * Stand-in for the server's device-package (device template) handler: the templates are the
 * rows of DeviceTemplate.
 */
package com.adventnet.me.opmanager.server.devicetype;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class DevicePackageHandler
{
	private static final DevicePackageHandler INSTANCE = new DevicePackageHandler();

	public static DevicePackageHandler getInstance()
	{
		return INSTANCE;
	}

	/** The names of all stored device templates, sorted. */
	public Vector getAllDeviceTemplates() throws Exception
	{
		Vector templates = new Vector();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT TYPENAME FROM DeviceTemplate ORDER BY TYPENAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				templates.add(rs.getString(1));
		}
		return templates;
	}
}
