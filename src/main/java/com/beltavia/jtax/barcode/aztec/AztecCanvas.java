/*
 * Turns a string or a byte array into a layered square matrix symbol and paints it on an AWT
 * canvas. buildMatrix drives the flow: it optionally rewrites ~ escapes (filling charCodes),
 * encodes the input to a bit stream with encodeSegments or encodeBinary, picks a LAYER_TABLE row
 * that fits, cuts the stream into stuffed codewords, appends Reed-Solomon check words, and hands
 * those bits plus an encoded mode message to a QrMatrix. paint and computeSize each call
 * buildMatrix before drawing or sizing, so setters take effect on the next paint. charCodes,
 * selectedMode, matrix and originX are instance state shared between these steps.
 */
package com.beltavia.jtax.barcode.aztec;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AztecCanvas extends Canvas {

	private static final Logger LOG =
	    LoggerFactory.getLogger(AztecCanvas.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Set true by setData, setDataWords and setDataBytes and cleared at the end of buildMatrix;
	 * paint rebuilds whether or not it is set.
	 */
	private boolean dirty = true;
	private boolean headerEnabled = false;
	private String text = "";
	private int layerCount = 1;
	private int dataWordCount = 1;
	private boolean forceFullSize = false;
	private boolean parseEscapes = false;
	private boolean paddingEnabled = true;
	private int originX = 0;
	private int originY = 0;
	private int moduleSize = 4;
	private Color moduleColor = Color.black;
	private Color fillColor = Color.white;
	private boolean transparent = false;
	private int margin = 30;

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Row index into LAYER_TABLE picked by buildMatrix; minLayers is the row the search starts
	 * from.
	 */
	private int selectedMode = -1;
	private int minLayers = CODE_0;

	public static int MODE_AUTO = 0;
	public static int MODE_COMPACT = 1;
	public static int MODE_FULL = 2;
	private int sizeMode = MODE_AUTO;

	/**
	 * Filled by parseEscapes with one slot per char of the rewritten text; UNSET_VALUE marks a
	 * plain char, any other value is the number behind a placeholder. encodeSegments reads it by
	 * position.
	 */
	private int[] charCodes;
	private static int UNSET_VALUE = -1;
	private static int FNC1_VALUE = 0;

	public static int CODE_0 = 0;
	public static int CODE_1 = 1;
	public static int CODE_2 = 2;
	public static int CODE_3 = 3;
	public static int CODE_4 = 4;
	public static int CODE_5 = 5;
	public static int CODE_6 = 6;
	public static int CODE_7 = 7;
	public static int CODE_8 = 8;
	public static int CODE_9 = 9;
	public static int CODE_10 = 10;
	public static int CODE_11 = 11;
	public static int CODE_12 = 12;
	public static int CODE_13 = 13;
	public static int CODE_14 = 14;
	public static int CODE_15 = 15;
	public static int CODE_16 = 16;
	public static int CODE_17 = 17;
	public static int CODE_18 = 18;
	public static int CODE_19 = 19;
	public static int CODE_20 = 20;
	public static int CODE_21 = 21;
	public static int CODE_22 = 22;
	public static int CODE_23 = 23;
	public static int CODE_24 = 24;
	public static int CODE_25 = 25;
	public static int CODE_26 = 26;
	public static int CODE_27 = 27;
	public static int CODE_28 = 28;
	public static int CODE_29 = 29;
	public static int CODE_30 = 30;
	public static int CODE_31 = 31;
	public static int CODE_32 = 32;
	public static int CODE_33 = 33;
	public static int CODE_34 = 34;
	public static int CODE_35 = 35;

	private boolean autoSize = true;

	private String data = "";

	/**
	 * MODE_TEXT is declared below, but static fields are set when the class loads, before any
	 * instance initializer runs.
	 */
	private int encodingMode = MODE_TEXT;

	public static int MODE_TEXT = 0;
	public static int MODE_BINARY = 1;

	private QrMatrix matrix = null;

	/**
	 * Column indexes into a LAYER_TABLE row. buildMatrix compares IDX_CAPACITY with a bit count,
	 * but subtracts a codeword count from IDX_TOTAL_BITS.
	 */
	private static int IDX_LAYERS = 0;
	private static int IDX_WIDTH = 1;
	private static int IDX_HEIGHT = 2;
	private static int IDX_TOTAL_BITS = 3;
	private static int IDX_WORD_SIZE = 4;
	private static int IDX_CAPACITY = 5;

	/**
	 * One row per symbol size, searched from minLayers upward. buildMatrix treats rows 0, 2, 4 and
	 * 6 as compact; e.g. row 0 gives 1 layer, a 15 by 15 matrix and 6-bit words.
	 */
	private static int[][] LAYER_TABLE = {
	    {1, 15, 15, 17, 6, 102, 13, 12, 6, },
	    {1, 19, 19, 21, 6, 126, 18, 15, 8, },
	    {2, 19, 19, 40, 6, 240, 40, 33, 19, },
	    {2, 23, 23, 48, 6, 288, 49, 40, 24, },
	    {3, 23, 23, 51, 8, 408, 70, 57, 33, },
	    {3, 27, 27, 60, 8, 480, 84, 68, 40, },
	    {4, 27, 27, 76, 8, 608, 110, 89, 53, },
	    {4, 31, 31, 88, 8, 704, 128, 104, 62, },
	    {5, 37, 37, 120, 8, 960, 178, 144, 87, },
	    {6, 41, 41, 156, 8, 1248, 232, 187, 114, },
	    {7, 45, 45, 196, 8, 1568, 294, 236, 145, },
	    {8, 49, 49, 240, 8, 1920, 362, 291, 179, },
	    {9, 53, 53, 230, 10, 2300, 433, 348, 214, },
	    {10, 57, 57, 272, 10, 2720, 516, 414, 256, },
	    {11, 61, 61, 316, 10, 3160, 601, 482, 298, },
	    {12, 67, 67, 364, 10, 3640, 691, 554, 343, },
	    {13, 71, 71, 416, 10, 4160, 793, 636, 394, },
	    {14, 75, 75, 470, 10, 4700, 896, 718, 446, },
	    {15, 79, 79, 528, 10, 5280, 1008, 808, 502, },
	    {16, 83, 83, 588, 10, 5880, 1123, 900, 559, },
	    {17, 87, 87, 652, 10, 6520, 1246, 998, 621, },
	    {18, 91, 91, 720, 10, 7200, 1378, 1104, 687, },
	    {19, 95, 95, 790, 10, 7900, 1511, 1210, 753, },
	    {20, 101, 101, 864, 10, 8640, 1653, 1324, 824, },
	    {21, 105, 105, 940, 10, 9400, 1801, 1442, 898, },
	    {22, 109, 109, 1020, 10, 10200, 1956, 1566, 976, },
	    {23, 113, 113, 920, 12, 11040, 2116, 1694, 1056, },
	    {24, 117, 117, 992, 12, 11904, 2281, 1826, 1138, },
	    {25, 121, 121, 1066, 12, 12792, 2452, 1963, 1224, },
	    {26, 125, 125, 1144, 12, 13728, 2632, 2107, 1314, },
	    {27, 131, 131, 1224, 12, 14688, 2818, 2256, 1407, },
	    {28, 135, 135, 1306, 12, 15672, 3007, 2407, 1501, },
	    {29, 139, 139, 1392, 12, 16704, 3205, 2565, 1600, },
	    {30, 143, 143, 1480, 12, 17760, 3409, 2728, 1702, },
	    {31, 147, 147, 1570, 12, 18840, 3616, 2894, 1806, },
	    {32, 151, 151, 1664, 12, 19968, 3832, 3067, 1914, },};

	/**
	 * Column 0 is the code actually written. Columns 1 to 5 hold the input values each mode can
	 * write, so a column index equals MODE_UPPER to MODE_DIGIT; -1 means no value.
	 */
	private static int[][] CHAR_TABLE = {
	    {0, -1, -1, -1, -1, -1},
	    {1, 32, 32, 32, 13, 32},
	    {2, 65, 97, 1, 3338, 48},
	    {3, 66, 98, 2, 11808, 49},
	    {4, 67, 99, 3, 11296, 50},
	    {5, 68, 100, 4, 14880, 51},
	    {6, 69, 101, 5, 33, 52},
	    {7, 70, 102, 6, 34, 53},
	    {8, 71, 103, 7, 35, 54},
	    {9, 72, 104, 8, 36, 55},
	    {10, 73, 105, 9, 37, 56},
	    {11, 74, 106, 10, 38, 57},
	    {12, 75, 107, 11, 39, 44},
	    {13, 76, 108, 12, 40, 46},
	    {14, 77, 109, 13, 41, -1},
	    {15, 78, 110, 27, 42, -1},
	    {16, 79, 111, 28, 43, -1},
	    {17, 80, 112, 29, 44, -1},
	    {18, 81, 113, 30, 45, -1},
	    {19, 82, 114, 31, 46, -1},
	    {20, 83, 115, 64, 47, -1},
	    {21, 84, 116, 92, 58, -1},
	    {22, 85, 117, 94, 59, -1},
	    {23, 86, 118, 95, 60, -1},
	    {24, 87, 119, 96, 61, -1},
	    {25, 88, 120, 124, 62, -1},
	    {26, 89, 121, 126, 63, -1},
	    {27, 90, 122, 127, 91, -1},
	    {28, -1, -1, -1, 93, -1},
	    {29, -1, -1, -1, 123, -1},
	    {30, -1, -1, -1, 125, -1},
	    {31, -1, -1, -1, -1, -1}};

	/**
	 * These equal CHAR_TABLE column numbers, which lets findCodeColumn's result serve as a mode;
	 * MODE_BINARY_SHIFT has no column.
	 */
	private static int MODE_UPPER = 1;
	private static int MODE_LOWER = 2;
	private static int MODE_MIXED = 3;
	private static int MODE_PUNCT = 4;
	private static int MODE_DIGIT = 5;
	private static int MODE_BINARY_SHIFT = 6;

	/**
	 * Several names share a number (28, 29, 31); encodeSegments chooses the name by the mode it is
	 * leaving and writes only the number.
	 */
	private static int PUNCT_LATCH = 29;
	private static int PUNCT_SHIFT = 31;

	private static int DIGIT_SHIFT = 14;

	private static int BINARY_SHIFT_CODE = 0;
	private static int DIGIT_LATCH = 28;

	private static int DIGIT_SHIFT_ALT = 15;
	private static int MIXED_LATCH = 28;
	private static int LOWER_LATCH = 29;
	private static int UPPER_LATCH = 30;
	private static int BINARY_SHIFT_LATCH = 31;

	private static final int ZERO = 0;

	private int[] dataWords = null;

	/**
	 * -1 turns this off; any value of 0 or more makes buildMatrix build a 14 by 14 matrix holding
	 * only a mode message with this value.
	 */
	private int forcedMaskPattern = -1;

	/**
	 * buildMatrix divides by 100 minus this value, so 100 would divide by zero.
	 */
	private int errorCorrectionPercent = 23;

	// Splits the bit stream into codewords, stuffing a bit whenever the leading
	// bits of a word are all zero or all one.
	private int[] toCodewords(int wordSize, BitBuffer bits) {

		// Bit stuffing can add words, so the array gets generous room and is trimmed at the end.
		int[] codes = new int[(bits.length() / wordSize + 1) * 2];
		int idx = 0;
		int value, code;
		// The loop ends because readFirst removes the bits it returns from the buffer.
		while (bits.length() > ZERO) {
			value = bits.readFirst(wordSize - 1);
			// With wordSize 6, five zero bits become code 1 and five one bits (31) become 62; in
			// both cases the sixth bit is left in the stream for the next word.
			if (value == 0) {
				code = value * 2 + 1;
			} else {
				if (value == Math.pow(2, wordSize - 1) - 1) {
					code = value * 2 + 0;
				} else {
					code = value * 2 + bits.readFirst(1);
				}
			}
			codes[idx++] = code;
		}

		// Copies only the filled words so the caller's length is the true codeword count.
		int[] rc = new int[idx];
		for (int i = 0; i < idx; i++)
			rc[i] = codes[i];

		return rc;
	}

	public void setHeaderEnabled(boolean enabled) {
		this.headerEnabled = enabled;
	}
	
	public boolean isHeaderEnabled() {
		return headerEnabled;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
	
	public void setLayerCount(int count) {
		this.layerCount = count;
	}
	
	public int getLayerCount() {
		return layerCount;
	}
	
	public void setDataWordCount(int count) {
		this.dataWordCount = count;
	}
	
	public int getDataWordCount() {
		return dataWordCount;
	}
	
	public void setForceFullSize(boolean force) {
		this.forceFullSize = force;
	}
	
	public boolean isForceFullSize() {
		return forceFullSize;
	}
	
	/**
	 * When enabled, writes latch codes, the text field encoded in upper mode, then dataWordCount
	 * and layerCount as single upper-mode characters.
	 */
	private void writeHeader(BitBuffer bits) {
		if(!headerEnabled)
			return;
		
		bits.appendBits(LOWER_LATCH, 5);
		bits.appendBits(PUNCT_LATCH, 5);
		
		int code = lookupCode(32, MODE_UPPER);
		bits.appendBits(code, 5);
		// Uses the platform default charset, unlike the ISO-8859-1 data path in buildMatrix.
		BitBuffer headerBits = encodeSegments(bytesToInts(text.getBytes()), MODE_UPPER, false, false);
		
		// l is taken before the loop because each readFirst shrinks headerBits.
		for(int i = 0, l = headerBits.length(); i < l; i++) {
			bits.appendBits(headerBits.readFirst(1), 1);
		}
		
		code = lookupCode(32, MODE_UPPER);
		bits.appendBits(code, 5);
		
		// Maps a count onto the upper column: dataWordCount 3 gives value 67, found in the row
		// with code 4.
		code = lookupCode(65 + dataWordCount - 1, MODE_UPPER);
		bits.appendBits(code, 5);
		code = lookupCode(65 + layerCount - 1, MODE_UPPER);
		bits.appendBits(code, 5);
	}
	
	/**
	 * Writes the optional header, a binary-shift latch, a length and then every value as 8 bits,
	 * with no mode switching.
	 */
	private BitBuffer encodeBinary(int[] values) {
		BitBuffer bits = new BitBuffer();
		writeHeader(bits);
		bits.appendBits(BINARY_SHIFT_LATCH, 5);
		// Lengths up to 31 fit in 5 bits; longer runs write 0 then the excess in 11 bits, so 40
		// bytes give 0 and then 9.
		if (values.length > 31) {
			bits.appendBits(0, 5);
			bits.appendBits(values.length - 31, 11);
		} else
			bits.appendBits(values.length, 5);
		for (int i = 0; i < values.length; i++)
			bits.appendBits(values[i], 8);

		return bits;

	}

	/**
	 * Walks values while tracking the current mode (a CHAR_TABLE column), writing latch or shift
	 * codes whenever a value isn't in that column. Codes are 4 bits wide in digit mode and 5 bits
	 * otherwise, so the width always follows the mode in force when the code is written.
	 */
	private BitBuffer encodeSegments(int[] values, int defaultMode,
	    boolean parseDigitSegments, boolean includeHeader) {
		int mode = defaultMode;
		BitBuffer bits = new BitBuffer();
		if(includeHeader)
			writeHeader(bits);

		int idx = 0;
		int value, code;
		int targetMode, shiftMode, latchMode, nextMode;
		while (idx < values.length) {
			value = values[idx];

			// Check for an escaped code.
			if (charCodes != null && parseDigitSegments && charCodes.length > idx) {
				if (charCodes[idx] != UNSET_VALUE) {
					// Write the shift code and a zero length.
					if(mode == MODE_DIGIT)
						bits.appendBits(BINARY_SHIFT_CODE, 4);
					else
						bits.appendBits(BINARY_SHIFT_CODE, 5);
					bits.appendBits(0, 5);

					// The FNC1 value is written as a zero digit count.
					if (charCodes[idx] == FNC1_VALUE)
						bits.appendBits(0, 3);
					else {

						// Write the length of the number.
						String s = "" + charCodes[idx];
						bits.appendBits(s.length(), 3);

						// Now write the number itself.
						BitBuffer codeBits = encodeSegments(bytesToInts(s
						    .getBytes()), MODE_DIGIT, false, false);
						for (int i = 0, l = codeBits.length(); i < l; i++)
							bits.appendBits(codeBits.readFirst(1), 1);
					}
					idx++;
					continue;
				}
			}

			// Try and determine the best mode to use.
			code = lookupCode(value, mode);
			targetMode = -1;
			latchMode = -1;
			shiftMode = -1;
			nextMode = mode;

			// Numbers can be coded in both digit and upper modes, so favour
			// digit mode if the next character is a number as well.
			if (idx < values.length - 1 && mode != MODE_DIGIT
			    && lookupCode(value, MODE_DIGIT) >= 0
			    && lookupCode(values[idx + 1], MODE_DIGIT) >= 0) {
				targetMode = MODE_DIGIT;
				code = -1;
			}

			// We couldn't locate the code, so will need to switch modes.
			if (code == -1) {

				// If the target mode hasn't been determined, then find the most
				// likely one.
				if (targetMode == -1)
					targetMode = findCodeColumn(value);

				// If the code isn't found in any column, it is likely to be binary
				if (targetMode == -1) {
					targetMode = MODE_BINARY_SHIFT;
					latchMode = BINARY_SHIFT_LATCH;

					// If in digit mode, then switch out of it first.
					if (mode == MODE_DIGIT) {
						latchMode = DIGIT_SHIFT;
						shiftMode = BINARY_SHIFT_LATCH;

						// Upper to pick up latch
						nextMode = MODE_UPPER;
					}
				}

				// Override latch mode for punct as this is a zero
				if (targetMode == MODE_PUNCT)
					latchMode = BINARY_SHIFT_CODE;

				// Switching to mixed mode.
				if (targetMode == MODE_MIXED) {
					latchMode = LOWER_LATCH;

					if (mode == MODE_PUNCT) {
						latchMode = PUNCT_SHIFT;
						shiftMode = LOWER_LATCH;
					}

					if (mode == MODE_DIGIT) {
						latchMode = DIGIT_SHIFT;
						shiftMode = LOWER_LATCH;
					}

					// Set the next mode to be used.
					nextMode = MODE_MIXED;
				}

				// Determine how to switch to upper.
				if (targetMode == MODE_UPPER) {

					if (mode == MODE_PUNCT) {
						latchMode = PUNCT_SHIFT;
						nextMode = MODE_UPPER;
					}

					// If in digit mode, then we can either latch, or shift
					// depending on how many characters we need to encode in
					// upper.
					if (mode == MODE_DIGIT) {
						boolean shiftOnly = true;
						if (idx < values.length - 1 && idx < values.length - 2
						    && lookupCode(values[idx + 1], targetMode) >= 0
						    && lookupCode(values[idx + 2], targetMode) >= 0)
							shiftOnly = false;

						// Shift for a single upper character, latch when the next
						// two are upper as well.
						if (shiftOnly)
							latchMode = DIGIT_SHIFT_ALT;
						else {
							latchMode = DIGIT_SHIFT;
							nextMode = MODE_UPPER;
						}
					}

					// If in lower mode, then need latch code.
					if (mode == MODE_LOWER)
						latchMode = DIGIT_LATCH;

					if (mode == MODE_MIXED) {
						latchMode = PUNCT_LATCH;
						nextMode = MODE_UPPER;
					}
				}

				// Lower mode.
				if (targetMode == MODE_LOWER) {

					if (mode == MODE_PUNCT) {
						latchMode = PUNCT_SHIFT;
						shiftMode = MIXED_LATCH;
					}

					if (mode == MODE_DIGIT) {
						latchMode = DIGIT_SHIFT;
						shiftMode = MIXED_LATCH;
					}

					if (mode == MODE_UPPER)
						latchMode = MIXED_LATCH;

					if (mode == MODE_MIXED)
						latchMode = MIXED_LATCH;

					// Will always switch to lower.
					nextMode = MODE_LOWER;
				}

				// Digit mode.
				if (targetMode == MODE_DIGIT) {
					if (mode == MODE_UPPER)
						latchMode = UPPER_LATCH;
					if (mode == MODE_LOWER)
						latchMode = UPPER_LATCH;

					if (mode == MODE_MIXED) {
						latchMode = PUNCT_LATCH;
						shiftMode = UPPER_LATCH;
					}

					// It always switches to digit mode
					nextMode = MODE_DIGIT;
				}
			}

			// If the target mode hasn't been determined, then leave it the same.
			if (targetMode == -1)
				targetMode = mode;

			// If we don't have the code, then it is likely binary.
			if (code == -1)
				code = (targetMode == MODE_BINARY_SHIFT) ? value : lookupCode(value,
				    targetMode);

			// Output the leading shift code
			if (latchMode != -1) {
				if(mode == MODE_DIGIT)
					bits.appendBits(latchMode, 4);
				else
					bits.appendBits(latchMode, 5);
			}

			// If there is a secondary shift, then output this as well.
			if (shiftMode != -1)
				bits.appendBits(shiftMode, 5);

			// Output the code we need.
			if (targetMode == MODE_BINARY_SHIFT) {
				bits.appendBits(1, 5);
				bits.appendBits(code, 8);
			} else {
				if(targetMode == MODE_DIGIT)
					bits.appendBits(code, 4);
				else
					bits.appendBits(code, 5);
			}

			// Switch modes to the new one.
			mode = nextMode;
			idx++;
		}
		return bits;
	}

	/**
	 * Checks columns 1 to 5 row by row, so the first matching row wins and, within a row, the
	 * lower column wins; -1 if no column holds the value.
	 */
	private int findCodeColumn(int value) {
		for (int i = 0; i < CHAR_TABLE.length; i++) {
			if (CHAR_TABLE[i][1] == value)
				return 1;
			if (CHAR_TABLE[i][2] == value)
				return 2;
			if (CHAR_TABLE[i][3] == value)
				return 3;
			if (CHAR_TABLE[i][4] == value)
				return 4;
			if (CHAR_TABLE[i][5] == value)
				return 5;
		}

		return -1;
	}

	/**
	 * Returns the code (column 0) of the first row whose given column matches, or -1.
	 */
	private int lookupCode(int value, int column) {
		for (int i = 0; i < CHAR_TABLE.length; i++) {
			if (CHAR_TABLE[i][column] == value)
				return CHAR_TABLE[i][0];
		}

		return -1;
	}

	/**
	 * Draws one horizontal run at originX when color is true and always advances originX by run;
	 * x2 is the top edge and y2 the height.
	 */
	private void fillRun(Graphics contxt, int run, boolean color, int x2,
	    int y2) {
		if (color) {
			contxt.setColor(moduleColor);
			contxt.fillRect(originX, x2, run, y2);
		}
		originX += run;
	}

	/**
	 * sequence and widths are read in step, so widths must be at least as long as sequence; width
	 * characters outside 1 to 8 draw and advance nothing.
	 */
	private void paintPattern(Graphics contxt, String sequence, String widths,
	    int x2, int y2) {
		for (int i = 0; i < sequence.length(); i++) {
			char ch = sequence.charAt(i);
			char w = widths.charAt(i);
			if (w == '1')

				fillRun(contxt, moduleSize, ch == 'b', x2, y2);
			if (w == '2')
				fillRun(contxt, moduleSize * 2, ch == 'b', x2, y2);
			if (w == '3')
				fillRun(contxt, moduleSize * 3, ch == 'b', x2, y2);
			if (w == '4')
				fillRun(contxt, moduleSize * 4, ch == 'b', x2, y2);
			if (w == '5')
				fillRun(contxt, moduleSize * 5, ch == 'b', x2, y2);
			if (w == '6')
				fillRun(contxt, moduleSize * 6, ch == 'b', x2, y2);
			if (w == '7')
				fillRun(contxt, moduleSize * 7, ch == 'b', x2, y2);
			if (w == '8')
				fillRun(contxt, moduleSize * 8, ch == 'b', x2, y2);

		}
	}

	public int getMinLayers() {
		return minLayers;
	}

	public void setMinLayers(int minLayers) {
		this.minLayers = minLayers;
	}

	public String getData() {
		return data;
	}

	/**
	 * Clearing dataWords makes buildMatrix encode this string, and the mode goes back to text.
	 */
	public void setData(String data) {
		dataWords = null;
		this.data = data;
		setEncodingMode(MODE_TEXT);
		this.dirty = true;
	}

	public int[] getDataWords() {
		return dataWords;
	}

	/**
	 * Clearing data makes getDataLength and buildMatrix use these words; the encoding mode is left
	 * as it was.
	 */
	public void setDataWords(int[] dataWords) {
		this.data = null;
		this.dataWords = dataWords;
		this.dirty = true;
	}

	public void setDataBytes(byte[] data) {
		this.data = null;
		this.dataWords = bytesToInts(data);
		this.dirty = true;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getEncodingMode() {
		return encodingMode;
	}

	public void setEncodingMode(int encodingMode) {
		this.encodingMode = encodingMode;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public Color getModuleColor() {
		return moduleColor;
	}

	public void setModuleColor(Color moduleColor) {
		this.moduleColor = moduleColor;
	}

	@Override
	public String getName() {
		return "RAztecCode";
	}

	public double getModuleSize() {
		return moduleSize;
	}

	public void setModuleSize(int contentModuleSize) {
		this.moduleSize = contentModuleSize;
	}

	public int getErrorCorrectionPercent() {
		return errorCorrectionPercent;
	}

	public void setErrorCorrectionPercent(int errorCorrectionLevel) {
		this.errorCorrectionPercent = errorCorrectionLevel;
	}

	public boolean isParseEscapes() {
		return parseEscapes;
	}

	public void setParseEscapes(boolean parseEscapes) {
		this.parseEscapes = parseEscapes;
	}

	public boolean isPaddingEnabled() {
		return paddingEnabled;
	}

	public void setPaddingEnabled(boolean includeQuietZone) {
		this.paddingEnabled = includeQuietZone;
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public int getSizeMode() {
		return sizeMode;
	}

	public void setSizeMode(int sizeMode) {
		this.sizeMode = sizeMode;
	}

	// Multiplies two Galois field elements using the log and exponent tables.
	private int gfMultiply(int a, int b, int[] log, int[] exp, int length) {
		if ((a == 0) || (b == 0)) {
			return 0;
		}
		return exp[(log[a] + log[b]) % (length - 1)];
	}

	/**
	 * wordSize here is the field size (2 to the word width). Writes length check words into codes
	 * from offset on, computed over codes 0 to offset-1; codes needs at least offset+length+1
	 * slots.
	 */
	private void generateReedSolomon(int[] codes, int offset, int length,
	    int wordSize, int polynomial) {
		int i, j, mod;
		int[] log = new int[wordSize];
		int[] exp = new int[wordSize];

		// log[0] is never read for a product, because gfMultiply returns early on zero.
		log[0] = 1 - wordSize;
		exp[0] = 1;

		for (i = 1; i < wordSize; i++) {
			exp[i] = exp[i - 1] * 2;
			if (exp[i] >= wordSize)
				exp[i] = exp[i] ^ polynomial;
			log[exp[i]] = i;
		}

		// Builds a generator of degree length with roots exp[1] to exp[length], one factor per
		// pass.
		int[] g = new int[length + 1];
		for (i = 1; i <= length; i++)
			g[i] = 0;
		g[0] = 1;
		for (i = 1; i <= length; i++) {
			g[i] = g[i - 1];
			for (j = i - 1; j >= 1; j--) {
				g[j] = g[j - 1]
				    ^ gfMultiply(g[j], exp[i], log, exp, wordSize);
			}
			g[0] = gfMultiply(g[0], exp[i], log, exp, wordSize);
		}
		// Clears one slot past the check words; the shift below reads codes[offset+length] as the
		// zero that fills in.
		for (i = offset; i <= offset + length; i++) {
			codes[i] = 0;
		}
		// Division in shift-register form: each data word feeds back into the remainder held in
		// the check slots.
		for (i = 0; i < offset; i++) {
			mod = codes[offset] ^ codes[i];
			for (j = 0; j < length; j++) {
				codes[offset + j] = codes[offset + j + 1]
				    ^ gfMultiply(mod, g[length - j - 1], log, exp, wordSize);
			}
		}
	}

	/**
	 * Same division as generateReedSolomon but with a caller-supplied generator; generator needs
	 * at least length entries.
	 */
	@SuppressWarnings("unused")
	private void generateReedSolomonWithGenerator(int[] codes, int offset,
	    int length, int wordSize, int polynomial, int[] generator) {
		int[] g;
		g = generator;
		int i, j, mod;
		int[] log = new int[wordSize];
		int[] exp = new int[wordSize];

		log[0] = 1 - wordSize;
		exp[0] = 1;

		for (i = 1; i < wordSize; i++) {
			exp[i] = exp[i - 1] * 2;
			if (exp[i] >= wordSize)
				exp[i] = exp[i] ^ polynomial;
			log[exp[i]] = i;
		}

		for (i = offset; i <= offset + length; i++) {
			codes[i] = 0;
		}
		for (i = 0; i < offset; i++) {
			mod = codes[offset] ^ codes[i];
			for (j = 0; j < length; j++) {
				codes[offset + j] = codes[offset + j + 1]
				    ^ gfMultiply(mod, g[length - j - 1], log, exp, wordSize);
			}
		}

	}

	/**
	 * Java bytes are signed, so each byte is masked and 0x80 to 0xFF become 128 to 255 here.
	 */
	private int[] bytesToInts(byte[] data) {
		int[] r = new int[data.length];
		for (int i = 0; i < data.length; i++)
			r[i] = data[i] & 0xFF;
		return r;
	}

	private void buildMatrix() {

		// Skips data encoding altogether and places only the mode message carrying the forced
		// value.
		if (forcedMaskPattern > -1) {
			matrix = new QrMatrix(14, 14, true);
			BitBuffer message = encodeModeMessage(0, 0, true, forcedMaskPattern);

			matrix.placeOuterBits(message, true);
			dirty = false;
			return;
		}

		BitBuffer stream = null;
		int[] codewords;
		int i;
		int polynomial;
		int n;

		String input = data;
		charCodes = null;

		// If parsing escape sequences, then modify the input.
		if (parseEscapes && input != null)
			input = parseEscapes(input);

		// ISO-8859-1 turns each char up to 255 into one byte, keeping byte positions aligned with
		// charCodes indexes.
		if (encodingMode == MODE_BINARY) {
			// Text goes in as ISO-8859-1, the character set a reader assumes.
			if (dataWords == null)
				stream = encodeBinary(bytesToInts(input.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
			else
				stream = encodeBinary(dataWords);
		} else {
			if (dataWords == null)
				stream = encodeSegments(bytesToInts(input.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)), MODE_UPPER,
				    true, true);
			else
				stream = encodeSegments(dataWords, MODE_UPPER, false, true);
		}

		// Calculate the space required by the stream data.
		int messageBits = (int) Math.ceil((stream.length() * 100.0)
		    / (100 - errorCorrectionPercent));

		int padding = (int) Math.ceil((300.0) / (100 - errorCorrectionPercent));

		selectedMode = minLayers;

		if (selectedMode < 0)
			selectedMode = 0;

		// The starting row is kept if it fits, whatever sizeMode says; otherwise the first allowed
		// row from minLayers up that fits is taken, and if none fits selectedMode stays at the
		// start row.
		if (autoSize) {
			if (LAYER_TABLE[selectedMode][IDX_CAPACITY] < messageBits
			    + (padding * LAYER_TABLE[selectedMode][IDX_WORD_SIZE])) {
				for (n = minLayers; n < LAYER_TABLE.length; n++) {
					boolean compact = (n == 0) || (n == 2) || (n == 4)
					    || (n == 6) ? true : false;

					// Only check the layers for the specified size mode.
					boolean allowed = (sizeMode == MODE_AUTO)
					    || (sizeMode == MODE_COMPACT && compact)
					    || (sizeMode == MODE_FULL && !compact);

					if (allowed && LAYER_TABLE[n][IDX_CAPACITY] >= messageBits
					    + (padding * LAYER_TABLE[selectedMode][IDX_WORD_SIZE])) {
						selectedMode = n;
						break;
					}
				}
			}
		}

		// Codeword width in bits for the chosen row (6, 8, 10 or 12).
		int width = LAYER_TABLE[selectedMode][IDX_WORD_SIZE];

		// Generate the codewords from the bit stream.
		codewords = toCodewords(width, stream);

		// Calculate the remaining space for error correction.
		int correctionSpace = LAYER_TABLE[selectedMode][IDX_TOTAL_BITS]
		    - codewords.length;
		// With no room left, the symbol is built without check words.
		if (correctionSpace < 0)
			correctionSpace = 0;

		// Now generate the RS error correction symbols.
		int[] w = new int[codewords.length + correctionSpace + 1];
		for (i = 0; i < codewords.length; i++) {
			w[i] = codewords[i];
		}

		// Determine the size of the reed solomon field and the polynomial to use.
		polynomial = 0x43;
		if (width == 8)
			polynomial = 0x12d;
		if (width == 10)
			polynomial = 0x409;
		if (width == 12)
			polynomial = 0x1069;

		if (correctionSpace > 0)
			generateReedSolomon(w, codewords.length, correctionSpace,
			    (int) Math.pow(2, width), polynomial);

		// Convert the message words (including checksums) into a bit stream.
		BitBuffer bitStream = new BitBuffer();
		// Stops one short so the spare slot isn't written.
		for (i = 0; i < w.length - 1; i++)
			bitStream.appendBits(w[i], width);

		// Initialise the result matrix.
		boolean compact = selectedMode == 0 || selectedMode == 2
		    || selectedMode == 4 || selectedMode == 6;
		matrix = new QrMatrix(LAYER_TABLE[selectedMode][IDX_WIDTH],
		    LAYER_TABLE[selectedMode][IDX_HEIGHT], compact);

		// Encode the mode message.
		BitBuffer message = encodeModeMessage(LAYER_TABLE[selectedMode][IDX_LAYERS],
		    codewords.length, compact, forcedMaskPattern);

		// Place all the bits.
		matrix.placeOuterBits(message, compact);
		matrix.placeDataBits(bitStream, compact);

		dirty = false;

	}

	/**
	 * Rebuilds the matrix and returns the pixel size; also resets originX and originY, which
	 * fillRun then advances from.
	 */
	public Dimension computeSize() {

		buildMatrix();

		originX = margin + (matrix.getMaxRow() * 2 * moduleSize);
		originY = margin + (matrix.getMaxCol() * 2 * moduleSize);
		// Margin on both sides plus both halves of the matrix plus one module: margin 30, maxRow
		// 7, moduleSize 4 gives 60 + 56 + 4 = 120.
		int x1 = 2 * margin + (matrix.getMaxRow() * 2 * moduleSize) + moduleSize;
		int y1 = 2 * margin + (matrix.getMaxCol() * 2 * moduleSize) + moduleSize;

		return new Dimension(x1, y1);
	}

	/**
	 * Counts words when set, otherwise chars of the text, so escapes are counted before
	 * parseEscapes shortens them.
	 */
	public int getDataLength() {
		if (getDataWords() != null)
			return getDataWords().length;
		if (getData() != null)
			return getData().length();
		return 0;
	}

	/**
	 * Packs the fields into 4-bit words and appends Reed-Solomon checks over a 16-element field;
	 * readFirst empties the buffer while the words are read, so only the words and checks remain.
	 */
	private BitBuffer encodeModeMessage(int layerCount, int dataWordCount,
	    boolean compact, int forcedMaskPattern) {

		BitBuffer message = new BitBuffer();

		if (forcedMaskPattern > -1) {
			message.appendBits(forcedMaskPattern, 8);
			int[] messageWords = new int[8];
			messageWords[0] = message.readFirst(4);
			messageWords[1] = message.readFirst(4);
			generateReedSolomon(messageWords, 2, 5, 16, 0x13);
			for (int i = 0; i < 7; i++)
				message.appendBits(messageWords[i] ^ 10, 4);
		} else if (compact) {
			// Compact: 2 bits for layers-1 and 6 for words-1, e.g. 2 layers and 10 words give 01
			// then 001001; with forceFullSize the 6-bit count gains 32.
			message.appendBits(layerCount - 1, 2);
			dataWordCount = dataWordCount - 1;
			if(forceFullSize && dataWordCount < 32)
				dataWordCount += 32;
			message.appendBits(dataWordCount, 6);

			int[] messageWords = new int[8];
			messageWords[0] = message.readFirst(4);
			messageWords[1] = message.readFirst(4);
			generateReedSolomon(messageWords, 2, 5, 16, 0x13);
			for (int i = 0; i < 7; i++)
				message.appendBits(messageWords[i], 4);

		} else {
			// Full size: 5 bits plus 11 bits make four words and six checks, 40 bits in all.
			message.appendBits(layerCount - 1, 5);
			dataWordCount = dataWordCount - 1;
			if(forceFullSize && dataWordCount < 1024)
				dataWordCount += 1024;
			message.appendBits(dataWordCount, 11);

			int[] messageWords = new int[11];
			messageWords[0] = message.readFirst(4);
			messageWords[1] = message.readFirst(4);
			messageWords[2] = message.readFirst(4);
			messageWords[3] = message.readFirst(4);
			generateReedSolomon(messageWords, 4, 6, 16, 0x13);
			for (int i = 0; i < 10; i++)
				message.appendBits(messageWords[i], 4);

		}

		return message;
	}

	@Override
	public synchronized void paint(Graphics contxt) {
		buildMatrix();

		Dimension size = computeSize();

		// A child Graphics is drawn on and disposed, so the caller's colour and state are left
		// unchanged.
		Graphics2D g2 = (Graphics2D) contxt.create();

		if (!transparent) {
			g2.setColor(fillColor);
			g2.fillRect(0, 0, size.width, size.height);
		}

		for (int x = matrix.getMinRow(); x <= matrix.getMaxRow(); x++) {
			for (int y = matrix.getMinCol(); y <= matrix.getMaxCol(); y++) {

				// Shifts indexes by maxRow and maxCol, so row -maxRow lands at the left margin.
				int gx = (x + matrix.getMaxRow()) * moduleSize;
				int gy = (y + matrix.getMaxCol()) * moduleSize;

				// PATTERN_LIGHT is drawn in moduleColor like DARK; every other module is filled
				// with fillColor even when transparent is set.
				if (matrix.getModuleAt(x, y) == QrMatrix.DARK
				    || matrix.getModuleAt(x, y) == QrMatrix.PATTERN_LIGHT) {
					g2.setColor(moduleColor);
					g2.fillRect(margin + gx, margin + gy, moduleSize, moduleSize);
				} else {
					g2.setColor(fillColor);
					g2.fillRect(margin + gx, margin + gy, moduleSize, moduleSize);
				}

			}
		}
		g2.dispose();
	}

	public void setForcedMaskPattern(int pattern) {
		forcedMaskPattern = pattern;
	}

	public int getForcedMaskPattern() {
		return forcedMaskPattern;
	}

	public int getOriginX() {
		return originX;
	}

	public int getOriginY() {
		return originY;
	}

	/**
	 * ~~ gives ~, and ~e with six digits or ~f leaves a placeholder with its code in charCodes. ~d
	 * with three digits gives one char, capped at 255. Unparseable digits become 0. A ~ with no
	 * matching escape is dropped, and the next character is read normally.
	 */
	private String parseEscapes(String input) {
		// The output never exceeds the input, so input length bounds every placeholder index.
		charCodes = new int[input.length()];
		for (int i = 0; i < charCodes.length; i++)
			charCodes[i] = UNSET_VALUE;

		String t = "";
		int idx = 0, end = input.length(), code = 0;
		char ch;
		for (int i = 0; i < end; i++) {
			ch = input.charAt(i);

			// Check for ~~ sequence.
			if (ch == '~') {
				if (i < end - 1) {
					ch = input.charAt(i + 1);
					if (ch == '~') {
						t += '~';
						i++;
					}

					// Check for ~e followed by six digits.
					else if ((ch == 'e' || ch == 'E') && (i < (end - 7))) {
						String digitString = input.substring(i + 2, i + 8);

						try {
							code = new Integer(digitString).intValue();
						} catch (Exception ex) {
							code = 0;
						}

						i += 7;
						t += '0';
						charCodes[t.length() - 1] = code;
					}

					// Check for FNC1 in this case ~f, which is always
					// considered a zero length.
					else if (i < (end - 1) && (ch == 'f' || ch == 'F')) {
						t += '0';
						charCodes[t.length() - 1] = FNC1_VALUE;
						i++;
					}

					// An 8 bit value given as 3 decimal digits.
					else if ((ch == 'd' || ch == 'D') && (i < (end - 4))) {
						String digitString = input.substring(i + 2, i + 5);

						try {
							code = new Integer(digitString).intValue();
						} catch (Exception ex) {
							code = 0;
						}
						if (code > 255)
							code = 255;
						t += (char) code;
						i += 4;
					}
				}
			} else
				t += ch;

		}

		return t;
	}

}
