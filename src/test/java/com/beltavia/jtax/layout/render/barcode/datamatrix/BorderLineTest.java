/*
 * Checks BorderLine DataMatrix symbols by painting them and decoding the image with ZXing's
 * DataMatrixReader. It covers tilde escapes and automatic sizing, plus a fixed rectangular format
 * rotated by 90 degrees. The preferred size is one quiet module on each side plus the symbol's
 * modules, times moduleSize pixels.
 */
package com.beltavia.jtax.layout.render.barcode.datamatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;

/** DataMatrix symbols, read back with ZXing. */
class BorderLineTest {

	static String paintAndRead(BorderLine symbol) throws Exception {
		Dimension d = symbol.getPreferredSize();
		// An extra 8-pixel white border on each side gives the reader room to find the symbol.
		BufferedImage img = new BufferedImage(d.width + 16, d.height + 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.translate(8, 8);
		symbol.paint(g);
		g.dispose();
		int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
		// The decoded text is compared directly with the expected input after escape processing.
		return new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
	}

	@Test
	void tildeEscapesAndAutomaticSize() throws Exception {
		BorderLine symbol = new BorderLine();
		symbol.moduleSize = 4;
		// With processTilde on, "~d065" becomes the character with code 65, "A". "~~" becomes a
		// literal tilde, and the x after it is kept.
		symbol.processTilde = true;
		symbol.text = "Steuer SZ 2020 ~d065~~x";
		assertEquals("Steuer SZ 2020 A~x", paintAndRead(symbol));
		// 18 x 18 modules plus one quiet module on each side, 4 pixels each
		assertEquals(new Dimension(80, 80), symbol.getPreferredSize());
	}

	@Test
	void fixedRectangleTurnedBy90Degrees() throws Exception {
		BorderLine symbol = new BorderLine();
		symbol.moduleSize = 4;
		// Setting format fixes the symbol at 12 × 26 modules instead of letting the size be chosen
		// from the text.
		symbol.format = 26; // 12 x 26
		symbol.rotationAngle = 90;
		symbol.text = "12345";
		// A 90-degree rotation swaps the axes: (12 + 2) × 4 = 56 wide and (26 + 2) × 4 = 112 high.
		assertEquals(new Dimension(56, 112), symbol.getPreferredSize());
		assertEquals("12345", paintAndRead(symbol));
	}
}
