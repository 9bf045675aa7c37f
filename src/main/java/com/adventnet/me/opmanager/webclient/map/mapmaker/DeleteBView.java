/*
 * Deletes a map through a Struts request and, when the map name has the "_bview.netmap" suffix,
 * first removes the managed group tied to that map. The group name is the text before the suffix
 * plus "_bv". Its links and the map's default entry are deleted from the database, the group's
 * group names are cleared and saved, and the group object is deleted before the map itself goes.
 */
package com.adventnet.me.opmanager.webclient.map.mapmaker;

import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.topodb.ManagedGroupObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeleteBView extends Action {
	/**
	 * Both API fields sit on the action instance and are fetched again at the start of every
	 * execute call.
	 */
	private TopoAPI topoAPI = null;
	private MapAPI mapAPI = null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		topoAPI = (TopoAPI) NmsUtil.getAPI("TopoAPI");
		mapAPI = (MapAPI) NmsUtil.getAPI("MapAPI");

		String mapName = request.getParameter("mapName");
		// Example: "core_bview.netmap" gives index 4, so bviewName is "core" and mgName is
		// "core_bv". A null name, or one without the suffix, skips the group cleanup.
		int suffixIndex = mapName == null ? -1 : mapName.indexOf("_bview.netmap");
		if (suffixIndex != -1) {
			String bviewName = mapName.substring(0, suffixIndex);
			String mgName = bviewName + "_bv";
			OpManagerDBUtil.getInstance().deleteLinksFromView(mapName, mgName);
			OpManagerDBUtil.getInstance().deleteDefaultBVEntry(mapName);

			ManagedGroupObject mgObject = (ManagedGroupObject) topoAPI.checkOut(mgName);
			if (mgObject != null) {
				mgObject.setGroupNames(new String[] {});
				topoAPI.updateObject(mgObject, true, true);
			}
			topoAPI.deleteObject(mgObject);
		}

		if (mapName != null) {
			mapAPI.deleteMap(mapName);
		}

		return mapping.findForward("success");
	}
}
