/*
 * Stand-in for the server's map-tree node: a node's name and panel properties.
 */
package com.adventnet.nms.fe.common;

import java.util.Properties;

public class PanelTreeNode
{
	private final String name;
	private final Properties panelProperties;

	public PanelTreeNode(String name, Properties panelProperties)
	{
		this.name = name;
		this.panelProperties = panelProperties;
	}

	public String getName()
	{
		return name;
	}

	public Properties getPanelProperties()
	{
		return panelProperties;
	}
}
