package com.adventnet.me.opmanager.webclient.map.settings;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>MapViewSettingsAction</code> applies the selected map view and sort
 * option and optionally saves them for the user.
 */
public class MapViewSettingsAction extends Action {

	/**
	 * <code>execute</code> request handler.
	 * 
	 * @param mapping
	 *            <code>ActionMapping</code> object.
	 * @param form
	 *            <code>ActionForm</code> object.
	 * @param request
	 *            Servlet request.
	 * @param response
	 *            Servlet response.
	 * @exception Exception
	 *                if any <code>Exception</code> occurred.
	 * @return <code>ActionForward</code>.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		request.getSession();
		String userName = (String) request.getSession()
				.getAttribute("userName");
		String viewType = request.getParameter("viewType");
		String sortByOption = request.getParameter("sortByOption");
		String mapName = request.getParameter("mapName");
		request.setAttribute("selectedView", viewType);
		request.setAttribute("viewId", mapName);
		request.setAttribute("sortByOption", sortByOption);
		request.setAttribute("fromPage", request.getParameter("fromPage"));
		String saveSettings = request.getParameter("saveSettings");
		String selView = viewType + "-" + sortByOption;

		if (mapName.endsWith("_bview.netmap") && !viewType.equals("List")) {
			selView = viewType;
			request.setAttribute("selView", selView);
			request.setAttribute("selectedNode", mapName);
			request.setAttribute("selectedTab", "Maps");
			request.setAttribute("jgraphMap", "true");
		}
		if (saveSettings != null) {
			if (saveSettings.equals("true")) {
				if (MapSettingsUtil.getInstance().saveSelectedView(selView,
						mapName, userName)) {
					return mapping.findForward("success");
				}
				return mapping.findForward("failure");
			}
			return mapping.findForward("success");
		} else {
			return mapping.findForward("success");

		}
	}
}
