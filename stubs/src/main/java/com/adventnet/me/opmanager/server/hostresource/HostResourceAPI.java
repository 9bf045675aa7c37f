/*
 * Stand-in for the server's host-resource API: each device's login details are its row in the
 * HostResource table (ConnectionPool's shared connection).
 */
package com.adventnet.me.opmanager.server.hostresource;

import java.util.List;
import java.util.Properties;

import static com.adventnet.management.transaction.ConnectionPool.query;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class HostResourceAPI
{
	/** Property keys of the HostResource columns USERNAME to PROTOCOL, in the order the statements below name them. */
	private static final String[] KEYS = {"userName", "passWord", "prompt", "loginPrompt", "passWordPrompt", "port", "protocol"};

	private static HostResourceAPI hostResourceAPI = null;

	public static synchronized HostResourceAPI getInstance()
	{
		if (hostResourceAPI == null)
			hostResourceAPI = new HostResourceAPI();
		return hostResourceAPI;
	}

	/** The stored login of the device, or null when none is stored. */
	public HRDetails getObject(String name, String type)
	{
		try
		{
			List<Object[]> logins = query("SELECT USERNAME, PASSWORD, PROMPT, LOGINPROMPT, PASSWORDPROMPT, PORT, PROTOCOL, DEVICETYPE FROM HostResource WHERE AGENTNAME=?", name);
			if (logins.isEmpty())
				return null;
			Properties login = new Properties();
			for (int i = 0; i < KEYS.length; i++)
				login.setProperty(KEYS[i], (String) logins.get(0)[i]);
			login.setProperty("agentName", name);
			login.setProperty("type", type == null ? (String) logins.get(0)[KEYS.length] : type);
			HRDetails hr = new HRDetails();
			hr.setProperties(login);
			return hr;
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
			for (String key : KEYS)
			{
				if (p.getProperty(key) != null)
					merged.setProperty(key, p.getProperty(key));
			}
			merged.setProperty("userName", merged.getProperty("userName", "").replace("\\\\", "\\"));
			String sql = old == null ? "INSERT INTO HostResource (DEVICETYPE,USERNAME,PASSWORD,PROMPT,LOGINPROMPT,PASSWORDPROMPT,PORT,PROTOCOL,AGENTNAME) VALUES (?,?,?,?,?,?,?,?,?)"
				: "UPDATE HostResource SET DEVICETYPE=?,USERNAME=?,PASSWORD=?,PROMPT=?,LOGINPROMPT=?,PASSWORDPROMPT=?,PORT=?,PROTOCOL=? WHERE AGENTNAME=?";
			Object[] values = new Object[KEYS.length + 2];
			values[0] = type == null ? "" : type;
			for (int i = 0; i < KEYS.length; i++)
				values[i + 1] = merged.getProperty(KEYS[i], "");
			values[KEYS.length + 1] = name;
			update(sql, values);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
