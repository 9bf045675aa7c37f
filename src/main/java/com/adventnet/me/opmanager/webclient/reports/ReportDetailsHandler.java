package com.adventnet.me.opmanager.webclient.reports;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/** The UI attributes shared by the report and list pages. */
public class ReportDetailsHandler
{
	private static ReportDetailsHandler reportDetailsHandler = null;

	public static ReportDetailsHandler getInstance()
	{
		if (reportDetailsHandler == null)
		{
			reportDetailsHandler = new ReportDetailsHandler();
		}
		return reportDetailsHandler;
	}

	/** Sets the skin attribute in the request; overrides replace it or add others. */
	public void setUIParams(HttpServletRequest request, Properties overrides)
	{
		Properties attributes = new Properties();
		Object skin = request.getSession().getAttribute("selectedskin");
		attributes.setProperty("selectedskin", skin != null ? skin.toString() : "standard");
		if (overrides != null)
			attributes.putAll(overrides);
		for (Enumeration names = attributes.propertyNames(); names.hasMoreElements();)
		{
			String name = (String)names.nextElement();
			request.setAttribute(name, attributes.getProperty(name));
		}
	}
}
