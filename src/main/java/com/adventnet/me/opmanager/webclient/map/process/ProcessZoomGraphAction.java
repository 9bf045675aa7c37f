package com.adventnet.me.opmanager.webclient.map.process;

import com.adventnet.me.opmanager.server.availability.AvailRepGenerator;
import com.adventnet.me.opmanager.server.availability.TimeObject;
import com.adventnet.me.opmanager.server.process.ProcessMonitorDBUtil;
import com.adventnet.me.opmanager.server.util.MailServerHandler;
import com.adventnet.me.opmanager.server.util.OpManagerChartUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.server.util.PDFUtil;
import com.adventnet.me.opmanager.server.util.XLUtil;
import com.adventnet.me.opmanager.webclient.AvailabilityReportHandler;
import com.adventnet.me.opmanager.webclient.util.OpManagerWebClientUtil;
import com.adventnet.me.opmanager.webclient.util.WebClientReportUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * The action class to perform actions triggered from zoom screen of process 
 * monitor.<br>
 * This class generates the graphs showing the statistics information's of
 * CPU, Memory, Instance count.<br>
 * The graph is displayed here and also generated as PDF, XLS or sent as mail
 *
 */
public class ProcessZoomGraphAction extends Action {

    public ProcessZoomGraphAction() {
    }

