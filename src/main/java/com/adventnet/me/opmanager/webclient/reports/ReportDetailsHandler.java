package com.adventnet.me.opmanager.webclient.reports;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/** The UI attributes shared by the report and list pages. */
public class ReportDetailsHandler
{
	private static final ReportDetailsHandler INSTANCE = new ReportDetailsHandler();

	public static ReportDetailsHandler getInstance()
	{
		return INSTANCE;
	}

	/** Sets the default UI attributes (skin, generated time, export and print links) in req; overrides replace them. */
	public void setUIParams(HttpServletRequest req, Properties overrides)
	{
		Properties p = new Properties();
		Object skin = req.getSession().getAttribute("selectedskin");
		p.setProperty("selectedskin", skin != null ? skin.toString() : "standard");
		p.setProperty("generatedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		p.setProperty("showExport", "true");
		p.setProperty("showPrint", "true");
		if (overrides != null)
			p.putAll(overrides);
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();)
		{
			String key = (String)e.nextElement();
			req.setAttribute(key, p.getProperty(key));
		}
	}
}
