/*
 * Fills the device monitoring page. It looks up the display name for the "devicename" parameter,
 * reads the poll flag, protocol and poll interval from the device's managed-object properties, and
 * forwards to "success".
 */
package com.adventnet.me.opmanager.webclient.map.monitor;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MonitoringAction extends Action {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String deviceName  = request.getParameter("devicename");
		if(deviceName!=null)
		{
			OpManagerDBUtil opManagerDBUtil = OpManagerDBUtil.getInstance();
			String deviceDisplayName = opManagerDBUtil.getDisplayName(deviceName);
			request.setAttribute("deviceDisplayName",deviceDisplayName);
		}

		// The name is set as an attribute even when null, and getMOProperties is still called with
		// it.
		request.setAttribute("devicename",deviceName);
		Properties attributes = DeviceDetailsUtil.getMOProperties(deviceName);
		if(attributes != null)
		{
			request.setAttribute("pollenabled",attributes.getProperty("pollEnabled"));
			request.setAttribute("protocol",attributes.getProperty("protocol"));
			// Integer division by 60 turns pollPeriod into the whole-minute count stored as
			// "interval", so 300 gives 5 and 90 truncates to 1.
			int min = Integer.valueOf(attributes.getProperty("pollPeriod")).intValue()/60;
			request.setAttribute("interval",min+"");
		}
		return mapping.findForward("success");
	}

}
