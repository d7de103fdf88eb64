package com.beltavia.jtax.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Rectangle2D;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The form control model written and read back, as form XML (Document2.loadXml writes, loadFile
 * reads) and as the binary layout file (saveFile/openFile): every control keeps its kind and
 * settings.
 */
class TaxFormXmlTest {

	@TempDir
	File dir;

	@Test
	void binaryLayoutFileRebuildsEachControlKind() throws Exception {
		// saveFile writes the theme library beside the layout
		ThemeLibrary themes = new ThemeLibrary(new File(dir, "tl.tl").getPath());
		themes.addThema(new Theme());
		TaxForm form = new TaxForm(themes, 1);
		Form page = (Form) form.getElement(0);
		AbstractControl[] controls = { new OutputField(page), new ValueCell(page), new RadioGroup(page), new ColumnControl(page),
				new TextElement(page), new QrCodeElement(page), new Pdf417Barcode(page), new BarCodeElement(page),
				new LineElement(page), new ImageElement(page), new QrCodeBarcode(page) };
		for (int i = 0; i < controls.length; i++) {
			controls[i].setIdentifier("F");
			controls[i].setControlId("c" + i);
			// every control of a designed form carries a theme
			controls[i].setTypeIndex(0);
			page.addControl(controls[i]);
		}
		String file = new File(dir, "form.tff").getPath();
		assertTrue(form.saveFile(file));
		TaxForm back = new TaxForm(themes, 0);
		assertTrue(back.openFile(file));

		Form page2 = (Form) back.getElement(0);
		assertEquals(controls.length, page2.getControlCount());
		for (int i = 0; i < controls.length; i++) {
			assertEquals(controls[i].getClass(), page2.getControl(i).getClass());
			assertEquals("F/c" + i, page2.getControl(i).getPath());
		}
	}

	@Test
	void controlsKeepTheirSettingsThroughTheFormXml() throws Exception {
		TaxForm form = new TaxForm(new ThemeLibrary(), 1);
		Form page = (Form) form.getElement(0);
		OutputField amount = new OutputField(page);
		amount.setIdentifier("Steuer");
		amount.setControlId("Einkommen");
		amount.setBounds(new Rectangle2D.Float(10, 20, 100, 12));
		amount.setMaxLength(9);
		amount.setReadOnly(true);
		amount.setLeadingZeros(true);
		amount.setFormula("Lohn + Zinsen");
		amount.setMinimum(-5);
		page.addControl(amount);
		Pdf417Barcode code = new Pdf417Barcode(page);
		code.setBounds(new Rectangle2D.Float(300, 700, 200, 60));
		code.setColumns(8);
		code.setErrorCorrLevel(3);
		page.addControl(code);

		String file = new File(dir, "form.tfdx").getPath();
		form.loadXml(file);
		TaxForm back = new TaxForm(new ThemeLibrary(), 0);
		back.loadFile(file);

		Form page2 = (Form) back.getElement(0);
		assertEquals(2, page2.getControlCount());
		OutputField amount2 = (OutputField) page2.getControl(0);
		assertEquals("Steuer/Einkommen", amount2.getPath());
		assertEquals(new Rectangle2D.Float(10, 20, 100, 12), amount2.getBounds());
		assertEquals(9, amount2.getMaxLength());
		assertTrue(amount2.isGroup());
		assertTrue(amount2.isLeadingZeros());
		assertEquals("Lohn + Zinsen", amount2.getFormula());
		assertEquals(-5.0, amount2.getMinimum());
		Pdf417Barcode code2 = (Pdf417Barcode) page2.getControl(1);
		assertEquals(8, code2.getColumns());
		assertEquals(3, code2.getErrorCorrLevel());
	}
}
