/*
 * Builds JGraph cells from lists of node and edge Properties and wires edges to node ports through
 * one ConnectionSet. Nodes are built first and indexed by name, so the edge pass can find both
 * ends. A traffic-map edge becomes two edges that meet at a zero-size midpoint cell; any other
 * edge links its two nodes directly. The layout method is left to subclasses. Cells and edges go
 * either into a list that is inserted into the model at the end, or straight under a given parent
 * cell.
 */
package com.adventnet.nms.webclient.map.layout;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

/**
 * Base layout that builds the graph cells and edges of a map from node and
 * edge properties.
 */
public abstract class DefaultLayout implements Layout {

    /**
     * Lays out the given nodes and edges.
     */
    public abstract void layout(
        GraphModel graphModel,
        DefaultGraphCell parent,
        List nodeProperties,
        List edgeProperties,
        Map clientProperties);

    /**
     * Runs in two passes, nodes then edges, because the edge pass resolves its ends through the
     * name map filled by the node pass. When parent is null the new cells are collected and
     * inserted into the model together with the connection set. Otherwise each cell is added under
     * parent, and nothing is inserted into the model here.
     */
    public void constructModel( GraphModel model,
                DefaultGraphCell parent,
                List nodeProperties,
                List edgeProperties) {
            
        // Filled only when parent is null; it becomes the insert batch at the end.
        List cells = new ArrayList();
        // Connection Set
        ConnectionSet cs = new ConnectionSet();
        int nodeCount = nodeProperties.size();
        int edgeCount = edgeProperties.size();
        // Keyed by each node's "name" property; edges refer to nodes by these names in "source"
        // and "dest".
        Map cellsByName = new HashMap();

        for ( int i = 0 ; i < nodeCount ; i++ ) { 
            Properties prop = (Properties)nodeProperties.get(i);
            String label = prop.getProperty("label");
            String name = prop.getProperty("name");
            // Nodes with no name are skipped, and for a repeated name only the first node is kept.
            if ( name != null && 
                !cellsByName.keySet().contains(name))  {
                DefaultGraphCell cell = new DefaultGraphCell(label);
                cell.setUserObject(prop);
                // Every cell gets exactly one port, which is why edges attach to getChildAt(0).
                cell.add(new DefaultPort());
                java.util.Map attributes = cell.getAttributes();
                // Missing sizes and positions fall back to width 80, height 70, x 100 and y 20; a
                // value that is present but not an integer makes parseInt throw
                // NumberFormatException, which ends the whole method.
                int wid  = Integer.parseInt(prop.getProperty("width",String.valueOf(80))) ;
                int hgt  = Integer.parseInt(prop.getProperty("height",String.valueOf(70))) ; 
                int x = Integer.parseInt(prop.getProperty("x",String.valueOf(100))) ;
                int y = Integer.parseInt(prop.getProperty("y",String.valueOf(20))) ;
                // The edge pass reads this "bounds" rectangle back to place traffic midpoints.
                attributes.put("bounds", new java.awt.Rectangle(x,y,wid,hgt));
                cellsByName.put(name,cell);
                if ( parent == null ) {
                    cells.add(cell);
                }
                else {
                    parent.add(cell);
                }
            }
        }
        for ( int i = 0 ; i < edgeCount ; i++) {
            Properties prop = (Properties)edgeProperties.get(i);
            String type = prop.getProperty("viewType");
            String src = prop.getProperty("source");
            String dest = prop.getProperty("dest");
            String label = prop.getProperty("label");
            String showTraffic = prop.getProperty("showTraffic");
            // Only edges with viewType exactly "TrafficMap" and showTraffic "yes" in any case are
            // split in two; all others take the plain-edge branch below.
            if((type != null) && (type.equals("TrafficMap")) &&
                    (showTraffic != null) && (showTraffic.equalsIgnoreCase("yes"))) {
                // Built before either end is looked up; if the source or destination name is
                // unknown, the midpoint and both half-edges are never created and the edge is
                // dropped.
                DefaultGraphCell midpoint = new DefaultGraphCell("");
                Properties midpointProps = new Properties();
                DefaultGraphCell sourceCell = (DefaultGraphCell)cellsByName.get(src);
                if(sourceCell != null) {
                    Rectangle sourceBounds = (Rectangle)sourceCell.getAttributes().get("bounds");
                    DefaultGraphCell destCell = (DefaultGraphCell)cellsByName.get(dest);
                    if(destCell != null) {
                        Rectangle destBounds = (Rectangle)destCell.getAttributes().get("bounds");
                        // The bounds the node loop gave both ends, with its defaults.
                        int swidth  = sourceBounds.width;
                        int dwidth  = destBounds.width;
                        int sheight  = sourceBounds.height;
                        int dheight  = destBounds.height;
                        int sx = sourceBounds.x;
                        int sy = sourceBounds.y;
                        int dx = destBounds.x;
                        int dy = destBounds.y;
                        // Point halfway between the source and destination nodes
                        int ex = (sx+dx+(swidth+dwidth)/2)/2;
                        int ey = (sy+dy+(sheight+dheight)/2)/2;
                        midpointProps.setProperty("label","");
                        midpointProps.setProperty("status","5");
                        midpointProps.setProperty("name","point");
                        midpointProps.setProperty("x",(new Integer(ex)).toString());
                        midpointProps.setProperty("y",(new Integer(ey)).toString());
                        // The midpoint has zero size, so it appears as a junction between the two
                        // halves.
                        midpointProps.setProperty("width",(new Integer(0)).toString());
                        midpointProps.setProperty("height",(new Integer(0)).toString());
                        midpointProps.setProperty("objType",(new Integer(20)).toString());
                        midpoint.setUserObject(midpointProps);
                        midpoint.add(new DefaultPort());
                        midpoint.getAttributes().put("bounds",new java.awt.Rectangle(ex,ey,0,0));
                        // Every traffic edge stores its midpoint under the same key "point",
                        // replacing the previous one; the lookups further down in this iteration
                        // therefore return this midpoint.
                        cellsByName.put("point",midpoint);
                        if(parent == null) {
                            cells.add(midpoint);
                        }
                        else {
                            parent.add(midpoint);
                        }
                        DefaultEdge sourceEdge = new DefaultEdge("");
                        Properties sourceEdgeProps = new Properties();
                        sourceEdge.setSource(sourceCell.getChildAt(0));
                        sourceEdge.setTarget(midpoint.getChildAt(0));
                        // Properties rejects null values, so a traffic edge without "thickness" or
                        // "status" throws NullPointerException here.
                        sourceEdgeProps.setProperty("thickness", prop.getProperty("thickness"));
                        sourceEdgeProps.setProperty("status", prop.getProperty("status"));
                        // The source half carries the inbound figures and the destination half the
                        // outbound ones, each under the shared key "Util"; when InTraffic is
                        // present, InUtil must be present too, or setProperty throws.
                        if(prop.getProperty("InTraffic") != null) {
                            sourceEdgeProps.setProperty("InTraffic", prop.getProperty("InTraffic"));
                            sourceEdgeProps.setProperty("Util", prop.getProperty("InUtil"));                               
                        }
                        sourceEdgeProps.setProperty("View",type);
                        sourceEdgeProps.setProperty("showTraffic",showTraffic);
                        sourceEdge.setUserObject(sourceEdgeProps);
                        DefaultEdge destEdge = new DefaultEdge("");
                        destEdge.setSource(destCell.getChildAt(0));
                        destEdge.setTarget(midpoint.getChildAt(0));
                        Properties destEdgeProps = new Properties();
                        destEdgeProps.setProperty("thickness", prop.getProperty("thickness"));
                        destEdgeProps.setProperty("status", prop.getProperty("status"));
                        if(prop.getProperty("OutTraffic") != null) {
                            destEdgeProps.setProperty("OutTraffic", prop.getProperty("OutTraffic"));
                            destEdgeProps.setProperty("Util", prop.getProperty("OutUtil"));                                
                        }
                        destEdgeProps.setProperty("View",type);
                        destEdgeProps.setProperty("showTraffic",showTraffic);
                        destEdge.setUserObject(destEdgeProps);
                        if ( src != null ) {
                            DefaultGraphCell sourceMidpoint = (DefaultGraphCell)cellsByName.get("point");
                            if ( sourceCell != null ) {
                                // In the connection set the end node is the target (false) and the
                                // midpoint the source (true) for both halves; the halves differ
                                // only in begin fill, false here and true for the destination
                                // half.
                                cs.connect(sourceEdge, sourceCell.getChildAt(0), false);
                                cs.connect(sourceEdge, sourceMidpoint.getChildAt(0), true);
                                GraphConstants.setLineEnd(sourceEdge.getAttributes(),
                                1);
                                GraphConstants.setBeginFill(sourceEdge.getAttributes(),
                                false);
                            }
                        }
                        if ( dest != null ) {
                            DefaultGraphCell destMidpoint = (DefaultGraphCell)cellsByName.get("point");
                            if ( destCell != null ) {
                                cs.connect(destEdge, destCell.getChildAt(0), false);
                                cs.connect(destEdge, destMidpoint.getChildAt(0), true);
                                GraphConstants.setLineEnd(destEdge.getAttributes(),
                                1);
                                GraphConstants.setBeginFill(destEdge.getAttributes(),
                                true);
                            }
                        }
                        if ( parent == null ) {
                            // Edges whose ends are both the literal string "null" are kept out of
                            // the insert batch; with a parent given, no such check is made.
                            if ((src != null) && (dest != null) && (!src.equals("null") || !dest.equals("null"))) {
                                cells.add(sourceEdge);
                                cells.add(destEdge);     
                            }
                        }
                        else {
                            parent.add(sourceEdge); 
                            parent.add(destEdge);
                        }
                    }
                }
            }
            else {
                // The plain edge reuses the caller's Properties object as its user object, so the
                // "View" entry written below changes the caller's list entry.
                DefaultEdge edge = new DefaultEdge(label);
                prop.setProperty("View","NetworkMap");
                edge.setUserObject(prop);
                if ( src != null ) {
                    DefaultGraphCell sourceCell = (DefaultGraphCell)cellsByName.get(src);
                    if ( sourceCell != null) {
                        // True marks this port as the edge's source and false below marks the
                        // target; an unknown name leaves that end unconnected, yet the edge is
                        // still added.
                        cs.connect(edge, sourceCell.getChildAt(0), true);
                    }
                }
                if ( dest != null ) {
                    DefaultGraphCell destCell = (DefaultGraphCell)cellsByName.get(dest);
                    if ( destCell != null) {
                        cs.connect(edge, destCell.getChildAt(0), false);
                    }
                }
                if ( parent == null ) {
                    if ((src != null) && (dest != null) && (!src.equals("null") || !dest.equals("null"))) {
                        cells.add(edge);    
                    }
                }
                else {
                    parent.add(edge); 
                }
            }           
        }

        // Only the list path touches the model; the connection set is used nowhere else.
        if ( parent == null ) {
            // Insert the cells into the model
            model.insert(cells.toArray(),null, cs,null, null);
        }
    }
 
}
