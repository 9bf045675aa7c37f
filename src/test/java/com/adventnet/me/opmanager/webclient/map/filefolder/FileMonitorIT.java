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
	static final String FM = "/map/FileMonitor.do?methodCall=";
	static final String FT = "/map/FileMonitorTemplate.do?methodCall=";

	/** The value shown for name on the result page (attribute or form property), or null. */
	static String value(String page, String name)
	{
		Matcher m = Pattern.compile("<th>" + Pattern.quote(name) + "</th><td>(.*?)</td>").matcher(page);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
	}

	static String token(String page)
	{
		Matcher m = Pattern.compile("name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(\\w+)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/** Opens the add page (saves a token) for the device and type; returns the token. */
	String openAddPage(String device, String type) throws Exception
	{
		String page = get(FM + "showFileMonitorPage&devicename=" + device + "&fileType=" + type);
		return token(page);
	}

	@Test
	public void checksTheWmiCredentialOfAWindowsDevice() throws Exception
	{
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
		assertEquals("Windows File Server", value(page, "deviceDisplayName"));
		assertEquals("60", value(page, "interval"));
		assertEquals("[Critical, Trouble, Attention]", value(page, "folderSizeSeverityValues"));
		token(page);
		page = get(FM + "showFileMonitorPage&requestId=templates&templateName=T1&description=d&monitorPath=C:\\x&interval=15&isSubFolder=&fileType=FILE");
		assertEquals("true", value(page, "fromtemplate"));
		assertEquals("15", value(page, "interval"));
	}

	@Test
	public void checksPathsOnTheDevice() throws Exception
	{
		String xml = get(FM + "checkFileExistence&devicename=winsrv1.lab&filepath=C:%5Clogs%5Capp.log");
		assertTrue(xml, xml.contains("<FileExist>true</FileExist>") && xml.contains("<LastModifiedDate>2024-05-02 10:15:00</LastModifiedDate>"));
		xml = get(FM + "checkFolderExistence&devicename=winsrv1.lab&folderpath=C:%5Clogs%5C");
		assertTrue(xml, xml.contains("<FolderExist>true</FolderExist>") && xml.contains("<FolderPath>C:\\logs</FolderPath>"));
		xml = get(FM + "checkFileExistence&devicename=winsrv1.lab&filepath=C:%5Cnone.txt");
		assertTrue(xml, xml.contains("<ErrorMessage>") && xml.contains("<FileExist>false</FileExist>"));
		xml = get(FM + "checkFileExistence&devicename=linsrv1.lab&filepath=C:%5Clogs%5Capp.log");
		assertTrue(xml, xml.contains("Windows devices only"));
	}

	@Test
	public void addsEditsAndDeletesAFileMonitor() throws Exception
	{
		assertTrue(get(FM + "checkMonitorName&monitorType=FILE&monitorName=it-applog").contains("<isPresent>false</isPresent>"));
		String page = post(FM + "saveFileDetails", "org.apache.struts.taglib.html.TOKEN", openAddPage("winsrv1.lab", "FILE"),
			"devicename", "winsrv1.lab", "monitorname", "it-applog", "filepath", "C:\\logs\\app.log", "interval", "10",
			"fileSizeThresholdType", ">", "fileSizeThresholdVal", "4", "fileSizeThresholdMeasureType", "MB", "fileSizeSeverity", "Trouble",
			"fileSizeRearmVal", "3", "filesizeRearmMeasureType", "MB", "fileSizeConsecutiveTimes", "2", "fileExistanceThresholdType", "1");
		assertNotNull(page, value(page, "successMsgFile"));
		String id = value(page, "monitorId");
		assertTrue(get(FM + "checkMonitorName&monitorType=FILE&monitorName=IT-AppLog").contains("<isPresent>true</isPresent>"));

		page = get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("it-applog", value(page, "monitorname"));
		assertEquals("10", value(page, "interval"));
		assertEquals("4", value(page, "fileSizeThresholdVal"));
		assertEquals("MB", value(page, "fileSizeThresholdMeasureType"));
		assertEquals("Trouble", value(page, "fileSizeSeverity"));
		assertEquals("2", value(page, "fileSizeConsecutiveTimes"));
		assertEquals("3", value(page, "fileSizeRearmVal"));
		assertEquals("1", value(page, "fileExistanceThresholdType"));
		assertEquals("true", value(page, "monitorFileExist"));

		page = post(FM + "updateFileDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "devicename", "winsrv1.lab", "monitorId", id,
			"monitorname", "it-applog", "filepath", "C:\\logs\\app.log", "interval", "20", "fileAgeThresholdVal", "2", "fileAgeThresholdMeasureType", "Days");
		assertNotNull(page, value(page, "updateMsgFile"));
		page = get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("20", value(page, "interval"));
		assertEquals("2", value(page, "fileAgeThresholdVal"));
		assertEquals("Days", value(page, "fileAgeThresholdMeasureType"));
		assertEquals("", value(page, "fileSizeThresholdVal"));

		get(FM + "deleteMonitors&devicename=winsrv1.lab&deletemonitors=" + id);
		assertTrue(get(FM + "checkMonitorName&monitorType=FILE&monitorName=it-applog").contains("<isPresent>false</isPresent>"));
		assertEquals(null, value(get(FM + "editFileMonitorPage&fileType=FILE&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id), "monitorname"));
	}

	@Test
	public void refusesASaveWithoutTheTokenOrWithARearmPastTheThreshold() throws Exception
	{
		openAddPage("winsrv1.lab", "FILE");
		String page = post(FM + "saveFileDetails", "org.apache.struts.taglib.html.TOKEN", "bad", "devicename", "winsrv1.lab", "monitorname", "it-notoken", "filepath", "C:\\logs\\app.log");
		assertEquals(null, value(page, "successMsgFile"));
		page = post(FM + "saveFolderDetails", "org.apache.struts.taglib.html.TOKEN", openAddPage("winsrv1.lab", "FOLDER"), "devicename", "winsrv1.lab",
			"monitorname", "it-badrearm", "folderpath", "C:\\logs", "fileCountThresholdType", ">", "fileCountThresholdVal", "5", "fileCountRearmVal", "9");
		assertEquals(null, value(page, "successMsgFolder"));
		assertTrue(get(FM + "checkMonitorName&monitorType=FOLDER&monitorName=it-badrearm").contains("<isPresent>false</isPresent>"));
	}

	@Test
	public void addsAndEditsAFolderMonitor() throws Exception
	{
		String page = post(FM + "saveFolderDetails", "org.apache.struts.taglib.html.TOKEN", openAddPage("winsrv1.lab", "FOLDER"), "devicename", "winsrv1.lab",
			"monitorname", "it-logs", "folderpath", "C:\\logs", "interval", "30", "chksubfldr", "true", "chksaveAsTemplate", "on",
			"folderSizeThresholdVal", "12", "folderSizeThresholdMeasureType", "MB", "fileCountThresholdType", ">=", "fileCountThresholdVal", "3",
			"fileCountRearmType", "<", "fileCountRearmVal", "2", "folderExistanceThresholdType", "3");
		assertNotNull(page, value(page, "successMsgFolder"));
		String id = value(page, "monitorId");
		page = get(FM + "editFolderMonitorPage&fileType=FOLDER&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("C:\\logs", value(page, "folderpath"));
		assertEquals("true", value(page, "chksubfolder"));
		assertEquals("12", value(page, "folderSizeThresholdVal"));
		assertEquals(">=", value(page, "fileCountThresholdType"));
		assertEquals("<", value(page, "fileCountRearmType"));
		assertEquals("2", value(page, "fileCountRearmVal"));
		assertEquals("3", value(page, "folderExistanceThresholdType"));
		page = post(FM + "updateFolderDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "devicename", "winsrv1.lab", "monitorId", id,
			"folderpath", "C:\\shares", "interval", "45", "fileCountThresholdVal", "1");
		assertNotNull(page, value(page, "updateMsgFolder"));
		page = get(FM + "editFolderMonitorPage&fileType=FOLDER&editAs=snapshot&devicename=winsrv1.lab&monitorId=" + id);
		assertEquals("C:\\shares", value(page, "folderpath"));
		assertEquals("false", value(page, "chksubfolder"));
		assertEquals("", value(page, "folderSizeThresholdVal"));
		assertEquals("1", value(page, "fileCountThresholdVal"));
		// saved as a template too
		page = get(FT + "showFolderMonitorsTemplates");
		assertTrue(page, page.contains("templateName=it-logs") && page.contains("devicesCnt=1"));
	}
}
