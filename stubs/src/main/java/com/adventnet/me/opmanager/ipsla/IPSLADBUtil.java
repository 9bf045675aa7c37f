/*
 * Stand-in for the server's IP SLA store: a probe's last alarm (table IPSLAMonitor) and its
 * samples (table IPSLAData).
 */
package com.adventnet.me.opmanager.ipsla;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.availability.TimeObject;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class IPSLADBUtil
{
	private static final IPSLADBUtil INSTANCE = new IPSLADBUtil();

	public static IPSLADBUtil getInstance()
	{
		return INSTANCE;
	}

	/** MODTIME (ms, absent without an alarm) and MMESSAGE of the probe's last alarm; never null. */
	public Properties getAlarmLastModifiedTime(String collectorType, String probeId) throws Exception
	{
		Properties p = new Properties();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT ALARMTIME, ALARMMESSAGE FROM IPSLAMonitor WHERE PROBEID=?"))
		{
			ps.setString(1, probeId);
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next() && rs.getObject(1) != null)
				{
					p.setProperty("MODTIME", String.valueOf(rs.getLong(1)));
					p.setProperty("MMESSAGE", rs.getString(2) == null ? "" : rs.getString(2));
				}
			}
		}
		return p;
	}

	/** {"url": the path-echo page of the probe at modTime}. */
	public static Map getPathEchoMapUrl(String source, long modTime, String probeId)
	{
		Map m = new HashMap();
		m.put("url", "/ipsla/PathEcho.do?probeId=" + probeId + "&source=" + source + "&time=" + modTime);
		return m;
	}

	/** Adds the averages of the probe's samples in the period: RTT, Jitter, PacketLoss. */
	public static void getLastHourVoipData(String probeId, Properties linkProps, TimeObject period) throws Exception
	{
		sample(probeId, linkProps, period, "SELECT AVG(RTT), AVG(JITTER), AVG(PACKETLOSS) FROM IPSLAData WHERE PROBEID=? AND SAMPLETIME BETWEEN ? AND ?");
	}

	/** Adds the probe's latest sample in the period: RTT, Jitter, PacketLoss. */
	public static void getLatestRTTData(String probeId, Properties linkProps, TimeObject period) throws Exception
	{
		sample(probeId, linkProps, period, "SELECT RTT, JITTER, PACKETLOSS FROM IPSLAData WHERE PROBEID=? AND SAMPLETIME BETWEEN ? AND ? ORDER BY SAMPLETIME DESC LIMIT 1");
	}

	private static void sample(String probeId, Properties linkProps, TimeObject period, String sql) throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql))
		{
			ps.setString(1, probeId);
			ps.setLong(2, period.startTime.getTime());
			ps.setLong(3, period.endTime.getTime());
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next() && rs.getObject(1) != null)
				{
					linkProps.setProperty("RTT", rs.getString(1));
					linkProps.setProperty("Jitter", rs.getString(2));
					linkProps.setProperty("PacketLoss", rs.getString(3));
				}
			}
		}
	}
}
