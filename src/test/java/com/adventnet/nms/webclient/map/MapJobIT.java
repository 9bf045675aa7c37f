/*
 * Integration tests for MapView.do. They draw stored maps as PNG images and check that size,
 * export a map as Visio XML, handle an unknown map, check the link traffic taken from stored
 * samples, and check symbol positions under four layouts. The helpers number and positions turn
 * the objectsInView attribute into a name-to-point map, so layouts can be compared and a ring can
 * be measured.
 */
package com.adventnet.nms.webclient.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The map page: draw a stored map as a PNG, export it for Visio. */
public class MapJobIT extends JobTestBase
{
	/**
	 * The key must follow a { or a space. In "{x=10, y=20}" the key y matches " y=20", and a
	 * longer key ending in y is never taken. A missing key fails the test rather than returning a
	 * value.
	 */
	private static int number(String entry, String key)
	{
		Matcher m = Pattern.compile("[{ ]" + key + "=(-?\\d+)").matcher(entry);
		assertTrue(entry, m.find());
		return Integer.parseInt(m.group(1));
	}

	/** Where the drawn map placed each of the five symbols of the layout maps. */
	private Map<String, Point> positions(String viewId) throws Exception
	{
		// objectsInView holds one entry per symbol, and entry picks out the part for one name.
		String symbols = attribute(get("/map/MapView.do?viewId=" + viewId), "objectsInView");
		Map<String, Point> at = new HashMap<String, Point>();
		for (String name : new String[] {"switch1.lab", "router1.lab", "winsrv1.lab", "linsrv1.lab", "dc1.lab"})
			at.put(name, new Point(number(entry(symbols, name), "x"), number(entry(symbols, name), "y")));
		return at;
	}

	@Test
	public void drawsTheBusinessViewAsAnImage() throws Exception
	{
		String page = get("/map/MapView.do?viewId=Lab_bview.netmap");
		String image = attribute(page, "mapImgFileName");
		assertNotNull(page, image);
		// The image named by mapImgFileName is fetched and decoded. Its pixel size must equal the
		// page's Width and Height attributes.
		BufferedImage png = ImageIO.read(new ByteArrayInputStream(getBytes(image)));
		assertEquals(attribute(page, "Width"), String.valueOf(png.getWidth()));
		assertEquals(attribute(page, "Height"), String.valueOf(png.getHeight()));
		assertNotNull(ImageIO.read(new ByteArrayInputStream(getBytes("/businessviews/Lab.png"))));
		assertEquals("4", attribute(page, "objectsInViewCount"));
	}

	@Test
	public void exportsTheMapForVisio() throws Exception
	{
		String xml = get("/map/MapView.do?viewId=Servers.netmap&exportVisio=1");
		assertTrue(xml, xml.contains("MapName=\"Servers\""));
		// Splitting on a tag gives one more part than there are tags. For example, three MapSymbol
		// tags give four parts, and 4 - 1 = 3.
		assertEquals(3, xml.split("<MapSymbol ").length - 1);
		assertEquals(1, xml.split("<MapLink ").length - 1);
		assertTrue(xml.contains("name=\"dc1.lab\"") && xml.contains("dest=\"winsrv1.lab\""));
	}

	@Test
	public void anUnknownMapIsNotDrawn() throws Exception
	{
		String page = get("/map/MapView.do?viewId=NoSuch.netmap");
		// attribute gives null when the page has no such attribute.
		assertEquals(null, attribute(page, "mapImgFileName"));
		assertTrue(page, page.contains("No map data is available."));
	}

	@Test
	public void drawsEachMapInItsLayout() throws Exception
	{
		// Equal maps collapse in a HashSet. Four entries therefore mean each of the four layouts
		// placed the five symbols differently.
		Set<Map<String, Point>> drawings = new HashSet<Map<String, Point>>();
		Map<String, Point> ring = positions("Ring.netmap");
		drawings.add(ring);
		for (String map : new String[] {"Flow", "Switch", "Ethernet"})
			drawings.add(positions(map + ".netmap"));
		assertEquals(4, drawings.size());
		double centreX = 0;
		double centreY = 0;
		for (Point p : ring.values())
		{
			// The centre is the mean of the five positions, built up one fifth at a time.
			centreX += p.x / (double)ring.size();
			centreY += p.y / (double)ring.size();
		}
		// Every symbol must lie within 2 pixels of switch1.lab's distance from the centre, which
		// means the symbols sit on a circle.
		double radius = ring.get("switch1.lab").distance(centreX, centreY);
		for (Point p : ring.values())
			assertEquals(ring.toString(), radius, p.distance(centreX, centreY), 2);
	}

	@Test
	public void drawsLinkTrafficFromTheStoredSamples() throws Exception
	{
		// With pageType=TrafficMap the links carry traffic values. Each link entry is named
		// source_dest.
		String links = attribute(get("/map/MapView.do?viewId=Lab_bview.netmap&pageType=TrafficMap"), "mapLinks");
		String uplink = entry(links, "router1.lab_switch1.lab");
		assertTrue(uplink, uplink.contains("InTraffic=35 Mbps") && uplink.contains("InUtil=35.0") && uplink.contains("OutUtil=12.0"));
		String serverPort = entry(links, "switch1.lab_winsrv1.lab");
		assertTrue(serverPort, serverPort.contains("InTraffic=85 Mbps") && serverPort.contains("OutTraffic=55 Mbps") && serverPort.contains("OutUtil=55.0"));
	}
}
