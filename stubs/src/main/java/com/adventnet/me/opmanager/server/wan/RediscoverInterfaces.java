/*
 * Stand-in for the server's interface rediscovery. No device is contacted: what a device reports
 * is its rows in DeviceInterfaceRecord (the stand-in's record, seeded), compared with the stored topology.
 */
package com.adventnet.me.opmanager.server.wan;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.InterfaceConstants;
import com.adventnet.me.opmanager.server.util.InterfaceHandlingDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;

public class RediscoverInterfaces implements InterfaceConstants
{
	private static final RediscoverInterfaces INSTANCE = new RediscoverInterfaces();

	/** The compared keys (SnmpInterface property names). */
	private static final String[] KEYS = {"ifDescr", "ifName", "ifSpeed", "ifAdminStatus", "ifOperStatus", "physMedia", "ipAddress"};

	public static RediscoverInterfaces getInstance()
	{
		return INSTANCE;
	}

	/** Interface name -> reported values with "ifStatusFlag" (3 new, 4 deleted before, 5 changed); unchanged ones are left out. Null for an unknown device or on an error. */
	public TreeMap rediscoveryForInterfacesOrPorts(String deviceName, TopoAPI topoAPI)
	{
		try
		{
			if (!(topoAPI.getByName(deviceName) instanceof OpManagerObject))
				return null;
			TreeMap<String, Properties> result = new TreeMap<String, Properties>();
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
				"SELECT RECIFINDEX, RECIFDESCR, RECIFNAME, RECIFSPEED, RECIFADMINSTATUS, RECIFOPERSTATUS, RECIFTYPE, RECIPADDR FROM DeviceInterfaceRecord WHERE DEVICENAME=? ORDER BY RECIFINDEX"))
			{
				ps.setString(1, deviceName);
				try (ResultSet rs = ps.executeQuery())
				{
					while (rs.next())
					{
						Properties p = new Properties();
						String name = deviceName + "-IF-" + rs.getInt(1);
						p.setProperty("name", name);
						p.setProperty("parentNode", deviceName);
						p.setProperty("ifIndex", rs.getString(1));
						for (int i = 1; i < KEYS.length + 1; i++)
							if (rs.getString(i + 1) != null)
								p.setProperty(KEYS[i - 1], rs.getString(i + 1));
						int flag = flag(name, p, topoAPI.getByName(name));
						if (flag != 0)
						{
							p.setProperty("ifStatusFlag", String.valueOf(flag));
							result.put(name, p);
						}
					}
				}
			}
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The flag of a reported interface against the stored one; 0 when they agree. */
	private int flag(String name, Properties reported, ManagedObject stored) throws Exception
	{
		if (!(stored instanceof SnmpInterface))
			return InterfaceHandlingDBUtil.getInstance().isDeletedInterface(name) ? DELETED_INTERFACE : NEW_INTERFACE;
		Properties p = stored.getProperties();
		for (String key : KEYS)
			if (!Objects.equals(reported.getProperty(key), p.getProperty(key)))
				return CHANGED_INTERFACE;
		return 0;
	}

	/** Adds a reported interface to the topology under device (display name = its description). */
	public void addThisToDB(Properties intf, TopoAPI topoAPI, OpManagerObject device) throws Exception
	{
		SnmpInterface si = new SnmpInterface();
		si.setName(intf.getProperty("name"));
		si.setProperties(intf);
		si.setParentNode(device.getName());
		si.setDisplayName(intf.getProperty("ifDescr", si.getName()));
		si.setType("Interface");
		si.setIfSpeedIn(si.getIfSpeed());
		si.setIfSpeedOut(si.getIfSpeed());
		setStatus(si);
		topoAPI.updateObject(si, false, false);
		InterfaceHandlingDBUtil.getInstance().removeFromDeletedInterfacesTable(si.getName());
	}

	/** Applies the reported values to the stored interface (display name and configured speeds stay). */
	public void updateThisInterface(Properties intf, TopoAPI topoAPI, OpManagerObject device) throws Exception
	{
		SnmpInterface si = (SnmpInterface)topoAPI.getByName(intf.getProperty("name"));
		si.setProperties(intf);
		si.setIpAddress(intf.getProperty("ipAddress"));
		si.setPhysMedia(intf.getProperty("physMedia"));
		setStatus(si);
		topoAPI.updateObject(si, false, false);
	}

	private void setStatus(SnmpInterface si)
	{
		OpManagerUtil util = OpManagerUtil.getInstance();
		si.setStatus(util.getIntfStatus(si.getIfAdminStatus(), si.getIfOperStatus()));
		si.setState(si.getStatus() == util.getClearSeverity() ? 1 : 2);
	}
}
