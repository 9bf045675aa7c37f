/*
 * Exercises a device's interface summary and the interface action that rediscovers, saves and
 * deletes interfaces, all over HTTP. Rediscovery lists candidate interfaces in InterfaceProps.
 * Saving picks some of them, and the summary counts then show the result.
 */
package com.adventnet.me.opmanager.webclient.map.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class InterfacesIT extends JobTestBase
{
	private static final String SUMMARY = "/map/GetInterfacesForDevice.do?name=";
	private static final String ACTION = "/map/InterfaceDeletion.do";

	@Test
	public void countsDownInterfacesAndDeletesNoDevice() throws Exception
	{
		String page = get(SUMMARY + "switch1.lab");
		// switch1.lab-IF-3 has severity 1; 5 (clear) and 7 do not count as down
		assertTrue(page, page.contains("<th>noOfInterfaces</th><td>3</td>") && page.contains("<th>noOfDownInterfaces</th><td>1</td>"));
		// Naming the device itself in interfaceList still answers success, yet the count below
		// stays at 3, so no device is removed.
		assertEquals("success", post(ACTION, "deviceName", "switch1.lab", "operation", "deletion", "interfaceList", "switch1.lab"));
		page = get(SUMMARY + "switch1.lab");
		assertTrue(page, page.contains("<th>noOfInterfaces</th><td>3</td>"));
	}

	@Test
	public void rediscoversAndSavesTheChosenInterfaces() throws Exception
	{
		String page = get(ACTION + "?operation=rediscover&deviceName=router1.lab");
		assertTrue(page, page.contains("<th>InterfaceProps</th>") && page.contains("router1.lab-IF-4={"));
		// A save returns the device name as the whole body.
		assertEquals("router1.lab", post(ACTION, "deviceName", "router1.lab", "operation", "Save", "selectedInterfaces", "router1.lab-IF-2,router1.lab-IF-4"));
		page = get(SUMMARY + "router1.lab");
		assertTrue(page, page.contains("<th>noOfInterfaces</th><td>4</td>") && page.contains("<th>noOfDownInterfaces</th><td>1</td>"));
		page = get(ACTION + "?operation=rediscover&deviceName=router1.lab");
		// Once both are saved, rediscovery has nothing left to offer and shows an empty map.
		assertTrue(page, page.contains("<th>InterfaceProps</th><td>{}</td>"));
	}

	@Test
	public void deletesInterfacesAndRecordsThem() throws Exception
	{
		get(ACTION + "?operation=rediscover&deviceName=router1.lab");
		// Repeats the rediscover-then-save sequence so that IF-4 is present before it is deleted.
		post(ACTION, "deviceName", "router1.lab", "operation", "Save", "selectedInterfaces", "router1.lab-IF-4");
		assertEquals("success", post(ACTION, "deviceName", "router1.lab", "operation", "deletion", "interfaceList", "router1.lab-IF-4"));
		String page = get(SUMMARY + "router1.lab");
		assertTrue(page, page.contains("<th>noOfInterfaces</th><td>3</td>"));
		// recorded as deleted: rediscovery now reports it with flag 4
		page = get(ACTION + "?operation=rediscover&deviceName=router1.lab");
		// (?s) lets . span line breaks, and [^}]* keeps the flag check inside IF-4's own entry.
		assertTrue(page, page.matches("(?s).*router1.lab-IF-4=\\{[^}]*ifStatusFlag=4.*"));
	}

	@Test
	public void savingEchoesTheDeviceNameAsText() throws Exception
	{
		// The posted name comes back HTML-escaped.
		assertEquals("&lt;b&gt;router1.lab&lt;/b&gt;", post(ACTION, "deviceName", "<b>router1.lab</b>", "operation", "Save"));
	}
}
