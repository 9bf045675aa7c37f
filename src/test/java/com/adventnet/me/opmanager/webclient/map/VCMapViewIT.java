/*
 * Requests the virtual-machine tile with a page length and checks the rendered text: which VM
 * names appear, the "Showing x - y of z" bar, and the link to the next page. A page length that is
 * not a number gives the no-VMs message instead of rows.
 */
package com.adventnet.me.opmanager.webclient.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import org.junit.Test;

/** The virtual-machine list, a tile with its paging bar (three seeded VMs). */
public class VCMapViewIT extends JobTestBase
{
	@Test
	public void listsTheVirtualMachinesByPage() throws Exception
	{
		// With viewLength=2, page one shows two of the three VMs and links to PAGE_NUMBER=2.
		String page = get("/map/VCMapView.do?viewLength=2");
		assertTrue(page, page.contains("Database VM") && page.contains("Retired Test VM") && !page.contains("Web Server VM"));
		assertTrue(page, page.contains("Showing 1 - 2 of 3") && page.contains("PAGE_NUMBER=2"));
		assertTrue(page, page.contains("width: 60.0%"));
		// Page two holds only the third VM, so the bar reads 3 - 3 of 3.
		page = get("/map/VCMapView.do?viewLength=2&PAGE_NUMBER=2");
		assertTrue(page, page.contains("Web Server VM") && !page.contains("Database VM") && page.contains("Showing 3 - 3 of 3"));
		assertTrue(page, page.contains("redBdr") && page.contains("2.0"));
	}

	@Test
	public void aBadPageLengthGivesTheNoVMsMessage() throws Exception
	{
		String page = get("/map/VCMapView.do?viewLength=ten");
		assertTrue(page, page.contains("No virtual machines found.") && !page.contains("Database VM"));
	}
}
