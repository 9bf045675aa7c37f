/*
 * Reads router1.lab's poll settings page over HTTP and checks its display name, polling flag,
 * protocol and interval as shown in the <th>/<td> cells.
 */
package com.adventnet.me.opmanager.webclient.map.monitor;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class MonitoringIT extends JobTestBase
{
	@Test
	public void showsTheDevicesPollSettings() throws Exception
	{
		String page = get("/map/MonitoringAction.do?devicename=router1.lab");
		assertTrue(page, page.contains("<th>deviceDisplayName</th><td>Core Router</td>"));
		assertTrue(page, page.contains("<th>pollenabled</th><td>true</td>"));
		assertTrue(page, page.contains("<th>protocol</th><td>SNMP</td>"));
		assertTrue(page, page.contains("<th>interval</th><td>5</td>"));
	}
}
