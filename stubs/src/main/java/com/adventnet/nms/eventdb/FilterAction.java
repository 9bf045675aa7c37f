/*
 * Stand-in for the server's filter action: a named action with its settings.
 */
package com.adventnet.nms.eventdb;

import java.util.Properties;

public class FilterAction
{
	public String name;

	private Properties properties = new Properties();

	public Properties getProperties()
	{
		return properties;
	}
}
