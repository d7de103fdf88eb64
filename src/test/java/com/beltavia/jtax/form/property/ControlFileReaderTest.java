/*
 * Exercises ControlFileWriter and ControlFileReader, both built on the form file's path. The
 * writer's saveItems collects the control and page properties of a layout. writeFile then stores
 * them in prop.bin, while saveXml stores them as XML. The form is reopened without those
 * properties, and the reader's loadAuto followed by loadGroup puts them back. The last test opens
 * a .tfdx form whose folder has no theme library.
 */
package com.beltavia.jtax.form.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.binding.FormFiles;
import com.beltavia.jtax.form2.Form;

/** Control properties written to prop.bin and applied to the forms of the folder. */
class ControlFileReaderTest {

	@Test
	void propertiesWrittenAndAppliedInEditMode(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		TaxForm layout = Form.openFile(file, null).getDocument();
		// a formula whose value is carried over
		layout.getPage(0).getControl(0).setFormula("total * 2");
		layout.getPage(0).getControl(0).setCarryover(true);
		ControlFileWriter writer = new ControlFileWriter(file.getPath());
		// saveItems collects the properties before writeFile stores them; writeFile alone would
		// have nothing from this layout.
		writer.saveItems(layout);
		assertTrue(writer.writeFile());
		// The property file lies in the same folder as the form.
		assertTrue(new File(dir, "prop.bin").exists());

		// the form file loses the domain path; the property file still has it
		FormFiles.writeForm(dir, "HA", "Nr100", "", ".tfd");
		TaxForm plain = Form.openFile(file, null).getDocument();
		AbstractControl field = plain.getPage(0).getControl(0);
		assertEquals("", field.getDomainPath());

		ControlFileReader reader = new ControlFileReader(file.getPath());
		assertTrue(reader.loadAuto());
		// The reader applies only to forms in its own folder, so a form path in another folder is
		// refused.
		assertTrue(reader.canLoad(file.getPath()));
		assertFalse(reader.canLoad(new File(new File(dir, "other"), "HB.tfd").getPath()));
		reader.loadGroup(plain, true);
		// The domain path, the formula and the carryover flag all come back from the property
		// file.
		assertEquals("/person/income", field.getDomainPath());
		assertEquals("total * 2", field.getFormula());
		assertTrue(field.isCarryover());
	}

	@Test
	void aFormulaCellKeepsItsPropertiesInTheFile(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		Form form = Form.openFile(file, null);
		FormulaCell cell = new FormulaCell(form.getDocument().getPage(0));
		cell.setControlId("Nr300");
		cell.setFormula("=Nr100 * 2");
		cell.setDomainPath("/person/double");
		form.getDocument().getPage(0).addControl(cell);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		ControlFileWriter writer = new ControlFileWriter(file.getPath());
		writer.saveItems(form.getDocument());
		assertTrue(writer.writeFile());

		// the form file loses the cell's domain path; the property file still has it
		TaxForm plain = Form.openFile(file, null).getDocument();
		// The cell is found by its path, which is the form name, '/', and the control id.
		AbstractControl read = plain.getPage(0).findControl("HA/Nr300");
		// Only the reopened copy loses the path, so the value read back must come from the
		// property file.
		read.setDomainPath("");
		ControlFileReader reader = new ControlFileReader(file.getPath());
		assertTrue(reader.loadAuto());
		reader.loadGroup(plain, true);
		assertEquals("/person/double", read.getDomainPath());
	}

	@Test
	void pagePropertiesComeBackFromPropXml(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		TaxForm layout = Form.openFile(file, null).getDocument();
		layout.getPage(0).setCompanionPageId(3);
		ControlFileWriter writer = new ControlFileWriter(file.getPath());
		writer.saveItems(layout);
		// saveXml writes the XML property file instead of prop.bin, and loadAuto still finds it.
		assertTrue(writer.saveXml());

		TaxForm plain = Form.openFile(file, null).getDocument();
		ControlFileReader reader = new ControlFileReader(file.getPath());
		assertTrue(reader.loadAuto());
		reader.loadGroup(plain, true);
		// The companion page id 3 is restored from that file onto the reopened page.
		assertEquals(3, plain.getPage(0).getCompanionPageId());
	}

	@Test
	void aFolderWithoutThemeLibraryOrTfdFileOpens(@TempDir File dir) {
		// no folder up to the root holds a theme library or a .tfd file
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfdx");
		// Even with the theme library deleted, the .tfdx form opens and keeps its field's domain
		// path.
		new File(dir, "tl.tl").delete();
		TaxForm layout = Form.openFile(file, null).getDocument();
		assertEquals("/person/income", layout.getPage(0).getControl(0).getDomainPath());
	}
}
