package com.adventnet.nms.webclient.map;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JLabel;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

/**
 * A JGraph that draws its vertices with DefaultSymbolRenderer and its edges with
 * DefaultLinkRenderer. Each vertex view renders its symbol once and keeps the component,
 * because DefaultSymbolRenderer grows the symbol's size on every call.
 */
public class NmsJGraph extends JGraph
{
	public NmsJGraph(GraphModel model)
	{
		super(model, new GraphLayoutCache(model, new WebCellViewFactory()));
		setDoubleBuffered(false);
	}

	static class WebCellViewFactory extends DefaultCellViewFactory
	{
		protected VertexView createVertexView(Object cell)
		{
			return new SymbolView(cell);
		}

		protected EdgeView createEdgeView(Object cell)
		{
			return new LinkView(cell);
		}
	}

	/** The "label" of a cell's Properties, never their whole text. */
	public String convertValueToString(Object value)
	{
		if (value instanceof CellView)
			value = ((CellView)value).getCell();
		Object userObject = value instanceof DefaultGraphCell ? ((DefaultGraphCell)value).getUserObject() : value;
		if (userObject instanceof Properties)
			return ((Properties)userObject).getProperty("label", "");
		return userObject == null ? "" : userObject.toString();
	}

	static class SymbolView extends VertexView
	{
		private Component component;

		SymbolView(Object cell)
		{
			super(cell);
		}

		public Component getRendererComponent(JGraph graph, boolean sel, boolean focus, boolean preview)
		{
			if (component == null)
			{
				Properties symbolProps = JGraphUtil.getInstance().getSymbolProps(this);
				String icon = symbolProps == null ? null : symbolProps.getProperty("iconName");
				// traffic midpoints (objType 20) and symbols without an icon are drawn empty
				if (symbolProps == null || "20".equals(symbolProps.getProperty("objType")) || icon == null || icon.trim().length() == 0)
					component = new JLabel();
				else
					component = new DefaultSymbolRenderer().getRendererComponent(graph, this, sel, focus, preview, null);
			}
			return component;
		}
	}

	static class LinkView extends EdgeView
	{
		private DefaultLinkRenderer linkRenderer;

		LinkView(Object cell)
		{
			super(cell);
		}

		private DefaultLinkRenderer linkRenderer()
		{
			if (linkRenderer == null)
				linkRenderer = new DefaultLinkRenderer();
			return linkRenderer;
		}

		public CellViewRenderer getRenderer()
		{
			return linkRenderer();
		}

		public Component getRendererComponent(JGraph graph, boolean sel, boolean focus, boolean preview)
		{
			return linkRenderer().getRendererComponent(graph, this, sel, focus, preview, null);
		}
	}
}
