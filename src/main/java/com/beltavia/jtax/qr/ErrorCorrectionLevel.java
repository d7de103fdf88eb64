/*
 * Every setter that changes the encoded content drops the cached matrix, and getMatrix rebuilds it
 * lazily on the next computeSize, paint or getSymbolVersion. Module size and colours only affect
 * painting, so they keep the matrix. buildMatrix runs the pipeline: chooseMode fixes the mode
 * once, then for each candidate version encodeData, toCodewords and addErrorCorrection produce the
 * interleaved codewords handed to QrMatrix. A build failure surfaces as DataException from
 * whichever call first needs the matrix.
 */
package com.beltavia.jtax.qr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.qrcode.decoder.Version;

/**
 * QR code symbol of a QrCodeBarcode: turns the data into codewords (numeric, alphanumeric or
 * byte mode, optional structured append header), picks the smallest version from the preferred
 * one up that holds them at the error correction level, adds the Reed-Solomon blocks, and lets
 * QrMatrix place them, mask them and add the format and version bits. Levels L (7 %), M (15 %),
 * Q (25 %) and H (30 %); DEFAULT_LEVEL is M. The version and block tables and the Reed-Solomon
 * arithmetic come from ZXing. Encoding 1 is byte, 2 alphanumeric, 3 numeric; any other value
 * picks the tightest mode the data allows. A symbol is painted with a quiet zone of 4 modules.
 */
public class ErrorCorrectionLevel
{
	private static final Logger logger = LoggerFactory.getLogger(ErrorCorrectionLevel.class);

	public static final int L = 0;
	public static final int M = 1;
	public static final int Q = 2;
	public static final int H = 3;
	public static final int DEFAULT_LEVEL = M;

	public static final int ENCODING_BYTE = 1;
	public static final int ENCODING_ALPHANUMERIC = 2;
	public static final int ENCODING_NUMERIC = 3;

	private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
	private static final int QUIET_ZONE = 4;

	/**
	 * Data starts empty, so a symbol can be built before any setData; with text null, automatic
	 * mode picks byte mode.
	 */
	private byte[] data = new byte[0];
	private String text = null;
	private int encodingMode = 0;
	/**
	 * Values outside 1 to 40 are clamped when building, not in the setter.
	 */
	private int version = 1;
	/**
	 * Out-of-range levels fall back to DEFAULT_LEVEL in buildMatrix, not in the setter.
	 */
	private int errorCorrLevel = DEFAULT_LEVEL;
	private int moduleSize = 2;
	private boolean autoSize = true;
	private boolean structAppend = false;
	private int structAppendCount = 0;
	private int structAppendIndex = 0;
	private int maskPattern = 0;
	private Color fillColor = Color.WHITE;
	private Color moduleColor = Color.BLACK;

	private QrMatrix matrix = null;

	public void setData(String data)
	{
		this.text = data;
		// Text that fits ISO-8859-1 is stored in it, anything else in UTF-8; "é" becomes the
		// single byte 0xE9 in the first case. The string itself is kept in text for numeric and
		// alphanumeric mode.
		Charset cs = StandardCharsets.ISO_8859_1.newEncoder().canEncode(data) ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
		this.data = data.getBytes(cs);
		this.matrix = null;
	}

	public void setData(byte[] data)
	{
		this.text = null;
		// The array is cloned, so later changes to the caller's array do not alter the symbol.
		// Text becomes null, so automatic mode will choose byte mode.
		this.data = data.clone();
		this.matrix = null;
	}

	public int getDataLength()
	{
		return data.length;
	}

	/** The side of the symbol in pixels, quiet zone included. */
	public Dimension computeSize()
	{
		QrMatrix m = getMatrix();
		// Version 1 is 21 modules wide, so with the default module size the side is (21 + 8) * 2 =
		// 58 pixels.
		int side = (m.getWidth() + 2 * QUIET_ZONE) * moduleSize;
		return new Dimension(side, side);
	}

	public void paint(Graphics g)
	{
		QrMatrix m = getMatrix();
		Dimension size = computeSize();
		// Works on a copy of the graphics so the colour changes stay local; the copy is disposed
		// at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(fillColor);
		g2.fillRect(0, 0, size.width, size.height);
		g2.setColor(moduleColor);
		for (int y = 0; y < m.getHeight(); y++)
		{
			for (int x = 0; x < m.getWidth(); x++)
			{
				if (m.isDark(y, x))
					g2.fillRect((x + QUIET_ZONE) * moduleSize, (y + QUIET_ZONE) * moduleSize, moduleSize, moduleSize);
			}
		}
		g2.dispose();
	}

