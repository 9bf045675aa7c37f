/*
 * Struts action that stores the submitted dependency for a device through ServiceSettingsApi
 * without rebuilding any lists. It forwards to success, or to failure when no device name is
 * given.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import com.adventnet.me.opmanager.server.util.ServiceSettingsApi;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateDependency extends Action {

	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

		DependencyForm dependencyform = (DependencyForm) form ;
		if (dependencyform == null)
			dependencyform = new DependencyForm();
		
		String devicename = dependencyform.getDevicename();
		String dependency = dependencyform.getDependency();
		
		// With no device name there is nothing to update, so the service is not called.
		if ( devicename == null ) {
			request.setAttribute("error","Problem in serving the request. Please try again later");
			return mapping.findForward("failure");
		}
		
		Properties props = new Properties();
		// When present, the dependency is recorded with the state Up; when null, an empty
		// Properties is passed to updateDependency.
		if ( dependency != null ) {
			props.setProperty("device",dependency);
			props.setProperty("dependency","Up");
		}
				
		
		ServiceSettingsApi ssa = ServiceSettingsApi.getHandle();
		ssa.updateDependency(devicename,props);

	
		return mapping.findForward("success");
	}
}
