/*
 * Builds network maps and layer-2 switch maps for the web client. It gathers symbol and link
 * property sets from the topology map maker or a switch sub-map, lays them out on a JGraph model,
 * renders a PNG image and publishes the results as request attributes. Each entry path first calls
 * getMapKey, which derives the view key ending in "_bview.netmap" and stores the moName,
 * displayName and name attributes that later steps read back from the request.
 * getMapSymbolsAndLinks turns map cells and from-to items into Properties, and drawAndSaveMap runs
 * layout, imaging and saving. drawNetworksMapLayout, drawMap, drawLayer2Map and saveMapAsBview
 * print and swallow exceptions.
 */
package com.adventnet.nms.webclient.map;

import com.adventnet.me.opmanager.server.layer2.FromToItem;
import com.adventnet.me.opmanager.server.layer2.L2MapDBUtil;
import com.adventnet.me.opmanager.server.layer2.MapCell;
import com.adventnet.me.opmanager.server.layer2.SwitchSubMap;
import com.adventnet.me.opmanager.server.layer2.TopoMapMaker;
import com.adventnet.me.opmanager.server.util.GenerateTempFileName;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.map.OpManagerJGraphUtil;
import com.adventnet.me.opmanager.webclient.map.layer2.JGraphMapUtil;
import com.adventnet.nms.mapdb.MapLink;
import com.adventnet.nms.mapdb.MapSymbol;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.map.layout.Layout;

import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphModel;

/**
 * A layer-2 Map Action delegate for MapAction.java
 * This Class is extended from MapAction
 */

public class Layer2JGraphAction extends MapAction {