	/** Version actually used for the current data (1 to 40). */
	public int getSymbolVersion()
	{
		// Inverts side = 17 + 4 * version; a side of 25 gives (25 - 17) / 4 = 2.
		return (getMatrix().getWidth() - 17) / 4;
	}

	private QrMatrix getMatrix()
	{
		if (matrix == null)
			matrix = buildMatrix();
		return matrix;
	}

	private QrMatrix buildMatrix()
	{
		// values() is indexed by the constants 0 to 3, which relies on ZXing's enum listing L, M,
		// Q, H in that order.
		com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.values()[errorCorrLevel >= L && errorCorrLevel <= H ? errorCorrLevel : DEFAULT_LEVEL];
		int mode = chooseMode();
		// The search starts at the preferred version, and with autoSize off only that version is
		// tried. The bits are re-encoded in each round because the character-count width grows at
		// versions 10 and 27.
		for (int v = Math.max(1, Math.min(40, version)); v <= 40; v++)
		{
			Version ver = Version.getVersionForNumber(v);
			Version.ECBlocks blocks = ver.getECBlocksForLevel(level);
			int dataCapacity = ver.getTotalCodewords() - blocks.getTotalECCodewords();
			BitBuffer bits = encodeData(mode, v);
			// Fit is checked before the terminator is added, so toCodewords may shorten the
			// terminator to the space left.
			if (bits.length() <= dataCapacity * 8)
			{
				int[] codewords = addErrorCorrection(toCodewords(bits, dataCapacity), ver, blocks);
				int side = ver.getDimensionForVersion();
				QrMatrix m = new QrMatrix(side, side, v);
				m.placeData(codewords);
				m.embedFormatAndMask(errorCorrLevel >= L && errorCorrLevel <= H ? errorCorrLevel : DEFAULT_LEVEL);
				return m;
			}
			if (!autoSize)
				break;
		}
		// Reached when even version 40 is too small, or, with autoSize off, when the preferred
		// version is too small. The message counts bytes whatever the mode.
		throw new DataException("data does not fit into a QR code: " + data.length + " bytes");
	}

