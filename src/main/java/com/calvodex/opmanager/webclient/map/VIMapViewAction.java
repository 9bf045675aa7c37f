package com.calvodex.opmanager.webclient.map;

import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.NmsUtil;
import com.calvodex.opmanager.vservers.util.VIEntityUtil;
import com.calvodex.opmanager.webclient.common.util.VIWebClientUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** VIMapViewAction populates the paged list view of virtual machines.
 *
 */
public class VIMapViewAction extends Action
{
    /**
     * Puts the paging details and one page of VMs into the request for the list view.
     */
    public ActionForward execute(ActionMapping actionmapping, ActionForm actionForm, HttpServletRequest httpservletrequest,
                                         HttpServletResponse httpservletresponse) throws Exception {
        String noVMsFound = "";
        try {
            // A null count throws NullPointerException in the check below, which the catch turns
            // into the no-VMs message.
            Integer totalVMs = VIEntityUtil.getVMCount();

            // With no VMs, the view gets only the message and none of the paging attributes.
            if(totalVMs.intValue() <= 0){
                noVMsFound = NmsUtil.GetString("webclient.vimonitor.snapshot.novms");
                httpservletrequest.setAttribute("noVMsFound",noVMsFound);
                return  actionmapping.findForward("VDevicesListView");
            }
            ArrayList pageLengths = new ArrayList();
            pageLengths.add("10");
            pageLengths.add("25");
            pageLengths.add("50");
            pageLengths.add("100");
            pageLengths.add("250");
            pageLengths.add("500");
            pageLengths.add("1000");
            httpservletrequest.setAttribute("PAGE_LENGTHS",pageLengths);
            String viewLength = httpservletrequest.getParameter("viewLength");
            if(viewLength == null){
                viewLength = "100";
            }
            httpservletrequest.setAttribute("viewLengthIs",viewLength);
            String startIndex = httpservletrequest.getParameter("FROM_INDEX");
            String endIndex = httpservletrequest.getParameter("TO_INDEX");
            // FROM_INDEX is 1-based, so a missing or "0" value is treated as 1.
            if(startIndex == null || startIndex.equals("0")){
                startIndex = "1";
                httpservletrequest.setAttribute("FROM_INDEX","1");
            }
            else{
                httpservletrequest.setAttribute("FROM_INDEX",startIndex);
            }
            httpservletrequest.setAttribute("endIndex",endIndex);
            httpservletrequest.setAttribute("fromPage","ListView");
            // With start 1 and length 100, TO_INDEX is 101. A non-numeric index or length throws
            // here and falls to the catch.
            httpservletrequest.setAttribute("TO_INDEX",String.valueOf(Integer.parseInt(startIndex)+Integer.parseInt(viewLength)));

            String pageNumber = httpservletrequest.getParameter("PAGE_NUMBER");
            if(pageNumber == null)
                pageNumber = "1";
            String isAscendingOrder = "true";
            String selisAscendingOrder = httpservletrequest.getParameter("isAscendingOrder");
            if ((selisAscendingOrder != null) && (!selisAscendingOrder.equals("")))
                isAscendingOrder = selisAscendingOrder;  
            // The stored flag is the opposite of the one received, so the next sort request
            // reverses the order. A missing or empty flag counts as "true" and is stored as
            // "false".
            if (isAscendingOrder.equals("true")) {
                isAscendingOrder = "false";
            } else {
                isAscendingOrder = "true";
            }
            httpservletrequest.setAttribute("isAscendingOrder", isAscendingOrder);
            String selectedDu = null;
            LinkedHashMap linkedhashmap = new LinkedHashMap();
            linkedhashmap.put("VM Name","VMNAME");
            linkedhashmap.put("IP Address","IPADDRESS");
            linkedhashmap.put("OSName","OSNAME");
            linkedhashmap.put("VHost Name","VHOST_NAME");
            httpservletrequest.setAttribute("headerProps", linkedhashmap);
            httpservletrequest.setAttribute("pageNumber", pageNumber);
            httpservletrequest.setAttribute("PAGE_NUMBER", new Long(pageNumber));
            int pageLen = Integer.parseInt(viewLength);
            Vector VMViewData = VIEntityUtil.getVMsAsList(Integer.parseInt(pageNumber),pageLen,totalVMs);
            httpservletrequest.setAttribute("timePeriod", VIWebClientUtil.getTimePeriodToShow(null, 60));
            httpservletrequest.setAttribute("ViewData", VMViewData);
            httpservletrequest.setAttribute("objectsInViewCount",VMViewData.size()+"");
            httpservletrequest.setAttribute("viewId", "map");
            httpservletrequest.setAttribute("displayName","virtualdevices");
            httpservletrequest.setAttribute("isAscending", "true");
            httpservletrequest.setAttribute("action","javascript:invokeAjaxURL('/map/VIListView.do?operation=test','vmHome','true');");
            httpservletrequest.setAttribute("RECORDS",new Long(totalVMs.intValue()));
            httpservletrequest.setAttribute("viewLength", new Integer(Integer.parseInt(viewLength)));
            httpservletrequest.setAttribute("startIndex",startIndex);
            httpservletrequest.setAttribute("PAGE_LENGTHS",pageLengths);
            httpservletrequest.setAttribute("mapName","VirtualDevices");
        }
        catch (Exception e){
            OpManagerLogger.printErr(1,"[vimonitor.exception] Exception occured while retrieving information about VMS.... " ,e);
            noVMsFound = NmsUtil.GetString("webclient.vimonitor.snapshot.novms");
            httpservletrequest.setAttribute("noVMsFound",noVMsFound);
        }
        return actionmapping.findForward("VDevicesListView");
    }
}
