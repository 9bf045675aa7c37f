/*
 * Checks a device's notification profiles over HTTP: how each profile is listed, and how assigning
 * and removing profiles changes which ones show as checked.
 */
package com.adventnet.me.opmanager.webclient.map.notifications;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class NotificationIT extends JobTestBase
{
	private static final String PAGE = "/map/NotificationAction.do?devicename=router1.lab";

	@Test
	public void showsProfilesWithTheirShortTypes() throws Exception
	{
		String page = get(PAGE);
		// Profiles are listed as name=short type, and Status Page must not appear at all.
		assertTrue(page, page.contains("Mail Admin=Email") && page.contains("Ping Command=Run Command") && !page.contains("Status Page"));
	}

	@Test
	public void assignsAndRemovesProfiles() throws Exception
	{
		// firsttime=true with repeated assignedprofiles assigns those profiles to the device.
		String page = get(PAGE + "&firsttime=true&assignedprofiles=Mail+Admin&assignedprofiles=Restart+Script");
		assertTrue(page, page.contains("Profiles successfully added"));
		page = get(PAGE);
		// Only the two named profiles show as checked.
		assertTrue(page, page.contains("Mail Admin=checked") && page.contains("Restart Script=checked") && !page.contains("Helpdesk Ticket=checked"));
		// profile 1 is Mail Admin
		page = get(PAGE + "&requestid=remove&profiles=1");
		assertTrue(page, page.contains("The notification profile was removed from the device."));
		page = get(PAGE);
		assertTrue(page, !page.contains("Mail Admin=checked") && page.contains("Restart Script=checked"));
		get(PAGE + "&firsttime=true");
	}
}
