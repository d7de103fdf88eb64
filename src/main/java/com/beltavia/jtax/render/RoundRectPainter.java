/*
 * Draws a rounded rectangle for a TextBoxShape and then its label inside it. The constructor looks
 * up a Barcode style in the RenderCache singleton by control type. paint2 paints at unit scale
 * over the shape's own bounds, while paintRoundRect takes explicit bounds and X/Y factors. It
 * strokes the outline, fills it unless the shape is transparent, and then passes an inset area to
 * paintLabel. paintLabel renders HTML text through a JLabel and plain text line by line.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.view.RenderCache;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundRectPainter
{
	private static final Logger LOGGER = LoggerFactory
			.getLogger(RoundRectPainter.class);

	private Graphics graphics;

	private TextBoxShape model;

	private Barcode style;

	public RoundRectPainter(Graphics g, TextBoxShape model)
	{
		this.graphics = g;
		this.model = model;
		RenderCache ctx = RenderCache.getInstance();
		this.style = ctx.getBarcode(model.getControlType());
	}

	public void paint2()
	{
		paintRoundRect(graphics, model, model.getBounds(), 1, 1, style);
	}

	public static void paintRoundRect(Graphics g, TextBoxShape model, Rectangle2D bounds,
			double multipleX, double multipleY, Barcode style)
	{
		Graphics2D g2 = (Graphics2D) g.create();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		float penWidth = scaledWidth(model.getBorderWidth(), multipleX,
				multipleY);

		// The corner arc diameter comes from the shape's text size, scaled by the mean factor in
		// the same way as the pen width.
		float arc = scaledWidth(model.getTextSize(), multipleX, multipleY);

		RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double(bounds.getX() + penWidth
				/ 2, bounds.getY() + penWidth / 2, bounds.getWidth() - penWidth,
				bounds.getHeight() - penWidth, arc, arc);

		g2.setColor(model.getBackColor());
		g2.setStroke(new BasicStroke(penWidth));
		g2.draw(roundRect);
		// The fill uses the same background color as the outline, so an opaque box is drawn as one
		// solid shape.
		if (!model.isTransparent())
		{
			g2.fill(roundRect);
		}
		g2.dispose();

		// The label is drawn on the caller's Graphics, because g2 is already disposed.
		paintLabel(g, model.getStyle(), insetBounds(model, bounds, penWidth, arc), multipleX, multipleY, style);
	}

	/**
	 * Mean-factor scaling for int lengths: 10 with factors 1.0 and 2.0 gives 15. The double
	 * overload below computes the same.
	 */
	private static float scaledWidth(int length, double multipleX, double multipleY)
	{
		return (float) (length * ((multipleX + multipleY) / 2.0));
	}

	/**
	 * Computes the label area inside the rounded rectangle.
	 */
	private static Rectangle2D insetBounds(TextBoxShape roundedBoxConfig,
			Rectangle2D bounds, float penWidth, float arc)
	{
		// Worked example with arc 20, pen 2, bounds 0,0,100x40 and highlight purpose set: the
		// result is x 10, y 4, width 100 - (2 + 10) * 2 = 76, height 40 - 8 = 32. Without
		// highlight purpose, y and height are unchanged.
		float reduceX = arc / 2.0f;
		float uparrow = arc / 10.0f;
		return new Rectangle2D.Float(
				(float) (bounds.getX() + reduceX), 
						(float) (bounds.getY() + (roundedBoxConfig.isHighlightPurpose() ? penWidth + uparrow : 0.0f)), 
						(float) (bounds.getWidth() - (penWidth + reduceX) * 2.0f), 
						(float) (bounds.getHeight() - (roundedBoxConfig.isHighlightPurpose() ? (penWidth + uparrow) * 2.0f : 0.0f)));
	}

	private static void paintLabel(Graphics g, TextElement cfg,
			Rectangle2D bounds, double multipleX, double multipleY, Barcode style)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		Rectangle2D dr = bounds.getBounds2D();
		// The label area is intersected with any existing clip, so text cannot spill past either
		// of them.
		if (g2.getClip() != null)
		{
			Rectangle2D.Double cp = new Rectangle2D.Double();
			Rectangle2D.intersect(dr, g2.getClip().getBounds2D(), cp);
			g2.setClip(cp);
		}
		String text = cfg.getText();
		g2.setColor(cfg.getTextColor());
		if (TextElement.isHtml(text))
		{
			JLabel label = new JLabel(text);
			label.setBounds(dr.getBounds());
			label.setVerticalAlignment(SwingConstants.TOP);
			label.setHorizontalAlignment(cfg.getAlignH());
			label.setFont(style.getFont());
			label.setForeground(cfg.getTextColor());
			// HTML is painted at the area's origin with both factors applied through the
			// transform. Plain text instead gets a font scaled by multipleX only.
			g2.translate(dr.getX(), dr.getY());
			g2.scale(multipleX, multipleY);
			label.getUI().paint(g2, label);
		} else
		{
			TextRenderer.drawLines(g2, dr, text.split("\\n"), style
					.scaledFont(multipleX), cfg.getAlignH(), false, false);
		}
		g2.dispose();
	}

	private static float scaledWidth(double length, double multipleX, double multipleY)
	{
		return (float) (length * ((multipleX + multipleY) / 2.0));
	}
}
