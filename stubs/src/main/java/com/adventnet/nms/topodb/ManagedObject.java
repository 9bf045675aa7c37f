/*
 * Stand-in for the server's topology object: one row of the ManagedObject table. Subclasses
 * add the row of their own table; TopoAPI loads and saves them on the shared connection.
 */
package com.adventnet.nms.topodb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class ManagedObject
{
	protected long moID = -1;
	protected String name;
	protected String displayName;
	protected String type;
	protected int status = 5;
	protected int state = 1;
	protected String parentKey;
	protected boolean managed = true;
	protected boolean statusPollEnabled = true;
	protected int pollInterval = 300;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** The display name, or the name when none is set. */
	public String getDisplayName()
	{
		return displayName == null ? name : displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/** The type, "Unknown" when none is set. */
	public String getType()
	{
		return type == null ? "Unknown" : type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	/** ManagedObject.MOID; -1 until the object is stored. */
	public long getMoID()
	{
		return moID;
	}

	public boolean getManaged()
	{
		return managed;
	}

	public void setManaged(boolean managed)
	{
		this.managed = managed;
	}

	public void setStatusPollEnabled(boolean statusPollEnabled)
	{
		this.statusPollEnabled = statusPollEnabled;
	}

	/** The simple class name, also the property "classname". */
	public String getClassname()
	{
		return getClass().getSimpleName();
	}

	/** All fields as String properties (null fields left out). */
	public Properties getProperties()
	{
		Properties p = new Properties();
		put(p, "name", name);
		put(p, "displayName", getDisplayName());
		put(p, "type", getType());
		put(p, "classname", getClassname());
		put(p, "moID", moID);
		put(p, "status", status);
		put(p, "state", state);
		put(p, "parentKey", parentKey);
		put(p, "managed", managed);
		put(p, "statusPollEnabled", statusPollEnabled);
		put(p, "pollInterval", pollInterval);
		return p;
	}

	/** Applies the properties present in p to the fields (name, moID and classname stay). */
	public void setProperties(Properties p)
	{
		displayName = p.getProperty("displayName", displayName);
		type = p.getProperty("type", type);
		parentKey = p.getProperty("parentKey", parentKey);
		status = (int)number(p.getProperty("status"), status);
		state = (int)number(p.getProperty("state"), state);
		managed = bool(p.getProperty("managed"), managed);
		statusPollEnabled = bool(p.getProperty("statusPollEnabled"), statusPollEnabled);
		pollInterval = (int)number(p.getProperty("pollInterval"), pollInterval);
	}

	/** Reads the object's rows by name; false when it has no ManagedObject row. */
	protected boolean load(Connection c) throws SQLException
	{
		Object[] r = select(c, "ManagedObject", new String[] {"MOID", "DISPLAYNAME", "TYPE", "STATUS", "STATE", "PARENTKEY", "MANAGED", "STATUSPOLLENABLED", "POLLINTERVAL"}, name);
		if (r == null)
			return false;
		moID = number(r[0], -1);
		displayName = str(r[1]);
		type = str(r[2]);
		status = (int)number(r[3], 5);
		state = (int)number(r[4], 1);
		parentKey = str(r[5]);
		managed = bool(r[6], true);
		statusPollEnabled = bool(r[7], true);
		pollInterval = (int)number(r[8], 300);
		return true;
	}

	/** Writes (updates or inserts) the object's rows and reads back its MOID. */
	protected void store(Connection c) throws SQLException
	{
		upsert(c, "ManagedObject", name, new String[] {"DISPLAYNAME", "TYPE", "CLASSNAME", "STATUS", "STATE", "PARENTKEY", "MANAGED", "STATUSPOLLENABLED", "POLLINTERVAL"},
			new Object[] {getDisplayName(), getType(), getClassname(), status, state, parentKey, String.valueOf(managed), String.valueOf(statusPollEnabled), pollInterval});
		moID = number(select(c, "ManagedObject", new String[] {"MOID"}, name)[0], -1);
	}

	/** The values of cols in table's row with NAME=name, or null when there is none. */
	protected static Object[] select(Connection c, String table, String[] cols, String name) throws SQLException
	{
		try (PreparedStatement ps = c.prepareStatement("SELECT " + String.join(",", cols) + " FROM " + table + " WHERE NAME=?"))
		{
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				Object[] r = new Object[cols.length];
				for (int i = 0; i < cols.length; i++)
					r[i] = rs.getObject(i + 1);
				return r;
			}
		}
	}

	/** Updates table's row with NAME=name, or inserts it when there is none. */
	protected static void upsert(Connection c, String table, String name, String[] cols, Object[] values) throws SQLException
	{
		String set = String.join("=?,", cols) + "=?";
		try (PreparedStatement ps = c.prepareStatement("UPDATE " + table + " SET " + set + " WHERE NAME=?"))
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.setString(values.length + 1, name);
			if (ps.executeUpdate() > 0)
				return;
		}
		String marks = "?" + new String(new char[cols.length]).replace("\0", ",?");
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " (NAME," + String.join(",", cols) + ") VALUES (" + marks + ")"))
		{
			ps.setString(1, name);
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 2, values[i]);
			ps.executeUpdate();
		}
	}

	protected static void put(Properties p, String key, Object value)
	{
		if (value != null)
			p.setProperty(key, String.valueOf(value));
	}

	protected static String str(Object o)
	{
		return o == null ? null : o.toString();
	}

	/** o as a number (Number or numeric text), else def. */
	protected static long number(Object o, long def)
	{
		if (o instanceof Number)
			return ((Number)o).longValue();
		try
		{
			return o == null ? def : Long.parseLong(o.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	/** "true"/"false" text as a boolean, else def. */
	protected static boolean bool(Object o, boolean def)
	{
		return o == null ? def : "true".equalsIgnoreCase(o.toString().trim());
	}
}
