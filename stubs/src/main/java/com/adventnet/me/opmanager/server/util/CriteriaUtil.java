/*
 * Stand-in for the server's alarm-rule criteria: the rules (alarm codes per task) are the
 * CriteriaOptions rows, held in memory and reloaded by updateRules().
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CriteriaUtil
{
	private static final CriteriaUtil INSTANCE = new CriteriaUtil();

	/** Task -> the alarm codes that have a rule. */
	private volatile Map<String, Set<String>> rules = new HashMap<String, Set<String>>();

	public static CriteriaUtil getInstance()
	{
		return INSTANCE;
	}

	/** Reloads the rules from CriteriaOptions. */
	public void updateRules()
	{
		Map<String, Set<String>> loaded = new HashMap<String, Set<String>>();
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT TASK, ALARMCODE FROM CriteriaOptions"); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Set<String> codes = loaded.get(rs.getString(1));
				if (codes == null)
					loaded.put(rs.getString(1), codes = new HashSet<String>());
				codes.add(rs.getString(2));
			}
			rules = loaded;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
