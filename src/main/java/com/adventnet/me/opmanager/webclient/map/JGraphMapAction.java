/*
 * Customises image rendering for a JGraph-based map. It fixes the layout constraints at 1000 by
 * 1000. Before drawing, it applies the map panel's stored background colour and builds the map's
 * background image path. The image itself is produced by OpManagerJGraphUtil, constructed with
 * that path.
 */
package com.adventnet.me.opmanager.webclient.map;

import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.fe.common.NmsTreeAPI;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.webclient.map.MapAction;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;

public class JGraphMapAction extends MapAction{
	
	/**
	 * Takes the parent's constraints and overwrites screen and drawing width and height with
	 * "1000", whatever the request asked; the cast relies on the parent returning a HashMap.
	 */
	public Map getMapConstraints(HttpServletRequest request,String mapName){
		HashMap layoutConstraints = (HashMap)super.getMapConstraints(request,mapName);
		layoutConstraints.put("screenWidth","1000");
		layoutConstraints.put("screenHeight","1000");
		layoutConstraints.put("height","1000");
		layoutConstraints.put("width","1000");
		return layoutConstraints;

	}
	
	protected BufferedImage createMapImage(JGraph graph,HttpServletRequest request,String mapName) {
		OpManagerLogger.printLog(4,"Before calling the createMapImage... ");
		HttpSession session = request.getSession();
		// The session's userName is used both for the hidden mapping and for looking up the user's
		// panel properties below.
		String username = (String)session.getAttribute("userName");
		GraphLayoutCache layoutCache = graph.getGraphLayoutCache();
		if(layoutCache != null){
			Map hiddenMapping = layoutCache.getHiddenMapping();
				if(hiddenMapping == null){
					hiddenMapping = new HashMap();
				}
			hiddenMapping.put("userName",username);


			}
		
        try{
			NmsTreeAPI treeAPI = (NmsTreeAPI)NmsUtil.getAPI("TreeAPI");
			// BACKGROUND-COLOR is parsed as "r,g,b", e.g. "240,240,255". A value without a comma
			// leaves the background unchanged, and a non-numeric part falls back to white. Any
			// exception here is logged and drawing continues.
			String fillColor = treeAPI.getPanelTreeNode(username, mapName).getPanelProperties().getProperty("BACKGROUND-COLOR");
			if(fillColor.indexOf(",") != -1){
				StringTokenizer tok = new StringTokenizer(fillColor,",");
				if(tok.hasMoreTokens()){
					Color backgroundColor;
					try {
						int red = Integer.parseInt(tok.nextToken());
						int green = Integer.parseInt(tok.nextToken());
						int blue = Integer.parseInt(tok.nextToken());
						backgroundColor = new Color(red,green,blue);
					} catch (NumberFormatException nbfe) {
						backgroundColor = new Color(255,255,255);
					}
					graph.setBackground(backgroundColor);
				}
			}
		} catch(Exception e){
			System.err.println("Exception while setting the background color for the map " + e);
		    e.printStackTrace();
		}
		// If the map lookup fails, the path stays empty and OpManagerJGraphUtil is still built
		// with it.
		String imagePath = "";
		try{
	        MapAPI mapAPI = (MapAPI)NmsUtil.getAPI("MapAPI");
	        MapDB mapDb = mapAPI.getMap(mapName);
	        imagePath = PureUtils.rootDir +"/"+ "images/" + mapDb.getImageName();
		}catch(Exception e){
			OpManagerLogger.printErr(2,"Exception occured while getting the MapAPI Instance... ",e);
			e.printStackTrace();
		}
		
		OpManagerJGraphUtil jgraphUtil=new OpManagerJGraphUtil(imagePath);
        return jgraphUtil.createMapImage(graph);
    }

}
