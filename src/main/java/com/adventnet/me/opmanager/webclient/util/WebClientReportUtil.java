/*
 * Report helpers: turn a chosen period into its key and title, fill a form's period choices, and
 * queue a PDF report for mailing by inserting a row into ReportMail, answering the client through
 * the writer.
 */
package com.adventnet.me.opmanager.webclient.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.availability.AvailRepGenerator;
import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.DynaValidatorForm;

/** Report helpers of the web client: report periods and mailing a report. */
public class WebClientReportUtil
{
	private static WebClientReportUtil webClientReportUtil = null;

	public static WebClientReportUtil getInstance()
	{
		if (webClientReportUtil == null)
		{
			webClientReportUtil = new WebClientReportUtil();
		}
		return webClientReportUtil;
	}

	/** {timePeriod, period, title} of the chosen period; the title is also request attribute "title". */
	public Properties getTimeDetailsFromRequest(DynaValidatorForm form, String timePeriod, HttpServletRequest request)
	{
		Properties details = new Properties();
		// For Custom, the title is built from the form's dates and hours: startHour "7" with an
		// empty endHour gives "<startTime> 07:00 - <endTime> 23:59".
		String period = AvailRepGenerator.getInstance().getAvailPeriodFromIntfPeriod(timePeriod);
		String title = AvailRepGenerator.getInstance().getAvailPeriodDispName(period);
		if (period.equals("Custom"))
			title = form.get("startTime") + " " + hour(form.get("startHour"), "00") + ":00 - " + form.get("endTime") + " " + hour(form.get("endHour"), "23") + ":59";
		// A null timePeriod is replaced by the derived period key.
		details.setProperty("timePeriod", timePeriod == null ? period : timePeriod);
		details.setProperty("period", period);
		details.setProperty("title", title);
		request.setAttribute("title", title);
		return details;
	}

	/** Fills the form's period choices (periodList: keys, periodNames: titles) where the form has them. */
	public void initReportOptions(DynaValidatorForm form, String reportType)
	{
		String[] keys = AvailRepGenerator.PERIODS;
		String[] names = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			names[i] = AvailRepGenerator.getInstance().getAvailPeriodDispName(keys[i]);
		// Each list is set only if the form's DynaClass declares it, so forms without period
		// fields are left alone instead of failing on set.
		if (form.getDynaClass().getDynaProperty("periodList") != null)
			form.set("periodList", keys);
		if (form.getDynaClass().getDynaProperty("periodNames") != null)
			form.set("periodNames", names);
	}

	/**
	 * Hands the PDF at pdfPath to the mail server's outbox (ReportMail) for the request's
	 * toEmailid/fromEmailid/emailSubject/message (defaults: the server's addresses), and writes
	 * "success" or "failure: reason" to out.
	 */
	public void sendReportInMail(Properties mailServer, HttpServletRequest request, PrintWriter out, String pdfPath)
	{
		// Missing or blank request fields fall back: the addresses to the mail server settings,
		// the subject to "Pdf Report" and the body to the localized default message.
		String to = value(request, "toEmailid", mailServer.getProperty("emailid"));
		String from = value(request, "fromEmailid", mailServer.getProperty("fromemailid"));
		String result = "success";
		PreparedStatement stmt = null;
		try
		{
			// Nothing is sent from here; the stored row carries the attachment path. Any failure
			// becomes "failure: " plus the exception message instead of being thrown.
			stmt = ConnectionPool.getInstance().getConnection().prepareStatement(
				"INSERT INTO ReportMail (SERVERNAME, TOADDRESS, FROMADDRESS, SUBJECT, BODY, ATTACHMENT) VALUES (?,?,?,?,?,?)");
			stmt.setString(1, mailServer.getProperty("mailserver"));
			stmt.setString(2, to);
			stmt.setString(3, from);
			stmt.setString(4, value(request, "emailSubject", "Pdf Report"));
			stmt.setString(5, value(request, "message", NmsUtil.GetString("webclient.reports.default.mailmessage")));
			stmt.setString(6, pdfPath);
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = "failure: " + e.getMessage();
		}
		finally
		{
			OpManagerWebClientUtil.close(null, stmt);
		}
		// The result is written and flushed whether or not the insert worked.
		out.write(result);
		out.flush();
	}

	private static String value(HttpServletRequest request, String name, String fallback)
	{
		String parameter = request.getParameter(name);
		return parameter == null || parameter.trim().length() == 0 ? fallback : parameter.trim();
	}

	private static String hour(Object value, String empty)
	{
		String text = value == null ? "" : value.toString().trim();
		// Pads a single character to two, so "7" becomes "07"; longer text is used as given.
		return text.length() == 0 ? empty : (text.length() == 1 ? "0" + text : text);
	}
}
