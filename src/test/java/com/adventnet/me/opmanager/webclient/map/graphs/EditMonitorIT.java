/*
 * Drives the monitor edit page over HTTP against the seeded devices, checking what the form shows
 * and what a save reports. Pages list attributes as <th>name</th><td>value</td> cells, so the
 * checks look for those exact substrings.
 */
package com.adventnet.me.opmanager.webclient.map.graphs;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class EditMonitorIT extends JobTestBase
{
	@Test
	public void showsAndSavesAMonitorsThreshold() throws Exception
	{
		// Editing loads router1.lab's CPUUtilization monitor with the seeded threshold 80, rearm
		// 70 and severity 2.
		String page = get("/map/EditMonitor.do?deviceName=router1.lab&policyName=CPUUtilization&polledName=CPUUtilization");
		assertTrue(page, page.contains("<th>thresholdValue</th><td>80</td>") && page.contains("<th>rearmValue</th><td>70</td>"));
		assertTrue(page, page.contains("<th>severity</th><td>2</td>") && page.contains("CPU Utilization is above 80%"));
		page = post("/map/EditMonitor.do", "Save", "Save", "operation", "edit", "deviceName", "router1.lab", "thresholdType", "max",
			"thresholdValue", "95", "rearmValue", "75", "severity", "1", "message", "CPU too busy");
		// The reply both confirms the change and echoes the posted threshold and message.
		assertTrue(page, page.contains("The monitor has been modified.") && page.contains("thresholdValue=95") && page.contains("CPU too busy"));
	}

	@Test
	public void addsACatalogueMonitor() throws Exception
	{
		get("/map/Graphs.do?devicename=dc1.lab");
		String page = get("/map/EditMonitor.do?operation=add&graphName=CPUUtilization&deviceName=dc1.lab");
		assertTrue(page, page.contains("<th>displayName</th><td>CPU Utilization</td>") && page.contains("<th>interval</th><td>5</td>"));
		page = post("/map/EditMonitor.do", "Save", "Save", "deviceName", "dc1.lab", "interval", "10");
		assertTrue(page, page.contains("DISPLAYNAME=CPU Utilization") && page.contains("interval=10"));
		// Asking to add the same graph again is refused, which depends on the save above having
		// stored it.
		assertTrue(page, get("/map/EditMonitor.do?operation=add&graphName=CPUUtilization&deviceName=dc1.lab").contains("already associated"));
	}

	@Test
	public void encodesTheInstanceNameInTheTestLink() throws Exception
	{
		String page = get("/map/EditMonitor.do?deviceName=router1.lab&policyName=CPUUtilization&polledName=CPUUtilization&instanceName=DEFAULT%20");
		// DEFAULT%20 arrives as DEFAULT with a trailing space. The link must carry it form-encoded
		// as +, and the quote right after shows that nothing else was appended.
		assertTrue(page, has(page, "testLink", "&instanceName=DEFAULT+'"));
	}

	@Test
	public void reportsASaveThatFailed() throws Exception
	{
		String page = post("/map/EditMonitor.do", "Save", "Save", "operation", "edit", "deviceName", "dc1.lab", "graphName", "DatabaseFileSize");
		assertTrue(page, page.contains("The monitor could not be modified."));
	}
}
