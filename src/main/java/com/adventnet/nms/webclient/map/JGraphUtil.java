/*
 * Reads a cell view's Properties user object and prepares a JGraph for off-screen painting. layout
 * renders vertices before edges, so each edge view updates against final symbol sizes, then sizes
 * the graph to its cells' bounds plus a margin. createMapImage lays the graph out only when it has
 * no size yet, enlarges it to cover an optional background, and paints it into an RGB image over a
 * filled colour.
 */
package com.adventnet.nms.webclient.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Properties;

import org.jgraph.JGraph;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.VertexView;

/**
 * Off-screen drawing of map graphs (works headless): the symbol Properties of a cell view, the
 * sizing of a laid-out graph and its image.
 */
public class JGraphUtil
{
	private static JGraphUtil jGraphUtil = null;

	/**
	 * Pixels added to the right of and below the furthest cell bounds in layout.
	 */
	static final int MARGIN = 20;

	public static JGraphUtil getInstance()
	{
		if (jGraphUtil == null)
		{
			jGraphUtil = new JGraphUtil();
		}
		return jGraphUtil;
	}

	public Properties getSymbolProps(CellView view)
	{
		// A null view, a cell that is not a DefaultGraphCell, or a user object that is not
		// Properties each give null.
		Object cell = view == null ? null : view.getCell();
		Object userObject = cell instanceof DefaultGraphCell ? ((DefaultGraphCell)cell).getUserObject() : null;
		return userObject instanceof Properties ? (Properties)userObject : null;
	}

	/** Renders every symbol once (which fixes its final size), updates the links to it and sizes the graph to its cells. */
	public void layout(JGraph graph)
	{
		GraphLayoutCache cache = graph.getGraphLayoutCache();
		CellView[] views = cache.getMapping(DefaultGraphModel.getAll(graph.getModel()));
		// Vertices are rendered before any edge is updated, so each link is routed to its symbol's
		// final size.
		for (CellView view : views)
			if (view instanceof VertexView)
				view.getRendererComponent(graph, false, false, false);
		for (CellView view : views)
			if (view instanceof EdgeView)
			{
				view.getRendererComponent(graph, false, false, false);	// gives the renderer its graph
				view.update(cache);
			}
		// Example: cells reaching x 310.4 and y 95 give 311 + 20 = 331 wide and 95 + 20 = 115
		// high. An empty graph, or a smaller result, gets the 100 x 50 minimum.
		Rectangle2D bounds = views.length == 0 ? null : AbstractCellView.getBounds(views);
		int width = bounds == null ? 100 : (int)Math.ceil(bounds.getMaxX()) + MARGIN;
		int height = bounds == null ? 50 : (int)Math.ceil(bounds.getMaxY()) + MARGIN;
		graph.setSize(Math.max(width, 100), Math.max(height, 50));
	}

	public BufferedImage createMapImage(JGraph graph)
	{
		return createMapImage(graph, null);
	}

	public BufferedImage createMapImage(JGraph graph, Image background)
	{
		// A graph with a zero or negative width or height is laid out first. A graph that already
		// has a size keeps it.
		if (graph.getWidth() <= 0 || graph.getHeight() <= 0)
			layout(graph);
		int width = graph.getWidth();
		int height = graph.getHeight();
		if (background != null)
		{
			// The canvas only grows to the background's size, never shrinks, and the graph is
			// resized so its paint covers the whole image.
			width = Math.max(width, background.getWidth(null));
			height = Math.max(height, background.getHeight(null));
			graph.setSize(width, height);
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The fill comes first so the background image and the graph are drawn over it.
		graphics.setColor(graph.getBackground() != null ? graph.getBackground() : Color.white);
		graphics.fillRect(0, 0, width, height);
		if (background != null)
			graphics.drawImage(background, 0, 0, null);
		// Non-opaque, so painting leaves the fill and background visible. No double buffering, so
		// it draws straight into the image's Graphics.
		graph.setOpaque(false);
		graph.setDoubleBuffered(false);
		graph.paint(graphics);
		graphics.dispose();
		return image;
	}
}
