/*
 * Stand-in for the server's interface object: a ManagedObject with a SnmpInterface row and an
 * IpAddress row (owning device in PARENTNODE, the interface's own address in IPADDR).
 */
package com.adventnet.nms.topodb;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class SnmpInterface extends ManagedObject
{
	protected String parentNode;
	protected String ipAddress;
	protected int ifIndex;
	protected String ifDescr;
	protected long ifSpeed;
	protected long ifSpeedIn;
	protected long ifSpeedOut;
	protected int ifAdminStatus = 1;
	protected int ifOperStatus = 1;
	protected String ifName;
	protected String physMedia;

	public void setParentNode(String parentNode)
	{
		this.parentNode = parentNode;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public int getIfIndex()
	{
		return ifIndex;
	}

	public String getIfDescr()
	{
		return ifDescr;
	}

	public long getIfSpeed()
	{
		return ifSpeed;
	}

	public void setIfSpeedIn(long ifSpeedIn)
	{
		this.ifSpeedIn = ifSpeedIn;
	}

	public void setIfSpeedOut(long ifSpeedOut)
	{
		this.ifSpeedOut = ifSpeedOut;
	}

	public int getIfAdminStatus()
	{
		return ifAdminStatus;
	}

	public int getIfOperStatus()
	{
		return ifOperStatus;
	}

	/** The media type id (InterfaceDefinitionTemplate.TYPEID) as text, or null. */
	public String getPhysMedia()
	{
		return physMedia;
	}

	public void setPhysMedia(String physMedia)
	{
		this.physMedia = physMedia;
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		put(p, "parentNode", parentNode);
		put(p, "ipAddress", ipAddress);
		put(p, "ifIndex", ifIndex);
		put(p, "ifDescr", ifDescr);
		put(p, "ifSpeed", ifSpeed);
		put(p, "ifSpeedIn", ifSpeedIn);
		put(p, "ifSpeedOut", ifSpeedOut);
		put(p, "ifAdminStatus", ifAdminStatus);
		put(p, "ifOperStatus", ifOperStatus);
		put(p, "ifName", ifName);
		put(p, "physMedia", physMedia);
		return p;
	}

	public void setProperties(Properties p)
	{
		super.setProperties(p);
		parentNode = p.getProperty("parentNode", parentNode);
		ipAddress = p.getProperty("ipAddress", ipAddress);
		ifIndex = (int)number(p.getProperty("ifIndex"), ifIndex);
		ifDescr = p.getProperty("ifDescr", ifDescr);
		ifSpeed = number(p.getProperty("ifSpeed"), ifSpeed);
		ifSpeedIn = number(p.getProperty("ifSpeedIn"), ifSpeedIn);
		ifSpeedOut = number(p.getProperty("ifSpeedOut"), ifSpeedOut);
		ifAdminStatus = (int)number(p.getProperty("ifAdminStatus"), ifAdminStatus);
		ifOperStatus = (int)number(p.getProperty("ifOperStatus"), ifOperStatus);
		ifName = p.getProperty("ifName", ifName);
		physMedia = p.getProperty("physMedia", physMedia);
	}

	protected boolean load(Connection c) throws SQLException
	{
		if (!super.load(c))
			return false;
		Object[] r = select(c, "SnmpInterface", new String[] {"IFINDEX", "IFDESCR", "IFSPEED", "IFSPEEDIN", "IFSPEEDOUT", "IFADMINSTATUS", "IFOPERSTATUS", "IFNAME", "PHYSMEDIA"}, name);
		if (r != null)
		{
			ifIndex = (int)number(r[0], 0);
			ifDescr = str(r[1]);
			ifSpeed = number(r[2], 0);
			ifSpeedIn = number(r[3], 0);
			ifSpeedOut = number(r[4], 0);
			ifAdminStatus = (int)number(r[5], 1);
			ifOperStatus = (int)number(r[6], 1);
			ifName = str(r[7]);
			physMedia = str(r[8]);
		}
		r = select(c, "IpAddress", new String[] {"PARENTNODE", "IPADDR"}, name);
		if (r != null)
		{
			parentNode = str(r[0]);
			ipAddress = str(r[1]);
		}
		return true;
	}

	protected void store(Connection c) throws SQLException
	{
		super.store(c);
		long media = number(physMedia, -1);
		upsert(c, "SnmpInterface", name, new String[] {"IFINDEX", "IFDESCR", "IFSPEED", "IFSPEEDIN", "IFSPEEDOUT", "IFADMINSTATUS", "IFOPERSTATUS", "IFNAME", "PHYSMEDIA"},
			new Object[] {ifIndex, ifDescr, ifSpeed, ifSpeedIn > 0 ? ifSpeedIn : null, ifSpeedOut > 0 ? ifSpeedOut : null, ifAdminStatus, ifOperStatus, ifName, media >= 0 ? media : null});
		upsert(c, "IpAddress", name, new String[] {"PARENTNODE", "IPADDR"}, new Object[] {parentNode, ipAddress});
	}
}
