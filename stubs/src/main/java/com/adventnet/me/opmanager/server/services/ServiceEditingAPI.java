/*
 * Stand-in for the server's TCP service editing API: the services monitored on a device are the
 * DeviceService rows, the services it can monitor the SupportedService rows (name -> port).
 */
package com.adventnet.me.opmanager.server.services;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class ServiceEditingAPI
{
	private static final ServiceEditingAPI INSTANCE = new ServiceEditingAPI();

	public static ServiceEditingAPI getInstance()
	{
		return INSTANCE;
	}

	/** Starts monitoring the named supported services (names without port) on device; false if one is unknown. */
	public synchronized boolean addServicesForDevice(String device, Vector serviceNames) throws SQLException
	{
		boolean all = true;
		Properties supported = getSupportedServices();
		try (PreparedStatement ps = connection().prepareStatement("MERGE INTO DeviceService (DEVICENAME, SERVICENAME, PORT) KEY (DEVICENAME, SERVICENAME, PORT) VALUES (?, ?, ?)"))
		{
			for (Object name : serviceNames)
			{
				String port = supported.getProperty(String.valueOf(name));
				if (port == null)
				{
					all = false;
					continue;
				}
				ps.setString(1, device);
				ps.setString(2, String.valueOf(name));
				ps.setInt(3, Integer.parseInt(port));
				ps.executeUpdate();
			}
		}
		return all;
	}

	/** Stops monitoring the services given as "NAME_PORT" on device; false if one was not monitored. */
	public synchronized boolean deleteServicesForDevice(String device, Vector services) throws SQLException
	{
		boolean all = true;
		try (PreparedStatement ps = connection().prepareStatement("DELETE FROM DeviceService WHERE LOWER(DEVICENAME)=LOWER(?) AND SERVICENAME=? AND PORT=?"))
		{
			for (Object entry : services)
			{
				String nameAndPort = String.valueOf(entry);
				int cut = nameAndPort.lastIndexOf('_');
				int port;
				try
				{
					port = Integer.parseInt(nameAndPort.substring(cut + 1));
				}
				catch (NumberFormatException e)
				{
					all = false;
					continue;
				}
				ps.setString(1, device);
				ps.setString(2, nameAndPort.substring(0, cut));
				ps.setInt(3, port);
				if (ps.executeUpdate() == 0)
					all = false;
			}
		}
		return all;
	}

	/** The services monitored on device: name -> port (as text). */
	public Properties getDeviceServices(String device) throws SQLException
	{
		return read("SELECT SERVICENAME, PORT FROM DeviceService WHERE LOWER(DEVICENAME)=LOWER(?)", device);
	}

	/** Every service the server can monitor: name -> port (as text). */
	public Properties getSupportedServices() throws SQLException
	{
		return read("SELECT SERVICENAME, PORT FROM SupportedService", null);
	}

	private Properties read(String sql, String device) throws SQLException
	{
		Properties p = new Properties();
		try (PreparedStatement ps = connection().prepareStatement(sql))
		{
			if (device != null)
				ps.setString(1, device);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					p.setProperty(rs.getString(1), rs.getString(2));
			}
		}
		return p;
	}
}
