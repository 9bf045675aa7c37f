/*
 * Struts action that either renders a device's monitor-selection tree or, on submit, adds the
 * chosen monitors to that device as graphs. execute picks the path from the request parameters.
 * saveData turns the selected monitor IDs into graph definitions, looks up the device in the
 * topology, checks that the graph's protocol suits the device type, and then either delegates to
 * WebClientGraphUtil (multiplenode graphs) or saves polled data directly. The session bean
 * "GraphsThresholdBean" is shared with PasswordsAction: saveData copies the device's SNMP port,
 * community, version, provider and type into it for later credential pages.
 */
package com.adventnet.me.opmanager.webclient.actions.graphs;

import com.adventnet.me.opmanager.server.util.CustomGraphInfoParser;
import com.adventnet.me.opmanager.server.util.GraphConstants;
import com.adventnet.me.opmanager.server.util.WindowsMgmtDBUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtUtil;
import com.adventnet.me.opmanager.webclient.util.WebClientGraphUtil;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoObject;
import com.adventnet.nms.util.NmsUtil;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

public class GraphTreeAction extends Action
{
    public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        String forward="tree";
        DynaValidatorForm dform = (DynaValidatorForm) form;
		if (dform == null) 
		{
			dform = new DynaValidatorForm();
		}
       
        // Either submit parameter triggers a save. saveData returns "showList" on every path, so a
        // save never falls through to building the tree.
        if(request.getParameter("OK")!=null  || request.getParameter("operation")!=null)
        {
            forward = saveData(request,dform);
        }
        else if (request.getParameter("Cancel")!=null)
        {
            forward="showList";
        }
    	// This check runs even after a save and overrides its forward. A requestid of "false"
    	// shows the CredResponse text if one is present, otherwise the localized password alert.
    	String requestid=request.getParameter("requestid");
    	if(requestid!=null && requestid.equals("false")){
    	        		String message=request.getParameter("CredResponse");
    	        		if(message!=null && !message.equals(""))
    	        		{
    	            		request.setAttribute("failure",message);
    	            		request.setAttribute("failuremsg",message);
    	        		}else{
    		            request.setAttribute("failure",NmsUtil.GetString("webclient.devices.details.pwdalert"));
    		            request.setAttribute("failuremsg",NmsUtil.GetString("webclient.devices.details.pwdalert"));
    		            }
    		            return mapping.findForward("showList");
    	    	}
     	
