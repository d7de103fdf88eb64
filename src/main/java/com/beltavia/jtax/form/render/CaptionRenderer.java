/*
 * Both paint methods leave the drawing itself to TextRenderer2. paint takes its font from
 * getEmphasizedFont for the given setting, while paintText always uses the style's plain font.
 * usePrintColor is passed on to StyledPainter.
 */
package com.beltavia.jtax.form.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.render.TextRenderer2;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/**
 * Paints the caption of a boxed text field: one character per box when boxing is on, else the
 * text aligned by the field's alignment (10 left, 11 right, other values centre). A hidden
 * setting or a blank caption paints nothing.
 */
public class CaptionRenderer extends StyledPainter {

	public CaptionRenderer(Graphics graphics, BoxedTextField model, boolean usePrintColor) {
		super(graphics, model, usePrintColor);
	}

	@Override
	protected AbstractControl getModel() {
		// The model is the element given to the constructor.
		return getElement();
	}

	public void paint(CaptionSetting setting) {
		String text = setting.getCaption();
		if (setting.isHidden() || TextUtils.isBlank(text)) {
			return;
		}
		BoxedTextField field = (BoxedTextField) getElement();
		Font font = getEmphasizedFont(setting);
		// Boxing needs both box offsets and box widths; if either is null, the caption is drawn as
		// aligned text even with boxing on.
		if (field.isUseBoxing() && field.getBoxX() != null && field.getBoxWidth() != null) {
			TextRenderer2.drawSpacedChars(getGraphics(), font, field.getBounds(), text, field.getBoxX(), field.getBoxWidth());
		} else {
			drawText(getGraphics(), field.getBounds(), text, font, field.getAlignment());
		}
	}

	/**
	 * Paints a text in place of a caption (the print date and place), in the style's font, aligned
	 * as the caption would be; a blank text paints nothing.
	 */
	public void paintText(String text) {
		if (TextUtils.isBlank(text)) {
			return;
		}
		BoxedTextField field = (BoxedTextField) getElement();
		// Boxing is never used here: the text is always drawn aligned, and no setting is asked
		// whether it is hidden.
		drawText(getGraphics(), field.getBounds(), text, getStyle().getFont(), field.getAlignment());
	}

	/**
	 * The text in the rectangle, shrunk to its width if needed: align 10 left, 11 right, other
	 * values centre.
	 */
	public static void drawText(Graphics g, Rectangle2D bounds, String text, Font font, int align) {
		TextRenderer2.drawAligned(g, bounds, text, font, align);
	}
}
