package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * The symbol with the most links in the centre, the others on a circle around it.
 */
public class StarLayout extends PlacingLayout
{
	protected void place(List nodeList, List edges, Slots s)
	{
		List nodes = new java.util.ArrayList(nodeList);
		toFront(nodes, hub(nodes, edges));
		int r = Math.max(s.ringRadius(nodes.size() - 1), s.ringRadius(2) * 2);
		if (nodes.size() == 1)
			r = 0;
		put(nodes.get(0), s.x + r, s.y + r, s);
		ring(nodes, 1, s.x + r, s.y + r, r, s);
	}
}
