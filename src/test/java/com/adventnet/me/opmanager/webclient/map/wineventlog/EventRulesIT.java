/*
 * Integration tests for the Windows event-log rule page of winsrv1.lab: listing its rules, the
 * error when no device is given, and saving the chosen rules, the polling period and the active
 * flag.
 */
package com.adventnet.me.opmanager.webclient.map.wineventlog;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class EventRulesIT extends JobTestBase
{
	@Test
	public void showsTheRulesOfADevice() throws Exception
	{
		String page = get("/map/ConfigureEventRules.do?deviceName=winsrv1.lab");
		// indexOf gives -1 for a missing rule. Requiring a >= 0 and a < b < c proves all three
		// rules are present and listed in this order.
		int a = page.indexOf("ruleName=Application Errors"), b = page.indexOf("ruleName=Backup Failures"), c = page.indexOf("ruleName=Disk Warnings");
		assertTrue(page, has(page, "rules", "ruleId=5") && a >= 0 && a < b && b < c);
		assertTrue(page, has(page, "associatedRules", "1") && has(page, "period", "0"));
	}

	@Test
	public void missingDeviceGivesTheError() throws Exception
	{
		// The deviceName parameter is left out on purpose.
		String page = get("/map/ConfigureEventRules.do");
		assertTrue(page, has(page, "error", "could not be fetched"));
	}

	@Test
	public void savesRulesAndPolling() throws Exception
	{
		// associatedRules is sent twice to post a list of values, which reads back as [1, 3].
		post("/map/ConfigureEventRules.do?Save=Save", "deviceName", "winsrv1.lab", "active", "on", "period", "900", "associatedRules", "1", "associatedRules", "3");
		String page = get("/map/ConfigureEventRules.do?deviceName=winsrv1.lab");
		assertTrue(page, has(page, "associatedRules", "[1, 3]") && has(page, "period", "900") && has(page, "active", "true"));
		// unticked: polling stops, the rules stay
		post("/map/ConfigureEventRules.do?Save=Save", "deviceName", "winsrv1.lab", "period", "600");
		page = get("/map/ConfigureEventRules.do?deviceName=winsrv1.lab");
		assertTrue(page, has(page, "associatedRules", "[1, 3]") && has(page, "period", "600") && has(page, "active", "false"));
		// Leaves the device active with rules 1 and 2 and a period of 600.
		post("/map/ConfigureEventRules.do?Save=Save", "deviceName", "winsrv1.lab", "active", "on", "period", "600", "associatedRules", "1", "associatedRules", "2");
	}
}
