/*
 * Stand-in for the server's virtualization inventory: the virtual machines are the rows of
 * VirtualMachine (usage figures as last collected; nothing is polled). Rows are Maps with the
 * keys the VM list page reads.
 */
package com.calvodex.opmanager.vservers.util;

import com.adventnet.management.transaction.ConnectionPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class VIEntityUtil
{
	/** The number of stored virtual machines. */
	public static Integer getVMCount() throws Exception
	{
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT COUNT(*) FROM VirtualMachine");
			ResultSet rs = ps.executeQuery())
		{
			rs.next();
			return Integer.valueOf(rs.getInt(1));
		}
	}

	/** Page pageNumber (1-based) of pageLen virtual machines, by display name; total is the count the caller read. */
	public static Vector getVMsAsList(int pageNumber, int pageLen, Integer total) throws Exception
	{
		Vector rows = new Vector();
		int offset = Math.max(0, pageNumber - 1) * pageLen;
		if (total != null && offset >= total.intValue())
			return rows;
		try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
			"SELECT VMNAME, VMDISPNAME, VMIP, VMOSNAME, VMPOWERSTATE, VMMARKEDFORDELETE, VMMONAME, VMSEVERITY, VMSTATUSTIME, VMSTATSTIME,"
			+ " VHOSTID, VHOSTNAME, VMCPU, VMMEM, VMNWKBPS, VMDISKKBPS FROM VirtualMachine ORDER BY VMDISPNAME, VMNAME LIMIT ? OFFSET ?"))
		{
			ps.setInt(1, pageLen);
			ps.setInt(2, offset);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
					rows.add(row(rs));
			}
		}
		return rows;
	}

	private static Map row(ResultSet rs) throws Exception
	{
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Map vm = new HashMap();
		String os = rs.getString(4);
		vm.put("osName", os);
		vm.put("osIcon", os.toLowerCase().contains("windows") ? "/images/pc.png" : "/images/server.png");
		vm.put("vmPState", rs.getString(5));
		vm.put("vmPSImg", "Powered On".equals(rs.getString(5)) ? "/images/status5.png" : "/images/status7.png");
		vm.put("vmMarkedForDelete", Boolean.valueOf("true".equals(rs.getString(6))));
		vm.put("vmMOName", rs.getString(7));
		vm.put("severityimgsrc", "/images/status" + rs.getInt(8) + ".png");
		vm.put("vmMOStatusUpdateTime", rs.getObject(9) == null ? null : timeFormat.format(new Date(rs.getLong(9))));
		vm.put("statsColTime", rs.getObject(10) == null ? null : timeFormat.format(new Date(rs.getLong(10))));
		String name = rs.getString(2);
		vm.put("vmMODisName", trim(name, 30));
		vm.put("vmMODisNameTP", name);
		vm.put("IpAddress", rs.getString(3));
		vm.put("vHostId", rs.getString(11));
		vm.put("vHostmoDispName", rs.getString(12));
		vm.put("vHostmoDispNametrim", trim(rs.getString(12), 20));
		vm.put("vmCPUUsgPerc", Double.valueOf(rs.getDouble(13)));
		vm.put("vmMemUsgPerc", Double.valueOf(rs.getDouble(14)));
		putRate(vm, "vmNWUsg", rs.getDouble(15));
		putRate(vm, "vmDiskUsg", rs.getDouble(16));
		return vm;
	}

	/** A KB/s figure as value and unit, in MB/s from 1024 KB/s on. */
	private static void putRate(Map vm, String key, double kbps)
	{
		boolean mb = kbps >= 1024;
		vm.put(key, String.format(java.util.Locale.ROOT, "%.1f", mb ? kbps / 1024 : kbps));
		vm.put(key + "Unit", mb ? "MB/s" : "KB/s");
	}

	private static String trim(String text, int max)
	{
		return text == null || text.length() <= max ? text : text.substring(0, max - 3) + "...";
	}
}
