package com.beltavia.jtax.barcode.pdf417;

import java.awt.Graphics;
import java.math.BigInteger;

import com.beltavia.jtax.qr.image.Barcode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class can be used to generate stacked barcodes according to the
 * PDF417 2D-code standard.
 */
public final class Pdf417Encoder extends Barcode {
	
	/**
	 * <code>logger</code> SLF4j Logger
	 */
	private static  final Logger logger = LoggerFactory.getLogger(Pdf417Encoder.class);
	
	/** Character-Set encoding values for text compaction */
	protected String[][] symbolTable = { 
		/* 0 */{ "\t", "D12" }, 
		/* 1 */{ "\n", "D15" },
		/* 2 */{ "\r", "D11" }, 
		/* 3 */{ " ", "C26" },
		/* 4 */{ "!", "D10" }, 
		/* 5 */{ "\\", "D5" },
		/* 6 */{ "#", "C15" }, 
		/* 7 */{ "$", "C18" },
		/* 8 */{ "%", "C21" }, 
		/* 9 */{ "&", "C10" },
		/* 10 */{ "'", "D28" }, 
		/* 11 */{ "(", "D23" },
		/* 12 */{ ")", "D24" }, 
		/* 13 */{ "*", "C22" },
		/* 14 */{ "+", "C20" }, 
		/* 15 */{ ",", "C13" },
		/* 16 */{ "-", "C16" }, 
		/* 17 */{ ".", "C17" },
		/* 18 */{ "/", "C19" }, 
		/* 19 */{ "0", "C0" },
		/* 20 */{ "1", "C1" }, 
		/* 21 */{ "2", "C2" },
		/* 22 */{ "3", "C3" }, 
		/* 23 */{ "4", "C4" },
		/* 24 */{ "5", "C5" }, 
		/* 25 */{ "6", "C6" },
		/* 26 */{ "7", "C7" }, 
		/* 27 */{ "8", "C8" },
		/* 28 */{ "9", "C9" }, 
		/* 29 */{ ":", "C14" },
		/* 30 */{ ";", "D0" }, 
		/* 31 */{ "<", "D1" },
		/* 32 */{ "=", "C23" }, 
		/* 33 */{ ">", "D2" },
		/* 34 */{ "?", "D25" }, 
		/* 35 */{ "@", "D3" },
		/* 36 */{ "A", "A0" }, 
		/* 37 */{ "B", "A1" },
		/* 38 */{ "C", "A2" }, 
		/* 39 */{ "D", "A3" },
		/* 40 */{ "E", "A4" }, 
		/* 41 */{ "F", "A5" },
		/* 42 */{ "G", "A6" }, 
		/* 43 */{ "H", "A7" },
		/* 44 */{ "I", "A8" }, 
		/* 45 */{ "J", "A9" },
		/* 46 */{ "K", "A10" }, 
		/* 47 */{ "L", "A11" },
		/* 48 */{ "M", "A12" }, 
		/* 49 */{ "N", "A13" },
		/* 50 */{ "O", "A14" }, 
		/* 51 */{ "P", "A15" },
		/* 52 */{ "Q", "A16" }, 
		/* 53 */{ "R", "A17" },
		/* 54 */{ "S", "A18" }, 
		/* 55 */{ "T", "A19" },
		/* 56 */{ "U", "A20" }, 
		/* 57 */{ "V", "A21" },
		/* 58 */{ "W", "A22" }, 
		/* 59 */{ "X", "A23" },
		/* 60 */{ "Y", "A24" }, 
		/* 61 */{ "Z", "A25" },
		/* 62 */{ "[", "D4" }, 
		/* 63 */{ "\"", "D20" },
		/* 64 */{ "]", "D6" }, 
		/* 65 */{ "^", "C24" },
		/* 66 */{ "_", "D7" }, 
		/* 67 */{ "`", "D8" },
		/* 68 */{ "a", "B0" }, 
		/* 69 */{ "b", "B1" },
		/* 70 */{ "c", "B2" }, 
		/* 71 */{ "d", "B3" },
		/* 72 */{ "e", "B4" }, 
		/* 73 */{ "f", "B5" },
		/* 74 */{ "g", "B6" }, 
		/* 75 */{ "h", "B7" },
		/* 76 */{ "i", "B8" }, 
		/* 77 */{ "j", "B9" },
		/* 78 */{ "k", "B10" }, 
		/* 79 */{ "l", "B11" },
		/* 80 */{ "m", "B12" }, 
		/* 81 */{ "n", "B13" },
		/* 82 */{ "o", "B14" }, 
		/* 83 */{ "p", "B15" },
		/* 84 */{ "q", "B16" }, 
		/* 85 */{ "r", "B17" },
		/* 86 */{ "s", "B18" }, 
		/* 87 */{ "t", "B19" },
		/* 88 */{ "u", "B20" }, 
		/* 89 */{ "v", "B21" },
		/* 90 */{ "w", "B22" }, 
		/* 91 */{ "x", "B23" },
		/* 92 */{ "y", "B24" }, 
		/* 93 */{ "z", "B25" },
		/* 94 */{ "{", "D26" }, 
		/* 95 */{ "|", "D21" },
		/* 96 */{ "}", "D27" }, 
		/* 97 */{ "~", "D9" } };

	/* Start and stop patterns coded as bit patterns */
	final int zeroValue = 0, startPattern = 130728, stopPattern = 130324;

