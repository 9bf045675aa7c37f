/*
 * Integration tests of GraphTree.do against the running webapp. A GET lists the monitors for a
 * device and type, then a POST with OK and a monitor id adds that monitor for the device last
 * shown in the session.
 */
package com.adventnet.me.opmanager.webclient.actions.graphs;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GraphTreeIT extends JobTestBase
{
	/** The id of the catalogue monitor label in the graph tree page. */
	static String id(String tree, String label)
	{
		// Takes the digits just before "=label": "12=Router CPU Load" gives 12. The label is used
		// as a regular expression.
		Matcher m = Pattern.compile("(\\d+)=" + label).matcher(tree);
		assertTrue(tree, m.find());
		return m.group(1);
	}

	@Test
	public void addsTheChosenCatalogueMonitors() throws Exception
	{
		String tree = get("/map/GraphTree.do?deviceName=switch1.lab&type=Cisco%20Catalyst");
		assertTrue(tree, tree.contains("Router CPU Load") && !tree.contains("Windows CPU Utilization"));
		String page = post("/map/GraphTree.do", "OK", "OK", "selectedMonitors", id(tree, "Router CPU Load"));
		assertTrue(page, page.contains("DISPLAYNAME=Router CPU Load"));
	}

	@Test
	public void refusesAWindowsGraphOnANonWindowsDevice() throws Exception
	{
		String tree = get("/map/GraphTree.do?deviceName=winsrv1.lab&type=Windows%202003");
		String wmi = id(tree, "Windows CPU Utilization");
		get("/map/GraphTree.do?deviceName=switch1.lab&type=Cisco%20Catalyst");
		String page = post("/map/GraphTree.do", "OK", "OK", "selectedMonitors", wmi);
		assertTrue(page, page.contains("Windows performance graph cannot be added for Cisco Catalyst"));
	}
}
