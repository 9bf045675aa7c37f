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
import org.apache.struts.validator.DynaValidatorForm;

public class CredentialsAction extends Action 
{

	FillCredentialDetails fillCredentDetails=new FillCredentialDetails();
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String result="true"  ;
		DynaValidatorForm input = (DynaValidatorForm) form;

		String id=request.getParameter("requestid");

		if(id==null)
		{

			String os=System.getProperty("os.name");
			if(os.toLowerCase().startsWith("windows"))
				request.setAttribute("showWindows","true");
			else
				request.setAttribute("showWindows","false");



			request.setAttribute("list",fillCredentDetails.getCredentialTable());
			return mapping.findForward("showCredentials");
		}
		else
		{

			if(id.equals("editcred"))
			{

				String credtype = (String)request.getParameter("type");
				String name = (String)request.getParameter("test");
				DataObject dataObject = fillCredentDetails.getCredentialManagerDO(name);
				String credentialName = dataObject.getFirstValue("CredentialManager","CREDENTIALNAME").toString();
				String credentialDescription = dataObject.getFirstValue("CredentialManager","DESCRIPTION").toString();

				response.setContentType("text/xml");
				PrintWriter out = response.getWriter();



				if(credtype.trim().equalsIgnoreCase("snmp v1")||credtype.trim().equalsIgnoreCase("snmp v2"))
				{

					DataObject CredObj = fillCredentDetails.getSnmpDO(name);
					String readCommunity = CredObj.getFirstValue("SnmpCredentialDetails","READCOMMUNITY").toString();
					String writeCommunity = CredObj.getFirstValue("SnmpCredentialDetails","WRITECOMMUNITY").toString();
					String port = CredObj.getFirstValue("SnmpCredentialDetails","PORT").toString();
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");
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

					DataObject CredObj = fillCredentDetails.getWinDO(name);

					String username = CredObj.getFirstValue("CommonCredential","USERNAME").toString();
					String password = CredObj.getFirstValue("CommonCredential","PASSWORD").toString();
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
					
					DataObject CredObj = fillCredentDetails.getWinDO(name);

					String username = CredObj.getFirstValue("CommonCredential","USERNAME").toString();
					String password = CredObj.getFirstValue("CommonCredential","PASSWORD").toString();
					DataObject linuxCredObj = fillCredentDetails.getLinDO(name);
					String prompt= linuxCredObj.getFirstValue("LinuxPromptDetails","PROMPT").toString();
					String loginPrompt = linuxCredObj.getFirstValue("LinuxPromptDetails","LOGINPROMPT").toString();
					String pwprompt = linuxCredObj.getFirstValue("LinuxPromptDetails","PASSWORDPROMPT").toString();
					String protocol = linuxCredObj.getFirstValue("LinuxPromptDetails","PROTOCOL").toString();
					response.setContentType("text/xml");	
					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
					out.println("<response>");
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



		if(id.equals("credentials"))
		{
			request.setAttribute("list",fillCredentDetails.getCredentialTable());
			return mapping.findForward("showCredentials");

		}
		else if(id.equals("windows"))
		{


			String credentialName=request.getParameter("name");
			String userName=request.getParameter("domainname");
			String password=request.getParameter("password");
			String desc="";

			desc=request.getParameter("desc");

			if(desc==null||desc.isEmpty())
				desc="Windows Credentials";

			response.setContentType("text/xml");
			boolean flag=fillCredentDetails.checkName(credentialName);
			if(flag)
			{

				//Call a method for adding the credentialName and the Details in db
				Properties prop1 = new Properties();
				prop1.setProperty("username", userName);
				prop1.setProperty("password", password);
				prop1.setProperty("credentialType", "Windows");
				prop1.setProperty("credentialName", credentialName);
				prop1.setProperty("description", desc);

				fillCredentDetails.updateCredentials(prop1, "add");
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



			String name = request.getParameter("test");
			String[] names = name.split(",");
			fillCredentDetails.delete(names);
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

			if(todel.endsWith(","))
			{

				String t=todel.substring(0, todel.length()-1);
				System.out.println("todel = "+t);
				String[] credtodel= t.split(",");
				System.out.println("t.length = "+credtodel.length);
				System.out.println("credtodel = "+credtodel);
				fillCredentDetails.delete(credtodel);


			}
			else{

				String[] credtodel= todel.split(",");
				fillCredentDetails.delete(credtodel);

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

			String snmpstr = (String)request.getParameter("type");

			if(snmpstr.equalsIgnoreCase("SNMP v1"))
				version = "v1";
			else
				version = "v2";

			if(snmpdesc==null||snmpdesc.isEmpty())
				snmpdesc=version;

			response.setContentType("text/xml");

			boolean flag=fillCredentDetails.checkName(snmpname);
			if(flag)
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
				prop.setProperty("credentialType", snmpstr);

				fillCredentDetails.updateCredentials(prop, "add");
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
			String  linuxtype=null;
			String linuxusername = null;
			
			String linuxpwd = null;
			String linuxcmdpmt = null;
			String linuxlogpmt = null;
			String linuxpwpmt = null;
			String linuxprotocol = null;

			linuxname = request.getParameter("name");
			linuxtype = "Linux"; 
			linuxusername = request.getParameter("username");
			linuxpwd = request.getParameter("password");
			linuxcmdpmt = request.getParameter("cmdpmt");

			linuxlogpmt= request.getParameter("logpmt");
			linuxpwpmt = request.getParameter("pwpmt");
			linuxprotocol = request.getParameter("protocol");


			String desc= linuxprotocol;


			response.setContentType("text/xml");

			boolean flag=fillCredentDetails.checkName(linuxname);
			if(flag)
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

				fillCredentDetails.updateCredentials(prop, "add");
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

	private static String escapeXml(String value)
	{
		if(value == null)
			return null;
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
