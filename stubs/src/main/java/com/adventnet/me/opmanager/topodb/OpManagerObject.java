/*
 * Stand-in for the server's device object: a TopoObject with an OpManagerObject row
 * (category, OS, notification profiles).
 */
package com.adventnet.me.opmanager.topodb;

import com.adventnet.nms.topodb.TopoObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class OpManagerObject extends TopoObject
{
	protected String category = "Unknown";
	protected String os = "";
	protected String profile = "";

	/** e.g. "Router", "Switch", "Server", "Desktop", "DomainController". */
	public String getCategory()
	{
		return category;
	}

	public String getOS()
	{
		return os;
	}

	public void setProfile(String profile)
	{
		this.profile = profile;
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		put(p, "category", category);
		put(p, "OS", os);
		put(p, "profile", profile);
		return p;
	}

	public void setProperties(Properties p)
	{
		super.setProperties(p);
		category = p.getProperty("category", category);
		os = p.getProperty("OS", os);
		profile = p.getProperty("profile", profile);
	}

	protected boolean load(Connection c) throws SQLException
	{
		if (!super.load(c))
			return false;
		Object[] r = select(c, "OpManagerObject", new String[] {"CATEGORY", "OS", "PROFILE"}, name);
		if (r != null)
		{
			category = r[0] == null ? "Unknown" : str(r[0]);
			os = r[1] == null ? "" : str(r[1]);
			profile = r[2] == null ? "" : str(r[2]);
		}
		return true;
	}

	protected void store(Connection c) throws SQLException
	{
		super.store(c);
		upsert(c, "OpManagerObject", name, new String[] {"CATEGORY", "OS", "PROFILE"},
			new Object[] {category == null ? "Unknown" : category, os == null ? "" : os, profile == null ? "" : profile});
	}
}
