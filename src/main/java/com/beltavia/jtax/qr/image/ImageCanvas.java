package com.beltavia.jtax.qr.image;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageCanvas
{

	private static final Logger logger = LoggerFactory.getLogger(ImageCanvas.class);

	public Graphics graphics;
	
	public ImageCanvas()
	{
		super();
	}
	
	/**
	 * The image is square, with the larger side used for both, so 200x120 gives 200x200.
	 */
	public Image createImage(int width, int height)
	{
		int bufferSize = width;
		
		if(height > width)
		{
			bufferSize = height;
		}
		
		// An off-screen image, so this works without a display as well.
		BufferedImage image = new BufferedImage(bufferSize, bufferSize, BufferedImage.TYPE_INT_ARGB);
		
		// Replaced on every call, so getGraphics returns the canvas of the latest image.
		graphics = image.createGraphics();		
		
		return image;
	}
	
	public Graphics getGraphics()
	{
		return graphics;
	}


}
