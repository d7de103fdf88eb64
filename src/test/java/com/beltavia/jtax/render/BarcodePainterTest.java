/*
 * Paints a PDF417 control through BarcodePainter the way a form printout does, then decodes the
 * image with ZXing's PDF417Reader. It checks the text and the macro metadata: segment index,
 * segment count and the file id built from the control's macro id.
 */
package com.beltavia.jtax.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.config.AppConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

/** A PDF417 control painted as the form printout paints it, macro segment from the setting. */
class BarcodePainterTest {

	@Test
	void macroSegmentOfAPdf417ControlIsPaintedAndReadable() throws Exception {
		// a headless application, not the form designer (which paints sample data)
		new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		Pdf417Barcode element = new Pdf417Barcode((com.beltavia.jtax.barcode.ControlContainer) null);
		element.setColumns(6);
		element.setErrorCorrLevel(2);
		element.setPartOfMacro(true);
		element.setMacroId("SZ2020");
		element.setMacroUnitsCount(3);
		element.setMacroUnitNumber(1);

		// The 500 by 200 canvas is filled white and shifted by 20 pixels. The 460 by 160 area
		// passed to the painter therefore leaves a 20 pixel white margin on every side (20 + 460 +
		// 20 = 500, 20 + 160 + 20 = 200), which gives the reader space around the symbol.
		BufferedImage img = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 500, 200);
		g.translate(20, 20);
		// the printout's segment values (2nd of 3) override the element's; dpi 2 gives 2 pixel modules
		BarcodePainter.paintBarcode(g, 460, 160, element, "Seite 2 der Steuererklaerung", 3, 1, null, null, 2.0);

		// The whole canvas is handed to the reader, margins included, as packed RGB ints.
		int[] px = img.getRGB(0, 0, 500, 200, null, 0, 500);
		Result result = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 200, px))));
		PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
		assertEquals("Seite 2 der Steuererklaerung", result.getText());
		assertEquals(1, macro.getSegmentIndex());
		assertEquals(3, macro.getSegmentCount());
		// the macro id "SZ2020" travels as its character codes
		assertTrue(macro.getFileId().startsWith("083090050048050048"));
	}
}
