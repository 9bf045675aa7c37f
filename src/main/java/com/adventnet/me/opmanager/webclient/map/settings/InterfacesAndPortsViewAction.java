/*
 * Prepares the interface view of a device. It looks up the managed object named by name in the
 * topology, tags the request with Switch or Router for the two known maps, and exposes its
 * interface rows and their count for the success view.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import com.adventnet.me.opmanager.server.intfmonitoring.IntfTemplatesDBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InterfacesAndPortsViewAction extends Action
{
   
    public ActionForward execute( ActionMapping mapping , ActionForm form ,
            HttpServletRequest request , HttpServletResponse response )
    {
        String name = request.getParameter("name");
        String mapName = request.getParameter("mapName");
        
        // Both name and mapName are required; if either is missing, or the lookup throws, the
        // request forwards to failure.
        if( name == null || mapName==null )
        {
            return mapping.findForward("failure");
        }
        
        TopoAPI topoAPI = null;
        ManagedObject mObj = null;
        try
        {
            topoAPI = (TopoAPI)NmsUtil.getAPI("TopoAPI");
            mObj = topoAPI.getByName(name);            
        }catch(Exception ex)
        {
            ex.printStackTrace();
            return mapping.findForward("failure");
        }
       
        // Other map names leave the device attribute unset.
        if( mapName.equals("Switches.netmap") )
        {
            request.setAttribute("device","Switch");
        }else if( mapName.equals("Routers_Map.netmap") )
        {
            request.setAttribute("device","Router");
        }
        
        Vector intfData = IntfTemplatesDBUtil.getInstance().getInterfaceData((OpManagerObject)mObj);
        request.setAttribute("interfaces",intfData);
        // The count is passed as a string.
        request.setAttribute("totalInterfaces",intfData.size()+"");
        
        return mapping.findForward("success");
    }
    
}
