/*
 * Runs ping and traceroute through the map actions, once on a loopback address and once on a
 * seeded device name. The action swaps a seeded name for its stored address before running the
 * command. The output is matched on the command's own header line.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class PingIT extends JobTestBase
{
	@Test
	public void pingsALoopbackAddress() throws Exception
	{
		String page = get("/map/Ping.do?name=127.0.0.1");
		assertTrue(page, page.contains("PING 127.0.0.1") && page.contains("4 packets transmitted"));
		// The reply must hold no carriage returns, so any lines come back ending in a plain line
		// feed.
		assertTrue(page, !page.contains("\r"));
	}

	@Test
	public void tracesALoopbackAddress() throws Exception
	{
		String page = get("/map/TraceRoute.do?name=127.0.0.1");
		assertTrue(page, page.contains("traceroute to 127.0.0.1"));
	}

	@Test
	public void pingsASeededDeviceByName() throws Exception
	{
		String page = get("/map/Ping.do?name=router1.lab");
		assertTrue(page, page.contains("PING 127.0.0.2") && page.contains("4 packets transmitted"));
	}

	@Test
	public void tracesASeededDeviceByName() throws Exception
	{
		String page = get("/map/TraceRoute.do?name=router1.lab");
		assertTrue(page, page.contains("traceroute to 127.0.0.2"));
	}
}
