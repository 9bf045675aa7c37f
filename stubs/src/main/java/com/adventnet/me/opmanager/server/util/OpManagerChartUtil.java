/*
 * Stand-in for the server's chart helper: the polled CPU, memory and instance-count figures of a
 * process monitor (ProcessStatData) for a period, with their minimum, maximum and average.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.availability.TimeObject;
import com.adventnet.me.opmanager.server.process.ProcessMonitorDBUtil;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class OpManagerChartUtil
{
	private static final OpManagerChartUtil INSTANCE = new OpManagerChartUtil();

	/** The columns of the "data" rows. */
	public static final String[] COLUMNS = {"Time", "CPU Utilization (%)", "Memory Utilization (MB)", "Instance Count"};

	public static OpManagerChartUtil getInstance()
	{
		return INSTANCE;
	}

	/**
	 * graphProps plus processName, data (List of [time, cpu, memory, instances] in time order),
	 * count and CPU_|MEM_|IC_ min/max/avg; also request attribute "processStats". Never null;
	 * no rows when timeQuery is missing. Nothing is written to writer.
	 */
	public Properties getProcessZoomGraphDetails(Long monitorId, Properties graphProps, HttpServletRequest req, PrintWriter writer, boolean isFullFill)
	{
		Properties result = new Properties();
		result.putAll(graphProps);
		result.setProperty("processName", ProcessMonitorDBUtil.getInstance().getProcessDisplayName(monitorId));
		List<List<String>> data = new ArrayList<List<String>>();
		TimeObject time = (TimeObject)graphProps.get("timeQuery");
		if (time != null)
		{
			try (PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(
				"SELECT POLLEDTIME, CPUUTIL, MEMUTIL, INSTANCECOUNT FROM ProcessStatData WHERE PROCESSID=? AND POLLEDTIME BETWEEN ? AND ? ORDER BY POLLEDTIME"))
			{
				ps.setLong(1, monitorId.longValue());
				ps.setTimestamp(2, time.startTime);
				ps.setTimestamp(3, time.endTime);
				try (ResultSet rs = ps.executeQuery())
				{
					while (rs.next())
						data.add(Arrays.asList(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(rs.getTimestamp(1)), String.valueOf(rs.getDouble(2)), String.valueOf(rs.getDouble(3)), String.valueOf(rs.getInt(4))));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		String[] keys = {"CPU", "MEM", "IC"};
		for (int k = 0; k < keys.length; k++)
		{
			if (data.isEmpty())
				continue;
			double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
			for (List<String> row : data)
			{
				double value = Double.parseDouble(row.get(k + 1));
				min = Math.min(min, value);
				max = Math.max(max, value);
				sum += value;
			}
			result.setProperty(keys[k] + "_min", format(min));
			result.setProperty(keys[k] + "_max", format(max));
			result.setProperty(keys[k] + "_avg", format(sum / data.size()));
		}
		result.put("data", data);
		result.setProperty("count", String.valueOf(data.size()));
		req.setAttribute("processStats", result);
		return result;
	}

	private static String format(double value)
	{
		return String.format(java.util.Locale.ROOT, "%.2f", value);
	}
}
