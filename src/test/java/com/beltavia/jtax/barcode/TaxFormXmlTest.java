/*
 * Saves a form holding one control of each of eleven kinds to the binary layout file and opens it
 * into a new form. It checks that every control comes back in the same position with the same
 * class and with the path built from its identifier and control id. The theme library lives in the
 * temporary directory, and both forms share it.
 */
package com.beltavia.jtax.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The form control model written and read back as the binary layout file (saveFile/openFile):
 * every control keeps its kind. The form XML (.tfdx) round trip is FormTest's.
 */
class TaxFormXmlTest {

	/**
	 * JUnit creates a fresh directory for each test and removes it afterwards, so the saved files
	 * never outlive the test.
	 */
	@TempDir
	File dir;

	@Test
	void binaryLayoutFileRebuildsEachControlKind() throws Exception {
		// saveFile writes the theme library beside the layout
		ThemeLibrary themes = new ThemeLibrary(new File(dir, "tl.tl").getPath());
		themes.addThema(new Theme());
		TaxForm form = new TaxForm(themes, 1);
		Form page = (Form) form.getElement(0);
		// One control per kind, all on the first page, and each is expected back with this exact
		// class.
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
		// A new form sharing the same theme library, so the controls' theme index 0 resolves on
		// load.
		TaxForm back = new TaxForm(themes, 0);
		assertTrue(back.openFile(file));

		Form page2 = (Form) back.getElement(0);
		assertEquals(controls.length, page2.getControlCount());
		for (int i = 0; i < controls.length; i++) {
			assertEquals(controls[i].getClass(), page2.getControl(i).getClass());
			// A path is identifier, '/', control id: "F" and "c0" give "F/c0".
			assertEquals("F/c" + i, page2.getControl(i).getPath());
		}
	}
}
