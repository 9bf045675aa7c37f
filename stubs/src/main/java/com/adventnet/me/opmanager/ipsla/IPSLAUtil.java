/*
 * Stand-in for the server's IP SLA helper: probe settings (table IPSLAMonitor) and the state of
 * the IP SLA links of a business view (MapLink rows whose object has TYPE 'IpSlaMonitor').
 */
package com.adventnet.me.opmanager.ipsla;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.availability.TimeObject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class IPSLAUtil
{
	private static final IPSLAUtil INSTANCE = new IPSLAUtil();

	public static IPSLAUtil getInstance()
	{
		return INSTANCE;
	}

	/** The last hour up to now. */
	public static TimeObject getLastOneHour()
	{
		long now = System.currentTimeMillis();
		return new TimeObject(new Timestamp(now - 3600000L), new Timestamp(now));
	}

	/** COLLECTORTYPE, DISPLAYNAME (source) and TARGETNAME of the probe; empty when unknown. */
	public static Properties getMonitorType(String probeId) throws Exception
	{
		Properties p = new Properties();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT COLLECTORTYPE, SOURCENAME, TARGETNAME FROM IPSLAMonitor WHERE PROBEID=?"))
		{
			ps.setString(1, probeId);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
				{
					p.setProperty("COLLECTORTYPE", rs.getString(1));
					p.setProperty("DISPLAYNAME", rs.getString(2));
					p.setProperty("TARGETNAME", rs.getString(3));
				}
			}
		}
		return p;
	}

	/** Counts of the view's IP SLA links: "totalLinks", "clear" (status 5) and "major" (the others). */
	public static Map getIpslaBusinessViewDetails(String bvName) throws Exception
	{
		int total = 0, clear = 0;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT mo.STATUS FROM MapLink ml INNER JOIN ManagedObject mo ON mo.NAME=ml.OBJNAME WHERE ml.MAPNAME=? AND mo.TYPE='IpSlaMonitor'"))
		{
			ps.setString(1, bvName);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					total++;
					if (rs.getInt(1) == 5)
						clear++;
				}
			}
		}
		Map m = new HashMap();
		m.put("totalLinks", total);
		m.put("clear", clear);
		m.put("major", total - clear);
		return m;
	}
}
