/*
 * Paints an Aztec control and a QR control onto a white 300 by 300 image and reads each back with
 * a ZXing reader, so a passing run proves the painted symbol decodes to the value that was set.
 * page creates the blank image, and pixels turns it into the luminance source that the binarizer
 * needs. Each control is painted through its own Graphics2D, which is disposed before decoding.
 */
package com.beltavia.jtax.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.config.AppConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.qrcode.QRCodeReader;

/** The Aztec (QrCodeElement) and QR (QrCodeBarcode) controls painted by their painters. */
class CodePaintersTest {

	/**
	 * Runs once per class, before any test method, so the configuration exists before either
	 * control is painted.
	 */
	@BeforeAll
	static void headlessApplication() {
		// not the form designer, which paints sample data
		new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
	}

	static BufferedImage page() {
		// TYPE_INT_RGB has no alpha channel, so unpainted pixels start black; filling the image
		// white gives the readers a light background and a quiet zone around the symbol.
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 300, 300);
		g.dispose();
		return img;
	}

	static LuminanceSource pixels(BufferedImage img) {
		// getRGB returns packed ARGB ints row by row with a scan width equal to the image width,
		// which is the layout RGBLuminanceSource takes.
		return new RGBLuminanceSource(img.getWidth(), img.getHeight(), img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth()));
	}

	@Test
	void aztecAndQrControlsAreReadable() throws Exception {
		QrCodeElement aztec = new QrCodeElement((ControlContainer) null);
		// Bounds of 200 by 200 at offset 50 leave a white margin of 50 pixels on every side of the
		// 300-pixel page.
		aztec.setBounds(new Rectangle2D.Float(50, 50, 200, 200));
		aztec.setModuleSize(4);
		aztec.setValue2("Steuererklaerung SZ 2020");
		BufferedImage img = page();
		Graphics2D g = img.createGraphics();
		// Both paint arguments are null, so the symbol can come only from the control's own
		// bounds, module size and value.
		new ShapePainter(g, aztec).paint(null, null);
		g.dispose();
		// HybridBinarizer turns the luminance into black and white before the reader looks for the
		// symbol; decode throws if none is found, which fails the test.
		assertEquals("Steuererklaerung SZ 2020", new AztecReader().decode(new BinaryBitmap(new HybridBinarizer(pixels(img)))).getText());

		QrCodeBarcode qr = new QrCodeBarcode((ControlContainer) null);
		qr.setBounds(new Rectangle2D.Float(50, 50, 200, 200));
		qr.setModuleSize((byte) 4);
		qr.setText("AHV 756.1234.5678.97");
		// A fresh white page, so the Aztec symbol painted before cannot disturb the QR decode.
		img = page();
		g = img.createGraphics();
		new DataPainter(g, qr).paint(null, null);
		g.dispose();
		assertEquals("AHV 756.1234.5678.97", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(pixels(img)))).getText());
	}
}
