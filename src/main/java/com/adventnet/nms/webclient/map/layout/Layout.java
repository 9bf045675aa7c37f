package com.adventnet.nms.webclient.map.layout;

import java.util.List;
import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphModel;

/**
 * Places the symbols of a map (Properties x, y, width, height) within the constraints and puts
 * them with their links into the model (under parent when it is not null). Implementations are
 * shared by all requests, so they keep no state.
 */
public interface Layout {

    void layout(GraphModel model, DefaultGraphCell parent, List nodeProps, List edgeProps, Map constraints);
}
