/*
 * Integration tests of CredentialsAction.do, one session per test object. A plain GET shows the
 * stored credentials on the result page. requestid picks an operation: snmp, windows or linux to
 * add, editcred to show one, deletecred or deletecredential to remove. Each operation's XML reply
 * carries result and the credential's fields. The assertions expect stored credentials public-v1,
 * lab-v2, win-admin and linux-root to exist. Each test adds its own distinct it3- names.
 */
package com.adventnet.me.opmanager.webclient.map;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class CredentialsIT extends JobTestBase
{
	private static final String PATH = "/map/CredentialsAction.do";

	/**
	 * Adds an SNMP credential with fixed communities ro3/rw3 and port 1162, and returns the XML
	 * reply.
	 */
	private String addSnmp(String name, String type, String desc) throws Exception
	{
		return post(PATH, "requestid", "snmp", "name", name, "desc", desc, "type", type, "readcomm", "ro3", "writecomm", "rw3", "port", "1162");
	}

	@Test
	public void listsTheStoredCredentials() throws Exception
	{
		String page = get(PATH);
		// Without requestid the page carries a showWindows row set to false. With
		// requestid=credentials that row is absent.
		assertTrue(page, page.contains("<th>showWindows</th><td>false</td>"));
		assertTrue(page, page.contains("name=public-v1") && page.contains("name=win-admin") && page.contains("name=linux-root"));
		page = get(PATH + "?requestid=credentials");
		assertTrue(page, page.contains("name=lab-v2") && !page.contains("showWindows"));
	}

	@Test
	public void addsCredentialsOfEachType() throws Exception
	{
		String reply = addSnmp("it3-snmp", "SNMP v2", "lab agents");
		assertTrue(reply, reply.contains("<result>true</result>") && reply.contains("<name>it3-snmp</name>")
			&& reply.contains("<description>lab agents</description>") && reply.contains("<type>SNMP v2</type>"));
		// desc is empty, so the reply's description must become "Windows Credentials".
		reply = post(PATH, "requestid", "windows", "name", "it3-win", "domainname", "LAB\\ops", "password", "s3cret", "desc", "");
		assertTrue(reply, reply.contains("<result>true</result>") && reply.contains("<description>Windows Credentials</description>"));
		// For a linux credential the reply's description is the protocol, here SSH.
		reply = post(PATH, "requestid", "linux", "name", "it3-lin", "username", "ops", "password", "pw", "cmdpmt", "$", "logpmt", "login:", "pwpmt", "Password:", "protocol", "SSH");
		assertTrue(reply, reply.contains("<result>true</result>") && reply.contains("<type>Linux</type>") && reply.contains("<description>SSH</description>"));
		String page = get(PATH);
		assertTrue(page, page.contains("name=it3-snmp") && page.contains("name=it3-win") && page.contains("name=it3-lin"));
		// editcred takes the credential name in test and returns the stored username and password
		// as they were entered.
		reply = post(PATH, "requestid", "editcred", "type", "windows", "test", "it3-win");
		assertTrue(reply, reply.contains("<username>LAB\\ops</username>") && reply.contains("<password>s3cret</password>"));
	}

	@Test
	public void showsOneCredentialForEditing() throws Exception
	{
		// The type is given as "SNMP v2", "Windows" and "linux", so editcred must accept these
		// spellings and cases.
		String reply = post(PATH, "requestid", "editcred", "type", "SNMP v2", "test", "lab-v2");
		assertTrue(reply, reply.contains("<credentialName>lab-v2</credentialName>") && reply.contains("<readCommunity>linuxro</readCommunity>")
			&& reply.contains("<writeCommunity>linuxrw</writeCommunity>") && reply.contains("<port>1161</port>"));
		reply = post(PATH, "requestid", "editcred", "type", "Windows", "test", "win-admin");
		assertTrue(reply, reply.contains("<username>LAB\\Administrator</username>") && reply.contains("<password>winpass1</password>"));
		reply = post(PATH, "requestid", "editcred", "type", "linux", "test", "linux-root");
		assertTrue(reply, reply.contains("<type>Linux</type>") && reply.contains("<username>root</username>") && reply.contains("<prompt>#</prompt>")
			&& reply.contains("<loginprompt>login:</loginprompt>") && reply.contains("<pwprompt>Password:</pwprompt>") && reply.contains("<protocol>Telnet</protocol>"));
	}

	@Test
	public void deletesCredentials() throws Exception
	{
		addSnmp("it3-del1", "SNMP v1", "");
		addSnmp("it3-del2", "SNMP v2", "");
		// deletecred takes a comma-separated list in test, here with a trailing comma.
		// deletecredential further down takes one name and echoes it in credentialName.
		String reply = get(PATH + "?requestid=deletecred&test=it3-del1,it3-del2,");
		assertTrue(reply, reply.contains("<result>true</result>"));
		String page = get(PATH);
		assertTrue(page, !page.contains("it3-del1") && !page.contains("it3-del2") && page.contains("name=public-v1"));
		addSnmp("it3-del3", "SNMP v2", "");
		reply = get(PATH + "?requestid=deletecredential&test=it3-del3");
		assertTrue(reply, reply.contains("<credentialName>it3-del3</credentialName>") && !get(PATH).contains("it3-del3"));
	}

	@Test
	public void refusesATakenNameAndSetsTheSnmpVersion() throws Exception
	{
		// A taken name gives result false. Types spelled "snmp V1" and "SNMP v2c" must come back
		// as v1 and v2 in the description.
		assertTrue(addSnmp("public-v1", "SNMP v2", "").contains("<result>false</result>"));
		String reply = addSnmp("it3-v1", "snmp V1", "");
		assertTrue(reply, reply.contains("<result>true</result>") && reply.contains("<description>v1</description>"));
		reply = addSnmp("it3-v2", "SNMP v2c", "");
		assertTrue(reply, reply.contains("<description>v2</description>"));
		String page = get(PATH);
		// A listed entry's keys may come in either order, so both orders of type and name are
		// matched.
		assertTrue(page, page.matches("(?s).*(type=SNMP v1[^}]*name=it3-v1|name=it3-v1[^}]*type=SNMP v1).*"));
		assertTrue(page, page.matches("(?s).*(type=SNMP v2[^}]*name=it3-v2|name=it3-v2[^}]*type=SNMP v2).*"));
	}
}
