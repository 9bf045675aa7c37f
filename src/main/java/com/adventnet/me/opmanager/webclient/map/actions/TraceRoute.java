/*
 * Struts action that runs a traceroute to the host in the name parameter and forwards to success
 * with the output in the request attribute result.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import com.adventnet.me.opmanager.server.util.OpManagerUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TraceRoute extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception {

		String hostName = request.getParameter("name");
		String res=new PingTraceUtil().getResult(hostName,PingTraceUtil.Trace);
			// Empty output is replaced by a hint to configure tracertPath in conf/Ping.properties.
			// Validation and timeout messages are non-empty, so they pass through unchanged.
			if(res== null || res.equals(""))
				res="Check the actual  path of traceroute command in your device and configure path in /conf/Ping.Properties.(Ex:tracertPath=/usr/sbin/traceroute).";
			else
	                            res=OpManagerUtil.getInstance().findAndReplaceAll(res, "\\r", "");

        request.setAttribute("result", res);
		return mapping.findForward("success");
	}
}
