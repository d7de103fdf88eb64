/*
 * Static image helpers: a shared transparent 1x1 image and its icon, decoding bytes into an image,
 * turning any AWT Image into a BufferedImage, encoding to JPEG bytes, and integer proportional
 * scaling. readImage and toJpegBytes both go through toBufferedImage, and both log failures and
 * return null instead of throwing.
 */
package com.beltavia.jtax.util2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of shared image utils functions.
 */
public final class ImageUtils
{
	private final static Logger logger = LoggerFactory.getLogger(ImageUtils.class);

	private static Icon blankIcon = null;

	private static BufferedImage blankImage = null;

	private ImageUtils()
	{
		super();
	}

	public static Icon getBlankIcon()
	{
		if (null == blankIcon)
			blankIcon = new ImageIcon(getBlankImage());

		return blankIcon;
	}

	/**
	 * Built on first call and cached. Every call returns the same instance, so drawing on it
	 * changes it for all callers, including the icon from getBlankIcon.
	 */
	public static BufferedImage getBlankImage()
	{
		if (null == blankImage)
		{
			blankImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

			final Graphics2D g2 = blankImage.createGraphics();
			g2.setColor(new Color(0, 0, 0, 0));
			g2.fillRect(0, 0, 1, 1);
			g2.dispose();
		}

		return blankImage;
	}

	public static Image readImage(final byte[] data)
	{
		BufferedImage image = null;
		if (null != data)
		{
			ByteArrayInputStream ins = null;
			try
			{
				ins = new ByteArrayInputStream(data);
				// ImageIO.read returns null when no reader recognizes the bytes, and
				// toBufferedImage passes that null through, so unreadable data returns null
				// without a log entry.
				image = toBufferedImage(ImageIO.read(ins));
			}
			catch (final IOException x)
			{
				ins = null;
				logger.error("Unable to create buffered image", x);
			}
			finally
			{
				if (null != ins)
				{
					try
					{
						ins.close();
					}
					catch (final IOException x)
					{
					}
				}
			}

		}
		return image;
	}

	public static BufferedImage toBufferedImage(final Image image)
	{
		if (null != image)
		{
			if (image instanceof BufferedImage)
				return (BufferedImage) image;

			final BufferedImage result =
				new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);

			final Graphics2D graphics = result.createGraphics();
			graphics.drawImage(image, 0, 0, null);
			graphics.dispose();
			return result;
		}
		else
		{
			return null;
		}
	}

	public static byte[] toJpegBytes(final Image src)
	{
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] result = null;
		try
		{
			// A null src reaches ImageIO.write as a null image, which throws
			// IllegalArgumentException; the catch below logs it and null is returned.
			if (ImageIO.write(toBufferedImage(src), "jpeg", bos))
				result = bos.toByteArray();
			else
				logger.error("No JPEG writer accepted the image");
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (final IOException x)
				{
				}
			}
		}
		catch (final Exception x)
		{
			logger.error("Unexpected error", x);
		}

		return result;
	}

	public static int scaleProportional(int size, int oldSize, int newSize)
	{
		// Computed in double so newSize * size cannot overflow int, then truncated: size 3,
		// oldSize 4, newSize 10 gives 7.5, returned as 7.
		return (int) (1.0 * newSize * size / oldSize);
	}

	public static int inverseScaleProportional(int size, int oldSize, int newSize)
	{
		// Example: size 25, oldSize 200, newSize 100 gives 20000 / 25 = 800.
		return (int) (1.0 * newSize * oldSize / size);
	}
}
