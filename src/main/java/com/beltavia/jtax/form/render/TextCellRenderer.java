/*
 * Works like CaptionRenderer, for a TextField: the font comes from getEmphasizedFont for the
 * setting, and TextRenderer2 does the drawing.
 */
package com.beltavia.jtax.form.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.TextField;
import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.render.TextRenderer2;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Font;
import java.awt.Graphics;

/**
 * Paints the text of a text cell: one character per box in boxing mode, else the whole text
 * aligned by the cell's horizontal alignment (10 left, 11 right, other values centre). A hidden
 * setting or a blank text paints nothing.
 */
public class TextCellRenderer extends StyledPainter {

	public TextCellRenderer(Graphics graphics, TextField model, boolean usePrintColor) {
		super(graphics, model, usePrintColor);
	}

	@Override
	protected AbstractControl getModel() {
		// Returns the element passed to the constructor.
		return getElement();
	}

	public void paint(CaptionSetting setting) {
		String text = setting.getCaption();
		if (setting.isHidden() || TextUtils.isBlank(text)) {
			return;
		}
		TextField field = (TextField) getElement();
		Font font = getEmphasizedFont(setting);
		// Boxing needs both offsets and scale; if either is null, the text is drawn aligned
		// instead.
		if (field.isBoxingMode() && field.getOffsets() != null && field.getScale() != null) {
			TextRenderer2.drawSpacedChars(getGraphics(), font, field.getBounds(), text, field.getOffsets(), field.getScale());
		} else {
			TextRenderer2.drawAligned(getGraphics(), field.getBounds(), text, font, field.getHorizontalAlignment());
		}
	}
}
