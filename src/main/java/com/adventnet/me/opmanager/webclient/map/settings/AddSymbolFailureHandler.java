package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.config.ExceptionConfig;

/**
 * Declared in struts-config for AddSymbolAction: a latitude or longitude that is not a number
 * gives the action's own failure result (the XML false reply for AJAX, else attribute failure).
 */
public class AddSymbolFailureHandler extends ExceptionHandler
{
	public ActionForward execute(Exception ex, ExceptionConfig config, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		if ("AJAX".equals(request.getParameter("requestType")))
		{
			try
			{
				response.setContentType("text/xml;charset=UTF-8");
				PrintWriter writer = response.getWriter();
				writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				writer.println("<response>");
				writer.println("<result>false</result>");
				writer.println("</response>");
				writer.flush();
				return null;
			}
			catch (java.io.IOException e)
			{
				throw new ServletException(e);
			}
		}
		request.setAttribute("failure", NmsUtil.GetString(config.getKey()));
		request.setAttribute("mapPropConfigResult", "false");
		return super.execute(ex, config, mapping, form, request, response);
	}
}
