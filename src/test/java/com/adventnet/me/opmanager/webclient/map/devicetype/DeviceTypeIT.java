/*
 * Checks the device-type page and its update. The page shows the device's display name, its
 * current type as selected, and the whole type list in order. The update test sets a new type,
 * reads it back, then restores Linux. It also sends a request with no device name, which is
 * refused with a message.
 */
package com.adventnet.me.opmanager.webclient.map.devicetype;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class DeviceTypeIT extends JobTestBase
{
	@Test
	public void listsTheTypesWithTheDevicesOwnSelected() throws Exception
	{
		String page = get("/map/DeviceTypeAction.do?devicename=linsrv1.lab");
		assertTrue(page, page.contains("<th>deviceDisplayName</th><td>Linux Web Server</td>"));
		assertTrue(page, page.contains("<th>selectedtype</th><td>Linux</td>"));
		assertTrue(page, page.contains("Cisco 2600, Cisco Catalyst, HP ProCurve, Linux, Solaris, Windows 2003"));
	}

	@Test
	public void appliesTheChosenType() throws Exception
	{
		String page = post("/map/UpdateDeviceType.do", "devicename", "linsrv1.lab", "devicetype", "Solaris");
		// A good update names the device in its reply and has no error row.
		assertTrue(page, page.contains("<th>name</th><td>linsrv1.lab</td>") && !page.contains("<th>error</th>"));
		page = get("/map/DeviceTypeAction.do?devicename=linsrv1.lab");
		assertTrue(page, page.contains("<th>selectedtype</th><td>Solaris</td>"));
		post("/map/UpdateDeviceType.do", "devicename", "linsrv1.lab", "devicetype", "Linux");
		// With no devicename the update answers with the "not specified" message.
		page = post("/map/UpdateDeviceType.do", "devicetype", "Linux");
		assertTrue(page, page.contains("Device Name not specified"));
	}
}
