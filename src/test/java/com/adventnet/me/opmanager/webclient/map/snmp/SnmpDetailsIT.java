/*
 * Integration tests that call the SnmpDetails.do action over HTTP through the get and post helpers
 * of JobTestBase, then check the XML or HTML that comes back. They cover SNMP and CLI credential
 * checks for linsrv1.lab, starting the SNMP service on winsrv1.lab over WMI, and a save of
 * switch1.lab's credentials that is then read back. The enableSnmp test changes the service's
 * state, so its three calls depend on their order.
 */
package com.adventnet.me.opmanager.webclient.map.snmp;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class SnmpDetailsIT extends JobTestBase
{
	@Test
	public void aCredentialTestPassesOnlyWhenTheCredentialMatches() throws Exception
	{
		// linsrv1.lab is expected to answer to the lab-v2 credential and not to public-v1. The
		// response is passed as the assertion message, so a failure prints the body.
		String xml = get("/map/SnmpDetails.do?requestid=snmpCredential&devicename=linsrv1.lab&SnmpCredName=lab-v2");
		assertTrue(xml, xml.contains("<snmp>true</snmp>"));
		xml = get("/map/SnmpDetails.do?requestid=snmpCredential&devicename=linsrv1.lab&SnmpCredName=public-v1");
		assertTrue(xml, xml.contains("<snmp>false</snmp>"));
		// A CLI check with typed-in login fields and a wrong password must answer false in the
		// nonsnmp tag. Here %23 decodes to the prompt character #.
		xml = get("/map/SnmpDetails.do?requestid=cliCredential&devicename=linsrv1.lab&SnmpCredName=none&username=root&password=wrong&prompt=%23&loginprompt=login:&passwordprompt=Password:&portNumber=23&protocol=Telnet");
		assertTrue(xml, xml.contains("<nonsnmp>false</nonsnmp>"));
		// The same CLI check, but it names the stored credential linux-root instead of typed-in
		// fields.
		xml = get("/map/SnmpDetails.do?requestid=globalCLICredential&devicename=linsrv1.lab&SnmpCredName=none&NonSnmpCredName=linux-root");
		assertTrue(xml, xml.contains("<nonsnmp>true</nonsnmp>"));
	}

	@Test
	public void startsTheSnmpServiceOnAWindowsDevice() throws Exception
	{
		// %5C decodes to a backslash, so the user is LAB\Administrator. Each call appends its own
		// password.
		String url = "/map/SnmpDetails.do?requestid=enableSnmp&protocolName=WMI&devicename=winsrv1.lab&credType=single&username=LAB%5CAdministrator&password=";
		// The order matters: a wrong password fails, the first right one starts the service, and
		// the repeat finds it already running.
		assertTrue(get(url + "wrong").contains("<snmpser>failure</snmpser>"));
		assertTrue(get(url + "winpass1").contains("<snmpser>success</snmpser>"));
		assertTrue(get(url + "winpass1").contains("<snmpser>alreadyrunning</snmpser>"));
	}

	@Test
	public void showsAndSavesADevicesCredentials() throws Exception
	{
		String page = get("/map/SnmpDetails.do?devicename=linsrv1.lab");
		assertTrue(page, page.contains("<th>SnmpCredentialName</th><td>lab-v2</td>") && page.contains("<th>nonSnmpCredentialName</th><td>linux-root</td>"));
		// The arguments after the path are form fields, given as name, value pairs.
		post("/map/SnmpDetails.do", "save", "Save", "devicename", "switch1.lab", "SnmpCredentialName", "public-v1", "nonSnmpCredType", "single",
			"loginUserName", "netops", "loginPassWord", "np", "prompt", ">", "loginPrompt", "Username:", "passWordPrompt", "Password:", "portNumber", "22", "protocol", "SSH");
		// The device is read again to prove the posted credentials were stored, including the SSH
		// protocol.
		page = get("/map/SnmpDetails.do?devicename=switch1.lab");
		assertTrue(page, page.contains("<th>SnmpCredentialName</th><td>public-v1</td>") && page.contains("<th>loginUserName</th><td>netops</td>"));
		assertTrue(page, page.contains("<th>protocol</th><td>SSH</td>"));
	}
}
