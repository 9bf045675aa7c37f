/*
 * Stand-in for the server's map-object fetcher: one sorted page of the devices a map's list view
 * shows (ManagedObject, OpManagerObject and TopoObject rows; CPU and Memory are the latest
 * collected values of the device's CPUUtilization / MemoryUtilization polls), and the menu of
 * bulk operations on them.
 */
package com.adventnet.me.opmanager.server.category;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.topodb.ManagedGroupObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class MapObjectsFetcher
{
	private static final MapObjectsFetcher INSTANCE = new MapObjectsFetcher();

	/** The columns a list may be sorted by (compared without case); any other sorts by display name. */
	private static final String[] SORT_COLUMNS = {"ManagedObject.DISPLAYNAME", "ManagedObject.STATUS", "TopoObject.IPADDRESS", "ManagedObject.TYPE", "ManagedObject.NAME", "CPU", "Memory"};

	private static final String LATEST = "(SELECT ps.VAL FROM PollStats ps JOIN PolledData pd ON pd.ID=ps.POLLID"
		+ " WHERE pd.AGENT=ManagedObject.NAME AND pd.NAME=? ORDER BY ps.TTIME DESC FETCH FIRST 1 ROW ONLY)";

	public static MapObjectsFetcher getInstance()
	{
		return INSTANCE;
	}

	/** The SQL sort expression for column (whitelisted). */
	static String sortColumn(String column)
	{
		for (String c : SORT_COLUMNS)
			if (c.equalsIgnoreCase(column))
				return c;
		return SORT_COLUMNS[0];
	}

	/** "DeviceVector": the page's rows (Properties); "TotalRecords": the Long count of all matching devices. */
	public Hashtable getMapObjectsWithProps(MapCriteriaObject criteria) throws Exception
	{
		List<Object> args = new ArrayList<Object>();
		StringBuilder fromWhere = new StringBuilder(" FROM ManagedObject JOIN OpManagerObject ON OpManagerObject.NAME=ManagedObject.NAME"
			+ " LEFT JOIN TopoObject ON TopoObject.NAME=ManagedObject.NAME WHERE ");
		if (criteria.groupID == 17)
		{
			fromWhere.append("OpManagerObject.CATEGORY=?");
			args.add(criteria.reportGroup);
		}
		else if (criteria.groupID == 18)
		{
			ManagedObject group = TopoAPI.getInstance().getByName(criteria.additionalGroups[0]);
			String[] members = group instanceof ManagedGroupObject ? ((ManagedGroupObject)group).getGroupNames() : new String[0];
			fromWhere.append("ManagedObject.NAME IN (NULL");
			for (String m : members)
			{
				fromWhere.append(",?");
				args.add(m);
			}
			fromWhere.append(")");
		}
		else
		{
			fromWhere.append("ManagedObject.NAME IN (SELECT OBJNAME FROM MapSymbol WHERE MAPNAME=?)");
			args.add(criteria.additionalGroups[0]);
		}
		long total;
		try (PreparedStatement ps = prepare("SELECT COUNT(*)" + fromWhere, args); ResultSet rs = ps.executeQuery())
		{
			rs.next();
			total = rs.getLong(1);
		}
		int start = Math.max(1, Integer.parseInt(criteria.getStartIndex().trim()));
		int length = Math.max(1, Integer.parseInt(criteria.getViewLength().trim()));
		List<Object> pageArgs = new ArrayList<Object>();
		pageArgs.add("CPUUtilization");
		pageArgs.add("MemoryUtilization");
		pageArgs.addAll(args);
		String sql = "SELECT ManagedObject.NAME, ManagedObject.DISPLAYNAME, ManagedObject.STATUS, ManagedObject.TYPE, ManagedObject.MANAGED,"
			+ " TopoObject.IPADDRESS, OpManagerObject.CATEGORY, " + LATEST + " AS CPU, " + LATEST + " AS Memory" + fromWhere
			+ " ORDER BY " + sortColumn(criteria.getSortByColumn()) + (criteria.isAscendingOrder() ? " ASC" : " DESC") + ", ManagedObject.NAME"
			+ " LIMIT ? OFFSET ?";
		pageArgs.add(Integer.valueOf(length));
		pageArgs.add(Integer.valueOf(start - 1));
		Vector rows = new Vector();
		try (PreparedStatement ps = prepare(sql, pageArgs); ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				Properties p = new Properties();
				p.setProperty("name", rs.getString(1));
				p.setProperty("displayName", rs.getString(2));
				p.setProperty("status", String.valueOf(rs.getInt(3)));
				p.setProperty("stringStatus", SeverityInfo.getInstance().getName(rs.getInt(3)));
				p.setProperty("type", rs.getString(4));
				p.setProperty("managed", rs.getString(5));
				p.setProperty("ipAddress", rs.getString(6) == null ? "" : rs.getString(6));
				p.setProperty("category", rs.getString(7));
				if (rs.getObject(8) != null)
					p.setProperty("CPU", String.valueOf(rs.getDouble(8)));
				if (rs.getObject(9) != null)
					p.setProperty("Memory", String.valueOf(rs.getDouble(9)));
				rows.add(p);
			}
		}
		Hashtable result = new Hashtable();
		result.put("DeviceVector", rows);
		result.put("TotalRecords", Long.valueOf(total));
		return result;
	}

	/** The bulk operations of the list view: display text -> methodCall (with its fixed parameters). */
	public Object getOperationsList()
	{
		LinkedHashMap<String, String> ops = new LinkedHashMap<String, String>();
		ops.put(NmsUtil.GetString("webclient.map.listview.manage"), "manageUnManageDevices&operation=manage");
		ops.put(NmsUtil.GetString("webclient.map.listview.unmanage"), "manageUnManageDevices&operation=unmanage");
		ops.put(NmsUtil.GetString("webclient.map.listview.delete"), "deleteDevices");
		ops.put(NmsUtil.GetString("webclient.map.listview.devicetemplate"), "getDT2Devices");
		ops.put(NmsUtil.GetString("webclient.map.listview.interval"), "changeMonitoringInterval");
		ops.put(NmsUtil.GetString("webclient.map.listview.notification"), "associateNotification");
		ops.put(NmsUtil.GetString("webclient.map.listview.credential"), "changeCredential");
		return ops;
	}

	private static PreparedStatement prepare(String sql, List<Object> args) throws Exception
	{
		PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql);
		for (int i = 0; i < args.size(); i++)
			ps.setObject(i + 1, args.get(i));
		return ps;
	}
}
