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

	/** Wraps p (the same object, not a copy). */
	public MapLink(Properties p)
	{
		props = p;
		if (props.getProperty("className") == null)
			props.setProperty("className", getClass().getName());
	}

	/** The live properties of the link. */
	public Properties getProperties()
	{
		return props;
	}
}
