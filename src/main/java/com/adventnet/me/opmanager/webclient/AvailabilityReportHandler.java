package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.availability.TimeObject;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.validator.DynaValidatorForm;

/** Report periods chosen on the report pages. */
public class AvailabilityReportHandler
{
	/**
	 * The custom range of the form: startTime/endTime dates (yyyy-MM-dd) with startHour/endHour
	 * (empty = 0 and 23); the end hour runs to its last millisecond.
	 */
	public TimeObject getCustomPeriodTimeQuery(DynaValidatorForm form, HttpServletRequest request) throws Exception
	{
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long start = day.parse(((String)form.get("startTime")).trim()).getTime() + hour(form.get("startHour"), 0) * 3600000L;
		long end = day.parse(((String)form.get("endTime")).trim()).getTime() + (hour(form.get("endHour"), 23) + 1) * 3600000L - 1;
		return new TimeObject(new Timestamp(start), new Timestamp(end));
	}

	private static int hour(Object value, int empty)
	{
		String text = value == null ? "" : value.toString().trim();
		return text.length() == 0 ? empty : Integer.parseInt(text);
	}
}
