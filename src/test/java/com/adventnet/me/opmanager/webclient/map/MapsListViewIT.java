/*
 * Drives the map device-list action over HTTP and checks the attributes of the page it returns.
 * The listing tests cover paging by viewLength and FROM_INDEX and sorting by a column. The bulk
 * tests change a device's managed flag, existence, type, polling interval or credential, then read
 * the list or another page again to see the change. The names and row helpers both pull devices
 * out of the ViewData attribute, so every list assertion depends on that attribute's text form.
 * The tests change seeded devices, and each later read assumes the change its own test just made.
 */
package com.adventnet.me.opmanager.webclient.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** A map's device list and the bulk operations on it (seed devices desk*, branch*). */
public class MapsListViewIT extends JobTestBase
{
	/**
	 * Prefix of every list request: the action name is appended right after methodCall=, and
	 * further parameters follow with &.
	 */
	private static final String LIST = "/map/MapsListView.do?methodCall=";

	/** The device names of the list's rows, in order. */
	private static List<String> names(String page)
	{
		List<String> names = new ArrayList<String>();
		// The pattern takes each name= value that follows a brace or a space and stops at the next
		// comma or closing brace. For example, "{name=desk3.lab, x=1}" yields desk3.lab; a name
		// holding a comma would be cut short.
		Matcher m = Pattern.compile("[{ ]name=([^,}]+)").matcher(attribute(page, "ViewData"));
		// Matches are found left to right, so the list keeps the row order of the page.
		while (m.find())
			names.add(m.group(1));
		return names;
	}

	/** The row of device name in the list, as its Properties text. */
	private static String row(String page, String name)
	{
		// Reads the same ViewData attribute as names, and asks entry for the text of the row with
		// that device name.
		return entry(attribute(page, "ViewData"), name);
	}

	@Test
	public void listsACategoryMapsDevicesByPageAndSortOrder() throws Exception
	{
		// With viewLength=2 only two of the four records come back; the TO_INDEX of 3 is the same
		// value the second request passes as FROM_INDEX to get the other two rows.
		String page = get(LIST + "getDevicesList&viewId=Desktops.netmap&viewLength=2");
		assertEquals("[desk3.lab, desk2.lab]", names(page).toString());
		assertEquals("4", attribute(page, "RECORDS"));
		assertEquals("Desktops", attribute(page, "mapName"));
		assertEquals("3", attribute(page, "TO_INDEX"));
		assertNotNull(attribute(page, "menuProps"));
		page = get(LIST + "getDevicesList&viewId=Desktops.netmap&viewLength=2&FROM_INDEX=3");
		assertEquals("[desk1.lab, desk4.lab]", names(page).toString());
		// Sorted by status with isAscendingOrder=false, three rows come back, and the test expects
		// the page to report isAscendingOrder as true.
		page = get(LIST + "getDevicesList&viewId=Desktops.netmap&viewLength=3&sortByColumn=ManagedObject.STATUS&isAscendingOrder=false");
		assertEquals("[desk1.lab, desk4.lab, desk3.lab]", names(page).toString());
		assertEquals("true", attribute(page, "isAscendingOrder"));
	}

	@Test
	public void sortsByAColumnHeaderWithoutAnOrderGiven() throws Exception
	{
		// operation=sort is sent with no isAscendingOrder; the page then reports false, and only
		// the first two rows are pinned.
		String page = get(LIST + "getDevicesList&viewId=Desktops.netmap&operation=sort&sortByColumn=ManagedObject.STATUS");
		assertEquals("[desk2.lab, desk3.lab]", names(page).subList(0, 2).toString());
		assertEquals("false", attribute(page, "isAscendingOrder"));
	}

	@Test
	public void listsThePlainMapsOwnDevices() throws Exception
	{
		// Sorted by CPU in descending order, branchfw1.lab must come first; the Branch map lists
		// desk4.lab but not desk1.lab.
		String page = get(LIST + "getDevicesList&viewId=Branch.netmap&sortByColumn=CPU&isAscendingOrder=false");
		assertEquals("branchfw1.lab", names(page).get(0));
		// The row text is the failure message, so a mismatch shows the whole row.
		assertTrue(row(page, "branchfw1.lab"), row(page, "branchfw1.lab").contains("CPU=37.0"));
		assertTrue(names(page).contains("desk4.lab"));
		assertFalse(names(page).contains("desk1.lab"));
	}

