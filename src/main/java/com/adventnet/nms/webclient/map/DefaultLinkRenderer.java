/*
 * Draws map links as JGraph edges, with the stroke width taken from the link's "thickness"
 * property. Traffic-map links shown with traffic are colored by utilization band. Links whose
 * showTraffic is unset or "NA" are gray. Other links take their severity color from "status". Edge
 * labels are never drawn.
 */
package com.adventnet.nms.webclient.map;

import com.adventnet.nms.severity.SeverityInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Map;
import java.util.Properties;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.EdgeRenderer;

public class DefaultLinkRenderer extends EdgeRenderer implements WebUISymbolRenderer 
{

    /**
     * Used when the status branch finds no "status" property; it is the severity-5 color.
     */
    Color defaultBg = SeverityInfo.getInstance().getColor(5);

    public DefaultLinkRenderer()
    {
    }
    public Component getRendererComponent(JGraph graph, CellView view, boolean sel,
                    boolean focus, boolean preview, Map uiprops) {
        super.getRendererComponent(graph, view, sel, focus, preview);
		Properties linkProps=JGraphUtil.getInstance().getSymbolProps(view);
		// "thickness" must be present and parse as a float, or rendering throws.
		this.lineWidth = Float.parseFloat(linkProps.getProperty("thickness"));		
        Color linkColor   = defaultBg;

			String viewType = linkProps.getProperty("View");
			String showTraffic = linkProps.getProperty("showTraffic");
			// Both View "TrafficMap" and showTraffic "yes" (any case) are needed; a missing or
			// empty "Util" counts as 0.
			if(viewType!=null && viewType.equals("TrafficMap") && showTraffic!=null && showTraffic.equalsIgnoreCase("yes")) {
				String utilValue = linkProps.getProperty("Util");
				float util = 0.0f;
				if(utilValue!=null && !utilValue.equals("")) {
					util = new Float(utilValue).floatValue();
				}
				linkColor = getTrafficLegend(util);
			} else if(showTraffic == null || showTraffic.equalsIgnoreCase("NA")){
				linkColor = Color.gray;
			} else {		
				String status  = (String)linkProps.get("status");
				if( status != null) {
					int statusInt  = Integer.parseInt(status);  
					linkColor     = SeverityInfo.getInstance().getColor(statusInt);
				}
			}
                    
        setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        setForeground(linkColor);
        return this;
    }

    /**
     * Left empty so that edge labels are suppressed.
     */
    protected void paintLabel(Graphics g, String label, java.awt.geom.Point2D p, boolean mainLabel)   {
    }

    /**
     * Bands have exclusive lower and inclusive upper bounds in 15-point steps above 25. For
     * example, util 60 falls in (55,70] and gives yellow. Values of 10 or below, including
     * negatives, give the first band. Values above 100, and NaN, fall through to gray.
     */
    private java.awt.Color getTrafficLegend(float util) {
     
            if(util == 0 || util<=10)  {				
				return new java.awt.Color(19,19, 148);
			}
			
			if(10<util &&  util<=25)   {
			 
				 return new java.awt.Color(70,115, 218);
				 
			}
			if(25<util &&  util<=40) 
			{
			
				 return new java.awt.Color(0,192, 255);
			}
			
			if(40<util &&  util<=55) {
			
				 return new java.awt.Color(0,240, 0);
			}
			if(55<util &&  util<=70) {
				 return new java.awt.Color(240,240, 0);
			}
			if(70<util  &&  util<=85) {
				return  new java.awt.Color(247,148, 29);
			}
			if(85<util  &&  util<=100) {
				return  new java.awt.Color(255,0,0);
			}		 
		
		return Color.gray;	
	}

    
}