	/**
	 * Draws the networks map and counts the non-network objects in view
	 */
	public void drawNetworksMapLayout(HttpServletRequest request,HttpServletResponse response,String name){
		// getMapKey also stores the moName attribute that computeCoordinateForDrawLayout reads,
		// and fills the "name" attribute when name is null.
		String viewId = getMapKey(request,name);
		try {
			Map propsMap = computeCoordinateForDrawLayout(request,response,viewId);
			customizeAndSaveMap((Vector)propsMap.get("symbols"),(Vector)propsMap.get("links"),viewId,name,request);
			Vector symbols = (Vector)propsMap.get("symbols");
			int count = 0 ;
			// Counts only symbols whose type is set and is not "network" in any letter case. For
			// types router, network and unset the count is 1. This replaces the total that
			// drawAndSaveMap stored under the same attribute.
			for(int i=0;i<symbols.size();i++){
				String type = ((Properties)symbols.elementAt(i)).getProperty("type");
				if(type != null && !type.equalsIgnoreCase("network")){
					count++;
				}
			}
			request.setAttribute("objectsInViewCount",count);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads moName from the request, so getMapKey must run first. If no stored network-map
	 * settings exist, both flags stay false and the default-view check is skipped.
	 */
	public Map computeCoordinateForDrawLayout(HttpServletRequest request,HttpServletResponse response,String viewId) throws Exception{
		String moName = (String)request.getAttribute("moName");
		TopoMapMaker maker = TopoMapMaker.getInstance();
		boolean drawNetwork = false;
		boolean drawOrphandDevices = false;
		Map networksMapDetails = L2MapDBUtil.getInstance().getNetworkMapNames();
		if(networksMapDetails != null){
			// Unboxing a missing flag throws NullPointerException, and the exception reaches the
			// caller.
			drawNetwork = (Boolean)networksMapDetails.get("drawNetworks");
			drawOrphandDevices = (Boolean)networksMapDetails.get("drawOrphandDevices");
			String layoutValue = (String)networksMapDetails.get("layout");
			String isAuthorized = (String)request.getSession().getAttribute("isAuthorized");
			// A missing layout parameter never matches, so with isAuthorized "true" the
			// setdefaultview attribute is set.
			if(!layoutValue.equalsIgnoreCase(request.getParameter("layout"))){
				if("true".equalsIgnoreCase(isAuthorized)){
					request.setAttribute("setdefaultview","true");
				}
			}
		}

		Map propsMap = maker.createNetworksMapProps(viewId,moName,request.getParameter("layout"),drawNetwork);
		// Passing false for isLayer2Map means every cell, seed cells included, receives user
		// properties.
		return getMapSymbolsAndLinks((List)propsMap.get("symList"),(List)propsMap.get("lnkList"),viewId,request,drawOrphandDevices,false);
	}
	
	/**
	 * Returns false if customizing, labelling or drawing throws. The view key becomes the "name"
	 * property, and the readable name becomes the label.
	 */
	private boolean customizeAndSaveMap(Vector symbols, Vector links, String viewId,String name,HttpServletRequest request) {
		try {
			if (symbols != null) {
				customizeSymbols(symbols);
			}
			Properties viewProps = new Properties();
			// A null name was resolved by getMapKey into the "name" attribute.
			viewProps.setProperty(SymbolConstants.LABEL, name != null ? name : (String)request.getAttribute("name"));
			viewProps.setProperty("name", viewId);
			// The attribute holds this same Properties object, so currentTopology set below is
			// also visible through it.
			request.setAttribute("mapProps", viewProps);
			// drawAndSaveMap picks its layout from currentTopology, so this must be set before
			// that call.
			viewProps.setProperty("currentTopology", "grid");
			drawAndSaveMap(request, symbols, links, viewProps, viewId);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Redraws a map from the symbols and links already stored under viewId rather than
	 * regenerating them. Returns false if loading or drawing throws.
	 */
	public boolean drawMap(String viewId, HttpServletRequest request) {
		try {
			TopoMapMaker maker = TopoMapMaker.getInstance();
			Properties viewProps = maker.getMapProps(viewId);
			request.setAttribute("mapProps", viewProps);
			Properties selectCriteria = new Properties();
			selectCriteria.setProperty("mapName", viewId);
			Vector symbols = new Vector();
			Vector links = new Vector();
			Vector nodes = maker.getMapObjects(
					selectCriteria, viewId, "MapSymbol");
			for (int k = 0; k < nodes.size(); k++) {
				Properties symbolProps = ((MapSymbol) nodes.elementAt(k))
						.getProperties();
				TopoMapMaker.getInstance().setUserProsInMapSymbols(symbolProps, symbolProps.getProperty("name"));
				JGraphMapUtil.getInstance().customizeSymbolProps(viewId, symbolProps,
						false, request.getSession());
				symbolProps.setProperty(SymbolConstants.OBJTYPE, String.valueOf(-1));
				symbols.add(symbolProps);
			}
			Vector mapLinks = maker.getMapObjects(selectCriteria, viewId,
					"MapLink");
			// Traffic details are fetched once and shared by every link below.
			Map trafficMap = getTrafficDetails(viewId);
			for (int i = 0; i < mapLinks.size(); i++) {
				Properties linkProps = ((MapLink) mapLinks.elementAt(i))
						.getProperties();
				try {
					// A link whose objName equals its source device has no interface object, so it
					// is marked and skips traffic customization. The inner try lets one failing
					// link still be added without dropping the rest.
					if (linkProps.getProperty("objName").equals(
							linkProps.getProperty("source"))) {
						linkProps.put("intfNotExist", "true");
						linkProps.put("intfStatusMessage",NmsUtil.GetString("webclient.map.baloon.nointerfaceforlink"));
					} else {
						JGraphMapUtil.getInstance().customizeLinkProps(
								"NetworkMap", linkProps, false, trafficMap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				links.add(linkProps);
			}

			customizeSymbols(symbols);
			drawAndSaveMap(request, symbols, links, viewProps, viewId);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Method which uses Layer-2 APIs to determine the layout of the device
	 */
	public String drawLayer2Map(HttpServletRequest request,HttpServletResponse response, String viewId,boolean drawOrphandDevices) {
		// The generated "_bview.netmap" key is used as the map name, while the incoming viewId
		// identifies the switch sub-map and is later passed as the label. Returns "snapshot" when
		// the sub-map yields no properties; otherwise it returns "layer2Map", even after an
		// exception.
		String name = getMapKey(request,viewId);
		try {
			String moName = (String)request.getAttribute("moName");
			SwitchSubMap subMap = new SwitchSubMap(moName,viewId);
			Map propsMap = subMap.generateSwitchMapProps();
			if(propsMap == null)
				return "snapshot";
			// isLayer2Map true keeps user properties off the seed cell.
			Map symbolsAndLinks = getMapSymbolsAndLinks((List)propsMap.get("symList"),(List)propsMap.get("lnkList"),name,request,drawOrphandDevices,true);
			customizeAndSaveMap((Vector)symbolsAndLinks.get("symbols"),(Vector)symbolsAndLinks.get("links"),name,viewId,request);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("layer2Map","true");
		return "layer2Map";
	}

	/**
	 * Stores the switch sub-map, writes its symbols under the generated key and then redraws from
	 * storage through drawMap, in that order. Returns "success" even if a step throws.
	 */
	public String saveMapAsBview(HttpServletRequest request,HttpServletResponse response, String viewId){
		String name = getMapKey(request,viewId);
		String moName = (String)request.getAttribute("moName");
		try {
			SwitchSubMap subMap = new SwitchSubMap(moName,viewId);
			TopoMapMaker maker = TopoMapMaker.getInstance();
			Map propsMap = subMap.generateSwitchMapProps();
			subMap.createMap(viewId);
			maker.updateMapSymbols((List)propsMap.get("symList"),(List)propsMap.get("lnkList"),name, true);
			drawMap(name,request);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return "success";
	}

	/**
	 * Returns the view key and records moName, displayName and name as request attributes. With
	 * name "sw1" the key is "sw1_bview.netmap". With a null name, the "name" parameter or
	 * attribute "sw1" whose display name is "core" gives the key "core_bview.netmap" and the name
	 * attribute "core".
	 */
	public String getMapKey(HttpServletRequest request,String name){
		String viewId;
		String moName;
		if(name == null){
			moName = request.getParameter("name");
			if(moName == null){
				moName = (String)request.getAttribute("name");
			}
			String moDisplayName = L2MapDBUtil.getInstance().getMODisplayName(moName);
			viewId = moDisplayName	== null ? moName : moDisplayName;
			name = viewId;
		}else{
			moName = request.getParameter("name");
			if(moName == null){
				moName = (String)request.getAttribute("name");
			}
			viewId = name;
		}
		// The suffix is added in both branches, so callers always get a key ending in
		// "_bview.netmap".
		viewId = viewId+"_bview"+".netmap";
		request.setAttribute("moName",moName);
		String displayName = L2MapDBUtil.getInstance().getMODisplayName(moName);
		request.setAttribute("displayName",displayName == null ? moName : displayName);
		request.setAttribute("name",name);

		return viewId;
	}

	/**
	 * Lays out the symbols and links, renders them to a temporary PNG, saves it with viewProps and
	 * exposes the symbols, links and view key as request attributes.
	 */
	public void drawAndSaveMap(HttpServletRequest request, Vector symbols,
			Vector links, Properties viewProps, String viewId) {
		HashMap parentVsChild = new HashMap();
		HashMap parentVsChildLinks = new HashMap();
		// parentVsChild is filled before layout, and layoutSubMaps reads it after the main
		// layout has run.
		computeCoords(symbols, parentVsChild);

		String layoutType = viewProps.getProperty("currentTopology");

		ServletContext context = request.getSession().getServletContext();

		// The layout implementation is chosen by the currentTopology value, "grid" for maps built
		// through customizeAndSaveMap.
		Layout layout = getLayoutInstance(context, layoutType);

		Map layoutConstraints = getMapConstraints(request, viewId);
		GraphModel graphModel = createGraphModel();
		layout.layout(graphModel, null, symbols, links, layoutConstraints);
		
		layoutSubMaps(graphModel, null, symbols, links, layoutConstraints,parentVsChild, parentVsChildLinks, context,	request);
		JGraph graph = createJGraph(graphModel);
		// The second layout pass runs on the built JGraph, after the model and sub-maps have been
		// placed.
		layout(graph);
		// One generated file name is used both to render the image and to save it.
		String mapImageFileName = GenerateTempFileName.getNextTempFileName(".png");
		BufferedImage mapImage = createMapImage(graph, request, viewId, mapImageFileName);
		saveMapImage(request, viewProps, mapImage, mapImageFileName, viewId);

		request.setAttribute("objectsInView", symbols);
		request.setAttribute("mapLinks", links);
		request.setAttribute("viewId", viewId);
		// An empty map does not set the count, so any earlier value of the attribute is left in
		// place.
		if (symbols != null && symbols.size() > 0) {
			request.setAttribute("objectsInViewCount", symbols.size());
		}
	}

    
	public BufferedImage createMapImage(JGraph graph,HttpServletRequest request,String viewId,String mapImageFileName){
    	return new OpManagerJGraphUtil(mapImageFileName).createMapImage(graph);
	}
	
	/**
	 * Returns "symbols" and "links" Vectors. Repeated cells and cells without symbol properties
	 * are skipped. Each kept cell copies its coordinates, truncated to int, into x/y and
	 * latitude/longitude, and the running maximum x and y decide where orphan devices go.
	 */
	private Map getMapSymbolsAndLinks(List cells,List fromToItems,String viewId,HttpServletRequest request,boolean drawOrphandDevices,boolean isLayer2Map) throws Exception{
		List mapSymNames = new ArrayList();
		Map retMap = new LinkedHashMap();
		Vector symbols = new Vector();
		String latitudeKey = "latitude";
		String longitudeKey = "longitude";
		int maxX=0;
		int maxY=0;
		TopoMapMaker maker = TopoMapMaker.getInstance();
		for(int i=0;i<cells.size();i++){
			MapCell cell = (MapCell)cells.get(i);
			if(!cell.repeated){
				Properties symbolProps = cell.mapSymb;
				if(symbolProps != null){
					String mainName = cell.mainName;
					mapSymNames.add(mainName);
					symbolProps.setProperty(SymbolConstants.X,(int)cell.x+"");
					symbolProps.setProperty(SymbolConstants.Y,(int)cell.y+"");
					symbolProps.setProperty(latitudeKey,(int)cell.x+"");
					symbolProps.setProperty(longitudeKey,(int)cell.y+"");
					
					if(maxX < cell.x){
						maxX = (int)cell.x;
					}
					if(maxY < cell.y){
						maxY = (int)cell.y;
					}
					if(!isLayer2Map || !cell.isSeedCell){
						TopoMapMaker.getInstance().setUserProsInMapSymbols(symbolProps,mainName);
					}
					JGraphMapUtil.getInstance().customizeSymbolProps(viewId,symbolProps,false,request.getSession());
					symbolProps.setProperty(SymbolConstants.OBJTYPE,String.valueOf(-1));
					symbols.add(symbolProps);
				}
			}
		}
		// Orphans are placed below the lowest cell, so maxX and maxY must be complete before this
		// call.
		if(drawOrphandDevices){
			addOrphandDevices(maxX,maxY,symbols,mapSymNames,viewId,request);
		}
		Vector links = new Vector();
		// The result is null when no link qualifies.
		String interfacesCriteria = getInterfaceCriteriaForTraffic(fromToItems,cells);
		Map trafficMap = JGraphMapUtil.getInstance().getTrafficMapDetails(interfacesCriteria);
		Set mapLinksObjectName = L2MapDBUtil.getInstance().getMapLinksObjectName(fromToItems);
		for(int i=0;i<fromToItems.size();i++){
			FromToItem fromToItem = (FromToItem)fromToItems.get(i);
			MapCell fromCell = maker.getCell(cells,fromToItem.fromParent);
			MapCell toCell = maker.getCell(cells,fromToItem.toParent);
			// A link is built only when both end cells exist and neither is marked skip, the same
			// filter getInterfaceCriteriaForTraffic uses.
			if(fromCell != null && toCell != null && !fromCell.skip && !toCell.skip){
				String from = fromCell.mainName;
				String to = toCell.mainName;
				Properties linkProps = new Properties();
				linkProps.setProperty(SymbolConstants.SOURCE,from);
				linkProps.setProperty("mapName",viewId);
				linkProps.setProperty(SymbolConstants.MENUNAME,"linkmenu");
				// If the interface name is a known map link object it becomes objName; otherwise
				// the source device stands in and the link is marked as having no interface.
				if(mapLinksObjectName.contains(fromToItem.ifName)){
					linkProps.put("objName",fromToItem.ifName);
				}else{
					linkProps.put("objName",from);
					String msg = "";
					try {
						String index = fromToItem.ifName;
						// The index is the text after the last '-': "sw1-IF-12" gives "12", and a
						// name without '-' is used whole. Index -1 ("sw1-IF--1") has no interface.
						index = index.substring(index.lastIndexOf("-")+1);
						if(index == null || fromToItem.ifName.endsWith("--1") || index.equalsIgnoreCase("null")){
							msg = NmsUtil.GetString("webclient.map.baloon.nointerfaceforlink");
						}else{
							Object[] params = {from,to,index};	
							msg = MessageFormat.format(NmsUtil.GetString("webclient.map.layer2.inf.notexist"),params);
						}
					}catch (Exception e) {
						msg = NmsUtil.GetString("webclient.map.baloon.nointerfaceforlink");
					}
					linkProps.put("intfNotExist","true");
					linkProps.put("intfStatusMessage",msg);
				} 
				linkProps.put(SymbolConstants.DEST,to);
				linkProps.put(SymbolConstants.NAME,from+"_"+to);
				linkProps.put(SymbolConstants.LABEL,from+"_"+to);
				linkProps.put("thickness","2");
				if(fromCell != null && toCell != null){
					// End points sit 24 pixels right of and below each cell: a cell at (100,200)
					// gives x=124 and y=224.
					linkProps.put("x",(int)fromCell.x+24+""); 
					linkProps.put("y", (int)fromCell.y+24+""); 
					linkProps.put("nx", (int)toCell.x+24+"");
					linkProps.put("ny", ((int)toCell.y+24)+"");
				}

				JGraphMapUtil.getInstance().customizeLinkProps("NetworkMap",linkProps,false,trafficMap);  
				links.add(linkProps);
			}
		}
		retMap.put("symbols",symbols);
		retMap.put("links",links);
		return retMap;
	}

	/**
	 * Places devices not already on the map in rows below the existing symbols. Rows start at x=65
	 * and y=maxY+100, and the x step is 100. A row wraps once x exceeds maxX, which is raised to
	 * at least 700. With maxY=300, seven devices fit at x 65 to 665 on y=400, and the eighth goes
	 * to x=65, y=500.
	 */
	public void addOrphandDevices(int maxX,int maxY,Vector symbols,List mapSymNames,String viewId,HttpServletRequest request){
		try {		
			if (maxX < 700){
				maxX = 700;
			}
			int x = 65;
			int y = maxY + 100;
			List orphandDevicesName = L2MapDBUtil.getInstance().getOrphandDevicesName(null);
			TopoAPI topoAPI = (TopoAPI)NmsUtil.getAPI("TopoAPI");
			ManagedObject mo;
			// One try wraps the whole loop, so a failure on any device stops placement of the
			// rest.
			for(int i=0;i<orphandDevicesName.size();i++){
				String moName = (String)orphandDevicesName.get(i);
				if(!mapSymNames.contains(moName)){
					Properties symbolProps;
					MapCell cell = new MapCell();
					mo = topoAPI.getByName(moName);
					String type;
					// OpManager objects are typed by category, and other managed objects by their
					// type.
					if(mo instanceof OpManagerObject){
						type = ((OpManagerObject)mo).getCategory();
					}else{
						type = mo.getType();
					}
					symbolProps = cell.createSymbolProps(mo,type,viewId);
					if(x > maxX){
						x = 65;
						y = y + 100;
					}
					symbolProps.put("x",x+"");
					symbolProps.put("y",y+"");
					symbolProps.put("latitude",x+"");
					symbolProps.put("longitude",y+"");
					symbolProps.put("height","48");
					symbolProps.put("width","48");
					TopoMapMaker.getInstance().setUserProsInMapSymbols(symbolProps,moName);
					JGraphMapUtil.getInstance().customizeSymbolProps(viewId,symbolProps,false,request.getSession());
					symbolProps.setProperty(SymbolConstants.OBJTYPE,String.valueOf(-1));
					symbols.add(symbolProps);
					x = x + 100;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a quoted, comma-separated list of interface names for the qualifying links:
	 * "sw1-IF-12" and "sw2-IF-3" give "'sw1-IF-12','sw2-IF-3'". Returns null when no link
	 * qualifies.
	 */
	public String getInterfaceCriteriaForTraffic(List fromToItems,List cells){
		StringBuffer selectCriteria = new StringBuffer();
		TopoMapMaker maker = TopoMapMaker.getInstance();
		for(int i=0;i<fromToItems.size();i++){
			FromToItem fromToItem = (FromToItem)fromToItems.get(i);
			MapCell fromCell = maker.getCell(cells,fromToItem.fromParent);
			MapCell toCell = maker.getCell(cells,fromToItem.toParent);
			if(fromCell != null && toCell != null && !fromCell.skip && !toCell.skip){
				selectCriteria.append("'"+fromToItem.ifName+"',");
			}
		}
		if(selectCriteria.length()>0){
			// Drops the trailing comma left by the last append.
			selectCriteria.deleteCharAt(selectCriteria.length()-1);
		}else{
			return null; 
		}
		return selectCriteria.toString();
	}
}
