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

	public ActionForward getDevicesList(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		ArrayList list = new ArrayList();
		list.add("10");
		list.add("25");
		list.add("50");
		list.add("100");
		list.add("200");
		list.add("500");
		list.add("1000");
		ReportDetailsHandler.getInstance().setUIParams(request,new Properties());
		request.setAttribute("PAGE_LENGTHS",list);
		String action=request.getRequestURI() + "?methodCall=getDevicesList";
		request.setAttribute("action",action);
		String passedviewlength =request.getParameter("viewLength");
		request.setAttribute("viewLengthIs",passedviewlength);
		String sortByColumn = request.getParameter("sortByColumn");
		if(sortByColumn == null || sortByColumn.equals("")){
			sortByColumn = "ManagedObject.DISPLAYNAME";
		}
	
		String viewID =request.getParameter("viewId");
		String userName = (String)request.getSession().getAttribute("userName");
		String selViewSortView=MapSettingsUtil.getInstance().getSelectedName(userName,viewID);
		
		if(selViewSortView!=null){
			String sortingpropChanged = request.getParameter("sortingOpn");//check whether sortingoption is clicked or not
			if(selViewSortView.startsWith("List-") && (sortingpropChanged!=null) && (!sortingpropChanged.equals("true"))) 
					
				sortByColumn=selViewSortView.substring(selViewSortView.indexOf("-")+1,selViewSortView.length());
		request.setAttribute("defaultView",selViewSortView);
		}
		
		request.setAttribute("selViewSortView","List-"+sortByColumn);
		String FROM_INDEX =request.getParameter("FROM_INDEX");
		String TO_INDEX =request.getParameter("TO_INDEX");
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
		if(FROM_INDEX == null || FROM_INDEX.equals("0")){
			FROM_INDEX="1";
			request.setAttribute("FROM_INDEX","1");
		}else{
			request.setAttribute("FROM_INDEX",FROM_INDEX);
		}
		if(TO_INDEX == null){
			TO_INDEX="0";
			request.setAttribute("TO_INDEX","1");
		}else{
			request.setAttribute("TO_INDEX",TO_INDEX);
		}
		request.setAttribute("startIndex",FROM_INDEX);
		request.setAttribute("endIndex",TO_INDEX);
		request.setAttribute("fromPage","ListView");
		
		if(passedviewlength == null){
			passedviewlength = "100";
		}
        request.setAttribute("TO_INDEX",String.valueOf(Integer.parseInt(FROM_INDEX)+Integer.parseInt(passedviewlength)));
		
		String pageNumber = request.getParameter("pageNumber");
		String categoryName = request.getParameter("categoryName");
		if(pageNumber==null){
			pageNumber = "1";
		}
		boolean sortOrder = true;
		String orderBy = request.getParameter("isAscendingOrder");
		String op = request.getParameter("operation");
		if (op != null && !op.equals("")) {
			sortOrder = ("true".equals(orderBy)) ? false : true;
			orderBy = ("true".equals(orderBy)) ? "true" : "false";
			request.setAttribute("isAscendingOrder", orderBy);
		}else if(orderBy != null && !orderBy.equals("") && !orderBy.equals("")) {
				sortOrder = Boolean.valueOf(orderBy).booleanValue();
				request.setAttribute("isAscendingOrder", (orderBy.equals("true")) ? "false" : "true");
		}		
		request.setAttribute("viewId", viewID);	
		Object menuProps = null;
		
                 LinkedHashMap hmap = new  LinkedHashMap();
                
		hmap.put(NmsUtil.GetString("Name"),"ManagedObject.DISPLAYNAME");
                hmap.put(NmsUtil.GetString("Status"),"ManagedObject.STATUS");
                hmap.put(NmsUtil.GetString("IpAddress"),"TopoObject.IPADDRESS");
                hmap.put(NmsUtil.GetString("webclient.topo.actions.deviceinfo.type"), "ManagedObject.TYPE");
                hmap.put(NmsUtil.GetString("webclient.devices.details.processcpuusage"), "CPU");  
	        hmap.put(NmsUtil.GetString("webclient.devices.details.processmemusage"), "Memory");  

		request.setAttribute("headerProps", hmap);
		request.setAttribute("sortByColumn",sortByColumn);
		request.setAttribute("categoryName", categoryName);
		request.setAttribute("pageNumber",pageNumber);
		request.setAttribute("objectName",objectName);
		request.setAttribute("viewLength",new Integer(passedviewlength));

		
		CategoryHandler ch = CategoryHandler.getInstance();
		MapCriteriaObject mpobj = getMapCriteriaObject(ch.getCategoryForMap(viewID), objectName, isNetworkView, viewID, Boolean.valueOf(sortOrder), sortByColumn, FROM_INDEX, passedviewlength);
		request.setAttribute("mapName",((MapAPI) NmsUtil.getAPI("MapAPI")).getMap(viewID).getLabel());

		MapObjectsFetcher mp= MapObjectsFetcher.getInstance();
		Hashtable htable = mp.getMapObjectsWithProps(mpobj);
		request.setAttribute("ViewData",(Vector)htable.get("DeviceVector"));
		request.setAttribute("objectsInViewCount", htable.get("TotalRecords").toString());
		request.setAttribute("RECORDS",(Long)htable.get("TotalRecords"));
		String jgraphMap = request.getParameter("jgraphMap");
		if(jgraphMap!=null){
			request.setAttribute("jgraphMap",jgraphMap);
		}
                //for a business view without an object name, derive the object name from the view id
                if((viewID.indexOf("_bview.netmap")>0)&&(objectName==null)){
                   String obj=viewID.substring(0,viewID.indexOf("_bview.netmap"));
                   request.setAttribute("objectName",obj + "_bv");
                }
		boolean deleteAuthorized = GenericUtility.isAuthorized((String)request.getSession().getAttribute("userName"),"Delete Object");
		if(deleteAuthorized){
			menuProps = mp.getOperationsList();
			request.setAttribute("menuProps",menuProps);
		}
		return (mapping.findForward("ListViewPage"));		
	}


	public ActionForward manageUnManageDevices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String operation=request.getParameter("operation");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer st1=new StringTokenizer(selectedDevices,",");
		while(st1.hasMoreTokens()){
			devices.add((Object)st1.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
			DeviceDetailsHandler.getInstance().setManaged((String)request.getSession().getAttribute("userName"),deviceName,"Device",operation.equals("manage")?true:false);
		}
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));
	}

	public ActionForward deleteDevices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer st1=new StringTokenizer(selectedDevices,",");
		while(st1.hasMoreTokens()){
			devices.add((Object)st1.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
			((TopoAPI)NmsUtil.getAPI("TopoAPI")).deleteObjectAndSubElements(deviceName);
		}	
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}

	public ActionForward applyDT2Devices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{

		String selectedDevices=request.getParameter("selectedDevices");
		String type = request.getParameter("type");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer st1=new StringTokenizer(selectedDevices,",");
		while(st1.hasMoreTokens()){
			devices.add((Object)st1.nextElement());
		}
		for(int x=0;x<devices.size();x++){
			String deviceName=devices.get(x).toString();
	 		new ApplyDeviceType().applyDeviceType(deviceName,type);
		}
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	} 
	
	
	public ActionForward getDT2Devices(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{

		Vector v=DevicePackageHandler.getInstance().getAllDeviceTemplates();
		String selectedDevices=request.getParameter("selectedDevices");

		request.setAttribute("templatesList",v);
		request.setAttribute("devicesList",selectedDevices);

		setAttributesInRequest(request);
		return (mapping.findForward("showDeviceTemplates"));		
	}		

	public ActionForward changeMonitoringInterval(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String pollingInterval=request.getParameter("pollingInterval");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);

		String query=new String("update PolledData set PERIOD="+((Integer.parseInt(pollingInterval))*60)+" where AGENT IN ("+getINclass(selectedDevices)+")");

		NmsUtil.relapi.execute(query);
		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}


	public ActionForward associateNotification(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer st1=new StringTokenizer(selectedDevices,",");
		while(st1.hasMoreTokens()){
			devices.add((Object)st1.nextElement());
		}
		request.getSession().setAttribute("BULKLIST:NOTIFICATION:SELECTEDDEVICES",devices);
		return (mapping.findForward("ProfilesList"));		
	}

	public ActionForward changeCredential(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		FillCredentialDetails fd=new FillCredentialDetails();
		Vector v=fd.getCredentialTable();
		request.setAttribute("credentialsList",v);
		request.setAttribute("selectedDevices",request.getParameter("selectedDevices"));

		setAttributesInRequest(request);
		return (mapping.findForward("showCredentials"));		
	}
	
	public ActionForward associateCredential(ActionMapping mapping, ActionForm	form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String selectedDevices=request.getParameter("selectedDevices");
		String credentialName=request.getParameter("credentialName");
		if(selectedDevices.endsWith(",")) selectedDevices=selectedDevices.substring(0,selectedDevices.length()-1);
		Vector devices=new Vector();
		StringTokenizer st1=new StringTokenizer(selectedDevices,",");
		while(st1.hasMoreTokens()){
			devices.add((Object)st1.nextElement());
		}

		CredentialQCWAction csAction=new CredentialQCWAction();
		csAction.saveData(credentialName , null,  devices  ,  new Vector()  );

		setAttributesInRequest(request);
		return (mapping.findForward("ListViewPage"));		
	}
	

	private MapCriteriaObject getMapCriteriaObject(String category, String groupID, String networkView, String id, boolean isAscendingOrder,String sortByColumn,String start,String range){
		MapCriteriaObject mpco = new MapCriteriaObject();
		
		if((sortByColumn != null) 	&& !sortByColumn.equals("") && !sortByColumn.equals("null"))
		{
                  mpco.setSortByColumn(sortByColumn);
	        }
		mpco.setAscendingOrder(isAscendingOrder);
		mpco.setStartIndex(start);
		mpco.setViewLength(range);
		if(category == null)
		{
			if((groupID != null) && (id.indexOf("_bview.netmap")==-1))
			{
				mpco.groupID = 18;
				mpco.additionalGroups = new String[]{groupID};
			mpco.reportGroup = "12";
			}
			else{
				mpco.groupID = 19;
				mpco.reportGroup = "12";
				mpco.additionalGroups = new String[]{id};
			}
		}
		else{
			mpco.groupID = 17;
			mpco.reportGroup = category;
		}
		return mpco;
	}
	private boolean isTypeChanged(String name, String type){
		boolean isTypeChanged = false;
		if(DeviceSnapshot.getInstance().getMO(name).getType().equalsIgnoreCase(type)){
			isTypeChanged = true;
		}
		return isTypeChanged;
	}
	// builds a quoted, comma separated list for an SQL IN clause; embedded quotes are doubled
	private String getINclass(String possibleStrs){
		StringTokenizer st1=new StringTokenizer(possibleStrs,",");
		StringBuffer cond=new StringBuffer();
		if(st1.hasMoreTokens()) cond.append("'").append(((String)st1.nextElement()).replace("'","''")).append("'");
		while(st1.hasMoreTokens()) cond.append(",").append("'").append(((String)st1.nextElement()).replace("'","''")).append("'");
		return cond.toString();

	}
	
	private void setAttributesInRequest(HttpServletRequest request){
		request.setAttribute("viewId", request.getParameter("viewId"));
		request.setAttribute("mapName", request.getParameter("mapName"));
		String jgraphParameter=  request.getParameter("jgraphMap");
		if(jgraphParameter!=null) request.setAttribute("jgraphMap",jgraphParameter);
		request.setAttribute("sortByColumn",request.getParameter("sortByColumn"));
		request.setAttribute("viewLength",request.getParameter("viewLength"));
	}
}
