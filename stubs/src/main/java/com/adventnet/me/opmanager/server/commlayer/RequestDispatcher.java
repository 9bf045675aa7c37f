/*
 * Stand-in for the server's request dispatcher: answers the client's numbered requests from the
 * stored rows (one private method per request code).
 */
package com.adventnet.me.opmanager.server.commlayer;

import com.adventnet.me.opmanager.server.services.ServiceEditingAPI;
import com.adventnet.me.opmanager.server.util.CustomGraphHandler;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;
import com.adventnet.nms.topodb.ManagedGroupObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.column;
import static com.adventnet.management.transaction.ConnectionPool.query;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class RequestDispatcher
{
	private static RequestDispatcher requestDispatcher = null;

	public static synchronized RequestDispatcher getInstance()
	{
		if (requestDispatcher == null)
			requestDispatcher = new RequestDispatcher();
		return requestDispatcher;
	}

	/** The answer to request code type; empty for an unknown code. */
	public Properties getResultForRequest(Properties request, int type, int flag)
	{
		try
		{
			switch (type)
			{
				case 232:
					return editMap(request.getProperty("mapName"));
				case 208:
					return notificationProfiles();
				case 242:
					return assignedProfiles(request);
				case 203:
					return services(request.getProperty("ObjectName"));
				case 204:
					return addProfiles(request);
				case 116:
				{
					// the response-time graphs of the status poll (AgentName)
					Properties result = new Properties();
					result.put("Vector", CustomGraphHandler.getInstance().getStatInstances(request.getProperty("AgentName")));
					return result;
				}
				case 117:
					return CustomGraphHandler.getInstance().getMultipleThreshold(request);
				case 118:
					CustomGraphHandler.getInstance().setStatThresholds(request.getProperty("agent"), (Vector)request.get("ThresholdProps"));
					return new Properties();
				default:
					return new Properties();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new Properties();
		}
	}

	/** 208: "actions" profile name -> action id, "actionType" profile name -> action type. */
	private Properties notificationProfiles() throws Exception
	{
		Hashtable<String, String> actions = new Hashtable<String, String>();
		Hashtable<String, String> types = new Hashtable<String, String>();
		for (Object[] profile : query("SELECT ACTIONID, ACTIONNAME, ACTIONTYPE FROM NotificationProfile"))
		{
			actions.put((String) profile[1], String.valueOf(profile[0]));
			types.put((String) profile[1], (String) profile[2]);
		}
		Properties result = new Properties();
		result.put("actions", actions);
		result.put("actionType", types);
		return result;
	}

	/** 203: the device's TCP services, the supported ones (name -> port) and its MO_PROPERTIES {type}; null when unknown. */
	private Properties services(String device) throws Exception
	{
		List<Object[]> devices = query("SELECT NAME, TYPE, DISPLAYNAME FROM ManagedObject WHERE LOWER(NAME)=LOWER(?)", device);
		if (devices.isEmpty())
			return null;
		Properties mo = new Properties();
		mo.setProperty("name", (String) devices.get(0)[0]);
		mo.setProperty("type", (String) devices.get(0)[1]);
		mo.setProperty("displayName", (String) devices.get(0)[2]);
		ServiceEditingAPI api = ServiceEditingAPI.getInstance();
		Properties result = new Properties();
		result.put("DISCOVERED_SERVICES", api.getDeviceServices(device));
		result.put("SUPPORTED_SERVICES", api.getSupportedServices());
		result.put("MO_PROPERTIES", mo);
		return result;
	}

	/** 204: adds the NOTIFICATIONS action names to OBJECT_NAME's assigned profiles. */
	private Properties addProfiles(Properties request) throws Exception
	{
		String device = request.getProperty("OBJECT_NAME");
		Set<String> names = new LinkedHashSet<String>();
		List<Object> profiles = column("SELECT PROFILE FROM OpManagerObject WHERE NAME=?", device);
		if (!profiles.isEmpty() && ((String) profiles.get(0)).length() > 0)
			names.addAll(Arrays.asList(((String) profiles.get(0)).split(",")));
		names.addAll(((Hashtable<String, Object>) request.get("NOTIFICATIONS")).keySet());
		update("UPDATE OpManagerObject SET PROFILE=? WHERE NAME=?", String.join(",", names), device);
		return new Properties();
	}

	/** 242: "NOTIFICATION" action id -> {name, type} for the profiles assigned to ObjectName. */
	private Properties assignedProfiles(Properties request) throws Exception
	{
		Properties assigned = new Properties();
		List<Object> profiles = column("SELECT PROFILE FROM OpManagerObject WHERE NAME=?", request.getProperty("ObjectName"));
		for (String name : profiles.isEmpty() ? new String[0] : ((String) profiles.get(0)).split(","))
		{
			List<Object[]> actions = query("SELECT ACTIONID, ACTIONTYPE FROM NotificationProfile WHERE ACTIONNAME=?", name.trim());
			if (actions.isEmpty())
				continue;
			Properties profile = new Properties();
			profile.setProperty("name", name.trim());
			profile.setProperty("type", (String) actions.get(0)[1]);
			assigned.put(String.valueOf(actions.get(0)[0]), profile);
		}
		Properties result = new Properties();
		result.put("NOTIFICATION", assigned);
		return result;
	}

	/** 232: the map's properties, all devices and the map's members (names and labels), the background images under rootDir/images/. */
	private Properties editMap(String mapName) throws Exception
	{
		Vector<String> devices = new Vector<String>();
		Vector<String> labels = new Vector<String>();
		for (Object[] device : query("SELECT mo.NAME, mo.DISPLAYNAME FROM OpManagerObject opm INNER JOIN ManagedObject mo ON mo.NAME=opm.NAME ORDER BY mo.NAME"))
		{
			devices.add((String) device[0]);
			labels.add((String) device[1]);
		}
		Properties result = new Properties();
		result.put("allDevices", devices);
		result.put("allDevicesLabel", labels);
		MapDB map = mapName == null ? null : MapAPI.getInstance().getMap(mapName);
		if (map != null)
		{
			result.put("mapProperties", map.getProperties());
			// a business view's members are those of its group object "<x>_bv", another map's are its symbols
			Vector<String> members = new Vector<String>();
			Vector<String> memberLabels = new Vector<String>();
			Object group = mapName.endsWith("_bview.netmap") ? TopoAPI.getInstance().getByName(mapName.substring(0, mapName.length() - 13) + "_bv") : null;
			if (group instanceof ManagedGroupObject)
				for (String name : ((ManagedGroupObject)group).getGroupNames())
				{
					members.add(name);
					memberLabels.add(OpManagerDBUtil.getInstance().getDisplayName(name));
				}
			else
				for (Properties symbol : MapAPI.getInstance().getSymbols(mapName))
				{
					members.add(symbol.getProperty("objName", symbol.getProperty("name")));
					memberLabels.add(symbol.getProperty("label", symbol.getProperty("name")));
				}
			result.put("groupMembers", members);
			result.put("groupMembersLabel", memberLabels);
		}
		Vector<String> images = new Vector<String>();
		String[] files = new File(PureUtils.rootDir, "images").list();
		for (String file : files == null ? new String[0] : files)
			if (file.matches("(?i).+\\.(png|gif|jpe?g)"))
				images.add(file);
		Collections.sort(images);
		result.put("mapImages", images);
		return result;
	}
}
