/*
 * FontMetrics backed by a Font and a FontRenderContext instead of a Graphics. Ascent, descent and
 * leading are measured once over the characters 0 to 255 and serve as both the normal and the
 * maximum values. Widths are measured from string bounds on each call, and every result is
 * truncated to int.
 */
package com.beltavia.jtax.pdf2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfFontMetrics extends FontMetrics {
    private static final Logger logger =  LoggerFactory.getLogger(PdfFontMetrics.class.getName());
	
	private Font font;
	private FontRenderContext renderContext;
	private float ascent;
	private float descent;
	private float leading;
	
	private static final char[] CHARSET = new char[256];
	
	static {
		for (int i = 0; i < 256; i++) {
			CHARSET[i] = (char) i;
		}
	}

	public PdfFontMetrics(Font font, FontRenderContext frc) {
		super(font);
		this.font = font;
		renderContext = frc;
		
		LineMetrics lm = font.getLineMetrics(CHARSET, 0, CHARSET.length, frc);
		this.ascent = lm.getAscent();
		this.descent = lm.getDescent();
		this.leading = lm.getLeading();
	}





	public int stringWidth(String str) {
		return (int) font.getStringBounds(str, renderContext).getWidth();
	}




	public int getAscent() {
		return (int) ascent;
	}
	public int getMaxAscent() {
		return (int) ascent;
	}




	public int getDescent() {
		return (int) descent;
	}





	public int getMaxDescent() {
		return (int) descent;
	}
	public int getLeading() {
		return (int) leading;
	}

	public int getMaxAdvance() {
		return (int) font.getMaxCharBounds(renderContext).getWidth();
	}

	public int charWidth(char ch) {
		return (int) font.getStringBounds(new Character(ch).toString(), renderContext).getWidth();
	}

	public int charsWidth(char[] data, int off, int len) {
		// getStringBounds takes an end index, so off plus len turns the length into that limit.
		return (int) font.getStringBounds(data, off, off + len, renderContext).getWidth();
	}

	
	public int getHeight() {
		// Rounds the sum of the floats instead of adding the truncated parts: ascent 9.8, descent
		// 2.3 and leading 0 give 12, while getAscent plus getDescent gives 11.
		return (int) (ascent + descent + leading + 0.5);
	}
}
