/*
 * Calls the ping and trace helper directly: host checks, the rejection of an unknown command
 * number, the trace command line for each operating system, and the lookup from device name to
 * address.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PingTraceUtilTest
{
	private final PingTraceUtil util = new PingTraceUtil();

	@Test
	public void refusesHostsThatCouldCarryAShellCommand()
	{
		// Covers a separator, a leading dash, a space, command substitution, the empty string and
		// null; String.valueOf turns null into "null" so the failure message names the case.
		for (String host : new String[] {"a;b", "-c", "a b", "$(id)", "", null})
			assertEquals(String.valueOf(host), "Invalid host name or IP address", util.getResult(host, PingTraceUtil.Ping));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnUnknownCommand()
	{
		// 2 is not a command number the helper accepts, so an IllegalArgumentException is
		// expected.
		util.getResult("localhost", 2);
	}

	@Test
	public void buildsTheTraceCommandForEachSystem()
	{
		// The expected command depends on os.name, so the test sets the property for each case and
		// restores it in finally; otherwise later tests in the same JVM would see the last value
		// set here.
		String os = System.getProperty("os.name");
		try
		{
			System.setProperty("os.name", "Linux");
			assertEquals("/usr/sbin/traceroute -m 30 h1", util.getTraceCmd("h1"));
			System.setProperty("os.name", "FreeBSD");
			assertEquals("/sbin/traceroute -c 1 h1", util.getTraceCmd("h1"));
			System.setProperty("os.name", "Windows 10");
			assertEquals("tracert -h 30 h1", util.getTraceCmd("h1"));
			System.setProperty("os.name", "SunOS");
			assertEquals("/usr/sbin/traceroute -m 30 h1", util.getTraceCmd("h1"));
			System.setProperty("os.name", "Mac OS X");
			// Mac OS X expects plain tracert with no hop limit.
			assertEquals("tracert h1", util.getTraceCmd("h1"));
		}
		finally
		{
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void swapsADeviceNameForItsStoredAddress()
	{
		// A seeded device name maps to its stored address, and an unknown name comes back
		// unchanged.
		assertEquals("127.0.0.2", util.getIpAddress("router1.lab"));
		assertEquals("unknown.host", util.getIpAddress("unknown.host"));
	}
}
