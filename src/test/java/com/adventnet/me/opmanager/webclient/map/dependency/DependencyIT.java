/*
 * Checks the device-dependency page and its update. The page lists the candidate parents with None
 * first and without the device itself, and it shows the stored dependency. Unknown or missing
 * devices are refused. The update test sets a dependency, reads it back, then resets it to None
 * through a second endpoint so the seeded state comes back.
 */
package com.adventnet.me.opmanager.webclient.map.dependency;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class DependencyIT extends JobTestBase
{
	@Test
	public void showsTheChoiceListAndTheStoredDependency() throws Exception
	{
		String page = get("/map/DependencyAction.do?devicename=switch1.lab");
		assertTrue(page, page.contains("<th>dependency</th><td>router1.lab</td>"));
		assertTrue(page, page.contains("<th>deviceList</th><td>[None, ") && page.contains("router1.lab, "));
		assertTrue(page, page.contains("<th>deviceDisplayList</th><td>[None, ") && page.contains("Core Router"));
		// [^<]* keeps the match inside the deviceList cell, so switch1.lab shown elsewhere on the
		// page does not fail the test.
		assertTrue(page, !page.matches("(?s).*<th>deviceList</th><td>[^<]*switch1\\.lab.*"));
	}

	@Test
	public void storesTheChosenDependency() throws Exception
	{
		// post takes the path and then name/value pairs; with Submit=Save the reply must carry a
		// message row and the new dependency.
		String page = post("/map/DependencyAction.do", "devicename", "winsrv1.lab", "dependency", "dc1.lab", "Submit", "Save");
		assertTrue(page, page.contains("<th>message</th>") && page.contains("<th>dependency</th><td>dc1.lab</td>"));
		page = get("/map/DependencyAction.do?devicename=winsrv1.lab");
		assertTrue(page, page.contains("<th>dependency</th><td>dc1.lab</td>"));
		// Resetting to None through UpdateDependency puts winsrv1.lab back in its seeded state for
		// the other tests.
		post("/map/UpdateDependency.do", "devicename", "winsrv1.lab", "dependency", "None");
		page = get("/map/DependencyAction.do?devicename=winsrv1.lab");
		assertTrue(page, page.contains("<th>dependency</th><td>None</td>"));
	}

	@Test
	public void refusesAnUnknownOrMissingDevice() throws Exception
	{
		String page = get("/map/DependencyAction.do?devicename=nosuch.lab");
		assertTrue(page, page.contains("Device not found"));
		page = get("/map/DependencyAction.do");
		assertTrue(page, page.contains("Device name not specified"));
	}
}
