/*
 * Stand-in for the server's managed-object lookups: MOID <-> NAME over the ManagedObject table.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MODBUtil
{
	private static final MODBUtil INSTANCE = new MODBUtil();

	public static MODBUtil getInstance()
	{
		return INSTANCE;
	}

	/** The MOID of the object named deviceName (names matched without regard to case), or -1. */
	public long getMoID(String deviceName)
	{
		if (deviceName == null)
			return -1;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT MOID FROM ManagedObject WHERE LOWER(NAME)=LOWER(?)"))
		{
			ps.setString(1, deviceName);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getLong(1) : -1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/** The NAME of the object with that MOID, or null. */
	public String getMONameForId(Long moId)
	{
		if (moId == null)
			return null;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT NAME FROM ManagedObject WHERE MOID=?"))
		{
			ps.setLong(1, moId.longValue());
			try (ResultSet rs = ps.executeQuery())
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
}
