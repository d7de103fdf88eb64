/*
 * Draws a numeric value into a form cell, either as one formatted string or spread over separate
 * boxes. paint reads the field's rounding, sign, boxing mode, cell offsets and widths, adjusts the
 * sign, and then dispatches on the boxing mode. Mode 0 formats through createFormat. Modes 1 to 3
 * go to paintFixedCells, paintRightAlignedCells or paintSignedCells, each of which gets its
 * per-cell strings from splitDigits. The static groupingSeparator is shared by all painters, and
 * it becomes a plain space once any font cannot display it.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.forms.RoundingMath;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.settings.NumberSetting;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class NumberCellPainter extends StyledPainter {
	private static final Logger LOGGER = LoggerFactory.getLogger(NumberCellPainter.class);
	/**
	 * Grouping separator used when separators are not printed; paint can overwrite it, and it is
	 * read by splitDigits and createFormat.
	 */
	private static char groupingSeparator = '\u2006';

	public NumberCellPainter(Graphics g, OutputField model) {
		super(g, model);
	}

	public NumberCellPainter(Graphics g, OutputField model, boolean usePrinterOffset) {
		super(g, model, usePrinterOffset);
	}

	public NumberCellPainter(Graphics g, OutputField model, Barcode style) {
		super(g, model, style);
	}

	protected OutputField cellModel() {
		return (OutputField) getElement();
	}

	public void paint(Locale locale, NumberSetting _value, boolean printSeparator, boolean locked) {
		if (_value.isHidden() || _value.isEnabled())
			return;

		final OutputField m = cellModel();
		Barcode style = getStyle();
		Font f = style.getFont();

		Rectangle2D.Float bounds = m.getBounds();
		byte rounding_id = m.getRounding();
		boolean leadingZeros = m.isLeadingZeros();
		short digits = m.getMaxLength();
		byte minus = m.getMinusMode();
		byte boxing = m.getBoxingMode();
		float[] offsets = m.getOffsets();
		float[] multiplier = m.getScale();
		Number x = _value.getNumber();
		// Only the ROUND_TO_0_5 rounding changes the value itself; every other rounding id acts
		// only through the number of fraction digits in the chosen format.
		if (rounding_id == RoundingType.ROUND_TO_0_5.getId()) {
			x = new Double(RoundingMath.roundToNickel(x.doubleValue()));
		}
		boolean boxError = false;
		// The hideMinus or fixed-width branch strips the sign first, and showMinus then forces the
		// value negative, so when both flags are set the value ends up negative.
		if (m.isFixedWidth() || m.isHideMinus()) {
			x = (Number) absValue(x);
		}
		if (m.isShowMinus()) {
			x = (Number) negativeAbsValue(x);
		}
		// Boxing modes: 0 plain text, 1 fixed cells, 2 right aligned cells, 3 cells with sign
		if (boxing == 2 || boxing == 3) {
			// A trial split for modes 2 and 3 that only checks for overflow; its result is
			// discarded, and the paint methods split again. On the Error, mode 2 falls back to
			// plain text, while mode 3 keeps its cells and paintSignedCells receives boxError.
			try {
				splitDigits(locale, boxing, offsets.length, x, rounding_id, minus, leadingZeros, printSeparator);
			} catch (Error e) {
				boxError = true;
				if (boxing != 3)
					boxing = 0;
			}
		}
		// The emphasized font is used only outside the standalone designer and only when the cell
		// is not locked.
		if (!AppConfig.isStandaloneDesigner()) {
			if (!locked && isEmphasized(_value))
				f = style.cachedFontFor(f);
		}
		Graphics g = getGraphics();
		if (!f.canDisplay(groupingSeparator))
			groupingSeparator = ' ';

		switch (boxing) {
		case 1: {
			paintFixedCells(locale, g, f, bounds, x, offsets, multiplier, rounding_id, minus, printSeparator);
			break;
		}
		case 2: {
			paintRightAlignedCells(g, f, bounds, x, offsets, multiplier, rounding_id, minus, leadingZeros);
			break;
		}
		case 0: {
			try {
				NumberFormat format = createFormat(locale, rounding_id, printSeparator, leadingZeros, digits);
				// The formatted string is drawn into the whole cell, and the minus mode and the
				// field's squeeze flag are passed through.
				TextRenderer2.drawAligned(g, bounds, 1.0, 1.0, format.format(x), f, minus, false, m.getDontSqueeze());
			} catch (Exception e) {
				// A formatting failure is printed, and the cell is left empty.
				e.printStackTrace();// Ignore error while configuring
			}
			break;
		}
		case 3: {
			paintSignedCells(locale, g, f, bounds, x, offsets, multiplier, rounding_id, minus, boxError, leadingZeros);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Mode 1 splits into integer and fraction parts, and each part is drawn in its own cell at
	 * offsets[i] with width multiplier[i]; the first cell gets a different alignment code from the
	 * rest.
	 */
	public static void paintFixedCells(Locale locale, Graphics gr, Font f, Rectangle2D bounds, Number n,
			float[] offsets, float[] multiplier, int rounding_id, int minus, boolean printSeparator) {
		Graphics2D gr2 = (Graphics2D) gr.create();
		String[] digits = splitDigits(locale, 1, offsets.length, n, rounding_id, minus, false, printSeparator);
		for (int i = 0; i < offsets.length; i++) {
			if (digits[i] != null) {
				TextRenderer2.drawAligned(//
						gr2, //
						new Rectangle2D.Double(bounds.getX() + offsets[i], bounds.getY(), //
								multiplier[i], bounds.getHeight()),
						digits[i], f, i == 0 ? 11 : 10);
			}
		}
		gr2.dispose();
	}

	/**
	 * Each cell receives one character from the mode 2 split; cells without a character are null
	 * and are skipped.
	 */
	public static void paintRightAlignedCells(Graphics gr, Font f, Rectangle2D bounds, Number n, //
			float[] offsets, float[] multiplier, int rounding_id, int minus, boolean leadingZeros) {
		Graphics2D gr2 = (Graphics2D) gr.create();

		String[] digits = splitDigits(null, 2, offsets.length, n, rounding_id, minus, leadingZeros, false);
		for (int i = 0; i < offsets.length; i++) {
			if (digits[i] != null) {
				TextRenderer2.drawAligned(//
						gr2, //
						new Rectangle2D.Double(bounds.getX() + offsets[i], bounds.getY(), //
								multiplier[i], bounds.getHeight()),
						digits[i], f, 0);
			}
		}
		gr2.dispose();
	}

	/**
	 * If splitting into cells failed, the sign goes into the first cell and the
	 * number is drawn as a whole into the remaining area.
	 */
	public static void paintSignedCells(Locale locale, Graphics gr, Font f, Rectangle2D bounds, Number n,
			float[] offsets, float[] multiplier, int rounding_id, int minus, boolean splitFailed, boolean leadingZeros) {
		Graphics2D gr2 = (Graphics2D) gr.create();
		// For a negative value the "-" is drawn in cell 0, and the caller's bounds object is then
		// moved to start at offsets[1] and shrunk: x 100, width 80 and offsets[1] 12 give x 112,
		// width 68.
		if (splitFailed) {
			NumberFormat format = getFormat(locale, rounding_id);
			String text = format.format(n);
			if (text.indexOf('-') != -1) {
				TextRenderer2.drawAligned(//
						gr2, //
						new Rectangle2D.Double(bounds.getX() + offsets[0], bounds.getY(), //
								multiplier[0], bounds.getHeight()),
						"-", f, 0);

				bounds.setRect(bounds.getX() + offsets[1], bounds.getY(), bounds.getWidth() - offsets[1],
						bounds.getHeight());

				text = text.replaceAll("-", "");
			}
			TextRenderer2.drawAligned(gr2, bounds, text, f, minus);
			gr2.dispose();
			return;
		}
		String[] digits = splitDigits(locale, 3, offsets.length, n, rounding_id, minus, leadingZeros, false);
		for (int i = 0; i < offsets.length; i++) {
			if (digits[i] != null) {
				TextRenderer2.drawAligned(//
						gr2, //
						new Rectangle2D.Double(bounds.getX() + offsets[i], bounds.getY(), //
								multiplier[i], bounds.getHeight()),
						digits[i], f, 0);
			}
		}
		gr2.dispose();
	}

	/**
	 * Splits the number into one string per cell.
	 * 
	 * @throws Error if the number has more digits than cells
	 */
	public static String[] splitDigits(Locale locale, int format, int digits, Object n, int rounding_id, int minus,
			boolean leadingZeros, boolean printSeparator) {
		// One slot per cell; a null value returns all nulls, and an unknown format code also
		// returns all nulls.
		String[] ret = new String[digits];
		if (n != null) {
			// When isFloorOrInteger is true, a fixed-fraction pattern is chosen and its last two
			// characters go into the last two cells; otherwise a whole-number pattern is used.
			boolean decimalRounding = RoundingType.isFloorOrInteger(rounding_id);
			switch (format) {
			case 2: {
				DecimalFormat df;
				if (decimalRounding) {
					if (rounding_id == RoundingType.ROUND_TO_1.getId()) {
						df = new DecimalFormat("###0.0");
					} else if (rounding_id == RoundingType.ROUND_TO_0_0_1.getId()) {
						df = new DecimalFormat("###0.000");
					} else if (rounding_id == RoundingType.ROUND_TO_0_0_0_1.getId()) {
						df = new DecimalFormat("###0.0000");
					} else {
						df = new DecimalFormat("###0.00");
					}
				} else {
					if (leadingZeros) {
						String pattern = zeroPattern(digits);
						df = new DecimalFormat(pattern);
					} else {
						df = new DecimalFormat("###0");
					}
				}
				// Separators are stripped, but a minus sign stays and takes a cell of its own. For
				// example, 12.5 with "###0.00" becomes "1250".
				String x = df.format(n).replaceAll(",", "").replaceAll("\\.", "");
				int len = x.length();
				if (len > digits) {
					throw new Error("Too many digits");
				}
				// Minus modes 4 and 11 right-align the characters. With six cells, "1250" fills
				// cells 2 to 5.
				if (minus == 4 || minus == 11) {
					for (int i = digits - 1, j = len; i >= 0 && j > 0; i--, j--) {
						ret[i] = x.substring(j - 1, j);
					}
					break;
				}
				// Otherwise the last two characters are pinned to the last two cells and the rest
				// are left-aligned. With six cells, "1250" gives "1","2" in cells 0 and 1, nulls
				// in cells 2 and 3, and "5","0" in cells 4 and 5.
				if (decimalRounding) {
					ret[digits - 1] = x.substring(len - 1);
					ret[digits - 2] = x.substring(len - 2, len - 1);
					len -= 2;
				}
				for (int i = 0; i < digits; i++) {
					if (i < len) {
						ret[i] = x.substring(i, i + 1);
					}
				}
				break;
			}
			case 3: {
				Number nx = (Number) n;
				DecimalFormat df;
				boolean isnx = nx.doubleValue() < 0;
				// A negative value reserves cell 0 for the sign, which leaves digits1 cells for
				// the characters themselves.
				int digits0 = isnx ? 1 : 0;
				int digits1 = isnx ? digits - 1 : digits;
				if (decimalRounding) {
					if (rounding_id == RoundingType.ROUND_TO_1.getId()) {
						df = new DecimalFormat("###0.0");
					} else if (rounding_id == RoundingType.ROUND_TO_0_0_1.getId()) {
						df = new DecimalFormat("###0.000");
					} else if (rounding_id == RoundingType.ROUND_TO_0_0_0_1.getId()) {
						df = new DecimalFormat("###0.0000");
					} else {
						df = new DecimalFormat("###0.00");
					}
				} else {
					if (leadingZeros) {
						String pattern = zeroPattern(digits1);
						df = new DecimalFormat(pattern);
					} else {
						df = new DecimalFormat("###0");
					}
				}
				String x = df.format(n).replaceAll("-", "").replaceAll(",", "").replaceAll("\\.", "");
				int len = x.length();
				if (len > digits1) {
					throw new Error("Too many digits");
				}
				if (minus == 4 || minus == 11) {
					for (int i = digits - 1, j = len; i >= digits0 && j > 0; i--, j--) {
						ret[i] = x.substring(j - 1, j);
					}
				} else {
					if (decimalRounding) {
						ret[digits - 1] = x.substring(len - 1);
						ret[digits - 2] = x.substring(len - 2, len - 1);
						len -= 2;
					}
					// For a negative value the characters start at cell 1. For example, -7.25 in
					// five cells becomes "725": "5" and "2" go into cells 4 and 3, "7" into cell
					// 1, cell 2 stays null, and cell 0 gets "-".
					if (isnx) {
						for (int i = 1; i < digits; i++) {
							if (i <= len) {
								ret[i] = x.substring(i - 1, i);
							}
						}
					} else {
						for (int i = 0; i < digits; i++) {
							if (i < len) {
								ret[i] = x.substring(i, i + 1);
							}
						}
					}
				}
				if (isnx) {
					ret[0] = "-";
				}
				break;
			}
			case 1: {
				DecimalFormatSymbols symbols;
				// The fraction is fixed at two digits and grouping is on. The locale's symbols are
				// applied again after the separators are changed, so the format uses the changed
				// separators. For example, 1234.5 with separators printed gives the parts "1,234"
				// and "50".
				DecimalFormat format2 = (DecimalFormat) DecimalFormat.getInstance();
				format2.setMaximumFractionDigits(2);
				format2.setMinimumFractionDigits(2);
				format2.setGroupingUsed(true);
				symbols = new DecimalFormatSymbols(locale);
				format2.setDecimalFormatSymbols(symbols);
				if (!printSeparator) {
					symbols.setGroupingSeparator(NumberCellPainter.groupingSeparator);
				}
				// Marker character to split integer and fraction parts
				symbols.setDecimalSeparator('\u00A6');
				format2.setDecimalFormatSymbols(symbols);
				String v = format2.format(n);
				ret = v.split("\u00A6");
				break;
			}
			}
		}
		return ret;
	}

	/**
	 * Builds a pattern of n zeros, e.g. 4 gives "0000", which pads the formatted value with
	 * leading zeros up to that width.
	 */
	public static String zeroPattern(int digits) {
		char[] pattern = new char[digits];
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = '0';
		}
		return new String(pattern);
	}

	/**
	 * Uses printed separators and no leading zeros; the digit count of -1 is never used because
	 * leading zeros are off.
	 */
	public static NumberFormat getFormat(Locale locale, int rounding_id) {
		return createFormat(locale, rounding_id, true, false, -1);
	}

	public static NumberFormat createFormat(Locale locale, int rounding_id, boolean printSeparator, boolean leadingZeros, int digits) {
		// Integer rounding gets an integer format without grouping; its zero pattern uses digits
		// as the width.
		if (rounding_id == RoundingType.ROUND_INTEGER.getId()) {
			NumberFormat format = NumberFormat.getIntegerInstance();
			if (leadingZeros) {
				((DecimalFormat) format).applyPattern(zeroPattern(digits));
			}
			format.setGroupingUsed(false);
			return format;
		}
		DecimalFormat dformat = (DecimalFormat) DecimalFormat.getInstance();
		switch (RoundingType.fromId(rounding_id)) {
		// Unrounded and floor values show 0 to 10 fraction digits. The rounded types show a fixed
		// count: 2 for 0.5 and 0.1, and 1, 3, 4 or 5 for the finer steps.
		case NOT_ROUND:
		case ROUND_FLOOR:
		case ROUND_INTEGER:
			dformat.setMinimumFractionDigits(0);
			dformat.setMaximumFractionDigits(10);
			break;

		case ROUND_TO_0:
			dformat.setMaximumFractionDigits(0);
			break;
		case ROUND_TO_0_5:
			dformat.setMaximumFractionDigits(2);
			dformat.setMinimumFractionDigits(2);
			break;
		case ROUND_TO_0_1:
			dformat.setMaximumFractionDigits(2);
			dformat.setMinimumFractionDigits(2);
			break;
		case ROUND_TO_1:
			dformat.setMaximumFractionDigits(1);
			dformat.setMinimumFractionDigits(1);
			break;
		case ROUND_TO_0_0_1:
			dformat.setMaximumFractionDigits(3);
			dformat.setMinimumFractionDigits(3);
			break;
		case ROUND_TO_0_0_0_1:
			dformat.setMaximumFractionDigits(4);
			dformat.setMinimumFractionDigits(4);
			break;
		case ROUND_TO_0_0_0_0_1:
			dformat.setMaximumFractionDigits(5);
			dformat.setMinimumFractionDigits(5);
			break;
		}
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
		// The apostrophe is the printed grouping separator; when separators are not printed, the
		// shared thin separator replaces it.
		symbols.setGroupingSeparator('\'');
		if (!printSeparator) {
			symbols.setGroupingSeparator(groupingSeparator);
		}
		dformat.setDecimalFormatSymbols(symbols);
		dformat.setGroupingUsed(true);
		return dformat;
	}

	/**
	 * Only Double, Long, Float and Integer are converted, and any other type is returned
	 * unchanged. Math.abs of the minimum Integer or Long stays negative.
	 */
	public static Object absValue(Object value) {
		if (value instanceof Double) {
			return new Double(Math.abs(((Double) value).doubleValue()));
		}
		if (value instanceof Long) {
			return new Long(Math.abs(((Long) value).longValue()));
		}
		if (value instanceof Float) {
			return new Float(Math.abs(((Float) value).floatValue()));
		}
		if (value instanceof Integer) {
			return new Integer(Math.abs(((Integer) value).intValue()));
		}
		return value;
	}

	/**
	 * Returns minus the absolute value for the same four types, so both 5 and -5 become -5.
	 */
	public static Object negativeAbsValue(Object value) {
		if (value instanceof Double) {
			return new Double(-Math.abs(((Double) value).doubleValue()));
		}
		if (value instanceof Long) {
			return new Long(-Math.abs(((Long) value).longValue()));
		}
		if (value instanceof Float) {
			return new Float(-Math.abs(((Float) value).floatValue()));
		}
		if (value instanceof Integer) {
			return new Integer(-Math.abs(((Integer) value).intValue()));
		}
		return value;
	}

	@Override
	protected AbstractControl getModel() {
		return cellModel();
	}
}
