/*
 * Stand-in for the server's map-tree node: a node's panel properties.
 */
package com.adventnet.nms.fe.common;

import java.util.Properties;

public class PanelTreeNode
{
	private final Properties panelProperties;

	public PanelTreeNode(Properties panelProperties)
	{
		this.panelProperties = panelProperties;
	}

	public Properties getPanelProperties()
	{
		return panelProperties;
	}
}
