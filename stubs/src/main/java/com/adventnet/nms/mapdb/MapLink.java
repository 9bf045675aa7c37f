/*
 * Stand-in for the server's map link: a link's String properties (name, label, source, dest,
 * objName = the interface it stands for, thickness, status, ...), as MapAPI stores them in
 * table MapLink.
 */
package com.adventnet.nms.mapdb;

import java.util.Properties;

public class MapLink
{
	protected Properties props;

	public MapLink(String name)
	{
		props = new Properties();
		props.setProperty("className", getClass().getName());
		props.setProperty("thickness", "2");
		if (name != null)
		{
			props.setProperty("name", name);
			props.setProperty("label", name);
		}
	}

	/** Wraps p (the same object, not a copy). */
	public MapLink(Properties p)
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
		props.setProperty("mapName", mapName);
	}

	public void setLabel(String label)
	{
		props.setProperty("label", label);
	}

	public void setSource(String source)
	{
		props.setProperty("source", source);
	}

	public void setDest(String dest)
	{
		props.setProperty("dest", dest);
	}

	public String getObjName()
	{
		return props.getProperty("objName");
	}

	public void setObjName(String objName)
	{
		props.setProperty("objName", objName);
	}

	public void setThickness(int thickness)
	{
		props.setProperty("thickness", String.valueOf(thickness));
	}

	public void setStatus(int status)
	{
		props.setProperty("status", String.valueOf(status));
	}

	public void setUserProperty(String key, String value)
	{
		props.setProperty(key, value);
	}

	/** The live properties of the link. */
	public Properties getProperties()
	{
		return props;
	}
}
