package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphModel;

/**
 * Base of the layouts that place each symbol in a slot of symbolWidth x symbolHeight (symbols
 * keep their own width and height, given these when absent), gapx/gapy apart, starting at the
 * constraints' x, y, within width (1000 when not given); then builds the model.
 */
public abstract class PlacingLayout extends DefaultLayout
{
	public void layout(GraphModel model, DefaultGraphCell parent, List nodeProps, List edgeProps, Map constraints)
	{
		Slots s = new Slots(constraints, nodeProps);
		if (!nodeProps.isEmpty())
			place(nodeProps, edgeProps, s);
		constructModel(model, parent, nodeProps, edgeProps);
	}

	/** Sets x and y of every node. */
	protected abstract void place(List nodes, List edges, Slots s);

	/** The slot geometry taken from the constraints. */
	protected static class Slots
	{
		public final int x, y, width, gapx, gapy, slotWidth, slotHeight;

		Slots(Map c, List nodes)
		{
			x = num(c, "x", 0);
			y = num(c, "y", 0);
			width = num(c, "width", 1000);
			gapx = num(c, "gapx", 20);
			gapy = num(c, "gapy", 20);
			int sw = num(c, "symbolWidth", 80), sh = num(c, "symbolHeight", 90), w = sw, h = sh;
			for (Object o : nodes)
			{
				Properties p = (Properties)o;
				if (p.getProperty("width") == null)
					p.setProperty("width", String.valueOf(sw));
				if (p.getProperty("height") == null)
					p.setProperty("height", String.valueOf(sh));
				w = Math.max(w, Integer.parseInt(p.getProperty("width")));
				h = Math.max(h, Integer.parseInt(p.getProperty("height")));
			}
			slotWidth = w;
			slotHeight = h;
		}

		/** Columns that fit in the width (at least 1). */
		public int columns()
		{
			return Math.max(1, (width - x + gapx) / (slotWidth + gapx));
		}

		/** The smallest radius at which count slots on a circle do not touch. */
		public int ringRadius(int count)
		{
			double diagonal = Math.hypot(slotWidth, slotHeight) + Math.max(gapx, gapy);
			return count < 2 ? 0 : (int)Math.ceil(count == 2 ? diagonal / 2 : diagonal / (2 * Math.sin(Math.PI / count)));
		}
	}

	static int num(Map c, String key, int def)
	{
		Object v = c == null ? null : c.get(key);
		try
		{
			return v == null ? def : Integer.parseInt(v.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	/** Puts the node's top-left corner at (x, y), centring it in its slot when smaller. */
	protected static void put(Object node, int x, int y, Slots s)
	{
		Properties p = (Properties)node;
		p.setProperty("x", String.valueOf(x + (s.slotWidth - Integer.parseInt(p.getProperty("width"))) / 2));
		p.setProperty("y", String.valueOf(y + (s.slotHeight - Integer.parseInt(p.getProperty("height"))) / 2));
	}

	/** Places nodes[from..] on a circle of radius r around the slot at (cx, cy), starting at the top. */
	protected static void ring(List nodes, int from, int cx, int cy, int r, Slots s)
	{
		int n = nodes.size() - from;
		for (int i = 0; i < n; i++)
		{
			double a = 2 * Math.PI * i / n - Math.PI / 2;
			put(nodes.get(from + i), cx + (int)Math.round(r * Math.cos(a)), cy + (int)Math.round(r * Math.sin(a)), s);
		}
	}

	/** The index of the node with the most links (the first one on a tie). */
	protected static int hub(List nodes, List edges)
	{
		int best = 0, bestCount = -1;
		for (int i = 0; i < nodes.size(); i++)
		{
			String name = ((Properties)nodes.get(i)).getProperty("name");
			int count = 0;
			for (Object e : edges)
				if (name != null && (name.equals(((Properties)e).getProperty("source")) || name.equals(((Properties)e).getProperty("dest"))))
					count++;
			if (count > bestCount)
			{
				best = i;
				bestCount = count;
			}
		}
		return best;
	}

	/** Moves nodes[i] to the front of the list. */
	protected static void toFront(List nodes, int i)
	{
		if (i > 0)
			nodes.add(0, nodes.remove(i));
	}
}
