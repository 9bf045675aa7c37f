/*
 * Stand-in for the server's Windows event-log store: the rules (EventLogRule), the rules assigned
 * per device (DeviceEventLogRule), each device's polling settings (EventLogDevice) and the run
 * queue of next poll times (EventLogRunnable).
 */
package com.adventnet.me.opmanager.server.wineventlog;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import static com.adventnet.management.transaction.ConnectionPool.column;
import static com.adventnet.management.transaction.ConnectionPool.query;

public class EventLogDBUtil
{
	private static EventLogDBUtil eventLogDBUtil = null;

	public static synchronized EventLogDBUtil getInstance()
	{
		if (eventLogDBUtil == null)
			eventLogDBUtil = new EventLogDBUtil();
		return eventLogDBUtil;
	}

	/** The ids (as text) of the rules assigned to device. */
	public ArrayList getRulesForDevice(String device)
	{
		ArrayList ids = new ArrayList();
		try
		{
			for (Object id : column("SELECT RULEID FROM DeviceEventLogRule WHERE LOWER(DEVICENAME)=LOWER(?) ORDER BY RULEID", device))
				ids.add(String.valueOf(id));
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return ids;
	}

	/** Rule id (as text) -> rule name of every rule. */
	public Hashtable getAllEventLogRuleNames()
	{
		Hashtable rules = new Hashtable();
		try
		{
			for (Object[] rule : query("SELECT RULEID, RULENAME FROM EventLogRule"))
				rules.put(String.valueOf(rule[0]), rule[1]);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return rules;
	}

	/** device's polling settings {deviceName, active, period (s), lastPolledTime (ms)}, or null when it has none. */
	public Properties getDeviceDetails(String device)
	{
		try
		{
			List<Object[]> devices = query("SELECT DEVICENAME, ACTIVE, PERIOD, LASTPOLLEDTIME FROM EventLogDevice WHERE LOWER(DEVICENAME)=LOWER(?)", device);
			if (devices.isEmpty())
				return null;
			Properties details = new Properties();
			details.setProperty("deviceName", (String) devices.get(0)[0]);
			details.setProperty("active", (String) devices.get(0)[1]);
			details.setProperty("period", String.valueOf(devices.get(0)[2]));
			details.setProperty("lastPolledTime", String.valueOf(devices.get(0)[3]));
			return details;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void assignRuleToDevice(String device, int ruleId)
	{
		ConnectionPool.updateOrLog("MERGE INTO DeviceEventLogRule (DEVICENAME, RULEID) KEY (DEVICENAME, RULEID) SELECT ?, RULEID FROM EventLogRule WHERE RULEID=?", device, ruleId);
	}

	public void removeRuleFromDevice(String device, int ruleId)
	{
		ConnectionPool.updateOrLog("DELETE FROM DeviceEventLogRule WHERE LOWER(DEVICENAME)=LOWER(?) AND RULEID=?", device, ruleId);
	}

	/** Stores new polling settings (deviceName, active, period, lastPolledTime). */
	public void addDeviceDetails(Properties p)
	{
		ConnectionPool.updateOrLog("INSERT INTO EventLogDevice (DEVICENAME, ACTIVE, PERIOD, LASTPOLLEDTIME) VALUES (?, ?, ?, ?)", p.getProperty("deviceName"), p.getProperty("active"), Integer.valueOf(p.getProperty("period")), Long.valueOf(p.getProperty("lastPolledTime", "0")));
	}

	/** Updates the stored active flag and period of p's deviceName. */
	public void updateDeviceDetails(Properties p)
	{
		ConnectionPool.updateOrLog("UPDATE EventLogDevice SET ACTIVE=?, PERIOD=? WHERE LOWER(DEVICENAME)=LOWER(?)", p.getProperty("active"), Integer.valueOf(p.getProperty("period")), p.getProperty("deviceName"));
	}

	/** True when device's polling is active and it has at least one rule. */
	public boolean canBeScheduled(String device)
	{
		Properties p = getDeviceDetails(device);
		return p != null && "true".equals(p.getProperty("active")) && !getRulesForDevice(device).isEmpty();
	}

	public void updateLastPolledTime(String device, long time)
	{
		ConnectionPool.updateOrLog("UPDATE EventLogDevice SET LASTPOLLEDTIME=? WHERE LOWER(DEVICENAME)=LOWER(?)", time, device);
	}

	/** True when a next poll of device is queued. */
	public boolean isInRunnable(String device)
	{
		try
		{
			return !query("SELECT 1 FROM EventLogRunnable WHERE LOWER(DEVICENAME)=LOWER(?)", device).isEmpty();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public void addIntoRunnable(String device, long nextRun)
	{
		ConnectionPool.updateOrLog("MERGE INTO EventLogRunnable (DEVICENAME, NEXTRUNTIME) KEY (DEVICENAME) VALUES (?, ?)", device, nextRun);
	}

	public void updateInRunnable(String device, long nextRun)
	{
		ConnectionPool.updateOrLog("UPDATE EventLogRunnable SET NEXTRUNTIME=? WHERE LOWER(DEVICENAME)=LOWER(?)", nextRun, device);
	}

	public void deleteFromRunnable(String device)
	{
		ConnectionPool.updateOrLog("DELETE FROM EventLogRunnable WHERE LOWER(DEVICENAME)=LOWER(?)", device);
	}

}
