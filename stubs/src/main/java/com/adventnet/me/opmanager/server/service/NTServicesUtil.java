/*
 * Stand-in for the server's Windows service utility. No Windows host is asked: a host's services
 * come from the stand-in's record of them (DeviceNTServiceRecord rows).
 */
package com.adventnet.me.opmanager.server.service;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.TreeMap;

public class NTServicesUtil
{
	private static final NTServicesUtil INSTANCE = new NTServicesUtil();

	public static NTServicesUtil getInstance()
	{
		return INSTANCE;
	}

	/** Windows management is served from the stored records, so the stand-in always supports it. */
	public static boolean doesOpMSupportWinMgmt()
	{
		return true;
	}

	/** Fills services (display name -> {serviceName, displayName, state}) with device's services; null, or the error text. */
	public String discoverServicesFromDevice(String device, TreeMap services)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT SERVICENAME, SVCDISPLAYNAME, SVCSTATE FROM DeviceNTServiceRecord WHERE LOWER(DEVICENAME)=LOWER(?)"))
		{
			ps.setString(1, device);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					Properties p = new Properties();
					p.setProperty("serviceName", rs.getString(1));
					p.setProperty("displayName", rs.getString(2));
					p.setProperty("state", rs.getString(3));
					services.put(rs.getString(2), p);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return NmsUtil.GetString("webclient.ntservice.discovery.failed");
		}
		return services.isEmpty() ? NmsUtil.GetString("webclient.ntservice.discovery.noservices") : null;
	}
}
