/*
 * Renders a DataMatrix symbol for a BarCodeElement off screen and decodes it with ZXing's
 * DataMatrixReader. The style is created from the shape and given the value first; renderToImage
 * then draws the shape's 120 by 120 bounds with both factors at 1.0.
 */
package com.beltavia.jtax.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.layout.render.barcode.datamatrix.BorderLine;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;

/** The DataMatrix painter renders a BarCodeElement's symbol off screen (headless). */
class TextPainterTest {

	@Test
	void dataMatrixElementRendersToAnImage() throws Exception {
		BarCodeElement shape = new BarCodeElement((ControlContainer) null);
		shape.setModuleSize(4);
		shape.setBounds(new Rectangle2D.Float(0, 0, 120, 120));
		BorderLine style = TextPainter.createStyle(shape);
		// The value goes onto the style, not the shape, so the style has to exist before
		// rendering.
		TextPainter.applyValue(style, "AHV 756.1234.5678.97");

		BufferedImage image = TextPainter.renderToImage(shape.getBounds(), 1.0, 1.0, shape, style);

		// These are packed ARGB pixels, row by row, with a scan width equal to the image width, as
		// RGBLuminanceSource expects.
		int[] px = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		assertEquals("AHV 756.1234.5678.97", new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(image.getWidth(), image.getHeight(), px)))).getText());
	}
}
