/*
 * Tests the file and folder monitor actions on seeded devices: the credential and path checks,
 * which answer in XML, the add page with its choices, and the add, edit and delete cycles. Each
 * save or update posts a Struts form token, which must first be issued by opening the add or edit
 * page; a wrong token gives no success message. Saved values are read back through the edit page
 * in snapshot mode, and an update that leaves out a threshold brings it back empty. The prefixes
 * and the token helper are shared with the template tests in the same package.
 */
package com.adventnet.me.opmanager.webclient.map.filefolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class FileMonitorIT extends JobTestBase
{
	/**
	 * The prefixes for the monitor and monitor-template actions are package-visible, so the
	 * template tests import them.
	 */
	static final String FM = "/map/FileMonitor.do?methodCall=";
	static final String FT = "/map/FileMonitorTemplate.do?methodCall=";

	static String token(String page)
	{
		// \w+ takes the token's word characters; the find is asserted so a page without a token
		// fails with the page as its message, and not with the IllegalStateException that group
		// would throw.
		Matcher m = Pattern.compile("name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(\\w+)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/** Opens the add page (saves a token) for the device and type; returns the token. */
	String openAddPage(String device, String type) throws Exception
	{
		// Opening the page is what issues a token, and the one returned must be posted with the
		// next save.
		String page = get(FM + "showFileMonitorPage&devicename=" + device + "&fileType=" + type);
		return token(page);
	}

	@Test
	public void checksTheWmiCredentialOfAWindowsDevice() throws Exception
	{
		// winsrv1.lab has a WMI credential, while dc1.lab reports wmiCheck false.
		String xml = get(FM + "getCredential&devicename=winsrv1.lab");
		assertTrue(xml, xml.contains("<wmiCheck>true</wmiCheck>") && xml.contains("<setLocalHost>false</setLocalHost>")
			&& xml.contains("<credential>true</credential>") && xml.contains("<deviceName>winsrv1.lab</deviceName>"));
		xml = get(FM + "getCredential&devicename=dc1.lab");
		assertTrue(xml, xml.contains("<wmiCheck>false</wmiCheck>"));
	}

	@Test
	public void opensTheAddPageWithTheDeviceAndIntervalChoices() throws Exception
	{
		String page = get(FM + "showFileMonitorPage&devicename=winsrv1.lab&fileType=FOLDER");
		assertEquals("Windows File Server", attribute(page, "deviceDisplayName"));
		// A new monitor offers 60 as its interval.
		assertEquals("60", attribute(page, "interval"));
		assertEquals("[Critical, Trouble, Attention]", attribute(page, "folderSizeSeverityValues"));
		// Called only for its check that the page carries a token.
		token(page);
		// Opened from a template request, the form takes its values from the request, so interval
		// comes back as 15 and fromtemplate is true.
		page = get(FM + "showFileMonitorPage&requestId=templates&templateName=T1&description=d&monitorPath=C:\\x&interval=15&isSubFolder=&fileType=FILE");
		assertEquals("true", attribute(page, "fromtemplate"));
		assertEquals("15", attribute(page, "interval"));
	}

	@Test
	public void checksPathsOnTheDevice() throws Exception
	{
		// %5C is a URL-encoded backslash, so the path reaches the action as C:\logs\app.log.
		String xml = get(FM + "checkFileExistence&devicename=winsrv1.lab&filepath=C:%5Clogs%5Capp.log");
		assertTrue(xml, xml.contains("<FileExist>true</FileExist>") && xml.contains("<LastModifiedDate>2024-05-02 10:15:00</LastModifiedDate>"));
		xml = get(FM + "checkFolderExistence&devicename=winsrv1.lab&folderpath=C:%5Clogs%5C");
		// The folder's trailing backslash is gone in the FolderPath of the reply.
		assertTrue(xml, xml.contains("<FolderExist>true</FolderExist>") && xml.contains("<FolderPath>C:\\logs</FolderPath>"));
		xml = get(FM + "checkFileExistence&devicename=winsrv1.lab&filepath=C:%5Cnone.txt");
		// A missing file gives an error message and FileExist false; on the next request a
		// non-Windows device is refused outright.
		assertTrue(xml, xml.contains("<ErrorMessage>") && xml.contains("<FileExist>false</FileExist>"));
		xml = get(FM + "checkFileExistence&devicename=linsrv1.lab&filepath=C:%5Clogs%5Capp.log");
		assertTrue(xml, xml.contains("Windows devices only"));
	}

	@Test
	public void addsEditsAndDeletesAFileMonitor() throws Exception
	{
		// The name is shown to be free before the save, so the same check after the delete proves
		// the removal.
		assertTrue(get(FM + "checkMonitorName&monitorType=FILE&monitorName=it-applog").contains("<isPresent>false</isPresent>"));
		// openAddPage runs inline as the first argument, so Java evaluates it and issues the token
		// before the post is sent.
		String page = post(FM + "saveFileDetails", "org.apache.struts.taglib.html.TOKEN", openAddPage("winsrv1.lab", "FILE"),
			"devicename", "winsrv1.lab", "monitorname", "it-applog", "filepath", "C:\\logs\\app.log", "interval", "10",
			"fileSizeThresholdType", ">", "fileSizeThresholdVal", "4", "fileSizeThresholdMeasureType", "MB", "fileSizeSeverity", "Trouble",
			"fileSizeRearmVal", "3", "filesizeRearmMeasureType", "MB", "fileSizeConsecutiveTimes", "2", "fileExistanceThresholdType", "1");
		assertNotNull(page, attribute(page, "successMsgFile"));
		// This monitorId drives the edit, update and delete steps below.
		String id = attribute(page, "monitorId");

		// editAs=snapshot opens the stored monitor for the device; each value posted at save time
		// is read back.
		page = get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("it-applog", attribute(page, "monitorname"));
		assertEquals("10", attribute(page, "interval"));
		assertEquals("4", attribute(page, "fileSizeThresholdVal"));
		assertEquals("MB", attribute(page, "fileSizeThresholdMeasureType"));
		assertEquals("Trouble", attribute(page, "fileSizeSeverity"));
		assertEquals("2", attribute(page, "fileSizeConsecutiveTimes"));
		assertEquals("3", attribute(page, "fileSizeRearmVal"));
		assertEquals("1", attribute(page, "fileExistanceThresholdType"));
		assertEquals("true", attribute(page, "monitorFileExist"));

		// The edit page just fetched issued a fresh token, and the update uses it; only the path,
		// an interval of 20 and a file-age threshold are sent.
		page = post(FM + "updateFileDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "devicename", "winsrv1.lab", "monitorId", id,
			"monitorname", "it-applog", "filepath", "C:\\logs\\app.log", "interval", "20", "fileAgeThresholdVal", "2", "fileAgeThresholdMeasureType", "Days");
		assertNotNull(page, attribute(page, "updateMsgFile"));
		page = get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("20", attribute(page, "interval"));
		assertEquals("2", attribute(page, "fileAgeThresholdVal"));
		assertEquals("Days", attribute(page, "fileAgeThresholdMeasureType"));
		// The size threshold was not sent with the update, so it comes back empty; an update
		// replaces the thresholds instead of merging them.
		assertEquals("", attribute(page, "fileSizeThresholdVal"));

		get(FM + "deleteMonitors&devicename=winsrv1.lab&deletemonitors=" + id);
		// The delete request above is proven by the name being free again and by the edit page
		// having no monitorname.
		assertTrue(get(FM + "checkMonitorName&monitorType=FILE&monitorName=it-applog").contains("<isPresent>false</isPresent>"));
		assertEquals(null, attribute(get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id), "monitorname"));
	}

	@Test
	public void refusesASaveWithoutTheToken() throws Exception
	{
		// The page is opened so a real token exists, yet the post carries "bad", which must not
		// save.
		openAddPage("winsrv1.lab", "FILE");
		String page = post(FM + "saveFileDetails", "org.apache.struts.taglib.html.TOKEN", "bad", "devicename", "winsrv1.lab", "monitorname", "it-notoken", "filepath", "C:\\logs\\app.log");
		assertEquals(null, attribute(page, "successMsgFile"));
	}

	@Test
	public void addsAndEditsAFolderMonitor() throws Exception
	{
		// chksaveAsTemplate=on also stores the folder settings as a template, which is checked at
		// the end.
		String page = post(FM + "saveFolderDetails", "org.apache.struts.taglib.html.TOKEN", openAddPage("winsrv1.lab", "FOLDER"), "devicename", "winsrv1.lab",
			"monitorname", "it-logs", "folderpath", "C:\\logs", "interval", "30", "chksubfldr", "true", "chksaveAsTemplate", "on",
			"folderSizeThresholdVal", "12", "folderSizeThresholdMeasureType", "MB", "fileCountThresholdType", ">=", "fileCountThresholdVal", "3",
			"fileCountRearmType", "<", "fileCountRearmVal", "2", "folderExistanceThresholdType", "3");
		assertNotNull(page, attribute(page, "successMsgFolder"));
		String id = attribute(page, "monitorId");
		page = get(FM + "editFolderMonitorPage&fileType=FOLDER&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("C:\\logs", attribute(page, "folderpath"));
		assertEquals("true", attribute(page, "chksubfolder"));
		assertEquals("12", attribute(page, "folderSizeThresholdVal"));
		assertEquals(">=", attribute(page, "fileCountThresholdType"));
		assertEquals("<", attribute(page, "fileCountRearmType"));
		assertEquals("2", attribute(page, "fileCountRearmVal"));
		assertEquals("3", attribute(page, "folderExistanceThresholdType"));
		page = post(FM + "updateFolderDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "devicename", "winsrv1.lab", "monitorId", id,
			"folderpath", "C:\\shares", "interval", "45", "fileCountThresholdVal", "1");
		assertNotNull(page, attribute(page, "updateMsgFolder"));
		page = get(FM + "editFolderMonitorPage&fileType=FOLDER&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("C:\\shares", attribute(page, "folderpath"));
		assertEquals("false", attribute(page, "chksubfolder"));
		assertEquals("", attribute(page, "folderSizeThresholdVal"));
		assertEquals("1", attribute(page, "fileCountThresholdVal"));
		// saved as a template too
		page = get(FT + "showFolderMonitorsTemplates");
		// Because of the template flag at save time, the folder template list shows it-logs with
		// one device.
		assertTrue(page, page.contains("templateName=it-logs") && page.contains("devicesCnt=1"));
	}
}
