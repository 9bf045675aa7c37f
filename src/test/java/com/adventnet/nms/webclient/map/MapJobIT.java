package com.adventnet.nms.webclient.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.me.opmanager.webclient.JobTestBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The map page: draw a stored map as a PNG, export it for Visio. */
public class MapJobIT extends JobTestBase
{
	@Test
	public void drawsTheBusinessViewAsAnImage() throws Exception
	{
		String page = get("/map/MapView.do?viewId=Lab_bview.netmap");
		String image = attribute(page, "mapImgFileName");
		assertNotNull(page, image);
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
		assertEquals(3, xml.split("<MapSymbol ").length - 1);
		assertEquals(1, xml.split("<MapLink ").length - 1);
		assertTrue(xml.contains("name=\"dc1.lab\"") && xml.contains("dest=\"winsrv1.lab\""));
	}

	@Test
	public void anUnknownMapIsNotDrawn() throws Exception
	{
		String page = get("/map/MapView.do?viewId=NoSuch.netmap");
		assertEquals(null, attribute(page, "mapImgFileName"));
		assertTrue(page, page.contains("No map data is available."));
	}
}
