/*
 * Checks the port configuration page and port updates over HTTP. Pages print each port as a
 * brace-enclosed run of key=value pairs, which ports() turns into maps keyed by port name. The
 * update tests post whole forms built from such a reading and read the answer back the same way.
 */
package com.adventnet.me.opmanager.webclient.map.ports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PortsIT extends JobTestBase
{
	/** The ports on a ConfigurePorts page: name -> their properties. */
	private static Map<String, Map<String, String>> ports(String page)
	{
		// A TreeMap keeps ports ordered by name, so the form loops below visit them in that order.
		// A port group without name= would make put throw, because TreeMap refuses a null key.
		Map<String, Map<String, String>> ports = new TreeMap<String, Map<String, String>>();
		// Matches only brace groups that contain moID= and have no nested braces, so other maps on
		// the page are skipped.
		Matcher m = Pattern.compile("\\{([^{}]*moID=[^{}]*)\\}").matcher(page);
		while (m.find())
		{
			Map<String, String> p = new TreeMap<String, String>();
			for (String pair : m.group(1).split(", "))
				p.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			ports.put(p.get("name"), p);
		}
		return ports;
	}

	@Test
	public void listsThePortsOfADevice() throws Exception
	{
		String page = get("/map/ConfigurePortsAction.do?deviceName=switch1.lab&category=Switch");
		Map<String, Map<String, String>> ports = ports(page);
		assertTrue(page, page.contains("<th>deviceDispName</th><td>Access Switch</td>") && ports.keySet().containsAll(java.util.Arrays.asList("switch1.lab-IF-1", "switch1.lab-IF-2", "switch1.lab-IF-3")));
		assertEquals("false", ports.get("switch1.lab-IF-3").get("managed"));
		assertEquals("1000000000", ports.get("switch1.lab-IF-1").get("inSpeed"));
		// The managed list opens with IF-1's moID followed by a comma, so it holds more than one
		// port.
		assertTrue(page, page.contains("<th>managedPorts</th><td>[" + ports.get("switch1.lab-IF-1").get("moID") + ", "));
	}

	@Test
	public void savesManagedFlagsSpeedsAndNames() throws Exception
	{
		String url = "/map/ConfigurePortsAction.do?deviceName=router1.lab&category=Router";
		Map<String, Map<String, String>> before = ports(get(url));
		Map<String, String> one = before.get("router1.lab-IF-1"), two = before.get("router1.lab-IF-2");
		List<String> form = new ArrayList<String>();
		for (Map<String, String> p : before.values())
		{
			String i = p.get("ifIndex");
			// Identity comparison is enough, because one and two are the very map objects held in
			// before.
			boolean first = p == one;
			form.addAll(java.util.Arrays.asList(i + "_speedIn", first ? "50000000" : p.get("inSpeed"), i + "_speedOut", p.get("outSpeed"),
				i + "_disp", first ? "WAN Uplink" : p.get("displayName")));
			// Every port except IF-2 goes in managedPorts, and only IF-1 goes in statusPolledPorts
			// below. So IF-2 ends unmanaged and IF-3 ends unpolled.
			if (p != two)
				form.addAll(java.util.Arrays.asList("managedPorts", p.get("moID")));
		}
		form.addAll(java.util.Arrays.asList("statusPolledPorts", one.get("moID"), "deviceName", "router1.lab", "category", "Router"));
		// The fields reach post as name, value pairs in one array.
		Map<String, Map<String, String>> after = ports(post("/map/UpdatePorts.do", form.toArray(new String[0])));
		assertEquals("WAN Uplink", after.get("router1.lab-IF-1").get("displayName"));
		assertEquals("50000000", after.get("router1.lab-IF-1").get("inSpeed"));
		assertEquals("true", after.get("router1.lab-IF-1").get("statuspoll"));
		assertEquals("false", after.get("router1.lab-IF-2").get("managed"));
		assertEquals("false", after.get("router1.lab-IF-3").get("statuspoll"));
		// back to the stored values: every port managed and status-polled
		form.clear();
		for (Map<String, String> p : before.values())
		{
			String i = p.get("ifIndex");
			form.addAll(java.util.Arrays.asList(i + "_speedIn", p.get("inSpeed"), i + "_speedOut", p.get("outSpeed"), i + "_disp", p.get("displayName"),
				"managedPorts", p.get("moID"), "statusPolledPorts", p.get("moID")));
		}
		form.addAll(java.util.Arrays.asList("deviceName", "router1.lab", "category", "Router"));
		after = ports(post("/map/UpdatePorts.do", form.toArray(new String[0])));
		// IF-2's whole map matching its first reading shows that every field was restored.
		assertEquals(before.get("router1.lab-IF-2"), after.get("router1.lab-IF-2"));
		assertEquals(one.get("displayName"), after.get("router1.lab-IF-1").get("displayName"));
	}

	@Test
	public void refusesABlankSpeedAndKeepsTheStoredOne() throws Exception
	{
		String page = post("/map/UpdatePorts.do", "deviceName", "switch1.lab", "category", "Switch", "1_speedIn", "", "1_speedOut", "1000000000", "1_disp", "Uplink Port 1");
		// The blank 1_speedIn fails the whole action, and the port keeps the 1000000000 seen in
		// the listing test.
		assertEquals("The action failed.", attribute(page, "error"));
		assertEquals("1000000000", ports(get("/map/ConfigurePortsAction.do?deviceName=switch1.lab&category=Switch")).get("switch1.lab-IF-1").get("inSpeed"));
	}
}
