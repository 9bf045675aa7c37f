package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Properties;

/**
 * Symbols left to right by their own widths, wrapping to a new row at the width; each row is
 * as high as its highest symbol.
 */
public class NmsFlowLayout extends PlacingLayout
{
	protected void place(List nodes, List edges, Slots s)
	{
		int x = s.x, y = s.y, rowHeight = 0;
		for (Object o : nodes)
		{
			Properties p = (Properties)o;
			int w = Integer.parseInt(p.getProperty("width")), h = Integer.parseInt(p.getProperty("height"));
			if (x > s.x && x + w > s.width)
			{
				x = s.x;
				y += rowHeight + s.gapy;
				rowHeight = 0;
			}
			p.setProperty("x", String.valueOf(x));
			p.setProperty("y", String.valueOf(y));
			x += w + s.gapx;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
