package com.adventnet.nms.webclient.map.layout;

import java.util.List;

/**
 * Symbols along a bus: alternately above and below one horizontal backbone, left to right,
 * continuing in a further bus lower down when the width is full.
 */
public class EthernetLayout extends PlacingLayout
{
	protected void place(List nodes, List edges, Slots s)
	{
		int perBus = 2 * Math.max(1, (s.width - s.x - (s.slotWidth + s.gapx) / 2 + s.gapx) / (s.slotWidth + s.gapx));
		int busHeight = 2 * s.slotHeight + 3 * s.gapy;
		for (int i = 0; i < nodes.size(); i++)
		{
			int bus = i / perBus, k = i % perBus;
			int top = s.y + bus * (busHeight + s.gapy) + (k % 2 == 0 ? 0 : s.slotHeight + 2 * s.gapy);
			put(nodes.get(i), s.x + (k / 2) * (s.slotWidth + s.gapx) + (k % 2) * (s.slotWidth + s.gapx) / 2, top, s);
		}
	}
}
