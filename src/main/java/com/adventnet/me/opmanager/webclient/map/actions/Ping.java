/*
 * Struts action that pings the host given in the name parameter through PingTraceUtil and forwards
 * to success with the command output in the request attribute result.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import com.adventnet.me.opmanager.server.util.OpManagerUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Ping extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception {

        String hostName = request.getParameter("name");
		// Invalid hosts and timeouts come back as message text rather than exceptions, so the view
		// gets a readable message instead of an error page.
		String res=new PingTraceUtil().getResult(hostName,PingTraceUtil.Ping);
		res=OpManagerUtil.getInstance().findAndReplaceAll(res, "\\r", "");
        request.setAttribute("result", res);

		return mapping.findForward("success");
	}
}