	private int chooseMode()
	{
		// An explicitly set mode is used as given, without checking the text against it.
		if (encodingMode == ENCODING_BYTE || encodingMode == ENCODING_ALPHANUMERIC || encodingMode == ENCODING_NUMERIC)
			return encodingMode;
		if (text == null)
			return ENCODING_BYTE;
		boolean numeric = true;
		boolean alphanumeric = true;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			numeric &= c >= '0' && c <= '9';
			alphanumeric &= ALPHANUMERIC.indexOf(c) >= 0;
		}
		// Empty text matches neither test and goes to byte mode, which writes a count of zero.
		if (text.length() > 0 && numeric)
			return ENCODING_NUMERIC;
		if (text.length() > 0 && alphanumeric)
			return ENCODING_ALPHANUMERIC;
		return ENCODING_BYTE;
	}

	/** Mode indicator, character count and data bits (ISO/IEC 18004, 7.4). */
	private BitBuffer encodeData(int mode, int v)
	{
		BitBuffer bits = new BitBuffer();
		// The header is mode 3, a 4-bit index, the 4-bit count minus one, and an 8-bit XOR of all
		// data bytes; bytes 0x41, 0x42 give a parity of 0x03. A count of 0 or 1 writes no header.
		if (structAppend && structAppendCount > 1)
		{
			int parity = 0;
			for (byte b : data)
				parity ^= b & 0xff;
			bits.appendBits(3, 4);
			bits.appendBits(structAppendIndex, 4);
			bits.appendBits(structAppendCount - 1, 4);
			bits.appendBits(parity, 8);
		}
		// Selects the count width for versions 1 to 9, 10 to 26, or 27 to 40.
		int group = v <= 9 ? 0 : (v <= 26 ? 1 : 2);
		if (mode == ENCODING_NUMERIC)
		{
			bits.appendBits(1, 4);
			bits.appendBits(text.length(), new int[] { 10, 12, 14 }[group]);
			for (int i = 0; i < text.length(); i += 3)
			{
				String chunk = text.substring(i, Math.min(i + 3, text.length()));
				// Three digits take 10 bits, two take 7 and one takes 4; "12345" becomes 123 in 10
				// bits followed by 45 in 7 bits.
				bits.appendBits(Integer.parseInt(chunk), chunk.length() * 3 + 1);
			}
		}
		else if (mode == ENCODING_ALPHANUMERIC)
		{
			bits.appendBits(2, 4);
			bits.appendBits(text.length(), new int[] { 9, 11, 13 }[group]);
			for (int i = 0; i < text.length(); i += 2)
			{
				int first = ALPHANUMERIC.indexOf(text.charAt(i));
				if (i + 1 < text.length())
					bits.appendBits(first * 45 + ALPHANUMERIC.indexOf(text.charAt(i + 1)), 11);
				else
					bits.appendBits(first, 6);
			}
		}
		else
		{
			bits.appendBits(4, 4);
			// The count is in bytes, so UTF-8 text is counted by its encoded length, not its
			// characters.
			bits.appendBits(data.length, new int[] { 8, 16, 16 }[group]);
			for (byte b : data)
				bits.appendBits(b & 0xff, 8);
		}
		return bits;
	}

	/** Terminator, byte alignment and the pad bytes 0xEC, 0x11 up to the capacity. */
	private static int[] toCodewords(BitBuffer bits, int capacity)
	{
		// Adds a terminator of up to four zero bits, shorter when the capacity is nearly full,
		// then zero bits up to the next byte boundary.
		bits.appendBits(0, Math.min(4, capacity * 8 - bits.length()));
		if (bits.length() % 8 != 0)
			bits.appendBits(0, 8 - bits.length() % 8);
		int[] result = new int[capacity];
		int count = bits.length() / 8;
		for (int i = 0; i < count; i++)
			result[i] = bits.readFirst(8);
		for (int i = count; i < capacity; i++)
			result[i] = ((i - count) % 2 == 0) ? 0xEC : 0x11;
		return result;
	}

	/** Splits the data into the version's blocks, adds each block's check words, interleaves. */
	private static int[] addErrorCorrection(int[] dataWords, Version ver, Version.ECBlocks blocks)
	{
		// ZXing lists the shorter block group first, so the last block is the longest, and its
		// length bounds the interleave loop below.
		int ecPerBlock = blocks.getECCodewordsPerBlock();
		int blockCount = blocks.getNumBlocks();
		int[][] dataBlocks = new int[blockCount][];
		int[][] ecBlocks = new int[blockCount][];
		int offset = 0;
		int b = 0;
		ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256);
		for (Version.ECB ecb : blocks.getECBlocks())
		{
			for (int i = 0; i < ecb.getCount(); i++, b++)
			{
				int n = ecb.getDataCodewords();
				int[] work = new int[n + ecPerBlock];
				System.arraycopy(dataWords, offset, work, 0, n);
				offset += n;
				// The encoder writes the ecPerBlock check words into the tail of work, after the n
				// data words.
				rs.encode(work, ecPerBlock);
				dataBlocks[b] = new int[n];
				System.arraycopy(work, 0, dataBlocks[b], 0, n);
				ecBlocks[b] = new int[ecPerBlock];
				System.arraycopy(work, n, ecBlocks[b], 0, ecPerBlock);
			}
		}
		int[] result = new int[ver.getTotalCodewords()];
		int k = 0;
		int maxData = dataBlocks[blockCount - 1].length;
		// Data words are interleaved column by column across the blocks, skipping blocks that are
		// already exhausted. The check words follow, and they have the same length in every block.
		for (int i = 0; i < maxData; i++)
			for (int j = 0; j < blockCount; j++)
				if (i < dataBlocks[j].length)
					result[k++] = dataBlocks[j][i];
		for (int i = 0; i < ecPerBlock; i++)
			for (int j = 0; j < blockCount; j++)
				result[k++] = ecBlocks[j][i];
		return result;
	}

	public void setEncodingMode(int encodingMode)
	{
		this.encodingMode = encodingMode;
		this.matrix = null;
	}

	/** Preferred (smallest) version; larger data takes a larger version while autoSize is on. */
	public void setVersion(int version)
	{
		this.version = version;
		this.matrix = null;
	}

	public void setErrorCorrLevel(int errorCorrLevel)
	{
		this.errorCorrLevel = errorCorrLevel;
		this.matrix = null;
	}

	public void setModuleSize(int moduleSize)
	{
		// Clamped to at least one pixel; the matrix is kept because only painting uses the module
		// size.
		this.moduleSize = Math.max(1, moduleSize);
	}

	public void setAutoSize(boolean autoSize)
	{
		this.autoSize = autoSize;
		this.matrix = null;
	}

	public void setStructAppend(boolean structAppend)
	{
		this.structAppend = structAppend;
		this.matrix = null;
	}

	public void setStructAppendCount(int structAppendCount)
	{
		this.structAppendCount = structAppendCount;
		this.matrix = null;
	}

	public void setStructAppendIndex(int structAppendIndex)
	{
		this.structAppendIndex = structAppendIndex;
		this.matrix = null;
	}

	/** Kept for the control; QrMatrix scores all eight masks and takes the best. */
	public void setMaskPattern(int maskPattern)
	{
		this.maskPattern = maskPattern;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public void setFillColor(Color fillColor)
	{
		this.fillColor = fillColor;
	}

	public void setModuleColor(Color moduleColor)
	{
		this.moduleColor = moduleColor;
	}
}
