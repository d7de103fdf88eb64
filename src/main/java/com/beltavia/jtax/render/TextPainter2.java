/*
 * Draws a caption setting's text as lines inside a FormulaProperties element's bounds, using the
 * style font supplied by StyledPainter. paintLines does nothing for a hidden caption; otherwise it
 * splits the caption on newlines and passes the lines to TextRenderer.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.FormulaProperties;
import com.beltavia.jtax.settings.CaptionSetting;

import java.awt.Graphics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextPainter2 extends StyledPainter {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(TextPainter2.class);

	public TextPainter2(Graphics g, FormulaProperties ff) {
		super(g, ff);
	}

	public TextPainter2(Graphics g, FormulaProperties ff, boolean usePrinterOffset) {
		super(g, ff, usePrinterOffset);
	}

	public TextPainter2(Graphics g, FormulaProperties model, Barcode style) {
		super(g, model, style);
	}

	protected FormulaProperties model() {
		return (FormulaProperties) getElement();
	}

	public void paintLines(CaptionSetting ff) {
		if (ff.isHidden())
			return;

		Barcode s = getStyle();
		FormulaProperties fp = model();
		String[] lines = ff.getCaption().split("\\n");

		// Alignment code 10 is fixed here, and whether a lone line is centered depends on the
		// element's isCenterSingleLine flag.
		TextRenderer.drawLines(getGraphics(), fp.getBounds(), lines, s.getFont(), 10, fp
				.isCenterSingleLine(), false);
	}

	@Override
	protected AbstractControl getModel() {
		return model();
	}

}
