/*
 * Drives the process monitor and process template pages over HTTP. It checks page attributes, XML
 * replies and exported files. Several tests chain requests: the template test walks through
 * protocol, credential, process and device choices before saving, then finds the new template's
 * tid by its display name for editing and deletion.
 */
package com.adventnet.me.opmanager.webclient.map.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** Process monitors and templates, by HTTP (seed: winsrv1.lab, linsrv1.lab, dc1.lab; monitor 1; template 100000). */
public class ProcessIT extends JobTestBase
{
	private static final String PROC = "/map/Processes.do?";
	private static final String EDIT = "/map/ProcessEdit.do";
	/**
	 * One fixed statistics view, monitor 1 on winsrv1.lab over the last 24 hours, shared by the
	 * statistics and export tests.
	 */
	private static final String ZOOM = "/map/ProcessZoomGraph.do?id=1&deviceName=winsrv1.lab&timePeriod=Last24Hours";
	private static final String TEMPLATE = "/map/ProcessTemplate.do?methodCall=";

	/**
	 * Reads a list attribute printed as [a, b] by dropping its first and last characters and
	 * splitting on ", ". An empty list gives one empty string, and a missing attribute makes
	 * substring fail.
	 */
	private static List<String> list(String page, String name)
	{
		String v = attribute(page, name);
		return Arrays.asList(v.substring(1, v.length() - 1).split(", "));
	}

	@Test
	public void listsDeviceProcessesOrNoLogin() throws Exception
	{
		String page = get(PROC + "viewAs=list&devicename=linsrv1.lab");
		assertTrue(page, attribute(page, "processList").contains("path=/usr/sbin/sshd"));
		assertTrue(page, attribute(page, "processList").contains("cmdLineArgs=-Xmx512m -jar /opt/app/app.jar"));
		page = get(PROC + "viewAs=list&devicename=dc1.lab");
		// For dc1.lab the page reports missing login details instead of a process list.
		assertTrue(page, attribute(page, "nologin").startsWith("No login details"));
	}

	@Test
	public void addsAndDeletesProcessMonitors() throws Exception
	{
		get(PROC + "viewAs=list&devicename=linsrv1.lab");
		post(PROC + "viewAs=saveList", "deviceName", "linsrv1.lab", "selectedProcessesToAdd", "812");
		int id = monitorId("/usr/sbin/sshd", "-D");
		assertTrue("sshd monitor stored", id > 0);
		assertEquals("linsrv1.lab", attribute(get(PROC + "viewAs=delete&deviceName=linsrv1.lab&processes=" + id), "name"));
		// After deletion, the edit page for that id has no process path.
		assertEquals(null, attribute(get(EDIT + "?viewAs=edit&id=" + id), "processPath"));
	}

	/** The id of the stored monitor with that path and arguments, or -1. */
	private int monitorId(String path, String args) throws Exception
	{
		// Scans ids 100 to 299, one edit page each, and returns the first whose path and arguments
		// both match. equals is called on the arguments, so an absent attribute simply fails the
		// match.
		for (int id = 100; id < 300; id++)
		{
			String page = get(EDIT + "?viewAs=edit&id=" + id);
			if (path.equals(attribute(page, "processPath")) && args.equals(attribute(page, "cmdLineArgs")))
				return id;
		}
		return -1;
	}

