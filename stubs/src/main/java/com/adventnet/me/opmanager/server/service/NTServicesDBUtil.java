/*
 * Stand-in for the server's store of Windows services: the known services (NTService: service
 * name -> the name shown and assigned) and those monitored per device (DeviceNTService).
 */
package com.adventnet.me.opmanager.server.service;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.query;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class NTServicesDBUtil
{
	private static NTServicesDBUtil ntServicesDBUtil = null;

	public static synchronized NTServicesDBUtil getInstance()
	{
		if (ntServicesDBUtil == null)
			ntServicesDBUtil = new NTServicesDBUtil();
		return ntServicesDBUtil;
	}

	/** The service-control names of the services monitored on device. */
	public ArrayList getRealServiceNames(String device)
	{
		return (ArrayList) column(new ArrayList(), "SELECT s.SERVICENAME FROM NTService s, DeviceNTService d WHERE s.NTNAME=d.NTNAME AND LOWER(d.DEVICENAME)=LOWER(?)", device);
	}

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
		try
		{
			for (Object[] service : query("SELECT SERVICENAME, NTNAME FROM NTService"))
				map.put(service[0], service[1]);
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
		ConnectionPool.updateOrLog("MERGE INTO NTService (SERVICENAME, NTNAME, DEFAULTACTION) KEY (SERVICENAME) VALUES (?, ?, ?)", serviceName == null ? name : serviceName, name, defaultAction);
	}

	/** The action taken by default when service stops (0 when unknown). */
	public int getDefaultAction(String service)
	{
		try
		{
			List<Object> actions = ConnectionPool.column("SELECT DEFAULTACTION FROM NTService WHERE NTNAME=?", service);
			return actions.isEmpty() ? 0 : ((Integer) actions.get(0)).intValue();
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
		try
		{
			return update("MERGE INTO DeviceNTService (DEVICENAME, NTNAME, ACTION, RETRIES) KEY (DEVICENAME, NTNAME) SELECT ?, NTNAME, ?, ? FROM NTService WHERE NTNAME=?", device, action, retries, service) > 0;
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
		try
		{
			return update("DELETE FROM DeviceNTService WHERE NTNAME=? AND LOWER(DEVICENAME)=LOWER(?)", service, device) > 0;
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
