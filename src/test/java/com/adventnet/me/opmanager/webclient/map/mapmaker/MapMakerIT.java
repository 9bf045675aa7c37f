/*
 * Covers deleting map views and opening the map editor, all over HTTP, with attribute reads from
 * the returned pages. A business view here comes with a group object, Depot_bv, whose display name
 * shows whether that object still exists.
 */
package com.adventnet.me.opmanager.webclient.map.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

/** Delete a business view, open the map editor. */
public class MapMakerIT extends JobTestBase
{
	@Test
	public void deletesABusinessViewWithItsGroupObject() throws Exception
	{
		assertEquals("[winsrv1.lab, dc1.lab]", attribute(get("/map/EditMapAction.do?mapName=Depot_bview.netmap"), "selectedDevices"));
		// Before deletion, the group object's display name is its label, Depot.
		assertEquals("Depot", attribute(get("/map/DeviceTypeAction.do?devicename=Depot_bv"), "deviceDisplayName"));
		get("/map/DeleteBView.do?mapName=Depot_bview.netmap");
		assertNull(attribute(get("/map/EditMapAction.do?mapName=Depot_bview.netmap"), "mapProperties"));
		// The view itself now gives only a message row.
		assertTrue(get("/map/MapView.do?viewId=Depot_bview.netmap").contains("<th>message</th>"));
		// the group object is gone: its display name falls back to the name
		assertEquals("Depot_bv", attribute(get("/map/DeviceTypeAction.do?devicename=Depot_bv"), "deviceDisplayName"));
	}

	@Test
	public void deletesAPlainMapOnly() throws Exception
	{
		get("/map/DeleteBView.do?mapName=WAN.netmap");
		assertTrue(get("/map/MapView.do?viewId=WAN.netmap").contains("<th>message</th>"));
		// Deleting one plain map leaves another map, Servers, intact.
		assertTrue(attribute(get("/map/EditMapAction.do?mapName=Servers.netmap"), "mapProperties").contains("label=Servers"));
	}

	@Test
	public void opensTheMapEditor() throws Exception
	{
		String page = get("/map/EditMapAction.do?mapName=Branch_bview.netmap");
		assertEquals("450", attribute(page, "width"));
		assertEquals("430", attribute(page, "height"));
		assertTrue(attribute(page, "mapProperties").contains("label=Branch"));
		assertEquals("[router1.lab, switch1.lab, linsrv1.lab]", attribute(page, "selectedDevices"));
		// selectedDevicesLabel runs parallel to selectedDevices: each label belongs to the device
		// at the same position.
		assertEquals("[Core Router, Access Switch, Linux Web Server]", attribute(page, "selectedDevicesLabel"));
		// The allDevices lists still include devices outside this view, such as dc1.lab.
		assertTrue(attribute(page, "allDevices").contains("dc1.lab"));
		assertTrue(attribute(page, "allDevicesLabel").contains("Domain Controller"));
		assertTrue(attribute(page, "mapImages").contains("router.png"));
	}
}
