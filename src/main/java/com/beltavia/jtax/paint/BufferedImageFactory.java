/*
 * Creates blank in-memory images of the requested size, one kind with an alpha channel and one
 * without.
 */
package com.beltavia.jtax.paint;

import java.awt.image.BufferedImage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BufferedImageFactory implements ImageFactory {

	private static final Logger logger = LoggerFactory.getLogger(BufferedImageFactory.class
			.getName());

	@Override
	public BufferedImage createArgbImage(final int width, final int height) {
		// A width or height of zero or less makes the BufferedImage constructor throw
		// IllegalArgumentException.
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
	
	
	@Override
	public BufferedImage createRgbImage(final int width, final int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}
}
