/*
 * Serves a device's credential settings page in a Struts web client, branching on the "requestid"
 * parameter. The five test branches run SNMP, CLI or WMI checks through the shared CredentialTest,
 * write a small XML reply straight to the response and return null so no forward happens. The
 * "enableSnmp" branch restarts the SNMP service on a Windows host through a script and also
 * answers in XML. Any other request can save the form first through update, then refills the form
 * from the database and forwards to "success". init runs before every branch to fill the drop-down
 * lists, and persistence uses DataAccess queries on credential map tables keyed by MOID.
 */
package com.adventnet.me.opmanager.webclient.map.snmp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.me.opmanager.server.category.CategoryHandler;
import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.me.opmanager.server.discovery.SnmpV3CredentialManager;
import com.adventnet.me.opmanager.server.hostresource.HostResourceAPI;
import com.adventnet.me.opmanager.server.util.BulkOperationsUtil;
import com.adventnet.me.opmanager.server.util.CredentialTest;
import com.adventnet.me.opmanager.server.util.CredentialsUtil;
import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.extranet.utils.server.WindowsScriptExecuter;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.security.authorization.Coding;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

public class SnmpDetailsAction extends Action {

	/**
	 * Written only by getsnmptestvalue and printed as <version> in every test reply, so it keeps
	 * its "v2" default until that method succeeds. Struts 1 keeps one Action instance per mapping,
	 * so all requests share this field.
	 */
	String snmpVersion = "v2";
	/**
	 * Each check*WithErrorMsg call returns Properties whose "result" and "errMsg" keys become the
	 * XML elements below.
	 */
	CredentialTest credTest  = new CredentialTest();
	/**
	 * Singleton used to read the SNMP and non-SNMP credential map tables and to look up
	 * credentials by name.
	 */
	private  CredentialsUtil cuHandle = CredentialsUtil.getInstance();


