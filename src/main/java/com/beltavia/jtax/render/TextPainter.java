/*
 * Draws a barcode element through a BorderLine style. paint builds the style from the element with
 * createStyle and loads a String value through applyValue. It renders once into an off-screen
 * image through renderToImage and paintTo, then fills the bounds and paints the style directly
 * onto a translated copy of the caller's graphics. When the style's preferred size differs from
 * the bounds, the painted rectangle takes the preferred size instead.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.layout.render.barcode.datamatrix.BorderLine;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.settings.Setting;

public class TextPainter extends ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(TextPainter.class);

	public TextPainter(final Graphics graphics, final BarCodeElement element) {
		super(graphics, element);
	}

	protected BarCodeElement getFrame() {
		return (BarCodeElement) getElement();
	}

	public void paint(Setting setting) {
		// A null setting paints nothing.
		if (setting == null) {
			return;
		}

		// Both scales stay 1.0, so every path below draws at the style's own size.
		double scaleX = 1.0;
		double scaleY = 1.0;

		BarCodeElement shape = getFrame();
		BorderLine style = createStyle(shape);
		applyValue(style, setting.getValue());

		Rectangle2D r = shape.getBounds();
		renderToImage(r, scaleX, scaleY, shape, style);
		Dimension d = style.getPreferredSize();

		int w = (int) (d.width * scaleX);
		int h = (int) (d.height * scaleY);
		// For example, bounds of 100x40 with a preferred size of 120x40 differ in width, so r
		// becomes 120x40 at the same corner, and the fill and setSize below use that size.
		if (w != (int) r.getWidth() || h != (int) r.getHeight()) {
			r.setRect(r.getX(), r.getY(), d.width, d.height);
		}

		final Graphics2D g2 = (Graphics2D) getGraphics().create();
		g2.setColor(style.fillColor);
		// The fill uses r in the caller's coordinates before the translate.
		g2.fill(r);

		g2.translate(shape.getLeft(), shape.getTop());
		// Empty text, as set for null data, skips the code, but the background is still filled.
		if (style.text.length() > 0) {
			g2.scale(scaleX, scaleY);
			style.setSize((int) r.getWidth(), (int) r.getHeight());
			style.paint(g2);
		}
		g2.dispose();
	}

	public static BorderLine createStyle(BarCodeElement shape) {
		BorderLine style = new BorderLine();
		style.rotationAngle = shape.getRotationAngle();
		style.fillColor = shape.getBackColor();
		style.barColor = shape.getBarColor();
		style.encoding = shape.getEncoding();
		style.format = shape.getFormat();
		style.moduleSize = shape.getModuleSize();
		style.processTilde = shape.isProcessTilde();
		return style;
	}

	/**
	 * textSet is set only for String data. Null clears the text without touching textSet, and
	 * other types change nothing.
	 */
	public static void applyValue(final BorderLine style, Object data) {
		if (data == null) {
			style.text = "";
		} else if (data instanceof String) {
			style.text = (String) data;
			style.textSet = true;
		}
	}

	/**
	 * Renders into an off-screen image of the bounds' size, with the rectangle moved to the
	 * origin. Returns null when the image cannot be allocated.
	 */
	public static BufferedImage renderToImage(Rectangle2D r, double scaleX, double scaleY, BarCodeElement shape, BorderLine style) {
		try {
			// Sizes are truncated, so bounds 99.9 wide give a 99-pixel image.
			BufferedImage result = new BufferedImage((int) r.getWidth(), (int) r.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g2 = result.getGraphics();
			paintTo(g2, new Rectangle2D.Double(0, 0, r.getWidth(), r.getHeight()), scaleX, scaleY, shape, style);
			return result;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Draws on a copy of g so the scale does not stay on the caller's graphics. setSize takes r's
	 * truncated size.
	 */
	public static void paintTo(Graphics g, Rectangle2D r, double scaleX, double scaleY, BarCodeElement shape, BorderLine style) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(style.fillColor);
		g2.fill(r);

		if (style.text.length() > 0) {
			g2.scale(scaleX, scaleY);
			style.setSize((int) r.getWidth(), (int) r.getHeight());
			style.paint(g2);
		}
		g2.dispose();
	}

	/**
	 * Returns the same element as getFrame.
	 */
	@Override
	protected AbstractControl getModel() {
		return getFrame();
	}
}
