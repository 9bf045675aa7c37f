/*
 * Stand-in for the server's node object: a ManagedObject with a TopoObject row (address and
 * SNMP settings).
 */
package com.adventnet.nms.topodb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Reads node address and SNMP fields only after the parent's load succeeds; with no TopoObject row
 * they keep their defaults, and a null community, write community or version becomes "" or "v1" on
 * load and on store.
 */
public class TopoObject extends ManagedObject
{
	protected String ipAddress;
	protected boolean isSNMP;
	protected int snmpport = 161;
	protected String community = "public";
	protected String writeCommunity = "private";
	protected String version = "v1";

	public String getIpAddress()
	{
		return ipAddress;
	}

	public boolean getIsSNMP()
	{
		return isSNMP;
	}

	public int getSnmpport()
	{
		return snmpport;
	}

	public String getCommunity()
	{
		return community;
	}

	/** "v1", "v2" or "v3". */
	public String getVersion()
	{
		return version;
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		put(p, "ipAddress", ipAddress);
		put(p, "isSNMP", isSNMP);
		put(p, "snmpport", snmpport);
		put(p, "community", community);
		put(p, "writeCommunity", writeCommunity);
		put(p, "version", version);
		return p;
	}

	public void setProperties(Properties p)
	{
		super.setProperties(p);
		ipAddress = p.getProperty("ipAddress", ipAddress);
		isSNMP = bool(p.getProperty("isSNMP"), isSNMP);
		snmpport = (int)number(p.getProperty("snmpport"), snmpport);
		community = p.getProperty("community", community);
		writeCommunity = p.getProperty("writeCommunity", writeCommunity);
		version = p.getProperty("version", version);
	}

	protected boolean load(Connection c) throws SQLException
	{
		if (!super.load(c))
			return false;
		Object[] r = select(c, "TopoObject", new String[] {"IPADDRESS", "ISSNMP", "SNMPPORT", "COMMUNITY", "WRITECOMMUNITY", "VERSION"}, name);
		if (r != null)
		{
			ipAddress = str(r[0]);
			isSNMP = bool(r[1], false);
			snmpport = (int)number(r[2], 161);
			community = r[3] == null ? "" : str(r[3]);
			writeCommunity = r[4] == null ? "" : str(r[4]);
			version = r[5] == null ? "v1" : str(r[5]);
		}
		return true;
	}

	protected void store(Connection c) throws SQLException
	{
		super.store(c);
		upsert(c, "TopoObject", name, new String[] {"IPADDRESS", "ISSNMP", "SNMPPORT", "COMMUNITY", "WRITECOMMUNITY", "VERSION"},
			new Object[] {ipAddress, String.valueOf(isSNMP), snmpport, community == null ? "" : community, writeCommunity == null ? "" : writeCommunity, version == null ? "v1" : version});
	}
}