	/**
	 * The request parameter "requestid" picks the branch, matched case-insensitively. Every named
	 * branch returns null after writing XML, and only the final branch returns a forward. init
	 * runs first, so the form's lists are filled whichever branch runs.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws DataAccessException, Exception {
		DynaValidatorForm dform = (DynaValidatorForm) form;
		init(dform);
		String reqid = request.getParameter("requestid");
		// Tests SNMP only. When the chosen name is "none" in any case, no check runs, and snmp and
		// snmperr print as the literal text "null" because string concatenation turns a null into
		// "null".
		if(reqid != null && reqid.equalsIgnoreCase("snmpCredential")) {
			String snmpCredName = request.getParameter("SnmpCredName");
			String deviceName = request.getParameter("devicename");
			String snmp =null,snmperr=null;
			if( !snmpCredName.equalsIgnoreCase("none") ){
				Properties snmpProps = credTest.checkSnmpWithErrorMsg(deviceName,snmpCredName);
				snmp = snmpProps.getProperty("result");
				snmperr = snmpProps.getProperty("errMsg"); 
			}
			// Values are concatenated into the tags exactly as they come back from the checks.
			response.setContentType("text/xml"); 
			PrintWriter pw = response.getWriter(); 
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
			pw.println("<snmp>"+snmp+"</snmp>");
			pw.println("<version>"+snmpVersion+"</version>");
			pw.println("<snmperr>"+snmperr+"</snmperr>");
			pw.println("</response>");
			pw.flush();
			return null;
		}
		else if(reqid != null && reqid.equalsIgnoreCase("globalCLICredential")) {
			String snmpCredName = request.getParameter("SnmpCredName");
			String nonSnmpCredName = request.getParameter("NonSnmpCredName");
			String deviceName = request.getParameter("devicename");
			Properties cliTestProps = null;
			Properties cliProp = new Properties();
			cliProp.setProperty("global", "true");
			cliProp.setProperty("nonSnmpCredentialName", nonSnmpCredName);
			cliProp.setProperty("SnmpCredName", snmpCredName);
			cliProp.setProperty("devicename", deviceName);
			cliTestProps = credTest.checkCLIWithErrorMsg(cliProp);
			String nonsnmp = cliTestProps.getProperty("result");
			String errMsg = cliTestProps.getProperty("errMsg");
			String snmp =null,snmperr=null;
			if( !snmpCredName.equalsIgnoreCase("none") ){
				Properties snmpProps = credTest.checkSnmpWithErrorMsg(deviceName,snmpCredName);
				snmp = snmpProps.getProperty("result");
				snmperr = snmpProps.getProperty("errMsg"); 
			}
			response.setContentType("text/xml"); 
			PrintWriter pw = response.getWriter(); 
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
			pw.println("<snmp>"+snmp+"</snmp>");
			pw.println("<nonsnmp>"+nonsnmp+"</nonsnmp>");
			pw.println("<version>"+snmpVersion+"</version>");
			pw.println("<reason>"+errMsg+"</reason>");
			pw.println("<snmperr>"+snmperr+"</snmperr>");
			pw.println("</response>");
			pw.flush();
			return null;
		}

		else if(reqid != null && reqid.equalsIgnoreCase("globalWMICredential")) {
			String snmpCredName = request.getParameter("SnmpCredName");
			String nonSnmpCredName = request.getParameter("NonSnmpCredName");
			String deviceName = request.getParameter("devicename");
			Properties wmiTestProps = null;
			Properties wmiProp = new Properties();
			wmiProp.setProperty("global", "true");
			wmiProp.setProperty("nonSnmpCredentialName", nonSnmpCredName);
			wmiProp.setProperty("SnmpCredName", snmpCredName);
			wmiProp.setProperty("devicename", deviceName);
			String snmp =null,snmperr=null;
			if( !snmpCredName.equalsIgnoreCase("none") ){
				Properties snmpProps = credTest.checkSnmpWithErrorMsg(deviceName,snmpCredName);
				snmp = snmpProps.getProperty("result");
				snmperr = snmpProps.getProperty("errMsg"); 
			}
			response.setContentType("text/xml"); 
			PrintWriter pw = response.getWriter(); 
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			pw.println("<response>");
			pw.println("<snmp>"+snmp+"</snmp>");
			// The WMI check runs only when the server's own os.name contains "Windows", e.g.
			// "Windows Server 2019". On a host reporting "Linux", nonsnmp and reason are written
			// as the literal text null.
			if(System.getProperty("os.name").indexOf("Windows") !=-1){
				wmiTestProps = credTest.checkWMIWithErrorMsg(wmiProp);
				String nonsnmp = wmiTestProps.getProperty("result");
				String errMsg = wmiTestProps.getProperty("errMsg");
				pw.println("<nonsnmp>"+nonsnmp+"</nonsnmp>");
				pw.println("<reason>"+errMsg+"</reason>");
			}
			else{
				pw.println("<nonsnmp>null</nonsnmp>");
				pw.println("<reason>null</reason>");
			}
			pw.println("<version>"+snmpVersion+"</version>");
			pw.println("<snmperr>"+snmperr+"</snmperr>");
			pw.println("</response>");
			pw.flush();
			return null;
		}
		else
			if(reqid != null && reqid.equalsIgnoreCase("cliCredential")) {
				String cliUser =request.getParameter("username").trim();
				String snmpCredName = request.getParameter("SnmpCredName");
				String cliPass = request.getParameter("password");
				String cliPrompt = request.getParameter("prompt");
				String cliLoginPrompt = request.getParameter("loginprompt");
				String cliPasswordPrompt = request.getParameter("passwordprompt");
				String cliPort = request.getParameter("portNumber");
				String cliProtocol = request.getParameter("protocol");
				String deviceName = request.getParameter("devicename");
				Properties cliTestProps = null;
				Properties cliProp = new Properties();
				cliProp.setProperty("global", "false");
				cliProp.setProperty("SnmpCredName", snmpCredName);
				cliProp.setProperty("devicename", deviceName);
				cliProp.setProperty("username", cliUser);
				cliProp.setProperty("password", cliPass);
				cliProp.setProperty("prompt", cliPrompt);
				cliProp.setProperty("loginprompt", cliLoginPrompt);
				cliProp.setProperty("passwordprompt", cliPasswordPrompt);
				cliProp.setProperty("port", cliPort);
				cliProp.setProperty("protocol", cliProtocol);
				cliTestProps = credTest.checkCLIWithErrorMsg(cliProp);
				String nonsnmp = cliTestProps.getProperty("result");
				String errMsg = cliTestProps.getProperty("errMsg");
				String snmp =null,snmperr=null;
				if( !snmpCredName.equalsIgnoreCase("none") ){
					Properties snmpProps = credTest.checkSnmpWithErrorMsg(deviceName,snmpCredName);
					snmp = snmpProps.getProperty("result");
					snmperr = snmpProps.getProperty("errMsg"); 
				}
				response.setContentType("text/xml"); 
				PrintWriter pw = response.getWriter(); 
				pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				pw.println("<response>");
				pw.println("<snmp>"+snmp+"</snmp>");
				// The CLI check has already run, but when the trimmed username is empty its result
				// is replaced by null in the reply. For example, a username of "  " trims to ""
				// and yields <nonsnmp>null</nonsnmp>.
				if(cliUser.equals("")){
					pw.println("<nonsnmp>null</nonsnmp>");
					pw.println("<reason>null</reason>");
				}else{
					pw.println("<nonsnmp>"+nonsnmp+"</nonsnmp>");
					pw.println("<reason>"+errMsg+"</reason>");
				}
				pw.println("<version>"+snmpVersion+"</version>");
				pw.println("<snmperr>"+snmperr+"</snmperr>");
				pw.println("</response>");
				pw.flush();
				return null;
			}
			else if(reqid != null && reqid.equalsIgnoreCase("wmiCredential")) {
				String snmpCredName = request.getParameter("SnmpCredName");
				String wmiUser = request.getParameter("username");
				String wmiPass = request.getParameter("password");
				String deviceName = request.getParameter("devicename");
				Properties wmiTestProps = null;
				Properties wmiProp = new Properties();
				wmiProp.setProperty("global", "false");
				wmiProp.setProperty("SnmpCredName", snmpCredName);
				wmiProp.setProperty("devicename", deviceName);
				wmiProp.setProperty("username", wmiUser);
				wmiProp.setProperty("password", wmiPass);
				String snmp =null,snmperr=null;
				if( !snmpCredName.equalsIgnoreCase("none") ){
					Properties snmpProps = credTest.checkSnmpWithErrorMsg(deviceName,snmpCredName);
					snmp = snmpProps.getProperty("result");
					snmperr = snmpProps.getProperty("errMsg"); 
				}
				response.setContentType("text/xml"); 
				PrintWriter pw = response.getWriter(); 
				pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				pw.println("<response>");
				pw.println("<snmp>"+snmp+"</snmp>");
				WindowsScriptExecuter script = new WindowsScriptExecuter();
				// The local-host result lets a blank username still be tested when
				// isResourceLocalHost reports the device as the server itself.
				boolean localhost=script.isResourceLocalHost(deviceName);
				// Example: on a Windows server, username "" for a remote device skips the check
				// and writes null, while username "admin" runs it. On any non-Windows server, null
				// is always written.
				if(System.getProperty("os.name").indexOf("Windows") !=-1 &&( !wmiUser.equals("") || localhost ) ){
					wmiTestProps = credTest.checkWMIWithErrorMsg(wmiProp);
					String nonsnmp = wmiTestProps.getProperty("result");
					String errMsg = wmiTestProps.getProperty("errMsg");
					pw.println("<nonsnmp>"+nonsnmp+"</nonsnmp>");
					pw.println("<reason>"+errMsg+"</reason>");
				}
				else{
					pw.println("<nonsnmp>null</nonsnmp>");
					pw.println("<reason>null</reason>");
				}
				pw.println("<version>"+snmpVersion+"</version>");
				pw.println("<snmperr>"+snmperr+"</snmperr>");
				pw.println("</response>");
				pw.flush();
				return null; 
			} 
			else if(reqid != null && reqid.equalsIgnoreCase("enableSnmp")) {
				String protocolName = request.getParameter("protocolName");
				String deviceName = request.getParameter("devicename");
				String resultMsg="failure";

				if(protocolName.equalsIgnoreCase("WMI")){
					resultMsg = enableSnmpServiceUsingWMI(request,deviceName);
				}

				response.setContentType("text/xml");
				PrintWriter pw = response.getWriter();
				pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				pw.println("<response>");
				pw.println("<snmpser>"+resultMsg+"</snmpser>");
				pw.println("</response>");
				pw.flush();
				return null;
			}
			else{
				// A "save" parameter stores the submitted values before the form is reloaded
				// below, so the page shows what was persisted.
				if(request.getParameter("save") !=null )
				{
					update(dform,request);
				}

				String devname = request.getParameter("devicename");
				// Set even when null, so the page always finds the attribute.
				request.setAttribute("devicename",devname);
				if(devname != null)
				{
					if(request.getParameter("reqType") !=null && request.getParameter("reqType").equals("procMon"))
					{
						request.setAttribute("procMon","procMon");
					}
					dform.set("devicename",devname);
					try {
						// If the device lookup yields no properties or no moID, the resulting
						// exception is caught below and the page shows the unable-to-fetch message
						// instead.
						Properties props = DeviceDetailsUtil.getMOProperties(devname);
						long moId = new Long(props.getProperty("moID")).longValue();
						DataObject snmpCDO = cuHandle.getSnmpCredMapDO(moId);
						// With no SNMP map row, "None" is selected, which matches the first entry
						// init puts into snmpCredentialList.
						if(snmpCDO.isEmpty())
						{
							dform.set("SnmpCredentialName","None");
						}
						else
						{
							String mapTablename = "SNMPCredentialMap";
							dform.set("SnmpCredentialName",getSnmpCredentialName(moId,mapTablename));
						}
						String type = props.getProperty("type");
						String category = props.getProperty("category");
						String pCategory = CategoryHandler.getInstance().getParentCategory(category);
						Properties deviceProps = HostResourceAPI.getInstance().getObject(devname,type,true).getProperties();
						// hrtype decides between CLI and WMI handling: "cli" in any case means
						// CLI, and any other value is treated as WMI here and in isNonSnmpGlobal.
						String hrtype = HostResourceAPI.getInstance().getHRType(type);
						request.setAttribute("hrType",hrtype);
						request.setAttribute("type",type);
						request.setAttribute("parentCategory",pCategory);

						// A map row for the device means it uses a stored credential ("global"),
						// so the form shows that name. Otherwise the per-device login values are
						// copied from the host resource ("single").
						if(isNonSnmpGlobal(moId,hrtype))
						{
							dform.set("nonSnmpCredentialName",getNonSnmpCredentialName(moId,hrtype));
							dform.set("nonSnmpCredType","global");
							if(hrtype.toLowerCase().equals("cli"))
							{
								String cliList = getCredentials("LINUX");
								// getCredentials returns names joined by commas. If there are
								// none, "".split(",") gives a one-element array holding "", so the
								// list has one blank entry.
								String[] cliValue = cliList.split(",");
								if(cliValue != null)
								{
									dform.set("nonSnmpCredentialList",cliValue);
								}
							}
							else
							{
								String wmiList = getCredentials("Windows");
								String[] wmiValue = wmiList.split(",");
								if(wmiValue != null)
								{
									dform.set("nonSnmpCredentialList",wmiValue);
								}
							}
						}
						else
						{
							// Only non-null values are copied, so form fields keep their defaults
							// when the device has none.
							if(deviceProps.getProperty("userName") != null)
							{
								dform.set("loginUserName",deviceProps.getProperty("userName"));
							}
							if(deviceProps.getProperty("passWord") != null)
							{
								dform.set("loginPassWord",deviceProps.getProperty("passWord"));
							}

							if(hrtype.toLowerCase().equals("cli"))
							{
								// For CLI devices the prompt, protocol and port values are copied
								// even when null. The device's "port" property feeds the form
								// field "portNumber".
								dform.set("loginPrompt",deviceProps.getProperty("loginPrompt"));

								dform.set("prompt",deviceProps.getProperty("prompt"));

								dform.set("passWordPrompt",deviceProps.getProperty("passWordPrompt"));
								dform.set("protocol",deviceProps.getProperty("protocol"));
								dform.set("portNumber",deviceProps.getProperty("port"));

								String cliList = getCredentials("LINUX");

								String[] cliValue = cliList.split(",");
								if(cliValue != null)
								{
									dform.set("nonSnmpCredentialList",cliValue);
								}
							}	
							else
							{
								String wmiList = getCredentials("Windows");

								String[] wmiValue = wmiList.split(",");
								if(wmiValue != null)
								{
									dform.set("nonSnmpCredentialList",wmiValue);                         
								}
							}
							// Marks the form as per-device, so a later save takes the "single"
							// path in update.
							dform.set("nonSnmpCredType","single");
						}
					}
					catch(Exception ex){
						ex.printStackTrace();
						request.setAttribute("failure",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
					}
				}
				else
				{
					request.setAttribute("failure",NmsUtil.GetString("webclient.devices.details.unabletofetch"));
				}
				// Reached after a failed fetch as well, and in that case the page gets the
				// "failure" attribute.
				return mapping.findForward("success");
			}
	}

	/**
	 * checkSnmp returns a version string on success or null on failure. On success the version is
	 * kept in the shared snmpVersion field for later test replies.
	 */
	public boolean getsnmptestvalue(String deviceName,String snmpCredential) throws DataAccessException {
		boolean result;
		String snmpver = credTest.checkSnmp(deviceName,snmpCredential);

		if(snmpver == null) 
		{
			result=false;
		}
		else
		{
			snmpVersion=snmpver;
			result=true;
		}
		return result;
	}