        // The tree page needs WMI login presence and the Windows-monitoring flag. The type
        // parameter is dereferenced directly, so this path expects it to be present.
        if(forward.equals("tree"))
        {
            WebClientGraphUtil.getInstance().setGraphTree(request,dform);
            if(!(WindowsMgmtDBUtil.getInstance().doesLoginDetailsPresent(request.getParameter("deviceName"))))
            {
                request.setAttribute("WMILoginPresent","false");
            }
            else
            {
                request.setAttribute("WMILoginPresent","true");
            }
            // WMI monitoring is offered only when the type contains "Windows" (case-sensitive) and
            // the product supports Windows management.
            if(request.getParameter("type").indexOf("Windows") != -1 && WindowsMgmtUtil.doesOpMSupportWinMgmt() )
            {
            	request.setAttribute("vendorName",request.getParameter("vendorName"));
            	request.setAttribute("moid",request.getParameter("moID"));
            	request.setAttribute("type",request.getParameter("type"));
            	request.setAttribute("wmimonitor",true);
            }else
            {
            	request.setAttribute("wmimonitor",false);
            }
        }
        return mapping.findForward(forward);
    }

    /**
     * Returns the next forward name and records failures in the request's "failure"/"failuremsg"
     * attributes. The device name comes from the session bean when it exists, else from the
     * request.
     */
    private String saveData(HttpServletRequest request,DynaValidatorForm form)throws Exception
    {
        String forward=null;
        HttpSession session=request.getSession();
        DynaValidatorForm thrform=(DynaValidatorForm)session.getAttribute("GraphsThresholdBean");
        Properties graphProps=null;
        String deviceName="";
        String graphName="";
        if(thrform!=null)
        {
            deviceName=(String)thrform.get("deviceName");
        }
        else
        {
            deviceName=request.getParameter("deviceName");
        }
        request.setAttribute("name",deviceName);
        String protocol = "";
        ArrayList graphIdsToAdd=new ArrayList<Long>();
        Long[] ids=(Long[])form.get("selectedMonitors");
        Properties monitors=(Properties)session.getAttribute("monitors");
        // A monitor is queued if the session's "monitors" map does not yet contain it.
        // Multiplenode graphs are queued regardless, without duplicates. Example: ids {5,7},
        // monitors holds 5, 5 is multiplenode → queue [5,7].
        for(int i=0;i<ids.length;i++)
        {
            if(!monitors.containsKey(ids[i]))
            {
                graphIdsToAdd.add(ids[i]);
            }
            String gname=CustomGraphInfoParser.getInstance().getGraphName(ids[i]);
            Properties prop=(Properties)CustomGraphInfoParser.getInstance().getSingleGraphInfo(gname).clone();
            if(((prop.get(GraphConstants.GRAPHTYPENAME).toString()).equals("multiplenode")) )
            {
                if(!graphIdsToAdd.contains(ids[i]))
                {
                    graphIdsToAdd.add(ids[i]);
                }
            }
        }
        // Nothing to add: the loop below is skipped and the list page is shown.
        if(graphIdsToAdd.isEmpty())
        {
            forward="showList";
        }
        int size=graphIdsToAdd.size();
        for(int i=0;i<size;i++)
        {
            graphName=CustomGraphInfoParser.getInstance().getGraphName((Long)graphIdsToAdd.get(i));
            TopoObject device=null;
            String protocolName = null;
            String deviceType = null;
            String graphType = null;
            try
            {
                // The graph info is cloned so the setProperty calls below change only this copy
                // and not the parser's stored definition.
                graphProps=(Properties)CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName).clone();
                graphType = graphProps.get(GraphConstants.GRAPHTYPENAME).toString();
            	TopoAPI topoapi=(TopoAPI)NmsUtil.getAPI("TopoAPI");
                device=(TopoObject)topoapi.getByName(deviceName);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                request.setAttribute("failure","Exception occured while getting graph properties for "+graphName);
                request.setAttribute("failuremsg","Exception occured while getting graph properties for "+graphName);
                // The first lookup failure stops the loop, and graphs already saved earlier in the
                // list stay saved.
                return "showList";
            }
            // The session bean is refreshed with the device's SNMP settings, which later
            // credential pages read.
            if(thrform!=null)
            {
                thrform.set("port",String.valueOf(device.getSnmpport()));
                thrform.set("community",device.getCommunity());
                thrform.set("snmpVersion",device.getVersion());
            }

            protocol = "";
            deviceType = device.getType();
            if (graphProps.getProperty(GraphConstants.PROTOCOLNAME) != null) 
            {
                protocol = graphProps.getProperty(GraphConstants.PROTOCOLNAME);
            }
            // Device-type checks are case-insensitive, while protocol names are matched exactly.
            // An unknown device can take only graphs without a protocol. CLI (Telnet) graphs are
            // refused for types starting with "win", and WMI graphs are allowed only for them.
            if (deviceType.toLowerCase().equals("unknown"))
            {
                if (!protocol.equals("")) 
                {
                    request.setAttribute("failure",NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
                    request.setAttribute("failuremsg",NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
                    return "showList";
                }
            } 
            else if (protocol.equals("CLI"))
            {
            	if (deviceType.toLowerCase().startsWith("win")) 
	            {
	                    request.setAttribute("failure","Telnet graph cannot be added for "+deviceType);
	                    request.setAttribute("failuremsg","Telnet graph cannot be added for "+deviceType);
	                    return "showList";
	            }
            }
            else if (protocol.equals("WMI"))
            {
	            if(!deviceType.toLowerCase().startsWith("win"))
	            {
	                    request.setAttribute("failure","Windows performance graph cannot be added for "+deviceType);
	                    request.setAttribute("failuremsg","Windows performance graph cannot be added for "+deviceType);
	                    return "showList";
	            }
            }
            try
            {
                forward="showList";
                // Multiplenode graphs need per-instance or credential setup, which the SNMP and
                // non-SNMP helpers prepare. Provider and type go into the session bean for the
                // follow-up pages.
                if(graphType.equals("multiplenode"))
                {
                    if(thrform!=null)
                    {
                        thrform.set("provider",protocol);
                        thrform.set("deviceType",deviceType);
                    }
                    if(!protocol.equals("SNMP")) 
                    {
                        WebClientGraphUtil.getInstance().setNonSNMPData(request, deviceName,deviceType, graphProps);
                    } 
                    else 
                    {
                        WebClientGraphUtil.getInstance().setSNMPData(request,deviceName,graphName,device.getProperties(),graphProps);
                    }
                }
                else
                {
                    // Single-node graphs are saved immediately with the device's SNMP access
                    // settings attached.
                    graphProps.setProperty("port",String.valueOf(device.getSnmpport()));
                    graphProps.setProperty("community",device.getCommunity());
                    graphProps.setProperty("snmpVersion",device.getVersion());
                    WebClientGraphUtil.getInstance().savePolledData(deviceName,graphProps,request);
                }
              }
            catch (Exception e)
            {
                e.printStackTrace();
                request.setAttribute("failure","Exception occured while adding the graph "+graphName);
                request.setAttribute("failuremsg","Exception occured while adding the graph "+graphName);
                // On the first save failure the loop stops. forward is already "showList" here.
                return forward;
            }
        }
        return forward;
    }
}
