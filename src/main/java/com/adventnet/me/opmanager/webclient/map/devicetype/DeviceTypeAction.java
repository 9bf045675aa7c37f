/*
 * Struts action that prepares the device type picker. It exposes the device name and display name,
 * a sorted list of distinct device types, and the device's current type as the preselected entry.
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action {@link DeviceTypeAction} provides a list of <b>Device Types</b> to the user
 * to choose from
 */


public class DeviceTypeAction extends Action {

	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception
	{

		DeviceTypeForm devicetypeform = (DeviceTypeForm) form ;
		if (devicetypeform == null)
			devicetypeform = new DeviceTypeForm();
		
		String devicename = request.getParameter("devicename");
		// The display name lookup runs only when a name is given, but devicename is set as an
		// attribute even when null.
		if ( devicename != null ) {
			request.setAttribute("deviceDisplayName",OpManagerDBUtil.getInstance().getDisplayName(devicename));
		}
		request.setAttribute("devicename",devicename);

		Vector deviceTypes = DeviceDetailsUtil.getAllDeviceTypes();
		Vector uniqueDeviceTypes = new Vector();
		// Removes duplicates by string value in first-seen order, then sorts; for Router, Linux,
		// Router the page gets Linux, Router.
		for ( int i=0;i<deviceTypes.size();i++) {
			String dt = deviceTypes.elementAt(i).toString();
			if ( !uniqueDeviceTypes.contains(dt)) uniqueDeviceTypes.addElement(dt);
		}
		Object sortedDeviceTypes[] = uniqueDeviceTypes.toArray(); 

	
		Arrays.sort(sortedDeviceTypes);
		request.setAttribute("devicetypes",sortedDeviceTypes);
		Properties props = DeviceDetailsUtil.getMOProperties(devicename);
		// With no properties for the device, selectedtype stays unset.
		if(props != null)
		{
			String type = props.getProperty("type");
			request.setAttribute("selectedtype",type);
		}
		return mapping.findForward("success");
		}
}
