package com.adventnet.nms.webclient.common;

import com.adventnet.nms.severity.SeverityInfo;

/**
 * Web client helpers shared by the pages.
 */
public class WebClientUtil
{
	/** The severity name of a numeric status ("5" -> "Clear"); "Unknown" for anything else. */
	public static String getStringStatus(String numericSeverity)
	{
		try
		{
			return SeverityInfo.getInstance().getName(Integer.parseInt(numericSeverity.trim()));
		}
		catch (Exception e)
		{
			return "Unknown";
		}
	}
}
