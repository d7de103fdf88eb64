/*
 * Draws a TextElement's string through a copied Graphics2D, so the clip, font and colour set here
 * end with dispose and never reach the caller's graphics. The one-argument paint uses the
 * element's own text, while the two-argument form places a caller-supplied string in the same spot
 * and style.
 */
package com.beltavia.jtax.render;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.resources.LocalizedResources;

/**
 * Paints a text element such as the caption the barcode painters put above a code: its text in
 * the style's font and the element's text colour, left aligned on the first line of its bounds
 * and clipped to them. An invisible element paints nothing; texts are drawn as given.
 */
public class TextElementPainter extends ElementPainter {

	/**
	 * Supplies only the font; the colour comes from the element.
	 */
	private final Barcode style;

	public TextElementPainter(Graphics graphics, TextElement element, Barcode style) {
		super(graphics, element);
		this.style = style;
	}

	public void paint(LocalizedResources resources) {
		paint(((TextElement) getElement()).getText(), resources);
	}

	/**
	 * Paints the given text (a script label or a value) in the element's place and style.
	 */
	public void paint(String text, LocalizedResources resources) {
		TextElement element = (TextElement) getElement();
		// Nothing is copied or drawn for an invisible element or for null or empty text.
		if (!element.isVisible() || text == null || text.isEmpty()) {
			return;
		}
		Rectangle2D.Float r = element.getBounds();
		Graphics2D g = (Graphics2D) getGraphics().create();
		g.clip(r);
		Font font = style.getFont();
		g.setFont(font);
		g.setColor(element.getTextColor());
		FontMetrics fm = g.getFontMetrics();
		// drawString takes the baseline, so adding the ascent aligns the top of the text with the
		// top of the bounds; with r.y 10 and ascent 12, the baseline is 22.
		g.drawString(text, r.x, r.y + fm.getAscent());
		g.dispose();
	}

	@Override
	protected AbstractControl getModel() {
		return getElement();
	}
}
