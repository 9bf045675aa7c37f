/*
 * Stand-in for the server's poll API: the polls (PolledData) are rows of the PolledData table on
 * ConnectionPool's shared connection; nothing is polled.
 */
package com.adventnet.nms.poll;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import static com.adventnet.management.transaction.ConnectionPool.connection;
import static com.adventnet.management.transaction.ConnectionPool.update;

public class PollAPI
{
	/** Property keys of a PolledData and the PolledData columns they are stored in. */
	static final String[][] KEYS = {{"name", "NAME"}, {"agent", "AGENT"}, {"oid", "OID"}, {"period", "PERIOD"},
		{"policyName", "POLICYNAME"}, {"displayName", "LABEL"}, {"type", "POLLTYPE"}, {"protocol", "PROTOCOL"},
		{"yaxisText", "YAXISTEXT"}, {"vendor", "VENDOR"}, {"port", "PORT"}, {"community", "COMMUNITY"},
		{"snmpVersion", "SNMPVERSION"}, {"timeAvg", "TIMEAVG"}, {"failureThreshold", "FAILURETHRESHOLD"},
		{"threshold", "THRESHOLD"}, {"thresholdList", "THRESHOLDLIST"}, {"thresholdName", "THRESHOLDNAME"},
		{"thresholdType", "THRESHOLDTYPE"}, {"thresholdValue", "THRESHOLDVALUE"}, {"rearmValue", "REARMVALUE"},
		{"severity", "SEVERITY"}, {"message", "MESSAGE"}, {"clrMessage", "CLRMESSAGE"}, {"sendClear", "SENDCLEAR"},
		{"thresholdTextualType", "THRESHOLDTEXTUALTYPE"}, {"thresholdTextValue", "THRESHOLDTEXTVALUE"},
		{"rearmTextualType", "REARMTEXTUALTYPE"}, {"rearmTextValue", "REARMTEXTVALUE"}, {"oidType", "OIDTYPE"},
		{"checkNumeric", "CHECKNUMERIC"}, {"instance", "INSTANCE"}};

	private static final PollAPI INSTANCE = new PollAPI();

	public static PollAPI getInstance()
	{
		return INSTANCE;
	}

	/** The poll with key "name\tagent\toid", or null. */
	public PolledData getPolledData(String key) throws Exception
	{
		String[] keyParts = key.split("\t", 3);
		if (keyParts.length < 3)
			return null;
		Vector polls = select("NAME=? AND AGENT=? AND OID=?", keyParts[0], keyParts[1], keyParts[2]);
		return polls.isEmpty() ? null : (PolledData)polls.get(0);
	}

	/** The polls whose properties equal every criterion given (by property key); never null. */
	public Vector getObjects(String type, Properties criteria) throws Exception
	{
		StringBuilder where = new StringBuilder("1=1");
		Vector<String> args = new Vector<String>();
		for (String[] k : KEYS)
		{
			if (criteria.getProperty(k[0]) != null)
			{
				where.append(" AND ").append(k[1]).append("=?");
				args.add(criteria.getProperty(k[0]));
			}
		}
		return select(where.toString(), args.toArray(new String[0]));
	}

	/** Stores the poll's properties; a poll not yet stored is added. */
	public synchronized void modifyPoll(PolledData pd, boolean notify) throws Exception
	{
		if (pd.getId() < 0)
		{
			PolledData old = getPolledData(pd.getKey());
			if (old == null)
			{
				addPoll(pd);
				return;
			}
			pd.setId(old.getId());
		}
		Properties p = pd.getProperties();
		StringBuilder set = new StringBuilder();
		Vector<Object> args = new Vector<Object>();
		for (String[] k : KEYS)
		{
			if (p.getProperty(k[0]) != null)
			{
				set.append(set.length() == 0 ? "" : ",").append(k[1]).append("=?");
				args.add(p.getProperty(k[0]));
			}
		}
		args.add(pd.getId());
		update("UPDATE PolledData SET " + set + " WHERE ID=?", args.toArray());
	}

	/** Inserts the poll (name, agent and oid required; other columns default). */
	public synchronized void addPoll(PolledData pd) throws Exception
	{
		Properties p = pd.getProperties();
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Vector<String> args = new Vector<String>();
		for (String[] k : KEYS)
		{
			if (p.getProperty(k[0]) != null)
			{
				cols.append(cols.length() == 0 ? "" : ",").append(k[1]);
				marks.append(marks.length() == 0 ? "?" : ",?");
				args.add(p.getProperty(k[0]));
			}
		}
		try (PreparedStatement ps = connection().prepareStatement("INSERT INTO PolledData (" + cols + ") VALUES (" + marks + ")", Statement.RETURN_GENERATED_KEYS))
		{
			for (int i = 0; i < args.size(); i++)
				ps.setString(i + 1, args.get(i));
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys())
			{
				if (rs.next())
					pd.setId(rs.getLong(1));
			}
		}
	}

	/** Removes the poll and its collected values. */
	public synchronized void deletePoll(PolledData pd) throws Exception
	{
		for (String sql : new String[] {"DELETE FROM PollStats WHERE POLLID=?", "DELETE FROM PolledData WHERE ID=?"})
			update(sql, pd.getId());
	}

	private Vector select(String where, String... args) throws Exception
	{
		Vector<PolledData> polls = new Vector<PolledData>();
		try (PreparedStatement ps = connection().prepareStatement("SELECT * FROM PolledData WHERE " + where + " ORDER BY ID"))
		{
			for (int i = 0; i < args.length; i++)
				ps.setString(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					PolledData pd = new PolledData();
					pd.setId(rs.getLong("ID"));
					Properties p = new Properties();
					for (String[] k : KEYS)
						p.setProperty(k[0], String.valueOf(rs.getObject(k[1])));
					pd.setProperties(p);
					polls.add(pd);
				}
			}
		}
		return polls;
	}
}
