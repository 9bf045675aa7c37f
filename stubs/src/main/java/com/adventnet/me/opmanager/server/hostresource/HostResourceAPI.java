/*
 * Stand-in for the server's host-resource API: each device's login details are its row in the
 * HostResource table (ConnectionPool's shared connection).
 */
package com.adventnet.me.opmanager.server.hostresource;


import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import static com.adventnet.management.transaction.ConnectionPool.connection;

public class HostResourceAPI
{
	/** Property keys and their HostResource columns. */
	private static final String[][] KEYS = {{"userName", "USERNAME"}, {"passWord", "PASSWORD"}, {"prompt", "PROMPT"},
		{"loginPrompt", "LOGINPROMPT"}, {"passWordPrompt", "PASSWORDPROMPT"}, {"port", "PORT"}, {"protocol", "PROTOCOL"}};

	private static final HostResourceAPI INSTANCE = new HostResourceAPI();

	public static HostResourceAPI getInstance()
	{
		return INSTANCE;
	}

	/** The stored login of the device, or null when none is stored. */
	public HRDetails getObject(String name, String type)
	{
		try (PreparedStatement ps = connection().prepareStatement("SELECT * FROM HostResource WHERE AGENTNAME=?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				Properties p = new Properties();
				for (String[] k : KEYS)
					p.setProperty(k[0], rs.getString(k[1]));
				p.setProperty("agentName", name);
				p.setProperty("type", type == null ? rs.getString("DEVICETYPE") : type);
				HRDetails hr = new HRDetails();
				hr.setProperties(p);
				return hr;
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** As getObject(name, type); with create an empty record instead of null. */
	public HRDetails getObject(String name, String type, boolean create)
	{
		HRDetails hr = getObject(name, type);
		if (hr == null && create)
		{
			hr = new HRDetails();
			Properties p = new Properties();
			p.setProperty("agentName", name == null ? "" : name);
			if (type != null)
				p.setProperty("type", type);
			hr.setProperties(p);
		}
		return hr;
	}

	/** "WMI" for Windows device types, else "CLI". */
	public String getHRType(String deviceType)
	{
		return deviceType != null && deviceType.toLowerCase().startsWith("win") ? "WMI" : "CLI";
	}

	/**
	 * Stores the login p of p's agentName (keys absent keep their stored value). A doubled
	 * backslash in userName (the callers' SQL-literal escape) is stored single.
	 */
	public synchronized void updateObject(Properties p, String type)
	{
		String name = p.getProperty("agentName");
		try
		{
			HRDetails old = getObject(name, type);
			Properties merged = old == null ? new Properties() : old.getProperties();
			for (String[] k : KEYS)
			{
				if (p.getProperty(k[0]) != null)
					merged.setProperty(k[0], p.getProperty(k[0]));
			}
			merged.setProperty("userName", merged.getProperty("userName", "").replace("\\\\", "\\"));
			String sql = old == null ? "INSERT INTO HostResource (DEVICETYPE,USERNAME,PASSWORD,PROMPT,LOGINPROMPT,PASSWORDPROMPT,PORT,PROTOCOL,AGENTNAME) VALUES (?,?,?,?,?,?,?,?,?)"
				: "UPDATE HostResource SET DEVICETYPE=?,USERNAME=?,PASSWORD=?,PROMPT=?,LOGINPROMPT=?,PASSWORDPROMPT=?,PORT=?,PROTOCOL=? WHERE AGENTNAME=?";
			try (PreparedStatement ps = connection().prepareStatement(sql))
			{
				ps.setString(1, type == null ? "" : type);
				for (int i = 0; i < KEYS.length; i++)
					ps.setString(i + 2, merged.getProperty(KEYS[i][0], ""));
				ps.setString(KEYS.length + 2, name);
				ps.executeUpdate();
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
