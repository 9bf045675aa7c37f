package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * Rows of equal slots, as many columns as fit in the width; with horizontal_scroll "yes" one row.
 */
public class NmsGridLayout extends PlacingLayout
{
	protected void place(List nodes, List edges, Slots s)
	{
		int cols = s.columns();
		for (int i = 0; i < nodes.size(); i++)
			put(nodes.get(i), s.x + (i % cols) * (s.slotWidth + s.gapx), s.y + (i / cols) * (s.slotHeight + s.gapy), s);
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
