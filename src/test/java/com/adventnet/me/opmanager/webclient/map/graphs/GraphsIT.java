/*
 * Checks the device monitor list page over HTTP: the rows it shows, their threshold and interval
 * values, and deleting chosen rows by key.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GraphsIT extends JobTestBase
{
	@Test
	public void listsADevicesMonitorsWithTheirThresholds() throws Exception
	{
		String page = get("/map/Graphs.do?devicename=router1.lab");
		assertTrue(page, page.contains("DISPLAYNAME=Memory Utilization") && page.contains("DISPLAYNAME=Response Time - Response Times"));
		assertTrue(page, page.contains("thresholdValue=500"));
		// the response-time row gives its interval in minutes, as the other rows do
		Matcher responseTime = Pattern.compile("ResponseTime=\\{([^{}]|\\{[^}]*\\})*\\}").matcher(page);
		// The pattern takes ResponseTime={ up to its own closing brace and lets one level of
		// nested {...} through. So interval=5 must sit inside that row and not in another.
		assertTrue(page, responseTime.find() && responseTime.group().contains("interval=5"));
	}

	@Test
	public void deletesTheChosenMonitors() throws Exception
	{
		assertTrue(get("/map/Graphs.do?devicename=linsrv1.lab").contains("Linux Load Average"));
		// Each delete key is a run of fields, each ended by ~.
		String page = get("/map/Graphs.do?devicename=linsrv1.lab&requestid=DELETE&deleteKeys=LinuxLoad~loadavg.0~");
		assertTrue(page, page.contains("The selected monitors have been deleted.") && !page.contains("Linux Load Average"));
	}
}
