/*
 * Renders one link of a map with DefaultLinkRenderer and checks the foreground colour it picks.
 * When a TrafficMap link shows traffic, the colour comes from its Util value. When traffic is not
 * shown, the colour comes from the link's status. The helper colour builds the link's properties,
 * inserts the edge into a JGraph model inside an NmsJGraph, and renders the view that the graph's
 * layout cache holds for it.
 */
package com.adventnet.nms.webclient.map;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Properties;

import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphModel;
import org.junit.Test;

/** A link on a traffic map takes the colour of its utilisation band; other links their state. */
public class TrafficColourTest
{
	/**
	 * A null showTraffic or util leaves that property unset, which differs from setting it to an
	 * empty string.
	 */
	private static Color colour(String mapView, String showTraffic, String util, String status)
	{
		Properties p = new Properties();
		p.setProperty("thickness", "2");
		p.setProperty("View", mapView);
		if (showTraffic != null)
			p.setProperty("showTraffic", showTraffic);
		if (util != null)
			p.setProperty("Util", util);
		p.setProperty("status", status);
		DefaultEdge edge = new DefaultEdge("");
		edge.setUserObject(p);
		DefaultGraphModel model = new DefaultGraphModel();
		// The edge must be in the model before getMapping(edge, false) can find its view, because
		// false asks JGraph not to create one.
		model.insert(new Object[] {edge}, null, null, null, null);
		NmsJGraph graph = new NmsJGraph(model);
		CellView view = graph.getGraphLayoutCache().getMapping(edge, false);
		return new DefaultLinkRenderer().getRendererComponent(graph, view, false, false, false, null).getForeground();
	}

	@Test
	public void utilisationBands()
	{
		// An empty Util gets the same colour as 10. The value 10 stays in the first band, while
		// 10.5 moves to the next.
		assertEquals(new Color(19, 19, 148), colour("TrafficMap", "yes", "", "5"));
		assertEquals(new Color(19, 19, 148), colour("TrafficMap", "yes", "10", "5"));
		assertEquals(new Color(70, 115, 218), colour("TrafficMap", "yes", "10.5", "5"));
		assertEquals(new Color(0, 192, 255), colour("TrafficMap", "yes", "35", "5"));
		assertEquals(new Color(0, 240, 0), colour("TrafficMap", "yes", "55", "5"));
		assertEquals(new Color(240, 240, 0), colour("TrafficMap", "yes", "70", "5"));
		assertEquals(new Color(247, 148, 29), colour("TrafficMap", "yes", "85", "5"));
		assertEquals(new Color(255, 0, 0), colour("TrafficMap", "yes", "100", "5"));
		// A Util above 100, such as 100.5, falls outside every band and is drawn gray.
		assertEquals(Color.gray, colour("TrafficMap", "yes", "100.5", "5"));
	}

	@Test
	public void withoutTrafficTheLinkShowsItsState()
	{
		// A showTraffic of NA gives gray even with a Util of 90.
		assertEquals(Color.gray, colour("TrafficMap", "NA", "90", "5"));
		assertEquals(Color.gray, colour("NetworkMap", null, null, "1"));
		// With showTraffic set to no, the status decides: status 1 is red here and status 5 is
		// green below. Without showTraffic at all, status 1 stays gray.
		assertEquals(new Color(255, 0, 0), colour("NetworkMap", "no", null, "1"));
		assertEquals(new Color(0, 176, 80), colour("TrafficMap", "no", "90", "5"));
	}
}
