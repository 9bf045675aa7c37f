/*
 * Stand-in for the server's monitor catalogue: the graph definitions are rows of the
 * GraphDefinition table. A definition is shown as Properties: name (= policyName), DISPLAYNAME,
 * oid, type (node|multiplenode), Provider, YAXISTEXT, Vendor, interval (minutes), graphId and
 * the default monitor settings (no threshold).
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.TreeMap;

public class CustomGraphInfoParser
{
	private static final CustomGraphInfoParser INSTANCE = new CustomGraphInfoParser();

	public static CustomGraphInfoParser getInstance()
	{
		return INSTANCE;
	}

	/** The definition of the graph named graphName; empty when unknown. */
	public Properties getSingleGraphInfo(String graphName)
	{
		Properties p = new Properties();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT * FROM GraphDefinition WHERE NAME=?"))
		{
			ps.setString(1, graphName);
			try (ResultSet rs = ps.executeQuery())
			{
				if (!rs.next())
					return p;
				p.setProperty("graphId", rs.getString("GRAPHID"));
				p.setProperty("name", rs.getString("NAME"));
				p.setProperty("policyName", rs.getString("NAME"));
				p.setProperty("DISPLAYNAME", rs.getString("LABEL"));
				p.setProperty("oid", rs.getString("OID"));
				p.setProperty(GraphConstants.GRAPHTYPENAME, rs.getString("GRAPHTYPE"));
				p.setProperty(GraphConstants.PROTOCOLNAME, rs.getString("PROVIDER"));
				p.setProperty("YAXISTEXT", rs.getString("YAXISTEXT"));
				p.setProperty("Vendor", rs.getString("VENDOR"));
				p.setProperty("interval", String.valueOf(rs.getInt("INTERVALSECS") / 60));
				p.setProperty("THRESHOLDENABLED", "false");
				p.setProperty("THRESHOLDNAME", "");
				p.setProperty("FAILURETHRESHOLD", "1");
				p.setProperty("timeAvg", "false");
				p.setProperty("checkNumeric", "true");
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		return p;
	}

	/** The name of the graph with id, or null. */
	public String getGraphName(Long id)
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT NAME FROM GraphDefinition WHERE GRAPHID=?"))
		{
			ps.setLong(1, id.longValue());
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getString(1) : null;
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Group -> (graph id -> display name) of the graphs a device of deviceType can have. */
	public TreeMap getGraphTree(String deviceType)
	{
		TreeMap<String, TreeMap<Long, String>> tree = new TreeMap<String, TreeMap<Long, String>>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT GRAPHID, LABEL, GRAPHGROUP FROM GraphDefinition WHERE APPLIESTO='*' OR LOCATE(LOWER(APPLIESTO), LOWER(?))>0 ORDER BY GRAPHID"))
		{
			ps.setString(1, deviceType == null ? "" : deviceType);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					if (!tree.containsKey(rs.getString(3)))
						tree.put(rs.getString(3), new TreeMap<Long, String>());
					tree.get(rs.getString(3)).put(rs.getLong(1), rs.getString(2));
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		return tree;
	}

	/** Graph id -> name of the catalogue graphs the agent has polls of. */
	public Properties getAssociatedGraphs(String agent)
	{
		Properties p = new Properties();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT GRAPHID, NAME FROM GraphDefinition WHERE NAME IN (SELECT POLICYNAME FROM PolledData WHERE AGENT=?)"))
		{
			ps.setString(1, agent);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					p.put(rs.getLong(1), rs.getString(2));
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		return p;
	}
}
