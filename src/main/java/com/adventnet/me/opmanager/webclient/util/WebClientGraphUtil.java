/*
 * Backs the device graph pages. setGraphTree puts the monitor tree for a device type and the
 * device's associated graphs into the request and session. setSNMPData and setNonSNMPData check
 * credentials before listing a monitor's instances. getGraphThresholdProperties merges a monitor
 * with its poll and threshold settings, and savePolledData writes a monitor as a poll. The chosen
 * graph name is carried across requests in the session form GraphsThresholdBean.
 */
package com.adventnet.me.opmanager.webclient.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.CustomGraphInfoParser;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.DynaValidatorForm;

/** The device-graph pages' helper: the monitor catalogue tree, instance lists and storing monitors (polls). */
public class WebClientGraphUtil
{
	private static WebClientGraphUtil webClientGraphUtil = null;

	public static WebClientGraphUtil getInstance()
	{
		if (webClientGraphUtil == null)
			webClientGraphUtil = new WebClientGraphUtil();
		return webClientGraphUtil;
	}

	public void setGraphTree(HttpServletRequest request, DynaValidatorForm form)
	{
		// The request parameter wins over the form value. A missing type comes from the topology
		// object; a failed lookup leaves type null and is only printed.
		String device = request.getParameter("deviceName");
		if (device == null)
			device = (String)form.get("deviceName");
		String type = request.getParameter("type");
		try
		{
			ManagedObject managedObject = TopoAPI.getInstance().getByName(device);
			if (type == null && managedObject != null)
				type = managedObject.getType();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		form.set("deviceName", device);
		form.set("deviceType", type);
		// The monitors go into the session rather than the request, so later requests of the same
		// session can still read them.
		TreeMap tree = CustomGraphInfoParser.getInstance().getGraphTree(type);
		Properties monitors = CustomGraphInfoParser.getInstance().getAssociatedGraphs(device);
		request.setAttribute("graphTree", tree);
		request.setAttribute("deviceName", device);
		request.getSession().setAttribute("monitors", monitors);
	}

	/**
	 * Returns the view name: "password" unless the device properties say isSNMP "true" (a missing
	 * value counts as not enabled), otherwise "data" from listInstances.
	 */
	public String setSNMPData(HttpServletRequest request, String device, String graphName, Properties deviceProps, Properties graphProps)
	{
		rememberGraph(request, graphName);
		if (!"true".equals(deviceProps.getProperty("isSNMP")))
		{
			request.setAttribute("failure", "SNMP is not enabled on " + device + ": enter its SNMP details");
			return "password";
		}
		return listInstances(request, device, graphName, graphProps);
	}

	public String setNonSNMPData(HttpServletRequest request, String device, String deviceType, Properties props)
	{
		// policyName from props wins; the session form's graph is only a fallback, and
		// rememberGraph then stores the result back.
		String graphName = props.getProperty("policyName");
		DynaValidatorForm bean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
		if (graphName == null && bean != null)
			graphName = (String)bean.get("graphName");
		rememberGraph(request, graphName);
		HRDetails hrDetails = HostResourceAPI.getInstance().getObject(device, deviceType);
		// A device with no stored host-resource details, or with an empty user name, is sent to
		// the "password" view with a failure message.
		if (hrDetails == null || hrDetails.getUserName().equals(""))
		{
			request.setAttribute("failure", "No login details are stored for " + device + ": enter them");
			return "password";
		}
		return listInstances(request, device, graphName, CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName));
	}

