/*
 * Fills the request for a paged list of virtual machines and always forwards to
 * "VDevicesListView". When the VM count is zero or below, only a "no VMs" message is set.
 * Otherwise paging and sort parameters are read with defaults, one page of VMs is fetched for the
 * requested page number and page length, and the page plus paging details are stored as request
 * attributes. Any exception, including a non-numeric parameter, is logged and turned into the same
 * "no VMs" message.
 */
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
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                         HttpServletResponse response) throws Exception {
        String noVMsFound;
        try {
            // The total is fetched first; it decides the empty case and is passed to the page
            // query.
            Integer totalVMs = VIEntityUtil.getVMCount();

            // Returning early leaves the paging attributes unset, so the view gets only the
            // message.
            if(totalVMs.intValue() <= 0){
                noVMsFound = NmsUtil.GetString("webclient.vimonitor.snapshot.novms");
                request.setAttribute("noVMsFound",noVMsFound);
                return  mapping.findForward("VDevicesListView");
            }
            // Page-size choices offered to the view; the chosen size comes from viewLength, which
            // defaults to 100 and is not checked against this list.
            ArrayList pageLengths = new ArrayList();
            pageLengths.add("10");
            pageLengths.add("25");
            pageLengths.add("50");
            pageLengths.add("100");
            pageLengths.add("250");
            pageLengths.add("500");
            pageLengths.add("1000");
            request.setAttribute("PAGE_LENGTHS",pageLengths);
            String viewLength = request.getParameter("viewLength");
            if(viewLength == null){
                viewLength = "100";
            }
            request.setAttribute("viewLengthIs",viewLength);
            String startIndex = request.getParameter("FROM_INDEX");
            String endIndex = request.getParameter("TO_INDEX");
            // A missing or zero start index is treated as 1.
            if(startIndex == null || startIndex.equals("0")){
                startIndex = "1";
                request.setAttribute("FROM_INDEX","1");
            }
            else{
                request.setAttribute("FROM_INDEX",startIndex);
            }
            request.setAttribute("endIndex",endIndex);
            request.setAttribute("fromPage","ListView");
            // TO_INDEX is start plus page length, e.g. 1 + 100 = 101; a non-numeric start or
            // length throws here and lands in the catch.
            request.setAttribute("TO_INDEX",String.valueOf(Integer.parseInt(startIndex)+Integer.parseInt(viewLength)));

            String pageNumber = request.getParameter("PAGE_NUMBER");
            if(pageNumber == null)
                pageNumber = "1";
            String isAscendingOrder = "true";
            String requestedOrder = request.getParameter("isAscendingOrder");
            if ((requestedOrder != null) && (!requestedOrder.equals("")))
                isAscendingOrder = requestedOrder;  
            // The stored order is the opposite of the requested one: no value gives "false",
            // "true" gives "false", and any other value gives "true".
            if (isAscendingOrder.equals("true")) {
                isAscendingOrder = "false";
            } else {
                isAscendingOrder = "true";
            }
            request.setAttribute("isAscendingOrder", isAscendingOrder);
            // LinkedHashMap keeps the columns in insertion order, each display label mapped to its
            // column key.
            LinkedHashMap headerProps = new LinkedHashMap();
            headerProps.put("VM Name","VMNAME");
            headerProps.put("IP Address","IPADDRESS");
            headerProps.put("OSName","OSNAME");
            headerProps.put("VHost Name","VHOST_NAME");
            request.setAttribute("headerProps", headerProps);
            request.setAttribute("pageNumber", pageNumber);
            request.setAttribute("PAGE_NUMBER", new Long(pageNumber));
            int pageLen = Integer.parseInt(viewLength);
            // The page number defaults to 1 and is parsed here as well as for the PAGE_NUMBER
            // attribute above.
            Vector vmViewData = VIEntityUtil.getVMsAsList(Integer.parseInt(pageNumber),pageLen,totalVMs);
            request.setAttribute("timePeriod", VIWebClientUtil.getTimePeriodToShow(null, 60));
            request.setAttribute("ViewData", vmViewData);
            request.setAttribute("objectsInViewCount",vmViewData.size()+"");
            request.setAttribute("viewId", "map");
            request.setAttribute("displayName","virtualdevices");
            request.setAttribute("isAscending", "true");
            request.setAttribute("action","javascript:invokeAjaxURL('/map/VIListView.do?operation=test','vmHome','true');");
            request.setAttribute("RECORDS",new Long(totalVMs.intValue()));
            request.setAttribute("viewLength", new Integer(Integer.parseInt(viewLength)));
            request.setAttribute("startIndex",startIndex);
            request.setAttribute("PAGE_LENGTHS",pageLengths);
            request.setAttribute("mapName","VirtualDevices");
        }
        catch (Exception e){
            OpManagerLogger.printErr(1,"[vimonitor.exception] Exception occured while retrieving information about VMS.... " ,e);
            noVMsFound = NmsUtil.GetString("webclient.vimonitor.snapshot.novms");
            request.setAttribute("noVMsFound",noVMsFound);
        }
        return mapping.findForward("VDevicesListView");
    }
}
