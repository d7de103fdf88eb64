/*
 * Encodes texts as QR symbols with ErrorCorrectionLevel, paints them to an image and decodes them
 * with the ZXing QRCodeReader. symbol() fixes a module size of 4 and sets the level and data, and
 * paintAndRead() sizes the image with computeSize, paints it and decodes the pixels. The checks
 * cover the text, the level ZXing reports, the chosen version, the structured-append header and
 * rejecting data too large for a fixed version.
 */
package com.beltavia.jtax.qr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** QR symbols over QrMatrix, read back with ZXing. */
class ErrorCorrectionLevelTest {

	/**
	 * The image is exactly computeSize() large, so the painted symbol must include whatever margin
	 * the reader needs to find it.
	 */
	static Result paintAndRead(ErrorCorrectionLevel qr) throws Exception {
		Dimension d = qr.computeSize();
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		qr.paint(g);
		g.dispose();
		// The pixels are read as packed RGB ints, the form RGBLuminanceSource takes.
		int[] px = img.getRGB(0, 0, d.width, d.height, null, 0, d.width);
		// The decode throws a ZXing exception if the symbol cannot be found or read, which fails
		// the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(d.width, d.height, px))));
	}

	static ErrorCorrectionLevel symbol(String data, int level) {
		ErrorCorrectionLevel qr = new ErrorCorrectionLevel();
		qr.setModuleSize(4);
		qr.setErrorCorrLevel(level);
		qr.setData(data);
		return qr;
	}

	@Test
	void modesLevelsAndVersionsRoundTrip() throws Exception {
		for (Object[] c : new Object[][] { { "HELLO WORLD 2020", ErrorCorrectionLevel.M, 1 }, { "0123456789012345", ErrorCorrectionLevel.L, 1 },
				{ "Grüezi Schwyz – Seite 3", ErrorCorrectionLevel.Q, 3 } }) {
			ErrorCorrectionLevel qr = symbol((String) c[0], (Integer) c[1]);
			Result result = paintAndRead(qr);
			assertEquals(c[0], result.getText());
			// The level constants are used as indexes into "LMQH", so L, M, Q and H must be 0 to 3
			// for the letters ZXing reports to match.
			assertEquals("LMQH".substring((Integer) c[1], (Integer) c[1] + 1), result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
			// The third text has non-ASCII characters and level Q, and it needs version 3.
			assertEquals(c[2], qr.getSymbolVersion());
		}
		// 200 letters at level H need version 11, which carries version information bits.
		char[] letters = new char[200];
		Arrays.fill(letters, 'A');
		ErrorCorrectionLevel large = symbol(new String(letters), ErrorCorrectionLevel.H);
		assertEquals(new String(letters), paintAndRead(large).getText());
		assertEquals(11, large.getSymbolVersion());
	}

	@Test
	void structuredAppendHeaderIsRead() throws Exception {
		ErrorCorrectionLevel qr = symbol("part one", ErrorCorrectionLevel.M);
		qr.setStructAppend(true);
		qr.setStructAppendIndex(1);
		qr.setStructAppendCount(3);
		Result result = paintAndRead(qr);
		assertEquals("part one", result.getText());
		// sequence byte: index in the high nibble, count - 1 in the low one
		assertEquals(0x12, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
	}

	@Test
	void fixedVersionRefusesDataThatDoesNotFit() {
		ErrorCorrectionLevel qr = symbol("this text is far too long for a version 1 symbol", ErrorCorrectionLevel.H);
		// With auto size off the version stays at 1 instead of growing, so computeSize rejects the
		// text.
		qr.setAutoSize(false);
		assertThrows(DataException.class, qr::computeSize);
	}
}