	/**
	 * Fills the form's drop-downs before each request. Protocols are fixed to Telnet and SSH, and
	 * the per-device credential type defaults to "single".
	 */
	private void init(DynaValidatorForm dform) throws DataAccessException{
		String[] details = {"Telnet","SSH"};
		String[] values = {"Telnet","SSH"};
		dform.set("protocolLists",details);
		dform.set("protocolValues",values);
		dform.set("nonSnmpCredType","single");

		//Credential Manager- Drop Down List Items
		String snmpDetails = "None,"+getCredentials("snmp");
		String[] snmpArray = snmpDetails.split(",");
		getCredentials("LINUX");
		getCredentials("Windows");

		if(snmpArray != null)
		{
			dform.set("snmpCredentialList",snmpArray); 
		}
	}

	/**
	 * Returns the names of stored credentials of one kind as a comma-joined string. "snmp" matches
	 * both SNMP v1/v2 and SNMP v3 types, while "windows" and "linux" match their own type, all
	 * compared case-insensitively. Any other value sets no criteria, so every CredentialManager
	 * row is returned.
	 */
	public String getCredentials(String credType) throws DataAccessException
	{
		String credentials = "";
		SelectQuery selectQuery = new SelectQueryImpl(new Table("CredentialManager"));
		selectQuery.addSelectColumn(new Column("CredentialManager","*"));
		if(credType.toLowerCase().equals("snmp"))
		{
			selectQuery.setCriteria(new Criteria(new Column("CredentialManager","TYPE"),"SNMP v1/v2",0,false).or(new Column("CredentialManager","TYPE"),"SNMP v3",0,false));
		}
		else if(credType.toLowerCase().equals("windows"))
		{
			selectQuery.setCriteria(new Criteria(new Column("CredentialManager","TYPE"),"Windows",0,false));
		}
		else if(credType.toLowerCase().equals("linux"))
		{
			selectQuery.setCriteria(new Criteria(new Column("CredentialManager","TYPE"),"LINUX",0,false));
		}

		DataObject credentialManagerDO =  DataAccess.get(selectQuery);
		Iterator credentialManagerIterator = credentialManagerDO.getRows("CredentialManager");
		while(credentialManagerIterator.hasNext()){
			Row credentialManagerRow = (Row)credentialManagerIterator.next();
			String credentialName = (credentialManagerRow.getOriginalValue("CREDENTIALNAME")).toString();
			// Each name is placed in front of the string, so rows A, B, C build "C,B,A," and the
			// list comes out in reverse row order.
			credentials = credentialName +","+credentials;
		}
		// Drops the one trailing comma: "C,B,A," becomes "C,B,A". With no rows the result stays
		// "".
		if(credentials.endsWith(",")){
			credentials =(credentials).substring(0,credentials.length() - 1);
		}
		return credentials;
	}

