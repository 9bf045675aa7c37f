package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * Rows of equal slots, as many columns as fit in the width; with horizontal_scroll "yes" one row.
 */
public class NmsGridLayout extends PlacingLayout
{
	protected void place(List nodes, List edges, Slots s)
	{
		if (placed(nodes))
			return;
		int cols = s.columns();
		for (int i = 0; i < nodes.size(); i++)
			put(nodes.get(i), s.x + (i % cols) * (s.slotWidth + s.gapx), s.y + (i / cols) * (s.slotHeight + s.gapy), s);
	}

	/** True when every node carries the position a map maker gave it (whole-number latitude/longitude, as layer-2 maps set them): then none is moved. */
	static boolean placed(List nodes)
	{
		for (Object o : nodes)
		{
			java.util.Properties p = (java.util.Properties)o;
			if (!String.valueOf(p.getProperty("latitude")).matches("-?\\d+") || !String.valueOf(p.getProperty("longitude")).matches("-?\\d+"))
				return false;
		}
		return true;
	}

	public void layout(org.jgraph.graph.GraphModel model, org.jgraph.graph.DefaultGraphCell parent, List nodeProps, List edgeProps, java.util.Map constraints)
	{
		if (constraints != null && "yes".equals(constraints.get("horizontal_scroll")))
		{
			java.util.Map c = new java.util.HashMap(constraints);
			c.put("width", String.valueOf(Integer.MAX_VALUE / 2));
			constraints = c;
		}
		super.layout(model, parent, nodeProps, edgeProps, constraints);
	}
}
