/*
 * Manages or unmanages a device in the topology, then applies the same flag to each object name
 * the topology returns for parentNode equal to that device, and logs the user and action;
 * getInstance hands out one shared instance.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;
import java.util.Vector;

/** Device operations of the device pages and the map list view. */
public class DeviceDetailsHandler
{
	private static DeviceDetailsHandler deviceDetailsHandler = null;

	public static DeviceDetailsHandler getInstance()
	{
		if (deviceDetailsHandler == null)
		{
			deviceDetailsHandler = new DeviceDetailsHandler();
		}
		return deviceDetailsHandler;
	}

	/**
	 * The device's flag is set and saved first, and only then are its children looked up and each
	 * one updated through the API.
	 */
	public void setManaged(String userName, String deviceName, String objType, boolean manage) throws Exception
	{
		TopoAPI api = (TopoAPI)NmsUtil.getAPI("TopoAPI");
		// A null result means the topology has no object of that name, which throws before
		// anything changes; objType only shapes the error and log text.
		ManagedObject mo = api.checkOut(deviceName);
		if (mo == null)
			throw new IllegalArgumentException("Unknown " + objType + ": " + deviceName);
		mo.setManaged(manage);
		api.updateObject(mo, true, true);
		Properties criteria = new Properties();
		criteria.setProperty("parentNode", deviceName);
		Vector interfaces = api.getObjectNamesWithProps(criteria);
		for (int i = 0; i < interfaces.size(); i++)
			api.setManaged((String)interfaces.get(i), manage);
		OpManagerLogger.printLog(3, userName + (manage ? " managed " : " unmanaged ") + objType + " " + deviceName);
	}
}
