/*
 * Stand-in for the server's severity table: the fixed severity levels (number, name, colour)
 * that statuses, alarms and map symbols share. Needs no database.
 */
package com.adventnet.nms.severity;

import java.awt.Color;

public class SeverityInfo
{
	private static final SeverityInfo INSTANCE = new SeverityInfo();

	/** Severity numbers 1..7 and their names and colours; index = number. */
	private static final String[] NAMES = {null, "Critical", "Trouble", "Attention", "Service Down", "Clear", "Info", "Unknown"};
	private static final Color[] COLORS = {null, new Color(255, 0, 0), new Color(255, 128, 0), new Color(255, 215, 0),
		new Color(153, 51, 204), new Color(0, 176, 80), new Color(80, 140, 220), new Color(160, 160, 160)};

	public static SeverityInfo getInstance()
	{
		return INSTANCE;
	}

	/** The colour of severity, or null when the number is unknown. */
	public Color getColor(int severity)
	{
		return severity > 0 && severity < COLORS.length ? COLORS[severity] : null;
	}

	/** The name of severity, or "Unknown" when the number is unknown. */
	public String getName(int severity)
	{
		return severity > 0 && severity < NAMES.length ? NAMES[severity] : "Unknown";
	}

	public String getName(Integer severity)
	{
		return severity == null ? "Unknown" : getName(severity.intValue());
	}

	/** The number of the severity called name (any case), or -1. */
	public int getValue(String name)
	{
		for (int i = 1; i < NAMES.length; i++)
			if (NAMES[i].equalsIgnoreCase(name))
				return i;
		return -1;
	}
}
