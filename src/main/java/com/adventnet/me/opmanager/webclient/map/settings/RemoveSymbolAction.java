/*
 * Deletes one symbol from a map through the map session on behalf of the session's user, then
 * reports the outcome as a small XML document written straight to the response.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.nms.fe.map.MapFE;
import com.adventnet.nms.fe.map.MapSessionBean;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveSymbolAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		MapSessionBean mapSession = MapFE.getMapSession();
		String mapName = request.getParameter("mapName");
		String symbolName = request.getParameter("symbolName");
		String userName = (String)request.getSession().getAttribute("userName");
		
		// A map name that lacks ".netmap" anywhere gets the suffix, so "Servers" becomes
		// "Servers.netmap"; a null name passes through unchanged.
		if(mapName != null && mapName.indexOf(".netmap") == -1) { 
			mapName = mapName+".netmap";
        }
		
		System.out.println("mapName: " +mapName+ "      symbolName : "+symbolName);
		boolean deleted = mapSession.deleteSymbol(userName, mapName ,symbolName);
		
		response.setContentType("text/xml;charset=UTF-8");
		PrintWriter out = response.getWriter();

		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			out.println("<response>");
			if (deleted) {
				out.println("<result>true</result>");
			} else {
				out.println("<result>false</result>");
			}
			out.println("</response>");
			out.flush();


		// Returning null tells Struts that no forward follows, since the response body is already
		// written.
		return null;
	}

}
