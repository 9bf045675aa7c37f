/*
 * Integration tests for the URL monitor pages: the URL list and the response-time threshold form.
 * Each test reads a page, posts a save, and reads the page again. The saves name no device, so
 * they rely on the device picked by the GET just before them.
 */
package com.adventnet.me.opmanager.webclient.map.urlmonitor;

import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

public class UrlMonitorIT extends JobTestBase
{
	@Test
	public void listsTheUrlMonitors() throws Exception
	{
		String page = get("/map/URLMapView.do");
		// Expects exactly two monitors, one for the intranet URL and one named helpdesk.
		assertTrue(page, has(page, "urlSize", "2") && has(page, "urlList", "url=http://127.0.0.1/intranet/") && has(page, "urlList", "name=helpdesk"));
	}

	@Test
	public void showsAndSavesTheResponseTimeThreshold() throws Exception
	{
		String page = get("/map/URLThreshold.do?deviceName=intranet-home");
		assertTrue(page, has(page, "thresholdValue", "2000") && has(page, "rearmValue", "1500") && has(page, "interval", "5")
			&& has(page, "thresholdEnabled", "true") && has(page, "failureThreshold", "2"));
		// The post carries no deviceName. It saves the threshold of intranet-home, which the GET
		// above selected.
		post("/map/URLThreshold.do?Save=Save", "thresholdEnabled", "on", "thresholdValue", "2500", "interval", "10");
		page = get("/map/URLThreshold.do?deviceName=intranet-home");
		// rearmValue was not posted and must stay 1500.
		assertTrue(page, has(page, "thresholdValue", "2500") && has(page, "rearmValue", "1500") && has(page, "interval", "10"));
		// The interval saved as 10 shows in the URL list as interval=600, sixty times the form
		// value.
		assertTrue(has(get("/map/URLMapView.do"), "urlList", "interval=600"));
	}

	@Test
	public void enablesAThresholdOnAUrlWithoutOne() throws Exception
	{
		assertTrue(has(get("/map/URLThreshold.do?deviceName=helpdesk"), "thresholdEnabled", "false"));
		// helpdesk had thresholdEnabled false. This save, aimed by the GET before it, must switch
		// the threshold on with 900.
		post("/map/URLThreshold.do?Save=Save", "thresholdEnabled", "on", "thresholdName", "stat", "thresholdValue", "900", "thresholdType", "max");
		String page = get("/map/URLThreshold.do?deviceName=helpdesk");
		assertTrue(page, has(page, "thresholdEnabled", "true") && has(page, "thresholdValue", "900"));
	}
}
