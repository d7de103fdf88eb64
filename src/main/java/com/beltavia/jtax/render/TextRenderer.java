/*
 * Paints an array of text lines into a rectangle through a copy of the Graphics, so the caller's
 * font and other state stay untouched. The font first goes through StyledPainter.adjustFont, each
 * line is placed horizontally by the alignment, and the baselines step down by the font's full
 * line height.
 */
package com.beltavia.jtax.render;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingConstants;

/**
 * Draws lines of plain text into a box, one line height apart from the top. The alignment is a
 * SwingConstants value as the callers hand it to labels: CENTER (0) centres each line, RIGHT (4) and
 * TRAILING (11) align right, anything else (LEFT, LEADING = 10) left.
 */
public final class TextRenderer {

	private TextRenderer() {
	}

	/**
	 * @param centerSingleLine a single line is centred vertically in the box instead of starting at
	 *            its top
	 * @param reserved both callers pass false; no caller shows another meaning
	 */
	public static void drawLines(Graphics g, Rectangle2D bounds, String[] lines, Font font, int align,
			boolean centerSingleLine, boolean reserved) {
		// Null or empty input returns before any Graphics copy exists, so there is nothing to
		// dispose.
		if (lines == null || lines.length == 0) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		Font used = StyledPainter.adjustFont(font, g2);
		g2.setFont(used);
		FontMetrics fm = g2.getFontMetrics(used);
		// One ascent below the top edge puts the first line's tallest glyphs at the box's upper
		// border.
		double y = bounds.getY() + fm.getAscent();
		if (centerSingleLine && lines.length == 1) {
			// Half of (ascent - descent) below the centre centres the glyph body on the box. For
			// example, ascent 12, descent 4 and centre 50 give a baseline at 54.
			y = bounds.getCenterY() + (fm.getAscent() - fm.getDescent()) / 2.0;
		}
		for (String line : lines) {
			double width = fm.stringWidth(line);
			double x;
			if (align == SwingConstants.CENTER) {
				x = bounds.getCenterX() - width / 2.0;
			} else if (align == SwingConstants.RIGHT || align == SwingConstants.TRAILING) {
				x = bounds.getMaxX() - width;
			} else {
				x = bounds.getX();
			}
			g2.drawString(line, (float) x, (float) y);
			// Lines are neither wrapped nor cut to the bounds, so extra lines run past the bottom
			// and wide ones past the sides.
			y += fm.getHeight();
		}
		g2.dispose();
	}
}
