/*
 * Stand-in for the server's request dispatcher: answers the client's numbered requests from the
 * stored rows (one private method per request code).
 */
package com.adventnet.me.opmanager.server.commlayer;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Properties;

public class RequestDispatcher
{
	private static final RequestDispatcher INSTANCE = new RequestDispatcher();

	public static RequestDispatcher getInstance()
	{
		return INSTANCE;
	}

	/** The answer to request code type (keys per code in gaps/server.md E); empty for an unknown code. */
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
					result.put("Vector", com.adventnet.me.opmanager.server.util.CustomGraphHandler.getInstance().getStatInstances(request.getProperty("AgentName")));
					return result;
				}
				case 117:
					return com.adventnet.me.opmanager.server.util.CustomGraphHandler.getInstance().getMultipleThreshold(request);
				case 118:
					com.adventnet.me.opmanager.server.util.CustomGraphHandler.getInstance().setStatThresholds(request.getProperty("agent"), (java.util.Vector)request.get("ThresholdProps"));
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
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT ACTIONID, ACTIONNAME, ACTIONTYPE FROM NotificationProfile");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				actions.put(rs.getString(2), rs.getString(1));
				types.put(rs.getString(2), rs.getString(3));
			}
		}
		Properties result = new Properties();
		result.put("actions", actions);
		result.put("actionType", types);
		return result;
	}

	/** 203: the device's TCP services, the supported ones (name -> port) and its MO_PROPERTIES {type}; null when unknown. */
	private Properties services(String device) throws Exception
	{
		Properties mo = new Properties();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT NAME, TYPE, DISPLAYNAME FROM ManagedObject WHERE LOWER(NAME)=LOWER(?)"))
		{
			ps.setString(1, device);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return null;
				mo.setProperty("name", rs.getString(1));
				mo.setProperty("type", rs.getString(2));
				mo.setProperty("displayName", rs.getString(3));
			}
		}
		com.adventnet.me.opmanager.server.services.ServiceEditingAPI api = com.adventnet.me.opmanager.server.services.ServiceEditingAPI.getInstance();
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
		java.util.Set<String> names = new java.util.LinkedHashSet<String>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT PROFILE FROM OpManagerObject WHERE NAME=?"))
		{
			ps.setString(1, device);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next() && rs.getString(1).length() > 0)
					names.addAll(java.util.Arrays.asList(rs.getString(1).split(",")));
			}
		}
		names.addAll(((Hashtable<String, Object>) request.get("NOTIFICATIONS")).keySet());
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("UPDATE OpManagerObject SET PROFILE=? WHERE NAME=?"))
		{
			ps.setString(1, String.join(",", names));
			ps.setString(2, device);
			ps.executeUpdate();
		}
		return new Properties();
	}

	/** 242: "NOTIFICATION" action id -> {name, type} for the profiles assigned to ObjectName. */
	private Properties assignedProfiles(Properties request) throws Exception
	{
		Properties assigned = new Properties();
		String profiles = null;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT PROFILE FROM OpManagerObject WHERE NAME=?"))
		{
			ps.setString(1, request.getProperty("ObjectName"));
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
					profiles = rs.getString(1);
			}
		}
		if (profiles != null)
		{
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT ACTIONID, ACTIONTYPE FROM NotificationProfile WHERE ACTIONNAME=?"))
			{
				for (String name : profiles.split(","))
				{
					ps.setString(1, name.trim());
					try (ResultSet rs = ps.executeQuery())
					{
						if (!rs.next())
							continue;
						Properties p = new Properties();
						p.setProperty("name", name.trim());
						p.setProperty("type", rs.getString(2));
						assigned.put(rs.getString(1), p);
					}
				}
			}
		}
		Properties result = new Properties();
		result.put("NOTIFICATION", assigned);
		return result;
	}

	/** 232: the map's properties, all devices and the map's members (names and labels), the background images under rootDir/images/. */
	private Properties editMap(String mapName) throws Exception
	{
		java.util.Vector<String> devices = new java.util.Vector<String>(), labels = new java.util.Vector<String>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT mo.NAME, mo.DISPLAYNAME FROM OpManagerObject opm INNER JOIN ManagedObject mo ON mo.NAME=opm.NAME ORDER BY mo.NAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				devices.add(rs.getString(1));
				labels.add(rs.getString(2));
			}
		}
		Properties result = new Properties();
		result.put("allDevices", devices);
		result.put("allDevicesLabel", labels);
		com.adventnet.nms.mapdb.MapDB map = mapName == null ? null : com.adventnet.nms.mapdb.MapAPI.getInstance().getMap(mapName);
		if (map != null)
		{
			result.put("mapProperties", map.getProperties());
			// a business view's members are those of its group object "<x>_bv", another map's are its symbols
			java.util.Vector<String> members = new java.util.Vector<String>(), memberLabels = new java.util.Vector<String>();
			Object group = mapName.endsWith("_bview.netmap") ? com.adventnet.nms.topodb.TopoAPI.getInstance().getByName(mapName.substring(0, mapName.length() - 13) + "_bv") : null;
			if (group instanceof com.adventnet.nms.topodb.ManagedGroupObject)
				for (String name : ((com.adventnet.nms.topodb.ManagedGroupObject)group).getGroupNames())
				{
					members.add(name);
					memberLabels.add(com.adventnet.me.opmanager.server.util.OpManagerDBUtil.getInstance().getDisplayName(name));
				}
			else
				for (Properties symbol : com.adventnet.nms.mapdb.MapAPI.getInstance().getSymbols(mapName))
				{
					members.add(symbol.getProperty("objName", symbol.getProperty("name")));
					memberLabels.add(symbol.getProperty("label", symbol.getProperty("name")));
				}
			result.put("groupMembers", members);
			result.put("groupMembersLabel", memberLabels);
		}
		java.util.Vector<String> images = new java.util.Vector<String>();
		String[] files = new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "images").list();
		for (String f : files == null ? new String[0] : files)
			if (f.matches("(?i).+\\.(png|gif|jpe?g)"))
				images.add(f);
		java.util.Collections.sort(images);
		result.put("mapImages", images);
		return result;
	}
}