	/**
	 * Runs when the form is saved. It looks up the device, applies any chosen SNMP credential,
	 * then applies the non-SNMP login as either per-device values or a stored credential, and
	 * finally pushes the result to the host resource. Each outcome is reported through the
	 * "success" or "failure" request attribute.
	 */
	public void update(DynaValidatorForm dform,HttpServletRequest request)throws DataAccessException,Exception
	{
		//Save button has been clicked
		String devname = (String)dform.get("devicename");
		Properties props = DeviceDetailsUtil.getMOProperties(devname);
		// An unknown device stops the save here with the failure message.
		if(props == null)
		{
			request.setAttribute("failure",NmsUtil.GetString("webclient.action.failuremessage"));
			return;
		}
		String type = props.getProperty("type");
		String moidS = props.getProperty("moID");
		long moid = new Long(moidS).longValue();
		String snmpCredentialName = request.getParameter("SnmpCredentialName");

		if(devname != null)
		{
			if((dform.get("reqType") !=null) && dform.get("reqType").equals("procMon"))
			{
				request.setAttribute("processMon","ProcessMonitor");
			}
			// The SNMP part runs only for a non-empty name other than "None", checked after
			// trimming and ignoring case.
			if(snmpCredentialName != null && !snmpCredentialName.isEmpty() && !snmpCredentialName.trim().equalsIgnoreCase("None") ){
				DataObject newCrdDO = CredentialsUtil.getInstance().getSnmpCredentialDO(snmpCredentialName);
				if(!newCrdDO.isEmpty()){
					Iterator crdItr = newCrdDO.getRows("SNMPV3CREDENTIALDETAILS");
					Vector deviceList = new Vector();
					deviceList.add(devname);
					// An SNMPv3 credential row queues a job for the v3 manager with a one-device
					// list. Otherwise the first v1/v2 details row is mapped to this MOID, and its
					// community, port, timeout, retries and version are pushed to the device and
					// its child elements.
					if( crdItr.hasNext() ) {
						Row data = (Row)crdItr.next();
						Properties requestProps = new Properties();
						requestProps.put("NEWCREDPROPS",data);
						requestProps.put("JOBID","1");
						requestProps.put("DEVICELIST",deviceList);
						// Reads the credential id from the first SNMPV3CREDENTIALDETAILS row,
						// which is the same row taken as data above.
						requestProps.put("CREDENTIALID",newCrdDO.getRow("SNMPV3CREDENTIALDETAILS").get("CREDENTIALID"));
						SnmpV3CredentialManager.getInstance().addToV3CredentialsToBeUpdatedFirstInQueue(requestProps);
					}else{
						Iterator credentialDetailsIterator = newCrdDO.getRows("SnmpCredentialDetails");
						if( credentialDetailsIterator.hasNext() ){
							Row credentialDetails = (Row)credentialDetailsIterator.next();
							Long credId = (Long)credentialDetails.getOriginalValue("CREDENTIALID");
							FillCredentialDetails fillCreds = new FillCredentialDetails();
							fillCreds.doSNMPGlobalrelatedChanges(credId,moid);
							Properties requestProps = new Properties();
							requestProps.setProperty("community",credentialDetails.getOriginalValue("READCOMMUNITY").toString());
							requestProps.setProperty("writeCommunity",credentialDetails.getOriginalValue("WRITECOMMUNITY").toString());
							requestProps.setProperty("snmpport",credentialDetails.getOriginalValue("PORT").toString());
							requestProps.setProperty("snmpTimeout",credentialDetails.getOriginalValue("TIMEOUT").toString());
							requestProps.setProperty("snmpRetries",credentialDetails.getOriginalValue("RETRIES").toString());
							requestProps.setProperty("version",credentialDetails.getOriginalValue("VERSION").toString());
							BulkOperationsUtil.getInstance().updateSnmpPropForMOandChildElements(devname,requestProps);
						}
					}
				}
			}

			// Devices of type "unknown" skip the non-SNMP part entirely but still report success.
			if(type.equalsIgnoreCase("unknown")) {
				request.setAttribute("success",NmsUtil.GetString("webclient.action.message"));
			}
			else {
				String dbName = PureServerUtils.getDatabaseName();
				Properties properties = new Properties();
				// Without a nonSnmpCredType parameter the host resource is left unchanged, yet
				// success is still reported.
				if(request.getParameter("nonSnmpCredType") == null) {
					request.setAttribute("success",NmsUtil.GetString("webclient.action.message"));
					return;
				}
				else if(request.getParameter("nonSnmpCredType").toLowerCase().equals("single")) {
					String name = (String)dform.get("loginUserName");
					if( name.indexOf("\\")!= -1 && !dbName.equals("MSSQL") ){
						StringBuffer buf = new StringBuffer(name);
						buf.insert(name.lastIndexOf("\\"), "\\");
						properties.setProperty("userName",buf.toString());
					}
					else {
						properties.setProperty("userName",name);
					}

					properties.setProperty("passWord",(String)dform.get("loginPassWord"));
					properties.setProperty("prompt",(String)dform.get("prompt"));
					properties.setProperty("loginPrompt",(String)dform.get("loginPrompt"));
					properties.setProperty("passWordPrompt",(String)dform.get("passWordPrompt"));
					properties.setProperty("port",(String)dform.get("portNumber"));
					properties.setProperty("protocol",(String)dform.get("protocol"));
					properties.setProperty("agentName",(String)dform.get("devicename"));
					deleteCredMapTable("CLICredentialMap",moid);
					deleteCredMapTable("WMICredentialMap",moid);
				}
				else {
					String nonSnmpCred = request.getParameter("nonSnmpCredentialName");
					DataObject commonCredentialDO = CredentialsUtil.getInstance().getCommonCredentialDO(nonSnmpCred);
					// A missing stored credential ends the save without setting any success or
					// failure attribute.
					if(commonCredentialDO == null)
						return;
					Iterator it = commonCredentialDO.getRows("CommonCredential");
					// Each row overwrites the same keys, so the last CommonCredential row supplies
					// the values.
					while( it.hasNext() ) {
						Row cmnRow = (Row)it.next();
						String userName = cmnRow.getOriginalValue("USERNAME").toString();
						String encUserName = OpManagerUtil.getInstance().encodeString(userName);
						String password = cmnRow.getOriginalValue("PASSWORD").toString();
						password = Coding.convertFromBase(password);
						properties.setProperty("userName",encUserName);
						properties.setProperty("passWord",password);
						properties.setProperty("agentName",(String)dform.get("devicename"));
					}
					DataObject credDO = cuHandle.getCredentialManagerDO(nonSnmpCred);
					// The id comes from the first CredentialManager row with this name and is used
					// to look up CLI prompt details.
					long credId = new Long(credDO.getFirstValue("CredentialManager", "CREDENTIALID").toString());
					DataObject linuxPrompt = getLinuxPromptDO(credId);
					boolean isCliCredential = false;
					// Prompt details decide the credential kind: with rows it is mapped as CLI,
					// without them as WMI. When several prompt rows exist, the last one wins.
					if(!linuxPrompt.isEmpty())
					{
						isCliCredential = true;
						it = linuxPrompt.getRows("LinuxPromptDetails");
						while( it.hasNext() ) {
							Row promptRow = (Row)it.next();
							String prompt = promptRow.getOriginalValue("PROMPT").toString();
							String loginPrompt = promptRow.getOriginalValue("LOGINPROMPT").toString();
							String passWordPrompt = promptRow.getOriginalValue("PASSWORDPROMPT").toString();
							String protocol = promptRow.getOriginalValue("PROTOCOL").toString();
							String port =  String.valueOf((promptRow.getOriginalValue("PORTNUMBER")));
							properties.setProperty("prompt",prompt);
							properties.setProperty("loginPrompt",loginPrompt);
							properties.setProperty("passWordPrompt",passWordPrompt);
							properties.setProperty("port",port);
							properties.setProperty("protocol",protocol);
							properties.setProperty("agentName",(String)dform.get("devicename"));
						}
					}

					// Points the device's CLI or WMI map row at this credential, which makes it
					// read as "global" when the form is reloaded.
					doNonSNMPGlobalRelatedChanges(cuHandle.getCredentialManagerDO(nonSnmpCred),moid,isCliCredential);
				}
				// type is added last, so updateObject receives the login properties together with
				// the device type.
				properties.setProperty("type",type);
				HostResourceAPI.getInstance().updateObject(properties,type);
				request.setAttribute("success",NmsUtil.GetString("webclient.action.message"));
			}
		}
		else
		{
			request.setAttribute("failure",NmsUtil.GetString("webclient.action.failuremessage"));
		}
	}

