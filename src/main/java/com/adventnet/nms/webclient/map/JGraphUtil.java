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
	private static final JGraphUtil INSTANCE = new JGraphUtil();

	/** Space around the map in the image. */
	static final int MARGIN = 20;

	public static JGraphUtil getInstance()
	{
		return INSTANCE;
	}

	/** The live Properties of the view's cell, or null when it has none. */
	public Properties getSymbolProps(CellView view)
	{
		Object cell = view == null ? null : view.getCell();
		Object o = cell instanceof DefaultGraphCell ? ((DefaultGraphCell)cell).getUserObject() : null;
		return o instanceof Properties ? (Properties)o : null;
	}

	/** Renders every symbol once (which fixes its final size), updates the links to it and sizes the graph to its cells. */
	public void layout(JGraph graph)
	{
		GraphLayoutCache cache = graph.getGraphLayoutCache();
		CellView[] views = cache.getMapping(DefaultGraphModel.getAll(graph.getModel()));
		for (CellView v : views)
			if (v instanceof VertexView)
				v.getRendererComponent(graph, false, false, false);
		for (CellView v : views)
			if (v instanceof EdgeView)
			{
				v.getRendererComponent(graph, false, false, false);	// gives the renderer its graph
				v.update(cache);
			}
		Rectangle2D b = views.length == 0 ? null : AbstractCellView.getBounds(views);
		int w = b == null ? 100 : (int)Math.ceil(b.getMaxX()) + MARGIN;
		int h = b == null ? 50 : (int)Math.ceil(b.getMaxY()) + MARGIN;
		graph.setSize(Math.max(w, 100), Math.max(h, 50));
	}

	/** The image of the graph on its background colour; never null (a small blank image for an empty graph). */
	public BufferedImage createMapImage(JGraph graph)
	{
		return createMapImage(graph, null);
	}

	/** The image of the graph drawn over background (when not null) on the graph's background colour. */
	public BufferedImage createMapImage(JGraph graph, Image background)
	{
		if (graph.getWidth() <= 0 || graph.getHeight() <= 0)
			layout(graph);
		int w = graph.getWidth(), h = graph.getHeight();
		if (background != null)
		{
			w = Math.max(w, background.getWidth(null));
			h = Math.max(h, background.getHeight(null));
			graph.setSize(w, h);
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Color bg = graph.getBackground() != null ? graph.getBackground() : Color.white;
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		if (background != null)
			g.drawImage(background, 0, 0, null);
		graph.setOpaque(false);
		graph.setDoubleBuffered(false);
		graph.paint(g);
		g.dispose();
		return img;
	}
}
