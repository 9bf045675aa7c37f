/*
 * Stand-in for the server's store of Windows services: the known services (NTService: service
 * name -> the name shown and assigned) and those monitored per device (DeviceNTService).
 */
package com.adventnet.me.opmanager.server.service;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class NTServicesDBUtil
{
	private static final NTServicesDBUtil INSTANCE = new NTServicesDBUtil();

	public static NTServicesDBUtil getInstance()
	{
		return INSTANCE;
	}

	/** The service-control names of the services monitored on device. */
	public ArrayList getRealServiceNames(String device)
	{
		return (ArrayList) column(new ArrayList(), "SELECT s.SERVICENAME FROM NTService s, DeviceNTService d WHERE s.NTNAME=d.NTNAME AND LOWER(d.DEVICENAME)=LOWER(?)", device);
	}

	/** The names of all known services. */
	public Vector getAllServices()
	{
		return (Vector) column(new Vector(), "SELECT NTNAME FROM NTService ORDER BY NTNAME");
	}

	/** The names of the services monitored on device. */
	public Vector getServiceNames(String device)
	{
		return (Vector) column(new Vector(), "SELECT NTNAME FROM DeviceNTService WHERE LOWER(DEVICENAME)=LOWER(?) ORDER BY NTNAME", device);
	}

	/** Service-control name -> name of every known service. */
	public Map getAllServicesWithSvcName()
	{
		Map map = new HashMap();
		try (PreparedStatement ps = connection().prepareStatement("SELECT SERVICENAME, NTNAME FROM NTService"); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
				map.put(rs.getString(1), rs.getString(2));
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return map;
	}

	/** Records a new known service under name, with its service-control name and default action. */
	public synchronized void addService(String name, String serviceName, int defaultAction)
	{
		try (PreparedStatement ps = connection().prepareStatement("MERGE INTO NTService (SERVICENAME, NTNAME, DEFAULTACTION) KEY (SERVICENAME) VALUES (?, ?, ?)"))
		{
			ps.setString(1, serviceName == null ? name : serviceName);
			ps.setString(2, name);
			ps.setInt(3, defaultAction);
			ps.executeUpdate();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/** The action taken by default when service stops (0 when unknown). */
	public int getDefaultAction(String service)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT DEFAULTACTION FROM NTService WHERE NTNAME=?"))
		{
			ps.setString(1, service);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getInt(1) : 0;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/** Monitors the known service on device; false when the service is unknown. */
	public synchronized boolean assignServiceToDevice(String service, String device, int action, int retries)
	{
		try (PreparedStatement ps = connection().prepareStatement("MERGE INTO DeviceNTService (DEVICENAME, NTNAME, ACTION, RETRIES) KEY (DEVICENAME, NTNAME) SELECT ?, NTNAME, ?, ? FROM NTService WHERE NTNAME=?"))
		{
			ps.setString(1, device);
			ps.setInt(2, action);
			ps.setInt(3, retries);
			ps.setString(4, service);
			return ps.executeUpdate() > 0;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/** Stops monitoring service on device; false when it was not monitored there. */
	public synchronized boolean removeServiceFromDevice(String service, String device)
	{
		try (PreparedStatement ps = connection().prepareStatement("DELETE FROM DeviceNTService WHERE NTNAME=? AND LOWER(DEVICENAME)=LOWER(?)"))
		{
			ps.setString(1, service);
			ps.setString(2, device);
			return ps.executeUpdate() > 0;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private Collection column(Collection to, String sql, Object... args)
	{
		try
		{
			to.addAll(ConnectionPool.column(sql, args));
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return to;
	}
}
