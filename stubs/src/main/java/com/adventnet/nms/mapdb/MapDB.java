/*
 * Stand-in for the server's map record: one row of the MapDB table (a map's name, label,
 * layout and background image), as MapAPI loads and saves it.
 */
package com.adventnet.nms.mapdb;

import java.util.Properties;

public class MapDB
{
	private String name;
	private String label;
	private String currentTopology = "grid";
	private String imageName;
	private Properties userProperties = new Properties();

	public MapDB(String name)
	{
		this.name = name;
		label = name != null && name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
		if (label != null && label.endsWith("_bview"))
			label = label.substring(0, label.length() - 6);
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/** The layout name (grid, ring, star, flow, switch, ethernet). */
	public String getCurrentTopology()
	{
		return currentTopology;
	}

	public void setCurrentTopology(String currentTopology)
	{
		this.currentTopology = currentTopology;
	}

	/** The background image file under rootDir/images/, or null. */
	public String getImageName()
	{
		return imageName;
	}

	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}

	public Properties getUserProperties()
	{
		return userProperties;
	}

	/** The map's properties: the user properties plus name, label, currentTopology and imageName (when set). */
	public Properties getProperties()
	{
		Properties p = new Properties();
		p.putAll(userProperties);
		p.setProperty("name", name);
		p.setProperty("label", label);
		p.setProperty("currentTopology", currentTopology);
		if (imageName != null)
			p.setProperty("imageName", imageName);
		return p;
	}
}
