/*
 * Prepares the interfaces list for one device. It reads the user from the session and the device
 * name from the "name" request attribute, falling back to the parameter. It records whether that
 * user may delete objects and loads the device's snapshot properties from DeviceSnapshot. From
 * their "IF_DATA" list it sets the total and down interface counts as request attributes before
 * forwarding to "InterfacesList".
 */
package com.adventnet.me.opmanager.webclient.map.interfaces;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.me.opmanager.webclient.DeviceSnapshot;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsLogMgr;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetInterfacesForDevice extends Action{
	
//	collects the snapshot details and interface counts of the device for the interfaces list
	
	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
	{
		final String userName = (String) request.getSession().getAttribute("userName");
		
		// An attribute set earlier in the same request wins over the "name" parameter.
		String deviceName = (String)request.getAttribute("name");
		if(deviceName==null)
		{
			deviceName=request.getParameter("name");
		}
		
		boolean authorize = GenericUtility.isAuthorized(userName,"Delete Object");
        // The flag is stored as the string "true" or "false".
        request.setAttribute("authorize",authorize+"");
       
		try{
		
			response.setContentType("text/html; charset=utf-8");
			PrintWriter pw = response.getWriter();

			
			Properties interfacesProps = null;
			OpManagerObject opmo = null;

	
				opmo = DeviceSnapshot.getInstance().getMO(deviceName);
				HttpSession sess = request.getSession();
				// An unknown device returns null, so no forward happens and the response is left
				// as written so far.
				if(opmo ==null)
					return null;
				
				interfacesProps = DeviceSnapshot.getInstance().getSnapshotProps(deviceName, opmo.getCategory(), userName, sess, pw, opmo);
				interfacesProps.put("MO_PROPERTIES", opmo.getProperties());
				
				request.setAttribute("details", interfacesProps);
				
//				get the interfaces details from the interfacesProps
				Vector ifDetails = (Vector)interfacesProps.get("IF_DATA");
				int down = 0;
				// When IF_DATA is absent, neither count attribute is set.
				if(ifDetails!=null){
					request.setAttribute("noOfInterfaces",String.valueOf(ifDetails.size()));
					// every status other than 5 and 7 counts as down
					for(int i=0; i<ifDetails.size(); i++){
						Properties props = (Properties)ifDetails.get(i);
						// Example: statuses 5, 2, 7 and 1 give noOfInterfaces "4" and
						// noOfDownInterfaces "2".
						if(!props.getProperty("status").equals("5") && !props.getProperty("status").equals("7")){
							down++;
						}
					}
					request.setAttribute("noOfDownInterfaces",String.valueOf(down));
				}
				NmsLogMgr.OPMMISC.log("Inside GetInterfacesForDevice the interface props are:"+interfacesProps,4);
		}
		catch(Exception e){
			e.printStackTrace();
			OpManagerLogger.printLog(4,"Inside GetInterfacesForDevice - Error while Collecting Snapshot details. "+e);
		}
		
		return mapping.findForward("InterfacesList");

	}

}