    /**
	 * Prepares the zoom graph page with the process statistics graph, or
	 * generates it as PDF, XLS or mail depending on the request
	 * @param actionMapping - The ActionMapping used to select this instance
	 * @param actionForm - The ActionForm bean for this request
	 * @param request - The HTTP Request
	 * @param response - HttpServletResponse
	 * @return ActionForward - holds Forward Name and page URI
	 */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
                        HttpServletRequest request, HttpServletResponse response) {

        DynaValidatorForm validatorForm = (DynaValidatorForm)actionForm;
        request.setAttribute("deviceName", request.getParameter("deviceName"));
        HttpSession session = request.getSession();
        PrintWriter writer = null;
        String keepDivOpen = request.getParameter("keepDivOpen");

        // A missing or empty keepDivOpen is passed to the page as "false".
        if (keepDivOpen == null || keepDivOpen.equals("")) {
            keepDivOpen="false";
        }

        request.setAttribute("keepDivOpen", keepDivOpen);
        response.setContentType("text/html;charset=UTF-8");
        request.setAttribute("reportAvailable", "true");
        String viewAs = request.getParameter("viewAs");
        String sendAsEmail = request.getParameter("sendAsMail");
        String period = request.getParameter("timePeriod");
        // This is null when no primary mail server is set. In that case the mail dialog is not
        // pre-filled and a mail request is answered with "NoMailServer".
        Properties mailServerProps = (MailServerHandler.getInstance()).getPrimaryMailServer();

        if (mailServerProps != null) {
            request.setAttribute("toEmailid", mailServerProps.getProperty("emailid"));	
            request.setAttribute("fromEmailid", mailServerProps.getProperty("fromemailid"));
            request.setAttribute("emailSubject", "Pdf Report on ");
            request.setAttribute("message", NmsUtil.GetString("webclient.reports.default.mailmessage"));
            request.setAttribute("MailServerAvlble", "true");
        }

        // Checking for the request to send the graph as mail
        if (sendAsEmail != null && sendAsEmail.equals("true")) {
            // writer is still null here. It is fetched only after the PDF exists.
            Properties graphProps = getZoomGraphDetails(validatorForm, period, session,
                                                writer, request, false);
            // The PDF is written to disk first, and its path is what sendReportInMail attaches.
            String graphPDFToMail = generateGraphPDF(graphProps, request);

            try {
                writer = response.getWriter();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (mailServerProps != null) {
                WebClientReportUtil.getInstance().sendReportInMail(mailServerProps, request, writer, 
                                graphPDFToMail);
            }
            else {
                request.setAttribute("failure", NmsUtil.GetString("webclient.admin.addurl.error.mail"));
                request.setAttribute("failuremsg", NmsUtil.GetString("webclient.admin.addurl.error.mail"));
                NmsLogMgr.REPORTS.log("Mail server is not configured", 4);
                // The client reads this plain-text body to detect that no mail server is
                // configured.
                writer.write("NoMailServer");
                writer.flush();
                writer.close();
            }

            // The response has already been written here, so no page is forwarded.
            return null;
        }

        // Checking for the request to generate the graph pdf
        if (viewAs!= null && viewAs.equals("PDF")) {
            Properties graphProperties = getZoomGraphDetails(validatorForm, period, session, 
                                        writer, request, false);
            generateGraphPDF(graphProperties, request);
            return actionMapping.findForward("PdfView");
        }
        else {
            // Checking for the request to generate the graph xl
            if (viewAs!= null && viewAs.equals("XLS")) {
                // This must be set before the graph details are built, so the XLS export does not
                // request a chart.
                request.setAttribute("isChartRequired", "false");
                Properties xlsGraphProps = getZoomGraphDetails(validatorForm, period, session,
                                    writer, request, true);
                // The workbook is written into the response. Execution then falls through to
                // return null, so no page is forwarded.
                generateXLFile(request, response, xlsGraphProps);
            }
            else {
                //Default request
                try {
                    // The writer is fetched before the details are built, so the chart utility can
                    // write to the response.
                    writer = response.getWriter();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                Properties zoomGraphDetails = getZoomGraphDetails(validatorForm,
                        period, session, writer, request, true);
                // These set the series colours for the CPU, memory and instance-count lines on the
                // zoom page.
                zoomGraphDetails.put("CPUColor", "#AA2A2D");
                zoomGraphDetails.put("MemColor", "#FFC11B");
                zoomGraphDetails.put("ICColor", "#00CC00");
                WebClientReportUtil.getInstance().initReportOptions(validatorForm, "");

                return actionMapping.findForward("success");
            }
        }

        return null;
    }

    /**
	 * Prepares a property object that will hold values required to
	 * create process statistics graph 
	 * @param form - The Form object holds page information and header details
	 * @param timePeriod - holds time period information
	 * @param session - HttpSession
	 * @param writer - PrintWriter
	 * @param request - HttpServletRequest
	 * @param isFullFill -boolean value to hold full properties details
	 * @return Properties - holds Graph property
	 */ 
    public Properties getZoomGraphDetails(DynaValidatorForm form, String timePeriod,
                HttpSession session, PrintWriter writer, HttpServletRequest request,
                                    boolean isFullFill) {
        // A missing or non-numeric id throws NumberFormatException here.
        Long monitorId = Long.valueOf(request.getParameter("id"));
        request.setAttribute("id", monitorId);
        String displayName = ProcessMonitorDBUtil.getInstance().getProcessDisplayName(
                    monitorId);
        request.setAttribute("dispName", displayName);
        String period = AvailRepGenerator.getInstance().getAvailPeriodFromIntfPeriod(timePeriod);
        TimeObject timeQuery = null;
        request.setAttribute("period", period);
        Properties graphProps = WebClientReportUtil.getInstance().getTimeDetailsFromRequest(
                                                form, timePeriod, request);

        try {
            // For a custom period, the form's start and end dates and hours are copied into the
            // graph properties for display. When parsing fails, timeQuery stays null.
            if (timePeriod.trim().equalsIgnoreCase("custom")) {
                timeQuery = (new AvailabilityReportHandler()).getCustomPeriodTimeQuery(form, 
                        null);
                graphProps.put("startTimeVal", form.get("startTime"));
                graphProps.put("endTimeVal", form.get("endTime"));
                graphProps.put("startHour", form.get("startHour"));
                graphProps.put("endHour", form.get("endHour"));
            }
            else {
                timeQuery = AvailRepGenerator.getInstance().getTimeQuery(period, null, request);
            }
        }
        catch (Exception e) {
            System.err.println("Exception in parsing custom date for Process Custom graph : ET");
            e.printStackTrace();
        }

        // Storing the period back into the form keeps the chosen period selected when the page is
        // redrawn.
        form.set("timePeriod", timePeriod);
        // Properties takes no null, so a period that could not be read leaves timeQuery out.
        if (timeQuery != null) {
            graphProps.put("timeQuery", timeQuery);
        }
        String deviceName = request.getParameter("deviceName");
        deviceName = OpManagerDBUtil.getInstance().getDisplayName(deviceName);
        graphProps.put("deviceName", deviceName);
        String periodTitle = AvailRepGenerator.getInstance().getAvailPeriodDispName(period);
        request.setAttribute("availTimeDispName", periodTitle);

        return OpManagerChartUtil.getInstance().getProcessZoomGraphDetails(monitorId, 
                                            graphProps, request, writer, isFullFill);
    }

    /**
	 * Generates the PDF of the graph displayed on view screen.
	 * @param graphProperties - Property object holding graph details
	 * @param request - HttpServletRequest
	 * @return String - path of the pdf
	 */ 
    public String generateGraphPDF(Properties graphProperties, HttpServletRequest request) {
        PDFUtil pdfUtil = new PDFUtil();
        OpManagerWebClientUtil webclientUtil = OpManagerWebClientUtil.getInstance();
        String dateString = webclientUtil.getDateString();
        String fileName = "ProcMon_" + dateString + ".pdf";
        // AIM_ROOT is joined to "temp" without a separator, so it must already end with one. The
        // name carries the date string, so each export gets its own file.
        String pdfFilePath = NmsUtil.AIM_ROOT + "temp" + File.separator + fileName;
        String pdfDirectory = NmsUtil.AIM_ROOT + "temp";
        pdfUtil.getProcessStatisticsGraphPDF(pdfFilePath, graphProperties);
        request.setAttribute("fileName", fileName);
        request.setAttribute("fileLocation", pdfDirectory);

        return pdfFilePath;
    }

    /**
	 * Generates the XL of the graph displayed on view screen.
	 * @param request - HttpServletRequest
	 * @param response - HttpServletResponse
	 * @param chartProps - Property object holding the chart properties
	 */ 
    public void generateXLFile(HttpServletRequest request, HttpServletResponse response, Properties chartProps) {
        try {
            String deviceName = request.getParameter("deviceName");
            OpManagerWebClientUtil webclientUtil = OpManagerWebClientUtil.getInstance();
            String fileName = "ProcMon_Report_" + webclientUtil.getDateString() + ".xls";
            // The period heading comes from the "title" request attribute set earlier in this
            // request. If that attribute is absent, the Period header holds null.
            String period = (String)request.getAttribute("title");
            // A LinkedHashMap keeps the header rows in insertion order: Device Name, then Period.
            LinkedHashMap headerMap = new LinkedHashMap();
            headerMap.put("Device Name", OpManagerDBUtil.getInstance().getDisplayName(deviceName));
            headerMap.put("Period", period);
            HashMap reportDetails = new HashMap();
            reportDetails.put("nameOfTheMO", deviceName);
            reportDetails.put("requestid", "process");
            reportDetails.put("fileName", fileName);
            reportDetails.put("headerMap", headerMap);
            reportDetails.put("imgProp", chartProps);
            XLUtil xlUtil = new XLUtil();
            XLUtil.saveFile(xlUtil.generateXLSReport(reportDetails), fileName, response, "application/vnd.ms-excel");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