	/**
	 * Inserts or updates the device's row in CLICredentialMap or WMICredentialMap so that it
	 * points at the credential's id. It inserts when no row exists for the MOID and otherwise
	 * updates CREDENTIALID. The other map table is left as it is.
	 */
	public void doNonSNMPGlobalRelatedChanges(DataObject credDO,long moid,boolean isCliCredential) throws DataAccessException
	{
		if(isCliCredential)
		{
			SelectQuery selectQuery = new SelectQueryImpl(new Table("CLICredentialMap"));
			selectQuery.addSelectColumn(new Column("CLICredentialMap","*"));
			selectQuery.setCriteria(new Criteria(new Column("CLICredentialMap", "MOID"),new Long(moid),0));

			DataObject cliMapDO = DataAccess.get(selectQuery);
			DataObject cmnDO = null;

			long credId =new Long(credDO.getFirstValue("CredentialManager", "CREDENTIALID").toString()).longValue();
			if(cliMapDO.isEmpty())
			{
				cmnDO = DataAccess.constructDataObject();
				Row cRow = new Row("CLICredentialMap");
				cRow.set("MOID",new Long(moid));
				cRow.set("CREDENTIALID",new Long(credId));
				cmnDO.addRow(cRow);
				DataAccess.add(cmnDO);
			}
			else
			{
				// Updates CREDENTIALID on every row with this MOID.
				UpdateQuery updateQuery = new UpdateQueryImpl("CLICredentialMap");
				updateQuery.setUpdateColumn("CREDENTIALID",new Long(credId));
				updateQuery.setCriteria(new Criteria(new Column("CLICredentialMap","MOID"),new Long(moid),0));
				DataAccess.update(updateQuery);
			}
		}
		else
		{
			SelectQuery selectQuery = new SelectQueryImpl(new Table("WMICredentialMap"));
			selectQuery.addSelectColumn(new Column("WMICredentialMap","*"));
			selectQuery.setCriteria(new Criteria(new Column("WMICredentialMap", "MOID"),new Long(moid),0));

			DataObject wmiMapDO = DataAccess.get(selectQuery);
			DataObject cmnDO = null;

			long credId =new Long(credDO.getFirstValue("CredentialManager", "CREDENTIALID").toString()).longValue();
			if(wmiMapDO.isEmpty())
			{
				cmnDO = DataAccess.constructDataObject();
				Row cRow = new Row("WMICredentialMap");
				cRow.set("MOID",new Long(moid));
				cRow.set("CREDENTIALID",new Long(credId));
				cmnDO.addRow(cRow);
				DataAccess.add(cmnDO);
			}
			else
			{
				UpdateQuery updateQuery = new UpdateQueryImpl("WMICredentialMap");
				updateQuery.setUpdateColumn("CREDENTIALID",new Long(credId));
				updateQuery.setCriteria(new Criteria(new Column("WMICredentialMap","MOID"),new Long(moid),0));
				DataAccess.update(updateQuery);
			}
		}
	}

