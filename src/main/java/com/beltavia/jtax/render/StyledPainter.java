package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.view.RenderCache;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.pdf.dedupe.PdfGraphics;
import com.beltavia.jtax.util2.ColorUtils;

public abstract class StyledPainter extends ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(StyledPainter.class);
	private Barcode style;

	protected StyledPainter(final Graphics graphics, final AbstractControl element) {
		this(graphics, element, false);
	}

	/**
	 * The style is looked up in the shared RenderCache by the element's control type, so element
	 * must not be null.
	 */
	protected StyledPainter(final Graphics graphics, final AbstractControl element, final boolean buffered) {
		this(graphics, element, RenderCache.getInstance().getBarcode(element.getControlType(), buffered));
	}

	protected StyledPainter(final Graphics graphics, final AbstractControl element, final Barcode style) {
		super(graphics, element);

		this.style = style;
	}

	/**
	 * A setting counts as emphasized when it is empty.
	 */
	protected final boolean isEmphasized(final Setting setting) {
		return setting.isEmpty();
	}

	public Barcode getStyle() {
		return style;
	}

	protected Font getEmphasizedFont(final Setting setting) {
		Font font = getStyle().getFont();
		if (isEmphasized(setting)) {
			font = getStyle().cachedFontFor(font);
		}
		return font;
	}

	/**
	 * get default color for element
	 * 
	 * @param element
	 * @return color of the element's style, else black
	 */
	public static Color getDefaultColor(final AbstractControl element) {
		// Any non-white style color is returned. A missing style or a white color gives black.
		final Barcode theme = RenderCache.getInstance().getBarcode(element.getControlType());
		if ((theme != null) && !ColorUtils.isWhite(theme.getTheme().getTextColor())) {
			return theme.getTheme().getTextColor();
		}
		return Color.BLACK;
	}

	/**
	 * test support for advanced functions
	 * 
	 * @param g2
	 * @return - true if support extended functions
	 */
	public static boolean isExtendedGraphics(final Graphics g2) {
		return (g2 instanceof PdfGraphics);
	}

	/**
	 * A PdfGraphics maps the font for PDF output. Any other Graphics gets the font unchanged.
	 */
	public static Font adjustFont(final Font font, final Graphics g2) {
		if (g2 instanceof PdfGraphics) {
			return ((PdfGraphics) g2).mapFont(font);
		}
		return font;
	}
}
