/*
 * Tests FILE monitor templates: saving through the template form, listing, editing, going back to
 * the form, and deleting. It also links a template to devices, both in bulk and from one device's
 * page. It reuses the monitor tests' prefixes and token helper, and every post first opens a page
 * that issues a token. Links are checked through the devices-by-category XML and through the
 * devicesCnt shown in the template list.
 */
package com.adventnet.me.opmanager.webclient.map.filefolder;

import static com.adventnet.me.opmanager.webclient.map.filefolder.FileMonitorIT.FM;
import static com.adventnet.me.opmanager.webclient.map.filefolder.FileMonitorIT.FT;
import static com.adventnet.me.opmanager.webclient.map.filefolder.FileMonitorIT.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class FileMonitorTemplateIT extends JobTestBase
{
	/** Saves a FILE template through the template form; returns its id. */
	String saveTemplate(String name) throws Exception
	{
		// The name must be free before the save and taken after it, which proves that the save
		// stored the template.
		assertTrue(get(FT + "doesExistTemplateName&monitorType=FILE&tempName=" + name).contains("<isPresent>false</isPresent>"));
		// Opening the form in template mode issues the token for the save.
		String page = get(FM + "showFileMonitorPage&requestId=templates&templateName=" + name + "&isSubFolder=&fileType=FILE&protocol=WMI");
		page = post(FM + "saveTemplateDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "tempName", name, "tempDesc", "",
			"tempMonPath", "C:\\logs\\error.log", "tempMoninterval", "5", "chksubfolder", "", "fileType", "FILE", "protocol", "WMI", "operation", "add",
			"fileSizeThresholdVal", "10", "fileSizeThresholdMeasureType", "KB", "fileSizeSeverity", "Attention");
		// The reply lists the devices the WMI template can go to: winsrv1.lab, but not
		// linsrv1.lab.
		assertTrue(page, attribute(page, "deviceList").contains("name=winsrv1.lab") && !attribute(page, "deviceList").contains("linsrv1.lab"));
		assertTrue(get(FT + "doesExistTemplateName&monitorType=FILE&tempName=" + name).contains("<isPresent>true</isPresent>"));
		// This templateId is used by every later request on the template.
		return attribute(page, "templateId");
	}

	@Test
	public void savesListsEditsAndDeletesATemplate() throws Exception
	{
		String id = saveTemplate("it-errlog");
		String page = get(FT + "showFileMonitorsTemplates");
		// An empty description is listed as No Description, and devicesCnt shows - while no device
		// uses the template.
		assertTrue(page, page.contains("templateId=" + id) && page.contains("description=No Description") && page.contains("protocol=WMI") && page.contains("devicesCnt=-"));
		String xml = get(FT + "editTemplateDetails&monitorId=" + id + "&monitorType=FILE&action=edit");
		assertTrue(xml, xml.contains("<templatename>it-errlog</templatename>") && xml.contains("<monitorPath>C:\\logs\\error.log</monitorPath>")
			&& xml.contains("<interval>5</interval>") && xml.contains("<protocol>WMI</protocol>"));

		// The update needs a fresh token, so the form is opened again first.
		page = get(FM + "showFileMonitorPage&requestId=templates&templateName=it-errlog&isSubFolder=&fileType=FILE");
		page = post(FM + "updateTemplateDetails", "org.apache.struts.taglib.html.TOKEN", token(page), "templateId", id, "tempName", "it-errlog",
			"tempDesc", "error log", "tempMonPath", "C:\\logs\\app.log", "tempMoninterval", "7", "chksubfolder", "", "fileType", "FILE", "operation", "edit");
		assertEquals(id, attribute(page, "templateId"));
		xml = get(FT + "editTemplateDetails&monitorId=" + id + "&monitorType=FILE&action=edit");
		assertTrue(xml, xml.contains("<description>error log</description>") && xml.contains("<interval>7</interval>"));

		// Going back to the form gives the same id and sets loadBackPage to true.
		page = get(FT + "goBackToTemplatePage&templateName=it-errlog&operation=edit&monitorId=" + id + "&isSubFolder=&interval=7");
		assertEquals(id, attribute(page, "monitorId"));
		assertEquals("true", attribute(page, "loadBackPage"));

		get(FT + "deleteTemplate&tempToDel=" + id);
		// The delete request above removes the template from the list and frees its name.
		assertFalse(get(FT + "showFileMonitorsTemplates").contains("templateName=it-errlog"));
		assertTrue(get(FT + "doesExistTemplateName&monitorType=FILE&tempName=it-errlog").contains("<isPresent>false</isPresent>"));
	}

	@Test
	public void associatesATemplateWithDevices() throws Exception
	{
		// Linking to two devices, sent without a trailing comma, gives a total of 2 and a
		// devicesCnt of 2.
		String id = saveTemplate("it-assoc");
		get(FT + "associateTemplate&operation=add&templateId=" + id + "&selectedDevices=winsrv1.lab,dc1.lab");
		String xml = get(FT + "showDevicesVsCategory&monitorType=FILE&protocol=WMI&templateName=it-assoc&templateId=" + id);
		assertTrue(xml, xml.contains("<totalDevices>2</totalDevices>") && xml.contains("<deviceName>dc1.lab</deviceName>")
			&& xml.contains("<displayName>Windows File Server</displayName>") && xml.contains("<category>Server</category>"));
		assertTrue(get(FT + "showFileMonitorsTemplates").contains("devicesCnt=2"));
		String page = get(FT + "fromAssociatePage&fromAssociate=true&monitorType=FILE&protocol=WMI&templateId=" + id);
		// dc1.lab is listed first, although winsrv1.lab was sent first.
		assertEquals("[dc1.lab, winsrv1.lab]", attribute(page, "associatedDevices"));
		assertEquals("it-assoc", attribute(page, "tempName"));

		// edit: only winsrv1.lab keeps it
		get(FT + "associateTemplate&operation=edit&templateId=" + id + "&selectedDevices=winsrv1.lab");
		// The edit request above replaces the set of linked devices instead of adding to it, so
		// only winsrv1.lab is left.
		xml = get(FT + "showDevicesVsCategory&monitorType=FILE&protocol=WMI&templateName=it-assoc&templateId=" + id);
		assertTrue(xml, xml.contains("<totalDevices>1</totalDevices>") && !xml.contains("dc1.lab"));

		// from the device: the snapshot list saves the token, then the template is applied to dc1.lab
		page = get(FT + "showFileMonitorsTemplates&mainpage=snapshot&devicename=dc1.lab");
		// The device's snapshot list shows whether each template is already on dc1.lab and issues
		// the token that tempAssocToADev needs.
		assertTrue(page, page.contains("alreadyAssociated=false"));
		page = post(FT + "tempAssocToADev", "org.apache.struts.taglib.html.TOKEN", token(page), "selectedTemplates", id, "deviceName", "dc1.lab");
		assertEquals("dc1.lab", attribute(page, "name"));
		assertTrue(get(FT + "showFileMonitorsTemplates&mainpage=snapshot&devicename=dc1.lab").contains("alreadyAssociated=true"));

		get(FT + "deleteTemplate&tempToDel=" + id);
		// After the delete request above, the response holds only the monitorType element.
		xml = get(FT + "showDevicesVsCategory&monitorType=FILE&protocol=WMI&templateName=it-assoc&templateId=" + id);
		assertTrue(xml, xml.matches("(?s).*<response>\\s*<monitorType>FILE</monitorType>\\s*</response>\\s*"));
	}
}
