/*
 * Serves the credential management screen. With no "requestid" parameter it forwards to the
 * credential list view. Otherwise it dispatches on that parameter to show one stored credential,
 * add a Windows, SNMP or Linux credential, or delete credentials. All reads, adds and deletes go
 * through the single FillCredentialDetails instance held in a field. Most branches write a small
 * XML document straight to the response and return null, so Struts does no forward, and each value
 * placed in element text passes through escapeXml first. Add branches call checkName before
 * storing; when it returns false they report result false and store nothing.
 */
package com.adventnet.me.opmanager.webclient.map;

import com.adventnet.me.opmanager.server.discovery.FillCredentialDetails;
import com.adventnet.persistence.DataObject;

import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CredentialsAction extends Action 
{

	/**
	 * Created with the action and shared by every branch of execute for lookups, adds and deletes.
	 */
	FillCredentialDetails fillCredentialDetails=new FillCredentialDetails();
	/**
	 * Dispatch on requestid: null or "credentials" shows the list; "editcred" returns one
	 * credential as XML; "windows", "snmp" and "linux" add a credential; "deletecredential" and
	 * "deletecred" delete; any other value forwards to the list view.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String result="true"  ;

		String id=request.getParameter("requestid");

		if(id==null)
		{

			// The showWindows attribute reflects the server's own OS: an os.name starting with
			// "windows" in any case gives "true", and one such as "Linux" gives "false".
			String os=System.getProperty("os.name");
			if(os.toLowerCase().startsWith("windows"))
				request.setAttribute("showWindows","true");
			else
				request.setAttribute("showWindows","false");



			request.setAttribute("list",fillCredentialDetails.getCredentialTable());
			return mapping.findForward("showCredentials");
		}
		else
		{

			// If the type parameter matches none of the branches below, nothing is written here
			// and control falls to the chain further down, where "editcred" matches no branch and
			// the request forwards to showCredentials.
			if(id.equals("editcred"))
			{

				String credtype = request.getParameter("type");
				String name = request.getParameter("test");
				// Name and description come from the CredentialManager row found by the name in
				// "test"; the type-specific rows are then read by the same name.
				DataObject dataObject = fillCredentialDetails.getCredentialManagerDO(name);
				String credentialName = dataObject.getFirstValue("CredentialManager","CREDENTIALNAME").toString();
				String credentialDescription = dataObject.getFirstValue("CredentialManager","DESCRIPTION").toString();

				response.setContentType("text/xml");
				PrintWriter out = response.getWriter();



				// Type is compared after trimming and ignoring case, so " SNMP V2 " selects this
				// branch; both versions read the same SnmpCredentialDetails columns.
				if(credtype.trim().equalsIgnoreCase("snmp v1")||credtype.trim().equalsIgnoreCase("snmp v2"))
				{

					DataObject credObj = fillCredentialDetails.getSnmpDO(name);
					String readCommunity = credObj.getFirstValue("SnmpCredentialDetails","READCOMMUNITY").toString();
					String writeCommunity = credObj.getFirstValue("SnmpCredentialDetails","WRITECOMMUNITY").toString();
					String port = credObj.getFirstValue("SnmpCredentialDetails","PORT").toString();
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");
					// The type element echoes the submitted type string, not a stored value.
					out.println("<type>"+escapeXml(credtype)+"</type>");
					out.println("<credentialName>"+escapeXml(credentialName)+"</credentialName>");
					out.println("<description>"+escapeXml(credentialDescription)+"</description>");
					out.println("<readCommunity>"+escapeXml(readCommunity)+"</readCommunity>");
					out.println("<writeCommunity>"+escapeXml(writeCommunity)+"</writeCommunity>");
					out.println("<port>"+escapeXml(port)+"</port>");
					out.println("</response>");
					out.flush();

					return null;

				}
				else if(credtype.trim().equalsIgnoreCase("windows"))
				{

					DataObject credObj = fillCredentialDetails.getWinDO(name);

					String username = credObj.getFirstValue("CommonCredential","USERNAME").toString();
					String password = credObj.getFirstValue("CommonCredential","PASSWORD").toString();
					response.setContentType("text/xml");	
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");
					out.println("<type>"+escapeXml(credtype)+"</type>");
					out.println("<credentialName>"+escapeXml(credentialName)+"</credentialName>");
					out.println("<description>"+escapeXml(credentialDescription)+"</description>");
					out.println("<username>"+escapeXml(username)+"</username>");
					out.println("<password>"+escapeXml(password)+"</password>");
					out.println("</response>");
					out.flush();

					return null;

				}
				else if(credtype.trim().equalsIgnoreCase("linux")){
					
					// Username and password are read from CommonCredential through getWinDO, as
					// for Windows; the prompts and protocol come from LinuxPromptDetails through
					// getLinDO.
					DataObject credObj = fillCredentialDetails.getWinDO(name);

					String username = credObj.getFirstValue("CommonCredential","USERNAME").toString();
					String password = credObj.getFirstValue("CommonCredential","PASSWORD").toString();
					DataObject linuxCredObj = fillCredentialDetails.getLinDO(name);
					String prompt= linuxCredObj.getFirstValue("LinuxPromptDetails","PROMPT").toString();
					String loginPrompt = linuxCredObj.getFirstValue("LinuxPromptDetails","LOGINPROMPT").toString();
					String pwprompt = linuxCredObj.getFirstValue("LinuxPromptDetails","PASSWORDPROMPT").toString();
					String protocol = linuxCredObj.getFirstValue("LinuxPromptDetails","PROTOCOL").toString();
					response.setContentType("text/xml");	
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");
					// Written as the fixed text "Linux", whatever spelling the request used.
					out.println("<type>Linux</type>");
					out.println("<credentialName>"+escapeXml(credentialName)+"</credentialName>");
					out.println("<description>"+escapeXml(credentialDescription)+"</description>");
					out.println("<username>"+escapeXml(username)+"</username>");
					out.println("<password>"+escapeXml(password)+"</password>");
					out.println("<prompt>"+escapeXml(prompt)+"</prompt>");
					out.println("<loginprompt>"+escapeXml(loginPrompt)+"</loginprompt>");
					out.println("<pwprompt>"+escapeXml(pwprompt)+"</pwprompt>");
					out.println("<protocol>"+escapeXml(protocol)+"</protocol>");
					out.println("</response>");
					out.flush();

					return null;

				
				}



			}




		}



		// Reached with a non-null id other than "editcred", or with "editcred" whose type matched
		// no branch above.
		if(id.equals("credentials"))
		{
			request.setAttribute("list",fillCredentialDetails.getCredentialTable());
			return mapping.findForward("showCredentials");

		}
		else if(id.equals("windows"))
		{


			String credentialName=request.getParameter("name");
			String userName=request.getParameter("domainname");
			String password=request.getParameter("password");
			String desc=request.getParameter("desc");

			// A missing or empty desc becomes "Windows Credentials"; the form's "domainname" field
			// is stored as the username.
			if(desc==null||desc.isEmpty())
				desc="Windows Credentials";

			response.setContentType("text/xml");
			// checkName returning true means the name may be used; otherwise the else branch
			// answers result false and nothing is stored.
			boolean isNewName=fillCredentialDetails.checkName(credentialName);
			if(isNewName)
			{

				//Call a method for adding the credentialName and the Details in db
				Properties prop = new Properties();
				prop.setProperty("username", userName);
				prop.setProperty("password", password);
				prop.setProperty("credentialType", "Windows");
				prop.setProperty("credentialName", credentialName);
				prop.setProperty("description", desc);

				// On success the reply carries result true plus the new row's name, description
				// and type inside tableval.
				fillCredentialDetails.updateCredentials(prop, "add");
				result="true";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("<tableval>");
				out.println("<name>"+escapeXml(credentialName)+"</name>");
				out.println("<description>"+escapeXml(desc)+"</description>");
				out.println("<type>Windows</type>");
				out.println("</tableval>");
				out.println("</response>");
				out.flush();

				return null;
			}

			else
			{
				result="false";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("</response>");
				out.flush();
				return null;

			}


		}
		else if(id.equals("deletecredential"))
		{



			// Names arrive comma-separated in "test", e.g. "a,b" passes {"a","b"} to delete; the
			// reply echoes the whole raw string as credentialName.
			String name = request.getParameter("test");
			String[] names = name.split(",");
			fillCredentialDetails.delete(names);
			response.setContentType("text/xml");
			PrintWriter out = response.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			out.println("<response>");
			out.println("<result>true</result>");
			out.println("<credentialName>"+escapeXml(name)+"</credentialName>");
			out.println("</response>");
			out.flush();
			return null;

		}
		else if(id.equals("deletecred"))
		{


			String todel=request.getParameter("test");
			System.out.println("todel = "+todel);

			// A trailing comma is cut before splitting, e.g. "a,b," becomes "a,b" and then
			// {"a","b"}.
			if(todel.endsWith(","))
			{

				String trimmedList=todel.substring(0, todel.length()-1);
				System.out.println("todel = "+trimmedList);
				String[] credtodel= trimmedList.split(",");
				System.out.println("t.length = "+credtodel.length);
				System.out.println("credtodel = "+credtodel);
				fillCredentialDetails.delete(credtodel);


			}
			else{

				String[] credtodel= todel.split(",");
				fillCredentialDetails.delete(credtodel);

			}

			PrintWriter out = response.getWriter();
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			out.println("<response>");
			out.println("<result>true</result>");
			out.println("</response>");
			out.flush();

			return null;

		}
		else if(id.equals("snmp"))
		{

			String snmpname = null;
			String snmpdesc = null;

			String readcomm = null;
			String writecomm = null;
			String port = null;
			String version = null;

			snmpname = request.getParameter("name");
			snmpdesc = request.getParameter("desc");

			if(snmpdesc==null||snmpdesc=="")
				snmpdesc="";

			readcomm = request.getParameter("readcomm");

			writecomm = request.getParameter("writecomm");
			port = request.getParameter("port");

			String snmpstr = request.getParameter("type");

			// Only "SNMP v1", ignoring case, gives version "v1"; every other type string gives
			// "v2".
			if(snmpstr.equalsIgnoreCase("SNMP v1"))
				version = "v1";
			else
				version = "v2";

			// An absent or empty description becomes the version string, e.g. "v1".
			if(snmpdesc==null||snmpdesc.isEmpty())
				snmpdesc=version;

			response.setContentType("text/xml");

			boolean isNewName=fillCredentialDetails.checkName(snmpname);
			if(isNewName)
			{

				//Call a method for adding the credentialName and the Details in db
				Properties prop = new Properties();
				prop.setProperty("credentialType", "SNMP");
				prop.setProperty("credentialName", snmpname);
				prop.setProperty("description", snmpdesc);

				prop.setProperty("version", version);
				prop.setProperty("readCommunity", readcomm);
				prop.setProperty("writeCommunity", writecomm);
				prop.setProperty("port", port);
				// This second credentialType call replaces "SNMP" with the submitted type, e.g.
				// "SNMP v2", so the stored type is the form's own string.
				prop.setProperty("credentialType", snmpstr);

				fillCredentialDetails.updateCredentials(prop, "add");
				result="true";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("<tableval>");
				out.println("<name>"+escapeXml(snmpname)+"</name>");
				out.println("<description>"+escapeXml(snmpdesc)+"</description>");
				out.println("<type>"+escapeXml(snmpstr)+"</type>");
				out.println("</tableval>");
				out.println("</response>");
				out.flush();

				return null;
			}

			else
			{
				result="false";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("</response>");
				out.flush();
				return null;

			}

		}
		else if(id.equals("linux"))
		{

			String linuxname = null;
			String linuxusername = null;
			
			String linuxpwd = null;
			String linuxcmdpmt = null;
			String linuxlogpmt = null;
			String linuxpwpmt = null;
			String linuxprotocol = null;

			linuxname = request.getParameter("name");
			linuxusername = request.getParameter("username");
			linuxpwd = request.getParameter("password");
			linuxcmdpmt = request.getParameter("cmdpmt");

			linuxlogpmt= request.getParameter("logpmt");
			linuxpwpmt = request.getParameter("pwpmt");
			linuxprotocol = request.getParameter("protocol");


			// The Linux description is taken from the protocol parameter; no separate description
			// field is read.
			String desc= linuxprotocol;


			response.setContentType("text/xml");

			// Same rule as the other add branches: a name for which checkName returns false gives
			// result false and no insert.
			boolean isNewName=fillCredentialDetails.checkName(linuxname);
			if(isNewName)
			{

				//Call a method for adding the credentialName and the Details in db
				Properties prop = new Properties();
				prop.setProperty("credentialType", "Linux");
				prop.setProperty("username", linuxusername);
				prop.setProperty("password", linuxpwd);
				prop.setProperty("credentialName", linuxname);
				prop.setProperty("description", desc);

				prop.setProperty("prompt", linuxcmdpmt);
				prop.setProperty("loginPrompt", linuxlogpmt);
				prop.setProperty("passwordPrompt", linuxpwpmt);
				prop.setProperty("protocol", linuxprotocol);

				fillCredentialDetails.updateCredentials(prop, "add");
				result="true";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("<tableval>");
				out.println("<name>"+escapeXml(linuxname)+"</name>");
				out.println("<description>"+escapeXml(desc)+"</description>");
				out.println("<type>Linux</type>");
				out.println("</tableval>");
				out.println("</response>");
				out.flush();

				return null;
			}

			else
			{
				result="false";
				PrintWriter out = response.getWriter();
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
				out.println("<response>");
				out.println("<result>"+result+"</result>");
				out.println("</response>");
				out.flush();
				return null;

			}

		}
		else
			return mapping.findForward("showCredentials");
	}

	/**
	 * Replaces the five XML special characters with their predefined entities so text cannot break
	 * the surrounding element, e.g. a&b<c becomes a&amp;b&lt;c. Null is returned as null, which
	 * string concatenation in the callers prints as "null".
	 */
	private static String escapeXml(String value)
	{
		if(value == null)
			return null;
		// Sized to the input length; escapes only lengthen the text, and StringBuilder grows as
		// needed.
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
