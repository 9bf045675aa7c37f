/*
 * Struts dispatch actions for process monitoring, covering four flows: listing process templates
 * and candidate server devices, answering XML requests for a device's protocols and credentials,
 * fetching a device's running processes, and saving process or template associations to devices.
 * State passes between requests through the ProcessesBean form. getProtocol stores "opmObj", which
 * getCredential and getProcesses read. getProcesses stores "protocol" and the fetched process map,
 * which associate and processAdd use later. associate stores "tempName", which templateAdd parses
 * on save. Database reads and writes go through ProcessMonitorDBUtil, and a device's results are
 * either written directly as XML or forwarded to a page.
 */
package com.adventnet.me.opmanager.webclient.map.process;

import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.process.ProcessDetails;
import com.adventnet.me.opmanager.server.process.ProcessMonitorDBUtil;
import com.adventnet.me.opmanager.server.process.ProcessMonitorUtil;
import com.adventnet.me.opmanager.server.util.CredentialTest;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.WindowsMgmtUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.me.opmanager.webclient.DeviceSnapshot;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.security.authorization.Coding;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ProcessTemplateAction extends DispatchAction
{
	/**
	 * Builds one Properties per ProcessTemplates row and a list of managed devices in the Server,
	 * Desktop or DomainController categories. Exceptions are printed and the forward still
	 * happens, so a failure leaves whatever attributes were already set.
	 */
	public ActionForward showTemplates(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		procBean.initialize(mapping);
		List procList = new ArrayList();
		
		try
		{
			DataObject dataObject = ProcessMonitorDBUtil.getInstance().getProcessTemplatesDO(); 
			// An empty DataObject leaves procList empty, but the attribute is still set, so the
			// page always receives a list once this point is reached.
			if (!dataObject.isEmpty())
			{
				Row row = null;
				Properties prop = null;
				Iterator iter = dataObject.getRows("ProcessTemplates");
				while (iter.hasNext())
				{
					row = (Row) iter.next();
					prop = new Properties();
					// Properties.setProperty rejects null values, so a null column throws
					// NullPointerException here; the catch below then skips loading the device
					// lists.
					prop.setProperty("tid",(row.get("TID")).toString());
					prop.setProperty("dispName",(String) row.get("DISPLAYNAME"));
					prop.setProperty("protocol",(String) row.get("PROTOCOL"));
					prop.setProperty("desc",(String) row.get("DESCRIPTION"));
					procList.add(prop);
				}
			}
			req.setAttribute("TemplateDetails",procList);
					
		    // A device qualifies when its own category or its parent category is one of the three
		    // names; the left join keeps categories that have no parent row.
		    String deviceQuery = "select MOID,DISPLAYNAME from " +
			                   "ManagedObject join OpManagerObject on " +
							" OpManagerObject.NAME=ManagedObject.NAME " +
							" and TYPE != 'Unknown' join CategoryDefinition" + 
							" on OpManagerObject.CATEGORY=CategoryDefinition.CATEGORYNAME " +
							" left join ParentCategory on ParentCategory.CATEGORYID=CategoryDefinition.CATEGORYID" +
							" where ParentCategory.PARENTNAME in " + 
							" ('Server','Desktop','DomainController') or " +
							" CategoryDefinition.CATEGORYNAME in ('Server','Desktop','DomainController')" +
							" order by DISPLAYNAME";
			
			// keySet and values of the same map iterate in matching order, so index i of
			// deviceList and deviceDisplayList describe the same device.
			Map devMap = ProcessMonitorDBUtil.getInstance().getDeviceList(deviceQuery);
			procBean.set("deviceList",devMap.keySet().toArray(new String[devMap.size()]));
			procBean.set("deviceDisplayList",devMap.values().toArray(new String[devMap.size()]));
			// The protocol choices are filled in later per device by getProtocol, so the list
			// starts empty.
			procBean.set("protList",new String[0]);
						
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		      
    	return mapping.findForward("showTempList");
	}
	
	/**
	 * Writes the protocols usable for the chosen device as XML and returns null, because the
	 * response is already written. It also stores the device object in the form for getCredential
	 * and getProcesses.
	 */
	public ActionForward getProtocol(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		boolean isWinMgmtSupported = WindowsMgmtUtil.doesOpMSupportWinMgmt();
		
		String devId = req.getParameter("deviceId");
		// A missing or non-numeric deviceId throws NumberFormatException here, and this method
		// does not catch it.
		OpManagerObject opmObj = DeviceSnapshot.getInstance().getMO(MODBUtil.getInstance().getMONameForId(new Long(devId)));
		String type = opmObj.getType();
		procBean.set("opmObj",opmObj);		
		Vector protVector = new Vector();
		
		if(opmObj.getIsSNMP())
		{
			protVector.add("SNMP");
		}
		
		// Example: type "Windows 2003" gives "WMI" when WMI management is supported, or nothing
		// otherwise; "Linux" gives "CLI". A non-SNMP Windows host without WMI support therefore
		// gets an empty list.
		String protName = type.startsWith("Win") ? (isWinMgmtSupported ? "WMI":null) : "CLI";
		if(protName != null)
			protVector.add(protName);
		
		sendXmlContent(protVector,response);
		return null;
	}
	
	/**
	 * Answers with the stored credentials of the protocol's kind, the one already associated with
	 * the device, and any host-resource login details to prefill.
	 */
	public ActionForward getCredential(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		
		try{
			String protName = req.getParameter("protName");
			OpManagerObject opMgrObj = (OpManagerObject)procBean.get("opmObj");
			Long devId = new Long(req.getParameter("deviceId"));
			
			Vector credVector = null;
			// Credentials are grouped under the keys "windows", "linux" and "snmp", one per
			// protocol branch below.
			HashMap credHashMap = new FillCredentialDetails().getCredentialsByType();
			HRDetails hostResDetail = HostResourceAPI.getInstance().getObject(opMgrObj.getName(),opMgrObj.getType());
			
			String assCred = null;
			Properties hrdProp = null;
			
			if (protName.equals("WMI"))
			{
				credVector = (Vector)credHashMap.get("windows");
				assCred = ProcessMonitorDBUtil.getInstance().getDevAssociatedCred("WMICredentialMap", devId);
				// Stored host-resource properties are sent only when no credential is associated,
				// so the user sees the login details last used for this device.
				hrdProp = (assCred == null && hostResDetail != null? hostResDetail.getProperties():hrdProp); 
			}
			else if (protName.equals("CLI"))
			{
				credVector = (Vector)credHashMap.get("linux");
				assCred = ProcessMonitorDBUtil.getInstance().getDevAssociatedCred("CLICredentialMap", devId);
				hrdProp = (assCred == null && hostResDetail != null? hostResDetail.getProperties():hrdProp);
			}
			else
			{
				// Any protocol other than WMI or CLI, SNMP included, lands here; hrdProp stays
				// null, so the XML carries only credential names.
				credVector = (Vector)credHashMap.get("snmp");
				assCred = ProcessMonitorDBUtil.getInstance().getDevAssociatedCred("SNMPCredentialMap", devId);
				
			}
			
			// The associated credential is reported separately as assCred, so it is removed from
			// the list to avoid showing it twice.
			if (assCred != null) 
				credVector.remove(assCred);
			
			// String concatenation writes a null assCred or field as the text "null" in the XML.
			sendXmlContent(credVector,assCred,hrdProp,response);
			
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * selCred picks the credential source: "credSel" uses a named stored credential, and
	 * "assPwdSel" uses fields typed by the user. The properties built here then drive a WMI or CLI
	 * process listing; SNMP is queried only in the credSel branch.
	 */
	public ActionForward getProcesses(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean processesBean = (ProcessesBean)form;
				
		String protocol = req.getParameter("protocol");
		String selCred = req.getParameter("selCred");
		OpManagerObject opmObj = (OpManagerObject)processesBean.get("opmObj");
		String agentName = opmObj.getName();
		String agentType = opmObj.getType();
		
		Map procMap = null;
		HRDetails targetDeviceHRD = new HRDetails();
		Properties prop = new Properties();
		String errorMsg;
		String userName,passWord;
		
		// The protocol is kept in the form for associate and processAdd; a null protocol would
		// still throw at the equals checks below.
		if (protocol != null)
			processesBean.set("protocol",protocol);
				
		// A null selCred throws NullPointerException; any other value skips both branches and
		// leaves prop empty.
		if (selCred.equals("credSel")) 
		{
			String credential = req.getParameter("credential");
			if(protocol.equals("SNMP")){
					// SNMP needs no login properties. Because the WMI and CLI checks below don't
					// match "SNMP", this map survives to the result handling.
					procMap = ProcessMonitorUtil.getInstance().showProcessUsingSNMP(agentName,req);
			}else{
					prop = getHrdFromCred(credential,agentName,agentType,protocol,prop);
			}
		}
		
		else if (selCred.equals("assPwdSel")) {
			
			userName = req.getParameter("userName");
			
			if(userName != null){
				passWord = req.getParameter("passWord");
				HRDetails storedHRD = HostResourceAPI.getInstance().getObject(agentName, agentType);
				// An empty password with the stored user name reuses the stored password, which is
				// what the blanked password field in getCredential's XML relies on.
				if ((passWord == null || passWord.equals("")) && storedHRD != null && userName.equals(storedHRD.getUserName()))
					passWord = storedHRD.getPassWord();
				String prompt;
				
				if((prompt = req.getParameter("prompt")) != null){
					String loginPrompt = req.getParameter("loginPrompt");
					String pwdPrompt = req.getParameter("pwdPrompt");
					String connProt = req.getParameter("connProt");
					String portNumber = req.getParameter("portNumber");
					// Example: connProt "telnet" with a blank port gives "23", and any other
					// protocol such as "ssh" gives "22"; a null connProt with a blank port throws.
					if((portNumber == null) || (portNumber.equals("")))
						portNumber = connProt.equalsIgnoreCase("telnet")?"23":"22";
					prop = getCLIHRProp(prop, prompt,loginPrompt,pwdPrompt,connProt,portNumber);
					
				}
				
				// The login keys go into the same Properties as the CLI prompt keys; the names
				// differ ("passWord" against "passWordPrompt"), so neither set overwrites the
				// other.
				prop = getWMIHRProp(prop,userName,passWord,agentName,agentType);
			}
		}
		
		targetDeviceHRD.setProperties(prop);
		
		// WMI receives the properties wrapped in an HRDetails, while CLI receives the raw
		// Properties. Any other protocol leaves procMap as set above, which is null outside the
		// SNMP credSel path.
		if(protocol.equals("WMI"))	
			procMap = ProcessMonitorUtil.getInstance().showProcessUsingWMI(targetDeviceHRD,opmObj,agentName,req,agentType);
		
		else if(protocol.equals("CLI"))
			procMap = ProcessMonitorUtil.getInstance().listProcessUsingCLI(prop,req);
		
		
		// The process map is cached in the form under the device name; processAdd reads it back
		// through the form's "deviceName" field.
		if (procMap != null)
			processesBean.setProcessesFromDevice(agentName,procMap);
		
		else if (procMap == null) {
				
			// The listing helpers report failure through the "ErrorMsg" request attribute. "No
			// error" with no map is replaced by the notsupportedmib resource string. A null map
			// with no ErrorMsg falls through and forwards to "add" with nothing cached.
			if((errorMsg = (String)req.getAttribute("ErrorMsg")) != null)
			{ 
			     errorMsg = (errorMsg.equals("No error")) ? NmsUtil.GetString("webclient.admin.processtemplate.notsupportedmib") : errorMsg;
				 sendXmlContent(errorMsg,response);
				 return null;
			}
			
		}
		
		req.setAttribute("fromAdmin","true");
		return mapping.findForward("add");
	}
	
	/**
	 * Writes a one-element XML error response; the message is passed through NmsUtil.GetString and
	 * prefixed with the url.errmsg resource text.
	 */
	private void sendXmlContent(String errorMsg,HttpServletResponse response)
	{
		try{
			
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter pw = response.getWriter();
			
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
            pw.println("<errorMessage>" + NmsUtil.GetString("webclient.admin.url.errmsg") + " : " + NmsUtil.GetString(errorMsg) + "</errorMessage>");
            pw.println("</response>"); 
            pw.flush();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Prepares the association page. From the main page, a template is chosen (the request's
	 * tempId or the first template) and its protocol and associated devices are loaded. Otherwise,
	 * the process selections posted from the process list are stored and the protocol is taken
	 * from getProcesses. The candidates are then listed by protocol, minus devices already
	 * associated.
	 */
	public ActionForward associate(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		Map devMap;
		String fromMainPage = req.getParameter("fromMainPage");
		String protocol = "";
		String param;
		Long tempId = null;
		String selDevArray[] = null;
		String deviceQuery;
		if(fromMainPage != null)
		{
			String tempIdParam = req.getParameter("tempId");
			if(tempIdParam == null)
			{
			    Map tempMap = ProcessMonitorDBUtil.getInstance().getTempList();
			    // The first key in map order becomes the default template. With no templates,
			    // tempId stays null, protocol stays "", and the non-Windows query below is used.
			    Long tempList[]	 = (Long[]) tempMap.keySet().toArray(new Long[tempMap.size()]);
			    if (tempList.length>0)
				tempId = tempList[0];
			    procBean.set("tempList",tempList);
			    procBean.set("tempDispList",tempMap.values().toArray(new String[tempMap.size()]));
			}
			else
				tempId = new Long(tempIdParam);
			
			// tempName is stored as text; templateAdd later parses it back with Long.valueOf.
			procBean.set("tempName", tempId +"");
			if(tempId != null){
				// Associated devices are found through ProcessTemplateAssociation to
				// ProcessDetails.DEVICEID, and the join to pts on the same TID adds the template's
				// protocol column.
				deviceQuery = "select MOID,mo.DISPLAYNAME,pts.PROTOCOL from ManagedObject mo," +
									"ProcessTemplates pts " +
									"where MOID in " +
									"(select DEVICEID from ProcessTemplates pt " +
									"LEFT JOIN ProcessTemplateAssociation pta on pt.TID=pta.TID " +
									"LEFT JOIN ProcessDetails pd on pta.ID=pd.ID " +
									"where pt.TID="+ tempId +")" + 
									" and pts.TID=" + tempId +" order by mo.DISPLAYNAME";
				
				devMap = ProcessMonitorDBUtil.getInstance().getDeviceList(deviceQuery);
				protocol = ProcessMonitorDBUtil.getInstance().getTemplateProtocol(tempId);
				selDevArray = (String [])devMap.keySet().toArray(new String[devMap.size()]);
				procBean.set("selDevList",selDevArray);
				procBean.set("selDevDispList",devMap.values().toArray(new String[devMap.size()]));
			}
			
			// Normalised to "true" so the page sees one fixed value whatever the parameter held.
			fromMainPage = "true";
			req.setAttribute("fromMainPage",fromMainPage);
		}
		else
		{
			// Comma-separated ids from the client become arrays for processAdd; when a parameter
			// is absent, that form field is left as it was.
			if((param = req.getParameter("selProcs")) != null)
				procBean.set("selectedProcessesToAdd",param.split(","));
			if((param = req.getParameter("selMatchPath")) != null)
				procBean.set("matchPath", param.split(","));
			if((param = req.getParameter("selMatchArgs")) != null)
				procBean.set("matchArgs", param.split(","));
			
			protocol = (String)procBean.get("protocol");	
		}
		
		// WMI lists Windows-type devices in any category. SNMP lists SNMP-enabled devices in the
		// server categories. Anything else, including CLI and the "" of a missing template, lists
		// non-Windows devices of known type in those categories.
		if(protocol.equals("WMI"))
		{
			deviceQuery = "select MOID,DISPLAYNAME from "+
							  " ManagedObject join OpManagerObject on ManagedObject.NAME=OpManagerObject.NAME" +
							  " and TYPE like 'Win%'  " +
							  "order by DISPLAYNAME";
		}
		else if(protocol.equals("SNMP"))
		{
		    deviceQuery = "select MOID,DISPLAYNAME from" +
							 " ManagedObject join OpManagerObject on ManagedObject.NAME=OpManagerObject.NAME" +
							 " join TopoObject on TopoObject.NAME=ManagedObject.NAME and " +
							 " ISSNMP='true' join CategoryDefinition on CategoryDefinition.CATEGORYNAME=OpManagerObject.CATEGORY" +
							 " left join ParentCategory on CategoryDefinition.CATEGORYID=ParentCategory.CATEGORYID" +
							 " where CategoryDefinition.CATEGORYNAME in ('Server','Desktop','DomainController') or " +
							 "ParentCategory.PARENTNAME in ('Server','Desktop','DomainController') order by DISPLAYNAME";
		}
		else{
			deviceQuery = "select MOID,DISPLAYNAME from"+ 
							  " ManagedObject join OpManagerObject on OpManagerObject.NAME=ManagedObject.NAME" +
							  " and TYPE not like 'Win%' and TYPE != 'Unknown' " + 
							  " join CategoryDefinition on OpManagerObject.CATEGORY=CategoryDefinition.CATEGORYNAME"+
							  " left join ParentCategory on CategoryDefinition.CATEGORYID=ParentCategory.CATEGORYID" +
							  " where "+
							  " CategoryDefinition.CATEGORYNAME in ('Server','Desktop','DomainController') or " +
							  "ParentCategory.PARENTNAME in ('Server','Desktop','DomainController') " +
							  "order by DISPLAYNAME";
		}
		      
		
		
		devMap = ProcessMonitorDBUtil.getInstance().getDeviceList(deviceQuery);
		
		// Devices already associated with the template are removed so each device appears in only
		// one of the two lists; without a template, the selected lists are cleared instead.
		if ((fromMainPage !=null) && (tempId !=null))
		{
			for (int loop=0;loop<selDevArray.length;loop++) 
			{
				devMap.remove(selDevArray[loop]);
			}
		}
		else {
			procBean.set("selDevList",new String[0]);
			procBean.set("selDevDispList",new String[0]);
		}
		
		procBean.set("deviceList",devMap.keySet().toArray(new String[devMap.size()]));
		procBean.set("deviceDisplayList",devMap.values().toArray(new String[devMap.size()]));
		// HTML is set because the forward renders a page, unlike the XML replies of the helper
		// actions.
		response.setContentType("text/html");
		
    	return mapping.findForward("associate");
	}
	
	/**
	 * "tempAsso" associates the template chosen in associate; any other operation adds the
	 * selected processes. A missing operation or selectedDevices parameter throws
	 * NullPointerException.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		String operation = req.getParameter("operation");
		String[] selDevices = req.getParameter("selectedDevices").split(",");
		
		if (operation.equals("tempAsso"))
			templateAdd(procBean,selDevices,req);
		else
			processAdd(procBean,selDevices,req);
		
    	return mapping.findForward("assoResult");
	}
	
	/**
	 * templateId is read from a request attribute, not a parameter, so this works only when it was
	 * set earlier in the same request; a missing attribute throws NullPointerException. Unlike
	 * associate, the SQL itself excludes devices already on the template, and the WMI list is also
	 * limited to the server categories.
	 */
	public ActionForward showEditAssociate(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		String tempId = req.getAttribute("templateId").toString();
		String protocol = ProcessMonitorDBUtil.getInstance().getTemplateProtocol(new Long(tempId));
		String deviceQuery;
		
		if(protocol.equals("WMI"))
		{
			deviceQuery = "select MOID,DISPLAYNAME from " + 
									 " ManagedObject join OpManagerObject on OpManagerObject.NAME=ManagedObject.NAME" +
									 " and TYPE like 'Win%' join CategoryDefinition on" +
									 " CategoryDefinition.CATEGORYNAME=OpManagerObject.CATEGORY" +
					                 " left join ParentCategory on CategoryDefinition.CATEGORYID = ParentCategory.CATEGORYID" +
							         " where (CategoryDefinition.CATEGORYNAME in " + 
							         " ('Server','Desktop','DomainController') or ParentCategory.PARENTNAME in " +
							         " ('Server','Desktop','DomainController'))" +
							         " and MOID NOT IN (select DEVICEID from ProcessTemplates pt, ProcessTemplateAssociation pta, " +
							         " ProcessDetails pd where pt.TID=pta.TID and pta.ID=pd.ID and pt.TID=" + tempId + ")" +
							         " order by DISPLAYNAME";
		
		}
		else if(protocol.equals("SNMP"))
		{
			deviceQuery = "select MOID,DISPLAYNAME from " +
						"ManagedObject join OpManagerObject on OpManagerObject.NAME=ManagedObject.NAME " +
						"join TopoObject on ManagedObject.NAME=TopoObject.NAME " +
						" and  ISSNMP = 'true' join CategoryDefinition on CategoryDefinition.CATEGORYNAME=" +
						"OpManagerObject.CATEGORY left join ParentCategory on ParentCategory.CATEGORYID=" +
						"CategoryDefinition.CATEGORYID where (CategoryDefinition.CATEGORYNAME in " +
						"('Server','Desktop','DomainController') or ParentCategory.PARENTNAME in " +
						"('Server','Desktop','DomainController'))  and MOID NOT IN (select DEVICEID from " +
						"ProcessTemplates pt, ProcessTemplateAssociation pta, ProcessDetails pd where " +
						"pt.TID=pta.TID and pta.ID=pd.ID and pt.TID="+ tempId +") order by DISPLAYNAME";
		}
		else 
		{
			deviceQuery = "select MOID,DISPLAYNAME from " + 
									 " ManagedObject join OpManagerObject on OpManagerObject.NAME=ManagedObject.NAME " +
									 " and TYPE not like 'Win%' and TYPE != 'Unknown' "+ 
									 " join CategoryDefinition on CategoryDefinition.CATEGORYNAME=" + 
									 " OpManagerObject.CATEGORY left join ParentCategory on ParentCategory.CATEGORYID=" +
									 " CategoryDefinition.CATEGORYID where (CategoryDefinition.CATEGORYNAME in " +
									 " ('Server','Desktop','DomainController') or ParentCategory.PARENTNAME in " +
									 " ('Server','Desktop','DomainController')) and " +
									 " MOID NOT IN (select DEVICEID from ProcessTemplates pt, ProcessTemplateAssociation pta, " +
									 " ProcessDetails pd where pt.TID=pta.TID and pta.ID=pd.ID and pt.TID="+ tempId +") order by DISPLAYNAME";
		}
		
		Map deviceMap = ProcessMonitorDBUtil.getInstance().getDeviceList(deviceQuery);
		// The devices already associated with the template fill the selected-side lists.
		Map assDevMap = ProcessMonitorDBUtil.getInstance().getDeviceList("select MOID,mo.DISPLAYNAME from " +
				                                  "ManagedObject mo where MOID in " +
								                  "(select DEVICEID from ProcessTemplates pt " +
											      "LEFT JOIN ProcessTemplateAssociation pta on pt.TID=pta.TID " +
											      "LEFT JOIN ProcessDetails pd on pta.ID=pd.ID where pt.TID="+ tempId +")" + 
									              " order by mo.DISPLAYNAME");
		
		procBean.set("deviceList",deviceMap.keySet().toArray(new String[deviceMap.size()]));
		procBean.set("deviceDisplayList",deviceMap.values().toArray(new String[deviceMap.size()]));
		procBean.set("selDevList",assDevMap.keySet().toArray(new String[assDevMap.size()]));
		procBean.set("selDevDispList",assDevMap.values().toArray(new String[assDevMap.size()]));
		return mapping.findForward("associate");
	}
	
	/**
	 * Passes the template id and the posted device ids to the DB layer and returns null, so no
	 * page is forwarded and nothing is written to the response here.
	 */
	public ActionForward saveEdit(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		ProcessesBean procBean = (ProcessesBean)form;
		
		Long templateId = new Long(req.getParameter("templateId"));
	  
	    String[] devices = req.getParameter("selectedDevices").split(",");
	    
		ProcessMonitorDBUtil.getInstance().associateTemplateEditDetails(templateId,devices);
		
    	return null;
	}
	
	/**
	 * Does nothing when tidToDel is absent; a non-numeric value throws NumberFormatException.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest req,HttpServletResponse response)
	{
		String tidToDel = req.getParameter("tidToDel");
		if (tidToDel != null)
			ProcessMonitorDBUtil.getInstance().deleteTemplate(Long.valueOf(tidToDel));
		
    	return null;
	}
	/**
	 * Every element must be a String because of the cast, and each one becomes its own
	 * protocolList element in order.
	 */
	private void sendXmlContent(Vector returnVec, HttpServletResponse response)
	{
		try{
			
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter pw = response.getWriter();
			
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
			String element;
			for(Enumeration e = returnVec.elements();e.hasMoreElements();)
            {
                    element = (String)e.nextElement();
                    pw.println("<protocolList>" + element + "</protocolList>");
            }
            pw.println("</response>");
            pw.flush();
		} catch(Exception e){
System.out.println("Exception while sending XML output:"+e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Host-resource keys are renamed for the client: "passWordPrompt" becomes pwdPrompt,
	 * "protocol" becomes connProt and "port" becomes portNumber. These match the request
	 * parameters getProcesses reads back, so the form round-trips.
	 */
	private void sendXmlContent(Vector returnVec, String assocCred,Properties associatedProps,HttpServletResponse response)
	{
		try{
			
			String userName = null;
		    String passWord = null;
		    String prompt = null;
		    String loginPrompt = null;
		    String pwdPrompt = null;
		    String connProt = null;
		    String portNumber = null;
			
			if(associatedProps != null)
			{
				userName = associatedProps.getProperty("userName");
				// The stored password stays on the server: getProcesses uses it when none is entered.
				passWord = "";
				// The CLI fields are read only when a prompt is stored; otherwise they stay null
				// and print as "null".
				if((prompt = associatedProps.getProperty("prompt")) != null)
				{
					loginPrompt = associatedProps.getProperty("loginPrompt");
					pwdPrompt = associatedProps.getProperty("passWordPrompt");
					connProt = associatedProps.getProperty("protocol");
					portNumber = associatedProps.getProperty("port");
				}
			}
			
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter pw = response.getWriter();
			
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
			pw.println("<assCred>" + assocCred + "</assCred>");
			pw.println("<userName>" + userName + "</userName>");
			pw.println("<passWord>" + passWord + "</passWord>");
			pw.println("<prompt>" + prompt + "</prompt>");
			pw.println("<loginPrompt>" + loginPrompt + "</loginPrompt>");
			pw.println("<pwdPrompt>" + pwdPrompt + "</pwdPrompt>");
			pw.println("<connProt>" + connProt + "</connProt>");
			pw.println("<portNumber>" + portNumber + "</portNumber>");
			String element;
			for(Enumeration e = returnVec.elements();e.hasMoreElements();)
            {
                    element = (String)e.nextElement();
                    pw.println("<protocolList>" + element + "</protocolList>");
            }
            pw.println("</response>");
            pw.flush();
		} catch(Exception e){
			System.out.println("Exception while sending XML output:"+e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the named credential and copies its settings into prop. Any protocol except WMI is
	 * read as a CLI credential and also contributes its prompt settings. The stored password is
	 * decoded with Coding.convertFromBase. On an exception, prop is returned with whatever was set
	 * before the failure.
	 */
	private Properties getHrdFromCred(String credential,String agentName,String type,String protocol,Properties prop)
	{
		try{
			DataObject credentialDO;
	    	if (protocol.equals("WMI"))
	    		credentialDO = new CredentialTest().getWmiCredentialDetails(credential);
	    	else 
	    	{
	    		credentialDO = new CredentialTest().getCliCredentialDetails(credential);
	    		prop = getCLIHRProp(prop,
						(String)credentialDO.getFirstValue("LinuxPromptDetails", "PROMPT"),
					    (String)credentialDO.getFirstValue("LinuxPromptDetails", "LOGINPROMPT"),
						(String)credentialDO.getFirstValue("LinuxPromptDetails", "PASSWORDPROMPT"), 
						(String)credentialDO.getFirstValue("LinuxPromptDetails", "PROTOCOL"), 
						String.valueOf(credentialDO.getFirstValue("LinuxPromptDetails", "PORTNUMBER")));
	    	}
			prop = getWMIHRProp(prop, (String)credentialDO.getFirstValue("CommonCredential", "USERNAME"),
		    Coding.convertFromBase((String)credentialDO.getFirstValue("CommonCredential", "PASSWORD")),
			agentName,type);
	    	
		}catch(Exception e){
			e.printStackTrace();
		}
		return prop;	
	}
	
	/**
	 * Sets the login and target-device keys for every protocol path that builds properties, CLI
	 * included. Properties.setProperty throws NullPointerException for any null argument; in
	 * getProcesses, passWord can still be null when it isn't posted and the stored user name
	 * differs.
	 */
	private Properties getWMIHRProp(Properties prop,String userName,String passWord,String agentName,String type)
	{
		prop.setProperty("userName",userName);
		prop.setProperty("passWord",passWord);
		prop.setProperty("agentName",agentName);
		prop.setProperty("type",type);
		
		return prop;
	}
	
	/**
	 * The keys written here are the ones getCredential's XML reads back; a null argument throws
	 * NullPointerException.
	 */
	private Properties getCLIHRProp(Properties prop ,String prompt,String loginPrompt,
							   String passwordPrompt,String protocol,String port)
	{
		prop.setProperty("prompt",prompt);
		prop.setProperty("loginPrompt",loginPrompt);
		prop.setProperty("passWordPrompt",passwordPrompt);
		prop.setProperty("protocol",protocol);
		prop.setProperty("port",port);
		
		return prop;
	}
	
	/**
	 * Each selected process id is looked up in the map cached by getProcesses and turned into one
	 * ProcessDetails. That process is added to every selected device, the new ids are collected,
	 * and a template is recorded for it. A per-device report is left in the "report" request
	 * attribute.
	 */
	private void processAdd(ProcessesBean procBean, String[] selectedDevices, 
							HttpServletRequest req)
	{
		String agentName = (String)procBean.get("deviceName");
		Map procMap = procBean.getProcessesFromDevice(agentName);
		String protocol = (String)procBean.get("protocol");
		List matchArgs,matchPath;
		Map resultMap;
		String deviceId;
	
			matchPath = Arrays.asList((String[])procBean.get("matchPath"));
			matchArgs =  Arrays.asList((String[])procBean.get("matchArgs"));
			
			String[] selIds = (String[])procBean.get("selectedProcessesToAdd");
			req.setAttribute("fromProcTemplate","true");
			resultMap = new Properties();
			
			for(int count=0; count<selIds.length; count++)
			{
				// selIds are parsed to Long because the cached map is keyed by Long; an id missing
				// from the map gives null and throws here, outside the per-device try.
				Properties procProp = (Properties)procMap.get(Long.valueOf(selIds[count]));	
				String name = procProp.getProperty("name");
				String path = procProp.getProperty("path");
				String args = procProp.getProperty("cmdLineArgs");
				
				// Example: 1500-character arguments are cut to 999 characters, while exactly 1000
				// characters are kept unchanged.
				args =  (args.length()>1000 ? args.substring(0,999) : args);
				Vector processIds = new Vector();
				
				// The match flags are true when this process id was also posted in selMatchPath or
				// selMatchArgs.
				ProcessDetails procDetails = new ProcessDetails(name,name,path,
							args,matchPath.contains(selIds[count]),
							 matchArgs.contains(selIds[count]));
				
				for (int i=0; i < selectedDevices.length;i++)
				{
					deviceId = selectedDevices[i];
					Properties result = new Properties();
															
					try{
						OpManagerObject deviceObj = ProcessMonitorUtil.getInstance().getOpmObj(deviceId); 
					
						result.setProperty("displayName", deviceObj.getDisplayName());
						
						// A null id is skipped, so the template built below holds only processes
						// that were actually added.
						Long processId = ProcessMonitorDBUtil.getInstance().addProcess(Long.parseLong(deviceId),procDetails,protocol);
						if(processId != null)
							processIds.add(processId);
					
						// Without stored host-resource details, a WMI or CLI device cannot log in
						// yet, so the report asks for configuration; SNMP needs none.
						if((HostResourceAPI.getInstance().getObject(deviceObj.getName(),deviceObj.getType()) == null) && 
								!protocol.equals("SNMP")){
							result.setProperty("message", NmsUtil.GetString("webclient.admin.processtemplate.resultconfigure"));
							result.setProperty("imageIcon", "/webclient/devices/images/servicestatus1.gif");
						}
						else{
							result.setProperty("message", NmsUtil.GetString("webclient.admin.processtemplate.resultsuccess"));
							result.setProperty("imageIcon", "/webclient/devices/images/servicestatus5.gif");
						}
					
						// Results are keyed by device name, so with several processes the report
						// keeps only the last process's outcome for each device.
						resultMap.put(deviceObj.getName(),result);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				// Runs once per process, even when every device failed and processIds is empty.
				ProcessMonitorDBUtil.getInstance().addTemplate(procDetails,protocol,processIds);
			} 
		
		req.setAttribute("report",resultMap);
	}
	
	/**
	 * Uses the template chosen in associate and stored as text in "tempName".
	 */
	private void templateAdd(ProcessesBean procBean, String[] selectedDevices,HttpServletRequest req)
	{
		Long tempId = Long.valueOf((String)procBean.get("tempName"));
		ProcessMonitorDBUtil.getInstance().assoTempToDevs(selectedDevices,tempId,req);
	}
}
