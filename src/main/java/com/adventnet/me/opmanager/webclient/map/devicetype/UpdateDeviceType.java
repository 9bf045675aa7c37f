/*
 * Struts action that applies the submitted device type to the named device through
 * ApplyDeviceType. It forwards to success, or to failure with an error message.
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

import com.adventnet.me.opmanager.server.devicetype.ApplyDeviceType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateDeviceType extends Action {

	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		DeviceTypeForm devicetypeform = (DeviceTypeForm) form ;
		if (devicetypeform == null)
			devicetypeform = new DeviceTypeForm();
		
		String devicename = devicetypeform.getDevicename();
		// The name is stored before the null check so the failure view can still read it.
		request.setAttribute("name",devicename);
		String devicetype = devicetypeform.getDevicetype();

		if ( devicename == null ) {
			request.setAttribute("error","Device Name not specified. Please specify the device name");
			return mapping.findForward("failure");
		}
		if ( devicename != null ) {
			try {
				// Any exception from applyDeviceType is printed and routed to failure instead of
				// propagating out of execute.
				new ApplyDeviceType().applyDeviceType(devicename,devicetype);
				return mapping.findForward("success");
			}catch(Exception e) {
				e.printStackTrace();
				request.setAttribute("error","Device Name not specified. Please specify the device name");
				return mapping.findForward("failure");
			}
		}else{
			request.setAttribute("error","Device Name not specified. Please specify the device name");
			return mapping.findForward("failure");
		}
	}
}