	/** Data offset at which each segment starts */
	public int[] segmentOffsets = new int[5000];
	/**
	 * minRows raises the row count. maxRows caps capacity at maxRows * columns, with 0 meaning
	 * only the 928 limit and values above 90 clamped to 90.
	 */
	public int minRows = 0; // Minimum number of rows
	public int maxRows = 0; // Maximum number of rows
	/**
	 * Set by the encoders and read when painting rows.
	 */
	private int rowCount = 0; // Number of rows

	/** Number of columns */
	public int columns = 10;

	/** Error Correction Level */
	public int errorCorrectionLevel = 0;

	/** Compaction Mode: byte, text, numeric */
	public int compactionMode = 0;
	/**
	 * Any other compactionMode produces no codewords, so nothing is drawn.
	 */
	public static final int MODE_BYTE = 0;
	public static final int MODE_TEXT = 1;
	public static final int MODE_NUMERIC = 2;

	/** Segment index variable */
	public int segmentIndex = -1;

	/** Additional codewords for the segment control block */
	public int[] extraCodewords = new int[0];

	/** File ID variable */
	public String fileId = "";

	/** FileName variable */
	public String fileName = "";

	/** File sender variable */
	public String sender = "";

	/** Message addressee variable */
	public String addressee = "";

	/** Time Stamp */
	public long timestamp = 0;

	/** Segment count */
	public int segmentCount = 0;

	/** Reserved */
	public long reserved = 0;

	/** Data in binary form */
	public byte[] dataBytes = null;

	/**
	 * Creates a PDF417 barcode (symbol type 16).
	 */
	public Pdf417Encoder() {
		super(16);
	}

	/**
	 * Returns the length of the currently selected data
	 */
	public int getLength() {
		if (dataBytes != null) {
			return dataBytes.length;
		} else {
			return text.length();
		}
	}

	/**
	 * Sets a new bar code text or the binary data to be encoded. Binary data
	 * selects the byte compaction mode.
	 * 
	 * @param data the new text to encode or the binary data to encode, <br>
	 *          any other object types will be ignored
	 */
	public void setData(Object data) {
		// Clear all data caches
		dataBytes = null;
		text = "";

		// null and unsupported types leave both text and binary data empty.
		if (data == null) {
			return;
		}
		if (data instanceof String) {
			text = (String) data;
		} else if (data instanceof byte[]) {
			// The array is copied, so later changes by the caller do not alter the symbol. Byte
			// data forces byte compaction; a String leaves compactionMode as it was.
			dataBytes = new byte[((byte[]) data).length];
			System.arraycopy(data, 0, dataBytes, 0, dataBytes.length);
			compactionMode = MODE_BYTE;
		}
	}

	/**
	 * Clears the segment offsets
	 */
	public void resetSegmentOffsets() {
		// Offsets from an earlier encoding are discarded; encodeSegments rebuilds them from slot
		// 0.
		segmentOffsets = new int[5000];
	}

	/**
	 * Calculates the number of segments.
	 * 
	 */
	public void encodeSegments() {
		int i = 0;
		int dataLen = 0;
		if (dataBytes != null) {
			dataLen = dataBytes.length;
		} else {
			dataLen = text.length();
		}
		// Each pass encodes segment i without drawing and stores in segmentOffsets[i + 1] where
		// the next segment starts, so the loop ends once an offset reaches the data length. Empty
		// data yields zero segments and leaves segmentIndex unchanged.
		while (segmentOffsets[i] < dataLen) {
			// While sizing, segmentCount stays 0, so no segment gets the 922 end code and the
			// count field is encoded as 00000.
			segmentCount = 0;
			segmentIndex = i;
			paintCodewords(null);
			i++;
		}
		// The last segment carries the 922 end code: it is sized again with it, and data it no
		// longer holds goes into one more segment.
		if (i > 0) {
			segmentCount = i;
			paintCodewords(null);
			if (segmentOffsets[i] < dataLen) {
				i++;
			}
		}
		segmentCount = i;
	}

	/**
	 * Draws a Bar
	 */
	protected void drawBar(Graphics g, int width, boolean blackBar,
			int initialYPos, int barHeigth) {
		// Draw the bar on the Graphics object.
		if (blackBar) {
			// White bars are not painted; only the position advances.
			g.setColor(barColor);
			g.fillRect(xPos, initialYPos, width, barHeigth);
		}
		// Move the current position for drawing to after this bar.
		xPos += width;
	}

