/*
 * Checks a device's TCP and Windows service lists, and the update and remove requests, over HTTP.
 * An update posts the full wanted set, so services left out are removed. Windows service updates
 * are marked by ntSvcMgmt, and Windows removals by NT=true.
 */
package com.adventnet.me.opmanager.webclient.map.services;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class ServicesIT extends JobTestBase
{
	@Test
	public void listsTheTcpServicesOfADevice() throws Exception
	{
		String page = get("/map/Services.do?devicename=linsrv1.lab");
		// Assigned services show as name(port).
		assertTrue(page, has(page, "AssignedProfiles", "[HTTP(80), MySQL(3306), SSH(22)]"));
		assertTrue(page, has(page, "NotSelectedProfiles", "FTP(21)") && !has(page, "NotSelectedProfiles", "HTTP(80)"));
	}

	@Test
	public void unknownDeviceGivesTheError() throws Exception
	{
		String page = get("/map/Services.do?devicename=nosuch.lab");
		// An unknown device yields an error attribute rather than an empty list.
		assertTrue(page, has(page, "error", "could not be fetched"));
	}

	@Test
	public void updateAddsThenRemovesTcpServices() throws Exception
	{
		post("/map/UpdateServices.do", "devicename", "router1.lab", "assignedprofiles", "Telnet(23)", "assignedprofiles", "FTP(21)");
		// The list comes back as FTP then Telnet, not in the order they were posted.
		assertTrue(has(get("/map/Services.do?devicename=router1.lab"), "AssignedProfiles", "[FTP(21), Telnet(23)]"));
		// Posting only FTP(21) drops Telnet(23), because the update replaces the whole assigned
		// set.
		String page = post("/map/UpdateServices.do", "devicename", "router1.lab", "assignedprofiles", "FTP(21)");
		assertTrue(page, has(page, "successmsg", "The services were updated."));
		assertTrue(has(get("/map/Services.do?devicename=router1.lab"), "AssignedProfiles", "[FTP(21)]"));
	}

	@Test
	public void failedAddIsReportedWhenUnmanagingSucceeds() throws Exception
	{
		post("/map/UpdateServices.do", "devicename", "dc1.lab", "assignedprofiles", "FTP(21)");
		// dc1.lab first gets FTP(21). Replacing it with Gopher(70) unmanages FTP, but the add
		// fails, and that failure is what gets reported.
		String page = post("/map/UpdateServices.do", "devicename", "dc1.lab", "assignedprofiles", "Gopher(70)");
		assertTrue(page, has(page, "failuremsg", "The services could not be updated."));
	}

	@Test
	public void removesListedTcpServices() throws Exception
	{
		// Removal names services without their port and sends both the devicename and deviceName
		// spellings.
		String page = get("/map/UpdateServices.do?requestid=remove&devicename=winsrv1.lab&deviceName=winsrv1.lab&serviceList=MSSQL");
		assertTrue(page, has(page, "successmsg", "The services were removed."));
		page = get("/map/Services.do?devicename=winsrv1.lab");
		// A removed service moves to the not-selected list.
		assertTrue(page, has(page, "AssignedProfiles", "[HTTP(80)]") && has(page, "NotSelectedProfiles", "MSSQL(1433)"));
	}

	@Test
	public void listsTheWindowsServicesOfADevice() throws Exception
	{
		String page = get("/map/Services.do?devicename=winsrv1.lab&SERVICE=NT");
		assertTrue(page, has(page, "AssignedNTServices", "Print Spooler") && has(page, "NotAssignedNTServices", "DHCP Client"));
		assertTrue(page, !has(page, "NotAssignedNTServices", "Print Spooler"));
		page = get("/map/Services.do?devicename=winsrv1.lab&SERVICE=NT&discoverFromDevice=true");
		// Device discovery lists services by short serviceName, while the assigned lists use
		// display names.
		assertTrue(page, has(page, "listFromDevice", "serviceName=Dnscache") && has(page, "assigendNTServicesFromDevice", "serviceName=Spooler"));
	}

	@Test
	public void windowsServicesNeedALogin() throws Exception
	{
		String page = get("/map/Services.do?devicename=dc1.lab&SERVICE=NT");
		// Without a login, the page keeps the device name but shows no Windows service lists.
		assertTrue(page, has(page, "deviceName", "dc1.lab") && !page.contains("AssignedNTServices"));
	}

	@Test
	public void updateAssignsThenRemovesWindowsServices() throws Exception
	{
		// Services found on the device are chosen through ntServicesFromDevice by short name. Each
		// comes with a field of that name carrying its display name, here Dnscache with DNS
		// Client.
		String page = post("/map/UpdateServices.do", "devicename", "winsrv1.lab", "ntSvcMgmt", "true", "assignedNTServices", "Print Spooler",
			"assignedNTServices", "Server", "ntServicesFromDevice", "Dnscache", "Dnscache", "DNS Client");
		assertTrue(page, has(page, "successmsg", "The Windows services were updated."));
		assertTrue(has(get("/map/Services.do?devicename=winsrv1.lab&SERVICE=NT"), "AssignedNTServices", "DNS Client"));
		// Windows removal names the service by its display name, with NT=true.
		page = get("/map/UpdateServices.do?requestid=remove&NT=true&devicename=winsrv1.lab&deviceName=winsrv1.lab&services=DNS%20Client");
		assertTrue(page, has(page, "successmsg", "The services were removed."));
		assertTrue(!has(get("/map/Services.do?devicename=winsrv1.lab&SERVICE=NT"), "AssignedNTServices", "DNS Client"));
	}
}