	@Test
	public void editsAndChecksAProcessMonitor() throws Exception
	{
		String page = get(EDIT + "?viewAs=edit&id=1&devicename=winsrv1.lab");
		assertEquals("SQL Server", attribute(page, "displayName"));
		// Stored thresholds come back as decimals (512 shows as 512.0), while consecutive counts
		// stay whole numbers.
		assertEquals("512.0", attribute(page, "memThreshold"));
		page = post(EDIT + "?viewAs=edit&operation=save", "id", "1", "deviceName", "winsrv1.lab", "displayName", "SQL Server", "matchPath", "true",
			"cpuThreshold", "90", "cpuRearm", "60", "cpuConsecutiveTimes", "3", "cpuThresCond", ">=",
			"memThreshold", "512", "memRearm", "400", "memConsecutiveTimes", "1", "memThresCond", ">=",
			"icThreshold", "1", "icConsecutiveTimes", "1", "icThresCond", "=");
		assertEquals("90.0", attribute(page, "cpuThreshold"));
		assertEquals("3", attribute(page, "cpuConsecutiveTimes"));
		assertTrue(get(EDIT + "?operation=check&id=1&matchPath=true").contains("<link>false</link>"));
	}

	@Test
	public void failedSaveShowsTheErrorOnTheEditPage() throws Exception
	{
		String page = post(EDIT + "?operation=save", "id", "1", "deviceName", "winsrv1.lab", "displayName", "SQL Server");
		// A save that carries no threshold fields fails, and the error appears on the edit page as
		// ErrorMsg.
		assertEquals("The action failed.", attribute(page, "ErrorMsg"));
	}

	@Test
	public void customPeriodWithoutDatesStillShowsTheStatistics() throws Exception
	{
		assertEquals("SQL Server", attribute(get("/map/ProcessZoomGraph.do?id=1&deviceName=winsrv1.lab&timePeriod=Custom"), "dispName"));
	}

	@Test
	public void showsProcessStatistics() throws Exception
	{
		String page = get(ZOOM);
		assertEquals("SQL Server", attribute(page, "dispName"));
		String stats = attribute(page, "processStats");
		assertTrue(stats, stats.contains("CPU_max=85.00") && stats.contains("count=6") && stats.contains("MEM_min=410.00"));
		// Asking to mail the view answers with just the text NoMailServer.
		assertEquals("NoMailServer", get(ZOOM + "&sendAsMail=true").trim());
	}

	@Test
	public void exportsValidPdfAndXls() throws Exception
	{
		String page = get(ZOOM + "&viewAs=PDF");
		// The PDF page names the folder and file it wrote. Reading from that path needs the test
		// and the server to share a file system.
		byte[] pdf = Files.readAllBytes(Paths.get(attribute(page, "fileLocation"), attribute(page, "fileName")));
		// ISO-8859-1 maps each byte to one char, so the binary file decodes without loss for the
		// header and trailer checks.
		assertEquals("%PDF-", new String(pdf, 0, 5, "ISO-8859-1"));
		assertTrue(new String(pdf, "ISO-8859-1").trim().endsWith("%%EOF"));
		try (HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(getBytes(ZOOM + "&viewAs=XLS"))))
		{
			assertEquals("Windows File Server", wb.getSheetAt(0).getRow(0).getCell(1).getStringCellValue());
			assertEquals("Last 24 Hours", wb.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
			// getLastRowNum is zero-based: a last row index of 9 minus 3 gives 6, matching count=6
			// in the statistics.
			assertEquals(6, wb.getSheetAt(0).getLastRowNum() - 3);
		}
	}

