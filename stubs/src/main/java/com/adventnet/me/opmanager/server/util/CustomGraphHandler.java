/*
 * Stand-in for the server's response-time graph handler: an agent's response-time graph is its
 * status poll (PolledData NAME 'stat', OID '2.2.1.16'), named by the poll's INSTANCE, with the
 * poll's threshold. Also serves RequestDispatcher codes 116-118.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;

import java.util.Properties;
import java.util.Vector;

public class CustomGraphHandler
{
	private static final CustomGraphHandler INSTANCE = new CustomGraphHandler();

	public static CustomGraphHandler getInstance()
	{
		return INSTANCE;
	}

	/** Instance -> its threshold settings (THRESHOLDENABLED, THRESHOLDNAME, thresholdType, ...) for p's agent; never null. */
	public Properties getMultipleThreshold(Properties p)
	{
		Properties result = new Properties();
		PolledData pd = statPoll(p.getProperty("agent"));
		if (pd == null)
			return result;
		Properties pollProps = pd.getProperties();
		Properties threshold = new Properties();
		for (String k : DataCollectionForDevice.THRESHOLD_KEYS)
			threshold.setProperty(k, pollProps.getProperty(k));
		threshold.setProperty("THRESHOLDENABLED", pollProps.getProperty("threshold"));
		threshold.setProperty("THRESHOLDNAME", pollProps.getProperty("thresholdName"));
		result.put(pollProps.getProperty("instance"), threshold);
		return result;
	}

	/** The response-time graphs {instance, DISPLAYNAME, name "stat", oid} of agent (code 116). */
	public Vector getStatInstances(String agent)
	{
		Vector<Properties> graphs = new Vector<Properties>();
		PolledData pd = statPoll(agent);
		if (pd != null)
		{
			Properties p = new Properties();
			p.setProperty("instance", pd.getProperties().getProperty("instance"));
			String label = pd.getProperties().getProperty("displayName");
			p.setProperty("DISPLAYNAME", label.equals("") ? "Response Time" : label);
			p.setProperty("name", "stat");
			p.setProperty("oid", pd.getOid());
			graphs.add(p);
		}
		return graphs;
	}

	/** Stores the edited response-time monitor entries (interval in minutes) of agent (code 118). */
	public void setStatThresholds(String agent, Vector entries) throws Exception
	{
		PolledData pd = statPoll(agent);
		if (pd == null)
			return;
		for (Object o : entries)
		{
			Properties pollProps = DataCollectionForDevice.toPollProperties((Properties)o);
			pollProps.remove("displayName");
			pd.setProperties(pollProps);
			PollAPI.getInstance().modifyPoll(pd, true);
		}
	}

	private PolledData statPoll(String agent)
	{
		try
		{
			return PollAPI.getInstance().getPolledData("stat\t" + agent + "\t2.2.1.16");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
