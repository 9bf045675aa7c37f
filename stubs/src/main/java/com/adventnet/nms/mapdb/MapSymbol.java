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

	public String getName()
	{
		return props.getProperty("name");
	}

	public String getMapName()
	{
		return props.getProperty("mapName");
	}

	public void setMapName(String mapName)
	{
		set("mapName", mapName);
	}

	public String getLabel()
	{
		return props.getProperty("label");
	}

	public void setLabel(String label)
	{
		set("label", label);
	}

	public String getObjName()
	{
		return props.getProperty("objName");
	}

	public void setObjName(String objName)
	{
		set("objName", objName);
	}

	public void setType(String type)
	{
		set("type", type);
	}

	public void setIconName(String iconName)
	{
		set("iconName", iconName);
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

	public void setBounds(int x, int y, int width, int height)
	{
		set("x", String.valueOf(x));
		set("y", String.valueOf(y));
		set("width", String.valueOf(width));
		set("height", String.valueOf(height));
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
