package com.adventnet.nms.webclient.common;

import com.adventnet.nms.webclient.map.util.MapWebClientUtility;

/**
 * The status icon of each severity: setting "statusImage.<severity>" of conf/MapIcons.properties,
 * else /images/status<severity>.png, and the clear icon for unknown severities. Never null.
 */
public class StatusIconConfigurationPopulator
{
	private static final StatusIconConfigurationPopulator INSTANCE = new StatusIconConfigurationPopulator();

	public static StatusIconConfigurationPopulator getInstance()
	{
		return INSTANCE;
	}

	public String getStatusImage(String numericSeverity)
	{
		String s = numericSeverity == null ? "5" : numericSeverity.trim();
		if (!s.matches("[1-7]"))
			s = "5";
		String configured = MapWebClientUtility.getInstance().getSetting("statusImage." + s);
		return configured != null ? configured : "/images/status" + s + ".png";
	}
}