	@Test
	public void managesAndUnmanagesDevices() throws Exception
	{
		get(LIST + "manageUnManageDevices&operation=unmanage&selectedDevices=desk4.lab,&viewId=Branch.netmap");
		// Only after the unmanage request (the line above, which sends selectedDevices with a
		// trailing comma) must the list row show managed=false.
		assertTrue(row(get(LIST + "getDevicesList&viewId=Branch.netmap"), "desk4.lab").contains("managed=false"));
		// Managing the device again puts it back to its seeded state; the reply keeps the viewId
		// it was given.
		String page = get(LIST + "manageUnManageDevices&operation=manage&selectedDevices=desk4.lab,&viewId=Branch.netmap");
		assertEquals("Branch.netmap", attribute(page, "viewId"));
		assertTrue(row(get(LIST + "getDevicesList&viewId=Branch.netmap"), "desk4.lab").contains("managed=true"));
	}

	@Test
	public void deletesDevices() throws Exception
	{
		// Checks first that the printer is listed, so its absence afterwards comes from the delete
		// and not from a missing seed.
		assertTrue(names(get(LIST + "getDevicesList&viewId=Branch.netmap")).contains("branchprn1.lab"));
		get(LIST + "deleteDevices&selectedDevices=branchprn1.lab,&viewId=Branch.netmap");
		assertFalse(names(get(LIST + "getDevicesList&viewId=Branch.netmap")).contains("branchprn1.lab"));
	}

	@Test
	public void appliesADeviceTemplate() throws Exception
	{
		// The template list for the selected device must offer the type that is applied next.
		String page = get(LIST + "getDT2Devices&selectedDevices=branchfw1.lab,");
		assertTrue(page, attribute(page, "templatesList").contains("Barracuda F18, Barracuda F80"));
		get(LIST + "applyDT2Devices&type=Barracuda%20F80&selectedDevices=branchfw1.lab,");
		// The apply request sends the type URL-encoded with %20, and the list row then shows the
		// decoded type.
		assertTrue(row(get(LIST + "getDevicesList&viewId=Branch.netmap"), "branchfw1.lab").contains("type=Barracuda F80"));
	}

	@Test
	public void changesTheMonitoringInterval() throws Exception
	{
		// The reply must echo viewId, sortByColumn and viewLength so the list comes back in the
		// same view; the new interval of 7 is checked on the device's graph page.
		String page = get(LIST + "changeMonitoringInterval&pollingInterval=7&selectedDevices=branchfw1.lab,&viewId=Branch.netmap&sortByColumn=CPU&viewLength=25");
		assertEquals("Branch.netmap", attribute(page, "viewId"));
		assertEquals("CPU", attribute(page, "sortByColumn"));
		assertEquals("25", attribute(page, "viewLength"));
		assertTrue(get("/map/Graphs.do?devicename=branchfw1.lab").contains("interval=7"));
	}

	@Test
	public void listsTheNotificationProfilesForTheChosenDevices() throws Exception
	{
		// Asks for the profiles of two devices: desk3.lab was not selected and must not appear in
		// the table.
		String page = get(LIST + "associateNotification&selectedDevices=desk1.lab,desk2.lab,");
		assertTrue(page, page.contains("<td>Mail Admin</td>") && page.contains("<td>SMS On-call</td>"));
		assertTrue(page, page.contains("<td>desk1.lab</td>") && page.contains("<td>desk2.lab</td>") && !page.contains("desk3.lab"));
	}

	@Test
	public void changesTheCredentialOfDevices() throws Exception
	{
		// The credential page must list lab-v2 and echo the selected devices with their trailing
		// comma.
		String page = get(LIST + "changeCredential&selectedDevices=desk1.lab,");
		assertTrue(page, attribute(page, "credentialsList").contains("name=lab-v2"));
		assertEquals("desk1.lab,", attribute(page, "selectedDevices"));
		get(LIST + "associateCredential&credentialName=lab-v2&selectedDevices=desk1.lab,");
		// After the association request, the device's SNMP details page must name the new
		// credential.
		assertEquals("lab-v2", attribute(get("/map/SnmpDetails.do?devicename=desk1.lab"), "SnmpCredentialName"));
	}
}
