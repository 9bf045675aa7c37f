/*
 * Serves the add, edit, save, delete and check requests for file and folder monitors on managed
 * devices, as one Struts dispatch action. The check handlers (credentials, file or folder
 * existence, monitor name) write a small XML document straight to the response and return null.
 * The page handlers set request attributes and form fields, then forward to a named page. The add
 * page and both edit pages call saveToken, and each save and update handler writes to the database
 * only when isTokenValid passes, then calls resetToken, so a resubmitted form does not write
 * twice. Edit pages first load default option lists and messages into the form, then overwrite
 * them from stored threshold and rearm rows.
 */
package com.adventnet.me.opmanager.webclient.map.filefolder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorConstants;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorDBUtil;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorUtil;
import com.adventnet.me.opmanager.server.hostresource.HRDetails;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.CredentialTest;
import com.adventnet.me.opmanager.server.util.CredentialsUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts DispatchAction calls the public method named by the request parameter configured on the
 * action mapping, so each public method here is a separate endpoint; a method that returns null
 * has already written the whole response itself.
 */
public class FileMonitorAction extends DispatchAction {	
	
	/**
	 * Static, so one helper instance serves every request; here it resolves a device name to its
	 * managed object and to its display name.
	 */
	static OpManagerDBUtil opmDBUtil = OpManagerDBUtil.getInstance();
	/**
	 * Shared by all requests; it turns the integer SEVERITY stored in threshold rows into the
	 * severity name set on the form.
	 */
	static SeverityInfo sevInfo = SeverityInfo.getInstance();

