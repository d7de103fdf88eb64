/*
 * Paints a one-color border, solid or dashed, around an oval or rectangle, taking width, dash
 * size, color and shape from an OvalBorderShape. The instance form stores the graphics, shape and
 * a grayscale flag and paints at unit scale over the shape's own bounds. The static form takes
 * explicit bounds and separate X/Y scale factors. Drawing happens on a copy of the Graphics, so
 * the caller's color, stroke and hints are not changed.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.OvalBorderShape;
import com.beltavia.jtax.util2.ColorUtils;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Paints a one-color border around an ellipse or rectangle
 */
public class EllipseBorderPainter
{
	private static final Logger LOGGER = LoggerFactory
			.getLogger(EllipseBorderPainter.class);

	private Graphics graphics;

	private OvalBorderShape model;

	private boolean altColor;

	public EllipseBorderPainter(Graphics g, OvalBorderShape model)
	{
		this(g, model, false);
	}
	public EllipseBorderPainter(Graphics g, OvalBorderShape model, boolean altColor)
	{
		this.graphics = g;
		this.model = model;
		this.altColor = altColor;
	}

	public void paint()
	{
		paintBorder(graphics, model, model.getBounds(), 1, 1, altColor);
	}

	/**
	 * Scales a length by the mean of the two factors: width 2 with multX 1 and multY 3 gives 2 * 2
	 * = 4.
	 */
	public static float scaledWidth(double baseWidth, double multX, double multY)
	{
		return (float) (baseWidth * ((multX + multY) / 2.0));
	}

	public static void paintBorder(Graphics g,
			OvalBorderShape fd, 
			Rectangle2D bounds, 
			double multipleX, double multipleY) {
		paintBorder(g, fd, bounds, multipleX, multipleY, false);
	}
	
	public static void paintBorder(Graphics g,
			OvalBorderShape fd, 
			Rectangle2D bounds, 
			double multipleX, 
			double multipleY,
			boolean altColor)
	{
		Graphics2D g2 = (Graphics2D) g.create();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		float penWidth = scaledWidth(fd.getBorderWidth(),
				multipleX, multipleY);

		// Dash length follows the X factor only, unlike the pen width, which uses the mean.
		float dashWidth =(float) (fd.getDashSize() * multipleX);

		g2.setColor(altColor ? ColorUtils.toGrayscale(fd.getColor()) : fd
				.getColor());

		// A dash size of zero selects a solid stroke; otherwise dashes and gaps are both dashWidth
		// long, and the same value serves as the miter limit.
		if (dashWidth == 0)
		{
			g2.setStroke(new BasicStroke(penWidth));
		} else
			g2.setStroke(new BasicStroke(penWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, dashWidth,
					new float[] { dashWidth }, 0));

		// The stroke is centered on the path, so the path is inset by half the pen width to keep
		// the line inside the bounds: bounds 0,0,100x50 with pen 4 give 2,2,96x46.
		Rectangle2D.Double rect = new Rectangle2D.Double(bounds.getX()
				+ penWidth / 2, bounds.getY() + penWidth / 2, bounds
				.getWidth()
				- penWidth, bounds.getHeight() - penWidth);

		if (fd.isOval())
		{
			g2.draw(new Ellipse2D.Double(rect.getX(), rect.getY(), rect
					.getWidth(), rect.getHeight()));
		} else
			g2.draw(rect);
		g2.dispose();
	}
}