	/**
	 * graph is copied first, then policyName and type are always overwritten, and the three
	 * defaults fill only keys graph lacks.
	 */
	public Properties getGraphThresholdProperties(Properties graph, Properties pollProps, Properties thresholdProps, String mode)
	{
		Properties result = new Properties();
		result.putAll(graph);
		result.setProperty("policyName", "stat");
		result.setProperty("type", "node");
		setDefault(result, "YAXISTEXT", "ms");
		setDefault(result, "Vendor", "");
		setDefault(result, "timeAvg", "false");
		// the poll keeps its period in seconds or its interval in minutes; EDIT mode gives seconds
		// (the edit forms divide by 60 themselves), SHOW mode gives minutes
		String interval = pollProps.getProperty("period");
		// Example: interval "5" minutes with no period gives "300" seconds, and SHOW mode turns it
		// back into "5". A period of "90" in SHOW mode gives 1, because integer division drops the
		// remainder.
		if (interval == null && pollProps.getProperty("interval") != null)
			interval = String.valueOf(Integer.parseInt(pollProps.getProperty("interval")) * 60);
		if (interval == null)
			interval = "300";
		if (mode.equals("SHOW"))
			interval = String.valueOf(Integer.parseInt(interval) / 60);
		result.setProperty("interval", interval);
		// Lowercase failureThreshold is preferred over FAILURETHRESHOLD, with 1 as the default.
		result.setProperty("FAILURETHRESHOLD", pollProps.getProperty("failureThreshold", pollProps.getProperty("FAILURETHRESHOLD", "1")));
		Properties threshold = null;
		// The threshold entry is matched to the graph's instance ignoring case; if several keys
		// match, the one the enumeration yields last wins.
		for (Enumeration keys = thresholdProps.keys(); keys.hasMoreElements();)
		{
			String key = (String)keys.nextElement();
			if (key.equalsIgnoreCase(graph.getProperty("instance", "")))
				threshold = (Properties)thresholdProps.get(key);
		}
		if (threshold != null && "true".equals(threshold.getProperty("THRESHOLDENABLED")))
		{
			Properties nested = new Properties();
			for (Enumeration keys = threshold.keys(); keys.hasMoreElements();)
			{
				String key = (String)keys.nextElement();
				// Keys other than the two flags go into thresholdProp in both modes; SHOW also
				// copies them flat onto the result, overwriting graph keys of the same name.
				if (!key.equals("THRESHOLDENABLED") && !key.equals("THRESHOLDNAME"))
				{
					nested.setProperty(key, threshold.getProperty(key));
					if (mode.equals("SHOW"))
						result.setProperty(key, threshold.getProperty(key));
				}
			}
			result.setProperty("THRESHOLDENABLED", "true");
			result.setProperty("THRESHOLDNAME", threshold.getProperty("THRESHOLDNAME", ""));
			result.put("thresholdProp", nested);
		}
		else
		{
			result.setProperty("THRESHOLDENABLED", "false");
			result.setProperty("THRESHOLDNAME", "");
			result.setProperty("checkNumeric", "true");
		}
		return result;
	}

	public void savePolledData(String device, Properties graphProps, HttpServletRequest request) throws Exception
	{
		String name = graphProps.getProperty("name");
		String oid = graphProps.getProperty("oid");
		// The poll is found by name, device and oid joined with tabs, and a new one is created if
		// none exists, so saving an existing monitor modifies it.
		PolledData polledData = PollAPI.getInstance().getPolledData(name + "\t" + device + "\t" + oid);
		if (polledData == null)
			polledData = new PolledData(name, device, oid);
		Properties pollProps = DataCollectionForDevice.toPollProperties(graphProps);
		pollProps.setProperty("policyName", graphProps.getProperty("policyName", name));
		if (pollProps.getProperty("displayName") == null)
			pollProps.setProperty("displayName", name);
		// Only keys present in graphProps are copied, under the poll's key names (Provider becomes
		// protocol); absent keys keep what toPollProperties produced.
		copy(graphProps, "type", pollProps, "type");
		copy(graphProps, "Provider", pollProps, "protocol");
		copy(graphProps, "Vendor", pollProps, "vendor");
		copy(graphProps, "port", pollProps, "port");
		copy(graphProps, "community", pollProps, "community");
		copy(graphProps, "snmpVersion", pollProps, "snmpVersion");
		polledData.setProperties(pollProps);
		PollAPI.getInstance().modifyPoll(polledData, true);
		request.setAttribute("success", "Monitor " + polledData.getProperties().getProperty("displayName") + " added");
	}

	private String listInstances(HttpServletRequest request, String device, String graphName, Properties graphProps)
	{
		// Each key joins index and name, so equal names with different indexes stay separate, and
		// the map sorts by that text: "10-eth0" comes before "2-eth1".
		TreeMap<String, String> instances = new TreeMap<String, String>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT INSTANCEINDEX, INSTANCENAME FROM MonitorInstance WHERE AGENT=? AND GRAPHNAME=?");
			stmt.setString(1, device);
			stmt.setString(2, graphName);
			rs = stmt.executeQuery();
			while (rs.next())
				instances.put(rs.getString(1) + "-" + rs.getString(2), rs.getString(2));
		}
		catch (Exception e)
		{
			// A database failure is rethrown unchecked, unlike getAgents, which only prints it.
			throw new IllegalStateException(e);
		}
		finally
		{
			OpManagerWebClientUtil.close(rs, stmt);
		}
		request.setAttribute("deviceName", device);
		request.setAttribute("graphName", graphName);
		request.setAttribute("monitor", graphProps.getProperty("DISPLAYNAME", graphName));
		request.setAttribute("instances", instances);
		return "data";
	}

	private void rememberGraph(HttpServletRequest request, String graphName)
	{
		DynaValidatorForm bean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
		if (bean != null && graphName != null)
			bean.set("graphName", graphName);
	}

	private static void setDefault(Properties props, String key, String value)
	{
		if (props.getProperty(key) == null)
			props.setProperty(key, value);
	}

	private static void copy(Properties from, String key, Properties to, String toKey)
	{
		if (from.getProperty(key) != null)
			to.setProperty(toKey, from.getProperty(key));
	}
}
