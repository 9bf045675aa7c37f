/*
 * Tests for the map layouts. Each layout class named in LAYOUTS is loaded by reflection and laid
 * out with 1, 2 and 7 symbols of 60 by 48 pixels. The test checks that every node and link became
 * a root cell of the model, that the x and y written back into each node's Properties stay inside
 * the constraints, and that no two symbols overlap. Two smaller tests build a traffic link with no
 * sizes or positions, and check that StarLayout centres the most-linked symbol.
 */
package com.adventnet.nms.webclient.map.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphModel;
import org.junit.Test;

/** Each layout places a few symbols inside the constraints, none on top of another. */
public class LayoutsTest
{
	/**
	 * These are simple names under com.adventnet.nms.webclient.map.layout, and each class needs a
	 * public no-argument constructor.
	 */
	private static final String[] LAYOUTS = {"RingLayout", "StarLayout", "NmsGridLayout", "NmsFlowLayout", "SwitchLayout", "EthernetLayout"};

	@Test
	public void layoutsPlaceSymbolsApartWithinTheConstraints() throws Exception
	{
		for (String name : LAYOUTS)
			for (int count : new int[] {1, 2, 7})
			{
				List nodes = new Vector(), links = new Vector();
				for (int i = 0; i < count; i++)
				{
					Properties p = new Properties();
					p.setProperty("name", "n" + i);
					p.setProperty("label", "Node " + i);
					p.setProperty("width", "60");
					p.setProperty("height", "48");
					nodes.add(p);
					// Node 1 links to node 0 and every later node links to node 1. With 7 nodes,
					// node 1 carries six links.
					if (i > 0)
					{
						Properties l = new Properties();
						l.setProperty("source", "n" + i);
						l.setProperty("dest", "n" + (i == 1 ? 0 : 1));
						l.setProperty("label", "l" + i);
						l.setProperty("thickness", "2");
						links.add(l);
					}
				}
				// The constraints are given as strings, in the same way as the node properties.
				Map c = new HashMap();
				c.put("symbolWidth", "80");
				c.put("symbolHeight", "90");
				c.put("gapx", "20");
				c.put("gapy", "20");
				c.put("x", "10");
				c.put("y", "30");
				c.put("width", "600");
				GraphModel model = new DefaultGraphModel();
				((Layout)Class.forName("com.adventnet.nms.webclient.map.layout." + name).newInstance()).layout(model, null, nodes, links, c);
				String what = name + " with " + count;
				// Each node and each link becomes one root cell. For 7 nodes that is 7 + 6 = 13.
				assertEquals(what, count + links.size(), model.getRootCount());
				Rectangle[] r = new Rectangle[count];
				for (int i = 0; i < count; i++)
				{
					Properties p = (Properties)nodes.get(i);
					// The layout writes each node's position back into its Properties as x and y.
					r[i] = new Rectangle(Integer.parseInt(p.getProperty("x")), Integer.parseInt(p.getProperty("y")), 60, 48);
					// Here width acts as the right edge, not as an extent from x: x + 60 must stay
					// at or below 600.
					assertTrue(what + ": " + r[i], r[i].x >= 10 && r[i].y >= 30 && r[i].x + r[i].width <= 600);
					// Each symbol is checked against every symbol placed before it, so every pair
					// is tested once.
					for (int j = 0; j < i; j++)
						assertFalse(what + ": " + r[i] + " on " + r[j], r[i].intersects(r[j]));
				}
			}
	}

	@Test
	public void aTrafficLinkJoinsSymbolsWithoutSizeOrPosition()
	{
		// These nodes have no width, height, x or y, so constructModel must cope without them.
		List nodes = new Vector(), links = new Vector();
		for (String n : new String[] {"a", "b"})
		{
			Properties p = new Properties();
			p.setProperty("name", n);
			nodes.add(p);
		}
		Properties l = new Properties();
		l.setProperty("source", "a");
		l.setProperty("dest", "b");
		l.setProperty("viewType", "TrafficMap");
		l.setProperty("showTraffic", "yes");
		l.setProperty("thickness", "2");
		l.setProperty("status", "5");
		links.add(l);
		GraphModel model = new DefaultGraphModel();
		new StarLayout().constructModel(model, null, nodes, links);
		// Two nodes and one link give five roots, so this traffic link adds three cells rather
		// than one.
		assertEquals(5, model.getRootCount());
	}

	@Test
	public void starPutsTheMostLinkedSymbolInTheMiddle() throws Exception
	{
		// hub is added second, at index 1, and linked to a, b and c.
		List nodes = new Vector(), links = new Vector();
		for (String n : new String[] {"a", "hub", "b", "c"})
		{
			Properties p = new Properties();
			p.setProperty("name", n);
			nodes.add(p);
			if (!n.equals("hub"))
			{
				Properties l = new Properties();
				l.setProperty("source", "hub");
				l.setProperty("dest", n);
				links.add(l);
			}
		}
		// An empty constraints map leaves StarLayout on its own defaults.
		new StarLayout().layout(new DefaultGraphModel(), null, nodes, links, new HashMap());
		int hx = Integer.parseInt(((Properties)nodes.get(1)).getProperty("x"));
		int minX = Integer.MAX_VALUE, maxX = 0;
		for (Object o : nodes)
		{
			int x = Integer.parseInt(((Properties)o).getProperty("x"));
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
		}
		// The hub's x must lie strictly between the leftmost and rightmost x.
		assertTrue(minX < hx && hx < maxX);
		// Confirms that index 1 is still hub, so the layout kept the list order.
		assertEquals("hub", ((Properties)nodes.get(1)).getProperty("name"));
	}
}
