/*
 * Paints Aztec symbols and decodes them with ZXing's AztecReader to check that the data survives.
 * paintAndRead renders a canvas onto a white image of the canvas's computed size and returns the
 * decoded text. The tests cover short and long text (the long one must give a wider symbol),
 * ISO-8859-1 characters, binary encoding mode, and escape sequences placed at the very end of the
 * data.
 */
package com.beltavia.jtax.barcode.aztec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;

/** Aztec symbols (compact and full size), read back with ZXing. */
class AztecCanvasTest {

	static String paintAndRead(AztecCanvas canvas) throws Exception {
		Dimension d = canvas.computeSize();
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		// A new RGB image starts all black, so it is filled white first; otherwise dark modules
		// would have no light ground to stand out from.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, d.width, d.height);
		canvas.paint(g);
		g.dispose();
		// Packed RGB ints in row order, the form RGBLuminanceSource takes; HybridBinarizer then
		// thresholds them to black and white.
		int[] px = img.getRGB(0, 0, d.width, d.height, null, 0, d.width);
		return new AztecReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(d.width, d.height, px)))).getText();
	}

	@Test
	void compactAndFullSymbolsRoundTrip() throws Exception {
		AztecCanvas small = new AztecCanvas();
		small.setModuleSize(4);
		small.setMargin(8);
		small.setData("Hello Aztec 123");
		assertEquals("Hello Aztec 123", paintAndRead(small));

		String longText = "Steuererklaerung 2020 Kanton Schwyz, AHV 756.1234.5678.97; Einkommen 85000 CHF / Vermoegen 120000 CHF";
		AztecCanvas large = new AztecCanvas();
		large.setModuleSize(4);
		large.setMargin(8);
		large.setData(longText);
		assertEquals(longText, paintAndRead(large));
		// Longer data needs more layers, so the large symbol is wider at the same module size.
		assertTrue(large.computeSize().width > small.computeSize().width);

		// text goes into the symbol as ISO-8859-1, the character set the reader assumes
		small.setData("Grüezi Zürich, Hauptstrasse 5");
		// ü is a single byte in ISO-8859-1, so it decodes unchanged only if the canvas writes that
		// character set.
		assertEquals("Grüezi Zürich, Hauptstrasse 5", paintAndRead(small));
		// ÿ is byte 0xFF in ISO-8859-1
		small.setData("L'Haÿ-les-Roses");
		assertEquals("L'Haÿ-les-Roses", paintAndRead(small));
	}

	@Test
	void binaryModeCarriesBytes() throws Exception {
		AztecCanvas canvas = new AztecCanvas();
		canvas.setModuleSize(4);
		canvas.setMargin(8);
		// Binary mode is checked with plain ASCII data, which must read back unchanged.
		canvas.setEncodingMode(AztecCanvas.MODE_BINARY);
		canvas.setData("binary data 0123");
		assertEquals("binary data 0123", paintAndRead(canvas));
	}

	@Test
	void escapesAtTheEndOfTheData() throws Exception {
		// ~e and six digits is an ECI flag, ~d and three digits one byte, also as the last characters
		for (String[] c : new String[][] { { "Steuer~e000003", "Steuer" }, { "Steuer~d065", "SteuerA" } }) {
			AztecCanvas canvas = new AztecCanvas();
			canvas.setModuleSize(4);
			canvas.setMargin(8);
			canvas.setParseEscapes(true);
			canvas.setData(c[0]);
			// The ECI case adds no text, leaving "Steuer"; "~d065" adds byte 65, 'A'.
			assertEquals(c[1], paintAndRead(canvas));
		}
	}
}
