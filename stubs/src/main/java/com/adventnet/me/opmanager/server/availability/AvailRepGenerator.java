/*
 * Stand-in for the server's availability report generator: report period keys, their time
 * ranges (ending now) and display names.
 */
package com.adventnet.me.opmanager.server.availability;

import com.adventnet.nms.util.NmsUtil;

import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

public class AvailRepGenerator
{
	private static final AvailRepGenerator INSTANCE = new AvailRepGenerator();

	/** Period keys; a graph period code matches one of them without regard to case or blanks. */
	public static final String[] PERIODS = {"Today", "Yesterday", "Last24Hours", "ThisWeek", "Last7Days", "ThisMonth", "Last30Days", "Custom"};

	public static AvailRepGenerator getInstance()
	{
		return INSTANCE;
	}

	/** The period key for a graph period code ("last 7 days", "today", ...); "Today" when unknown. */
	public String getAvailPeriodFromIntfPeriod(String timePeriod)
	{
		String code = timePeriod == null ? "" : timePeriod.replace(" ", "").replace("_", "");
		for (String p : PERIODS)
			if (p.equalsIgnoreCase(code))
				return p;
		if (code.equalsIgnoreCase("LastWeek"))
			return "Last7Days";
		if (code.equalsIgnoreCase("LastMonth"))
			return "Last30Days";
		return "Today";
	}

	/** The range of period, ending now (Yesterday ends at midnight). */
	public TimeObject getTimeQuery(String period, Object unused, HttpServletRequest request) throws Exception
	{
		Calendar now = Calendar.getInstance();
		Calendar start = (Calendar)now.clone();
		Calendar end = (Calendar)now.clone();
		String p = getAvailPeriodFromIntfPeriod(period);
		if (p.equals("Custom"))
			throw new IllegalArgumentException("a custom period has no fixed range");
		if (p.equals("Last24Hours"))
			start.add(Calendar.HOUR_OF_DAY, -24);
		else if (p.equals("Last7Days"))
			start.add(Calendar.DAY_OF_MONTH, -7);
		else if (p.equals("Last30Days"))
			start.add(Calendar.DAY_OF_MONTH, -30);
		else
		{
			midnight(start);
			if (p.equals("Yesterday"))
			{
				start.add(Calendar.DAY_OF_MONTH, -1);
				midnight(end);
			}
			else if (p.equals("ThisWeek"))
				start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
			else if (p.equals("ThisMonth"))
				start.set(Calendar.DAY_OF_MONTH, 1);
		}
		return new TimeObject(new Timestamp(start.getTimeInMillis()), new Timestamp(end.getTimeInMillis()));
	}

	/** The title of a period key, from the message bundle. */
	public String getAvailPeriodDispName(String period)
	{
		return NmsUtil.GetString("webclient.reports.period." + getAvailPeriodFromIntfPeriod(period));
	}

	private static void midnight(Calendar c)
	{
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}
}
