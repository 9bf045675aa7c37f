/*
 * Stand-in for the server's Windows script runner. No script runs and no host is contacted:
 * the login is checked against the host's stored login (HostResource) and the service scripts
 * act on the stand-in's record of the host's services (DeviceNTServiceRecord).
 */
package com.adventnet.nms.extranet.utils.server;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

public class WindowsScriptExecuter
{
	/** Whether the device is this host (its name or stored address is this host's). */
	public boolean isResourceLocalHost(String device)
	{
		try
		{
			InetAddress local = InetAddress.getLocalHost();
			if (device == null)
				return false;
			if (device.equalsIgnoreCase(local.getHostName()) || device.equals("localhost") || device.equals("127.0.0.1"))
				return true;
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT IPADDRESS FROM TopoObject WHERE NAME=?"))
			{
				ps.setString(1, device);
				try (ResultSet rs = ps.executeQuery())
				{
					return rs.next() && (local.getHostAddress().equals(rs.getString(1)) || "127.0.0.1".equals(rs.getString(1)));
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Runs each script (restart_service.vbs: start the services given) on host with the login;
	 * {ErrorMsg} when the login fails, else script name -> output lines.
	 */
	public Hashtable executeCommands(String host, String user, String pass, Hashtable scripts, Vector services) throws Exception
	{
		Hashtable result = new Hashtable();
		HRDetails hr = HostResourceAPI.getInstance().getObject(host, null);
		if (hr == null || hr.getUserName().equals("") || !hr.getUserName().equals(user) || !hr.getPassWord().equals(pass))
		{
			result.put("ErrorMsg", "Access denied to " + host + ": invalid user name or password");
			return result;
		}
		Connection c = ConnectionPool.getInstance().getConnection();
		for (Object script : scripts.keySet())
		{
			Vector<String> out = new Vector<String>();
			for (Object svc : services)
			{
				String state;
				try (PreparedStatement ps = c.prepareStatement("SELECT SVCSTATE FROM DeviceNTServiceRecord WHERE DEVICENAME=? AND SERVICENAME=?"))
				{
					ps.setString(1, host);
					ps.setString(2, svc.toString());
					try (ResultSet rs = ps.executeQuery())
					{
						state = rs.next() ? rs.getString(1) : null;
					}
				}
				if (state == null)
					out.add("Service " + svc + " not found");
				else if (state.equalsIgnoreCase("Running"))
					out.add("Service Already Running");
				else
				{
					try (PreparedStatement ps = c.prepareStatement("UPDATE DeviceNTServiceRecord SET SVCSTATE='Running' WHERE DEVICENAME=? AND SERVICENAME=?"))
					{
						ps.setString(1, host);
						ps.setString(2, svc.toString());
						ps.executeUpdate();
					}
					out.add("Started");
				}
			}
			result.put(script, out);
		}
		return result;
	}
}
