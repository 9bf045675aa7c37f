/*
 * Integration test of the password step after a monitor is chosen. The password page shows the
 * device's SNMP and login settings. A password POST with them lists the device's instances, and a
 * data POST saves the chosen one as a monitor.
 */
package com.adventnet.me.opmanager.webclient.actions.graphs;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;


import org.junit.Test;

public class PasswordsIT extends JobTestBase
{
	@Test
	public void asksForTheLoginAndAddsTheChosenInstances() throws Exception
	{
		String tree = get("/map/GraphTree.do?deviceName=linsrv1.lab&type=Linux");
		post("/map/GraphTree.do", "OK", "OK", "selectedMonitors", GraphTreeIT.id(tree, "Linux Disk Usage"));
		String page = get("/showPasswords.do?methodCall=password");
		assertTrue(page, page.contains("SNMP details of linsrv1.lab") && page.contains("value=\"1161\"") && page.contains("value=\"linuxro\""));
		assertTrue(page, page.contains("value=\"root\"") && page.contains("name=\"passWordPrompt\""));
		// loginPassWord is sent empty. The reply must list instances as index-name pairs, such as
		// 2-/var.
		page = post("/showPasswords.do?methodCall=password", "Submit", "Submit", "snmpport", "1161", "community", "linuxro", "writeCommunity", "linuxrw",
			"loginUserName", "root", "loginPassWord", "", "prompt", "#", "loginPrompt", "login:", "passWordPrompt", "Password:", "protocol", "SSH");
		assertTrue(page, page.contains("2-/var") && page.contains("3-/home"));
		// The protocol chosen in the POST is shown as selected on the next GET in the same
		// session.
		assertTrue(get("/showPasswords.do?methodCall=password").contains("<option value=\"SSH\" selected=\"selected\">"));
		page = post("/showPasswords.do?methodCall=data", "Save", "Save", "datas", "2-/var");
		assertTrue(page, page.contains("DISPLAYNAME=Linux Disk Usage - /var"));
	}
}
