package com.adventnet.me.opmanager.webclient.map;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.map.JGraphUtil;

import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jgraph.JGraph;

/**
 * Draws a map over its background image (imagePath, used only when it is a readable image file)
 * and gives the map label font.
 */
public class OpManagerJGraphUtil
{
	private final String imagePath;

	public OpManagerJGraphUtil(String imagePath)
	{
		this.imagePath = imagePath;
	}

	/** The map image; never null. */
	public BufferedImage createMapImage(JGraph graph)
	{
		Image background = null;
		File f = imagePath == null ? null : new File(imagePath);
		try
		{
			if (f != null && f.isFile() && f.canRead())
				background = ImageIO.read(f);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return JGraphUtil.getInstance().createMapImage(graph, background);
	}

	/** The map label font of userName (setting MAP_FONT_<user>, else MAP_FONT, as "name,style,size"); Verdana plain 11 by default. userName may be null. */
	public static Font getMapFont(String userName)
	{
		String s = userName == null ? "" : NmsUtil.getParameter("MAP_FONT_" + userName);
		if (s.equals(""))
			s = NmsUtil.getParameter("MAP_FONT");
		try
		{
			String[] f = s.split(",");
			return new Font(f[0].trim(), Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()));
		}
		catch (Exception e)
		{
			return new Font("Verdana", Font.PLAIN, 11);
		}
	}
}
