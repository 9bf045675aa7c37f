/*
 * Struts dispatch action that serves the file and folder monitor template screens: it lists
 * templates, checks names and existence, reloads a template form, associates templates with
 * devices and deletes them. Each handler reads request parameters and asks the FileMonitorDBUtil
 * singleton for template, monitor or device data. It then either stores the results as request
 * attributes and forwards to a named mapping, or writes a small XML document straight to the
 * response and returns null. In snapshot mode the listing handlers save a Struts token, and
 * tempAssocToADev performs the association only while that token is still valid. Text from the
 * database or the request passes through escapeXml before it is placed in XML elements.
 */
package com.adventnet.me.opmanager.webclient.map.filefolder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.me.opmanager.server.filefolder.FileMonitorDBUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * Holds no fields; every handler works only on its own request and response.
 */
public class FileMonitorTemplateAction extends DispatchAction {

	/**
	 * Builds one Properties entry per FILE template and forwards according to the mainpage
	 * parameter: when it is absent the forward is showTemplates, any value gives gotoTemplate, and
	 * snapshot (in any case) gives assocFromSnap. In snapshot mode each entry also records whether
	 * the template is already on the device named by devicename.
	 */
	public ActionForward showFileMonitorsTemplates(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		List templateList = new ArrayList();
		Map selectCriteria = new HashMap();
		selectCriteria.put("monitorType", "FILE");
		String forwardTo = null;
		try {
			FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
			DataObject dataObject = dbUtil.getTemplateDetails(selectCriteria);
			// An empty DataObject leaves the list empty, but the attributes and forward below are
			// still set, so the page renders with no rows.
			if (!dataObject.isEmpty()) {
				Iterator itr = dataObject.getRows("filemonitortemplates");
				while (itr.hasNext()) {
					Row fileTemplatesRow = (Row) itr.next();
					Properties properties = new Properties();
					properties.setProperty("templateId", ((Long) fileTemplatesRow.get("filefoldermonitorid")).toString());
					properties.setProperty("templateName", (String) fileTemplatesRow.get("templatename"));

					// An empty description is replaced by the localized No Description text.
					if (((String) fileTemplatesRow.get("description")).length() == 0) {
						properties.setProperty("description", NmsUtil.GetString("No Description"));
					} else {
						properties.setProperty("description", (String) fileTemplatesRow.get("description"));
					}

					Row filemonitorsRow = null;
					// Selects the filemonitors rows whose filemonitorid equals this template's id.
					// Only the first match supplies the path and protocol; with no match, both
					// keys are absent from the entry.
					Iterator filemonitorRowIterator = dataObject.getRows("filemonitors", new Criteria(new Column("filemonitors", "filemonitorid"), fileTemplatesRow.get("filefoldermonitorid").toString(),
							0));
					if (filemonitorRowIterator.hasNext()) {
						filemonitorsRow = (Row) filemonitorRowIterator.next();
						// A protocol id other than 3 or 2 leaves the protocol key unset.
						long protocolType = ((Long) filemonitorsRow.get("protocolid")).longValue();
						properties.setProperty("filePath", (String) filemonitorsRow.get("filepath"));

						// protocol id 3 is WMI, 2 is CLI
						if (protocolType == 3L) {
							properties.setProperty("protocol", "WMI");
						} else if (protocolType == 2L) {
							properties.setProperty("protocol", "CLI");
						}
					}

					String deviceCount = dbUtil.deviceCountForTemplate((Long) fileTemplatesRow.get("filefoldermonitorid"));
					// A null count from the DB utility is shown as '-'.
					if (deviceCount != null) {
						properties.setProperty("devicesCnt", deviceCount);
					} else {
						properties.setProperty("devicesCnt", "-");
					}
					if (request.getParameter("mainpage") != null && request.getParameter("mainpage").equalsIgnoreCase("snapshot")) {
						// getDeviceBasedMonitors receives the template id and the id that
						// MODBUtil.getMoID returns for the devicename parameter; any non-null
						// result counts as the template being already associated with that device.
						Object deviceBasedList = dbUtil.getDeviceBasedMonitors(Long.parseLong(fileTemplatesRow.get("filefoldermonitorid").toString()), MODBUtil.getInstance().getMoID(request.getParameter("devicename")));
						if (deviceBasedList != null) {
							properties.setProperty("alreadyAssociated", "true");
						} else {
							properties.setProperty("alreadyAssociated", "false");
						}
					}
					templateList.add(properties);
				}
			}
			request.setAttribute("dtlsFileTemp", templateList);
			request.setAttribute("monitorType", "FILE");
			request.setAttribute("tempHeading", NmsUtil.GetString("webclient.map.filemonitor.templates.heading"));

			if (request.getParameter("mainpage") != null) {
				forwardTo = "gotoTemplate";
				if (request.getParameter("mainpage").equalsIgnoreCase("snapshot")) {
					// The saved token lets tempAssocToADev act on one submission of the
					// association form; a repeated submission finds the token reset and skips the
					// database call.
					saveToken(request);
					request.setAttribute("deviceName", request.getParameter("devicename"));
					forwardTo = "assocFromSnap";
				}
			} else {
				forwardTo = "showTemplates";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward(forwardTo);
	}

	/**
	 * Same flow as showFileMonitorsTemplates, but for FOLDER templates: the rows come from
	 * foldermonitors, the path is stored as folderPath and the list goes into dtlsFolderTemp.
	 */
	public ActionForward showFolderMonitorsTemplates(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		List templateList = new ArrayList();
		Map selectCriteria = new HashMap();
		selectCriteria.put("monitorType", "FOLDER");
		String forwardTo = null;
		try {
			FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
			DataObject dataObject = dbUtil.getTemplateDetails(selectCriteria);
			if (!dataObject.isEmpty()) {
				Iterator itr = dataObject.getRows("filemonitortemplates");
				while (itr.hasNext()) {
					Row folderTemplatesRow = (Row) itr.next();
					Properties properties = new Properties();
					properties.setProperty("templateId", ((Long) folderTemplatesRow.get("filefoldermonitorid")).toString());
					properties.setProperty("templateName", (String) folderTemplatesRow.get("templatename"));
					properties.setProperty("description", (String) folderTemplatesRow.get("description"));

					if (((String) folderTemplatesRow.get("description")).length() == 0) {
						properties.setProperty("description", NmsUtil.GetString("No Description"));
					} else {
						properties.setProperty("description", (String) folderTemplatesRow.get("description"));
					}

					Row foldermonitorsRow = null;
					// Matches foldermonitorid against the template id, the same way the file
					// variant matches filemonitorid; only the first match is read.
					Iterator foldermonitorRowIterator = dataObject.getRows("foldermonitors", new Criteria(new Column("foldermonitors", "foldermonitorid"), folderTemplatesRow.get("filefoldermonitorid").toString(),
							0));

					if (foldermonitorRowIterator.hasNext()) {
						foldermonitorsRow = (Row) foldermonitorRowIterator.next();
						long protocolType = ((Long) foldermonitorsRow.get("protocolid")).longValue();
						properties.setProperty("folderPath", (String) foldermonitorsRow.get("folderpath"));

						// protocol id 3 is WMI, 2 is CLI
						if (protocolType == 3L) {
							properties.setProperty("protocol", "WMI");
						} else if (protocolType == 2L) {
							properties.setProperty("protocol", "CLI");
						}
					}

					String deviceCount = dbUtil.deviceCountForTemplate((Long) folderTemplatesRow.get("filefoldermonitorid"));
					if (deviceCount != null) {
						properties.setProperty("devicesCnt", deviceCount);
					} else {
						properties.setProperty("devicesCnt", "-");
					}

					if (request.getParameter("mainpage") != null && request.getParameter("mainpage").equalsIgnoreCase("snapshot")) {
						Object deviceBasedList = dbUtil.getDeviceBasedMonitors(Long.parseLong(folderTemplatesRow.get("filefoldermonitorid").toString()), MODBUtil.getInstance().getMoID(request.getParameter("devicename")));
						if (deviceBasedList != null) {
							properties.setProperty("alreadyAssociated", "true");
						} else {
							properties.setProperty("alreadyAssociated", "false");
						}
					}
					templateList.add(properties);
				}
			}
			request.setAttribute("dtlsFolderTemp", templateList);
			request.setAttribute("monitorType", "FOLDER");
			request.setAttribute("tempHeading", NmsUtil.GetString("webclient.map.foldermonitor.templates.heading"));

			if (request.getParameter("mainpage") != null) {
				forwardTo = "gotoTemplate";
				if (request.getParameter("mainpage").equalsIgnoreCase("snapshot")) {
					saveToken(request);
					request.setAttribute("deviceName", request.getParameter("devicename"));
					forwardTo = "assocFromSnap";
				}
			} else {
				forwardTo = "showTemplates";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward(forwardTo);
	}

	/**
	 * Answers with an XML isPresent flag that tells whether a template of the requested
	 * monitorType already uses the name in tempName. Names are compared ignoring case, so
	 * MyTemplate and mytemplate clash. A missing tempName never matches, which gives false.
	 */
	public ActionForward doesExistTemplateName(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		boolean isPresent = false;
		String monitorType = request.getParameter("monitorType");
		Map selectCriteria = new HashMap();
		selectCriteria.put("monitorType", monitorType);

		try {
			FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
			DataObject templateDO = dbUtil.getTemplateDetails(selectCriteria);
			response.setContentType("text/xml");
			PrintWriter writer = response.getWriter();
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			writer.println("<response>");
			if (!templateDO.isEmpty()) {
				Iterator itr = templateDO.getRows("filemonitortemplates");
				while (itr.hasNext()) {
					String templateName = (String) ((Row) itr.next()).get("templatename");
					// The loop stops at the first match, and later rows are not read.
					if (templateName.equalsIgnoreCase(request.getParameter("tempName"))) {
						isPresent = true;
						break;
					}
				}
			}
			writer.println("<isPresent>" + isPresent + "</isPresent>");
			writer.println("</response>");
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning null tells Struts the response is already written, so no forward happens.
		return null;
	}

	/**
	 * Copies the submitted form values back into request attributes and sets loadBackPage, so the
	 * template page is drawn again with what the user had entered.
	 */
	public ActionForward goBackToTemplatePage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		request.setAttribute("templateName", request.getParameter("templateName"));
		request.setAttribute("protocol", request.getParameter("protocol"));
		request.setAttribute("monitorType", request.getParameter("monitorType"));
		request.setAttribute("operation", request.getParameter("operation"));
		request.setAttribute("tempMonPath", request.getParameter("monitorPath"));
		request.setAttribute("tempMoninterval", request.getParameter("interval"));
		// The interval value is exposed under both tempMoninterval and interval.
		request.setAttribute("interval", request.getParameter("interval"));
		try {
			// Only edit and copy As carry an existing monitorId. A missing operation parameter
			// throws here and is caught below; loadBackPage then stays unset, but the forward
			// still happens.
			if (request.getParameter("operation").equals("edit") || request.getParameter("operation").equals("copy As")) {
				request.setAttribute("monitorId", request.getParameter("monitorId"));
			}
			if (request.getParameter("description") != null) {
				request.setAttribute("description", request.getParameter("description"));
			}
			// An empty isSubFolder means there is no subfolder choice to restore, so chksubfolder
			// is left unset.
			if (!request.getParameter("isSubFolder").equals("")) {
				request.setAttribute("chksubfolder", request.getParameter("isSubFolder"));
			}
			request.setAttribute("loadBackPage", "true");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mapping.findForward("gotoTemplate");
	}

	/**
	 * Writes one template's fields as XML. Any monitorType other than FILE selects the
	 * foldermonitors table and the folderpath column, and the action parameter is echoed back as
	 * actionType.
	 */
	public ActionForward editTemplateDetails(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		Long templateId = Long.valueOf(request.getParameter("monitorId"));
		String monitorType = request.getParameter("monitorType");
		String action = request.getParameter("action");
		String monitorTableName = monitorType.equals("FILE") ? "filemonitors"
				: "foldermonitors";
		String monitorPathCol = monitorType.equals("FILE") ? "filepath"
				: "folderpath";

		Map<String, Object> selectCriteria = new HashMap<String, Object>();
		selectCriteria.put("templateId", templateId);
		selectCriteria.put("monitorType", monitorType);

		try {
			FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
			DataObject templateDO = dbUtil.getTemplateDetails(selectCriteria);
			// Declares UTF-8 in the content type, matching the XML declaration written next.
			response.setContentType("text/xml;charset=UTF-8");
			PrintWriter writer = response.getWriter();
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			writer.println("<response>");
			Row row = null;
			for (Iterator itr = templateDO
					.getRows("filemonitortemplates"); itr
					.hasNext();) {
				row = (Row) itr.next();
				writer.println("<templateId>"
						+ row.get("filefoldermonitorid").toString()
						+ "</templateId>");
				writer.println("<templatename>"
						+ escapeXml(row.get("templatename").toString()) + "</templatename>");
				writer.println("<description>"
						+ escapeXml(row.get("description").toString()) + "</description>");

				Row monitorRow = null;
				// The monitor row is found in the same DataObject from the template row. Without
				// one, only the template id, name and description are written for that template.
				if ((monitorRow = templateDO.getRow(monitorTableName, row)) != null) {
					writer.println("<monitorPath>"
							+ escapeXml(monitorRow.get(monitorPathCol).toString()) + "</monitorPath>");
					writer.println("<interval>"
							+ monitorRow.get("pollinterval").toString() + "</interval>");
					// Only FOLDER requests emit the subfolder element.
					if (monitorType.equals("FOLDER")) {
						writer.println("<subfolder>"
								+ monitorRow.get("subfolder").toString()
								+ "</subfolder>");
					}

					// protocolid is parsed from its string form, and ids other than 3 and 2 emit
					// no protocol element.
					long protocolType = Long.parseLong(monitorRow
							.get("protocolid").toString());
					// protocol id 3 is WMI, 2 is CLI
					if (protocolType == 3L) {
						writer.println("<protocol>WMI</protocol>");
					} else if (protocolType == 2L) {
						writer.println("<protocol>CLI</protocol>");
					}
				}
			}

			// These closing elements are written even when no template row was found.
			writer.println("<monitorType>" + escapeXml(monitorType) + "</monitorType>");
			writer.println("<actionType>" + escapeXml(action) + "</actionType>");
			writer.println("</response>");
			writer.flush();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Splits selectedDevices on commas, so 'r1,r2' gives two names, and hands them with the whole
	 * request to the DB utility. The add and copy As operations create new associations, while
	 * edit and associate change existing ones. Any other operation does nothing but still forwards
	 * to associateRes.
	 */
	public ActionForward associateTemplate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		// A missing selectedDevices parameter throws here, outside the try block, so it is not
		// caught by this method.
		String[] selectedDevices = request.getParameter("selectedDevices").split(",");
		String operation = request.getParameter("operation");
		try {
			NmsLogMgr.OPMMISC.log("Inside FileMonitorTemplateAction - method associateTemplate ,operation for associate template is "+operation,4);
			if (operation.equals("add") || operation.equals("copy As")) {
				FileMonitorDBUtil.getInstance().newlyAssociateTemplate(selectedDevices, request);
			} else if (operation.equals("edit") || operation.equals("associate")) {
				FileMonitorDBUtil.getInstance().modifyAssociateTemplate(selectedDevices, request);
			}
			return mapping.findForward("associateRes");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the association throws; null means no forward.
		return null;
	}

	/**
	 * Associates the comma-separated selectedTemplates with the single device chosen on the
	 * snapshot page.
	 */
	public ActionForward tempAssocToADev(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		String[] selectedTemplates = request.getParameter("selectedTemplates").split(",");
		try {
			// The token saved by the listing handlers must still be valid. After the first
			// successful call it is reset, so a resubmitted form returns to the snapshot without
			// associating again.
			if (isTokenValid(request)) {
				FileMonitorDBUtil.getInstance().assoFromDevice(selectedTemplates, request);
				resetToken(request);
			}
			// The device name is passed back under the attribute name for the snapshot page.
			request.setAttribute("name", request.getParameter("deviceName"));
			return mapping.findForward("showSnapshot");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns to the device snapshot without changing anything, passing deviceName on as name.
	 */
	public ActionForward goToSnapshotPage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		try {
			request.setAttribute("name", request.getParameter("deviceName"));
			return mapping.findForward("showSnapshot");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reports as XML whether at least one template of the given monitorType exists, and echoes the
	 * escaped monitorType.
	 */
	public ActionForward isTemplatesAlready(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		String monitorType = request.getParameter("monitorType");
		boolean isPresent = false;
		try {
			Map selectCriteria = new HashMap();
			selectCriteria.put("monitorType", monitorType);
			FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
			DataObject templateDO = dbUtil.getTemplateDetails(selectCriteria);
			if (!templateDO.isEmpty()) {
				isPresent = true;
			} else {
				isPresent = false;
			}
			response.setContentType("text/xml");
			PrintWriter writer = response.getWriter();
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			writer.println("<response>");
			writer.println("<isPresent>" + isPresent + "</isPresent>");
			writer.println("<monitorType>" + escapeXml(monitorType) + "</monitorType>");
			writer.println("</response>");
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes each monitor created from the template in tempToDel, together with its alarms, and
	 * then the template itself. Without the parameter nothing is deleted, and nothing is ever
	 * written to the response.
	 */
	public ActionForward deleteTemplate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {


		String tempToDelete = request.getParameter("tempToDel");
		try {
			if (tempToDelete != null) {
				DataObject templateVsMonitorDO = FileMonitorDBUtil.getInstance().getTemplateBasedMonitors(Long.parseLong(tempToDelete));
				if (!templateVsMonitorDO.isEmpty()) {
					Iterator itr = templateVsMonitorDO.getRows("filemonitorsvstemplateid");
					while (itr.hasNext()) {
						Row templateVsMonitorRow = (Row) itr.next();
						// Monitor ids come from the monitorId column of filemonitorsvstemplateid
						// and are removed one by one before the template row is deleted.
						FileMonitorDBUtil.getInstance().deleteMonitorsAndAlarms(Long.valueOf(templateVsMonitorRow.get("monitorId").toString()));
					}
				}
				FileMonitorDBUtil.getInstance().deleteTemplate(Long.valueOf(tempToDelete));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Prepares the associate page. fromAssociate, protocol and monitorType are always set; when
	 * the fromAssociate parameter is present, the template name and the device list query for
	 * templateId are loaded as well.
	 */
	public ActionForward fromAssociatePage(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		String monitorType = request.getParameter("monitorType");
		String tempId = request.getParameter("templateId");
		request.setAttribute("fromAssociate", "true");
		request.setAttribute("protocol", request.getParameter("protocol"));
		request.setAttribute("monitorType", monitorType);
		try {
			if (request.getParameter("fromAssociate") != null) {
				Long templateId = Long.valueOf(tempId);
				Map selectCriteria = new HashMap();
				selectCriteria.put("templateId", templateId);
				FileMonitorDBUtil dbUtil = FileMonitorDBUtil.getInstance();
				DataObject templateDO = dbUtil.getTemplateDetails(selectCriteria);
				// Only the first templatename value is taken, since the criteria select a single
				// template id.
				request.setAttribute("tempName", templateDO.getFirstValue("filemonitortemplates", "templatename"));

				if (templateId != null) {
					FileMonitorDBUtil.getInstance().generateQueryForDeviceList(request, templateId, monitorType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward("templateAssociate");
	}

	/**
	 * Writes as XML the devices and categories returned for the monitor type, protocol and
	 * template. totalDevices is the list size; three entries give 3, followed by three deviceName,
	 * displayName and category groups. An empty list yields only monitorType.
	 */
	public ActionForward showDevicesVsCategory(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		String monitorType = request.getParameter("monitorType");
		String protocol = request.getParameter("protocol");
		// A missing or non-numeric templateId throws here, before the try block.
		long templateId = Long.parseLong(request.getParameter("templateId"));

		try {
			Vector deviceVsCatList = FileMonitorDBUtil.getInstance().getAssocDevAndCat(monitorType, protocol, templateId);
			PrintWriter writer = response.getWriter();
			response.setContentType("text/xml");
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
			writer.println("<response>");
			writer.println("<monitorType>" + escapeXml(monitorType) + "</monitorType>");
			if (!deviceVsCatList.isEmpty()) {
				writer.println("<totalDevices>" + deviceVsCatList.size() + "</totalDevices>");
				writer.println("<templateName>" + escapeXml(request.getParameter("templateName")) + "</templateName>");
				for (int i = 0; i < deviceVsCatList.size(); i++) {
					Properties props = (Properties) deviceVsCatList.get(i);
					writer.println("<deviceName>" + escapeXml(props.getProperty("Name")) + "</deviceName>");
					writer.println("<displayName>" + escapeXml(props.getProperty("DisplayName")) + "</displayName>");
					writer.println("<category>" + escapeXml(props.getProperty("Category")) + "</category>");
				}
			}
			writer.println("</response>");
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces the five XML special characters with entity references, so a<b & 'c' becomes a&lt;b
	 * &amp; &apos;c&apos;, while every other character passes through unchanged. Null returns
	 * null, which string concatenation then writes as the text null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The builder starts at the input length, because an escape can only lengthen the text.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
