/*
 * Draws a PDF417 barcode element onto an AWT graphics context. paint reads the element's bounds,
 * moves a copy of the graphics to the bounds' corner, takes macro segment values from a
 * TextSetting and passes everything to paintBarcode. paintBarcode builds a Pdf417Encoder through
 * createBarcodeModel, fills the background unless it is transparent, then scales the encoder's
 * preferred size to the bounds before painting. Errors raised while encoding or painting are
 * logged as warnings and are not thrown.
 */
package com.beltavia.jtax.render;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.pdf417.Pdf417Encoder;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.util2.SampleData;

public class BarcodePainter extends ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(BarcodePainter.class);

	public BarcodePainter(final Graphics graphics, final Pdf417Barcode element) {
		super(graphics, element);
	}

	protected Pdf417Barcode getBarcode() {
		return (Pdf417Barcode) getElement();
	}

	/**
	 * A null setting paints nothing. Count and offset stay -1 unless the setting is a TextSetting,
	 * and -1 tells createBarcodeModel to keep the element's own segment values.
	 */
	public void paint(Setting setting, double dpi) {
		if (setting == null) {
			return;
		}

		// Works on a copy, so the translate here and the scale in paintBarcode do not stay on the
		// caller's graphics.
		final Graphics2D g2d = (Graphics2D) getGraphics().create();

		Pdf417Barcode element = getBarcode();
		Rectangle2D r = element.getBounds();
		g2d.translate(r.getX(), r.getY());

		final double w = r.getWidth();
		final double h = r.getHeight();

		int count = -1;
		int offset = -1;
		String fileid = null;
		String macroId = null;

		if (setting instanceof TextSetting) {
			TextSetting textSetting = (TextSetting) setting;
			count = textSetting.getCount();
			// A TextSetting offset of 0 becomes -1 here, which createBarcodeModel treats as not
			// set.
			offset = textSetting.getOffset() - 1; // base to 0
			fileid = textSetting.getText();
			macroId = textSetting.getPattern();
		}
		paintBarcode(g2d, w, h, getBarcode(), setting.getValue(), count, offset, fileid, macroId, dpi);
	}

	/**
	 * paint barcode
	 * 
	 * @param g2d
	 * @param w
	 * @param h
	 * @param element
	 * @param data
	 * @param count
	 * @param offset
	 * @param fileid
	 * @param macroId
	 * @param dpi - scale factor of the output
	 */
	public static void paintBarcode(final Graphics2D g2d, final double w, final double h, final Pdf417Barcode element, final Object data, final int count, final int offset, final String fileid, final String macroId, final double dpi) {
		// Zero or negative bounds paint nothing, and no encoder is built.
		if ((w <= 0.0) || (h <= 0.0)) {
			return;
		}
		// Rounding up covers the whole bounds, so a width of 10.2 fills 11 pixels.
		final int sw = (int) Math.ceil(w);
		final int sh = (int) Math.ceil(h);

		try {
			Pdf417Encoder barcode = BarcodePainter.createBarcodeModel(element, data, count, offset, fileid, macroId, dpi);
			if (!barcode.transparent) {
				g2d.setColor(barcode.backColor);
				g2d.fillRect(0, 0, sw, sh);
			}

			// In the standalone designer, 800 sample bytes replace the data that
			// createBarcodeModel set.
			if (AppConfig.isStandaloneDesigner()) {
				barcode.setData(SampleData.bytes(800));
			}

			if (barcode.getLength() > 0) {
				barcode.setSize(sw, sh);
				Dimension dim = barcode.getPreferredSize();

				// The encoder works at dpi resolution, and 1/dpi maps it back to the bounds'
				// units. For example, sw 100, dpi 2 and a preferred width of 250 give scaleX 0.8,
				// so the code is shrunk and the final scale is 0.8/2 = 0.4, which turns 250 into
				// 100.
				double scale = 1.0 / dpi;
				double scaleX = sw * dpi / dim.width;
				double scaleY = sh * dpi / dim.height;

				// shrink to fit when too small, or stretch when requested
				if ((scaleX < 1.0) || (scaleY < 1.0) || element.isStretchContent()) {
					// With a binding rule, only the horizontal ratio is used, so the width fills
					// the bounds. Otherwise the smaller ratio keeps the aspect ratio and fits both
					// sides.
					if (element.getBindingRule() != null) {
						scale = scaleX / dpi;
					} else {
						scale = Math.min(scaleX, scaleY) / dpi;
					}
				}

				g2d.scale(scale, scale);

				barcode.paint(g2d);
			}

			g2d.dispose();
		} catch (Throwable e) {
			// Catching Throwable means any encoding or painting error ends here as a warning, and
			// the caller gets no exception.
			log.warn("failed to paint barcode: " + e);
		}
	}

	/**
	 * convert string to char codes
	 * 
	 * @param fileId
	 * @return char codes or null for an empty string
	 */
	public static int[] toCharCodes(String fileId) {
		// Each char becomes its UTF-16 code unit, so "AB" gives {65, 66}. A null or empty string
		// gives null.
		if ((fileId != null) && (fileId.length() > 0)) {
			char[] chars = fileId.toCharArray();
			int[] codes = new int[chars.length];
			for (int index = 0; index < chars.length; index++) {
				codes[index] = chars[index];
			}
			return codes;
		}
		return null;
	}

	private static Pdf417Encoder createBarcodeModel(Pdf417Barcode element, Object data, int count, int offset, String fileid, String macroId, double dpi) {
		Pdf417Encoder result = new Pdf417Encoder();

		// baseSize grows with dpi: dpi 1 gives (int)(72/2.5) = 28, and dpi 2 gives (int)57.6 = 57.
		result.baseSize = (int) (72.0 * dpi / 2.5);

		result.transparent = element.isTransparent();
		result.backColor = element.getBackColor();
		result.barColor = element.getBarColor();

		result.unitWidth = element.getUnitWidth();
		result.unitHeight = element.getUnitHeight();

		result.minRows = element.getRows();
		result.columns = element.getColumns();
		result.rotationAngle = element.getRotationAngle();

		result.errorCorrectionLevel = element.getErrorCorrLevel();
		result.compactionMode = element.getCompaction();

		// Macro fields are set only for macro elements. For any other element, fileid, macroId,
		// count and offset are ignored.
		if (element.isPartOfMacro()) {
			if (fileid != null) {
				result.fileId = fileid;
			}
			result.extraCodewords = element.getMacroIdCodePoints();
			result.segmentCount = element.getMacroUnitsCount();
			// zero based segment index
			result.segmentIndex = element.getMacroUnitNumber() - 1;

			// segment values of the setting override the element
			if ((count > -1) && (offset > -1)) {
				// Both values must be set to override the element. A count of 3 with an offset of
				// -1 keeps the element's values.
				result.segmentCount = count;
				result.segmentIndex = offset;
			}

			// A non-empty macroId replaces the element's code points.
			if ((macroId != null) && (macroId.length() > 0)) {
				result.extraCodewords = toCharCodes(macroId);
			}
		}

		result.setData(data);
		return result;
	}

	/**
	 * Returns the same PDF417 element as getBarcode.
	 */
	@Override
	protected AbstractControl getModel() {
		return getBarcode();
	}
}
