/*
 * Stand-in for the Jimi image library's encoder: hands the image on to javax.imageio.
 */
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Jimi
{
	/** Writes image in the format of mimeType ("image/png", "image/jpeg", ...) to out. */
	public static void putImage(String mimeType, Image image, OutputStream out) throws IOException
	{
		BufferedImage buffered;
		if (image instanceof BufferedImage)
			buffered = (BufferedImage)image;
		else
		{
			image = new ImageIcon(image).getImage();	// waits until a scaled image is ready
			buffered = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
			buffered.getGraphics().drawImage(image, 0, 0, null);
		}
		String format = mimeType.substring(mimeType.indexOf('/') + 1);
		if (!ImageIO.write(buffered, format, out))
			throw new IOException("no writer for " + mimeType);
	}
}
