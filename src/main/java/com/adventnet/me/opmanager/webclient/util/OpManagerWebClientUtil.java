/*
 * Web client helpers: readers for URL monitors and for a user's devices through the shared
 * connection pool, plus string and timestamp helpers. close is package-visible so the other
 * helpers here reuse it.
 */
package com.adventnet.me.opmanager.webclient.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/** Helpers of the web client's actions. */
public class OpManagerWebClientUtil
{
	private static OpManagerWebClientUtil opManagerWebClientUtil = null;

	public static OpManagerWebClientUtil getInstance()
	{
		if (opManagerWebClientUtil == null)
		{
			opManagerWebClientUtil = new OpManagerWebClientUtil();
		}
		return opManagerWebClientUtil;
	}

	/** The URL monitors for the URL map: one {name, url, status, responseTime, interval (s)} per URL, by name. */
	public Vector getMapProperties(HttpServletRequest request) throws Exception
	{
		Vector urls = new Vector();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// The LEFT JOIN keeps every URL monitor whether or not a PolledData row with NAME
			// 'stat' and that OID exists for it; PERIOD is taken from that poll row.
			stmt = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT u.URLNAME, u.URLADDRESS, u.URLSTATUS, u.RESPONSETIME, p.PERIOD FROM UrlMonitor u LEFT JOIN PolledData p ON p.AGENT=u.URLNAME AND p.NAME='stat' AND p.OID='2.2.1.16' ORDER BY u.URLNAME");
			rs = stmt.executeQuery();
			while (rs.next())
			{
				Properties url = new Properties();
				url.setProperty("name", rs.getString(1));
				url.setProperty("url", rs.getString(2));
				url.setProperty("status", rs.getString(3));
				url.setProperty("responseTime", rs.getString(4));
				url.setProperty("interval", rs.getString(5));
				urls.add(url);
			}
		}
		finally
		{
			// Closes the result set and statement but not the pooled connection; a query failure
			// still reaches the caller after closing.
			close(rs, stmt);
		}
		return urls;
	}

	public String replaceAll(String text, String find, String with)
	{
		// Replaces every literal occurrence without regular expressions, and passes null through
		// as null.
		return text == null ? null : text.replace(find, with);
	}

	public String getDateString()
	{
		// A local-time stamp with millisecond precision whose text sorts in time order.
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
	}

	public Vector getAgents(String userName)
	{
		Vector agents = new Vector();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT DEVICENAME FROM CustomerDevice WHERE USERNAME=? ORDER BY DEVICENAME");
			stmt.setString(1, userName);
			rs = stmt.executeQuery();
			while (rs.next())
				agents.add(rs.getString(1));
		}
		catch (Exception e)
		{
			// On a database error the trace is printed and the devices read so far are returned,
			// possibly an empty list.
			e.printStackTrace();
		}
		finally
		{
			close(rs, stmt);
		}
		return agents;
	}

	static void close(ResultSet rs, Statement stmt)
	{
		try
		{
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
