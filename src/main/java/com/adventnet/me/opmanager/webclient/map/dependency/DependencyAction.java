/*
 * Struts action behind the device dependency form: it optionally saves the submitted dependency,
 * then builds the choice lists for the page. The device lists come from DeviceDetailsUtil as two
 * parallel vectors, internal names and display names, which must stay aligned by index through
 * every filtering step. Customers see only devices among their agents, a None entry is prepended,
 * and the device itself is removed before its current dependency is loaded into the form.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.ServiceSettingsApi;
import com.adventnet.me.opmanager.webclient.util.OpManagerWebClientUtil;
import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action {@link DependencyAction} handles the form request for dependency between the hosts
 */

public class DependencyAction extends Action {

	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

		DependencyForm dependencyform = (DependencyForm) form ;
		if (dependencyform == null)
			dependencyform = new DependencyForm();
		
		String devicename = dependencyform.getDevicename();
		if ( devicename == null ) {
			request.setAttribute("error","Device name not specified");
			return mapping.findForward("failure");
		}


		// Saving happens first, before the current dependency is read back for display.
		if ( request.getParameter("Submit") != null ) {
			saveData(dependencyform,request);
		}	
		request.setAttribute("devicename",devicename);

		HttpSession session = request.getSession();
                Properties lists = DeviceDetailsUtil.getDeviceLists();
                Vector deviceList = (Vector) lists.get("list");

                Vector deviceDisplayList = (Vector) lists.get("displayList");

                String isCustomer = (String)session.getAttribute("isCustomer");

                if ( isCustomer != null && isCustomer.equals("true") ) {
                        String user = (String)session.getAttribute("userName");
                        Vector agent = OpManagerWebClientUtil.getInstance().getAgents(user);

                        // Decrementing i after a removal rechecks the index the next element
                        // shifted into. For [a,b,c] with agents {c}, a and b are dropped and c
                        // ends up at index 0.
                        for ( int i=0; i< deviceList.size(); i++) {
                                String dev = (String)deviceList.get(i);
                                if ( ! agent.contains(dev)) {
                                        deviceList.remove(i);
                                        deviceDisplayList.remove(i);
                                        i--;
                                }
                        }
			

                }

		// Checked before None is added, so an empty list here means no visible devices.
		if(deviceList.size() == 0) {
			request.setAttribute("error","Error while getting the devices list");
			return mapping.findForward("failure");
		}

		deviceList.add(0,"None");
		deviceDisplayList.add(0,"None");

		if ( deviceList.contains(devicename)) {
			// The index is taken before removing, so the display entry at the same position is
			// removed as well and both vectors stay aligned.
			int ind = deviceList.indexOf(devicename);
			deviceDisplayList.remove(ind);
			deviceList.remove(devicename);
		}else{
			request.setAttribute("error","Device not found. Possible reasons may be the device not being discovered");
			return mapping.findForward("failure");
		}

	
		// A missing dependency shows as None, matching the first list entry.
		String dependency = DeviceDetailsUtil.getDependentDevice(devicename);
		if ( dependency == null ) dependency = "None";
		dependency = dependency.trim();
		dependencyform.set("dependency",dependency);
	
		dependencyform.set("deviceList",deviceList);
		dependencyform.set("deviceDisplayList",deviceDisplayList);
		return mapping.findForward("success");
	}

	private void saveData(DependencyForm form, HttpServletRequest request ) {

		String devicename = form.getDevicename();
			
		String dependency = (String)form.get("dependency");

		Properties props = new Properties();
		// A null dependency sends an empty Properties to updateDependency.
		if ( dependency != null ) {
			props.setProperty("device",dependency);
			props.setProperty("dependency","Up");
		}				
		
		ServiceSettingsApi ssa = ServiceSettingsApi.getHandle();
		ssa.updateDependency(devicename,props);
		request.setAttribute("message", NmsUtil.GetString("webclient.action.message"));
	}
}
