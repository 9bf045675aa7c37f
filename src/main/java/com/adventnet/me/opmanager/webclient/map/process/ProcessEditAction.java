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

    @Override
	    public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
	            HttpServletRequest request, HttpServletResponse response)  {

	        DynaValidatorForm editForm = (DynaValidatorForm)actionForm;
	        String operation = request.getParameter("operation");
	        // These options fill thresConds, which lists the threshold conditions the edit page
	        // offers. A stored condition of "=" means no rearm value is kept or compared.
	        String conditions[] = {">=", "=", "<="};
	        String viewAs = null;
	        String fromTemplate = null;

	        // Update values to database
	        if (operation != null && operation.equals("save")) {
	            fromTemplate = request.getParameter("fromTemplate");

	            // This is parsed outside the try block, so a missing or non-numeric id throws
	            // NumberFormatException out of execute instead of being printed below.
	            long monitorID = Long.parseLong(editForm.get("id").toString());
	            if (fromTemplate == null) {
	                request.setAttribute("name", editForm.get("deviceName"));
	                viewAs = "editSuccess";
	            }

	            try
	            {
	                DataObject dataObject = null;

	                String baseColName;

	                if (fromTemplate != null) { 
	                    // Update values for apply template
	                    viewAs = "showAssociate";
	                    baseColName = "ProcessTemplates";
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

	                String fromPage = request.getParameter("fromPage");
	                Row baseRow = null;

	                // The base row is the ProcessTemplates or ProcessDetails row for this id. When
	                // it is absent and there is no fromPage, nothing is written and the edit
	                // success page is shown.
	                if ((baseRow = dataObject.getRow(baseColName)) != null || 
	                        fromPage != null) {
                        Long monitorIDObj = new Long(monitorID);
                        Map paramMap = request.getParameterMap();
	                    updateEditedValues(dataObject, paramMap, baseRow, editForm, 
	                            monitorIDObj, fromTemplate);
	                    // The update helpers only change the DataObject in memory. This single
	                    // call stores every added, updated and deleted row.
	                    DataAccess.update(dataObject);
	                }
	                else {
	                    return mapping.findForward("editSuccess");
	                }

	                // Only "Alarms" gets its own forward. Any other fromPage value falls through
	                // to the viewAs handling below.
	                if (fromPage != null) {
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
	                viewAs = (fromTemplate == null) ? "edit" : "editTemplate";
	            }
	        }
	        else if (operation != null && operation.equals("check")) {
	            // Boolean.valueOf gives true only for "true", in any case. A missing parameter
	            // gives false.
	            Boolean matchFullPath = Boolean.valueOf(request.getParameter("matchPath"));
	            Boolean matchCmdLineArgs = Boolean.valueOf(request.getParameter("matchArgs")); 
	            long id = Long.parseLong(request.getParameter("id"));
	            fromTemplate = request.getParameter("fromTemplate");
	            String baseColName = null;
	            String baseColKey = null;

	            if (fromTemplate == null) { 
	                baseColName = "ProcessDetails";
	                baseColKey = "ID";
	            }
	            else {
	                baseColName = "ProcessTemplates";
	                baseColKey = "TID";
	            }

	            try {
	                boolean match = ProcessMonitorDBUtil.getInstance().checkProcess(
	                            baseColName, baseColKey, new Long (id), matchFullPath, 
	                            matchCmdLineArgs);
	                // The answer goes straight to the response as XML, for example
	                // <response><link>true</link></response>. Returning null tells Struts not to
	                // forward.
	                response.setContentType("text/xml");
	                PrintWriter writer = response.getWriter();
	                writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	                writer.println("<response>");
	                writer.println("<link>" + match + "</link>");
	                writer.println("</response>");
	                writer.flush();
	                return null;
	            }
	            catch (Exception ex)
	            {
	                ex.printStackTrace();
	            }
	        }

	        // This is also reached after a save or a failed check. A save request that also
	        // carries viewAs=edit reloads the edit page from the stored values.
	        String viewAsParam = request.getParameter("viewAs");
	        if (viewAsParam != null && viewAsParam.equals("edit"))
	        {
	            // load values to edit process page
	            viewAs = "edit"; // Display result in edit page
	            fromTemplate = request.getParameter("fromTemplate");
	            long monitorID = Long.parseLong(request.getParameter("id").toString());
	            Row baseRow = null;
	            DataObject monDO;
	            try 
	            {
	                String baseColName;
	                if (fromTemplate != null) {
	                    baseColName = "ProcessTemplates";
	                    monDO = ProcessMonitorDBUtil.getInstance().getTempThresDetails(
	                                        monitorID);
	                    request.setAttribute("fromTemplate", "true");
	                }
	                else 
	                {
	                    baseColName = "ProcessDetails";
	                    monDO = ProcessMonitorDBUtil.getInstance().getProcessDetails(monitorID);
	                }

	                // When the row is missing, the form is left unfilled but the edit page is
	                // still shown.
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
	                        editForm.set("deviceName", request.getParameter("devicename"));

	                        // Set CPU threshold values
	                        Row cpuRow = null;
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

	                        // Template thresholds are generic rows keyed by INSTANCE, saved as
	                        // "CPU", "MEM" or "IC". Lowercasing them gives the form property
	                        // prefixes, so "CPU" fills cpuThreshold, cpuRearm and the rest.
	                        Iterator templates = monDO.getRows("COMMONTHRESHOLDASSOCIATION");
	                        while (templates.hasNext()) {
	                            Row template = (Row)templates.next();
	                            String tempName = (String)template.get("INSTANCE");
	                            tempName = tempName.toLowerCase();
	                            Row threshold = monDO.getRow("COMMONTHRESHOLDVALUES", template);
	                            // A rearm row exists only for conditions other than "=", hence the
	                            // null checks below.
	                            Row rearm = monDO.getRow("COMMONREARMVALUES", threshold);

	                            // The instance count is shown as a whole number, so a stored 5.0
	                            // becomes 5. CPU and memory keep their fraction as a Float.
	                            if (tempName.equals("ic")) {
	                                editForm.set("icThreshold",
	                                        new Integer(((Double) threshold.get("THRESHOLDVALUES")).intValue()));

	                                if (rearm != null) {
	                                    editForm.set("icRearm",
	                                        new Integer(((Double) rearm.get("REARMVALUES")).intValue()));
	                                }
	                            }
	                            else {
	                                editForm.set(tempName + "Threshold",
	                                        new Float(((Double) threshold.get("THRESHOLDVALUES")).doubleValue()));
	                               if (rearm != null) {
	                                   editForm.set(tempName + "Rearm",
	                                        new Float(((Double) rearm.get("REARMVALUES")).doubleValue()));
	                               }
	                            }

	                            editForm.set(tempName + "ConsecutiveTimes", 
	                                        threshold.get("FAILURETHRESHOLD"));
	                            editForm.set(tempName + "ThresCond", 
	                                    threshold.get("THRESHOLDCONDITION"));
	                        }
	                    }
	                }
	            }
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	        }

	        // If no branch set viewAs, for example a check that threw, this looks up a forward
	        // named null.
	        return mapping.findForward(viewAs);
	    }

    private void updateThreshold(DataObject monDOToCheck, Row procRow, Long monId, 
            String baseColName, DynaValidatorForm editForm, String form1, 
            String rearmForm, String consForm, String condForm) throws 
                                                        DataAccessException {
        // This finds the row in the given threshold table that is related to the process row.
        Row threFromDO = monDOToCheck.getRow(baseColName, procRow);
        Object iForm;

        // form1 is the raw request value. When it is empty or missing, any stored threshold of
        // this kind is deleted.
        if (form1 != null && !form1.equals("")) {
            Object rearmForm2 = editForm.get(rearmForm);
            iForm = editForm.get(consForm);
            Object sForm = editForm.get(condForm);

            if (threFromDO != null) {
                Object sFrDO = threFromDO.get("THRESHOLDCONDITION");

                // Rearm value is not compared when the stored condition is "="
                if (!(threFromDO.get("THRESHOLDVALUE").equals(form1) &&
                                    (sFrDO.equals("=") || 
                                     threFromDO.get("REARMVALUE").equals(rearmForm2)) &&
                                                    threFromDO.get(
                                                    "FAILURETHRESHOLD").equals(iForm)
                                                    && sFrDO.equals(sForm))) {
                    threFromDO.set("THRESHOLDVALUE", form1);
                    threFromDO.set("REARMVALUE", rearmForm2);
                    threFromDO.set("FAILURETHRESHOLD", iForm);
                    threFromDO.set("THRESHOLDCONDITION", sForm);
                    monDOToCheck.updateRow(threFromDO);
                }
            }
            else {
                // A new threshold row is keyed by the monitor id in ID.
                Row thrRow = new Row(baseColName);
                thrRow.set("ID", monId);
                thrRow.set("THRESHOLDVALUE", form1);
                thrRow.set("REARMVALUE", rearmForm2);
                thrRow.set("FAILURETHRESHOLD", iForm);
                thrRow.set("THRESHOLDCONDITION", sForm);
                monDOToCheck.addRow(thrRow);
            }
        }
        else {
            if (threFromDO != null) {
                monDOToCheck.deleteRow(threFromDO);
            }
        }
    }

    private void updateTemplateThreshold(DataObject monDOToSave, Row procRow, Long monId, 
            DynaValidatorForm form, String form1, String rearmForm, 
            String consForm, String condForm, String instance) 
                                                throws DataAccessException {
        // One lookup row is reused for all three instances, so INSTANCE must be set before each
        // getRow. Otherwise the lookup would match the previous instance's association.
        procRow.set("INSTANCE", instance);
        Row thrTempToSave = monDOToSave.getRow("COMMONTHRESHOLDASSOCIATION", procRow);

        if (form1 != null && !form1.equals("")) {
            Object rearmForm2 = form.get(rearmForm);
            Object iForm = form.get(consForm);
            Object sForm = form.get(condForm);

            if (thrTempToSave != null) {
                Row thresToSave = monDOToSave.getRow("COMMONTHRESHOLDVALUES", 
                                                                        thrTempToSave);
                Row rearmToDO = monDOToSave.getRow("COMMONREARMVALUES", thresToSave);
                boolean isRearmChanged = true;
                Object sFrDO = thresToSave.get("THRESHOLDCONDITION");

                // The rearm value is compared only when neither the old nor the new condition is
                // "=". Otherwise isRearmChanged stays true, which forces a rewrite. Switching to
                // or from "=" therefore always rewrites the rows.
                if (!sForm.equals("=") && !sFrDO.equals("="))
                    isRearmChanged = !rearmToDO.get("REARMVALUES").equals(rearmForm2);

                if (!(thresToSave.get("THRESHOLDVALUES").equals(form1) &&
                                        !isRearmChanged &&
                                        thresToSave.get(
                                        "FAILURETHRESHOLD").equals(iForm)
                                        && sFrDO.equals(sForm))) {
                    thresToSave.set("THRESHOLDVALUES", form1);
                    thresToSave.set("FAILURETHRESHOLD", iForm);
                    thresToSave.set("THRESHOLDCONDITION", sForm);
                    monDOToSave.updateRow(thresToSave);
                    // This keeps the rule that a rearm row exists only when the condition is not
                    // "=". The row is created when one is needed and missing, and deleted when the
                    // condition becomes "=".
                    if (rearmToDO == null) {
                        if (!sForm.equals("=")) {
                            Row rearmRow = new Row("COMMONREARMVALUES");
                            rearmRow.set("COMMONREARMID", thresToSave.get(
                                                                "COMMONTHRESHOLDID"));
                            rearmRow.set("REARMVALUES", rearmForm2);
                            monDOToSave.addRow(rearmRow);
                        }
                    }
                    else {
                        if (sForm.equals("=")) 
                            monDOToSave.deleteRow(rearmToDO);
                        else {
                            rearmToDO.set("REARMVALUES", rearmForm2);
                            monDOToSave.updateRow(rearmToDO);
                        }
                    }
                }
            }
            else {
                // The threshold row is added first. Its COMMONTHRESHOLDID is then reused as the
                // key of the association row and the rearm row.
                Row thrRow = new Row("COMMONTHRESHOLDVALUES");
                thrRow.set("THRESHOLDVALUES", form1);
                thrRow.set("FAILURETHRESHOLD", iForm);
                thrRow.set("THRESHOLDCONDITION", sForm);
                monDOToSave.addRow(thrRow);
                thrTempToSave = new Row("COMMONTHRESHOLDASSOCIATION");
                thrTempToSave.set("COMMONASSOCIATIONID", thrRow.get("COMMONTHRESHOLDID"));
                thrTempToSave.set("COMMONPOLLID", monId);
                thrTempToSave.set("INSTANCE", instance);
                monDOToSave.addRow(thrTempToSave);
                if (!sForm.equals("=")) {
                    Row rearmToSave = new Row("COMMONREARMVALUES");
                    rearmToSave.set("COMMONREARMID", thrRow.get("COMMONTHRESHOLDID"));
                    rearmToSave.set("REARMVALUES", rearmForm2);
                    monDOToSave.addRow(rearmToSave);
                }
            }
        }
        else {
            // Clearing a template threshold deletes only the association row for this instance.
            if (thrTempToSave != null) {
                monDOToSave.deleteRow(thrTempToSave);
            }
        }
    }

    private void updateEditedValues(DataObject monDOToCheck, Map form, 
            Row procRow, DynaValidatorForm editForm, Long monId, String template) 
            throws DataAccessException {
        // The display name is stored trimmed. The comparison against the stored name uses the
        // trimmed value.
        String dispName = ((String)editForm.get("displayName")).trim();
        Boolean matchPath = (Boolean) editForm.get("matchPath");
        Boolean matchArgs = (Boolean) editForm.get("matchArgs");
        // An unchecked box leaves no value in the form, and that is stored as false.
        matchPath = (matchPath == null) ? new Boolean(false) : matchPath;
        matchArgs = (matchArgs == null) ? new Boolean(false) : matchArgs;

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

        if (template != null) {
            String desc = ((String)editForm.get("desc")).trim();

            if (!procRow.get("DESCRIPTION").equals(desc)) {
                procRow.set("DESCRIPTION", desc);
                monDOToCheck.updateRow(procRow);
            }

            // This row is never added to the DataObject. It is only a lookup pattern on
            // COMMONPOLLID, and updateTemplateThreshold adds INSTANCE to it.
            Row templRow = new Row("COMMONTHRESHOLDASSOCIATION");
            templRow.set("COMMONPOLLID", monId);
            // Threshold values are read from the raw parameter map, whose values are String
            // arrays. Only the first value is used, and a missing parameter fails here.
            updateTemplateThreshold(monDOToCheck, templRow, monId, editForm, ((String[])form.get("cpuThreshold"))[0], 
                    "cpuRearm", "cpuConsecutiveTimes", "cpuThresCond", "CPU");
            updateTemplateThreshold(monDOToCheck, templRow, monId, editForm, ((String[])form.get("memThreshold"))[0], 
                    "memRearm", "memConsecutiveTimes", "memThresCond", "MEM");
            updateTemplateThreshold(monDOToCheck, templRow, monId, editForm, ((String[])form.get("icThreshold"))[0], 
                    "icRearm", "icConsecutiveTimes", "icThresCond", "IC");
        }
        else {
            updateThreshold(monDOToCheck, procRow, monId, "ProcessCPUThreshold", 
                    editForm, ((String[])form.get("cpuThreshold"))[0], "cpuRearm", 
                    "cpuConsecutiveTimes", "cpuThresCond");
            updateThreshold(monDOToCheck, procRow, monId, "ProcessMEMThreshold", 
                    editForm, ((String[])form.get("memThreshold"))[0], "memRearm", 
                    "memConsecutiveTimes", "memThresCond");
            updateThreshold(monDOToCheck, procRow, monId, "ProcessInstanceCountThreshold", 
                    editForm, ((String[])form.get("icThreshold"))[0], "icRearm", 
                    "icConsecutiveTimes", "icThresCond");
        }
    }

}
