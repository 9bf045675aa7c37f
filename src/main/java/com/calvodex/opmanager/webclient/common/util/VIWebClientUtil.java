package com.calvodex.opmanager.webclient.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Display helpers of the virtualization pages. */
public class VIWebClientUtil
{
	/** "yyyy-MM-dd HH:mm to HH:mm" for the minutes before endTime (null = now); the full date on both ends when they differ in day. */
	public static String getTimePeriodToShow(Date endTime, int minutes)
	{
		Date end = endTime != null ? endTime : new Date();
		Date start = new Date(end.getTime() - minutes * 60000L);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		boolean sameDay = day.format(start).equals(day.format(end));
		return full.format(start) + " to " + (sameDay ? new SimpleDateFormat("HH:mm") : full).format(end);
	}
}
