/*
 * Stand-in for the server's data-collection configuration of devices: a device's monitors are its
 * rows in PolledData (through PollAPI); each is shown as a "monitor entry" Properties (name,
 * DISPLAYNAME, oid, policyName, type, interval in minutes, THRESHOLDENABLED, THRESHOLDNAME,
 * FAILURETHRESHOLD, ... and a nested thresholdProp when a threshold is set). Fresh objects on
 * every call.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.mssql.MSSQLMonitoringUtil;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class DataCollectionForDevice
{
	/** The threshold keys of an entry's thresholdProp (same names as the PolledData properties). */
	static final String[] THRESHOLD_KEYS = {"thresholdType", "severity", "message", "rearmValue", "sendClear", "clrMessage",
		"thresholdTextualType", "thresholdTextValue", "rearmTextualType", "rearmTextValue", "oidType", "checkNumeric", "thresholdValue"};

	private static final DataCollectionForDevice INSTANCE = new DataCollectionForDevice();

	public static DataCollectionForDevice getInstance()
	{
		return INSTANCE;
	}

	/** All monitors of agent, keyed "policyName-name"; the status poll under "stat". */
	public Properties getAllDataCollPropsAssociatedWithAgent(String agent)
	{
		Properties result = new Properties();
		Properties crit = new Properties();
		if (agent == null)
			return result;
		crit.setProperty("agent", agent);
		for (Object o : polls(crit))
		{
			Properties entry = toEntry((PolledData)o);
			result.put("stat".equals(entry.getProperty("name")) ? "stat" : entry.getProperty("policyName") + "-" + entry.getProperty("name"), entry);
		}
		return result;
	}

	/** The monitors of agent under policyName (only polledName when given: keyed polledName). */
	public Properties getAllDataCollPropsAssociatedWithAgent_New(String agent, String policyName, String polledName)
	{
		return getAllDataCollPropsAssociatedWithAgent_New(agent, policyName, polledName, null);
	}

	/** As above; match (MSSQLMonitoringUtil) keeps only the polls whose oid it selects. */
	public Properties getAllDataCollPropsAssociatedWithAgent_New(String agent, String policyName, String polledName, Properties match)
	{
		Properties result = new Properties();
		if (agent == null || policyName == null)
			return result;
		Properties crit = new Properties();
		crit.setProperty("agent", agent);
		crit.setProperty("policyName", policyName);
		if (polledName != null)
			crit.setProperty("name", polledName);
		for (Object o : polls(crit))
		{
			PolledData pd = (PolledData)o;
			if (match != null && !MSSQLMonitoringUtil.matches(match, pd.getOid()))
				continue;
			result.put(polledName != null ? polledName : policyName + "-" + pd.getName(), toEntry(pd));
		}
		return result;
	}

	/** Removes the monitors {name, oid, THRESHOLDNAME} from agent; the status poll stays. */
	public void removeAssociationsForDevice(String agent, Vector keys) throws Exception
	{
		for (Object o : keys)
		{
			Properties k = (Properties)o;
			if ("stat".equals(k.getProperty("name")))
				continue;
			PolledData pd = PollAPI.getInstance().getPolledData(k.getProperty("name") + "\t" + agent + "\t" + k.getProperty("oid"));
			if (pd != null)
				PollAPI.getInstance().deletePoll(pd);
		}
	}

	/** Stores the edited monitors (monitor entries with interval in minutes) of agent. */
	public void editAssociationsForDevice(String agent, Vector monitors) throws Exception
	{
		for (Object o : monitors)
		{
			Properties m = (Properties)o;
			PolledData pd = PollAPI.getInstance().getPolledData(m.getProperty("name") + "\t" + agent + "\t" + m.getProperty("oid"));
			if (pd == null)
				continue;
			pd.setProperties(toPollProperties(m));
			PollAPI.getInstance().modifyPoll(pd, true);
		}
	}

	/** Minimum, maximum, average and the given percentile of the monitor's collected values (one row). */
	public List getGraphStats(String displayName, String agent, String oid, String polledName, String instance, int percentile) throws Exception
	{
		List<Properties> stats = new ArrayList<Properties>();
		PolledData pd = PollAPI.getInstance().getPolledData(polledName + "\t" + agent + "\t" + oid);
		if (pd == null)
			return stats;
		List<Double> values = new ArrayList<Double>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT VAL FROM PollStats WHERE POLLID=? ORDER BY VAL"))
		{
			ps.setLong(1, pd.getId());
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					values.add(rs.getDouble(1));
			}
		}
		if (values.isEmpty())
			return stats;
		double sum = 0;
		for (double value : values)
			sum += value;
		Properties p = new Properties();
		p.setProperty("name", displayName == null ? polledName : displayName);
		p.setProperty("min", String.valueOf(values.get(0)));
		p.setProperty("max", String.valueOf(values.get(values.size() - 1)));
		p.setProperty("avg", String.valueOf(Math.round(sum / values.size() * 100) / 100.0));
		p.setProperty("percentile", String.valueOf(percentile));
		p.setProperty("percentileValue", String.valueOf(values.get(Math.max(0, (int)Math.ceil(percentile / 100.0 * values.size()) - 1))));
		stats.add(p);
		return stats;
	}

	/** The device's stored AD store path ("" when none). */
	public String getADStoreFilePath(String deviceName)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT ADSTOREFILEPATH FROM OpManagerObject WHERE NAME=?"))
		{
			ps.setString(1, deviceName);
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : "";
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private Vector polls(Properties crit)
	{
		try
		{
			return PollAPI.getInstance().getObjects("PolledData", crit);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The monitor entry of a poll. */
	static Properties toEntry(PolledData pd)
	{
		Properties p = pd.getProperties();
		Properties entry = new Properties();
		entry.setProperty("name", p.getProperty("name"));
		entry.setProperty("oid", p.getProperty("oid"));
		entry.setProperty("policyName", p.getProperty("policyName"));
		entry.setProperty("DISPLAYNAME", p.getProperty("displayName"));
		entry.setProperty("type", p.getProperty("type"));
		entry.setProperty("YAXISTEXT", p.getProperty("yaxisText"));
		entry.setProperty("Vendor", p.getProperty("vendor"));
		entry.setProperty("Provider", p.getProperty("protocol"));
		entry.setProperty("interval", String.valueOf(Integer.parseInt(p.getProperty("period")) / 60));
		entry.setProperty("FAILURETHRESHOLD", p.getProperty("failureThreshold"));
		entry.setProperty("timeAvg", p.getProperty("timeAvg"));
		entry.setProperty("THRESHOLDENABLED", p.getProperty("threshold"));
		entry.setProperty("THRESHOLDNAME", p.getProperty("thresholdName"));
		entry.setProperty("checkNumeric", p.getProperty("checkNumeric"));
		if ("true".equals(p.getProperty("threshold")))
		{
			Properties threshold = new Properties();
			for (String k : THRESHOLD_KEYS)
				threshold.setProperty(k, p.getProperty(k));
			threshold.setProperty("thresholdEnabled", "true");
			entry.put("thresholdProp", threshold);
		}
		return entry;
	}

	/** The PolledData properties of a monitor entry (interval in minutes, thresholdProp nested). */
	public static Properties toPollProperties(Properties m)
	{
		Properties p = new Properties();
		copy(m, "DISPLAYNAME", p, "displayName");
		copy(m, "YAXISTEXT", p, "yaxisText");
		copy(m, "timeAvg", p, "timeAvg");
		copy(m, "FAILURETHRESHOLD", p, "failureThreshold");
		copy(m, "checkNumeric", p, "checkNumeric");
		if (m.getProperty("interval") != null && m.getProperty("interval").matches("\\d+"))
			p.setProperty("period", String.valueOf(Integer.parseInt(m.getProperty("interval")) * 60));
		Properties threshold = (Properties)m.get("thresholdProp");
		boolean on = "true".equals(m.getProperty("THRESHOLDENABLED")) && threshold != null;
		p.setProperty("threshold", String.valueOf(on));
		p.setProperty("thresholdName", on ? m.getProperty("THRESHOLDNAME", "") : "");
		for (String k : THRESHOLD_KEYS)
		{
			if (!k.equals("checkNumeric"))
				p.setProperty(k, on && threshold.getProperty(k) != null ? threshold.getProperty(k) : "");
		}
		return p;
	}

	private static void copy(Properties from, String key, Properties to, String toKey)
	{
		if (from.getProperty(key) != null)
			to.setProperty(toKey, from.getProperty(key));
	}
}
