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

	public BufferedImage createMapImage(JGraph graph)
	{
		Image background = null;
		File imageFile = imagePath == null ? null : new File(imagePath);
		try
		{
			if (imageFile != null && imageFile.isFile() && imageFile.canRead())
				background = ImageIO.read(imageFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return JGraphUtil.getInstance().createMapImage(graph, background);
	}

	/** Setting MAP_FONT_<user>, else MAP_FONT, as "name,style,size"; Verdana plain 11 by default. */
	public static Font getMapFont(String userName)
	{
		String font = userName == null ? "" : NmsUtil.getParameter("MAP_FONT_" + userName);
		if (font.equals(""))
			font = NmsUtil.getParameter("MAP_FONT");
		try
		{
			String[] parts = font.split(",");
			return new Font(parts[0].trim(), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
		}
		catch (Exception e)
		{
			return new Font("Verdana", Font.PLAIN, 11);
		}
	}
}
