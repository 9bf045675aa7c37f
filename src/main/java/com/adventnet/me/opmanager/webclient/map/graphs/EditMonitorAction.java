/*
 * Serves the page where a user adds, views, edits or saves one performance monitor on a device, as
 * a Struts action whose form is a DeviceGraphBean. execute gathers the device, policy and polled
 * names from request parameters or attributes, builds a "test monitor" link, then branches: Save
 * goes to addMonitor or saveData, Cancel returns to the list, and an "add" operation checks
 * isMonitorAssociated before addMonitorDetails fills in defaults. Otherwise it loads the stored
 * monitor settings into the bean and copies bean values into request attributes for the configure
 * or alarm page. The "add" steps share the graph name through the session bean
 * "GraphsThresholdBean": execute stores it on one request and addMonitor reads it on the later
 * Save. A monitor named "stat" is read and written through RequestDispatcher threshold requests
 * rather than data-collection associations.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import com.adventnet.me.opmanager.mssql.MSSQLMonitoringUtil;
import com.adventnet.me.opmanager.server.commlayer.RequestDispatcher;
import com.adventnet.me.opmanager.server.util.CustomDataCollection;
import com.adventnet.me.opmanager.server.util.CustomGraphInfoParser;
import com.adventnet.me.opmanager.server.util.DataCollectionForDevice;
import com.adventnet.me.opmanager.server.util.OIDDataUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.topodb.DCObject;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.util.WebClientGraphUtil;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoObject;
import com.adventnet.nms.util.NmsUtil;

import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

public class EditMonitorAction extends Action
{
  /**
   * Returns the forward "showList", "configure" or "alarmpage", or whatever addMonitor returns. A
   * successful Save coming from the Alarms page does not return at once; it falls through to the
   * reload and attribute-copy steps below, so that page shows the saved values.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    // Session-scoped form read here and by addMonitor; the add branch below writes graphName into
    // it so the following Save request knows which graph to add.
    DynaValidatorForm graphsThresholdBean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");
    DeviceGraphBean bean = (DeviceGraphBean)form;

    // Parameter first, then request attribute; the value is written back as an attribute so the
    // page sees it whichever source supplied it.
    String deviceName = request.getParameter("deviceName");
    if (deviceName == null) {
      deviceName = (String)request.getAttribute("deviceName");
    }
    request.setAttribute("deviceName", deviceName);

    String instname = request.getParameter("instanceName");
    if (instname != null) {
      request.setAttribute("instanceName", instname);
    }
    
    String policyName = "";

    // When isURLEncoded is "true", policyName and polledName arrive percent-encoded and are
    // decoded as UTF-8, e.g. "CPU%20Usage" becomes "CPU Usage"; otherwise they are used as sent.
    if( (request.getParameter("isURLEncoded") != null) && (request.getParameter("isURLEncoded").equals("true")) ){
      policyName = URLDecoder.decode(request.getParameter("policyName"),"UTF-8");
    } else {
      policyName = request.getParameter("policyName");
    }
    
    if (policyName == null) {
      policyName = (String)request.getAttribute("policyName");
    }
    request.setAttribute("policyName", policyName);
    String polledName = "" ;
    if( (request.getParameter("isURLEncoded") != null) && (request.getParameter("isURLEncoded").equals("true")) ){
      polledName = URLDecoder.decode(request.getParameter("polledName"),"UTF-8");
    } else {
      polledName = request.getParameter("polledName");
    }
    if (polledName == null) {
      polledName = (String)request.getAttribute("polledName");
    }
    // Last fallback for the polled name is the graphName already held by the form bean.
    if ((polledName == null) && (bean != null)) {
      polledName = (String)bean.get("graphName");
    }
    TopoAPI topodbAPI = null;
    String devOSName = "";
    // Display name and OS lookups are best effort: any exception is only printed, leaving
    // devOSName as "", which then goes into the link as an empty os value.
    try {
      if (deviceName != null) {
        String devDisplayName = OpManagerDBUtil.getInstance().getDisplayName(deviceName);
        request.setAttribute("deviceDisplayName", devDisplayName);
      }
      topodbAPI = (TopoAPI)NmsUtil.getAPI("TopoAPI");
      OpManagerObject device = (OpManagerObject)topodbAPI.getByName(deviceName);
      if (device != null)
        devOSName = device.getOS();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Names are web-encoded before being concatenated into the JavaScript link so that spaces and
    // quotes cannot break the URL.
    String polledNameEncoded = OpManagerUtil.getInstance().encodeStringforWeb(polledName);
    String policyNameEncoded = OpManagerUtil.getInstance().encodeStringforWeb(policyName);
    String deviceNameEncoded = OpManagerUtil.getInstance().encodeStringforWeb(deviceName);

    //for MSSQL
    String instanceParam = "";
    // The instance parameter is appended only for a non-blank instance name, so ordinary monitors
    // get a link without it.
    if(instname != null && ! instname.trim().equals("")){
      instanceParam = "&instanceName="+OpManagerUtil.getInstance().encodeStringforWeb(instname);
    }
    

    // The link carries device, OS, policy, graph name and the optional instance, and opens a fixed
    // 560x390 resizable window with scrollbars.
    String testLink = "javascript:encodeParamsAndLoadBRWindow('/devices/testMonitorLinks.do?requestid=MONITOR&deviceName=" + deviceNameEncoded + "&os=" + devOSName + "&policyName=" + policyNameEncoded + "&graphName=" + polledNameEncoded + instanceParam + "', 'policyName,graphName','DeviceProperties','scrollbars=yes,width=560,height=390,screenX=300,screenY=200,location=no,directories=no,status=no,menubar=no,toolbar=no,resizable=yes')";
    
    // "stat" monitors get no testLink attribute, so the page has no test link for them; the check
    // uses the encoded name.
    if(!polledNameEncoded.equals("stat"))
    {
	    request.setAttribute("testLink", testLink);
    }
    
    
    //Instance of an instance specific monitor being edited.
    String instance =  request.getParameter("instance");

    // Checkbox state is copied from the full parameter map before any branch, so both saving and
    // redisplay see the submitted checkbox values.
    bean.setCheckBoxValues(request.getParameterMap());

    // Save: an "add" operation is finished entirely by addMonitor, whose returned string is the
    // forward name; any other operation is saved by saveData, and a false result sends the user
    // back to the list with a failure message.
    if (request.getParameter("Save") != null) {
      if (bean.getOperation().equals("add")) {
        return mapping.findForward(addMonitor(form, request));
      }
      if (!saveData(form, request, topodbAPI)) {
        request.setAttribute("failure", "The monitor could not be modified.");
        request.setAttribute("failuremsg", "The monitor could not be modified.");
        return mapping.findForward("showList");
      }
      
      String fromPage = request.getParameter("fromPage");
      if ((fromPage != null) && (fromPage.equals("Alarms"))) {
        request.setAttribute("ThresholdEdited", "true");
        request.setAttribute("fromAlarmsPage", "true");

        request.setAttribute("ResultMsg", NmsUtil.GetString("webclient.admin.graphsNthresholds.modify.success"));
      } else {
        return mapping.findForward("showList");
      }
    }
    else
    {
      // Cancel leaves without touching the bean. For an "add" request the graph is configured only
      // when no existing association of the device already matches it; otherwise an "exists" error
      // is shown on the list.
      if (request.getParameter("Cancel") != null) {
        return mapping.findForward("showList");
      }if ((request.getParameter("operation") != null) && (request.getParameter("operation").equals("add")))
      {
        String graphName = request.getParameter("graphName");
        graphsThresholdBean.set("graphName", graphName);
        if (!isMonitorAssociated(graphName, deviceName)) {
          addMonitorDetails(mapping, form, request);
          return mapping.findForward("configure");
        }
        request.setAttribute("failuremsg", NmsUtil.GetString("webclient.devices.graphs.error.exists"));
        request.setAttribute("name", deviceName);
        return mapping.findForward("showList");
      }
    }

    // Without the firstTime parameter the bean is reset and refilled from stored data; with it the
    // reload is skipped, so the values just posted are shown again.
    if (request.getParameter("firstTime") == null) {
      bean.initialize(mapping);
      bean.init();

      // The result maps a key to a Properties of monitor settings. When nothing matches the polled
      // name, the query is repeated with a null polled name and the entry keyed "policy-polled" is
      // taken, e.g. policy "CPU" and polled "CPUUtil" give "CPU-CPUUtil", stored back under
      // "CPUUtil".
      Properties props = 
      DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent_New(deviceName, policyName, polledName,MSSQLMonitoringUtil.getMSSQLMatchProps(instname) );
      bean.setPolicyName(policyName);

      if ((props == null) || (props.size() == 0)) {
        if (props == null)
          props = new Properties();
        Properties finalPropsDataColl = DataCollectionForDevice.getInstance().getAllDataCollPropsAssociatedWithAgent_New(deviceName, policyName, null,MSSQLMonitoringUtil.getMSSQLMatchProps(instname) );
        Properties fallbackProps = (Properties)finalPropsDataColl.get(policyName + "-" + polledName);
        if (fallbackProps != null)
          props.put(polledName, fallbackProps);
      }
      String failureThresholdValue = null;
      // "stat" monitors: the failure threshold comes from the PolledData keyed by name, agent and
      // OID joined with tabs, the same layout saveData builds for its poll lookup.
      if(polledName.equals("stat"))
      {
	      //To store the failure threshold value.
	      String statPollKey = "stat\t"+deviceName+"\t"+"2.2.1.16";
	      PollAPI pollAPI = (PollAPI)NmsUtil.getAPI("PollAPI");
	      PolledData pd = pollAPI.getPolledData(statPollKey); 
	      Properties pdProps = pd.getProperties();
	      failureThresholdValue = pdProps.getProperty("failureThreshold");
	      //Only the instance given in the request has to be displayed
	      Properties requestProps = new Properties();
	      requestProps.setProperty("agent", deviceName);
	      requestProps.setProperty("name", "stat");
	      // The instance list is pruned to the one key equal, ignoring case, to the requested
	      // instance; that reduced list is what gets passed on to build the edit row.
	      Properties instanceProps = RequestDispatcher.getInstance().getResultForRequest(requestProps, 117, 0);
	      Enumeration e = instanceProps.keys();
	      while(e.hasMoreElements())
	      {
		      String key = (String) e.nextElement();
		      if(!key.equalsIgnoreCase(instance))
		      {
		        instanceProps.remove(key);
		      }
	      }
	      Properties finalPropsStat = new Properties();
	      Properties pollData;

	      requestProps.setProperty("AgentName", deviceName);
	      requestProps.setProperty("PolledDataName", "stat");
	      requestProps.setProperty("OID", "2.2.1.16");

	      // The reply holds a Vector of per-instance threshold rows under "Vector"; every row
	      // whose instance matches, ignoring case, is converted for editing and stored under
	      // "stat", so a later match overwrites an earlier one.
	      Properties thresholdProps = RequestDispatcher.getInstance().getResultForRequest(requestProps, 116, 0);

	      Vector thresholdData = (Vector)thresholdProps.get("Vector");
	      for(int i = 0; i < thresholdData.size(); i++)
	      {
		      Properties thData = (Properties)thresholdData.elementAt(i);
		      if(thData.getProperty("instance").equalsIgnoreCase(instance))
		      {
		        pollData = WebClientGraphUtil.getInstance().getGraphThresholdProperties(thData,  pdProps, instanceProps, "EDIT");
		        finalPropsStat.put("stat",pollData);
		      }
	      }
	      
	      
	      // With no stored threshold row for the instance, a default row is built with the
	      // instance as its display name, so the edit page still opens.
	      if(finalPropsStat.size() == 0)
	      {
		      pollData = new Properties();
		      pollData.setProperty("instance", instance);
		      pollData.setProperty("DISPLAYNAME", instance);
		      pollData.setProperty("name", "stat");
		      pollData.setProperty("oid", "2.2.1.16");
		
		      pollData = WebClientGraphUtil.getInstance().getGraphThresholdProperties(pollData,  pdProps, instanceProps, "EDIT");
		      finalPropsStat.put("stat",pollData);
	      }
	      
	      pollData = (Properties)finalPropsStat.get("stat");
	      // The interval is stored in seconds, defaulting to 300, and shown in whole minutes: 300
	      // gives 5, and 90 gives 1 because of integer division.
	      String intervalValue = pollData.getProperty("interval","300");
	      int finalIntervalValue = Integer.parseInt(intervalValue)/60;

	      pollData.setProperty("interval",Integer.toString(finalIntervalValue));
	      
	      props = finalPropsStat;
      }
      

      // The loop leaves tempProps holding the value of the last key enumerated, so exactly one
      // entry is expected; Properties enumeration order is hash-based. With no entries tempProps
      // stays empty and the error branch below is taken.
      Enumeration enu = props.keys();
      String displName = "";
      Properties tempProps = new Properties();

      while (enu.hasMoreElements()) {
        String keyName = (String)enu.nextElement();
        tempProps = (Properties)props.get(keyName);
      }
      if (tempProps.isEmpty()) {
        request.setAttribute("failure", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
        request.setAttribute("failuremsg", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
        return mapping.findForward("showList");
      }
      // Only the "stat" path sets failureThresholdValue, so only that path adds FAILURETHRESHOLD
      // here.
      if(failureThresholdValue!=null)
      {
        tempProps.setProperty("FAILURETHRESHOLD",failureThresholdValue);        
      }
      bean.setOperation(request.getParameter("operation"));

      // checkNumeric is copied separately only when thresholds are disabled; the THRESHOLDENABLED
      // property must be present for this comparison.
      if (tempProps.getProperty("THRESHOLDENABLED").equals("false")) {
        String checkNumericValue = tempProps.getProperty("checkNumeric");
        bean.setCheckNumeric(checkNumericValue);
      }
      bean.setProperties(tempProps);

      displName = (String)bean.get("displayName");
      String pollInstance = (String)bean.get("oid");
      
      
      // Graph statistics use the display name and oid read back from the bean after setProperties,
      // together with the polled name and the "stat" instance.
      request.setAttribute("graphStatsList", DataCollectionForDevice.getInstance().getGraphStats(displName, deviceName, pollInstance, polledName, instance, 95));
    }
    // The oid attribute is first taken from the bean, then replaced by the oid request parameter,
    // so the parameter value is the one the page receives.
    request.setAttribute("oid", bean.get("oid"));
    request.setAttribute("displayName", bean.get("displayName"));
    request.setAttribute("graphName", bean.get("graphName"));
    request.setAttribute("thresholdEnabled", bean.get("thresholdEnabled"));
    request.setAttribute("yaxisText", bean.get("yaxisText"));
    request.setAttribute("protocol", request.getParameter("protocol"));
    request.setAttribute("pollinterval", request.getParameter("pollinterval"));
    String oid = request.getParameter("oid");
    request.setAttribute("oid", oid);

    String graphName = (String)bean.get("graphName");
    // For MemoryUtilization every space in the oid parameter becomes "plus", e.g. "a b" becomes
    // "aplusb"; this step expects the oid parameter to be present.
    if (graphName.equals("MemoryUtilization")) {
      oid = oid.replaceAll(" ", "plus");
      request.setAttribute("oid", oid);
    }
    // The database file path is looked up with the raw deviceName parameter, not the attribute
    // fallback applied at the top.
    if (graphName.equals("DatabaseFileSize")) {
      DataCollectionForDevice dcDevice = DataCollectionForDevice.getInstance();
      String adStoreFilePath = dcDevice.getADStoreFilePath(request.getParameter("deviceName"));
      bean.setADStoreFilePath(adStoreFilePath);
      request.setAttribute("adStoreFilePath", bean.get("adStoreFilePath"));
    }
    request.setAttribute("os", request.getParameter("os"));
    String checkNumericValue = (String)bean.get("checkNumeric");
    if (checkNumericValue != null) {
      request.setAttribute("checkNumeric", checkNumericValue);
    }
    // Requests from the Alarms page return to the alarm page; all others go to the configure page.
    String fromPage = request.getParameter("fromPage");
    if ((fromPage != null) && (fromPage.equals("Alarms"))) {
      request.setAttribute("fromAlarmsPage", "true");
      return mapping.findForward("alarmpage");
    }

    return mapping.findForward("configure");
  }

  
  /**
   * Fills the bean with the default settings of a graph the device is not yet monitoring. The
   * graph name is read before initialize and init reset the form; the interval is converted from
   * seconds to minutes, e.g. 600 becomes 10. A Vendor that is missing or a single space is shown
   * as "CUSTOM", which changes only the request attribute, not the bean. Always returns true.
   */
  private boolean addMonitorDetails(ActionMapping mapping, ActionForm form, HttpServletRequest request)
  {
    DeviceGraphBean bean = (DeviceGraphBean)form;

    String graphName = bean.getGraphName();
    bean.initialize(mapping);
    bean.init();
    
    Properties tempProps = CustomDataCollection.getInstance().getDataToPolls(graphName);
    tempProps.setProperty("graphName", graphName);
    
    String adStoreFilePath = null;
    if (graphName.equals("DatabaseFileSize")) {
      DataCollectionForDevice dcDevice = DataCollectionForDevice.getInstance();
      adStoreFilePath = dcDevice.getADStoreFilePath(request.getParameter("deviceName"));
      bean.setADStoreFilePath(adStoreFilePath);
    }
    
    String vendor = tempProps.getProperty("Vendor");
    int intervalInMinutes = Integer.parseInt(tempProps.getProperty("interval")) / 60;

    tempProps.setProperty("interval", intervalInMinutes + "");

    if ((vendor == null) || (vendor.equals(" ")))
      vendor = "CUSTOM";
    bean.setProperties(tempProps);

    bean.setOperation("add");

    if (graphName.equals("DatabaseFileSize")) {
      request.setAttribute("adStoreFilePath", bean.get("adStoreFilePath"));
    }
    request.setAttribute("vendor", vendor);
    request.setAttribute("oid", bean.get("oid"));
    request.setAttribute("displayName", bean.get("displayName"));
    request.setAttribute("graphName", bean.get("graphName"));
    request.setAttribute("thresholdEnabled", bean.get("thresholdEnabled"));
    request.setAttribute("yaxisText", bean.get("yaxisText"));
    return true;
  }

  /**
   * Reports whether any data-collection entry of the device has a policyName that is a suffix of
   * graphName, e.g. graph "WinCPUUtilization" matches policy "CPUUtilization". It works on a clone
   * of the association map, so the shared map is not changed.
   */
  private boolean isMonitorAssociated(String graphName, String devName)
  {
    boolean exists = false;
    DataCollectionForDevice dcDevice = DataCollectionForDevice.getInstance();
    Properties props = (Properties)dcDevice.getAllDataCollPropsAssociatedWithAgent(devName).clone();
    Enumeration enu = props.keys();
    while (enu.hasMoreElements()) {
      Properties prop = (Properties)props.get(enu.nextElement());
      if (graphName.endsWith(prop.getProperty("policyName"))) {
        exists = true;
        break;
      }
    }
    return exists;
  }

  /**
   * Saves the edited monitor and returns true, or false after printing any exception. First, if
   * the threshold or rearm value is empty, thresholds are switched off on the existing poll and
   * the failure threshold is set to 1. Non-"stat" monitors are then resolved to an OID and saved
   * as device associations; "stat" monitors are sent as a threshold request instead.
   */
  private boolean saveData(ActionForm form, HttpServletRequest request, TopoAPI topoAPI)
  {
    try
    {
      DeviceGraphBean bean = (DeviceGraphBean)form;

      String deviceName = request.getParameter("deviceName");

      String graphName = bean.getGraphName();
      String policyName = bean.getPolicyName();
      //for MSSQL
      String instanceName = request.getParameter("instanceName");

      String polledName = null;

      Vector dataCollProps = new Vector();
      Properties finalPropertiesForPolling = bean.getProperties();
      if ((bean.get("thresholdValue") == null) || (bean.get("thresholdValue").equals("")) || (bean.get("rearmValue") == null) || (bean.get("rearmValue").equals("")))
      {
        PollAPI pollAPI = (PollAPI)NmsUtil.getAPI("PollAPI");
        // Poll key is name, device and OID joined by tabs, taken from the bean's current
        // properties.
        polledName = finalPropertiesForPolling.getProperty("name") + "\t" + deviceName + "\t" + finalPropertiesForPolling.getProperty("oid");

        PolledData monitorPoll = pollAPI.getPolledData(polledName);
        Properties pollProperties;
        if (monitorPoll != null) {
          pollProperties = monitorPoll.getProperties();
          pollProperties.setProperty("thresholdList", "");
          pollProperties.setProperty("failureThreshold", "1");
          pollProperties.setProperty("threshold", "false");
          monitorPoll.setProperties(pollProperties);
          pollAPI.modifyPoll(monitorPoll, false);
        }
        finalPropertiesForPolling.setProperty("FAILURETHRESHOLD", "1");
      }

      if (!graphName.equals("stat")) {
        String graphPolicyName;
        Properties graphProperties;
        // The graph definition is found by policy name when one is set, else by graph name; its
        // oid, when present, replaces the bean's oid.
        if ((policyName != null) && (!policyName.equals("")))
        {
          graphPolicyName = policyName;
          graphProperties = (Properties)CustomGraphInfoParser.getInstance().getSingleGraphInfo(policyName).clone();
        } else {
          graphPolicyName = graphName;
          graphProperties = (Properties)CustomGraphInfoParser.getInstance().getSingleGraphInfo(graphName).clone();
        }
        String pollOID = graphProperties.getProperty("oid");
        if (pollOID != null)
        {
          finalPropertiesForPolling.setProperty("oid", pollOID);
        }
        
        
        PollAPI pollAPI = (PollAPI)NmsUtil.getAPI("PollAPI");
        Properties parameters = new Properties();
        parameters.setProperty("agent",deviceName);
        parameters.setProperty("policyName", graphPolicyName);

        // Existing polls for this agent and policy decide the OID: with exactly one poll of the
        // same name its OID is used; with several and an instance name, "DEFAULT" picks an OID
        // without the "MSSQL$" prefix and any other name picks one starting with
        // "MSSQL$<instance>.", e.g. "SALES" matches "MSSQL$SALES.x". The last matching candidate
        // wins; with no match the definition's OID is kept.
        Vector polledDataForGraph = pollAPI.getObjects("PolledData", parameters);
        //for MSSQL
        if(polledDataForGraph!=null && polledDataForGraph.size()!=0)
        {
        	Vector pollOIDs = new Vector();
		Enumeration enumPoll = polledDataForGraph.elements();
        	while(enumPoll.hasMoreElements()){
        		PolledData polledData = (PolledData)enumPoll.nextElement();
        		if(polledData.getName().equals(finalPropertiesForPolling.getProperty("name"))){
        			pollOIDs.add(polledData.getOid());
        		}
        	}

		if(pollOIDs.size() == 1){
			pollOID = (String)pollOIDs.get(0);
		}
        	else if (instanceName != null) {
			
			Enumeration oidEnum = pollOIDs.elements();
        	        while(oidEnum.hasMoreElements()){
				String candidateOID = (String)oidEnum.nextElement();
				if (instanceName.equals("DEFAULT")) {
        	                  if (!candidateOID.startsWith("MSSQL$")){
        	                    pollOID= candidateOID;
        	                  }
        	                } else if (candidateOID.startsWith("MSSQL$" + instanceName + ".")) {
        	                  pollOID = candidateOID;
        	                }
        	        }

		}
        	finalPropertiesForPolling.setProperty("oid", pollOID);
        	
        }

        // Additional OIDs from the graph definition are carried over so the association keeps
        // them.
        Object otherOIDs = graphProperties.get("OTHEROIDS");
        if (otherOIDs != null) {
          finalPropertiesForPolling.put("OTHEROIDS", otherOIDs);
        }

        dataCollProps.add(finalPropertiesForPolling);
      }

      request.getSession();
      if (!graphName.equals("stat")) {
        // The device object is checked out under the topology lock timeout. If the submitted path
        // differs, path and drive are updated; the drive is the text up to and including the first
        // colon, e.g. "D:\data" gives "D:", and a path without a colon gives "". A failed update
        // unlocks and rethrows, so saveData returns false; an unchanged path just unlocks.
        if (graphName.equals("DatabaseFileSize")) {
          String adStoreFilePath = request.getParameter("adStoreFilePath");
          DCObject dcObjOfDevice = null;

          if ((dcObjOfDevice = (DCObject)topoAPI.checkOut(deviceName, DBServer.topodb.getLockTimeout())) != null)
          {
            if (!dcObjOfDevice.getADStoreFilePath().equals(adStoreFilePath))
            {
              try
              {
                dcObjOfDevice.setADStoreFilePath(adStoreFilePath);
                dcObjOfDevice.setADStoreDrive(adStoreFilePath.substring(0, adStoreFilePath.indexOf(":") + 1));
                topoAPI.updateObject(dcObjOfDevice, false, true);
              }
              catch (Exception e)
              {
                topoAPI.unlock(dcObjOfDevice);
                throw e;
              }
            }
            else {
              topoAPI.unlock(dcObjOfDevice);
            }
          }
        }
        // The one-element Vector replaces the device's association settings for this monitor.
        DataCollectionForDevice.getInstance().editAssociationsForDevice(deviceName, dataCollProps);
      }
      else
      {
        // For "stat" the name sent is the display name, and with thresholds disabled the threshold
        // name is set to it as well; the settings go inside a Vector under "ThresholdProps".
        finalPropertiesForPolling.setProperty("name", finalPropertiesForPolling.getProperty("DISPLAYNAME"));
        if (finalPropertiesForPolling.getProperty("THRESHOLDENABLED").equals("false")) {
          finalPropertiesForPolling.setProperty("THRESHOLDNAME", finalPropertiesForPolling.getProperty("DISPLAYNAME"));
        }
        Vector thresPropsVector = new Vector();
        thresPropsVector.add(finalPropertiesForPolling);
        Properties requestProp = new Properties();
        requestProp.setProperty("agent", deviceName);
        requestProp.put("ThresholdProps", thresPropsVector);
        RequestDispatcher.getInstance().getResultForRequest(requestProp, 118, 0);
      }

      // The success message is set only when the resource key resolves to a non-null string.
      String resultMsg = NmsUtil.GetString("webclient.admin.graphsNthresholds.modify.success");
      if (resultMsg != null) {
        request.setAttribute("success", resultMsg);
        request.setAttribute("successmsg", resultMsg);
      }

      request.setAttribute("name", deviceName);
      return true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }return false;
  }

  /**
   * Finishes adding the graph stored in the session bean and returns the forward name. The graph
   * definition is cloned and overlaid with the bean's properties, so form values win. A device
   * that cannot be found sends the user to the list with an error. The device's SNMP port,
   * community and version go into the session bean, and for single-node graphs into the saved
   * properties too.
   */
  private String addMonitor(ActionForm form, HttpServletRequest request) throws Exception
  {
    DynaValidatorForm graphsThresholdBean = (DynaValidatorForm)request.getSession().getAttribute("GraphsThresholdBean");

    DeviceGraphBean bean = (DeviceGraphBean)form;
    String graphName = (String)graphsThresholdBean.get("graphName");
    String forward = null;
    String deviceName = request.getParameter("deviceName");
    
    request.setAttribute("name", deviceName);
    String adStoreFilePath = request.getParameter("adStoreFilePath");
    request.setAttribute("adStoreFilePath", adStoreFilePath);

    CustomGraphInfoParser parser = CustomGraphInfoParser.getInstance();
    Properties properties = (Properties)parser.getSingleGraphInfo(graphName).clone();
    properties.putAll(bean.getProperties());
    String type = properties.getProperty("type");
    String vendor = null;
    TopoAPI api = null;
    TopoObject device = null;

    try
    {
      api = (TopoAPI)NmsUtil.getAPI("TopoAPI");
      device = (TopoObject)api.getByName(deviceName);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (device == null) {
      request.setAttribute("failure", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
      request.setAttribute("failuremsg", NmsUtil.GetString("webclient.devices.details.unabletofetch"));
      return "showList";
    }

    graphsThresholdBean.set("port", String.valueOf(device.getSnmpport()));
    graphsThresholdBean.set("community", device.getCommunity());
    graphsThresholdBean.set("snmpVersion", device.getVersion());
    String provider = "";
    String deviceType = device.getType();
    if (properties.getProperty("Provider") != null) {
      provider = properties.getProperty("Provider");
    }

    // "multiplenode" graphs are rejected on unknown device types when a provider is set; otherwise
    // non-SNMP or SNMP setup helpers choose the forward.
    if (type.equals("multiplenode")) {
      graphsThresholdBean.set("provider", provider);
      graphsThresholdBean.set("deviceType", deviceType);
      if ((deviceType.equalsIgnoreCase("UnKnown")) && (!provider.equals(""))) {
        request.setAttribute("failure", NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
        request.setAttribute("failuremsg", NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
        return "showList";
      }
      if (!provider.equals("")) {
        forward = WebClientGraphUtil.getInstance().setNonSNMPData(request, deviceName, deviceType, properties);
      } else {
        forward = WebClientGraphUtil.getInstance().setSNMPData(request, deviceName, graphName, device.getProperties(), properties);
      }
    } else {
      // Other graphs are rejected for an unknown device with a provider, a CLI provider on a type
      // starting "win", or a WMI provider on any other type, all compared case-insensitively. An
      // unknown device without a provider passes and is saved.
      if (deviceType.toLowerCase().equals("unknown")) {
        if (!provider.equals("")) {
          request.setAttribute("failure", NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
          request.setAttribute("failuremsg", NmsUtil.GetString("webclient.devices.graphs.error.unknown"));
          return "showList";
        }
      } else if (provider.equals("CLI")) {
        if (deviceType.toLowerCase().startsWith("win")) {
          request.setAttribute("failure", "Telnet graph cannot be added for " + deviceType);
          request.setAttribute("failuremsg", "Telnet graph cannot be added for " + deviceType);
          return "showList";
        }
      }
      else if ((provider.equals("WMI")) && (!deviceType.toLowerCase().startsWith("win"))) {
        request.setAttribute("failure", "Windows performance graph cannot be added for " + deviceType);
        request.setAttribute("failuremsg", "Windows performance graph cannot be added for " + deviceType);
        return "showList";
      }

      // "node" graphs get the instance "0" appended to their OID before the polled data is saved.
      if (type.equals("node")) {
        properties.setProperty("oid", OIDDataUtil.getInstance().getInstanceAppendedOID(properties.getProperty("oid"), "0"));
      }
      properties.setProperty("port", String.valueOf(device.getSnmpport()));
      properties.setProperty("community", device.getCommunity());
      properties.setProperty("snmpVersion", device.getVersion());
      WebClientGraphUtil.getInstance().savePolledData(deviceName, properties, request);
      forward = "showList";
    }

    return forward;
  }

  /**
   * Debug helper: prints the message followed by the bean's property map, or a notice when the
   * form is null.
   */
  private void print(String message, ActionForm form) {
    System.out.print(message);
    if (form == null) {
      System.out.println("Form Bean is NULL");
      return;
    }
    DeviceGraphBean bean = (DeviceGraphBean)form;
    System.out.println(" PROP " + bean.getMap());
  }
}
