/*
 * Stand-in for the server's interface-handling store: the DeletedInterface table, the
 * interfaces removed from the topology by hand (rediscovery reports them as deleted ones).
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class InterfaceHandlingDBUtil
{
	private static final InterfaceHandlingDBUtil INSTANCE = new InterfaceHandlingDBUtil();

	public static InterfaceHandlingDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** Records a deleted interface (replacing an earlier record of the same name). */
	public synchronized void addToDeletedInterfacesTable(int ifIndex, String name, String deviceName, String displayName, String ifDescr, long ifSpeed, String ipAddress) throws Exception
	{
		removeFromDeletedInterfacesTable(name);
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"INSERT INTO DeletedInterface (INTFNAME, DEVICENAME, INTFDISPLAYNAME, INTFINDEX, INTFDESCR, INTFSPEED, INTFIPADDRESS, DELETEDTIME) VALUES (?,?,?,?,?,?,?,?)"))
		{
			ps.setString(1, name);
			ps.setString(2, deviceName);
			ps.setString(3, displayName);
			ps.setInt(4, ifIndex);
			ps.setString(5, ifDescr);
			ps.setLong(6, ifSpeed);
			ps.setString(7, ipAddress);
			ps.setLong(8, System.currentTimeMillis());
			ps.executeUpdate();
		}
	}

	/** True when the interface name is recorded as deleted. */
	public boolean isDeletedInterface(String name) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT 1 FROM DeletedInterface WHERE INTFNAME=?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next();
			}
		}
	}

	public void removeFromDeletedInterfacesTable(String name) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("DELETE FROM DeletedInterface WHERE INTFNAME=?"))
		{
			ps.setString(1, name);
			ps.executeUpdate();
		}
	}
}
