/*
 * Serves the edit screens for one process monitor and for one process template, choosing its work
 * from request parameters. An "operation" of "save" loads the stored rows for the id and copies
 * changed form values onto them through updateEditedValues and its two threshold helpers, then
 * writes the object with DataAccess.update. An "operation" of "check" answers with a small XML
 * document saying whether the process matches. A "viewAs" of "edit" fills the form and request
 * attributes from the stored rows. Whether a "fromTemplate" parameter is present, whatever its
 * value, switches each path from the ProcessDetails tables to the ProcessTemplates and
 * COMMONTHRESHOLD tables.
 */
package com.adventnet.me.opmanager.webclient.map.process;

import com.adventnet.me.opmanager.server.process.ProcessMonitorDBUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * Handles editing of process monitors and process templates
 */

public class ProcessEditAction extends Action {

    /**
     * Returns the forward named by viewAs, which is still null when no known operation applies and
     * viewAs is not "edit"; the check path writes the response itself and returns null.
     */
    @Override
	    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
	            HttpServletRequest request, HttpServletResponse response)  {

	        // The cast needs the mapping to bind a DynaValidatorForm that declares every property
	        // read or set below.
	        DynaValidatorForm editForm = (DynaValidatorForm)actionForm;
	        String operation = request.getParameter("operation");
	        // Placed in the form's thresConds property on load; the same strings are stored as
	        // THRESHOLDCONDITION, and "=" is treated specially by the template helper, which keeps
	        // no rearm value for it.
	        String conditions[] = {">=", "=", "<="};
	        // Name of the forward returned at the end; later blocks may overwrite what earlier
	        // ones chose.
	        String viewAs = null;
	        String fromTemplate = null;

	        // Update values to database
	        if (operation != null && operation.equals("save")) {
	            // Only null versus non-null matters, so even an empty fromTemplate value selects
	            // the template path.
	            fromTemplate = request.getParameter("fromTemplate");

	            // Parsed before the try, so a missing or non-numeric id does not reach the
	            // ErrorMsg handling below.
	            long monitorID = Long.parseLong(editForm.get("id").toString());
	            if (fromTemplate == null) {
	                request.setAttribute("name", editForm.get("deviceName"));
	                viewAs = "editSuccess";
	            }

	            try
	            {
	                DataObject dataObject;

	                String baseColName;

	                if (fromTemplate != null) { 
	                    // Update values for apply template
	                    viewAs = "showAssociate";
	                    baseColName = "ProcessTemplates";
	                    // These attributes are for the showAssociate page that a template save
	                    // forwards to.
	                    request.setAttribute("fromEdit", true);
	                    request.setAttribute("templateId", new Long(monitorID));
	                    dataObject = ProcessMonitorDBUtil.getInstance().getTempThresDetToSave(
	                                                                    monitorID);
	                }
	                else {
	                    // Update values for edit process
	                    baseColName = "ProcessDetails";
	                    dataObject = ProcessMonitorDBUtil.getInstance().getProcessDetails(
	                                                                    monitorID);
	                }

	                // The fromPage parameter both allows the update when no base row was found and
	                // picks the forward afterwards.
	                String fromPage = request.getParameter("fromPage");
	                Row baseRow = null;

	                // With no base row and no fromPage, nothing is written and editSuccess is
	                // returned at once, even for a template.
	                if ((baseRow = dataObject.getRow(baseColName)) != null || 
	                        fromPage != null) {
	                    updateEditedValues(dataObject, request.getParameterMap(), baseRow, editForm, 
	                            new Long(monitorID), fromTemplate);
	                    // The helpers only change dataObject in memory through updateRow, addRow
	                    // and deleteRow; this one call hands the whole object to the persistence
	                    // layer.
	                    DataAccess.update(dataObject);
	                }
	                else {
	                    return mapping.findForward("editSuccess");
	                }

	                if (fromPage != null) {
	                    // Only "Alarms" has its own forward; any other fromPage value falls
	                    // through to the viewAs chosen above.
	                    if (fromPage.equals("Alarms")) {
	                        request.setAttribute("fromPage", "Alarms");
	                        return mapping.findForward("editAlarm");
	                    }
	                }
	            }
	            catch (Exception e)	{
	                e.printStackTrace();
	                // The save failed: the edit page is shown again with the error.
	                request.setAttribute("ErrorMsg", NmsUtil.GetString("webclient.action.failuremessage"));
	                // The page depends only on whether fromTemplate was sent, not on which step
	                // failed.
	                viewAs = (fromTemplate == null) ? "edit" : "editTemplate";
	            }
	        }
	        else if (operation != null && operation.equals("check")) {
	            // Boolean.valueOf gives true only for "true" in any case; a missing or other value
	            // gives false.
	            Boolean matchFullPath = Boolean.valueOf(request.getParameter("matchPath"));
	            Boolean matchCmdLineArgs = Boolean.valueOf(request.getParameter("matchArgs")); 
	            long id = Long.parseLong(request.getParameter("id"));
	            fromTemplate = request.getParameter("fromTemplate");
	            String baseColName;
	            String baseColKey;

	            // baseColKey names the id column of the chosen table, ID for monitors and TID for
	            // templates.
	            if (fromTemplate == null) { 
	                baseColName = "ProcessDetails";
	                baseColKey = "ID";
	            }
	            else {
	                baseColName = "ProcessTemplates";
	                baseColKey = "TID";
	            }

	            try {
	                // On any exception before the writer is used, the stack trace is printed and
	                // control falls through to the viewAs handling, so no XML is sent.
	                boolean match = ProcessMonitorDBUtil.getInstance().checkProcess(
	                            baseColName, baseColKey, new Long (id), matchFullPath, 
	                            matchCmdLineArgs);
	                response.setContentType("text/xml");
	                PrintWriter writer = response.getWriter();
	                writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	                writer.println("<response>");
	                writer.println("<link>" + match + "</link>");
	                writer.println("</response>");
	                writer.flush();
	                // The XML body is already written, so no page is forwarded.
	                return null;
	            }
	            catch (Exception ex)
	            {
	                ex.printStackTrace();
	            }
	        }

	        // Checked after both operations, so one request can save and then reload; viewAs
	        // chosen here replaces the one set above.
	        String viewAsParam = request.getParameter("viewAs");
	        if (viewAsParam != null && viewAsParam.equals("edit"))
	        {
	            // load values to edit process page
	            viewAs = "edit"; // Display result in edit page
	            fromTemplate = request.getParameter("fromTemplate");
	            long monitorID = Long.parseLong(request.getParameter("id"));
	            Row baseRow = null;
	            DataObject monDO;
	            try 
	            {
	                String baseColName;
	                if (fromTemplate != null) {
	                    baseColName = "ProcessTemplates";
	                    // Loading uses getTempThresDetails, while saving uses
	                    // getTempThresDetToSave.
	                    monDO = ProcessMonitorDBUtil.getInstance().getTempThresDetails(
	                                        monitorID);
	                    request.setAttribute("fromTemplate", "true");
	                }
	                else 
	                {
	                    baseColName = "ProcessDetails";
	                    monDO = ProcessMonitorDBUtil.getInstance().getProcessDetails(monitorID);
	                }

	                // When the base row is missing, the form is left unchanged and viewAs stays
	                // "edit".
	                if ((baseRow = monDO.getRow(baseColName)) != null) {
	                    String disName = (String)baseRow.get("DISPLAYNAME");
	                    editForm.set("displayName", disName);
	                    request.setAttribute("displayName", disName);
	                    editForm.set("thresConds", conditions);
	                    editForm.set("id", new Long(request.getParameter("id")));
	                    request.setAttribute("processPath", baseRow.get("EXECUTABLEPATH"));
	                    request.setAttribute("cmdLineArgs", baseRow.get("ARGUMENTS"));
	                    editForm.set("matchPath", baseRow.get("MATCHPATH"));
	                    editForm.set("matchArgs", baseRow.get("MATCHARGS"));
	                    request.setAttribute("protocol", baseRow.get("PROTOCOL"));

	                    if (fromTemplate == null) {
	                        // The device name comes from the lower-case "devicename" parameter,
	                        // not from the form.
	                        editForm.set("deviceName", request.getParameter("devicename"));

	                        // Set CPU threshold values
	                        Row cpuRow = null;
	                        // Each of the three threshold tables is optional; a missing row leaves
	                        // the matching form fields as they were.
	                        if ((cpuRow = monDO.getRow("ProcessCPUThreshold")) != null) {
	                            editForm.set("cpuThreshold", cpuRow.get("THRESHOLDVALUE"));
	                            editForm.set("cpuRearm", cpuRow.get("REARMVALUE"));
	                            editForm.set("cpuConsecutiveTimes", cpuRow.get("FAILURETHRESHOLD"));
	                            editForm.set("cpuThresCond", cpuRow.get("THRESHOLDCONDITION"));
	                        }

	                        // Set Memory threshold values
	                        Row memRow = null;
	                        if ((memRow = monDO.getRow("ProcessMEMThreshold")) != null) {
	                            editForm.set("memThreshold", memRow.get("THRESHOLDVALUE"));
	                            editForm.set("memRearm", memRow.get("REARMVALUE"));
	                            editForm.set("memConsecutiveTimes", memRow.get("FAILURETHRESHOLD"));
	                            editForm.set("memThresCond", memRow.get("THRESHOLDCONDITION"));
	                        }

	                        // Set Instance Count threshold values
	                        Row icRow = null;
	                        if ((icRow = monDO.getRow("ProcessInstanceCountThreshold")) != null) {
	                            editForm.set("icThreshold", icRow.get("THRESHOLDVALUE"));
	                            editForm.set("icRearm", icRow.get("REARMVALUE"));
	                            editForm.set("icConsecutiveTimes", icRow.get("FAILURETHRESHOLD"));
	                            editForm.set("icThresCond", icRow.get("THRESHOLDCONDITION"));
	                        }
	                    }
	                    else {
	                        viewAs = "editTemplate"; // Display result in edit template page
	                        editForm.set("desc", baseRow.get("DESCRIPTION"));
	                        request.setAttribute("procName", baseRow.get("TEMPLATENAME"));

	                        // Each association row's INSTANCE, lower-cased, is the form property
	                        // prefix: "CPU" gives cpuThreshold, cpuRearm, cpuConsecutiveTimes and
	                        // cpuThresCond, matching the names updateTemplateThreshold writes.
	                        Iterator associations = monDO.getRows("COMMONTHRESHOLDASSOCIATION");
	                        while (associations.hasNext()) {
	                            Row association = (Row)associations.next();
	                            String propertyPrefix = ((String)association.get("INSTANCE")).toLowerCase();
	                            // The threshold row is reached through the association and the
	                            // rearm row through the threshold; a rearm row can be absent, as
	                            // for an "=" condition, so it is null-checked.
	                            Row threshold = monDO.getRow("COMMONTHRESHOLDVALUES", association);
	                            Row rearm = monDO.getRow("COMMONREARMVALUES", threshold);

	                            // Instance count is set as an Integer by truncation, so a stored
	                            // 5.7 becomes 5; other kinds become Float, so 85.5 stays 85.5.
	                            if (propertyPrefix.equals("ic")) {
	                                editForm.set("icThreshold",
	                                        new Integer(((Double) threshold.get("THRESHOLDVALUES")).intValue()));

	                                if (rearm != null) {
	                                    editForm.set("icRearm",
	                                        new Integer(((Double) rearm.get("REARMVALUES")).intValue()));
	                                }
	                            }
	                            else {
	                                editForm.set(propertyPrefix + "Threshold",
	                                        new Float(((Double) threshold.get("THRESHOLDVALUES")).doubleValue()));
	                               if (rearm != null) {
	                                   editForm.set(propertyPrefix + "Rearm",
	                                        new Float(((Double) rearm.get("REARMVALUES")).doubleValue()));
	                               }
	                            }

	                            editForm.set(propertyPrefix + "ConsecutiveTimes", 
	                                        threshold.get("FAILURETHRESHOLD"));
	                            editForm.set(propertyPrefix + "ThresCond", 
	                                    threshold.get("THRESHOLDCONDITION"));
	                        }
	                    }
	                }
	            }
	            catch (Exception e) {
	                // A load failure is only logged; the forward chosen above is still returned
	                // with whatever the form holds.
	                e.printStackTrace();
	            }
	        }

	        return mapping.findForward(viewAs);
	    }

    /**
     * Brings one monitor threshold row, in table baseColName and related to procRow, in line with
     * the request: a non-empty thresholdValue updates the stored row when any of its four values
     * differs, or adds a new row with ID monId; an empty or missing value deletes the stored row.
     */
    private void updateThreshold(DataObject monDOToCheck, Row procRow, Long monId, 
            String baseColName, DynaValidatorForm editForm, String thresholdValue, 
            String rearmProperty, String consecutiveTimesProperty, String conditionProperty) throws 
                                                        DataAccessException {
        // Null when the monitor has no threshold of this kind yet, which selects the add branch
        // below.
        Row storedThreshold = monDOToCheck.getRow(baseColName, procRow);
        Object consecutiveTimes;

        // thresholdValue is the raw request value. When it is empty or missing, any stored threshold of
        // this kind is deleted.
        if (thresholdValue != null && !thresholdValue.equals("")) {
            // Rearm, count and condition come from the form, while the threshold itself is the raw
            // request string passed in.
            Object rearmValue = editForm.get(rearmProperty);
            consecutiveTimes = editForm.get(consecutiveTimesProperty);
            Object thresholdCondition = editForm.get(conditionProperty);

            if (storedThreshold != null) {
                Object storedCondition = storedThreshold.get("THRESHOLDCONDITION");

                // Rearm value is not compared when the stored condition is "="
                if (!(storedThreshold.get("THRESHOLDVALUE").equals(thresholdValue) &&
                                    (storedCondition.equals("=") || 
                                     storedThreshold.get("REARMVALUE").equals(rearmValue)) &&
                                                    storedThreshold.get(
                                                    "FAILURETHRESHOLD").equals(consecutiveTimes)
                                                    && storedCondition.equals(thresholdCondition))) {
                    // The row is only marked for update when something differs, so an unchanged
                    // threshold adds nothing to the later write.
                    storedThreshold.set("THRESHOLDVALUE", thresholdValue);
                    storedThreshold.set("REARMVALUE", rearmValue);
                    storedThreshold.set("FAILURETHRESHOLD", consecutiveTimes);
                    storedThreshold.set("THRESHOLDCONDITION", thresholdCondition);
                    monDOToCheck.updateRow(storedThreshold);
                }
            }
            else {
                Row thrRow = new Row(baseColName);
                // ID ties the new threshold row to the monitor being edited.
                thrRow.set("ID", monId);
                thrRow.set("THRESHOLDVALUE", thresholdValue);
                thrRow.set("REARMVALUE", rearmValue);
                thrRow.set("FAILURETHRESHOLD", consecutiveTimes);
                thrRow.set("THRESHOLDCONDITION", thresholdCondition);
                monDOToCheck.addRow(thrRow);
            }
        }
        else {
            if (storedThreshold != null) {
                // Nothing is done when neither a value nor a stored row exists.
                monDOToCheck.deleteRow(storedThreshold);
            }
        }
    }

    /**
     * Template thresholds span three tables: an association row keyed by COMMONPOLLID and INSTANCE
     * points to a COMMONTHRESHOLDVALUES row, whose id also keys an optional COMMONREARMVALUES row.
     * The method updates, creates or removes these for one kind, with the same empty-value rule as
     * updateThreshold.
     */
    private void updateTemplateThreshold(DataObject monDOToSave, Row lookupRow, Long monId, 
            DynaValidatorForm form, String thresholdValue, String rearmProperty, 
            String consecutiveTimesProperty, String conditionProperty, String instance) 
                                                throws DataAccessException {
        // lookupRow is shared by the three calls from updateEditedValues; setting INSTANCE each
        // time switches the lookup to this kind's association.
        lookupRow.set("INSTANCE", instance);
        Row storedAssociation = monDOToSave.getRow("COMMONTHRESHOLDASSOCIATION", lookupRow);

        if (thresholdValue != null && !thresholdValue.equals("")) {
            Object rearmValue = form.get(rearmProperty);
            Object consecutiveTimes = form.get(consecutiveTimesProperty);
            Object thresholdCondition = form.get(conditionProperty);

            if (storedAssociation != null) {
                Row storedThreshold = monDOToSave.getRow("COMMONTHRESHOLDVALUES", 
                                                                        storedAssociation);
                Row storedRearm = monDOToSave.getRow("COMMONREARMVALUES", storedThreshold);
                // Stays true when either the new or the stored condition is "=", forcing the
                // update below. Example: stored ">=" with rearm 70 and new ">=" with rearm 70
                // gives false; changing the new condition to "=" gives true, so the rearm row is
                // then deleted.
                boolean isRearmChanged = true;
                Object storedCondition = storedThreshold.get("THRESHOLDCONDITION");

                if (!thresholdCondition.equals("=") && !storedCondition.equals("="))
                    isRearmChanged = !storedRearm.get("REARMVALUES").equals(rearmValue);

                if (!(storedThreshold.get("THRESHOLDVALUES").equals(thresholdValue) &&
                                        !isRearmChanged &&
                                        storedThreshold.get(
                                        "FAILURETHRESHOLD").equals(consecutiveTimes)
                                        && storedCondition.equals(thresholdCondition))) {
                    storedThreshold.set("THRESHOLDVALUES", thresholdValue);
                    storedThreshold.set("FAILURETHRESHOLD", consecutiveTimes);
                    storedThreshold.set("THRESHOLDCONDITION", thresholdCondition);
                    monDOToSave.updateRow(storedThreshold);
                    // With no stored rearm row, one is added keyed by the threshold's
                    // COMMONTHRESHOLDID unless the new condition is "=".
                    if (storedRearm == null) {
                        if (!thresholdCondition.equals("=")) {
                            Row rearmRow = new Row("COMMONREARMVALUES");
                            rearmRow.set("COMMONREARMID", storedThreshold.get(
                                                                "COMMONTHRESHOLDID"));
                            rearmRow.set("REARMVALUES", rearmValue);
                            monDOToSave.addRow(rearmRow);
                        }
                    }
                    else {
                        // An existing rearm row is dropped for "=" and otherwise overwritten with
                        // the form value.
                        if (thresholdCondition.equals("=")) 
                            monDOToSave.deleteRow(storedRearm);
                        else {
                            storedRearm.set("REARMVALUES", rearmValue);
                            monDOToSave.updateRow(storedRearm);
                        }
                    }
                }
            }
            else {
                // COMMONTHRESHOLDID is never set in this method; it is read from thrRow after
                // addRow to link the association and rearm rows, so that order must stay.
                Row thrRow = new Row("COMMONTHRESHOLDVALUES");
                thrRow.set("THRESHOLDVALUES", thresholdValue);
                thrRow.set("FAILURETHRESHOLD", consecutiveTimes);
                thrRow.set("THRESHOLDCONDITION", thresholdCondition);
                monDOToSave.addRow(thrRow);
                storedAssociation = new Row("COMMONTHRESHOLDASSOCIATION");
                storedAssociation.set("COMMONASSOCIATIONID", thrRow.get("COMMONTHRESHOLDID"));
                storedAssociation.set("COMMONPOLLID", monId);
                storedAssociation.set("INSTANCE", instance);
                monDOToSave.addRow(storedAssociation);
                // An "=" condition stores no rearm row, which the load path handles by leaving the
                // rearm field unset.
                if (!thresholdCondition.equals("=")) {
                    Row rearmToSave = new Row("COMMONREARMVALUES");
                    rearmToSave.set("COMMONREARMID", thrRow.get("COMMONTHRESHOLDID"));
                    rearmToSave.set("REARMVALUES", rearmValue);
                    monDOToSave.addRow(rearmToSave);
                }
            }
        }
        else {
            if (storedAssociation != null) {
                // Only the association row is removed here.
                monDOToSave.deleteRow(storedAssociation);
            }
        }
    }

    /**
     * Copies the display name, match flags and, for templates, the description onto procRow, then
     * hands each of the three threshold kinds to the helper for monitors or templates.
     */
    private void updateEditedValues(DataObject monDOToCheck, Map paramMap, 
            Row procRow, DynaValidatorForm editForm, Long monId, String fromTemplate) 
            throws DataAccessException {
        // Trimmed before comparing, so "  java " is compared and stored as "java".
        String dispName = ((String)editForm.get("displayName")).trim();
        Boolean matchPath = (Boolean) editForm.get("matchPath");
        Boolean matchArgs = (Boolean) editForm.get("matchArgs");
        // A null flag from the form is stored as false.
        matchPath = (matchPath == null) ? new Boolean(false) : matchPath;
        matchArgs = (matchArgs == null) ? new Boolean(false) : matchArgs;

        // Each field is compared before it is set, so an unchanged row is not marked for update;
        // updateRow may run up to three times on the same row.
        if (!procRow.get("DISPLAYNAME").equals(dispName)) {
            procRow.set("DISPLAYNAME", dispName);
            monDOToCheck.updateRow(procRow);
        }
        if (!procRow.get("MATCHPATH").equals(matchPath)) {
            procRow.set("MATCHPATH", matchPath);
            monDOToCheck.updateRow(procRow);
        }
        if (!procRow.get("MATCHARGS").equals(matchArgs)) {
            procRow.set("MATCHARGS", matchArgs);
            monDOToCheck.updateRow(procRow);
        }

        if (fromTemplate != null) {
            String desc = ((String)editForm.get("desc")).trim();

            if (!procRow.get("DESCRIPTION").equals(desc)) {
                procRow.set("DESCRIPTION", desc);
                monDOToCheck.updateRow(procRow);
            }

            // COMMONPOLLID is fixed once here; updateTemplateThreshold sets INSTANCE on this same
            // row for each kind.
            Row lookupRow = new Row("COMMONTHRESHOLDASSOCIATION");
            lookupRow.set("COMMONPOLLID", monId);
            // The threshold is the first raw request value rather than the form value, so an empty
            // field is seen as empty; cpuThreshold, memThreshold and icThreshold must each be
            // present, since the array is indexed directly.
            updateTemplateThreshold(monDOToCheck, lookupRow, monId, editForm, ((String[])paramMap.get("cpuThreshold"))[0], 
                    "cpuRearm", "cpuConsecutiveTimes", "cpuThresCond", "CPU");
            updateTemplateThreshold(monDOToCheck, lookupRow, monId, editForm, ((String[])paramMap.get("memThreshold"))[0], 
                    "memRearm", "memConsecutiveTimes", "memThresCond", "MEM");
            updateTemplateThreshold(monDOToCheck, lookupRow, monId, editForm, ((String[])paramMap.get("icThreshold"))[0], 
                    "icRearm", "icConsecutiveTimes", "icThresCond", "IC");
        }
        else {
            // Monitor thresholds live in three separate tables, one per kind, each reached from
            // procRow.
            updateThreshold(monDOToCheck, procRow, monId, "ProcessCPUThreshold", 
                    editForm, ((String[])paramMap.get("cpuThreshold"))[0], "cpuRearm", 
                    "cpuConsecutiveTimes", "cpuThresCond");
            updateThreshold(monDOToCheck, procRow, monId, "ProcessMEMThreshold", 
                    editForm, ((String[])paramMap.get("memThreshold"))[0], "memRearm", 
                    "memConsecutiveTimes", "memThresCond");
            updateThreshold(monDOToCheck, procRow, monId, "ProcessInstanceCountThreshold", 
                    editForm, ((String[])paramMap.get("icThreshold"))[0], "icRearm", 
                    "icConsecutiveTimes", "icThresCond");
        }
    }

}
