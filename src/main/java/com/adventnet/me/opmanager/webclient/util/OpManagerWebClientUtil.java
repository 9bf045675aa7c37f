package com.adventnet.me.opmanager.webclient.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/** Helpers of the web client's actions. */
public class OpManagerWebClientUtil
{
	private static final OpManagerWebClientUtil INSTANCE = new OpManagerWebClientUtil();

	public static OpManagerWebClientUtil getInstance()
	{
		return INSTANCE;
	}

	/** The URL monitors for the URL map: one {name, url, status, responseTime, interval (s)} per URL, by name. */
	public Vector getMapProperties(javax.servlet.http.HttpServletRequest request) throws Exception
	{
		Vector urls = new Vector();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT u.URLNAME, u.URLADDRESS, u.URLSTATUS, u.RESPONSETIME, p.PERIOD FROM UrlMonitor u LEFT JOIN PolledData p ON p.AGENT=u.URLNAME AND p.NAME='stat' AND p.OID='2.2.1.16' ORDER BY u.URLNAME");
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				java.util.Properties url = new java.util.Properties();
				url.setProperty("name", rs.getString(1));
				url.setProperty("url", rs.getString(2));
				url.setProperty("status", rs.getString(3));
				url.setProperty("responseTime", rs.getString(4));
				url.setProperty("interval", rs.getString(5));
				urls.add(url);
			}
		}
		return urls;
	}

	/** text with every occurrence of find (literal) replaced by with; null stays null. */
	public String replaceAll(String text, String find, String with)
	{
		return text == null ? null : text.replace(find, with);
	}

	private static final java.util.concurrent.atomic.AtomicLong LAST_DATE = new java.util.concurrent.atomic.AtomicLong();

	/** A file-name-safe timestamp (yyyyMMdd_HHmmss_SSS), unique within this server run. */
	public String getDateString()
	{
		long now = System.currentTimeMillis();
		long t = LAST_DATE.updateAndGet(last -> Math.max(last + 1, now));
		return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new java.util.Date(t));
	}

	/** The names of the devices the (customer) user may see; empty when none are assigned. */
	public Vector getAgents(String userName)
	{
		Vector agents = new Vector();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT DEVICENAME FROM CustomerDevice WHERE USERNAME=? ORDER BY DEVICENAME"))
		{
			ps.setString(1, userName);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					agents.add(rs.getString(1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return agents;
	}
}
