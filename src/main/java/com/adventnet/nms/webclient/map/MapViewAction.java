package com.adventnet.nms.webclient.map;

import com.adventnet.me.opmanager.webclient.map.layer2.JGraphMapUtil;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapDB;
import com.adventnet.nms.util.NmsUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The map page's first step: loads map viewId (parameter, else attribute selectedNode, else
 * ipnet.netmap) through MapAPI into the request attributes MapAction draws from (mapProps,
 * objectsInView, mapLinks, parentVsChild, parentVsChildLinks) and forwards to "drawMap", the
 * drawing action, in the same request. An unknown map forwards to "noMap" with attribute
 * "message".
 */
public class MapViewAction extends Action
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String viewId = request.getParameter("viewId");
		if (viewId == null || viewId.trim().length() == 0)
			viewId = (String)request.getAttribute("selectedNode");
		if (viewId == null || viewId.trim().length() == 0)
			viewId = "ipnet.netmap";
		request.setAttribute("viewId", viewId);
		if (!loadMap(request, viewId))
		{
			request.setAttribute("message", NmsUtil.GetString("webclient.map.mapview.nodata"));
			return mapping.findForward("noMap");
		}
		return mapping.findForward("drawMap");
	}

	/** Puts the map's attributes into the request; false when there is no such map. */
	public static boolean loadMap(HttpServletRequest request, String viewId) throws Exception
	{
		MapAPI api = (MapAPI)NmsUtil.getAPI("MapAPI");
		MapDB map = api.getMap(viewId);
		if (map == null)
			return false;
		Vector symbols = new Vector();
		Vector links = new Vector();
		Map parentVsChild = new HashMap();
		Map parentVsChildLinks = new HashMap();
		for (Properties symbol : api.getSymbols(viewId))
		{
			child(symbol, symbols, parentVsChild);
			JGraphMapUtil.getInstance().customizeSymbolProps(viewId, symbol, false, request.getSession());
		}
		for (Properties link : api.getLinks(viewId))
		{
			child(link, links, parentVsChildLinks);
			JGraphMapUtil.getInstance().customizeLinkProps(viewId, link, false, new Hashtable());
		}
		request.setAttribute("mapProps", map.getProperties());
		request.setAttribute("objectsInView", symbols);
		request.setAttribute("mapLinks", links);
		request.setAttribute("parentVsChild", parentVsChild);
		request.setAttribute("parentVsChildLinks", parentVsChildLinks);
		return true;
	}

	private static void child(Properties props, Vector top, Map byParent)
	{
		String parent = props.getProperty("parentName");
		if (parent == null || parent.length() == 0)
			top.add(props);
		else
		{
			if (!byParent.containsKey(parent))
				byParent.put(parent, new Vector());
			((Vector)byParent.get(parent)).add(props);
		}
	}
}
