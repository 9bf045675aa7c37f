/*
 * Stand-in for the server's map symbol: a symbol's String properties (name, label, objName,
 * type, iconName, x, y, width, height, status, ...), as MapAPI stores them in table MapSymbol.
 */
package com.adventnet.nms.mapdb;

import java.util.Properties;

public class MapSymbol
{
	protected Properties props;

	public MapSymbol(String name)
	{
		props = new Properties();
		props.setProperty("className", getClass().getName());
		if (name != null)
			props.setProperty("name", name);
	}

	/** Wraps p (the same object, not a copy). */
	public MapSymbol(Properties p)
	{
		props = p;
		if (props.getProperty("className") == null)
			props.setProperty("className", getClass().getName());
	}

	public void setLabel(String label)
	{
		set("label", label);
	}

	public void setObjName(String objName)
	{
		set("objName", objName);
	}

	public void setStatus(int status)
	{
		set("status", String.valueOf(status));
	}

	public void setLatitude(double latitude)
	{
		set("latitude", String.valueOf(latitude));
	}

	public void setLongitude(double longitude)
	{
		set("longitude", String.valueOf(longitude));
	}

	public void setUserProperty(String key, String value)
	{
		set(key, value);
	}

	/** The live properties of the symbol. */
	public Properties getProperties()
	{
		return props;
	}

	private void set(String key, String value)
	{
		if (value == null)
			props.remove(key);
		else
			props.setProperty(key, value);
	}
}
