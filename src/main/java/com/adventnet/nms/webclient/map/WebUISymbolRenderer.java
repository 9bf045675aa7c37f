package com.adventnet.nms.webclient.map;

import java.awt.Component;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

/**
 * Draws one symbol or link of a web map; uiProps are the map-level properties (may be null).
 */
public interface WebUISymbolRenderer
{
	Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus, boolean preview, Map uiProps);
}
