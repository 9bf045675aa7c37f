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
	private static final WebClientGraphUtil INSTANCE = new WebClientGraphUtil();

	public static WebClientGraphUtil getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The catalogue for the device (request attr graphTree: group -> id -> name) and the graphs it
	 * has already (session attr monitors: Long id -> name); form gets deviceName and deviceType.
	 */
	public void setGraphTree(HttpServletRequest request, DynaValidatorForm form)
	{
		String device = request.getParameter("deviceName");
		if (device == null)
			device = (String)form.get("deviceName");
		String type = request.getParameter("type");
		try
		{
			ManagedObject mo = TopoAPI.getInstance().getByName(device);
			if (type == null && mo != null)
				type = mo.getType();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		form.set("deviceName", device);
		form.set("deviceType", type);
		TreeMap tree = CustomGraphInfoParser.getInstance().getGraphTree(type);
		Properties monitors = CustomGraphInfoParser.getInstance().getAssociatedGraphs(device);
		request.setAttribute("graphTree", tree);
		request.setAttribute("deviceName", device);
		request.getSession().setAttribute("monitors", monitors);
	}

	/**
	 * The instances of a multiple-instance SNMP graph (request attrs deviceName, graphName, monitor,
	 * instances "index-name"): "data"; "password" when the device does not answer SNMP.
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

	/** As setSNMPData for a CLI or WMI graph: "password" when no login is stored for the device. */
	public String setNonSNMPData(HttpServletRequest request, String device, String deviceType, Properties props)
	{
		String graphName = props.getProperty("policyName");
		DynaValidatorForm bean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
		if (graphName == null && bean != null)
			graphName = (String)bean.get("graphName");
		rememberGraph(request, graphName);
		HRDetails hr = HostResourceAPI.getInstance().getObject(device, deviceType);
		if (hr == null || hr.getUserName().equals(""))
		{
			request.setAttribute("failure", "No login details are stored for " + device + ": enter them");
			return "password";
		}
		return listInstances(request, device, graphName, CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName));
	}

	/**
	 * The graph (instance, DISPLAYNAME, name, oid) merged with its poll (interval in seconds,
	 * FAILURETHRESHOLD) and its threshold from thresholdProps (keyed by instance); mode SHOW or
	 * EDIT. Never null.
	 */
	public Properties getGraphThresholdProperties(Properties graph, Properties pollProps, Properties thresholdProps, String mode)
	{
		Properties r = new Properties();
		r.putAll(graph);
		r.setProperty("policyName", "stat");
		r.setProperty("type", "node");
		setDefault(r, "YAXISTEXT", "ms");
		setDefault(r, "Vendor", "");
		setDefault(r, "timeAvg", "false");
		String interval = pollProps.getProperty("period");
		if (interval == null && pollProps.getProperty("interval") != null)
			interval = String.valueOf(Integer.parseInt(pollProps.getProperty("interval")) * 60);
		r.setProperty("interval", interval == null ? "300" : interval);
		r.setProperty("FAILURETHRESHOLD", pollProps.getProperty("failureThreshold", pollProps.getProperty("FAILURETHRESHOLD", "1")));
		Properties t = null;
		for (Enumeration e = thresholdProps.keys(); e.hasMoreElements();)
		{
			String key = (String)e.nextElement();
			if (key.equalsIgnoreCase(graph.getProperty("instance", "")))
				t = (Properties)thresholdProps.get(key);
		}
		if (t != null && "true".equals(t.getProperty("THRESHOLDENABLED")))
		{
			Properties nested = new Properties();
			for (Enumeration e = t.keys(); e.hasMoreElements();)
			{
				String key = (String)e.nextElement();
				if (!key.equals("THRESHOLDENABLED") && !key.equals("THRESHOLDNAME"))
				{
					nested.setProperty(key, t.getProperty(key));
					if (mode.equals("SHOW"))
						r.setProperty(key, t.getProperty(key));
				}
			}
			r.setProperty("THRESHOLDENABLED", "true");
			r.setProperty("THRESHOLDNAME", t.getProperty("THRESHOLDNAME", ""));
			r.put("thresholdProp", nested);
		}
		else
		{
			r.setProperty("THRESHOLDENABLED", "false");
			r.setProperty("THRESHOLDNAME", "");
			r.setProperty("checkNumeric", "true");
		}
		return r;
	}

	/**
	 * Stores the monitor graphProps (name, oid, policyName, interval in minutes, SNMP port,
	 * community, snmpVersion, threshold) as a poll of device; an existing poll is replaced.
	 */
	public void savePolledData(String device, Properties graphProps, HttpServletRequest request) throws Exception
	{
		String name = graphProps.getProperty("name");
		String oid = graphProps.getProperty("oid");
		PolledData pd = PollAPI.getInstance().getPolledData(name + "\t" + device + "\t" + oid);
		if (pd == null)
			pd = new PolledData(name, device, oid);
		Properties p = DataCollectionForDevice.toPollProperties(graphProps);
		p.setProperty("policyName", graphProps.getProperty("policyName", name));
		if (p.getProperty("displayName") == null)
			p.setProperty("displayName", name);
		copy(graphProps, "type", p, "type");
		copy(graphProps, "Provider", p, "protocol");
		copy(graphProps, "Vendor", p, "vendor");
		copy(graphProps, "port", p, "port");
		copy(graphProps, "community", p, "community");
		copy(graphProps, "snmpVersion", p, "snmpVersion");
		pd.setProperties(p);
		PollAPI.getInstance().modifyPoll(pd, true);
		request.setAttribute("success", "Monitor " + pd.getProperties().getProperty("displayName") + " added");
	}

	/** Puts the graph's instances on the device into the request; "data". */
	private String listInstances(HttpServletRequest request, String device, String graphName, Properties graphProps)
	{
		TreeMap<String, String> instances = new TreeMap<String, String>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT INSTANCEINDEX, INSTANCENAME FROM MonitorInstance WHERE AGENT=? AND GRAPHNAME=?"))
		{
			ps.setString(1, device);
			ps.setString(2, graphName);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					instances.put(rs.getString(1) + "-" + rs.getString(2), rs.getString(2));
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		request.setAttribute("deviceName", device);
		request.setAttribute("graphName", graphName);
		request.setAttribute("monitor", graphProps.getProperty("DISPLAYNAME", graphName));
		request.setAttribute("instances", instances);
		return "data";
	}

	/** The graph being added, kept in the session's GraphsThresholdBean for the pages that follow. */
	private void rememberGraph(HttpServletRequest request, String graphName)
	{
		DynaValidatorForm bean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
		if (bean != null && graphName != null)
			bean.set("graphName", graphName);
	}

	private static void setDefault(Properties p, String key, String value)
	{
		if (p.getProperty(key) == null)
			p.setProperty(key, value);
	}

	private static void copy(Properties from, String key, Properties to, String toKey)
	{
		if (from.getProperty(key) != null)
			to.setProperty(toKey, from.getProperty(key));
	}
}