	/**
	 * Reports as XML whether the device has stored credentials, whether it is the local host, and
	 * whether checkWMI succeeds. For a device whose type does not start with "Win", none of the
	 * three flags change, so the reply is credential true, setLocalHost false and wmiCheck false.
	 * credential is cleared only when host resource details exist and hold both an empty user name
	 * and an empty password.
	 */
	public ActionForward getCredential(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		boolean credential =true;
		boolean setLocalHost=false;
		boolean wmiCheck=false;
		String password = "";
		String username="";
		String deviceName = request.getParameter("devicename");
		HRDetails hrDetails = null;
		Properties props=new Properties();
		CredentialTest credentialTest=new CredentialTest();
		// If the device lookup throws, the outer catch only prints the trace and no XML is
		// written, while the method still returns null.
		try {
			OpManagerObject opmo = opmDBUtil.getMO(deviceName);
			hrDetails = HostResourceAPI.getInstance().getObject(deviceName, opmo.getType());
			if (opmo.getType().startsWith("Win")) {
				if( hrDetails != null){		          
					username = hrDetails.getUserName();	          
					password = hrDetails.getPassWord();
					if(username.equals("") && password.equals("")){
						credential=false;
					}
				}
			    // Runs whether or not credentials were found, so the reply always carries the real
			    // local-host answer for a Windows device.
			    setLocalHost=FileMonitorUtil.getInstance().getLocalHostOrRemote(opmo);
			    NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method getCredential , check whether the device "+deviceName+" is localhost "+setLocalHost , 4);					
				// checkWMI is called only for a remote device with credentials. A local device, or
				// one whose user name and password are both empty, reports wmiCheck false without
				// calling it.
				if(credential && !setLocalHost){
					// credentialid stays 0 when the device has no WMICredentialMap row, which
					// makes "global" "false" and adds no credential name. A mapped id such as 7 is
					// greater than 0, so "global" becomes "true" and the name of credential 7 is
					// looked up and added.
					Long credentialid = 0l;
					DataObject wmiCredentialMap = CredentialsUtil.getInstance().getnonSnmpCredMapDO("WMICredentialMap",MODBUtil.getInstance().getMoID(deviceName));
					if(!wmiCredentialMap.isEmpty()) {
						credentialid = new Long(wmiCredentialMap.getFirstValue("WMICredentialMap", "CREDENTIALID").toString());				
					} 
					String wmiEnabled = credentialid > 0 ? "true" : "false";			
			        if (wmiEnabled.equalsIgnoreCase("true")) {
			        	props.setProperty("nonSnmpCredentialName", new FillCredentialDetails().getCredentialName(credentialid));
			            }				
			        props.setProperty("global", wmiEnabled);
			        props.setProperty("devicename",deviceName );
			        props.setProperty("username",username);
			        // These properties are everything checkWMI receives: the global flag, the
			        // optional credential name, the device name, and the user name and password
			        // from the host resource details.
			        props.setProperty("password",password); 
					wmiCheck=credentialTest.checkWMI(props);				
				}		
			}			
			if(opmo.getType().startsWith("Lin")){
			        	
			        } 
				// The content type is set before getWriter, as the servlet API requires for it to
				// take effect. No charset is given here, unlike the existence checks.
				response.setContentType("text/xml");
				PrintWriter out=null;
				// Writer failures are caught in their own block, so they are only printed and the
				// method still returns null.
				try {
					out = response.getWriter();
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");	
					out.println("<wmiCheck>"+wmiCheck+"</wmiCheck>");
					out.println("<setLocalHost>"+setLocalHost+"</setLocalHost>");
					out.println("<credential>"+credential+"</credential>");
					// deviceName is the only value that comes from the request, so it is the only
					// one escaped; the booleans print as true or false.
					out.println("<deviceName>"+escapeXml(deviceName)+"</deviceName>");
					out.println("</response>");
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returning null tells Struts the response is already complete, so no forward is looked
		// up.
		return null;
	}
	
	/**
	 * Prepares the add page for a new file or folder monitor. The form option lists and defaults
	 * are loaded first. A token is saved so that the later save handler passes isTokenValid.
	 * Request parameters are copied to attributes so the page can render them.
	 */
	public ActionForward showFileMonitorPage(ActionMapping mapping,	ActionForm form, HttpServletRequest request,	HttpServletResponse response) {		
		
		DynaActionForm dynaForm = (DynaActionForm) form;
		initializeFormElements(dynaForm);
		String forwardPage = null;
		String deviceName = request.getParameter("devicename");
		
		try {
			if(deviceName!=null){
					request.setAttribute("deviceDisplayName", opmDBUtil.getDisplayName(deviceName));
			}
			// Pairs with the isTokenValid and resetToken calls in the save handlers. Without a
			// saved token, the submitted form would fail that check and nothing would be saved.
			saveToken(request);
			request.setAttribute("protocol", request.getParameter ("protocol"));		
			request.setAttribute("fileType", request.getParameter ("fileType"));
			request.setAttribute("operation", request.getParameter ("operation"));
			
			// A requestId of "templates" opens the page from a template and prefills its name,
			// description, path and interval. No requestId opens it for a device snapshot. Any
			// other requestId value leaves forwardPage null.
			if(request.getParameter ("requestId")!=null)
			{
				String requestid = request.getParameter("requestId");
				if(requestid.equals("templates")){
					request.setAttribute("tempName" ,request.getParameter ("templateName"));
					request.setAttribute("tempDesc" ,request.getParameter ("description")); 
					request.setAttribute("tempMonPath",request.getParameter ("monitorPath"));
					request.setAttribute("tempMoninterval" ,request.getParameter ("interval"));
					request.setAttribute("fromtemplate" ,"true");
					// When requestId is "templates", the isSubFolder parameter must be present,
					// because equals is called on it directly. An empty value leaves chksubfolder
					// unset.
					if(!request.getParameter("isSubFolder").equals("")){
						request.setAttribute("chksubfolder", request.getParameter("isSubFolder"));
					}
					
					forwardPage = "fromtemplate";
				}	
			}
			else{
				request.setAttribute("deviceName", request.getParameter ("devicename"));
				forwardPage = "fromSnapshot";
			}
			// The default interval is "15" when fileType is FILE and "60" for anything else, such
			// as FOLDER. forwardPage has already been chosen at this point, so if fileType is
			// missing, the exception is caught and the page still forwards, only without an
			// interval default.
			if(request.getParameter("fileType").equals("FILE"))							
				dynaForm.set("interval", "15");				
			else
				dynaForm.set("interval", "60");
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		return mapping.findForward(forwardPage);
	}
	/**
	 * Runs File.vbs on the device for the filepath parameter and returns the script's findings as
	 * XML.
	 */
	public ActionForward checkFileExistence(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String filePath = request.getParameter("filepath");
		String deviceName = request.getParameter("devicename");
		HRDetails hrDetails=null;
		try
		{
			OpManagerObject opmo = opmDBUtil.getMO(deviceName);
			hrDetails = HostResourceAPI.getInstance().getObject(deviceName, opmo.getType());
			//It executes the vbscript in the target device and returns the whole result in an hashtable
			Hashtable monitorInfo = FileMonitorUtil.getInstance().executeVBScripting(deviceName, opmo,hrDetails,filePath,"File.vbs",1);
			// getMonitorvalues turns the raw script result into the keyed map read below:
			// ErrorMsg, FileExist, FilePath and LastModifiedDate.
			Map monitorvalues=FileMonitorUtil.getInstance().getMonitorvalues(monitorInfo);
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method checkFileExistence , file attributes "+monitorvalues , 4);			
			// A UTF-8 charset is declared here to match the encoding in the XML prolog.
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter out=null;
			try {
				out = response.getWriter();	
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				// An ErrorMsg entry takes precedence: only the message is sent, plus FileExist if
				// the map has it. Otherwise all three values are written. A missing value becomes
				// the text "null", because escapeXml passes null through and string concatenation
				// prints it that way; a map without FilePath, for example, yields
				// <FilePath>null</FilePath>.
				if(monitorvalues.get("ErrorMsg")!=null){
					out.println("<ErrorMessage>"+escapeXml((String)monitorvalues.get("ErrorMsg"))+"</ErrorMessage>");		
					if (monitorvalues.get("FileExist")!=null)
						out.println("<FileExist>"+escapeXml((String)monitorvalues.get("FileExist"))+"</FileExist>");
				}	
				else{
					out.println("<FileExist>"+escapeXml((String)monitorvalues.get("FileExist"))+"</FileExist>");
					out.println("<FilePath>"+escapeXml((String)monitorvalues.get("FilePath"))+"</FilePath>");
					out.println("<LastModifiedDate>"+escapeXml((String)monitorvalues.get("LastModifiedDate"))+"</LastModifiedDate>");
				}
				out.println("</response>");
				out.flush();
			}	 
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}			
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * The folder counterpart of checkFileExistence. It reads the folderpath parameter, runs
	 * Folder.vbs, and reports FolderExist and FolderPath, with the same ErrorMsg precedence but no
	 * modified date.
	 */
	public ActionForward checkFolderExistence(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
				
		String filePath = request.getParameter("folderpath");
		String deviceName = request.getParameter("devicename");
		HRDetails hrDetails=null;
		try
		{
			OpManagerObject opmo = opmDBUtil.getMO(deviceName);
			hrDetails = HostResourceAPI.getInstance().getObject(deviceName, opmo.getType());
			//It executes the vbscript in the target device and returns the whole result in an hashtable
			Hashtable monitorInfo = FileMonitorUtil.getInstance().executeVBScripting(deviceName, opmo,hrDetails,filePath,"Folder.vbs",1);
			Map monitorvalues=FileMonitorUtil.getInstance().getMonitorvalues(monitorInfo);
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method checkFolderExistence , folder attributes "+monitorvalues , 4);
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter out=null;
			try {
				out = response.getWriter();	
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
			    if(monitorvalues.get("ErrorMsg")!=null){
					out.println("<ErrorMessage>"+escapeXml((String)monitorvalues.get("ErrorMsg"))+"</ErrorMessage>");		
					if (monitorvalues.get("FolderExist")!=null)
						out.println("<FolderExist>"+escapeXml((String)monitorvalues.get("FolderExist"))+"</FolderExist>");
			    }
				else{
					out.println("<FolderExist>"+escapeXml((String)monitorvalues.get("FolderExist"))+"</FolderExist>");
					out.println("<FolderPath>"+escapeXml((String)monitorvalues.get("FolderPath"))+"</FolderPath>");
				}
				out.println("</response>");
				out.flush();
			}	 
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return null;
	}	
	/**
	 * Reports as XML whether monitorName is already present for monitorType in the database. The
	 * type is echoed back escaped; the boolean is printed as is.
	 */
	public ActionForward checkMonitorName(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		String monitorType = request.getParameter("monitorType");
		try
		{
			boolean isPresent = FileMonitorDBUtil.getInstance().isMonitorNamePresent(request.getParameter("monitorName"),monitorType );
			response.setContentType("text/xml");
			PrintWriter out=null;
			try {
				out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");	
				out.println("<isPresent>"+isPresent+"</isPresent>");
				out.println("<monitorType>"+escapeXml(monitorType)+"</monitorType>");
				out.println("</response>");
				out.flush();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		catch(Exception ex){				
			ex.printStackTrace();
		}
		return null;
	}	
	/**
	 * Creates a file monitor from the submitted form and can also save it as a template linked to
	 * the new monitor. It always forwards to the snapshot page, whether or not anything was saved.
	 */
	public ActionForward saveFileDetails(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
	
		String deviceName = request.getParameter("devicename");
		String filePath = request.getParameter("filepath");
		HRDetails hrDetails = null;
		
		try
		{
			OpManagerObject opmo = opmDBUtil.getMO(deviceName);
			hrDetails = HostResourceAPI.getInstance().getObject(deviceName, opmo.getType());
			//It executes the vbscript in the target device and returns the whole result in an hashtable
			Hashtable monitorInfo = FileMonitorUtil.getInstance().executeVBScripting(deviceName, opmo,hrDetails,filePath,"File.vbs",1);
			// The script runs before the token check, so a resubmitted form still queries the
			// device, but only a valid token reaches the save.
			Map monitorvalues=FileMonitorUtil.getInstance().getMonitorvalues(monitorInfo);				
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method saveFileDetails , Save file information like  "+monitorvalues , 4);
			// Set before the token check, so the snapshot page gets the device name even when the
			// save is skipped.
			request.setAttribute("name", deviceName);
			// isTokenValid passes only for the token saved when the page was opened. resetToken
			// below clears it, so a second submit of the same form is skipped. If the save throws,
			// resetToken is never reached and the token stays valid.
			if (isTokenValid(request)) {
				long commonPolledDataId = FileMonitorDBUtil.getInstance().saveFileInformation(request, monitorvalues);
				NmsLogMgr.OPMMISC.log("Inside FileMonitorAction  - method saveFileDetails , whether successfully saved   "+commonPolledDataId , 4);
				request.setAttribute("successMsgFile", NmsUtil.GetString("webclient.map.filemonitor.added.successfully"));
				// The checkbox's presence alone triggers this; any value counts. The template
				// takes the monitor name, a fixed "No Description", the file path and the
				// interval, and is stored as type FILE. saveMonAssocTem then links it to the
				// commonPolledDataId returned above, so the monitor save must come first.
				if(request.getParameter("chksaveAsTemplate")!=null){					
					Properties props = new Properties();
					props.setProperty("tempName",request.getParameter ("monitorname"));
					props.setProperty("tempDesc", "No Description");
					props.setProperty("tempMonPath",filePath);
					props.setProperty("tempMoninterval",request.getParameter ("interval"));					
					DataObject templateDo=FileMonitorDBUtil.getInstance().saveTemplate(request,props,"FILE");	
					FileMonitorDBUtil.getInstance().saveMonAssocTem(request,commonPolledDataId,templateDo);	
				}
				resetToken(request);
			}
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return mapping.findForward("showSnapshot");
	}
	/**
	 * Updates an existing file monitor. The script is run again so the update gets fresh file
	 * attributes together with the edited form values.
	 */
	public ActionForward updateFileDetails(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		
		String deviceName = request.getParameter("devicename");
		String filePath = request.getParameter("filepath");			
		// Parsed outside the try, so a missing or non-numeric monitorId throws
		// NumberFormatException out of the method instead of forwarding.
		Long monitorid = Long.valueOf(request.getParameter("monitorId"));	
		
		HRDetails hrDetails = null;
		try
		{
			OpManagerObject opmo = opmDBUtil.getMO(deviceName);
			hrDetails = HostResourceAPI.getInstance().getObject(deviceName, opmo.getType());
			//It executes the vbscript in the target device and returns the whole result in an hashtable
			Hashtable monitorInfo = FileMonitorUtil.getInstance().executeVBScripting(deviceName, opmo,hrDetails,filePath,"File.vbs",1);
			Map monitorvalues=FileMonitorUtil.getInstance().getMonitorvalues(monitorInfo);				
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method updateFileDetails , Update file information like "+monitorvalues , 4);			
			request.setAttribute("name", deviceName);
			if(isTokenValid(request)){
			// The update receives both the request, which holds the edited form values, and the
			// freshly gathered script values.
			boolean updateStatus = FileMonitorDBUtil.getInstance().updateFileInformation(request,monitorid,monitorvalues);			
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method updateFileDetails , whether successfully updated   "+updateStatus , 4);			
			request.setAttribute("updateMsgFile", NmsUtil.GetString("webclient.map.filemonitor.updated.successfully"));
			resetToken(request);
			}
		}	
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return mapping.findForward("showSnapshot");
	}
	
	/**
	 * Creates a folder monitor. Unlike the file save, no script is run; saveFolderInformation
	 * takes everything from the request. The optional template is stored as type FOLDER.
	 */
	public ActionForward saveFolderDetails(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {					

		request.setAttribute("name", request.getParameter ("devicename"));
		
		try
		{
			if(isTokenValid(request)){
			long commonPolledDataId = FileMonitorDBUtil.getInstance().saveFolderInformation(request);
			NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method saveFolderDetails, whether successfully saved "+commonPolledDataId , 4);				
			request.setAttribute("successMsgFolder", NmsUtil.GetString("webclient.map.foldermonitor.added.successfully"));
			if(request.getParameter("chksaveAsTemplate")!=null){
				Properties props = new Properties();
				props.setProperty("tempName",request.getParameter ("monitorname"));
				props.setProperty("tempDesc", "No Description");
				props.setProperty("tempMonPath",request.getParameter ("folderpath"));
				props.setProperty("tempMoninterval",request.getParameter ("interval"));				
				// isSubFolder is added only when the chksubfldr checkbox was sent, so an unchecked
				// box leaves that property absent.
				if(request.getParameter("chksubfldr")!=null){
					props.setProperty("isSubFolder",request.getParameter ("chksubfldr"));
				}				
				DataObject templateDo=FileMonitorDBUtil.getInstance().saveTemplate(request,props,"FOLDER");	
				FileMonitorDBUtil.getInstance().saveMonAssocTem(request,commonPolledDataId,templateDo);	
			}
			resetToken(request);
			}
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}		 		
		return mapping.findForward("showSnapshot");
	}
	/**
	 * Updates a folder monitor from the request under the same token rule as the other save
	 * handlers, then forwards to the snapshot page.
	 */
	public ActionForward updateFolderDetails(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		String deviceName = request.getParameter("devicename");	
		// Parsed outside the try, so a missing or non-numeric monitorId throws out of the method
		// instead of forwarding.
		long monitorid = Long.parseLong(request.getParameter("monitorId"));
		request.setAttribute("name", deviceName);
		
		try
		{
			if(isTokenValid(request)){
				boolean updateStatus = FileMonitorDBUtil.getInstance().updateFolderInformation(request,monitorid);		
				NmsLogMgr.OPMMISC.log("Inside FileMonitorAction - method updateFolderDetails , whether successfully updated "+updateStatus , 4);			
				request.setAttribute("updateMsgFolder", NmsUtil.GetString("webclient.map.foldermonitor.updated.successfully"));
				resetToken(request);
			}
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}		
		return mapping.findForward("showSnapshot");
	}
	/**
	 * Saves a new template, then prepares the association page, listing the devices for the given
	 * protocol.
	 */
	public ActionForward saveTemplateDetails(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		DynaActionForm dynaForm = (DynaActionForm) form;
		// Properties rejects null values, so tempName, tempDesc, tempMonPath, tempMoninterval and
		// chksubfolder must all be present. A missing one throws NullPointerException before the
		// try, and it escapes the method.
		Properties props = new Properties();
		props.setProperty("tempName",request.getParameter ("tempName"));
		props.setProperty("tempDesc",request.getParameter ("tempDesc"));				
		props.setProperty("tempMonPath",request.getParameter ("tempMonPath"));
		props.setProperty("tempMoninterval",request.getParameter ("tempMoninterval"));
		props.setProperty("isSubFolder",request.getParameter ("chksubfolder"));
		String protocol =request.getParameter("protocol");
		
		request.setAttribute("monitorType", request.getParameter ("fileType"));
		
		try
		{			
			if(isTokenValid(request)){
				// fileType selects the template kind. The new template id is read from the
				// COMMONPOLLID column of the COMMONPOLLEDDATAID row in the returned DataObject.
				DataObject templateDO=FileMonitorDBUtil.getInstance().saveTemplate(request,props,request.getParameter ("fileType"));
				Long templateId =(Long)templateDO.getRow("COMMONPOLLEDDATAID").get("COMMONPOLLID");
				request.setAttribute("templateId", templateId);
				resetToken(request);
			}
			// The device list and the empty selection are set even when the token check fails, so
			// the association page still renders, though without a templateId. The empty
			// selDevList means no device starts selected.
			request.setAttribute("deviceList", FileMonitorDBUtil.getInstance().displayDeviceList(protocol));
			request.setAttribute("protocol", protocol);
			String[] selDevList={};
			dynaForm.set("selDevList", selDevList);
			request.setAttribute("operation", request.getParameter ("operation"));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return mapping.findForward("showAssociate");
	}
	
	/**
	 * Saves edits to an existing template and prepares the association page through
	 * generateQueryForDeviceList.
	 */
	public ActionForward updateTemplateDetails(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		// Stays -1 when the token check fails, and that -1 is still passed to
		// generateQueryForDeviceList below.
		long templateId=-1;
		Properties props = new Properties();
		props.setProperty("tempName",request.getParameter ("tempName"));
		props.setProperty("tempDesc",request.getParameter ("tempDesc"));				
		props.setProperty("tempMonPath",request.getParameter ("tempMonPath"));
		props.setProperty("tempMoninterval",request.getParameter ("tempMoninterval"));			
		// As in saveTemplateDetails, each parameter read here must be present, because Properties
		// throws on a null value and these calls sit outside the try.
		props.setProperty("isSubFolder",request.getParameter ("chksubfolder"));
		
		request.setAttribute("monitorType", request.getParameter ("fileType"));
				
		try
		{			
			if(isTokenValid(request)){				
				templateId = FileMonitorDBUtil.getInstance().updateTemplate(request,props,request.getParameter ("fileType"));
				request.setAttribute("templateId", new Long(templateId));	
				resetToken(request);
			}
			FileMonitorDBUtil.getInstance().generateQueryForDeviceList(request,templateId,request.getParameter ("fileType"));
			request.setAttribute("operation", request.getParameter ("operation"));
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return mapping.findForward("showAssociate");
	}
	/**
	 * Deletes each monitor listed in the deletemonitors parameter together with its alarms and
	 * thresholds, then forwards to the snapshot page. This handler makes no token check.
	 */
	public ActionForward deleteMonitors(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {		

		String deviceName =request.getParameter ("devicename");
		String deleteMonitors = request.getParameter("deletemonitors");
		request.setAttribute("name", deviceName);
		try
		{
			// The ids are comma-separated. StringTokenizer skips empty tokens, so "12,,15" deletes
			// 12 and then 15. A non-numeric token stops the loop there, after earlier ids are
			// already deleted. A null parameter throws inside the try, so nothing is deleted.
			StringTokenizer st = new StringTokenizer(deleteMonitors,",");
			while(st.hasMoreElements()){
				Long selMonitorId = Long.valueOf(st.nextElement().toString());
				// For each id, the monitor and its alarms are removed first, then its threshold.
				FileMonitorDBUtil.getInstance().deleteMonitorsAndAlarms(selMonitorId);
				FileMonitorDBUtil.getInstance().deleteThreshold(selMonitorId);
			}
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}		
		return mapping.findForward("showSnapshot");
	}
	/**
	 * Loads a stored file monitor into the edit form. In snapshot mode the name, path and interval
	 * come from the database; otherwise the template fields come from request parameters. A token
	 * is then saved for the following update.
	 */
	public ActionForward editFileMonitorPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		DynaActionForm dynaForm = (DynaActionForm) form;
		// Defaults are set first so the stored threshold and rearm values loaded below overwrite
		// them. A threshold kind with no stored row keeps its default message and a consecutive
		// count of "1".
		initializeFormElements(dynaForm);
		DataObject monitorDO = null;
		String forward=null;
		// Parsed before the try, so a bad monitorId throws out of the method.
		long selMonitorId = Long.parseLong(request.getParameter("monitorId"));
		String deviceName = request.getParameter("devicename");
		
		
		try
		{
			if(deviceName!=null){		
			request.setAttribute("deviceDisplayName", opmDBUtil.getDisplayName(deviceName));
			}
			monitorDO = FileMonitorDBUtil.getInstance().getMonitorDetailsDO(request.getParameter("fileType"),selMonitorId);		
			for(Iterator i=monitorDO.getRows("filemonitors");i.hasNext();){
				
				Row monitorRow = (Row) i.next();
				// editAs must be present whenever the DataObject has monitor rows, because equals
				// is called on it for each row.
				if(request.getParameter ("editAs").equals("snapshot")){
					request.setAttribute("monitorname", monitorRow.get("monitorname"));
					request.setAttribute("filepath", monitorRow.get("filepath"));
					// pollinterval is stored as an Integer, and the form field takes its string
					// form.
					dynaForm.set("interval", ((Integer)monitorRow.get("pollinterval")).toString());
				}				
			}
			
			setFileMonitorThreshold(monitorDO,request,dynaForm);
			setFileMonitorRearm(monitorDO,request,dynaForm);
			forward=getForwardPageName(request,selMonitorId);
			// Saved last, after all fields are filled, so the update that follows passes
			// isTokenValid.
			saveToken(request);
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return mapping.findForward(forward);
	}
	
	/**
	 * The folder counterpart of editFileMonitorPage. It also restores the subfolder flag and reads
	 * folder thresholds and rearms.
	 */
	public ActionForward editFolderMonitorPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		DynaActionForm dynaForm = (DynaActionForm) form;
		initializeFormElements(dynaForm);
		DataObject monitorDO = null;
		String forward=null;
		long selMonitorId = Long.parseLong(request.getParameter("monitorId"));
		String deviceName = request.getParameter("devicename");
		
		
		try
		{
			if(deviceName!=null){		
			request.setAttribute("deviceDisplayName", opmDBUtil.getDisplayName(deviceName));
			}
			monitorDO =FileMonitorDBUtil.getInstance().getMonitorDetailsDO(request.getParameter("fileType"),selMonitorId);		
			for(Iterator i=monitorDO.getRows("foldermonitors");i.hasNext();){
				
				Row monitorRow = (Row) i.next();
				if(request.getParameter ("editAs").equals("snapshot")){
					request.setAttribute("monitorname", monitorRow.get("monitorname"));
					request.setAttribute("folderpath", monitorRow.get("folderpath"));
					dynaForm.set("interval", ((Integer)monitorRow.get("pollinterval")).toString());
				}
				
				// Set from the stored row in both modes, as "true" or "false". In template mode,
				// getForwardPageName runs afterwards and overwrites chksubfolder with the
				// request's isSubFolder.
				if((Boolean)monitorRow.get("subfolder")){
					request.setAttribute("chksubfolder", "true");				
				}
				else
					request.setAttribute("chksubfolder", "false");
			}
			
			setFolderMonitorThreshold(monitorDO,request,dynaForm);
			setFolderMonitorRearm(monitorDO,request,dynaForm);
			forward=getForwardPageName(request,selMonitorId);
			saveToken(request);
		}
		catch(Exception ex){			
			ex.printStackTrace();
		}
		return mapping.findForward(forward);
	}
	/*******************************Threshold block start ************/
	private void setFileMonitorThreshold(DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception{
		// For each threshold association, INSTANCE picks a kind: FileExist 1, FileSize 2, FileAge
		// 3, FileModified 4. Any other instance stays 0 and matches no case. Values are looked up
		// among COMMONTHRESHOLDVALUES rows by comparing COMMONTHRESHOLDID with the association's
		// COMMONASSOCIATIONID, and only the first matching row is used.
		for(Iterator itr=monitorDO.getRows("COMMONTHRESHOLDASSOCIATION");itr.hasNext();)
		{
			Row associationRow=(Row)itr.next();
			Row thresholdRow=null;
			Criteria criteria =null;	
			int type=0;
			long commonAssociationId=(Long)associationRow.get("COMMONASSOCIATIONID");
			if(((String)associationRow.get("INSTANCE")).equals("FileExist")){
				type=1;
			}
			if(((String)associationRow.get("INSTANCE")).equals("FileSize")){
				type=2;
			}
			if(((String)associationRow.get("INSTANCE")).equals("FileAge")){
				type=3;
			}
			if(((String)associationRow.get("INSTANCE")).equals("FileModified")){
				type=4;
			}
			switch (type)
			{
		      case 1 : //setfileexistance
	            criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
				Iterator itrExist=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
				if(itrExist.hasNext())
				{
					thresholdRow=(Row)itrExist.next();
					// A stored value of exactly 2.0 selects option "2"; anything else, such as
					// 1.0, selects "1".
					dynaForm.set("fileExistanceThresholdType", ((Double)thresholdRow.get("THRESHOLDVALUES")).compareTo(new Double(2))==0?"2":"1");
					dynaForm.set("fileExistanceSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
					dynaForm.set("fileExistAlarmMessage", thresholdRow.get("MESSAGE"));
					dynaForm.set("fileExistConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());
					// Set only when a value row exists, so the page sees the existence threshold
					// as configured only in that case.
					request.setAttribute("monitorFileExist", "true");
				}
				break;
	          case 2 : // setfilesize
	        	  criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
				  Iterator itrSize=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
				  if(itrSize.hasNext())
				  {
					thresholdRow=(Row)itrSize.next();
					// Condition and units overwrite the form only when stored; otherwise the
					// defaults from initializeFormElements remain.
					if(thresholdRow.get("THRESHOLDCONDITION")!=null)
					  dynaForm.set("fileSizeThresholdType", thresholdRow.get("THRESHOLDCONDITION"));
					if(thresholdRow.get("THRESHOLDUNITS")!=null)
					  dynaForm.set("fileSizeThresholdMeasureType", thresholdRow.get("THRESHOLDUNITS"));
					// restoreConversionData converts the stored number back into the stored unit
					// for display. A null unit is still passed through.
					dynaForm.set("fileSizeThresholdVal", FileMonitorUtil.restoreConversionData((Double)thresholdRow.get("THRESHOLDVALUES"),"FileSize", (String)thresholdRow.get("THRESHOLDUNITS")).toString());	
					dynaForm.set("fileSizeSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
					dynaForm.set("fileSizeAlarmMessage", thresholdRow.get("MESSAGE"));
					dynaForm.set("fileSizeConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());
					
				  }		
				   break;
	         // Age and modified thresholds are read by separate helpers that use the same
	         // association-id lookup.
	         case 3 : setFileAge(commonAssociationId,monitorDO,request,dynaForm);
			
				   break;
	         case 4 : setFileModified(commonAssociationId,monitorDO,request,dynaForm);
			          break;
			}
		}
	}
	/**
	 * The folder counterpart: FolderExist 1, FolderSize 2, FileCount 3. Any other instance matches
	 * no case, and only the first value row per association is used.
	 */
	private void setFolderMonitorThreshold(DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception{
		for(Iterator itr=monitorDO.getRows("COMMONTHRESHOLDASSOCIATION");itr.hasNext();)
		{
			Row associationRow=(Row)itr.next();
			Row thresholdRow=null;
			Criteria criteria =null;	
			int type=0;
			long commonAssociationId=(Long)associationRow.get("COMMONASSOCIATIONID");
			if(((String)associationRow.get("INSTANCE")).equals("FolderExist")){
				type=1;
			}
			if(((String)associationRow.get("INSTANCE")).equals("FolderSize")){
				type=2;
			}
			if(((String)associationRow.get("INSTANCE")).equals("FileCount")){
				type=3;
			}
			
			switch (type)
			{
		      case 1 : 
		    	  criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
				  Iterator itrExist=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
				  if(itrExist.hasNext())
				  {
					thresholdRow=(Row)itrExist.next();
					// A stored value of exactly 2.0 selects option "4"; anything else selects "3".
					// These are the folder existence options, separate from the file ones.
					dynaForm.set("folderExistanceThresholdType", ((Double)thresholdRow.get("THRESHOLDVALUES")).compareTo(new Double(2))==0?"4":"3");
					dynaForm.set("folderExistanceSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
					dynaForm.set("folderExistAlarmMessage", thresholdRow.get("MESSAGE"));
					dynaForm.set("folderExistConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());
					request.setAttribute("monitorFolderExist", "true");
				  }
		    	  break;
	          case 2 : 
	        	  criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
					  Iterator itrSize=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
					  if(itrSize.hasNext())
					  {
						  thresholdRow=(Row)itrSize.next();
						  // Unlike the file size case, the condition is set without a null check.
						  dynaForm.set("folderSizeThresholdType", thresholdRow.get("THRESHOLDCONDITION"));
						  if(thresholdRow.get("THRESHOLDUNITS")!=null)
							  dynaForm.set("folderSizeThresholdMeasureType", thresholdRow.get("THRESHOLDUNITS"));
						  dynaForm.set("folderSizeThresholdVal", FileMonitorUtil.restoreConversionData((Double)thresholdRow.get("THRESHOLDVALUES"),"FolderSize",(String)thresholdRow.get("THRESHOLDUNITS")).toString());
						  dynaForm.set("folderSizeSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
						  dynaForm.set("folderSizeAlarmMessage", thresholdRow.get("MESSAGE"));
						  dynaForm.set("folderSizeConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());
					  }
				  break;
	         case 3 : 
	        	 criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
				 Iterator itrCount=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
				 if(itrCount.hasNext())
				  {
					thresholdRow=(Row)itrCount.next();	
					dynaForm.set("fileCountThresholdType", thresholdRow.get("THRESHOLDCONDITION"));
					// The count is truncated toward zero through a BigDecimal built from the
					// decimal string: 25.9 gives "25", 25.0 gives "25" rather than "25.0", and
					// -3.7 gives "-3".
					dynaForm.set("fileCountThresholdVal", new BigDecimal(Double.toString(((Double)thresholdRow.get("THRESHOLDVALUES")).doubleValue())).setScale(0,BigDecimal.ROUND_DOWN).toString());
				    dynaForm.set("fileCountSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
				    dynaForm.set("fileCountAlarmMessage", thresholdRow.get("MESSAGE"));
				    dynaForm.set("fileCountConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());
				  }		
				   break;	        
			}
		}
	}

	/**
	 * Fills the file age fields from the first value row for the association. It uses the same
	 * null guards on condition and units as the file size case, and converts the value back into
	 * its unit.
	 */
	private void setFileAge(long commonAssociationId,DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception
	{
		Row thresholdRow=null;
		Criteria criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
		Iterator itrVal=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
		if(itrVal.hasNext())
		{
			thresholdRow=(Row)itrVal.next();	
			if(thresholdRow.get("THRESHOLDCONDITION")!=null)
				dynaForm.set("fileAgeThresholdType", thresholdRow.get("THRESHOLDCONDITION"));
			if(thresholdRow.get("THRESHOLDUNITS")!=null)
				dynaForm.set("fileAgeThresholdMeasureType", thresholdRow.get("THRESHOLDUNITS"));
			dynaForm.set("fileAgeThresholdVal", FileMonitorUtil.restoreConversionData((Double)thresholdRow.get("THRESHOLDVALUES"),"FileAge", (String)thresholdRow.get("THRESHOLDUNITS")).toString());
			dynaForm.set("fileAgeSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
			dynaForm.set("fileAgeAlarmMessage", thresholdRow.get("MESSAGE"));
			dynaForm.set("fileAgeConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());					
		}
	}
	
	/**
	 * A file modified threshold carries no value or condition, so only severity, message and
	 * consecutive count are restored. chkModified marks the checkbox when a row exists.
	 */
	private void setFileModified(long commonAssociationId,DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception
	{
		Row thresholdRow=null;	
		Criteria criteria=new Criteria(new Column("COMMONTHRESHOLDVALUES", "COMMONTHRESHOLDID"),new Long(commonAssociationId), 0);
		Iterator itrVal=monitorDO.getRows("COMMONTHRESHOLDVALUES",criteria);
		if(itrVal.hasNext())
		{
			thresholdRow=(Row)itrVal.next();		
			dynaForm.set("fileLastModifiedDateSeverity", sevInfo.getName((Integer)thresholdRow.get("SEVERITY")));
			request.setAttribute("chkModified", "checked");
			dynaForm.set("fileLastModifiedAlarmMessage", thresholdRow.get("MESSAGE"));
			dynaForm.set("fileLastModifiedConsecutiveTimes", ((Integer)thresholdRow.get("FAILURETHRESHOLD")).toString());	
		}
	}
	/*** Threshold Block End **/
	/*** Rearm Block starts  **/
	
	private void setFileMonitorRearm(DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception
	{
		// For each rearm row, its instance is fetched by COMMONREARMID through a separate
		// getCommonThresholdInstance call per row. FileSize maps to 2 and FileAge to 3. A row
		// whose condition is "!=" is skipped, leaving that rearm field at its form default.
		for(Iterator itrRearm=monitorDO.getRows("COMMONREARMVALUES");itrRearm.hasNext();)
		{
			Row rearmRow=(Row)itrRearm.next();
			int type=0;	
			// Converting through toString accepts whatever numeric type the column returns.
			long commonRearmId=Long.parseLong(rearmRow.get("COMMONREARMID").toString());
			String instance=FileMonitorDBUtil.getInstance().getCommonThresholdInstance(commonRearmId);
			if(instance.equals("FileSize")){
				type=2;
			}
			if(instance.equals("FileAge")){
				type=3;
			}
				
			switch(type)
			{
			  case 2 : if(!((String)rearmRow.get("REARMCONDITION")).equals("!=")){
					       dynaForm.set("filesizeRearmMeasureType", rearmRow.get("REARMUNITS"));		
					       dynaForm.set("fileSizeRearmVal", FileMonitorUtil.restoreConversionData((Double)rearmRow.get("REARMVALUES"),"FileSize", (String)rearmRow.get("REARMUNITS")).toString());
					   }
					   break;
			  case 3 : if(!((String)rearmRow.get("REARMCONDITION")).equals("!=")){
				          dynaForm.set("fileageRearmMeasureType", rearmRow.get("REARMUNITS"));
				          dynaForm.set("fileAgeRearmVal", FileMonitorUtil.restoreConversionData((Double)rearmRow.get("REARMVALUES"),"FileAge", (String)rearmRow.get("REARMUNITS")).toString());			
					   }
					   break;
			}
		}
	}
	
	private void setFolderMonitorRearm(DataObject monitorDO,HttpServletRequest request, DynaActionForm dynaForm) throws Exception
	{
		// The folder counterpart: FolderSize maps to 2 and FileCount to 3, with the same per-row
		// instance lookup and the same skipping of "!=" rows.
		for(Iterator itrRearm=monitorDO.getRows("COMMONREARMVALUES");itrRearm.hasNext();)
		{
			Row rearmRow=(Row)itrRearm.next();
			int type=0;	
			long commonRearmId=Long.parseLong(rearmRow.get("COMMONREARMID").toString());
			String instance=FileMonitorDBUtil.getInstance().getCommonThresholdInstance(commonRearmId);
			if(instance.equals("FolderSize")){
				type=2;
			}
			if(instance.equals("FileCount")){
				type=3;
			}
				
			switch(type)
			{
			  case 2 : 
				  if(!((String)rearmRow.get("REARMCONDITION")).equals("!=")){
					       dynaForm.set("folderSizeRearmMeasureType", rearmRow.get("REARMUNITS"));		
					       dynaForm.set("folderSizeRearmVal", FileMonitorUtil.restoreConversionData((Double)rearmRow.get("REARMVALUES"),"FolderSize", (String)rearmRow.get("REARMUNITS")).toString());
					  }
					  break;
			  case 3 : 
				  if(!((String)rearmRow.get("REARMCONDITION")).equals("!=")){
					        // Only the file count rearm restores its condition; the folder size
					        // rearm restores just its unit and value.
					        dynaForm.set("fileCountRearmType", rearmRow.get("REARMCONDITION"));
				            // Truncated toward zero, the same way as the file count threshold
				            // value, e.g. 9.6 gives "9".
				            dynaForm.set("fileCountRearmVal", new BigDecimal(Double.toString(((Double)rearmRow.get("REARMVALUES")).doubleValue())).setScale(0,BigDecimal.ROUND_DOWN).toString());
					  }
					  break;
			}
		}
	}
	
	/*****Rearm Block End **/
	/**
	 * Sets the edit page attributes and returns the forward name.
	 * @param request
	 * @param selMonitorId
	 * @throws Exception
	 */
	private String getForwardPageName(HttpServletRequest request,long selMonitorId) throws Exception{
		String forward=null;
		request.setAttribute("protocol", request.getParameter ("protocol"));
		request.setAttribute("fileType", request.getParameter ("fileType"));
		request.setAttribute("operation", request.getParameter ("operation"));
		request.setAttribute("monitorId", new Long(selMonitorId));
		
		// editAs "snapshot" forwards to fromSnapshot with the device name. Any other value
		// forwards to fromtemplate with the template fields from the request. A null editAs throws
		// here, the caller's catch swallows it, and its forward stays null.
		if(request.getParameter ("editAs").equals("snapshot")){
			request.setAttribute("deviceName", request.getParameter ("devicename"));	
		    forward="fromSnapshot";
		}
		else{
			request.setAttribute("tempName" , request.getParameter ("templateName"));
			request.setAttribute("tempDesc" , request.getParameter ("description")); 
			request.setAttribute("tempMonPath" , request.getParameter ("monitorPath"));
			request.setAttribute("tempMoninterval" , request.getParameter ("interval"));						
			// The subfolder flag applies only to FOLDER templates, so file templates never get
			// chksubfolder from this path.
			if(request.getParameter ("fileType").equals("FOLDER")){
				request.setAttribute("chksubfolder" , request.getParameter ("isSubFolder"));
			}
			request.setAttribute("fromtemplate" , "true");
			forward="fromtemplate";
		}			
		return forward;
	}	
	
	/**
	 * Loads every option list, default alarm message and default consecutive count of "1" into the
	 * form. Threshold and rearm measure fields of the same kind share one list, so their choices
	 * stay aligned. The edit pages call this before restoring stored values so that those values
	 * win.
	 */
	private void initializeFormElements(DynaActionForm dynaForm){
		
		dynaForm.set("fileSizeThresholdTypeValues", FileMonitorConstants.FILE_THRM_CONDS );
		dynaForm.set("fileSizeThresholdMeasureTypeValues", FileMonitorConstants.FILE_SIZE_THRM_MEASURE );
		dynaForm.set("filesizeRearmMeasureTypeValues", FileMonitorConstants.FILE_SIZE_THRM_MEASURE  );
		dynaForm.set("fileSizeSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);
	
		dynaForm.set("fileAgeThresholdTypeValues", FileMonitorConstants.FILE_THRM_CONDS );
		dynaForm.set("fileAgeThresholdMeasureTypeValues", FileMonitorConstants.FILE_AGE_THRM_MEASURE );
		dynaForm.set("fileageRearmMeasureTypeValues", FileMonitorConstants.FILE_AGE_THRM_MEASURE );
		dynaForm.set("fileAgeSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);		
		
		dynaForm.set("fileExistanceThresholdTypeValues",FileMonitorConstants.FILE_EXIST_THRM_CONDS );
		dynaForm.set("fileExistanceSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);
		dynaForm.set("fileLastModifiedDateSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);
		
		dynaForm.set("folderSizeThresholdTypeValues",FileMonitorConstants.FILE_THRM_CONDS);
		dynaForm.set("folderSizeThresholdMeasureTypeValues",FileMonitorConstants.FILE_SIZE_THRM_MEASURE);
		dynaForm.set("folderSizeRearmMeasureTypeValues",FileMonitorConstants.FILE_SIZE_THRM_MEASURE);
		dynaForm.set("folderSizeSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);		
		
		dynaForm.set("fileCountThresholdTypeValues",FileMonitorConstants.FILE_THRM_CONDS);
		dynaForm.set("fileCountSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);
		
		dynaForm.set("folderExistanceThresholdTypeValues",FileMonitorConstants.FOLDER_EXIST_THRM_CONDS);
		dynaForm.set("folderExistanceSeverityValues",FileMonitorConstants.FILE_ALARM_SEVERITY);
		
		
		dynaForm.set("fileSizeAlarmMessage",FileMonitorConstants.FILE_SIZE_ALARM_MSG);
		dynaForm.set("fileAgeAlarmMessage",FileMonitorConstants.FILE_AGE_ALARM_MSG);
		dynaForm.set("fileExistAlarmMessage",FileMonitorConstants.FILE_DOES_NOT_EXIST_ALARM_MSG);
		dynaForm.set("fileLastModifiedAlarmMessage",FileMonitorConstants.FILE_MODIFIED_ALARM_MSG);
		dynaForm.set("fileCountAlarmMessage",FileMonitorConstants.FILE_COUNT_ALARM_MSG);
		dynaForm.set("folderSizeAlarmMessage",FileMonitorConstants.FOLDER_SIZE_ALARM_MSG);
		dynaForm.set("folderExistAlarmMessage",FileMonitorConstants.FOLDER_DOES_NOT_EXIST_ALARM_MSG);
		
		dynaForm.set("fileSizeConsecutiveTimes","1");
		dynaForm.set("fileAgeConsecutiveTimes","1");
		dynaForm.set("fileExistConsecutiveTimes","1");
		dynaForm.set("fileLastModifiedConsecutiveTimes","1");
		dynaForm.set("fileCountConsecutiveTimes","1");
		dynaForm.set("folderSizeConsecutiveTimes","1");
		dynaForm.set("folderExistConsecutiveTimes","1");
		
		dynaForm.set("fileexistoption",FileMonitorConstants.FILEEXIST_OPTION);
		dynaForm.set("folderexistoption",FileMonitorConstants.FOLDEREXIST_OPTION);		
	}

	// Escapes XML special characters so request values cannot alter the response markup
	private static String escapeXml(String value){
		// null passes through unchanged; callers that concatenate the result print the text
		// "null".
		if(value==null){
			return null;
		}
		// "&" is replaced first so the entities made by the later replacements are not escaped
		// again: "a<b&c" becomes "a&lt;b&amp;c", whereas replacing "&" last would turn "&lt;" into
		// "&amp;lt;".
		return value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
	}
}
