/*
 * Stand-in for the server's group object (a business view "<x>_bv"): a ManagedObject whose
 * member names are kept comma-joined in ManagedGroupObject.GROUPNAMES.
 */
package com.adventnet.nms.topodb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class ManagedGroupObject extends ManagedObject
{
	protected String[] groupNames = new String[0];

	public String[] getGroupNames()
	{
		return groupNames.clone();
	}

	public void setGroupNames(String[] groupNames)
	{
		this.groupNames = groupNames == null ? new String[0] : groupNames.clone();
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		put(p, "groupNames", String.join(",", groupNames));
		return p;
	}

	protected boolean load(Connection c) throws SQLException
	{
		if (!super.load(c))
			return false;
		Object[] r = select(c, "ManagedGroupObject", new String[] {"GROUPNAMES"}, name);
		String joined = r == null ? null : str(r[0]);
		groupNames = joined == null || joined.equals("") ? new String[0] : joined.split(",");
		return true;
	}

	protected void store(Connection c) throws SQLException
	{
		super.store(c);
		upsert(c, "ManagedGroupObject", name, new String[] {"GROUPNAMES"}, new Object[] {String.join(",", groupNames)});
	}
}
