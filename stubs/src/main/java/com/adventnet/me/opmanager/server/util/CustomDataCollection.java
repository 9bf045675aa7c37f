/*
 * Stand-in for the server's custom data collection: the polling defaults of a catalogue monitor.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class CustomDataCollection
{
	private static final CustomDataCollection INSTANCE = new CustomDataCollection();

	public static CustomDataCollection getInstance()
	{
		return INSTANCE;
	}

	/** A fresh copy of the monitor's definition, with interval in seconds. */
	public Properties getDataToPolls(String graphName)
	{
		Properties p = CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName);
		p.setProperty("interval", String.valueOf(Integer.parseInt(p.getProperty("interval", "5")) * 60));
		return p;
	}
}
