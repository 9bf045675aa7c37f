/*
 * Serves the device list view of a map as a Struts DispatchAction, where the dispatch parameter
 * from the action mapping picks which public method runs. getDevicesList reads paging, sorting and
 * filter parameters, builds a MapCriteriaObject through getMapCriteriaObject, fetches the matching
 * devices and exposes them as request attributes for the ListViewPage forward. The bulk methods
 * take a comma-separated selectedDevices parameter and manage, delete, retype, re-poll or
 * re-credential each named device. Most of them then call setAttributesInRequest to echo the view
 * parameters before forwarding, so the page can be redrawn for the same map.
 */
package com.adventnet.me.opmanager.webclient.map;

import com.adventnet.me.opmanager.server.category.CategoryHandler;
import com.adventnet.me.opmanager.server.category.MapCriteriaObject;
import com.adventnet.me.opmanager.server.category.MapObjectsFetcher;
import com.adventnet.me.opmanager.server.devicetype.ApplyDeviceType;
import com.adventnet.me.opmanager.server.devicetype.DevicePackageHandler;
import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.me.opmanager.webclient.DeviceDetailsHandler;
import com.adventnet.me.opmanager.webclient.DeviceSnapshot;
import com.adventnet.me.opmanager.webclient.admin.credential.CredentialQCWAction;
import com.adventnet.me.opmanager.webclient.map.settings.MapSettingsUtil;
import com.adventnet.me.opmanager.webclient.reports.ReportDetailsHandler;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class MapsListViewAction extends DispatchAction {

	/**
	 * Fills the request with everything the list page needs: page sizes, sort column and
	 * direction, paging window, column headers, the map label, the fetched device rows and their
	 * total, and the operations menu. Non-numeric viewLength or FROM_INDEX values make
	 * Integer.parseInt throw, so the method fails instead of falling back to a default.
	 */
	public ActionForward getDevicesList(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		ArrayList pageLengths = new ArrayList();
		pageLengths.add("10");
		pageLengths.add("25");
		pageLengths.add("50");
		pageLengths.add("100");
		pageLengths.add("200");
		pageLengths.add("500");
		pageLengths.add("1000");
		ReportDetailsHandler.getInstance().setUIParams(request,new Properties());
		request.setAttribute("PAGE_LENGTHS",pageLengths);
		String action=request.getRequestURI() + "?methodCall=getDevicesList";
		request.setAttribute("action",action);
		String viewLength =request.getParameter("viewLength");
		request.setAttribute("viewLengthIs",viewLength);
		String sortByColumn = request.getParameter("sortByColumn");
		if(sortByColumn == null || sortByColumn.equals("")){
			sortByColumn = "ManagedObject.DISPLAYNAME";
		}
	
		String viewID =request.getParameter("viewId");
		String userName = (String)request.getSession().getAttribute("userName");
		String selViewSortView=MapSettingsUtil.getInstance().getSelectedName(userName,viewID);
		
		if(selViewSortView!=null){
			String sortingOptionChanged = request.getParameter("sortingOpn");//check whether sortingoption is clicked or not
			// The saved choice only overrides the sort column when sortingOpn is present and not
			// "true". A saved "List-ManagedObject.STATUS" yields "ManagedObject.STATUS", because
			// the cut is made after the first dash. If sortingOpn is absent, the saved value is
			// ignored.
			if(selViewSortView.startsWith("List-") && (sortingOptionChanged!=null) && (!sortingOptionChanged.equals("true"))) 
					
				sortByColumn=selViewSortView.substring(selViewSortView.indexOf("-")+1,selViewSortView.length());
		request.setAttribute("defaultView",selViewSortView);
		}
		
		request.setAttribute("selViewSortView","List-"+sortByColumn);
		String fromIndex =request.getParameter("FROM_INDEX");
		String toIndex =request.getParameter("TO_INDEX");
		String objectName= request.getParameter("objectName");
		LicenseUtil lc=LicenseUtil.getInstance();
                 if(lc.isAddonPresent("SLADashboard")){
                       request.setAttribute("showSLADashboard","true");
                }else{
                   	request.setAttribute("showSLADashboard","false");
                }
		if(objectName==null || objectName.equals("")){
			objectName = null;
		}
		String isNetworkView = request.getParameter("isNetworkView");
		if(isNetworkView!= null){
			request.setAttribute("isNetworkView","true");
		}
		// A missing or "0" start is moved to 1. A missing end becomes "0" for endIndex, while the
		// TO_INDEX attribute set here is overwritten further down.
		if(fromIndex == null || fromIndex.equals("0")){
			fromIndex="1";
			request.setAttribute("FROM_INDEX","1");
		}else{
			request.setAttribute("FROM_INDEX",fromIndex);
		}
		if(toIndex == null){
			toIndex="0";
			request.setAttribute("TO_INDEX","1");
		}else{
			request.setAttribute("TO_INDEX",toIndex);
		}
		request.setAttribute("startIndex",fromIndex);
		request.setAttribute("endIndex",toIndex);
		request.setAttribute("fromPage","ListView");
		
		if(viewLength == null){
			viewLength = "100";
		}
        // The exposed end index is start plus page size; from 1 with the default length of 100 it
        // becomes 101.
        request.setAttribute("TO_INDEX",String.valueOf(Integer.parseInt(fromIndex)+Integer.parseInt(viewLength)));
		
		String pageNumber = request.getParameter("pageNumber");
		String categoryName = request.getParameter("categoryName");
		if(pageNumber==null){
			pageNumber = "1";
		}
		boolean sortOrder = true;
		String orderBy = request.getParameter("isAscendingOrder");
		String operation = request.getParameter("operation");
		if (operation != null && !operation.equals("")) {
			// When an operation is given, the sort used is the inverse of the incoming flag:
			// "true" sorts descending and the attribute stays "true". Anything else sorts
			// ascending and the attribute becomes "false".
			sortOrder = ("true".equals(orderBy)) ? false : true;
			orderBy = ("true".equals(orderBy)) ? "true" : "false";
			request.setAttribute("isAscendingOrder", orderBy);
		}else if(orderBy != null && !orderBy.equals("") && !orderBy.equals("")) {
				sortOrder = Boolean.valueOf(orderBy).booleanValue();
				request.setAttribute("isAscendingOrder", (orderBy.equals("true")) ? "false" : "true");
		}		
		request.setAttribute("viewId", viewID);	
		Object menuProps = null;
		
                 // Insertion order is kept, so the columns appear in this order. Each localized
                 // label maps to the sort key sent back as sortByColumn.
                 LinkedHashMap headerProps = new  LinkedHashMap();
                
		headerProps.put(NmsUtil.GetString("Name"),"ManagedObject.DISPLAYNAME");
                headerProps.put(NmsUtil.GetString("Status"),"ManagedObject.STATUS");
                headerProps.put(NmsUtil.GetString("IpAddress"),"TopoObject.IPADDRESS");
                headerProps.put(NmsUtil.GetString("webclient.topo.actions.deviceinfo.type"), "ManagedObject.TYPE");
                headerProps.put(NmsUtil.GetString("webclient.devices.details.processcpuusage"), "CPU");  
	        headerProps.put(NmsUtil.GetString("webclient.devices.details.processmemusage"), "Memory");  

		request.setAttribute("headerProps", headerProps);
		request.setAttribute("sortByColumn",sortByColumn);
		request.setAttribute("categoryName", categoryName);
		request.setAttribute("pageNumber",pageNumber);
		request.setAttribute("objectName",objectName);
		request.setAttribute("viewLength",new Integer(viewLength));

		
		CategoryHandler categoryHandler = CategoryHandler.getInstance();
		// objectName is passed in the groupID position, and the boolean is unboxed again on the
		// way in.
		MapCriteriaObject mapCriteria = getMapCriteriaObject(categoryHandler.getCategoryForMap(viewID), objectName, isNetworkView, viewID, Boolean.valueOf(sortOrder), sortByColumn, fromIndex, viewLength);
		request.setAttribute("mapName",((MapAPI) NmsUtil.getAPI("MapAPI")).getMap(viewID).getLabel());

		MapObjectsFetcher mapObjectsFetcher= MapObjectsFetcher.getInstance();
		// The result holds the rows under "DeviceVector" and the total count, as a Long, under
		// "TotalRecords". Both are read below.
		Hashtable mapObjects = mapObjectsFetcher.getMapObjectsWithProps(mapCriteria);
		request.setAttribute("ViewData",(Vector)mapObjects.get("DeviceVector"));
		request.setAttribute("objectsInViewCount", mapObjects.get("TotalRecords").toString());
		request.setAttribute("RECORDS",(Long)mapObjects.get("TotalRecords"));
		String jgraphMap = request.getParameter("jgraphMap");
		if(jgraphMap!=null){
			request.setAttribute("jgraphMap",jgraphMap);
		}
                //for a business view without an object name, derive the object name from the view id
                if((viewID.indexOf("_bview.netmap")>0)&&(objectName==null)){
                   // For example, a view id "Core_bview.netmap" gives objectName "Core_bv". The
                   // marker must come after at least one character, since indexOf must be above 0.
                   String bviewName=viewID.substring(0,viewID.indexOf("_bview.netmap"));
                   request.setAttribute("objectName",bviewName + "_bv");
                }
		// The operations menu is exposed only to users allowed to delete objects; for other users,
		// menuProps stays unset.
		boolean deleteAuthorized = GenericUtility.isAuthorized((String)request.getSession().getAttribute("userName"),"Delete Object");
		if(deleteAuthorized){
			menuProps = mapObjectsFetcher.getOperationsList();
			request.setAttribute("menuProps",menuProps);
		}
		return (mapping.findForward("ListViewPage"));		
	}


	/**
	 * Sets the managed flag on each selected device for the session user. An operation of "manage"
	 * turns management on, and any other value turns it off. A null selectedDevices or operation
	 * throws before any device is changed.
	 */
	public ActionForward manageUnManageDevices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String operation=request.getParameter("operation");
		// Only one trailing comma is cut here. Empty tokens from doubled commas are skipped by
		// StringTokenizer anyway.
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer deviceTokens=new StringTokenizer(selectedDevices,",");
		while(deviceTokens.hasMoreTokens()){
			devices.add(deviceTokens.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
			DeviceDetailsHandler.getInstance().setManaged((String)request.getSession().getAttribute("userName"),deviceName,"Device",operation.equals("manage")?true:false);
		}
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));
	}

	/**
	 * Removes each selected device, together with its sub elements, from the topology, one name at
	 * a time. It stops at the first failing deletion, and the names before it are already gone.
	 */
	public ActionForward deleteDevices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer deviceTokens=new StringTokenizer(selectedDevices,",");
		while(deviceTokens.hasMoreTokens()){
			devices.add(deviceTokens.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
			((TopoAPI)NmsUtil.getAPI("TopoAPI")).deleteObjectAndSubElements(deviceName);
		}	
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}

	/**
	 * Applies the device type named by the type parameter to every selected device, using a new
	 * ApplyDeviceType for each one.
	 */
	public ActionForward applyDT2Devices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{

		String selectedDevices=request.getParameter("selectedDevices");
		String type = request.getParameter("type");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer deviceTokens=new StringTokenizer(selectedDevices,",");
		while(deviceTokens.hasMoreTokens()){
			devices.add(deviceTokens.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
	 		new ApplyDeviceType().applyDeviceType(deviceName,type);
		}
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	} 
	
	
	/**
	 * Shows the template picker. The selectedDevices string is passed on unparsed, so the
	 * follow-up request can send it back to applyDT2Devices.
	 */
	public ActionForward getDT2Devices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{

		Vector deviceTemplates=DevicePackageHandler.getInstance().getAllDeviceTemplates();
		String selectedDevices=request.getParameter("selectedDevices");

		request.setAttribute("templatesList",deviceTemplates);
		request.setAttribute("devicesList",selectedDevices);

		setAttributesInRequest(request);
		return (mapping.findForward("showDeviceTemplates"));		
	}		

	/**
	 * Sets the polling period of every polled entry whose agent is one of the selected devices in
	 * a single update. The interval is multiplied by 60, so 5 becomes a PERIOD of 300.
	 */
	public ActionForward changeMonitoringInterval(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String pollingInterval=request.getParameter("pollingInterval");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);

		String query="update PolledData set PERIOD="+((Integer.parseInt(pollingInterval))*60)+" where AGENT IN ("+getInClause(selectedDevices)+")";

		NmsUtil.relapi.execute(query);
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}


	/**
	 * Stores the parsed device list in the session for the notification profile pages and forwards
	 * there. Unlike the other bulk methods, it does not echo the view parameters.
	 */
	public ActionForward associateNotification(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer deviceTokens=new StringTokenizer(selectedDevices,",");
		while(deviceTokens.hasMoreTokens()){
			devices.add(deviceTokens.nextElement());
		}
		request.getSession().setAttribute("BULKLIST:NOTIFICATION:SELECTEDDEVICES",devices);
		return (mapping.findForward("ProfilesList"));		
	}

	/**
	 * Lists the known credentials and passes the raw device selection along, so the credential
	 * page can return it to associateCredential.
	 */
	public ActionForward changeCredential(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		FillCredentialDetails credentialDetails=new FillCredentialDetails();
		Vector credentials=credentialDetails.getCredentialTable();
		request.setAttribute("credentialsList",credentials);
		request.setAttribute("selectedDevices",request.getParameter("selectedDevices"));

		setAttributesInRequest(request);
		return (mapping.findForward("showCredentials"));		
	}
	
	public ActionForward associateCredential(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String credentialName=request.getParameter("credentialName");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer deviceTokens=new StringTokenizer(selectedDevices,",");
		while(deviceTokens.hasMoreTokens()){
			devices.add(deviceTokens.nextElement());
		}

		CredentialQCWAction csAction=new CredentialQCWAction();
		// Saves the named credential against the parsed device list, with null and an empty Vector
		// for the remaining arguments.
		csAction.saveData(credentialName , null,  devices  ,  new Vector()  );

		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}
	

	/**
	 * Chooses the group kind from what is known about the view. A category gives 17 with that
	 * category as report group. Without a category, an object name on a view that is not a
	 * business view gives 18 with that name. Otherwise it gives 19 with the view id. Both of the
	 * last two cases use report group "12". An empty or "null" sort column leaves the criteria
	 * default in place.
	 */
	private MapCriteriaObject getMapCriteriaObject(String category, String groupID, String networkView, String id, boolean isAscendingOrder,String sortByColumn,String start,String range){
		MapCriteriaObject criteria = new MapCriteriaObject();
		
		if((sortByColumn != null) 	&& !sortByColumn.equals("") && !sortByColumn.equals("null"))
		{
                  criteria.setSortByColumn(sortByColumn);
	        }
		criteria.setAscendingOrder(isAscendingOrder);
		criteria.setStartIndex(start);
		criteria.setViewLength(range);
		if(category == null)
		{
			if((groupID != null) && (id.indexOf("_bview.netmap")==-1))
			{
				criteria.groupID = 18;
				criteria.additionalGroups = new String[]{groupID};
			criteria.reportGroup = "12";
			}
			else{
				criteria.groupID = 19;
				criteria.reportGroup = "12";
				criteria.additionalGroups = new String[]{id};
			}
		}
		else{
			criteria.groupID = 17;
			criteria.reportGroup = category;
		}
		return criteria;
	}
	private boolean isTypeChanged(String name, String type){
		boolean isTypeChanged = false;
		if(DeviceSnapshot.getInstance().getMO(name).getType().equalsIgnoreCase(type)){
			isTypeChanged = true;
		}
		return isTypeChanged;
	}
	// builds a quoted, comma separated list for an SQL IN clause; embedded quotes are doubled
	private String getInClause(String deviceNames){
		StringTokenizer tokens=new StringTokenizer(deviceNames,",");
		StringBuffer inList=new StringBuffer();
		// The first token goes in without a leading comma, so "r1,o'x" becomes 'r1','o''x'. An
		// empty input gives an empty string.
		if(tokens.hasMoreTokens()) inList.append("'").append(((String)tokens.nextElement()).replace("'","''")).append("'");
		while(tokens.hasMoreTokens()) inList.append(",").append("'").append(((String)tokens.nextElement()).replace("'","''")).append("'");
		return inList.toString();

	}
	
	/**
	 * Copies viewId, mapName, sortByColumn and viewLength from the parameters into attributes, as
	 * raw strings that may be null, so ListViewPage can redraw the same view. jgraphMap is copied
	 * only when it is sent.
	 */
	private void setAttributesInRequest(HttpServletRequest request){
		request.setAttribute("viewId", request.getParameter("viewId"));
		request.setAttribute("mapName", request.getParameter("mapName"));
		String jgraphParameter=  request.getParameter("jgraphMap");
		if(jgraphParameter!=null) request.setAttribute("jgraphMap",jgraphParameter);
		request.setAttribute("sortByColumn",request.getParameter("sortByColumn"));
		request.setAttribute("viewLength",request.getParameter("viewLength"));
	}
}
