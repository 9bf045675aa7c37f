package com.adventnet.nms.webclient.common;

/**
 * The status icon of each severity: /images/status<severity>.png, and the clear icon for unknown
 * severities. Never null.
 */
public class StatusIconConfigurationPopulator
{
	private static StatusIconConfigurationPopulator statusIconConfigurationPopulator = null;

	public static StatusIconConfigurationPopulator getInstance()
	{
		if (statusIconConfigurationPopulator == null)
		{
			statusIconConfigurationPopulator = new StatusIconConfigurationPopulator();
		}
		return statusIconConfigurationPopulator;
	}

	public String getStatusImage(String numericSeverity)
	{
		String severity = numericSeverity == null ? "5" : numericSeverity.trim();
		if (!severity.matches("[1-7]"))
			severity = "5";
		return "/images/status" + severity + ".png";
	}
}
