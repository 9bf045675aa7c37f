/*
 * Stand-in for the server's notification handler: profiles are rows of NotificationProfile,
 * a device's assigned profiles the comma-joined names in OpManagerObject.PROFILE.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationHandler
{
	private static final NotificationHandler INSTANCE = new NotificationHandler();

	public static NotificationHandler getInstance()
	{
		return INSTANCE;
	}

	/** Creates the NTSERVICES alarm rule (a CriteriaOptions row) of each named Windows service. */
	public synchronized void insertNTServicesList(java.util.Vector serviceNames)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("MERGE INTO CriteriaOptions (ALARMCODE, TASK) KEY (ALARMCODE, TASK) VALUES (?, 'NTSERVICES')"))
		{
			for (Object name : serviceNames)
			{
				ps.setString(1, String.valueOf(name));
				ps.executeUpdate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Removes profile actionId from the device's profiles; false when it was not assigned or on an error. */
	public synchronized boolean deleteAssociatedProfile(int actionId, String deviceName)
	{
		try
		{
			Connection c = ConnectionPool.getInstance().getConnection();
			String profile = null;
			String assigned = null;
			try (PreparedStatement ps = c.prepareStatement("SELECT ACTIONNAME FROM NotificationProfile WHERE ACTIONID=?"))
			{
				ps.setInt(1, actionId);
				try (ResultSet rs = ps.executeQuery())
				{
					if (rs.next())
						profile = rs.getString(1);
				}
			}
			try (PreparedStatement ps = c.prepareStatement("SELECT PROFILE FROM OpManagerObject WHERE NAME=?"))
			{
				ps.setString(1, deviceName);
				try (ResultSet rs = ps.executeQuery())
				{
					if (rs.next())
						assigned = rs.getString(1);
				}
			}
			if (profile == null || assigned == null)
				return false;
			List<String> names = new ArrayList<String>(Arrays.asList(assigned.split(",")));
			if (!names.remove(profile))
				return false;
			try (PreparedStatement ps = c.prepareStatement("UPDATE OpManagerObject SET PROFILE=? WHERE NAME=?"))
			{
				ps.setString(1, String.join(",", names));
				ps.setString(2, deviceName);
				return ps.executeUpdate() > 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
