/*
 * Prepares the map-editing page. It sizes the canvas from the largest symbol coordinates in the
 * named map, then asks the request dispatcher for the map's properties, devices, group members and
 * images. It copies those into request attributes and forwards to "editmap". The dispatcher is
 * called even when no mapName is given, with an empty property set.
 */
package com.adventnet.me.opmanager.webclient.map.mapmaker;

import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.layer2.L2MapDBUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditMapAction extends Action {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		Properties mapProps = new Properties();
		String mapName = request.getParameter("mapName");

		if(mapName != null){
			int[] maxXY = L2MapDBUtil.getInstance().getMapSymbolsMaxXYValue(mapName);
			
			if( maxXY != null) {
				// A margin of 250 is added on each axis, so maxXY {600, 400} gives width 850 and
				// height 650. When no maximum is returned, width and height stay unset.
				request.setAttribute("width",(maxXY[0]+250));
				request.setAttribute("height",(maxXY[1]+250));
			}
			
			mapProps.setProperty("mapName", mapName);
		}
		
		RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
		// 232: edit map request
		Properties  responseProps = requestDispatcher.getResultForRequest( mapProps, 232, 0 );
		
		request.setAttribute("mapProperties", responseProps.get("mapProperties"));
		request.setAttribute("allDevices",responseProps.get("allDevices"));
		request.setAttribute("allDevicesLabel",responseProps.get("allDevicesLabel"));
		
		// The dispatcher's group members and their labels are exposed under the "selected" names
		// the page reads.
		request.setAttribute("selectedDevices",responseProps.get("groupMembers"));
		request.setAttribute("selectedDevicesLabel",responseProps.get("groupMembersLabel"));
		
		request.setAttribute("mapImages",responseProps.get("mapImages"));
		
		System.out.println(" *********EditMapAction Start *************");
		System.out.println(" responseProps "+responseProps);
		System.out.println(" *********EditMapAction End *************");

		return mapping.findForward("editmap");
	}
}
