/*
 * Paints linear barcodes from Barcode into an image and reads them back with ZXing's
 * one-dimensional reader. This proves the bars form a symbol a scanner accepts. It also checks the
 * appended check digits and the Code 39 modulo-43 check character. Invalid text or an unknown type
 * yields a zero symbol size, and PostNet width is checked in pixels.
 */
package com.beltavia.jtax.forms.render.barcode.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.MultiFormatOneDReader;

/** Linear barcodes, read back with ZXing. */
class BarcodeTest {

	static Result paintAndRead(Barcode barcode) throws Exception {
		Dimension d = barcode.getSymbolSize();
		// A 30-pixel white margin on every side gives the reader the quiet zone it needs around
		// the bars.
		BufferedImage img = new BufferedImage(d.width + 60, d.height + 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.translate(30, 30);
		barcode.paint(g);
		g.dispose();
		// Packed RGB ints are the input format RGBLuminanceSource expects.
		int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
		// With null hints, MultiFormatOneDReader tries all its one-dimensional formats, so the
		// test need not name the symbology.
		return new MultiFormatOneDReader(null).decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))));
	}

	static Barcode barcode(int type, String text) {
		Barcode barcode = new Barcode(type);
		barcode.dpi = 100;
		barcode.barHeight = 0.5f;
		barcode.text = text;
		return barcode;
	}

	@Test
	void draftStampCode128SetAAndRetailCodes() throws Exception {
		// the "PROV" stamp of the draft watermark: type 13, set A
		Barcode prov = barcode(13, "PROV");
		prov.code128CharSet = 'A';
		prov.showText = false;
		assertEquals("PROV", paintAndRead(prov).getText());
		// Twelve digits under type 10 read back as thirteen, so the encoder appends the check
		// digit 1.
		assertEquals("4006381333931", paintAndRead(barcode(10, "400638133393")).getText());
		// Eleven digits under type 6 read back with a twelfth check digit, 2.
		assertEquals("036000291452", paintAndRead(barcode(6, "03600029145")).getText());
		assertEquals("12345678", paintAndRead(barcode(2, "12345678")).getText());
	}

	@Test
	void code39CheckCharacterIsModulo43() throws Exception {
		Barcode code39 = barcode(0, "CODE39");
		code39.checkChar = true;
		assertEquals("CODE39W", paintAndRead(code39).getText());
		// Code 39 values are C=12, O=24, D=13, E=14, 3=3 and 9=9. They sum to 75, and 75 mod 43 =
		// 32, which is W.
		assertEquals('W', Barcode.code39Check("CODE39"));
	}

	@Test
	void invalidTextOrUnknownTypePaintsNothing() {
		// Letters are rejected by type 10, so nothing would be painted.
		assertEquals(new Dimension(0, 0), barcode(10, "ABC").getSymbolSize());
		assertEquals(new Dimension(0, 0), barcode(3, "123").getSymbolSize());
		// PostNet: 1 + 5 x (5 digits + check digit) + 1 bars, each followed by a gap
		assertEquals(2 * 32 * 3, barcode(15, "12345").getSymbolSize().width);
	}
}
