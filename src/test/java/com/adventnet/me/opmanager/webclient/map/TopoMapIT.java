/*
 * Exercises the networks-map action: storing settings, drawing layouts, saving layout properties,
 * choosing a default, and saving maps as views. It also covers the layer-2 map of a switch and an
 * export of the map as XML. Methods run in name order, so b_ is the first to store settings, and
 * each later test that draws calls settings() first so it does not depend on an earlier one. A
 * drawn page counts only if the PNG named in mapImgFileName can be decoded. Saved views are opened
 * again through the map view, and their objects are counted.
 */
package com.adventnet.me.opmanager.webclient.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The networks map (settings, layouts, layout properties) and the layer-2 maps of switches. The first test runs before any settings are stored. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopoMapIT extends JobTestBase
{
	/**
	 * Prefix of every networks-map request; the action name follows methodCall=.
	 */
	private static final String TOPO = "/map/TopoMap.do?methodCall=";

	/**
	 * Stores switch1.lab as the seed, with the radial layout and a sampling interval of 2, and
	 * returns the trimmed reply, which b_ expects to be success.
	 */
	private String settings() throws Exception
	{
		return get(TOPO + "saveSettings&seedDevice=switch1.lab&layout=radial&samplingInterval=2").trim();
	}

	/** The page drew a map: its PNG can be read. */
	private void assertDrawn(String page) throws Exception
	{
		// A page with no image name gives null, and the check below then fails with the whole page
		// as its message.
		String image = attribute(page, "mapImgFileName");
		assertNotNull(page, image);
		// getBytes fetches the named image; ImageIO.read returns null for bytes it cannot decode,
		// so a non-null result means a readable image.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(getBytes(image))));
	}

	private String bvname(String xml)
	{
		// The lazy group between the two \s* trims the whitespace inside the tag; only the first
		// bvname counts, and null comes back when there is none.
		Matcher m = Pattern.compile("<bvname>\\s*([^<]*?)\\s*</bvname>").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void a_drawLayoutAsksForSettingsFirst() throws Exception
	{
		assertTrue(get(TOPO + "drawLayout&layout=radial").contains("not set up yet"));
	}

	@Test
	public void b_saveSettingsRepliesWhatTheMapMakerSays() throws Exception
	{
		// Each bad seed gets its own reply word: a device without a switch link gives
		// noswitchlink, and an unknown device gives nomapdetails.
		assertEquals("noswitchlink", get(TOPO + "saveSettings&seedDevice=dc1.lab&layout=radial&samplingInterval=1").trim());
		assertEquals("nomapdetails", get(TOPO + "saveSettings&seedDevice=nosuch.lab&layout=radial&samplingInterval=1").trim());
		// A spiral layout with no sampling interval is refused with error.
		assertEquals("error", get(TOPO + "saveSettings&seedDevice=switch1.lab&layout=spiral").trim());
		assertEquals("success", settings());
	}

	@Test
	public void c_showSettings() throws Exception
	{
		settings();
		String page = get(TOPO + "showSettings");
		// The seed list starts with the select placeholder, followed by the candidate devices.
		assertEquals("[select, router1.lab, switch1.lab]", attribute(page, "seedDeviceList"));
		assertEquals("switch1.lab", attribute(page, "seedDevice"));
		assertEquals("2", attribute(page, "samplingInterval"));
	}

	@Test
	public void d_drawLayout() throws Exception
	{
		settings();
		// The balloontree layout draws the map's four objects, and the layout name is echoed back.
		String page = get(TOPO + "drawLayout&layout=balloontree");
		assertDrawn(page);
		assertEquals("4", attribute(page, "objectsInViewCount"));
		assertEquals("balloontree", attribute(page, "layout"));
	}

	@Test
	public void e_setAsDefaultMap() throws Exception
	{
		settings();
		// A known layout set as default gives a reply that mentions default; an unknown one gives
		// an empty body and leaves nodelink stored.
		assertTrue(get(TOPO + "setAsDefaultMap&layout=nodelink").contains("default"));
		assertEquals("", get(TOPO + "setAsDefaultMap&layout=spiral").trim());
		assertEquals("nodelink", attribute(get(TOPO + "getLayoutProps"), "layout"));
	}

	@Test
	public void f_layoutProps() throws Exception
	{
		settings();
		// One property set is reused below; replacing 170 with big turns only the radius into a
		// non-number, and that save must answer error.
		String values = "&radius=170&orientation=lefttoright&treespacing=140&nodespacing=100&subtreespacing=30&balloonRadius=120";
		assertEquals("error", get(TOPO + "saveLayoutProps&layout=radial" + values.replace("170", "big")).trim());
		String page = get(TOPO + "saveLayoutProps&layout=radial" + values);
		assertDrawn(page);
		// A good save redraws the map and answers with the networks map's view id.
		assertEquals("TopoMap.netmap", attribute(page, "viewId"));
		page = get(TOPO + "getLayoutProps");
		assertEquals("170", attribute(page, "radius"));
		assertEquals("lefttoright", attribute(page, "orientation"));
		// radial is the default layout: another one is drawn from the stored seed device
		page = get(TOPO + "saveLayoutProps&layout=nodelink" + values);
		// The nodelink save still yields a readable image and all four objects.
		assertDrawn(page);
		assertEquals("4", attribute(page, "objectsInViewCount"));
	}

	@Test
	public void g_checkDataCollection() throws Exception
	{
		String xml = get(TOPO + "checkDataCollection");
		// (?s) lets . cross line breaks, so the message tag may sit anywhere in a multi-line
		// reply.
		assertTrue(xml, xml.matches("(?s).*<message>\\s*success\\s*</message>.*"));
	}

	@Test
	public void h_showL2Map() throws Exception
	{
		// A switch gets a layer-2 map of four objects, while a router gets neither the layer2Map
		// flag nor an image.
		String page = get(TOPO + "showL2Map&name=switch1.lab&displayName=ITSwitch");
		assertEquals("true", attribute(page, "layer2Map"));
		assertEquals("4", attribute(page, "objectsInViewCount"));
		assertDrawn(page);
		page = get(TOPO + "showL2Map&name=router1.lab&displayName=ITRouter");
		assertNull(attribute(page, "layer2Map"));
		assertNull(attribute(page, "mapImgFileName"));
	}

	@Test
	public void i_saveL2MapAsBV() throws Exception
	{
		// The saved view's name is the display name plus _bview.netmap; saving the same name again
		// must answer exists already.
		assertEquals("ITFloor_bview.netmap", bvname(get(TOPO + "saveL2MapAsBV&name=switch1.lab&displayName=ITFloor")));
		String page = get("/map/MapView.do?viewId=ITFloor_bview.netmap");
		assertDrawn(page);
		assertEquals("4", attribute(page, "objectsInViewCount"));
		assertTrue(get(TOPO + "saveL2MapAsBV&name=switch1.lab&displayName=ITFloor").contains("exists already"));
	}

	@Test
	public void j_saveNetworksMapAsBV() throws Exception
	{
		settings();
		// Works like the layer-2 save, but draws from the stored seed, so settings() runs first.
		assertEquals("ITCampus_bview.netmap", bvname(get(TOPO + "saveNetworksMapAsBV&displayName=ITCampus")));
		String page = get("/map/MapView.do?viewId=ITCampus_bview.netmap");
		assertDrawn(page);
		assertEquals("4", attribute(page, "objectsInViewCount"));
		assertTrue(get(TOPO + "saveNetworksMapAsBV&displayName=ITCampus").contains("exists already"));
	}

	@Test
	public void k_exportsTheNetworksMapInALayoutForVisio() throws Exception
	{
		settings();
		String xml = get("/map/MapView.do?viewId=TopoMap.netmap&exportVisio=1&drawLayout=true&layout=nodelink");
		// Splitting on the tag gives one piece more than there are tags, so length - 1 counts
		// them: four symbols and three links.
		assertEquals(4, xml.split("<MapSymbol ").length - 1);
		assertEquals(3, xml.split("<MapLink ").length - 1);
		assertTrue(xml, xml.contains("name=\"router1.lab\"") && xml.contains("name=\"linsrv1.lab\""));
	}
}