	@Test
	public void createsAppliesAndDeletesProcessTemplates() throws Exception
	{
		String page = get(TEMPLATE + "showTemplates");
		assertTrue(page, attribute(page, "TemplateDetails").contains("dispName=httpd"));
		// deviceList and deviceDisplayList run in parallel, so the index of a display name finds
		// that device's id.
		String linux = list(page, "deviceList").get(list(page, "deviceDisplayList").indexOf("Linux Web Server"));
		String xml = get(TEMPLATE + "getProtocol&deviceId=" + linux);
		assertTrue(xml, xml.contains("<protocolList>SNMP</protocolList>") && xml.contains("<protocolList>CLI</protocolList>"));
		xml = get(TEMPLATE + "getCredential&protName=CLI&deviceId=" + linux);
		assertTrue(xml, xml.contains("linux-root<") && xml.contains("<protocolList>linux-ssh</protocolList>"));
		assertTrue(attribute(get(TEMPLATE + "getProcesses&protocol=CLI&selCred=credSel&credential=linux-root"), "processList").contains("name=java"));
		assertTrue(list(get(TEMPLATE + "associate&selProcs=2044&selMatchPath=2044"), "deviceList").contains(linux));
		// The save names only devices, so the process and credential chosen by the earlier
		// requests must be kept between requests. Run out of this order, the save would have
		// nothing to store.
		page = get(TEMPLATE + "save&operation=add&selectedDevices=" + linux);
		assertTrue(page, page.contains("\"txtGlobal\">linsrv1.lab</td>") && page.contains("servicestatus5.gif\"> Monitor added successfully."));

		// Finds the new template's entry by its process name, then takes its numeric tid for the
		// associate, edit and delete requests below.
		Matcher m = Pattern.compile("\\{[^}]*dispName=java[^}]*\\}").matcher(attribute(get(TEMPLATE + "showTemplates"), "TemplateDetails"));
		assertTrue(m.find());
		Matcher tid = Pattern.compile("tid=(\\d+)").matcher(m.group());
		assertTrue(tid.find());
		String associated = TEMPLATE + "associate&fromMainPage=true&tempId=" + tid.group(1);
		assertEquals(Arrays.asList(linux), list(get(associated), "selDevList"));
		get(TEMPLATE + "saveEdit&templateId=" + tid.group(1) + "&selectedDevices=");
		// Saving the edit with an empty device list leaves the template with no devices.
		assertEquals("[]", attribute(get(associated), "selDevList"));
		get(TEMPLATE + "delete&tidToDel=" + tid.group(1));
		assertFalse(attribute(get(TEMPLATE + "showTemplates"), "TemplateDetails").contains("dispName=java"));
	}

	@Test
	public void storedPasswordStaysOnTheServer() throws Exception
	{
		String page = get(TEMPLATE + "showTemplates");
		String windows = list(page, "deviceList").get(list(page, "deviceDisplayList").indexOf("Windows File Server"));
		get(TEMPLATE + "getProtocol&deviceId=" + windows);
		String xml = get(TEMPLATE + "getCredential&protName=WMI&deviceId=" + windows);
		// The credential reply carries the user name but not the stored password text.
		assertTrue(xml, xml.contains("<userName>LAB\\Administrator</userName>") && !xml.contains("winpass1"));
		// assPwdSel with an empty passWord still lists processes, so the stored password is used
		// on the server side. LAB%5C is the user name with its backslash encoded.
		page = get(TEMPLATE + "getProcesses&protocol=WMI&selCred=assPwdSel&userName=LAB%5CAdministrator&passWord=");
		assertTrue(page, has(page, "processList", "name=System"));
	}

	@Test
	public void templateKeepsRearmOnlyForConditionsOtherThanEquals() throws Exception
	{
		post(EDIT + "?operation=save&fromTemplate=true", "id", "100000", "displayName", "httpd", "desc", "Apache web server", "matchPath", "true",
			"cpuThreshold", "85", "cpuRearm", "70", "cpuConsecutiveTimes", "1", "cpuThresCond", "=",
			"memThreshold", "300", "memRearm", "250", "memConsecutiveTimes", "2", "memThresCond", ">=",
			"icThreshold", "2", "icConsecutiveTimes", "1", "icThresCond", "=");
		String page = get(EDIT + "?viewAs=edit&fromTemplate=true&id=100000");
		assertEquals("85.0", attribute(page, "cpuThreshold"));
		// With the = condition the rearm value is dropped and shows as the text null, while the >=
		// memory condition keeps 250.0.
		assertEquals("null", attribute(page, "cpuRearm"));
		assertEquals("300.0", attribute(page, "memThreshold"));
		assertEquals("250.0", attribute(page, "memRearm"));
	}
}
