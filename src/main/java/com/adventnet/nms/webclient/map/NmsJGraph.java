package com.adventnet.nms.webclient.map;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JLabel;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

/**
 * A JGraph that draws its vertices with DefaultSymbolRenderer and its edges with
 * DefaultLinkRenderer (or the WebUISymbolRenderer classes a cell names under
 * "webUISymbolRenderer" / "webUILinkRenderer"). Each vertex view renders its symbol once and
 * keeps the component, because DefaultSymbolRenderer grows the symbol's size on every call.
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
		Object o = value instanceof DefaultGraphCell ? ((DefaultGraphCell)value).getUserObject() : value;
		if (o instanceof Properties)
			return ((Properties)o).getProperty("label", "");
		return o == null ? "" : o.toString();
	}

	/** Creates the renderer a cell names under key, else an instance of def. */
	static WebUISymbolRenderer renderer(CellView view, String key, Class def)
	{
		Properties p = JGraphUtil.getInstance().getSymbolProps(view);
		String name = p == null ? null : p.getProperty(key);
		try
		{
			return (WebUISymbolRenderer)(name != null ? Class.forName(name) : def).newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("no renderer " + name, e);
		}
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
				Properties p = JGraphUtil.getInstance().getSymbolProps(this);
				String icon = p == null ? null : p.getProperty("iconName");
				// traffic midpoints (objType 20) and symbols without an icon are drawn empty
				if (p == null || "20".equals(p.getProperty("objType")) || icon == null || icon.trim().length() == 0)
					component = new JLabel();
				else
					component = renderer(this, SymbolConstants.WEBUISYMBOLRENDERER, DefaultSymbolRenderer.class).getRendererComponent(graph, this, sel, focus, preview, null);
			}
			return component;
		}
	}

	static class LinkView extends EdgeView
	{
		private WebUISymbolRenderer linkRenderer;

		LinkView(Object cell)
		{
			super(cell);
		}

		private WebUISymbolRenderer linkRenderer()
		{
			if (linkRenderer == null)
				linkRenderer = renderer(this, SymbolConstants.WEBUILINKRENDERER, DefaultLinkRenderer.class);
			return linkRenderer;
		}

		public org.jgraph.graph.CellViewRenderer getRenderer()
		{
			return linkRenderer() instanceof EdgeRenderer ? (EdgeRenderer)linkRenderer() : super.getRenderer();
		}

		public Component getRendererComponent(JGraph graph, boolean sel, boolean focus, boolean preview)
		{
			return linkRenderer().getRendererComponent(graph, this, sel, focus, preview, null);
		}
	}
}
