/*
 * Exercises the map symbol, view setting, map key and interface pages over HTTP. It reads XML
 * replies for AJAX requests and page attributes otherwise. Several tests change shared map state,
 * such as placing dc1.lab or linsrv1.lab on the geographic map.
 */
package com.adventnet.me.opmanager.webclient.map.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

/** Symbols on maps, map view settings, the geographic map, a device's interfaces, the relationship fields page. */
public class MapSettingsIT extends JobTestBase
{
	@Test
	public void addsADeviceToTheGeographicMap() throws Exception
	{
		// The address Paris & Co travels URL-encoded, with %20 and %26.
		String xml = get("/map/AddSymbolAction.do?requestType=AJAX&mapName=Google_Map.netmap&deviceName=dc1.lab&latitude=48.85&longitude=2.35&address=Paris%20%26%20Co");
		assertTrue(xml, xml.contains("<result>true</result>"));
		// The XML reply escapes the & as &amp;.
		assertTrue(xml, xml.contains("<latitude>48.85</latitude>") && xml.contains("<address>Paris &amp; Co</address>"));
		assertTrue(xml, xml.contains("<label>Domain Controller</label>") && xml.contains("<stringStatus>") && xml.contains("<iconName>"));
		// already on the map
		assertEquals("false", attribute(get("/map/AddSymbolAction.do?mapName=Google_Map.netmap&deviceName=dc1.lab&latitude=1&longitude=2"), "mapPropConfigResult"));
	}

	@Test
	public void removesASymbolFromAMap() throws Exception
	{
		// Adds dc1.lab to Branch_bview first, so the removal below has a symbol to remove.
		assertEquals("true", attribute(get("/map/AddSymbolAction.do?mapName=Branch_bview.netmap&deviceName=dc1.lab&latitude=0&longitude=0"), "mapPropConfigResult"));
		// The map name works without its .netmap suffix. The second request, with the suffix,
		// finds nothing left and answers false.
		assertTrue(get("/map/RemoveSymbolAction.do?mapName=Branch_bview&symbolName=dc1.lab").contains("<result>true</result>"));
		assertTrue(get("/map/RemoveSymbolAction.do?mapName=Branch_bview.netmap&symbolName=dc1.lab").contains("<result>false</result>"));
	}

	@Test
	public void savesTheMapViewForTheDeviceList() throws Exception
	{
		String page = get("/map/MapViewSettingsAction.do?viewType=List&mapName=Branch_bview.netmap&sortByOption=ManagedObject.TYPE&saveSettings=true");
		assertEquals("List", attribute(page, "selectedView"));
		get("/map/MapViewSettingsAction.do?viewType=List&mapName=Branch_bview.netmap&sortByOption=ManagedObject.STATUS&saveSettings=true");
		page = get("/map/MapsListView.do?methodCall=getDevicesList&viewId=Branch_bview.netmap&sortingOpn=false");
		// The list view reports the last saved setting as the view type and the sort option joined
		// by -.
		assertEquals("List-ManagedObject.STATUS", attribute(page, "defaultView"));
		assertEquals("List-ManagedObject.STATUS", attribute(page, "selViewSortView"));
	}

	@Test
	public void storesTheGeographicMapKey() throws Exception
	{
		assertEquals("Google_Map.netmap", attribute(get("/map/SaveMapKeyAction.do?GoogleMapKey=geo-map-key"), "viewId"));
		// The key lands in a properties file that the server also serves, so the test reads it
		// back over HTTP.
		assertTrue(get("/webclient/common/conf/MapAPIStore.properties").contains("GMapAPIKey=geo-map-key"));
		String page = get("/map/SaveMapKeyAction.do");
		// Without a key, no view id is set and the page shows the no-data message.
		assertNull(attribute(page, "viewId"));
		assertTrue(page, page.contains("No map data is available."));
	}

	@Test
	public void listsDevicesNotOnTheGeographicMap() throws Exception
	{
		String list = attribute(get("/map/MOListAction.do"), "devicesList");
		// The list holds devices not yet on the geographic map: linsrv1.lab before the add, and
		// router1.lab not at all.
		assertTrue(list, list.contains("linsrv1.lab") && !list.contains("router1.lab"));
		get("/map/AddSymbolAction.do?mapName=Google_Map.netmap&deviceName=linsrv1.lab&latitude=40.7&longitude=-74");
		assertFalse(attribute(get("/map/MOListAction.do"), "devicesList").contains("linsrv1.lab"));
	}

	@Test
	public void listsTheInterfacesOfASwitch() throws Exception
	{
		String page = get("/map/InterfacesAndPortsViewAction.do?name=switch1.lab&mapName=Switches.netmap");
		assertEquals("Switch", attribute(page, "device"));
		String interfaces = attribute(page, "interfaces");
		assertTrue(interfaces, interfaces.contains("name=switch1.lab-IF-1"));
		// Each interface entry carries one ifIndex=, so splitting on it gives one more piece than
		// there are entries. For example, 3 entries give 4 pieces, hence the -1.
		assertEquals(String.valueOf(interfaces.split("ifIndex=").length - 1), attribute(page, "totalInterfaces"));
		// With no device name, no interfaces attribute is set.
		assertNull(attribute(get("/map/InterfacesAndPortsViewAction.do?mapName=Switches.netmap"), "interfaces"));
	}

	@Test
	public void showsTheRelationshipFields() throws Exception
	{
		// Par%3Cx arrives as Par<x and must come back escaped inside the value attribute.
		String page = get("/map/RelationshipSymbolDetails.do?parentName=Par%3Cx&groupName=Grp");
		assertTrue(page, page.contains("Parent Name") && page.contains("Group Name"));
		assertTrue(page, page.contains("value=\"Par&lt;x\"") && page.contains("value=\"Grp\""));
	}
}
