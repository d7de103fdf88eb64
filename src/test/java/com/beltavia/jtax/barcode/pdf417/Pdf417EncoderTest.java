package com.beltavia.jtax.barcode.pdf417;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

/** PDF417 symbols with macro segments, painted by the encoder and read back with ZXing. */
class Pdf417EncoderTest {

	static Result paintAndRead(Pdf417Encoder encoder) throws Exception {
		Dimension d = encoder.getPreferredSize();
		BufferedImage img = new BufferedImage(d.width + 40, d.height + 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.translate(20, 20);
		encoder.paint(g);
		g.dispose();
		int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
		return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))));
	}

	static Pdf417Encoder encoder(int compaction) {
		Pdf417Encoder encoder = new Pdf417Encoder();
		encoder.baseSize = 57;
		encoder.columns = 6;
		encoder.errorCorrectionLevel = 2;
		encoder.compactionMode = compaction;
		return encoder;
	}

	@Test
	void macroSegmentsCarryIndexCountAndFileId() throws Exception {
		for (int index = 0; index < 2; index++) {
			Pdf417Encoder encoder = encoder(Pdf417Encoder.MODE_BYTE);
			encoder.extraCodewords = new int[] { 65, 66, 67 };
			encoder.segmentIndex = index;
			encoder.segmentCount = 2;
			encoder.setData("Segment " + index + " der Steuererklaerung");
			Result result = paintAndRead(encoder);
			PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
			assertEquals("Segment " + index + " der Steuererklaerung", result.getText());
			assertEquals(index, macro.getSegmentIndex());
			assertEquals(2, macro.getSegmentCount());
			assertEquals("065066067", macro.getFileId());
			assertEquals(index == 1, macro.isLastSegment());
		}
	}

	/** Encodes the data into its segments and reads the text of each back, in order. */
	private static String readSegments(Pdf417Encoder encoder) throws Exception {
		encoder.resetSegmentOffsets();
		encoder.encodeSegments();
		StringBuilder read = new StringBuilder();
		for (int i = 0; i < encoder.segmentCount; i++) {
			encoder.segmentIndex = i;
			read.append(paintAndRead(encoder).getText());
		}
		return read.toString();
	}

	@Test
	void segmentsSizedByEncodeSegmentsHoldTheWholeData() throws Exception {
		// 89 bytes fill three segments of 8 rows exactly, until the last one gets its end code 922
		String data = "Steuererklaerung 2020 Kanton Schwyz, Ehepaar Muster, steuerbares Einkommen 150000 Fr.";
		data = data + "x".repeat(89 - data.length());
		Pdf417Encoder encoder = encoder(Pdf417Encoder.MODE_BYTE);
		encoder.maxRows = 8;
		encoder.extraCodewords = new int[] { 'S', 'Z' };
		encoder.fileId = "17";
		encoder.setData(data);
		assertEquals(data, readSegments(encoder));
	}

	@Test
	void longByteDataAtTheDefaultColumnsIsSplitIntoSegments() throws Exception {
		// 1500 bytes do not fit one symbol of 10 columns without a row limit
		StringBuilder data = new StringBuilder();
		for (int i = 0; data.length() < 1500; i++) {
			data.append("Position ").append(i).append(": Einkommen 85000 Fr.; ");
		}
		data.setLength(1500);
		Pdf417Encoder encoder = encoder(Pdf417Encoder.MODE_BYTE);
		encoder.columns = 10;
		encoder.extraCodewords = new int[] { 'S', 'Z' };
		encoder.fileId = "17";
		encoder.setData(data.toString());
		assertEquals(data.toString(), readSegments(encoder));
	}

	@Test
	void textAndNumericCompactionRoundTrip() throws Exception {
		Pdf417Encoder text = encoder(Pdf417Encoder.MODE_TEXT);
		text.setData("Kanton Schwyz: AHV-Nr. 756.1234; Total 85'000!");
		assertEquals("Kanton Schwyz: AHV-Nr. 756.1234; Total 85'000!", paintAndRead(text).getText());

		Pdf417Encoder numeric = encoder(Pdf417Encoder.MODE_NUMERIC);
		numeric.setData("2020012345678901234567890");
		assertEquals("2020012345678901234567890", paintAndRead(numeric).getText());
	}

	@Test
	void textDataKeepsItsUmlautsOnEveryPlatform() throws Exception {
		// a String goes into the symbol as ISO-8859-1, the character set the reader assumes
		Pdf417Encoder encoder = encoder(Pdf417Encoder.MODE_BYTE);
		encoder.setData("Grüezi Zürich, Hauptstrasse 5");
		assertEquals("Grüezi Zürich, Hauptstrasse 5", paintAndRead(encoder).getText());
	}

	@Test
	void byteDataForcesByteCompactionAndSizeFollowsTheModules() throws Exception {
		Pdf417Encoder encoder = encoder(Pdf417Encoder.MODE_TEXT);
		encoder.setData(new byte[] { 'A', 'b', 1, (byte) 0xE4 });
		assertEquals(Pdf417Encoder.MODE_BYTE, encoder.compactionMode);
		assertEquals("Ab\u0001\u00e4", paintAndRead(encoder).getText());
		// 0.03 cm at 57 pixels per cm: 2 pixel modules; start 17 + left 17 + 6 x 17 + right 17 +
		// stop 18 modules per row.
		assertEquals(2 * (17 + 17 + 6 * 17 + 17 + 18), encoder.getPreferredSize().width);
	}

	@Test
	void errorCorrectionCoefficientsFollowTheGeneratorPolynomial() {
		// (x - 3)(x - 9) = x^2 - 12x + 27, and -12 is 917 modulo 929.
		assertEquals(27, Pdf417Tables.ecCoefficients[0][0]);
		assertEquals(917, Pdf417Tables.ecCoefficients[0][1]);
		assertEquals(512, Pdf417Tables.ecCoefficients[8].length);
		for (int[] cluster : Pdf417Tables.clusterPatterns) {
			for (int pattern : cluster) {
				assertTrue(pattern >= 1 << 16, "every codeword has a 17 module pattern starting with a bar");
			}
		}
		assertFalse(Pdf417Tables.clusterPatterns[0][0] == Pdf417Tables.clusterPatterns[1][0]);
	}
}
