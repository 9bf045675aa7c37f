/*
 * Reads a device's snapshot data from the topology: getMO fetches the stored object, and
 * getSnapshotProps merges that object's properties with the interface list built by getInterfaces.
 * The instance is shared through getInstance.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.SnmpInterface;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/** The data of a device's snapshot page, read from the topology. */
public class DeviceSnapshot
{
	private static DeviceSnapshot deviceSnapshot = null;

	public static DeviceSnapshot getInstance()
	{
		if (deviceSnapshot == null)
		{
			deviceSnapshot = new DeviceSnapshot();
		}
		return deviceSnapshot;
	}

	private static TopoAPI topoAPI()
	{
		return (TopoAPI)NmsUtil.getAPI("TopoAPI");
	}

	/**
	 * Returns null instead of throwing when the lookup fails, so callers must check for null; the
	 * stack trace goes to standard error.
	 */
	public OpManagerObject getMO(String name)
	{
		try
		{
			return OpManagerDBUtil.getInstance().getMO(name);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The device's own properties plus "IF_DATA", one Properties per interface. Writes nothing to out. */
	public Properties getSnapshotProps(String name, String category, String userName, HttpSession session, PrintWriter out, OpManagerObject mo) throws Exception
	{
		// Copying into a fresh Properties means adding IF_DATA leaves the object's own property
		// set untouched; a device property named IF_DATA would be overwritten here.
		Properties details = new Properties();
		details.putAll(mo.getProperties());
		details.put("IF_DATA", getInterfaces(name));
		return details;
	}

	public Vector getInterfaces(String name) throws Exception
	{
		TopoAPI api = topoAPI();
		Properties criteria = new Properties();
		criteria.setProperty("parentNode", name);
		criteria.setProperty("classname", "SnmpInterface");
		Vector<Properties> interfaces = new Vector<Properties>();
		// The query already asks for classname SnmpInterface; the instanceof check also drops
		// names that resolve to null or to another class, since instanceof is false for null.
		for (Object ifName : api.getObjectNamesWithProps(criteria))
		{
			ManagedObject intf = api.getByName((String)ifName);
			if (intf instanceof SnmpInterface)
				interfaces.add(intf.getProperties());
		}
		return interfaces;
	}
}
