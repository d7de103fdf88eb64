/*
 * Renders text as a DataMatrix symbol. encode() builds the module matrix with ZXing on every call,
 * getPreferredSize() scales it by moduleSize with a one-module margin on each side, and paint()
 * draws only the set modules in barColor. All settings are public fields read at call time, so a
 * change takes effect on the next size query or paint with no reset step. Empty text, or a symbol
 * that cannot be encoded, gives a 0 x 0 size and paints nothing.
 */
package com.beltavia.jtax.layout.render.barcode.datamatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.EnumMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * DataMatrix (ECC200) symbol of a BarCodeElement; ZXing encodes the text. encoding 0
 * (DEFAULT_ENCODING) lets the encoder choose the compaction, ENCODING_C40 forces C40. format -1
 * picks the smallest symbol, 0 to 23 one of the square sizes 10x10 to 144x144 and 24 to 29 one
 * of the rectangles 8x18 to 16x48, in the order of ISO/IEC 16022. With processTilde, "~~" stands
 * for "~" and "~d" with three digits for that character code (e.g. "~d065" for "A"). Each module
 * is moduleSize pixels, with a quiet zone of one module; rotationAngle turns the symbol by
 * multiples of 90 degrees.
 */
public class BorderLine
{
	private static final Logger logger = LoggerFactory.getLogger(BorderLine.class);

	public static final int DEFAULT_ENCODING = 0;
	public static final int ENCODING_C40 = 2;

	/**
	 * Pairs are handed to ZXing as (width, height), so an entry such as {18, 8} is 18 modules
	 * wide; encode() treats indexes below 24 as square and 24 to 29 as rectangular, so the order
	 * must stay as it is.
	 */
	private static final int[][] SIZES = {
		{ 10, 10 }, { 12, 12 }, { 14, 14 }, { 16, 16 }, { 18, 18 }, { 20, 20 }, { 22, 22 }, { 24, 24 },
		{ 26, 26 }, { 32, 32 }, { 36, 36 }, { 40, 40 }, { 44, 44 }, { 48, 48 }, { 52, 52 }, { 64, 64 },
		{ 72, 72 }, { 80, 80 }, { 88, 88 }, { 96, 96 }, { 104, 104 }, { 120, 120 }, { 132, 132 },
		{ 144, 144 }, { 18, 8 }, { 32, 8 }, { 26, 12 }, { 36, 12 }, { 36, 16 }, { 48, 16 } };

	public String text = "";
	public boolean textSet = false;
	public int rotationAngle = 0;
	public Color fillColor = Color.WHITE;
	public Color barColor = Color.BLACK;
	public int encoding = DEFAULT_ENCODING;
	public int format = -1;
	public int moduleSize = 2;
	public boolean processTilde = false;

	private int width;
	private int height;

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/** Symbol size in pixels, quiet zone included; 0 x 0 without text. */
	public Dimension getPreferredSize()
	{
		BitMatrix m = encode();
		if (m == null)
			return new Dimension(0, 0);
		// One quiet-zone module on each side adds 2, so a 10x10 symbol with moduleSize 2 gives 24
		// x 24 pixels.
		int w = (m.getWidth() + 2) * moduleSize;
		int h = (m.getHeight() + 2) * moduleSize;
		// A quarter turn swaps width and height: by integer division 90 and 270 swap (and so does
		// -90, whose remainder is -1), while 0 and 180 keep the order.
		return (rotationAngle / 90) % 2 == 0 ? new Dimension(w, h) : new Dimension(h, w);
	}

	public void paint(Graphics g)
	{
		BitMatrix m = encode();
		if (m == null)
			return;
		// size is the rotated bounding box, so the rotation centre below is the centre of the box
		// the symbol ends up in.
		Dimension size = getPreferredSize();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.rotate(Math.toRadians(rotationAngle), size.width / 2.0, size.height / 2.0);
		// For a quarter turn the shift moves the unrotated symbol's centre onto the box centre;
		// e.g. a 24 x 52 symbol turned 90 degrees gives a 52 x 24 box, rotation about (26, 12) and
		// a shift of (14, -14), which lands it on 0..52 x 0..24.
		if ((rotationAngle / 90) % 2 != 0)
			g2.translate((size.width - size.height) / 2.0, (size.height - size.width) / 2.0);
		// Only set modules are filled, each offset by one module for the quiet zone; the quiet
		// zone and background stay as the caller left them.
		g2.setColor(barColor);
		for (int y = 0; y < m.getHeight(); y++)
		{
			for (int x = 0; x < m.getWidth(); x++)
			{
				if (m.get(x, y))
					g2.fillRect((x + 1) * moduleSize, (y + 1) * moduleSize, moduleSize, moduleSize);
			}
		}
		g2.dispose();
	}

	/**
	 * Re-encodes on each call, so paint() encodes twice, once itself and once through
	 * getPreferredSize(); returns null for empty text or for contents the writer rejects.
	 */
	private BitMatrix encode()
	{
		String contents = processTilde ? unescape(text) : text;
		if (contents == null || contents.length() == 0)
			return null;
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		if (encoding == ENCODING_C40)
			hints.put(EncodeHintType.FORCE_C40, Boolean.TRUE);
		// MIN_SIZE and MAX_SIZE set to the same dimension pin the symbol to exactly that size; for
		// a format outside 0 to 29 the encoder picks the smallest square that holds the data.
		if (format >= 0 && format < SIZES.length)
		{
			com.google.zxing.Dimension d = new com.google.zxing.Dimension(SIZES[format][0], SIZES[format][1]);
			hints.put(EncodeHintType.MIN_SIZE, d);
			hints.put(EncodeHintType.MAX_SIZE, d);
			hints.put(EncodeHintType.DATA_MATRIX_SHAPE, format < 24 ? SymbolShapeHint.FORCE_SQUARE : SymbolShapeHint.FORCE_RECTANGLE);
		}
		else
		{
			hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
		}
		try
		{
			// With a requested size of 0 x 0 the writer returns the symbol at one matrix cell per
			// module, which is why the callers scale by moduleSize themselves.
			return new DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
		}
		catch (IllegalArgumentException ex)
		{
			// Raised e.g. when the data do not fit a forced format; the warning is the only trace,
			// and the symbol then has size 0 x 0.
			logger.warn("DataMatrix not encodable: " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Scans left to right: "~~" gives "~", "~d" or "~D" followed by three digits gives that
	 * character code capped at 255 (so "~d300" gives character 255), and any other "~" is kept,
	 * e.g. "~x" stays "~x".
	 */
	private static String unescape(String input)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			// The "~~" test comes first, so "~~d065" yields the literal "~d065" rather than "~A".
			if (c == '~' && i + 1 < input.length() && input.charAt(i + 1) == '~')
			{
				sb.append('~');
				i++;
			}
			else if (c == '~' && i + 4 < input.length() && (input.charAt(i + 1) == 'd' || input.charAt(i + 1) == 'D')
				&& input.substring(i + 2, i + 5).matches("\\d{3}"))
			{
				// The test i + 4 < length guarantees that all five characters "~dNNN" exist; i +=
				// 4 plus the loop's own increment skips all five.
				sb.append((char) Math.min(255, Integer.parseInt(input.substring(i + 2, i + 5))));
				i += 4;
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