	/**
	 * Draw the barcode row for this representation row.
	 */
	protected void drawPattern(Graphics g, String coding, String geometry,
			int initialYPos, int yHeight) {
		// geometry must be at least as long as coding. n and w use narrowWidth and wideWidth, and
		// the digits multiply narrowWidth. Any other code draws nothing and does not advance xPos.
		for (int i = 0; i < coding.length(); i++) {
			char color = coding.charAt(i);
			char width = geometry.charAt(i);
			if (width == 'n') {
				drawBar(g, this.narrowWidth, color == 'b', initialYPos, yHeight);
			}
			if (width == 'w') {
				drawBar(g, this.wideWidth, color == 'b', initialYPos, yHeight);
			}
			if (width == '1') {
				drawBar(g, 1 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '2') {
				drawBar(g, 2 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '3') {
				drawBar(g, 3 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '4') {
				drawBar(g, 4 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '5') {
				drawBar(g, 5 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '6') {
				drawBar(g, 6 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '7') {
				drawBar(g, 7 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
			if (width == '8') {
				drawBar(g, 8 * this.narrowWidth, color == 'b', initialYPos,
						yHeight);
			}
		}
	}

	/**
	 * Converts a 17 bit string to a string of run lengths
	 */
	protected String bitsToRunLengths(int bits) {
		// Reads the 17 bits from the lowest upward and prepends each finished run, so the string
		// lists runs from the highest bit down. Example: startPattern 130728 is 11111111010101000
		// in binary, giving "81111113". Each run becomes one character, which drawPattern reads as
		// a width from 1 to 8.
		int i = 0;
		int sum = 0;
		int hit = 1;
		int mybit = -1;
		String str = "";
		for (i = 0; i < 17; i++) {
			// Pr?fung ob es das erste Zeichen ist...
			if (mybit == -1) {
				mybit = bits & hit;
				// Wandle den Wert != 0 auf 1
				if (mybit > 0) {
					mybit = 1;
				}
			}
			// Merken des Status des Bits
			int thisbit = bits & hit;
			// Wandle den Wert != 0 auf 1
			if (thisbit > 0) {
				thisbit = 1;
			}
			// Pr?fe ob der Status des Bits gleich ist
			// --> counter incr.
			// sonst string mit der Anzahl der gleichen
			// bits f?llen.
			if (mybit == thisbit) {
				sum++;
			} else {
				str = sum + str;
				mybit = bits & hit;
				// Wandle den Wert != 0 auf 1
				if (mybit > 0) {
					mybit = 1;
				}
				sum = 1;
			}
			hit *= 2;
		}
		str = sum + str;
		return str;
	}

	/**
	 * Paints the codewords for the barcode contained in object o
	 */
	protected void paintCodewords(Graphics g) {
		int[] codewords = null;
		int[] segCodewords = new int[0], segIndexCodes = null, fileIdCodes = null, senderCodes = null, addresseeCodes = null, segCountCodes = null, timestampCodes = null, fileNameCodes = null;
		String temp;
		int i = 0;
		xPos = 0;
		yPos = 0;
		// A bar height of 0 is replaced by 6, and the new value stays in the field.
		if (barHeight == 0) {
			barHeight = 6;
		}

		// Generate the segment control codewords
		if (segmentIndex > -1) {
			// The index is zero-padded to five digits. Segment 3 becomes "00003", which
			// encodeDigits turns into 111 and 103.
			temp = "" + segmentIndex;
			while (temp.length() < 5) {
				temp = "0" + temp;
			}
			segIndexCodes = this.encodeDigits(temp);
		}
		if (segmentCount > -1) {
			temp = "" + segmentCount;
			while (temp.length() < 5) {
				temp = "0" + temp;
			}
			segCountCodes = this.encodeDigits(temp);
		}
		if (timestamp > 0) {
			timestampCodes = this.encodeDigits("" + timestamp);
		}
		if (fileName.length() > 0) {
			// fileName is numerically encoded, so it must hold only decimal digits. Anything else
			// makes new BigInteger throw NumberFormatException.
			fileNameCodes = this.encodeDigits(fileName);
		}
		if (fileId.length() > 0) {
			fileIdCodes = this.encodeText(fileId);
		}
		if (sender.length() > 0) {
			senderCodes = this.encodeText(sender);
		}
		if (addressee.length() > 0) {
			addresseeCodes = this.encodeText(addressee);
		}
		if (segmentIndex > -1) {
			// The control block is built in a fixed buffer of 500 values; longer field contents
			// throw ArrayIndexOutOfBoundsException.
			int[] tmp = new int[500];
			int indexCounter = 0;

			// Block layout: 928, the segment index, any extraCodewords, then 923 plus a field
			// number for each optional field. File name, sender, addressee and time stamp are
			// written only in segment 0.
			tmp[indexCounter++] = 928; // Add Programm Segment Start Code

			// Adds the Programm Segment Index
			if (segIndexCodes != null) {
				for (i = 0; i < segIndexCodes.length; i++) {
					tmp[indexCounter++] = segIndexCodes[i];
				}
			}

			// Adds the Extra Codewords
			for (i = 0; i < extraCodewords.length; i++) {
				tmp[indexCounter++] = extraCodewords[i];
			}

			// Adds the Programm File ID
			if (fileId.length() > 0 && fileIdCodes != null) {
				tmp[indexCounter++] = 923;
				tmp[indexCounter++] = 0;
				for (i = 0; i < fileIdCodes.length; i++) {
					tmp[indexCounter++] = fileIdCodes[i];
				}
			}

			// Adds the Segment Count
			if (segmentCount > -1 && segCountCodes != null) {
				tmp[indexCounter++] = 923;
				tmp[indexCounter++] = 1;
				for (i = 0; i < segCountCodes.length; i++) {
					tmp[indexCounter++] = segCountCodes[i];
				}
			}

			if (segmentIndex == 0) {
				// Adds the File Name
				if (fileName.length() > 0 && fileNameCodes != null) {
					tmp[indexCounter++] = 923;
					tmp[indexCounter++] = 2;
					for (i = 0; i < fileNameCodes.length; i++) {
						tmp[indexCounter++] = fileNameCodes[i];
					}
				}
				// Adds the Sender
				if (sender.length() > 0 && senderCodes != null) {
					tmp[indexCounter++] = 923;
					tmp[indexCounter++] = 3;
					for (i = 0; i < senderCodes.length; i++) {
						tmp[indexCounter++] = senderCodes[i];
					}
				}
				// Adds the Addressee
				if (addressee.length() > 0 && addresseeCodes != null) {
					tmp[indexCounter++] = 923;
					tmp[indexCounter++] = 4;
					for (i = 0; i < addresseeCodes.length; i++) {
						tmp[indexCounter++] = addresseeCodes[i];
					}
				}
				// Adds the Time Stamp
				if (timestamp > 0 && timestampCodes != null) {
					tmp[indexCounter++] = 923;
					tmp[indexCounter++] = 5;
					for (i = 0; i < timestampCodes.length; i++) {
						tmp[indexCounter++] = timestampCodes[i];
					}
				}
			}

			if (segmentCount == segmentIndex + 1) {
				// Adds the End of Data Stream Code
				tmp[indexCounter++] = 922;
			}

			// Fill the segCodewords array with the tempCodewords
			segCodewords = new int[indexCounter];
			for (i = 0; i < indexCounter; i++) {
				segCodewords[i] = tmp[i];
			}
		}
		byte[] data;

		/*
		 * Depending on The Compaction Mode We have to select the encoding
		 * routine. 0 Byte Compaction 1 Text Compaction 2 NumericCompaction
		 * Depending on the length of the data, mode calculates the parameters
		 * for this barcode.
		 */
		if (dataBytes != null) {
			data = dataBytes;
		} else {
			// String data is converted as ISO-8859-1, the character set a reader assumes.
			data = text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		}
		// encode bytes
		if (compactionMode == MODE_BYTE)
			codewords = encodeBytes(data, segCodewords, columns);
		// numeric
		if (compactionMode == MODE_NUMERIC)
			codewords = encodeNumeric(data, segCodewords, columns);
		// text
		if (compactionMode == MODE_TEXT)
			codewords = encodeText(data, segCodewords, columns);
		// Without Graphics, the call only runs the encoder, which leaves rowCount and the next
		// segment offset set. encodeSegments relies on this.
		if (g == null)
			return;
		if (codewords == null)
			return;
		int codepos = 0;
		for (int y = 0; y < rowCount; y += 1) {
			xPos = 0;
			int columnsValue = columns - 1;
			int pos = (int) mod(y, 3.0);
			int rowGroup = y / 3;
			// Row indicator values for the left and right columns
			int rowsValue = (rowCount - 1) / 3;
			int levelValue = (int) (errorCorrectionLevel * 3 + mod(rowCount - 1, 3.0));

			// erste spalte
			drawPattern(g, "bwbwbwbw", bitsToRunLengths(startPattern), yPos,
					barHeight);

			// firstColumn
			switch (pos) {
			case 0:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + rowsValue]), yPos, barHeight);
				break;
			case 1:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + levelValue]), yPos, barHeight);
				break;
			case 2:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + columnsValue]), yPos, barHeight);
				break;
			}

			for (int x = 0; x < columns; x++) {
				// codewords must hold at least rowCount * columns entries. The encoders size their
				// result as rows * columnCount to match.
				drawPattern(g, "bwbwbwbw", bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][codewords[codepos++]]), yPos, barHeight);
			}

			// lastColumn
			switch (pos) {
			case 0:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + columnsValue]), this.yPos, barHeight);
				break;
			case 1:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + rowsValue]), this.yPos, barHeight);
				break;
			case 2:
				drawPattern(g, "bwbwbwbw", this.bitsToRunLengths(Pdf417Tables.clusterPatterns[pos][30
						* rowGroup + levelValue]), this.yPos, barHeight);
				break;
			}

			// stop pattern
			drawPattern(g, "bwbwbwbwb", "711311121", this.yPos, barHeight);

			yPos += barHeight;

			lastX = xPos;
			lastY = yPos;
		}
	}

	/**
	 * Converts a String to the equivalent text compaction codewords and
	 * returns this in an integer array.
	 */
	private int[] encodeText(String plaintext) {
		// Both overloads look characters up in the symbolTable field.
		String currentMode = "A";
		String previousMode = "A";
		String nextMode = "A";
		int codeCounter = 0;
		int latchMode = 0;
		int shiftMode = 0;
		int textpos = 0;
		int temp = -1;
		// This holds at most 1000 sub-mode values; longer input throws
		// ArrayIndexOutOfBoundsException.
		int[] tempCodewords1 = new int[1000];
		int[] tempCodewords = null;

		/*
		 * Schleife solange zum durchlaufen bis zum Ende der Zeichenkette.
		 * Durchsucht die Symbol Table nach dem Substring.
		 */
		while (textpos < plaintext.length()) {
			temp = indexOfSymbol(symbolTable, plaintext.substring(textpos, textpos + 1));
			textpos += 1;
			// Characters missing from the symbol table produce no codewords and are dropped.
			if (temp >= 0) {
				// Once a B latch has occurred, a later A character returns to A for that character
				// only. The next character switches back to B before it is encoded, so each such A
				// character gets its own 27. Only a return from C resets nextMode.
				if (nextMode.compareTo("B") == 0) {
					if (currentMode.compareTo("A") == 0) {
						currentMode = "B";
					}
				}

				String codeAscii = symbolTable[temp][1];
				int codeInt = new Integer(codeAscii.substring(1,
						codeAscii.length()));
				String mode = "" + codeAscii.charAt(0);
				latchMode = 0;

				// Character belongs to the current mode
				if (mode.compareTo(currentMode) == 0) {
					tempCodewords1[codeCounter++] = codeInt;
					latchMode = 1;
				}

				// Mode D character: prefix 29
				if (mode.compareTo("D") == 0 && latchMode == 0) {
					tempCodewords1[codeCounter++] = 29;
					tempCodewords1[codeCounter++] = codeInt;
					latchMode = 1;
				}

				// Mode C character: prefix 28 and switch to mode C
				if (mode.compareTo("C") == 0 && currentMode.compareTo("C") != 0
						&& latchMode == 0) {
					tempCodewords1[codeCounter++] = 28;
					tempCodewords1[codeCounter++] = codeInt;
					latchMode = 1;
					currentMode = "C";
				}

				// Mode B character: prefix 27 and switch to mode B
				if (mode.compareTo("B") == 0 && currentMode.compareTo("B") != 0
						&& latchMode == 0) {
					tempCodewords1[codeCounter++] = 27;
					tempCodewords1[codeCounter++] = codeInt;
					latchMode = 1;
					currentMode = "B";
					nextMode = "B";
				}

				// Mode A character: switch back to mode A
				if (mode.compareTo("A") == 0 && currentMode.compareTo("A") != 0
						&& latchMode == 0) {
					if (currentMode.compareTo("B") == 0) {
						tempCodewords1[codeCounter++] = 27;
					}
					if (currentMode.compareTo("C") == 0) {
						tempCodewords1[codeCounter++] = 28;
						nextMode = "A";
					}
					tempCodewords1[codeCounter++] = codeInt;
					latchMode = 1;
					currentMode = "A";
				}
			}
		}

		// Values are paired as first * 30 + second, and an odd count is padded with 29. Example:
		// "Ab" gives 0, 27, 1, padded with 29, which yields the codewords 27 and 59.
		if (mod(codeCounter, 2) != 0) {
			tempCodewords1[codeCounter++] = 29;
		}

		tempCodewords = new int[codeCounter / 2];
		int c = 0;
		for (int i = 0; i < codeCounter; i++) {
			if (mod(i, 2) == 0) {
				tempCodewords[c] = tempCodewords1[i];
			} else {
				tempCodewords[c] = tempCodewords[c] * 30 + tempCodewords1[i];
				// Set c to the next element
				c += 1;
			}
		}
		return tempCodewords;
	}

	/** Paints the barcode */
	@Override
	public void paint(Graphics g) {
		// Symbol type 16, set in the constructor, selects PDF417 drawing. The caption is cleared
		// before the codewords are painted.
		if (symbolType != 16) {
			super.paint(g);
		} else {
			caption = "";
			prepare();
			xPos = 0;
			paintCodewords(g);
		}
	}

	/**
	 * Encodes a segment ID for the data byte block. Returns codewords as int[]
	 * array, or an empty array for IDs that are not positive or too large.
	 * 
	 * @param segmentId segment Id to encode
	 * @return array of int
	 */
	private int[] encodeSegmentId(int segmentId) {
		int[] tempCodewords = new int[2];
		if (segmentId <= 0) {
			return new int[0];
		} else if (segmentId <= 899) {
			// 1 to 899 take 927 and the id. 900 to 810899 take 926 and two values, so 1800 gives
			// 926, 1, 0. 810900 to 811799 take 925 and the offset from 810900. Zero, negative and
			// larger ids give an empty array.
			tempCodewords[0] = 927;
			tempCodewords[1] = segmentId;
			return tempCodewords;
		} else if (segmentId >= 900 && segmentId <= 810899) {
			tempCodewords = new int[3];
			tempCodewords[0] = 926;
			tempCodewords[1] = (int) (Math.floor(segmentId / 900) - 1.0);
			tempCodewords[2] = segmentId % 900;
			return tempCodewords;
		} else if (segmentId >= 810900 && segmentId <= 811799) {
			tempCodewords[0] = 925;
			tempCodewords[1] = segmentId - 810900;
			return tempCodewords;
		}
		return new int[0];
	}

	/**
	 * Converts a byte array of data to the equivalent byte compaction
	 * codewords. columnCount -- The number of columns desired. Returns an array
	 * of int with the codes, and the codes for padding at the end.
	 */
	protected int[] encodeBytes(byte[] data, int[] segCodewords,
			int columnCount) {
		// The error correction count doubles per level: level 0 gives 2, level 3 gives 16.
		int ecCount = (int) Math.pow(2.0, errorCorrectionLevel + 1);
		int codewordCont = 0;

		int dataPos = 0;
		if (segmentIndex > 0) {
			dataPos = segmentOffsets[segmentIndex];
		}

		if (columnCount < 1 || columnCount > 30) {
			columnCount = 1;
		}
		int maxCodewords = 928;
		// Clamping writes back to the public field. A maxRows of 0 means only the 928 limit
		// applies.
		if (maxRows > 90) {
			maxRows = 90;
		}
		if (maxRows > 0) {
			maxCodewords = columnCount * maxRows;
		}
		codewordCont = (int) (Math.floor((data.length - dataPos) / 6) * 5 + (data.length - dataPos) % 6);

		// Size estimate: the length descriptor and mode codeword, 5 per full group of six bytes, 1
		// per leftover byte, plus error correction and segment codewords. 20 bytes at level 2 give
		// 2 + 15 + 2 + 8 = 27, which is 3 rows at 10 columns.
		codewordCont = (int) (2 + ((data.length - dataPos) / 6) * 5 + mod(
				data.length - dataPos, 6) + ecCount + segCodewords.length + this.encodeSegmentId(0).length);

		if (codewordCont > maxCodewords) {
			codewordCont = maxCodewords;
		}
		int rows = codewordCont / columnCount;
		if (mod(codewordCont, columnCount) != 0) {
			rows += 1;
		}
		if (rows < 3) {
			rows = 3;
		}
		if (rows > 90) {
			rows = 90;
		}
		if (rows < minRows)
			rows = minRows;
		rowCount = rows;
		int totalCodewords = rows * columnCount;

		// padding marks where data must stop so that segment and error correction codewords still
		// fit.
		int padding = totalCodewords - ecCount - segCodewords.length;

		if (totalCodewords > 928) {
			logger.warn("Too many codewords on symbol (max. is 928)");
			return null;
		}

		int[] tempCodewords = new int[totalCodewords];

		// plaintext length tracker
		int dataContols = 0;
		int pos = dataPos;

		// token to keep track of current byte
		BigInteger currentProduct = null;

		dataContols = 1;
		int controlIter = dataContols;
		// Slot 1 holds the mode codeword. It becomes 924 once a full six-byte group is written and
		// is set back to 901 if single bytes follow.
		tempCodewords[dataContols++] = 901;

		// add segment Codewords
		int[] segCodes = this.encodeSegmentId(0);
		for (int i = 0; i < segCodes.length; i++) {
			tempCodewords[dataContols] = segCodes[i];
			dataContols++;
		}

		// codewords are generated from the data
		while (pos + 5 < data.length && padding >= dataContols + 5) {

			// The codeword form six bytes is transformed to five codewords
			currentProduct = new BigInteger("0");

			for (int i = 0; i < 6; i++) {
				currentProduct = currentProduct.multiply(new BigInteger("256"));

				int theInt = (int) data[pos++];
				// Convert the byte to an unsigned byte...
				if (theInt < 0)
					theInt = 256 + theInt;
				currentProduct = currentProduct.add(new BigInteger("" + theInt));
			}
			// The six bytes, read as a base 256 number, are written as five base 900 digits,
			// highest first. Bytes 0,0,0,0,1,0 give 0,0,0,0,256.
			for (int i = 0; i < 5; i++) {
				tempCodewords[dataContols + 4 - i] = currentProduct.mod(
						new BigInteger("900")).intValue();
				currentProduct = currentProduct.divide(new BigInteger("900"));
			}
			dataContols += 5;
			tempCodewords[controlIter] = 924;
		}
		if (pos < data.length && dataContols < padding) {
			tempCodewords[controlIter] = 901;
		}
		// codewords are generated from the data
		while (pos < data.length && dataContols < padding) {
			// Remaining bytes take one codeword each, in the range 0 to 255 after the sign
			// correction.
			tempCodewords[dataContols++] = data[pos++];
			if (tempCodewords[dataContols - 1] < 0)
				tempCodewords[dataContols - 1] = 256 + tempCodewords[dataContols - 1];
		}
		// This stores where the next segment starts. With segmentIndex at -1, it writes slot 0.
		segmentOffsets[segmentIndex + 1] = pos;

		// Pad with padding value (900) until the data area is full
		while (dataContols < totalCodewords - ecCount - segCodewords.length) {
			tempCodewords[dataContols++] = 900;
		}

		// Add segment Codewords
		for (int i = 0; i < segCodewords.length; i++) {
			tempCodewords[dataContols++] = segCodewords[i];
		}

		// add length Codeword
		tempCodewords[0] = dataContols;
		addErrorCorrection(tempCodewords, dataContols);
		return tempCodewords;
	}

	/**
	 * Converts a String of digits to the equivalent numeric compaction
	 * codewords.
	 */
	public int[] encodeDigits(String plaintext) {
		BigInteger value = null;
		BigInteger nine = new BigInteger("900");
		int[] tempCodewords = new int[30];
		// The leading 1 keeps leading zeros through the base 900 conversion: "00003" becomes
		// 100003, which is 111 * 900 + 103. Non-digit input throws NumberFormatException, and
		// results above 30 codewords overflow the buffer.
		String str = "1" + plaintext;
		value = new BigInteger(str);
		int length = 0;
		while (value.compareTo(new BigInteger("0")) != 0) {
			tempCodewords[length++] = value.mod(nine).intValue();
			value = value.divide(nine);
		}
		int[] tmp = new int[length];
		for (int i = 1; i <= length; i++) {
			tmp[i - 1] = tempCodewords[length - i];
		}
		return tmp;
	}

	/**
	 * Converts a byte array of digits to the equivalent numeric compaction
	 * codewords. columnCount -- The number of columns desired. Returns an array
	 * of int with the codes, and the codes for padding at the end.
	 */
	protected int[] encodeNumeric(byte[] data, int[] segCodewords,
			int columnCount) {
		BigInteger value = null;
		BigInteger nine = new BigInteger("900");
		int ecCount = (int) Math.pow(2.0, errorCorrectionLevel + 1);
		int codewordCont = 0;
		int[] tempCodewords = new int[data.length];
		if (columnCount < 1 || columnCount > 30) {
			columnCount = 1;
		}
		int maxCodewords = 928;
		int totalCodewords = 0;
		int dataPos = 0;
		if (segmentIndex > 0) {
			dataPos = segmentOffsets[segmentIndex];
		}
		if (maxRows > 90) {
			maxRows = 90;
		}
		if (maxRows > 0) {
			maxCodewords = columnCount * maxRows;
		}
		codewordCont = maxCodewords - ecCount - segCodewords.length;
		if (columnCount < 1 || columnCount > 30) {
			columnCount = 1;
		}
		if (maxCodewords > data.length) {
			tempCodewords = new int[maxCodewords];
		}

		// plaintext length tracker
		int pos = dataPos;

		// token to keep track of current byte
		String currentChar = "1";
		int[] resultCodewords = new int[30];

		// codewords are generated from the data
		int length = 2;
		int i = 2;
		int n = 0;
		while (pos < data.length) {

			// The string is transformed to the codewords
			currentChar = "1";
			dataPos = pos;
			// Digits are taken in groups of up to 44 with a leading 1, then converted to base 900,
			// so "123" becomes 1123, which is 1 and 223. The bytes must be ASCII digits.
			for (i = 0; i < 44 && pos < data.length; i++) {
				currentChar = currentChar + (char) data[pos];
				pos += 1;
			}
			value = new BigInteger(currentChar);
			n = 0;
			while (value.compareTo(new BigInteger("0")) != 0) {
				resultCodewords[n++] = value.mod(nine).intValue();
				value = value.divide(nine);
			}
			// A group that does not fit is undone as a whole and left for the next segment.
			if (length + n > codewordCont) {
				pos = dataPos;
				break;
			}
			for (i = 1; i <= n; i++) {
				tempCodewords[length++] = resultCodewords[n - i];
			}
			totalCodewords += n;
		}
		totalCodewords += 2 + ecCount + segCodewords.length;
		segmentOffsets[segmentIndex + 1] = pos;

		// Calculate the number of Rows.
		int rows = totalCodewords / columnCount;
		if (mod(totalCodewords, columnCount) != 0) {
			rows += 1;
		}
		if (rows < 3) {
			rows = 3;
		}
		if (rows > 90) {
			return null;
		}
		// Apply the minimum number of rows
		if (rows > minRows) {
			rowCount = rows;
		} else {
			rows = minRows;
			rowCount = minRows;
		}
		// Calculate the total number of codewords (with error correction) =
		// (rows*columnCount)
		totalCodewords = rows * columnCount;
		if (totalCodewords > 928) {
			logger.warn("Too many codewords on symbol (max. is 928)");
			return null;
		}

		// Pad with padding value (900) until the data area is full
		while (length < totalCodewords - ecCount - segCodewords.length) {
			tempCodewords[length++] = 900;
		}

		// Add segment Codewords
		for (i = 0; i < segCodewords.length; i++) {
			tempCodewords[length++] = segCodewords[i];
		}

		// Set the length and mode codewords and add the Reed-Solomon error
		// control codewords.
		tempCodewords[0] = length;
		tempCodewords[1] = 902;
		addErrorCorrection(tempCodewords, length);

		// copy of the used codewords
		int[] debugCodewords = new int[totalCodewords];
		for (i = 0; i < totalCodewords; i++) {
			debugCodewords[i] = tempCodewords[i];
		}
		return debugCodewords;
	}

	/**
	 * Converts a byte array of data to the equivalent text compaction
	 * codewords. columnCount -- The number of columns desired. Returns an array
	 * of int with the codes, and the codes for padding at the end.
	 */
	protected int[] encodeText(byte[] data, int[] control, int columnCount) {
		int ecCount = (int) Math.pow(2.0, errorCorrectionLevel + 1);
		String previousMode = "A";
		String currentMode = "A";
		String nextMode = "A";
		int textpos = 0;
		int temp = 0;
		int codeCounter = 1;
		int latchMode = 0;
		int shiftMode = 0;
		int[] tempCodewords = null;

		int controlCount = encodeSegmentId(0).length;
		if (columnCount < 1 || columnCount > 30) {
			columnCount = 1;
		}
		int maxCodewords = 928;
		int totalCodewords = 928;
		int dataPos = 0;
		if (segmentIndex > 0) {
			dataPos = segmentOffsets[segmentIndex];
		}
		if (maxRows > 90) {
			maxRows = 90;
		}
		if (maxRows > 0) {
			maxCodewords = columnCount * maxRows;
		}
		int codewordCont = maxCodewords - ecCount - control.length
				- controlCount;

		// tempCodewords is a temporary array capable of holding the represented
		// data
		tempCodewords = new int[1000 + data.length * 3];
		// The index variable
		int pos = dataPos;
		// codewords are generated from the data
		int length = 0;
		int m = 0, k = 0, n = 0;

		int[] tmpCodes = this.encodeSegmentId(0);
		for (int i = 0; i < tmpCodes.length; i++) {
			// Each control codeword is split into two values so that the later pairing rebuilds it
			// as (x / 30) * 30 + x % 30 = x.
			tempCodewords[length] = (int) Math.floor(tmpCodes[i] / 30);
			length += 1;
			tempCodewords[length] = tmpCodes[i] % 30;
			length += 1;
		}

		/*
		 * Schleife solange zum durchlaufen bis zum Ende der Zeichenkette.
		 * Durchsucht die Symbol Table nach dem Substring.
		 */
		while (pos < data.length) {
			controlCount = pos;
			n = length;
			// Each byte is looked up as a single char; bytes not in the table are dropped.
			temp = indexOfSymbol(symbolTable, "" + (char) data[pos]);
			pos += 1;
			if (temp >= 0) {
				if (nextMode.compareTo("B") == 0) {
					if (currentMode.compareTo("A") == 0) {
						currentMode = "B";
					}
				}

				String codeAscii = symbolTable[temp][1];
				int codeInt = new Integer(codeAscii.substring(1,
						codeAscii.length()));
				String mode = "" + codeAscii.charAt(0);
				latchMode = 0;

				// Character belongs to the current mode
				if (mode.compareTo(currentMode) == 0) {
					tempCodewords[length++] = codeInt;
					latchMode = 1;
				}
				// Mode D character: prefix 29
				if (mode.compareTo("D") == 0 && latchMode == 0) {
					tempCodewords[length++] = 29;
					tempCodewords[length++] = codeInt;
					latchMode = 1;
				}
				// Mode C character: prefix 28 and switch to mode C
				if (mode.compareTo("C") == 0 && currentMode.compareTo("C") != 0
						&& latchMode == 0) {
					tempCodewords[length++] = 28;
					tempCodewords[length++] = codeInt;
					latchMode = 1;
					currentMode = "C";
				}
				// Mode B character: prefix 27 and switch to mode B
				if (mode.compareTo("B") == 0 && currentMode.compareTo("B") != 0
						&& latchMode == 0) {
					tempCodewords[length++] = 27;
					tempCodewords[length++] = codeInt;
					latchMode = 1;
					currentMode = "B";
					nextMode = "B";
				}
				// Mode A character: switch back to mode A
				if (mode.compareTo("A") == 0 && currentMode.compareTo("A") != 0
						&& latchMode == 0) {
					if (currentMode.compareTo("B") == 0) {
						tempCodewords[length++] = 27;
					}
					if (currentMode.compareTo("C") == 0) {
						tempCodewords[length++] = 28;
						nextMode = "A";
					}
					tempCodewords[length++] = codeInt;
					latchMode = 1;
					currentMode = "A";
				}
			}
			// m counts the codewords used so far, including the length descriptor. When it reaches
			// capacity, the last character's values are removed and that character becomes the
			// first of the next segment.
			m = (int) Math.ceil((length / 2) + 1);

			// Stop and drop the last character when the capacity is reached
			if (m >= codewordCont) {
				pos = controlCount;
				length = n;
				break;
			}
		}
		if (mod(length, 2) != 0) {
			tempCodewords[length++] = 29;
		}
		segmentOffsets[segmentIndex + 1] = pos;
		totalCodewords = length / 2 + 1 + ecCount + control.length;
		int codewordsLength = length / 2 + 1;
		int rows = totalCodewords / columnCount;
		if (mod(totalCodewords, columnCount) != 0) {
			rows += 1;
		}
		if (rows < 3) {
			rows = 3;
		}

		if (rows > 90) {
			return null;
		}

		// Apply the minimum number of rows
		if (rows > minRows) {
			rowCount = rows;
		} else {
			rows = minRows;
			rowCount = minRows;
		}
		totalCodewords = rows * columnCount;
		if (totalCodewords > 928) {
			logger.warn("Too many codewords on symbol (max. is 928)");
			return null;
		}

		// Pad the remaining data area with text padding values
		int ttlkds = totalCodewords - ecCount - control.length
				- codewordsLength;
		tempCodewords = java.util.Arrays.copyOf(tempCodewords, length + 2 * ttlkds);
		// Each pair 30, 0 combines to 30 * 30 + 0 = 900, the padding codeword.
		for (int i = 0; i < ttlkds; i++) {
			tempCodewords[length++] = 30;
			tempCodewords[length++] = 0;
		}

		// final codewords
		int[] codewords = new int[totalCodewords];

		// Length descriptor
		codewords[0] = totalCodewords - ecCount;

		// Combine pairs of text values into codewords
		for (int i = 1; i <= length; i++) {
			// Slot k, counting from 1, combines values 2k - 2 and 2k - 1; slot 0 is the length
			// descriptor.
			if (mod(i - 1, 2) == 0) {
				codewords[(i - 1) / 2 + 1] = tempCodewords[i - 1];
			} else {
				codewords[i / 2] = codewords[(i - 1) / 2 + 1] * 30
						+ tempCodewords[i - 1];
			}
		}

		// Add the control codewords to the array
		for (int i = 0; i < control.length; i++) {
			// Control codewords go right after the padding, just before the error correction.
			codewords[totalCodewords - ecCount - control.length + i] = control[i];
		}

		// Add the Reed-Solomon error control codewords in the empty spaces of
		// the array.
		addErrorCorrection(codewords, codewords.length - ecCount);

		return codewords;
	}

	/** Adds error correction codes after the existing codewords */
	protected void addErrorCorrection(int[] codewords, int dataLength) {
		// The check codewords are computed with arithmetic modulo 929 using the coefficient row
		// for errorCorrectionLevel, which must hold ecCount entries. The array must have room for
		// dataLength + ecCount values, and the tail is overwritten.
		int ecCount = (int) Math.pow(2.0, errorCorrectionLevel + 1);
		int t = 0;
		int total = 0;
		int tmp = 0;
		int[] ec = new int[ecCount];
		for (int i = 0; i < ecCount; i++) {
			ec[i] = 0;
		}
		// for every codeword from left to right
		for (int i = 0; i < dataLength; i++) {
			// generate the running total
			t = (int) mod(codewords[i] + ec[ecCount - 1], 929);
			for (int j = ecCount - 1; j >= 1; j--) {
				total = 929 - (int) mod((t * Pdf417Tables.ecCoefficients[errorCorrectionLevel][j]), 929);
				ec[j] = (int) mod(ec[j - 1] + total, 929);
			}

			ec[0] = (int) mod(
					929 - (int) mod((t * Pdf417Tables.ecCoefficients[errorCorrectionLevel][0]), 929), 929);
		}
		// Non-zero remainders are replaced by 929 minus their value. The loop below then writes
		// them starting from the highest register.
		for (int i = ecCount - 1; i >= 0; i--) {
			if (ec[i] != 0) {
				ec[i] = 929 - ec[i];
			}
		}
		for (int i = 0; i < ecCount; i++) {
			codewords[dataLength + i] = ec[ecCount - (i + 1)];
		}
	}
}
