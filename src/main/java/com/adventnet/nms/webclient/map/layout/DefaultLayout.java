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
     * Builds one cell per distinct node name and one edge, or a two-edge pair for traffic links,
     * per edge entry. Without a parent, everything is inserted into the model in one call. With a
     * parent, cells are only added to it and the model is left unchanged.
     */
    public void constructModel( GraphModel model,
                DefaultGraphCell parent,
                List nodeProperties,
                List edgeProperties) {
            
        List cells = new ArrayList();
        // Connection Set
        ConnectionSet cs = new ConnectionSet();
        int s = nodeProperties.size();
        int e = edgeProperties.size();
        Map cells1 = new HashMap();

        for ( int i = 0 ; i < s ; i++ ) { 
            Properties prop = (Properties)nodeProperties.get(i);
            String label = prop.getProperty("label");
            String name = prop.getProperty("name");
            // Nodes without a "name" are skipped. For a repeated name the first entry wins, and
            // later duplicates are ignored.
            if ( name != null && 
                !cells1.keySet().contains(name))  {
                DefaultGraphCell cell = new DefaultGraphCell(label);
                cell.setUserObject(prop);
                cell.add(new DefaultPort());
                java.util.Map map = cell.getAttributes();
                // Absent size or position falls back to 80x70 at (100,20). A non-numeric value
                // throws NumberFormatException and aborts the whole build.
                int wid  = Integer.parseInt(prop.getProperty("width",String.valueOf(80))) ;
                int hgt  = Integer.parseInt(prop.getProperty("height",String.valueOf(70))) ; 
                int x = Integer.parseInt(prop.getProperty("x",String.valueOf(100))) ;
                int y = Integer.parseInt(prop.getProperty("y",String.valueOf(20))) ;
                map.put("bounds", new java.awt.Rectangle(x,y,wid,hgt));
                cells1.put(name,cell);
                if ( parent == null ) {
                    cells.add(cell);
                }
                else {
                    parent.add(cell);
                }
            }
        }
        for ( int i = 0 ; i < e ; i++) {
            Properties prop = (Properties)edgeProperties.get(i);
            String type = prop.getProperty("viewType");
            String src = prop.getProperty("source");
            String dest = prop.getProperty("dest");
            String label = prop.getProperty("label");
            String showTraffic = prop.getProperty("showTraffic");
            // A traffic link is drawn as two edges that meet at a zero-size midpoint cell. If
            // either end node is unknown, nothing is drawn for the entry.
            if((type != null) && (type.equals("TrafficMap")) &&
                    (showTraffic != null) && (showTraffic.equalsIgnoreCase("yes"))) {
                DefaultGraphCell edge = new DefaultGraphCell("");
                Properties prop2 = new Properties();
                DefaultGraphCell svg = (DefaultGraphCell)cells1.get(src);
                if(svg != null) {
                    Properties tmprop2= (Properties)svg.getUserObject();
                    DefaultGraphCell dvg = (DefaultGraphCell)cells1.get(dest);
                    if(dvg != null) {
                        Properties tmprop3= (Properties)dvg.getUserObject();
                        // The same defaults as in the node loop.
                        int swidth  = Integer.parseInt(tmprop2.getProperty("width",String.valueOf(80)));
                        int dwidth  = Integer.parseInt(tmprop3.getProperty("width",String.valueOf(80)));
                        int sheight  = Integer.parseInt(tmprop2.getProperty("height",String.valueOf(70)));
                        int dheight  = Integer.parseInt(tmprop3.getProperty("height",String.valueOf(70)));
                        int sx = Integer.parseInt(tmprop2.getProperty("x",String.valueOf(100)));
                        int sy = Integer.parseInt(tmprop2.getProperty("y",String.valueOf(20)));
                        int dx = Integer.parseInt(tmprop3.getProperty("x",String.valueOf(100)));
                        int dy = Integer.parseInt(tmprop3.getProperty("y",String.valueOf(20)));
                        // Point halfway between the source and destination nodes
                        int ex = (sx+dx+(swidth+dwidth)/2)/2;
                        // With sx=100, dx=300 and both widths 80, ex = (400+80)/2 = 240, the
                        // midpoint of the centres 140 and 340. ey is derived the same way from y
                        // and height.
                        int ey = (sy+dy+(sheight+dheight)/2)/2;
                        prop2.setProperty("label","");
                        prop2.setProperty("status","5");
                        prop2.setProperty("name","point");
                        prop2.setProperty("x",(new Integer(ex)).toString());
                        prop2.setProperty("y",(new Integer(ey)).toString());
                        prop2.setProperty("width",(new Integer(0)).toString());
                        prop2.setProperty("height",(new Integer(0)).toString());
                        prop2.setProperty("objType",(new Integer(20)).toString());
                        edge.setUserObject(prop2);
                        edge.add(new DefaultPort());
                        edge.getAttributes().put("bounds",new java.awt.Rectangle(ex,ey,0,0));
                        // Every traffic edge reuses the "point" key, so the lookups below get this
                        // iteration's midpoint. Later edges that name "point" as an end resolve to
                        // the newest midpoint rather than a node of that name.
                        cells1.put("point",edge);
                        if(parent == null) {
                            cells.add(edge);
                        }
                        else {
                            parent.add(edge);
                        }
                        DefaultEdge edge1 = new DefaultEdge("");
                        Properties prop1 = new Properties();
                        edge1.setSource(svg.getChildAt(0));
                        edge1.setTarget(edge.getChildAt(0));
                        // Properties rejects null values. Traffic entries must carry "thickness"
                        // and "status", and "InUtil" whenever "InTraffic" is set, or setProperty
                        // throws NullPointerException.
                        prop1.setProperty("thickness", prop.getProperty("thickness"));
                        prop1.setProperty("status", prop.getProperty("status"));
                        if(prop.getProperty("InTraffic") != null) {
                            prop1.setProperty("InTraffic", prop.getProperty("InTraffic"));
                            prop1.setProperty("Util", prop.getProperty("InUtil"));                               
                        }
                        prop1.setProperty("View",type);
                        prop1.setProperty("showTraffic",showTraffic);
                        edge1.setUserObject(prop1);
                        DefaultEdge edge2 = new DefaultEdge("");
                        edge2.setSource(dvg.getChildAt(0));
                        edge2.setTarget(edge.getChildAt(0));
                        Properties prop12 = new Properties();
                        prop12.setProperty("thickness", prop.getProperty("thickness"));
                        prop12.setProperty("status", prop.getProperty("status"));
                        if(prop.getProperty("OutTraffic") != null) {
                            prop12.setProperty("OutTraffic", prop.getProperty("OutTraffic"));
                            prop12.setProperty("Util", prop.getProperty("OutUtil"));                                
                        }
                        prop12.setProperty("View",type);
                        prop12.setProperty("showTraffic",showTraffic);
                        edge2.setUserObject(prop12);
                        if ( src != null ) {
                            DefaultGraphCell sg = (DefaultGraphCell)cells1.get("point");
                            if ( svg != null ) {
                                // In the connection set each midpoint is the source end and each
                                // node the target end, the reverse of the setSource/setTarget
                                // calls above. The set only takes effect through the model insert
                                // at the end.
                                cs.connect(edge1, svg.getChildAt(0), false);
                                cs.connect(edge1, sg.getChildAt(0), true);
                                GraphConstants.setLineEnd(edge1.getAttributes(),
                                1);
                                GraphConstants.setBeginFill(edge1.getAttributes(),
                                false);
                            }
                        }
                        if ( dest != null ) {
                            DefaultGraphCell dg = (DefaultGraphCell)cells1.get("point");
                            if ( dvg != null ) {
                                cs.connect(edge2, dvg.getChildAt(0), false);
                                cs.connect(edge2, dg.getChildAt(0), true);
                                GraphConstants.setLineEnd(edge2.getAttributes(),
                                1);
                                GraphConstants.setBeginFill(edge2.getAttributes(),
                                true);
                            }
                        }
                        if ( parent == null ) {
                            // At top level, edges are kept only when both ends are named and not
                            // both are the literal string "null". Under a parent they are always
                            // added.
                            if ((src != null) && (dest != null) && (!src.equals("null") || !dest.equals("null"))) {
                                cells.add(edge1);
                                cells.add(edge2);     
                            }
                        }
                        else {
                            parent.add(edge1); 
                            parent.add(edge2);
                        }
                    }
                }
            }
            else {
                DefaultEdge edge = new DefaultEdge(label);
                // This changes the caller's Properties object in place rather than a copy.
                prop.setProperty("View","NetworkMap");
                edge.setUserObject(prop);
                if ( src != null ) {
                    DefaultGraphCell sg = (DefaultGraphCell)cells1.get(src);
                    if ( sg != null) {
                        // A missing source or destination node leaves that end of the edge
                        // unconnected. The edge itself is still added.
                        cs.connect(edge, sg.getChildAt(0), true);
                    }
                }
                if ( dest != null ) {
                    DefaultGraphCell dg = (DefaultGraphCell)cells1.get(dest);
                    if ( dg != null) {
                        cs.connect(edge, dg.getChildAt(0), false);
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

        // Under a parent the connection set is discarded, so those edges keep only the ends set
        // directly on them.
        if ( parent == null ) {
            // Insert the cells into the model
            model.insert(cells.toArray(),null, cs,null, null);
        }
    }
 
}
