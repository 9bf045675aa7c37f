package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * The switch (the symbol with the most links) centred on top, the devices on its ports in rows
 * below it.
 */
public class SwitchLayout extends PlacingLayout
{
	protected void place(List nodeList, List edges, Slots s)
	{
		List nodes = new java.util.ArrayList(nodeList);
		toFront(nodes, hub(nodes, edges));
		int n = nodes.size() - 1;
		int cols = Math.max(1, Math.min(n, s.columns()));
		int rowWidth = cols * (s.slotWidth + s.gapx) - s.gapx;
		put(nodes.get(0), s.x + (rowWidth - s.slotWidth) / 2, s.y, s);
		int top = s.y + 2 * (s.slotHeight + s.gapy);
		for (int i = 0; i < n; i++)
			put(nodes.get(i + 1), s.x + (i % cols) * (s.slotWidth + s.gapx), top + (i / cols) * (s.slotHeight + s.gapy), s);
	}
}