	/**
	 * Deletes every row for the MOID from the named map table. A MOID of zero or less deletes
	 * nothing, and errors are printed and swallowed so the save continues.
	 */
	public void deleteCredMapTable(String tabName,long moid) {
		try {
			if( moid > 0 ) {
				DataAccess.delete(new Criteria(new Column(tabName, "MOID"),new Long(moid),0));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the LinuxPromptDetails rows for a credential id. The result is empty when the
	 * credential has no prompt details.
	 */
	public DataObject getLinuxPromptDO(long credId) throws DataAccessException {
		SelectQuery selectQuery = new SelectQueryImpl(new Table("LinuxPromptDetails"));
		selectQuery.addSelectColumn(new Column("LinuxPromptDetails", "*"));
		selectQuery.setCriteria(new Criteria(new Column("LinuxPromptDetails", "CREDENTIALID"), new Long(credId), 0));
		return DataAccess.get(selectQuery);
	}

	/**
	 * Resolves a device's SNMP credential name in two steps: MOID to CREDENTIALID through the map,
	 * then id to CREDENTIALNAME through CredentialManager. mapTable must name the table held in
	 * the map DataObject. The only caller passes "SNMPCredentialMap" and calls this only after
	 * checking that the map is not empty.
	 */
	public String getSnmpCredentialName(long moId,String mapTable) throws DataAccessException {
		DataObject mapDO = cuHandle.getSnmpCredMapDO(moId);
		long cId  = new Long(mapDO.getFirstValue(mapTable,"CREDENTIALID").toString()).longValue();
		SelectQuery sQuery = new SelectQueryImpl(new Table("CredentialManager"));
		sQuery.addSelectColumn(new Column("CredentialManager","*"));
		sQuery.setCriteria(new Criteria(new Column("CredentialManager","CREDENTIALID"),new Long(cId),0));
		DataObject credentialManagerDO = DataAccess.get(sQuery);

		return (credentialManagerDO.getFirstValue("CredentialManager","CREDENTIALNAME")).toString();
	}

	/**
	 * True when the device has a row in the map table chosen by hrType: CLICredentialMap for "cli"
	 * in any case, and WMICredentialMap for anything else.
	 */
	public boolean isNonSnmpGlobal(long moId,String hrType) throws DataAccessException
	{
		if(hrType.toLowerCase().equals("cli"))
		{
			DataObject mapDO = cuHandle.getnonSnmpCredMapDO("CLICredentialMap",moId);
			if(mapDO.isEmpty())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			DataObject mapDO = cuHandle.getnonSnmpCredMapDO("WMICredentialMap",moId);
			if(mapDO.isEmpty())
			{
				return false;
			}		
			else
			{
				return true;
			}
		}
	}

	/**
	 * Uses the same table choice as isNonSnmpGlobal and reads the first map row's credential id,
	 * so it expects a row to exist. execute calls it only after isNonSnmpGlobal returns true.
	 */
	public String getNonSnmpCredentialName(long moId,String hrType) throws DataAccessException
	{
		if(hrType.toLowerCase().equals("cli"))
		{
			DataObject mapDO = cuHandle.getnonSnmpCredMapDO("CLICredentialMap",moId);

			long cId  = new Long(mapDO.getFirstValue("CLICredentialMap","CREDENTIALID").toString()).longValue();
			return (new FillCredentialDetails()).getCredentialName(cId);
		}
		else
		{
			DataObject mapDO = cuHandle.getnonSnmpCredMapDO("WMICredentialMap",moId);
			long cId = new Long(mapDO.getFirstValue("WMICredentialMap","CREDENTIALID").toString()).longValue();
			return (new FillCredentialDetails()).getCredentialName(cId);
		}
	}

	/**
	 * Chooses the login for the restart: "global" reads a stored WMI credential by name, and any
	 * other credType uses the username and password from the request. A missing stored credential
	 * returns "failure" without running the script, and any exception also ends in "failure".
	 */
	private String enableSnmpServiceUsingWMI(HttpServletRequest request, String deviceName){
		String credType = request.getParameter("credType");
		String userName="", passWord="", returnString = "failure";
		String nonSnmpCredName = "";
		try {
			if (credType.equals("global")) {
				nonSnmpCredName = request.getParameter("NonSnmpCredName");
				DataObject credData = credTest.getWmiCredentialDetails(nonSnmpCredName);
				if(credData != null && !credData.isEmpty())
				{
					userName = (String)credData.getFirstValue("CommonCredential","USERNAME");
					passWord = (String)credData.getFirstValue("CommonCredential","PASSWORD");
					passWord = Coding.convertFromBase(passWord);
				}
				else
				{
					return "failure";
				}

			} else {
				userName = request.getParameter("username");
				passWord = request.getParameter("password");
			}

			Vector services = new Vector();
			// The service list holds only "SNMP" and is passed to the script run below.
			services.addElement("SNMP");
			returnString = restartSnmpService(deviceName, userName, passWord, "restart_service.vbs", services);

		} catch (Exception ex) { ex.printStackTrace(); }
		return returnString;

	}

	/**
	 * Runs one script with an empty argument list against the host and turns its output into a
	 * status. Any "ErrorMsg" key in the result means "failure". Otherwise, "Started" in the
	 * script's output gives "success", and "Service Already Running" gives "alreadyrunning".
	 * "Started" is checked first, so it wins if both appear.
	 */
	private String restartSnmpService(String inputDomainHost, String inputUsername, String inputPassword, String script, Vector services) throws Exception{
		WindowsScriptExecuter wsh=new WindowsScriptExecuter();
		Hashtable scriptFileList=new Hashtable();
		scriptFileList.put(script, new Vector());
		Hashtable resultHt = wsh.executeCommands(inputDomainHost, inputUsername, inputPassword, scriptFileList, services);
		if(resultHt.containsKey("ErrorMsg")){
			return "failure";
		}
		// The script's output lines are stored under the script's own file name as the key.
		Vector result = (Vector) resultHt.get(script);
		if(result.contains("Started")) {
			return "success";
		}
		else if(result.contains("Service Already Running")) {
			return "alreadyrunning";
		}
		else {
			return "failure";
		}
	}
}
